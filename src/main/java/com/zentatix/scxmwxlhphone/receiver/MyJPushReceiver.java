/*
 * Handles JPush custom messages only while a user is logged in. Each message is stored as a
 * NoticeInfo row stamped with the current time, and a NewHotToastEvent is posted on RxBus so the
 * screens can update. The running tasks are then scanned. If none has this app's package at its
 * top activity, the shared counter AppConstant.ON_READ_INFO is raised and set as the launcher
 * badge.
 */
package com.zentatix.scxmwxlhphone.receiver;

import android.app.ActivityManager;
import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.db.DaoManager;
import com.zentatix.scxmwxlhphone.db.NoticeInfo;
import com.zentatix.scxmwxlhphone.rx.RxBus;
import com.zentatix.scxmwxlhphone.rx.event.NewHotToastEvent;
import com.zentatix.utils.BadgeUtil;
import com.zentatix.utils.DLog;
import com.zentatix.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class MyJPushReceiver extends JPushMessageReceiver {

    private static final String TAG = "TalkReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        DLog.e("收到推送" + customMessage.toString());
        processCustomMessage(context, customMessage);
    }

    /**
     * 接收到自定义消息后通知界面更新，应用处于后台时增加角标数
     */
    private void processCustomMessage(Context context, CustomMessage message) {
        // Messages that arrive with no logged-in user are dropped, with no notice, UI event or badge
        // change.
        if (CacheManager.getUserCache().getCurrentUser() == null) {
            return;
        }
        // 保存为通知，通知列表显示推送过的消息
        DaoManager.getInstance().getDaoSession().getNoticeInfoDao().insert(new NoticeInfo(null, message.title,
                message.message, DateUtils.getFormatDate(new Date(), "yyyy-MM-dd HH:mm:ss")));
        //使用 RxBus 发消息来更新UI
        RxBus.getInstance().post(new NewHotToastEvent());

        String MY_PKG_NAME = context.getPackageName();
        //判断应用是否处于后台
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
        // With no task info the badge stays as it was; the notice row and the event have already
        // gone out.
        if (tasks == null || tasks.size() == 0) {
            return;
        }
        boolean isBack = true;

        // The loop does not break, so every task is checked; any one match marks the app as in the
        // foreground.
        for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
            if (taskInfo.topActivity.getPackageName().equals(MY_PKG_NAME)) {
                isBack = false;
            }
        }
        if (isBack) {
            // The counter grows with each background message; from 0, three such messages set the
            // badge to 3.
            AppConstant.ON_READ_INFO++;
            BadgeUtil.setBadgeCount(context, AppConstant.ON_READ_INFO);
        }

    }

}
