package com.zentatix.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 进度框，同一时间只显示一个
 */
public class ProgressTools {

    private static ProgressDialog mProgressDialog;
    /**
     * While false (a download in progress), neither the back key nor closeProgressDialog() closes
     * the dialog; only closeProgressDialog(true) does. Every new dialog starts closable.
     */
    private static boolean mCanClosed = true;

    public static void showProgressDialog(Activity activity, String message) {
        showProgressDialog(activity, message, true);
    }

    /**
     * @param cancelable 是否可按返回键关闭
     */
    public static void showProgressDialog(Activity activity, String message, boolean cancelable) {
        // A dialog that may not be closed keeps the screen; a closable one is replaced.
        if (isShowing() && !mCanClosed) {
            return;
        }
        dismiss();
        mCanClosed = true;
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public static void updateMessage(String message) {
        if (isShowing()) {
            mProgressDialog.setMessage(message);
        }
    }

    public static void setCanclosed(boolean canClosed) {
        mCanClosed = canClosed;
        if (mProgressDialog != null && !canClosed) {
            mProgressDialog.setCancelable(false);
        }
    }

    public static void closeProgressDialog() {
        closeProgressDialog(false);
    }

    /**
     * @param force 为 true 时不可关闭的进度框也关闭
     */
    public static void closeProgressDialog(boolean force) {
        if (!force && !mCanClosed) {
            return;
        }
        dismiss();
        mCanClosed = true;
    }

    private static boolean isShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    private static void dismiss() {
        ProgressDialog dialog = mProgressDialog;
        mProgressDialog = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }
}
