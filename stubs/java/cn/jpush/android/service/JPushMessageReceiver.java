// Stand-in for the JPush Android SDK JPushMessageReceiver: a broadcast with action
// "cn.jpush.android.intent.RECEIVE_MESSAGE" and string extras "message", "title", "extra", "msg_id"
// becomes a CustomMessage passed to onMessage, unless push is stopped (JPushInterface.stopPush).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction()) || JPushInterface.isPushStopped(context)) {
            return;
        }
        CustomMessage message = new CustomMessage();
        message.message = intent.getStringExtra("message");
        message.title = intent.getStringExtra("title");
        message.extra = intent.getStringExtra("extra");
        message.messageId = intent.getStringExtra("msg_id");
        onMessage(context, message);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
