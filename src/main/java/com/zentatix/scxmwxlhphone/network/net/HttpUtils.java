/*
 * Wraps xUtils to send signed HTTP requests and deliver replies to the app's callback interfaces.
 * Each request method builds a RequestParams from a path and a parameter map, stamps it with the
 * common headers from addHeaderTo, and hands it to x.http(). It then relays the library callbacks
 * to the caller's interface. The headers read the sid and token values kept in the "net" SPUtils
 * store, and a missing value becomes an empty string. Replies bound for INetWorkCallBack pass
 * through checkData, which may follow a meta-refresh page before success is called.
 */
package com.zentatix.scxmwxlhphone.network.net;

import android.util.Log;

import cn.hutool.crypto.SecureUtil;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.utils.DeviceInfoUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpUtils {

    /**
     * Sent as the appId header on every request.
     */
    public static final String appId = "YOUR_APP_ID";
    /**
     * Both device values are read once, when the class is first initialized, and reused for every
     * request.
     */
    static String deviceId = DeviceInfoUtils.getDeviceID();
    static String deviceName = DeviceInfoUtils.getSystemModel();


    /**
     * Adds the common headers to the given params and returns the same object. The sign header is
     * a SHA-1 of token, timestamp and rand joined as text: token "abc", time 1000 and rand 7 hash
     * the string "abc10007". The timestamp and rand headers carry the same two values that went
     * into the hash.
     */
    public static RequestParams addHeaderTo(RequestParams params) {
        Random r = new Random();
        // A fresh Random on each call gives a value from 0 to 999 inclusive.
        int rand = r.nextInt(1000);
        // Milliseconds since the epoch; the same value is hashed into sign and sent as timestamp.
        long time = System.currentTimeMillis();
        params.addHeader("mobile", "mobile");     //必传项   请求类型   mobile    app   mobile(手机端)
        params.addHeader("deviceId", deviceId);      //必传项  设备唯一标识
        params.addHeader("deviceName", deviceName);   // 设备名称 MI 8,vivo X20,hammerhead
        params.addHeader("appId", appId);    //必传项  应用唯一Id  调用接口方法所在应用的id
        // Becomes an empty string when no sid has been stored in the net preferences.
        params.addHeader("sid", SPUtils.getInstance("net").getString("sid", ""));
        params.addHeader("sign", SecureUtil.sha1(SPUtils.getInstance("net").getString("token", "") + time + rand));  //必传项   签名
        params.addHeader("timestamp", Long.toString(time));  //必传项   时间戳
        params.addHeader("rand", Integer.toString(rand));   //必传项   随机数 0~999
        return params;
    }

    /**
     * 不进行任何数据的判断
     */
    public static void post(String apiPath, Map<String, Object> params, IHttpCommonCallBack callBack) {
        // Uses a default read timeout of 60000 ms.
        post(apiPath, params, 60000, callBack);
    }

    /**
     * 不进行任何数据的判断
     */
    public static void post(String apiPath, Map<String, Object> params, int timeOutMillis, IHttpCommonCallBack callBack) {
        // Posts the map and hands the reply envelope to IHttpCommonCallBack without judging its
        // code.
        RequestParams requestParams = new RequestParams(apiPath);
        requestParams.setReadTimeout(timeOutMillis);

        // Each map value is sent according to its type. A File switches the body to multipart. A
        // List contributes only its File elements, under the same key, and drops the rest.
        // Anything else is sent as toString(), so a null value throws here before any request is
        // made.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof File) {
                    requestParams.setMultipart(true);
                    requestParams.addBodyParameter(entry.getKey(), (File) entry.getValue());
                } else if (entry.getValue() instanceof List) {
                    List<Object> temp = (List<Object>) entry.getValue();
                    for (Object f : temp) {
                        if (f instanceof File) {
                            requestParams.setMultipart(true);
                            requestParams.addBodyParameter(entry.getKey(), (File) f);
                        }
                    }
                } else {
                    requestParams.addBodyParameter(entry.getKey(), entry.getValue().toString());
                }
            }
        }

        requestParams = addHeaderTo(requestParams);

        // pkey and sid from the map were already sent as body fields by the loop above; here they
        // are added as headers too, and must be Strings or the cast throws.
        if (params != null && params.containsKey("pkey")) {
            requestParams.addHeader("pkey", (String) params.get("pkey"));
        }

        if (params != null && params.containsKey("sid")) {
            requestParams.addHeader("sid", (String) params.get("sid"));
        }

        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                try {

                    // A reply containing an XML declaration is passed through whole as data, with
                    // empty code and message; any other reply must be a JSON object.
                    if (!s.contains("<?xml")) {
                        JSONObject jsonObject = new JSONObject(s);
                        // optString yields "" for a missing key, so an envelope without a code
                        // still reaches success; a reply that is not a JSON object goes to failed.
                        String code = jsonObject.optString(UrlConstants.StatusCode);
                        String message = jsonObject.optString(UrlConstants.Message);
                        String data = jsonObject.optString(UrlConstants.Data);
                        callBack.success(code, message, data);
                    } else {
                        //webService时候用
                        callBack.success("", "", s);
                    }

                } catch (Exception ex) {
                    // This also catches exceptions thrown from the caller's own success(), so
                    // those are reported to failed as well.
                    callBack.failed(ex);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callBack.failed(throwable);
            }

            // A cancellation calls neither success nor failed.
            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                // finished() is forwarded from the library's onFinished hook.
                callBack.finished();
            }
        });
    }


    /**
     * Blocks the calling thread and returns the raw reply body. If the request throws, the empty
     * string is returned, so callers see "" for both an empty reply and a failure.
     */
    public static String postSync(String apiPath, Map<String, Object> params) {
        RequestParams requestParams = new RequestParams(apiPath);
        String result = "";
        // Only String and File values are sent; other types, including lists and numbers, are
        // skipped.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof String) {
                    requestParams.addBodyParameter(entry.getKey(), (String) entry.getValue());
                } else if (entry.getValue() instanceof File) {
                    requestParams.setMultipart(true);
                    requestParams.addBodyParameter(entry.getKey(), (File) entry.getValue(), "multipart/form-data");
                }
            }
        }

        requestParams = addHeaderTo(requestParams);
        try {
            result = x.http().postSync(requestParams, String.class);
        } catch (Throwable throwable) {
        }
        return result;
    }

    /**
     * Uses the same body rules as the IHttpCommonCallBack post, but with a fixed 60000 ms read
     * timeout and no pkey or sid headers. It returns the Cancelable so the caller can abort.
     */
    public static Callback.Cancelable post(String apiPath, Map<String, Object> params, INetWorkCallBack<String> callBack) {
        RequestParams requestParams = new RequestParams(apiPath);
        requestParams.setReadTimeout(60000);

        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof File) {
                    requestParams.setMultipart(true);
                    requestParams.addBodyParameter(entry.getKey(), (File) entry.getValue());
                } else if (entry.getValue() instanceof List) {
                    List<Object> temp = (List<Object>) entry.getValue();
                    for (Object f : temp) {
                        if (f instanceof File) {
                            requestParams.setMultipart(true);
                            requestParams.addBodyParameter(entry.getKey(), (File) f);
                        }
                    }
                } else {
                    requestParams.addBodyParameter(entry.getKey(), entry.getValue().toString());
                }
            }
        }

        requestParams = addHeaderTo(requestParams);

        return x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the message survives the wrapping, so the caller loses the original
                // exception type and cause.
                callBack.failed(new Exception(ex.getMessage()));
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                // checkData returns true when it has taken over the reply to follow a
                // meta-refresh; success is then called by that follow-up request, not here.
                if (checkData(result, callBack)) {
                    return;
                }
                callBack.success(result);
            }
        });
    }

    /**
     * Every file is sent under the field name "file", whatever its map key, whether it is a direct
     * value or inside a List; non-file entries keep their keys.
     */
    public static Callback.Cancelable upload(String apiPath, Map<String, Object> params, INetWorkCallBack<String> callBack) {
        RequestParams requestParams = new RequestParams(apiPath);
        requestParams.setReadTimeout(60000);


        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof File) {
                    requestParams.setMultipart(true);
                    requestParams.addBodyParameter("file", (File) entry.getValue());

                } else if (entry.getValue() instanceof List) {
                    List<Object> temp = (List<Object>) entry.getValue();
                    for (Object f : temp) {
                        if (f instanceof File) {
                            requestParams.setMultipart(true);
                            requestParams.addBodyParameter("file", (File) f);
                        }
                    }
                } else {
                    requestParams.addBodyParameter(entry.getKey(), entry.getValue().toString());
                }
            }
        }

        requestParams = addHeaderTo(requestParams);

        return x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (checkData(s, callBack)) {
                    return;
                }

                callBack.success(s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callBack.failed(new Exception(throwable.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Tuned for quick requests, with 4000 ms connect and read timeouts, one retry and no caching.
     * Map entries use the same body rules as post.
     */
    public static Callback.Cancelable get(String apiPath, Map<String, Object> params, INetWorkCallBack<String> callBack) {
        RequestParams requestParams = new RequestParams(apiPath);
        requestParams.setReadTimeout(4000);
        requestParams.setConnectTimeout(4000);
        requestParams.setMaxRetryCount(1);
        requestParams.setCacheMaxAge(0);

        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof File) {
                    requestParams.setMultipart(true);
                    requestParams.addBodyParameter(entry.getKey(), (File) entry.getValue());
                } else if (entry.getValue() instanceof List) {
                    List<Object> temp = (List<Object>) entry.getValue();
                    for (Object f : temp) {
                        if (f instanceof File) {
                            requestParams.setMultipart(true);
                            requestParams.addBodyParameter(entry.getKey(), (File) f);
                        }
                    }
                } else {
                    requestParams.addBodyParameter(entry.getKey(), entry.getValue().toString());
                }
            }
        }

        requestParams = addHeaderTo(requestParams);

        return x.http().get(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                if (checkData(s, callBack)) {
                    return;
                }

                callBack.success(s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callBack.failed(new Exception(throwable.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Unlike the other posts, List elements that are not files are sent too, one field per element
     * under the same key: key "ids" with [3, 5] sends ids=3 and ids=5.
     */
    public static Callback.Cancelable postBean(String apiPath, Map<String, Object> params, String bean, INetWorkCallBack callBack) {
        RequestParams requestParams = new RequestParams(apiPath);
        requestParams.setReadTimeout(60000);

        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof File) {
                    requestParams.setMultipart(true);
                    requestParams.addBodyParameter(entry.getKey(), (File) entry.getValue());
                } else if (entry.getValue() instanceof List) {
                    List<Object> temp = (List<Object>) entry.getValue();
                    for (Object f : temp) {
                        if (f instanceof File) {
                            requestParams.setMultipart(true);
                            requestParams.addBodyParameter(entry.getKey(), (File) f);
                        } else {
                            requestParams.addBodyParameter(entry.getKey(), f.toString());
                        }
                    }
                } else {
                    requestParams.addBodyParameter(entry.getKey(), entry.getValue().toString());
                }
            }
        }

        // A non-null bean string is sent as the JSON request body.
        if (bean != null) {
            requestParams.setAsJsonContent(true);
            requestParams.setBodyContent(bean);
        }

        requestParams = addHeaderTo(requestParams);

        return x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                if (checkData(s, callBack)) {
                    return;
                }

                callBack.success(s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callBack.failed(new Exception(throwable.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Downloads with a GET, saving to the path given as saveDirPath, and reports start and
     * progress. It returns nothing, so the caller has no handle to cancel it.
     */
    public static void DownloadFile(String apiPath, Map<String, Object> params, String saveDirPath, INetWorkDownloadFileCallBack callBack) {
        RequestParams requestParams = new RequestParams(apiPath);
        requestParams.setSaveFilePath(saveDirPath);

        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {

                // Only String and File values are used; other types are skipped.
                if (entry.getValue() instanceof String) {
                    requestParams.addBodyParameter(entry.getKey(), (String) entry.getValue());
                } else if (entry.getValue() instanceof File) {
                    requestParams.setMultipart(true);
                    requestParams.addBodyParameter(entry.getKey(), (File) entry.getValue());
                }
            }
        }

        requestParams = addHeaderTo(requestParams);

        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                callBack.success(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.failed(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                callBack.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Progress values are relayed to the caller unchanged.
                callBack.onLoading(total, current, isDownloading);
            }
        });

    }

    /**
     * Works like DownloadFile, except that String map values become request headers instead of
     * body fields, and the Cancelable is returned.
     */
    public static Callback.Cancelable DownloadFileWithHead(String apiPath, Map<String, Object> params, String saveDirPath, INetWorkDownloadFileCallBack callBack) {
        RequestParams requestParams = new RequestParams(apiPath);
        requestParams.setSaveFilePath(saveDirPath);

        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {

                // Only String values become headers; files and other types are ignored.
                if (entry.getValue() instanceof String) {
                    requestParams.addHeader(entry.getKey(), (String) entry.getValue());
                }
            }
        }

        requestParams = addHeaderTo(requestParams);

        return x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                callBack.success(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.failed(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                callBack.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                callBack.onLoading(total, current, isDownloading);
            }
        });
    }


    // A meta-refresh page in the response is followed by requesting its target url, whose reply or
    // error then goes to the caller's callback.
    private static boolean checkData(String data, INetWorkCallBack callBack) {
        if (data.contains("content=\"0;url=")) {
            // Logs the whole refresh page at error level before following it.
            Log.e("find_bug", data);
            // 15 is the length of the marker content="0;url=, so the index lands on the first
            // character of the target. In content="0;url=abc", the substring runs up to the
            // closing quote and yields abc.
            int startIndex = data.indexOf("content=\"0;url=") + 15;
            int endIndex = data.indexOf('"', startIndex);
            // The follow-up request gets none of the common headers from addHeaderTo. It uses the
            // same short timeouts, single retry and no caching as get.
            RequestParams redirectParams = new RequestParams(data.substring(startIndex, endIndex));
            redirectParams.setReadTimeout(4000);
            redirectParams.setConnectTimeout(4000);
            redirectParams.setMaxRetryCount(1);
            redirectParams.setCacheMaxAge(0);
            x.http().get(redirectParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Each follow-up reply is checked again, so a chain of refresh pages is
                    // followed hop by hop until a reply without the marker reaches success.
                    if (!checkData(result, callBack)) {
                        callBack.success(result);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    callBack.failed(new Exception(ex.getMessage()));
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
            // Returning true tells the caller not to call success with the refresh page itself.
            return true;
        }

        return false;
    }
}
