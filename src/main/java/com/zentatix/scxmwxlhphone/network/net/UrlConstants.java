/*
 * Key names HttpUtils reads from each server reply's JSON envelope.
 */
package com.zentatix.scxmwxlhphone.network.net;

/**
 * 网络访问常量
 */

public class UrlConstants {
    //服务器返回信息的一些常量  不用改
    public static final String StatusCode = "code";
    public static final String Message = "message";
    public static final String Data = "data";
}
