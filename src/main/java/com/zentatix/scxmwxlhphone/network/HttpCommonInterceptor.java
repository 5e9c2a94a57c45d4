/*
 * Adds a fixed set of headers to every OkHttp request. The nested Builder fills the header map,
 * build hands out the interceptor, and intercept copies each entry onto a rebuilt request before
 * passing it down the chain.
 */
package com.zentatix.scxmwxlhphone.network;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头拦截器
 */
public class HttpCommonInterceptor implements Interceptor {
    private Map<String, String> mHeaderParams = new LinkedHashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : mHeaderParams.entrySet()) {
            // header() replaces any value the request already has under that name, so these values
            // win over per-request ones; LinkedHashMap keeps them in insertion order.
            builder.header(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        private HttpCommonInterceptor mInterceptor = new HttpCommonInterceptor();

        public Builder addHeaderParams(String key, String value) {
            mInterceptor.mHeaderParams.put(key, value);
            return this;
        }

        public HttpCommonInterceptor build() {
            return mInterceptor;
        }
    }
}
