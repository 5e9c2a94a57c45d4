package com.zentatix.scxmwxlhphone.common;

import java.util.Map;

/**
 * 全局常量
 */
public class AppConstant {
    //数据字典 typeId -> (code -> name)
    public static Map<String, Map<String, String>> DATA_DICTIONARY;
    //当前用户单位级别
    public static String LEVEL_CURRENT;
    //是否有复核权限（省、市级）
    public static boolean HAVE_REVIEW = false;
    //服务器上的最新版本号
    public static String NEWEST_APPVERSION;
    //后台收到的未读推送数（角标）
    public static int ON_READ_INFO = 0;
    //定位间隔的配置键
    public static final String LOC_INTERVAL = "loc_interval";
}
