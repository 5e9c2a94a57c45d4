/*
 * Wraps one SharedPreferences file with typed put, get and remove calls. Strings are saved with
 * apply, which returns before the write reaches disk. Ints, booleans, removals and clearing use
 * commit, which writes synchronously. Reads of missing keys fall back to fixed defaults that
 * differ by type.
 */
package com.zentatix.scxmwxlhphone.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数据持久化管理
 *
 */
public class SPManager {
    private SharedPreferences sp = null;

    public SPManager(Context context, String userId) {
        // The file is named by userId and opened in private mode, so each distinct userId gets its
        // own store.
        sp = context.getSharedPreferences(userId, Context.MODE_PRIVATE);
    }

    public SPManager(SharedPreferences sp) {
        this.sp = sp;
    }

    public void put(String key, String value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public String getStr(String key) {
        return getStr(key, "");
    }

    public String getStr(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void put(String key, int value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public int getInt(String key) {
        // An absent key returns 30, not 0.
        return sp.getInt(key, 30);
    }

    public void put(String key, boolean value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public boolean getBoolean(String key) {
        // An absent key returns true.
        return sp.getBoolean(key, true);
    }

    public boolean getBoolean(String key, boolean b) {
        return sp.getBoolean(key, b);
    }

    public boolean getBooleanDefaultFalse(String key) {
        return sp.getBoolean(key, false);
    }

    public void remove(String key) {
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        edit.commit();
    }

    public void removeAll() {
        sp.edit().clear().commit();
    }
}
