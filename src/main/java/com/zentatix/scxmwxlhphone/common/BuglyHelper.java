/*
 * Passes a user id to the crash reporter so that later reports carry it.
 */
package com.zentatix.scxmwxlhphone.common;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Bugly 崩溃上报
 */
public class BuglyHelper {
    public static void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }
}
