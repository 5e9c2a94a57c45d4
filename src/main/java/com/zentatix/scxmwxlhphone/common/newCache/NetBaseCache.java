package com.zentatix.scxmwxlhphone.common.newCache;

/**
 * @describe NetBase 信息缓存
 */

public class NetBaseCache extends BaseCache<NetBase> {
}
