/*
 * Process-wide event bus: one lazily created instance wraps a serialized PublishSubject. post
 * pushes any object into it, and toObservable hands out that same subject for subscribing.
 */
package com.zentatix.scxmwxlhphone.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线
 */
public class RxBus {
    private static volatile RxBus mInstance;
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    public void post(Object event) {
        // Subscribers see only events posted after they subscribed; with no subscriber the event
        // is dropped.
        mBus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return mBus;
    }
}
