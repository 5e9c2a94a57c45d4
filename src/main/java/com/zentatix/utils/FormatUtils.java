/*
 * Turns a byte count into a short size string, stepping through KB, MB, GB and TB by factors of
 * 1024 and stopping at the first unit whose value is below 1024.
 */
package com.zentatix.utils;

import java.text.DecimalFormat;

/**
 * 格式化
 */
public class FormatUtils {

    /**
     * 字节数转成显示用的大小，最小单位 KB，如 0 得 "0KB"，1572864 得 "1.5MB"
     */
    public static String getFormatSize(double size) {
        // The pattern keeps at most two decimals and drops trailing zeros: 1536 bytes gives 1.5KB,
        // and 1023 bytes rounds up to 1KB.
        DecimalFormat format = new DecimalFormat("0.##");
        double kiloByte = size / 1024;
        if (kiloByte < 1024) {
            return format.format(kiloByte) + "KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return format.format(megaByte) + "MB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1024) {
            return format.format(gigaByte) + "GB";
        }
        return format.format(gigaByte / 1024) + "TB";
    }
}
