/*
 * Sets up the shared helpers once per process, before any activity, service or receiver is
 * created. GlobalVars.init comes before the crash reporter because isDebug reads the context that
 * init stores.
 */
package com.zentatix.scxmwxlhphone.application;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zentatix.utils.ToastUtils;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        GlobalVars.init(this);
        ToastUtils.init(this);
        Utils.init(this);
        // In debuggable builds the crash reporter gets debug mode on.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", GlobalVars.isDebug());
    }
}
