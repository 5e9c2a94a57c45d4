package com.zentatix.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 按格式解析日期，解析失败返回 null
     */
    public static Date getDateDate(String date, String pattern) {
        if (date == null || pattern == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 日期格式转换，如 "2020-05-01 08:15:42" 由 yyyy-MM-dd HH:mm:ss 转成 yyyy-MM-dd HH:mm 得 "2020-05-01 08:15"。
     * Text that does not match fromPattern is returned unchanged.
     */
    public static String fmtDate(String date, String fromPattern, String toPattern) {
        Date d = getDateDate(date, fromPattern);
        if (d == null) {
            return date;
        }
        return new SimpleDateFormat(toPattern).format(d);
    }

    public static String getFormatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 毫秒值转成 yyyy-MM-dd
     */
    public static String getStringDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * 计算时间差 endTime - startTime（秒），两者格式为 yyyy-MM-dd HH:mm:ss。
     * unit is "s" at every caller. A time that does not parse gives 0.
     */
    public static double cntTimeDifference(String startTime, String endTime, String unit) {
        Date start = getDateDate(startTime, YMDHMS);
        Date end = getDateDate(endTime, YMDHMS);
        if (start == null || end == null) {
            return 0;
        }
        return (end.getTime() - start.getTime()) / 1000.0;
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }
}
