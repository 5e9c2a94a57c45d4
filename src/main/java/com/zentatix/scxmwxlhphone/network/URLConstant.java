/*
 * Holds server address values read once from ConfigSettings when this class first loads; later
 * configuration changes do not update them.
 */
package com.zentatix.scxmwxlhphone.network;

import com.zentatix.scxmwxlhphone.common.ConfigSettings;

public class URLConstant {

    public static final String IP = ConfigSettings.getIp();
    public static final String APPSERVICENAME = ConfigSettings.getAppserver_name(); //应用服务器地址名称
    public static final String BASE_URL =ConfigSettings.getUrl();
}
