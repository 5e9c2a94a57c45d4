package com.zentatix.scxmwxlhphone.network.net;

public interface IHttpCommonCallBack {
    /**
     * 请求成功，回调返回数据
     *
     * @param code    服务器返回的状态码，一般1000为成功
     * @param message 服务器返回的信息，一般为"请求成功"
     * @param data    返回的实际数据
     */
    void success(String code, String message, String data);

    /**
     * 请求失败，如果有网络错误，这里面会有错误日志
     *
     * @param throwable 异常错误信息
     */
    void failed(Throwable throwable);

    /**
     * 最终关闭各种网络状态
     */
    void finished();
}
