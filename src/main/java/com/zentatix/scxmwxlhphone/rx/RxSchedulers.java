/*
 * Transformer for CommonResult streams that runs subscription and disposal on the io scheduler and
 * delivers results on the Android main thread; apply it with compose before subscribe.
 */
package com.zentatix.scxmwxlhphone.rx;

import com.zentatix.scxmwxlhphone.model.common.CommonResult;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程调度：io 线程请求，主线程回调
 */
public class RxSchedulers {
    public static <T> ObservableTransformer<CommonResult<T>, CommonResult<T>> io2Main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
