/*
 * Disables a view's clicks and re-enables them by posting a runnable to the view that runs 900 ms
 * later.
 */
package com.zentatix.utils;

import android.view.View;

/**
 * view 相关操作
 */
public class ViewUtil {

    /**
     * 防止 view 连续点击
     * @param view
     */
    public static void preventDoubleClick(View view) {
        if (view == null) return;
        view.setClickable(false);
        view.postDelayed(() -> {
            if (view != null)
                view.setClickable(true);
        }, 900);
    }
}
