package com.zentatix.scxmwxlhphone.service;

import cn.jpush.android.service.JCommonService;

/**
 * Subclass of the JPush JCommonService that adds no members of its own.
 */
public class JPushService extends JCommonService{
}
