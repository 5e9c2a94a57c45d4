/*
 * Lazily created singleton that builds the OkHttp client and Retrofit instance once and hands out
 * the HttpApi proxy. Interceptors are added in order: common platform and version headers, then
 * signing and 401 handling, then body logging in debug builds. Because application interceptors
 * run in the order they are added, the logger sees the headers added by both earlier ones.
 * changeBaseUrl rebuilds Retrofit and HttpApi against a new base, so any HttpApi obtained before
 * that call keeps the old base. toSubscribe is the shared way to run a call: work on the io
 * scheduler, results on the main thread.
 */
package com.zentatix.scxmwxlhphone.network;

import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.utils.DLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求中心
 */
public class HttpManager {

    private Retrofit mRetrofit;
    private final Gson mGson;
    private OkHttpClient.Builder mOkHttpBuilder;
    /**
     * Connecting may take up to 50 s, while reads and writes use the 30 s value.
     */
    private static final int DEFAULT_TIME_OUT = 50;//超时时间 s
    private static final int DEFAULT_READ_TIME_OUT = 30;

    /**
     * retry(0) resubscribes zero times, so with this value any error goes straight to the
     * observer.
     */
    private int RETRY_COUNT = 0; //重试次数
    private HttpApi mHttpApi;

    private HttpManager() {

        mGson = new GsonBuilder()
                .setLenient()
                .create();
        mOkHttpBuilder = new OkHttpClient.Builder();
        mOkHttpBuilder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        mOkHttpBuilder.writeTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        mOkHttpBuilder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        //错误重连
        mOkHttpBuilder.retryOnConnectionFailure(true);

        //设置公共参数
        mOkHttpBuilder.addInterceptor(new HttpCommonInterceptor.Builder()
                .addHeaderParams("platform", "android")
                .addHeaderParams("ver", "1.0.8")
                .build());

        // Added after the common-header interceptor, so requests already carry those headers when
        // they are signed.
        mOkHttpBuilder.addInterceptor(new BackGateWayInterceptor());

        //log信息拦截器
        if (GlobalVars.isDebug()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    DLog.i("----net", message);
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);//显示所有内容
            mOkHttpBuilder.addInterceptor(loggingInterceptor);
        }
        // The base URL comes from URLConstant, which reads it from configuration when that class
        // is first loaded.
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .baseUrl(URLConstant.BASE_URL)
                .build();
        mHttpApi = mRetrofit.create(HttpApi.class);
    }

    public static HttpManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * 切换BaseUrl
     *
     * @param baseUrl
     */
    public void changeBaseUrl(String baseUrl) {
        // A new client is built from the same builder, so it keeps the same timeouts and
        // interceptor instances; only the base URL changes.
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        mHttpApi = mRetrofit.create(HttpApi.class);
    }

    /**
     * Uses whichever Retrofit instance is current, including one replaced by changeBaseUrl.
     */
    public <T> T create(Class<T> tClass) {
        return mRetrofit.create(tClass);
    }

    public HttpApi getHttpApi() {
        return mHttpApi;
    }

    //线程调度订阅封装
    public <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> disposableObserver) {
        // Because results are observed on the main thread, BaseApi's onSuccess and onFail can
        // touch the UI directly.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(RETRY_COUNT)
                .subscribe(disposableObserver);
    }

    /**
     * The JVM's class initialization builds INSTANCE exactly once, on the first getInstance call,
     * with no explicit locking.
     */
    private static class SingletonHolder {
        private static final HttpManager INSTANCE = new HttpManager();
    }
}
