/*
 * OkHttp interceptor that stamps every request with device, app and session headers plus a
 * signature, then watches the reply for HTTP 401. The sid and token are read from the "net"
 * SPUtils store on each call, so a newly saved token applies to the next request without
 * rebuilding the client. The sign header is the SHA-1 of token, millisecond timestamp and a random
 * number joined as text, and all three inputs travel in their own headers so the server can
 * recompute it. The 401 cleanup is posted to the main looper because intercept runs on OkHttp's
 * network thread, while toasts and activity starts need the UI thread.
 */
package com.zentatix.scxmwxlhphone.network;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.hutool.crypto.SecureUtil;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zentatix.scxmwxlhphone.application.MyApplication;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.db.DaoManager;
import com.zentatix.scxmwxlhphone.view.activity.LaunchActivity;
import com.zentatix.utils.DeviceInfoUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Random;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络服务拦截器（添加签名请求头，401时重新登录）
 */
public class BackGateWayInterceptor implements Interceptor {

    private Random random;
    private static final String appId = "YOUR_APP_ID";
    public BackGateWayInterceptor() {
        random = new Random();
    }



    /**
     * Field initializers run once when the interceptor is built, so device id and model are read a
     * single time and reused for every request.
     */
    String deviceId = DeviceInfoUtils.getDeviceID();
    String deviceName = DeviceInfoUtils.getSystemModel();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nextInt(1000) gives 0 to 999, sent in the rand header and mixed into the signature.
        int rand = random.nextInt(1000);
        long tokenTime = System.currentTimeMillis();
        // addHeader appends rather than replaces, so a header of the same name already on the
        // request is kept alongside these.
        Request.Builder builder = request
                .newBuilder()
                .addHeader("mobile", "mobile")
                .addHeader("deviceId", deviceId)
                .addHeader("deviceName", deviceName)
                .addHeader("appId", appId)
                .addHeader("sid", SPUtils.getInstance("net").getString("sid", ""))
                ;

        // With no stored token the empty string is used and a signature is still sent. Example:
        // token "abc", time 1000, rand 7 hashes the string "abc10007".
        String token = SPUtils.getInstance("net").getString("token", "");
        builder.addHeader("sign", SecureUtil.sha1(token + tokenTime + rand))
                .addHeader("timestamp", Long.toString(tokenTime))
                .addHeader("token", token)
                .addHeader("rand", Integer.toString(rand));

        Response response = chain.proceed(builder.build());
        // On 401 the stored session is wiped and the user is sent back to the launch screen; the
        // reply itself still goes to the caller as an HTTP error.
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Handler handler = new Handler(Looper.getMainLooper());
            // Every 401 reply posts its own task, so several failing requests in flight run this
            // cleanup, toast and relaunch several times, each 500 ms after its reply.
            handler.postDelayed(() -> {
                ToastUtils.showShort("请重新登录（登录失败或失效）");
                AppConstant.DATA_DICTIONARY = null;
                CacheManager.getUserCache()
                        .clearCurrentUser();
                // 清空所有通知（防止其他用户登录进来还有上一个用户的通知）
                DaoManager.getInstance()
                        .getDaoSession()
                        .getNoticeInfoDao()
                        .deleteAll();
                //停止推送
                JPushInterface.deleteAlias(MyApplication.getInstance(), 1);
                JPushInterface.stopPush(MyApplication.getInstance());
                Intent intent = new Intent(MyApplication.getInstance(), LaunchActivity.class);
                // NEW_TASK is required because the intent is started from the application context;
                // CLEAR_TASK drops the existing back stack so the user cannot navigate back into
                // the logged-out screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivityUtils.startActivity(intent);
                ActivityUtils.finishOtherActivities(LaunchActivity.class);

            }, 500L);
        }
        // The reply is passed on unchanged, so Retrofit still reports the 401 to the caller as an
        // HttpException.
        return response;
    }
}
