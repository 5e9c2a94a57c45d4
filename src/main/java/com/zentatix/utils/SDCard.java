/*
 * Returns the absolute path of the external storage root with a separator appended, so file names
 * can be joined straight onto it.
 */
package com.zentatix.utils;

import android.os.Environment;

import java.io.File;

/**
 * SD卡
 */
public class SDCard {

    /**
     * 外部存储根目录，以分隔符结尾
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
