/*
 * Logs errors under the tag DLog and info under the caller's tag; a null message prints as null.
 */
package com.zentatix.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class DLog {
    private static final String TAG = "DLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
