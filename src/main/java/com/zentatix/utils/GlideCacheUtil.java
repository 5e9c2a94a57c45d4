/*
 * Measures and empties the disk cache that Glide keeps under the app's internal cache folder. The
 * size is the sum of file lengths under Glide's default cache folder name, while clearing is left
 * to Glide itself. One shared instance is created lazily.
 */
package com.zentatix.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;

/**
 * Glide 图片磁盘缓存：大小与清除
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    /**
     * Synchronized so that two threads calling at the same moment still end up with a single
     * instance.
     */
    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 磁盘缓存大小（字节）
     */
    public long getCacheSize(Context context) {
        return getFolderSize(new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR));
    }

    /**
     * 清除磁盘缓存。Glide requires a background thread, which the caller provides.
     */
    public void clearImageDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    /**
     * Recurses into subfolders; listFiles gives null for a regular file or for a folder that is
     * missing or unreadable, so those count their own length or 0.
     */
    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }
}
