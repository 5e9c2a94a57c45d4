/*
 * Base for services: observe adds the io/main threading to a stream, and toSubscribe attaches an
 * observer.
 */
package com.zentatix.scxmwxlhphone.service;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseService {
    //io 线程请求，主线程回调
    protected <T> Observable<T> observe(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes as given, with no thread switch, so wrap the stream with observe first if
     * callbacks must reach the main thread.
     */
    public <T> void toSubscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribe(observer);
    }
}
