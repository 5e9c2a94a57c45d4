/*
 * Keeps process-wide state in static fields: the application Context, a preference store named
 * "settings", and the current user's district polygon. init must run first, because every other
 * method reads mContext or mSettings and would throw NullPointerException before it. The unit and
 * alarm accessors read and write the store.
 */
package com.zentatix.scxmwxlhphone.application;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.esri.core.geometry.Polygon;
import com.zentatix.scxmwxlhphone.common.cache.SPManager;

/**
 * 全局变量
 */
public class GlobalVars {
    private static Context mContext;
    private static Activity mActivity;
    private static SPManager mSettings;

    //当前用户辖区范围（地图坐标）
    public static Polygon mDistrictPolygon;

    /**
     * Keeps the application context rather than the one passed in, so the static field never holds
     * an Activity, and builds the preference store from it.
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
        mSettings = new SPManager(mContext, "settings");
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getAppFilesDir() {
        return mContext.getFilesDir().getAbsolutePath();
    }

    /**
     * True only when the installed package has the debuggable flag, which comes from the build
     * type, not from runtime state.
     */
    public static boolean isDebug() {
        return (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void setmActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * 面积单位："0" 亩，"1" 公顷
     */
    public static String getUnit() {
        return mSettings.getStr("unit", "0");
    }

    public static void setUnit(String unit) {
        mSettings.put("unit", unit);
    }

    public static boolean getAlarmOnOff() {
        return mSettings.getBoolean("alarm");
    }

    public static void setAlarmOnOff(boolean onOff) {
        mSettings.put("alarm", onOff);
    }
}
