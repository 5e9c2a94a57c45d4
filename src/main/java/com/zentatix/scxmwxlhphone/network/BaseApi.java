/*
 * RxJava observer base that unwraps CommonResult replies so subclasses implement only onSuccess
 * with the payload. onNext calls getData(true), so a non-success code becomes an
 * ErrorCodeException and is routed to onFail, the same place transport errors arrive. The activity
 * and CompositeDisposable constructors register the observer so it is disposed with its owner; the
 * no-argument constructor registers it nowhere.
 */
package com.zentatix.scxmwxlhphone.network;

import com.zentatix.scxmwxlhphone.model.common.CommonResult;
import com.zentatix.scxmwxlhphone.model.common.ErrorCodeException;
import com.zentatix.scxmwxlhphone.view.activity.BaseActivity;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class BaseApi<T> extends DisposableObserver<CommonResult<T>> {
    private BaseActivity activity;

    public BaseApi() {

    }

    public BaseApi(BaseActivity activity) {
        this.activity = activity;
        // The activity's compositeDisposable must already exist when this runs, or registration
        // fails with a NullPointerException.
        activity.compositeDisposable.add(this);
    }

    public BaseApi(CompositeDisposable compositeDisposable) {
        compositeDisposable.add(this);
    }

    @Override
    public void onNext(CommonResult<T> listCommonResult) {
        try {
            onSuccess(listCommonResult.getData(true));
        } catch (ErrorCodeException e) {
            // Calling onError directly does not dispose the observer, so a later onComplete may
            // still arrive.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    /**
     * Closes the progress dialog for every error. Only these three error types show a toast; any
     * other error is silent, as is an HTTP 401, which the re-login BackGateWayInterceptor posts
     * answers with its own toast.
     */
    public void onFail(Throwable e) {
        ProgressTools.closeProgressDialog();
        if (e instanceof ErrorCodeException) {
            showToast(e.getMessage());
        } else if (e instanceof HttpException && ((HttpException) e).code() != HttpURLConnection.HTTP_UNAUTHORIZED) {
            showToast(e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            showToast("网络连接超时");
        }
    }

    private void showToast(String msg) {
        // The generic failure text from the server is swapped for a friendlier service-error
        // message; any other text is shown as is.
        if ("操作失败".equals(msg)) {
            msg = "服务异常，请稍后再试";
        }
        ToastUtils.showShort(msg);
    }

}
