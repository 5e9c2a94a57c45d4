package com.zentatix.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zentatix.scxmwxlhphone.common.AppConstant;

/**
 * 桌面图标角标
 */
public class BadgeUtil {

    /**
     * Sends the launcher the count together with the launcher activity's class name. Launchers
     * that do not listen for the broadcast simply show nothing.
     */
    public static void setBadgeCount(Context context, int count) {
        String className = null;
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            ComponentName component = launchIntent.getComponent();
            if (component != null) {
                className = component.getClassName();
            }
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", className);
        context.sendBroadcast(intent);
    }

    /**
     * 清除角标，未读推送数一并清零
     */
    public static void resetBadgeCount(Context context) {
        AppConstant.ON_READ_INFO = 0;
        setBadgeCount(context, 0);
    }
}
