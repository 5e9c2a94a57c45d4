/*
 * Reads server settings from the assets file config.properties, loading it on the first get. Every
 * other getter goes through get, and getUrl joins ip and appserver_name into a base URL. Needs
 * GlobalVars.init to have run.
 */
package com.zentatix.scxmwxlhphone.common;

import com.zentatix.scxmwxlhphone.application.GlobalVars;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器配置，读取 assets/config.properties
 */
public class ConfigSettings {
    private static Properties mConfig;
    //是否处于历史回看
    private static boolean isHistory = false;

    /**
     * The load runs only once. If the asset cannot be opened, mConfig stays an empty Properties,
     * so every key returns "" from then on and no reload is tried.
     */
    public static String get(String key) {
        if (mConfig == null) {
            mConfig = new Properties();
            try (InputStream is = GlobalVars.getContext().getAssets().open("config.properties")) {
                mConfig.load(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mConfig.getProperty(key, "");
    }

    public static String getIp() {
        return get("ip");
    }

    public static String getAppserver_name() {
        return get("appserver_name");
    }

    public static String getUrl() {
        return getIp() + "/" + getAppserver_name() + "/";
    }

    public static boolean getIsHistory() {
        return isHistory;
    }

    public static void setIsHistory(boolean history) {
        isHistory = history;
    }
}
