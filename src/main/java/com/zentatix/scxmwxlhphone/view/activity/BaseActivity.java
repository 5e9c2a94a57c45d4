/*
 * Common base for the app's screens. It applies a white status bar with dark icons when a subclass
 * asks for it, and on destroy it clears the subscriptions added to compositeDisposable and
 * releases any view binding.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zentatix.utils.ToastUtils;

import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

public class BaseActivity extends PermissionActivity {
    //页面销毁时取消其中的请求
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected Unbinder mUnbinder;
    //浅色状态栏（深色文字），在 super.onCreate 之前设置
    protected boolean mIsLightStatusBar = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar icons exist only from API 23 (M); on older versions the bar keeps its
        // theme look.
        if (mIsLightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void ToastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // clear disposes every added subscription but leaves the container usable, unlike dispose.
        compositeDisposable.clear();
        // Null unless a subclass assigned it.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
