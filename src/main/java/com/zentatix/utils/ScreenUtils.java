package com.zentatix.utils;

import android.content.Context;

/**
 * 屏幕相关
 */
public class ScreenUtils {

    /**
     * 状态栏（刘海）高度，单位 dp：MainActivity turns the value into px with Utility.dip2px.
     * 0 when the system has no "status_bar_height" dimen.
     */
    public static int getLiuHaiHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId <= 0) {
            return 0;
        }
        int px = context.getResources().getDimensionPixelSize(resourceId);
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
