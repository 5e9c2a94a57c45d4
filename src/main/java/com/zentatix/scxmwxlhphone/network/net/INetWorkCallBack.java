/*
 * Receives a reply body, or a message-only wrapped exception, from HttpUtils.
 */
package com.zentatix.scxmwxlhphone.network.net;

/**
 * 请求回调函数
 */
public interface INetWorkCallBack<T> {
    void success(T t);

    void failed(Exception e);
}
