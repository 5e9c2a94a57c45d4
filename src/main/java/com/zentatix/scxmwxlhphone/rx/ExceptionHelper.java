/*
 * Turns an error from a network call into a short message for the user, or null when none should
 * be shown. Retrofit HTTP errors are sorted by status code, while socket timeouts, refused
 * connections and Gson, org.json or end-of-stream parse failures each get one fixed message. The
 * constants name the status codes that the switch tests.
 */
package com.zentatix.scxmwxlhphone.rx;

import com.google.gson.JsonParseException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 异常错误处理类
 */
public class ExceptionHelper {

    /**
     * HTTP状态码错误信息
     */
    private static final int UNAUTHORIZED = 401;   //表示发送的请求需要有通过 HTTP 认证的认证信息
    private static final int FORBIDDEN = 403;      //表示不允许访问请求的资源，或者因为用户的操作权限问题而不能进行接下来的操作
    private static final int NOT_FOUND = 404;      //表示无法找到指定位置的资源
    private static final int REQUEST_TIMEOUT = 408;//表示服务器等待客户端发送的请求时间过长，超时
    private static final int INTERNAL_SERVER_ERROR = 500;//更广泛的错误，服务器遇到一个不能理解的异常让它无法继续处理对方的请求
    private static final int BAD_GATEWAY = 502;//代表服务器收到一个来自上游服务器的无效响应
    private static final int SERVICE_UNAVAILABLE = 503;//由于临时的服务器维护或者过载，服务器当前无法处理请求
    private static final int GATEWAY_TIMEOUT = 504;//表示作为网关或者代理工作的服务器尝试执行请求时，未能及时从上游服务器（URI标识出的服务器，例如HTTP、FTP、LDAP）或者辅助服务器（例如DNS）收到响应

    /**
     * Matches the throwable's type, and for HTTP errors its status code, so callers must expect
     * null as well as a message. For example, an HttpException with code 418 falls to the default
     * message, and one with code 401 returns null.
     */
    public static String exceptionTips(Throwable e) {

        String errorTips = null;

        if (e instanceof HttpException) {              //HTTP错误
            HttpException httpException = (HttpException) e;
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    //未授权时不给出提示
                    break;
                case REQUEST_TIMEOUT:
                    errorTips = "访问服务请求超时";
                    break;
                case FORBIDDEN:
                    errorTips = "服务器被禁止访问";
                    break;
                case GATEWAY_TIMEOUT:
                    errorTips = "访问请求超时";
                    break;
                case NOT_FOUND:
                    errorTips = "访问出现错误";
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
                // Any status code not listed above, such as 400 or 418, gets this generic message.
                default:
                    errorTips = "网络错误";
                    break;
            }
        } else if (e instanceof SocketTimeoutException) {
            //服务器请求超时
            errorTips = "网络连接超时";
        } else if (e instanceof ConnectException) {
            //网络被关闭
            errorTips = "网络连接异常";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof EOFException) {
            //解析数据错误
            errorTips = "数据解析错误";
        }
        // Still null for a 401 response and for any other throwable type, such as a plain
        // IOException or a RuntimeException.
        return errorTips;
    }

}
