/*
 * Shows toasts through a Context stored once by init. Each new toast cancels the one before it, so
 * rapid calls replace each other instead of queuing. The String overloads throw when init has not
 * run. The thread variants hand showLong to the UI thread of an Activity, or of a Fragment's
 * Activity. Every toast sits at bottom centre, raised 18dp through Utility.dip2px, with its text
 * centred.
 */
package com.zentatix.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 这是一个toast封装工具类
 */
public class ToastUtils {
    /**
     * Holds the most recent toast so the next call can cancel it.
     */
    private static Toast mToast;
    private static Context mCxt;

    /**
     * 初始化，在Application里
     */
    public static void init(Context cxt) {
        mCxt = cxt;
    }

    public static void showLong(String str) {
        if (mCxt == null)
            throw new NullPointerException("ToastUtils未初始化");
        showToast(mCxt, str, Toast.LENGTH_LONG, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void showLong(int resId) {
        showLong(mCxt.getResources().getString(resId));
    }

    public static void showShort(String str) {
        if (mCxt == null)
            throw new NullPointerException("ToastUtils未初始化");
        showToast(mCxt, str, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void showShort(int resId) {
        showShort(mCxt.getResources().getString(resId));
    }

    /**
     * 在线程中调用
     */
    public static void showLongOnThread(Activity act, String str) {
        if (mCxt == null)
            throw new NullPointerException("activity 不能为空");
        act.runOnUiThread(() -> showLong(str));
    }

    public static void showLongOnThread(Fragment fragment, String str) {
        if (mCxt == null)
            throw new NullPointerException("fragment 不能为空");
        fragment.getActivity().runOnUiThread(() -> showLong(str));
    }

    private static void showToast(Context cxt, String message, int duration, int gravity) {
        // A null or empty message shows nothing and leaves any current toast on screen.
        if (TextUtils.isEmpty(message)) return;
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(cxt, message, duration);
        // 内容默认居左，手动居中
        TextView tv = mToast.getView().findViewById(android.R.id.message);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        mToast.setGravity(gravity, 0, Utility.dip2px(cxt, 18));
        mToast.show();
    }


}
