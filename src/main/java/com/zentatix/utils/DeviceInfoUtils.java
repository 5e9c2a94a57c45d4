/*
 * Returns a device identifier and the model name. After the first lookup the identifier is cached
 * in a static field. It prefers ANDROID_ID and falls back to a random UUID saved in private
 * preferences, so the same value comes back across launches.
 */
package com.zentatix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zentatix.scxmwxlhphone.application.GlobalVars;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceInfoUtils {

    private static final String SP_NAME = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    private static String mDeviceId;

    /**
     * 设备唯一标识：ANDROID_ID，取不到时用生成后保存的 UUID
     */
    public static String getDeviceID() {
        // An empty cached value counts as unset, so the lookup runs again.
        if (!TextUtils.isEmpty(mDeviceId)) {
            return mDeviceId;
        }
        Context context = GlobalVars.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            id = sp.getString(KEY_DEVICE_ID, null);
            if (TextUtils.isEmpty(id)) {
                // Removing the hyphens leaves 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_DEVICE_ID, id).apply();
            }
        }
        mDeviceId = id;
        return mDeviceId;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
