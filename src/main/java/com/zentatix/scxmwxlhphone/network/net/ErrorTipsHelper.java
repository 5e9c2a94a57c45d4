/*
 * Turns a failed request into a user-facing tip, and a server business code into its message.
 * exceptionTips checks the throwable's type first; for an xUtils HttpException it then switches on
 * the HTTP status. statusCodeConvertStr is a separate lookup for the code field that
 * HttpUtils.post hands to IHttpCommonCallBack as a string. Both methods are static and keep no
 * state.
 */
package com.zentatix.scxmwxlhphone.network.net;

import com.google.gson.JsonParseException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.xutils.ex.HttpException;

/**
 * 网络请求中，所有错误消息的管理类   后期如果有修改，可以在这里处理
 */

public class ErrorTipsHelper {
    /**
     * These HTTP statuses are matched against HttpException.getCode(); any other status, such as
     * 400, falls to the default branch's generic network-error text.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static String exceptionTips(Throwable e) {
        // This text is kept when the throwable matches no branch. That includes the plain
        // Exception wrappers HttpUtils passes to INetWorkCallBack.failed, so those always produce
        // this default.
        String errorTips = "未知错误";

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            switch (httpException.getCode()) {
                case UNAUTHORIZED:
                    // 401 yields null instead of text, so callers must handle a null tip.
                    errorTips = null;
                    break;
                case FORBIDDEN:
                    errorTips = "服务器被禁止访问";
                    break;
                case NOT_FOUND:
                    errorTips = "访问出现错误";
                    break;
                case REQUEST_TIMEOUT:
                    errorTips = "访问服务请求超时";
                    break;
                case GATEWAY_TIMEOUT:
                    errorTips = "访问请求超时";
                    break;
                case INTERNAL_SERVER_ERROR:
                    errorTips = "服务内部错误";
                    break;
                case BAD_GATEWAY:
                    errorTips = "服务网关不可用";
                    break;
                case SERVICE_UNAVAILABLE:
                    errorTips = "服务不可用";
                    break;
                default:
                    errorTips = "网络错误";
                    break;
            }
        } else if (e instanceof SocketTimeoutException) {
            errorTips = "网络连接超时";
        } else if (e instanceof ConnectException) {
            errorTips = "网络连接异常";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof EOFException
                || e instanceof NullPointerException) {
            // Parse-type failures share one data-parse message, including EOFException and
            // NullPointerException.
            errorTips = "数据解析错误";
        }

        return errorTips;
    }

    //服务器状态码，相关失败提示
    public static String statusCodeConvertStr(int statusCode) {
        // Only 1000, 1001 and 1002 are known; any other code gives null. The string code from
        // IHttpCommonCallBack.success must be parsed to int before this lookup.
        switch (statusCode) {
            case 1000:
                return "请求成功";
            case 1001:
                return "用户名密码错误";
            case 1002:
                return "token失效，请重新登录";
        }
        return null;
    }
}
