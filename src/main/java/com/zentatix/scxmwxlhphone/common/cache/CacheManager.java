/*
 * Holds one process-wide UserCache, created at class load, and hands it out.
 */
package com.zentatix.scxmwxlhphone.common.cache;

public class CacheManager {
    private static UserCache sUserCache = new UserCache();

    public static UserCache getUserCache() {
        return sUserCache;
    }

}
