/*
 * Abstract key-value cache that passes every read, write and removal straight to the SPManager in
 * mSpManager. A subclass must assign mSpManager before any of these methods runs, or each call
 * throws a NullPointerException; UserCache does this in its constructor.
 */
package com.zentatix.scxmwxlhphone.common.cache;

/**
 * 主要用于保存用户缓存等数据
 *
 */
public abstract class BaseCache {
    protected SPManager mSpManager = null;


    /**
     * 设置缓存
     */
    public void putCache(String key, String value) {
        mSpManager.put(key, value);
    }

    /**
     * 设置缓存
     */
    public void putCache(String key, int value) {
        mSpManager.put(key, value);
    }

    /**
     * 设置缓存
     */
    public void putCache(String key, boolean value) {
        mSpManager.put(key, value);
    }

    /**
     * 根据key获取缓存
     */
    public String getCacheStr(String key) {
        return mSpManager.getStr(key);
    }

    /**
     * 根据key获取缓存
     */
    public int getCacheInt(String key) {
        // An absent key returns 30, the default used by SPManager.getInt.
        return mSpManager.getInt(key);
    }

    /**
     * 根据key获取缓存
     */
    public boolean getCacheBoolean(String key) {
        // An absent key reads as true; use getCacheBooleanDefaultFalse where absence should mean
        // false.
        return mSpManager.getBoolean(key);
    }

    public boolean getCacheBooleanDefaultFalse(String key) {
        return mSpManager.getBooleanDefaultFalse(key);
    }

    /**
     * 根据key移除缓存
     */
    public void remove(String key) {
        mSpManager.remove(key);
    }

    /**
     * 清除用户的缓存
     */
    protected void removeAll() {
        mSpManager.removeAll();
    }

    protected abstract void initCache(String areacode);

    protected abstract String getCacheDir();
}
