/*
 * Decides at startup where the user goes. On Android 6.0 and later it first asks for runtime
 * permissions, then checks for a cached user. With no cached user it opens the login screen. With
 * one, it asks the server to verify the session: success opens the main screen, while failure
 * clears the cache and opens login. A denied permission shows a dialog that either opens the app's
 * system settings or continues to the login check anyway; returning from settings re-runs the
 * permission check.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.scxmwxlhphone.service.LoginService;
import com.zentatix.utils.DeviceInfoUtils;
import com.zentatix.utils.NetWorkUtils;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class LaunchActivity extends BaseActivity {
    private final int REQUEST_LAUNCH_PERMISSION = 1000;

    private LoginService mLoginService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        mLoginService = new LoginService();
        // Starts the async chain; the launch layout stays visible until a permission, dialog or
        // network result navigates away.
        checkAllPermission();
    }

    /**
     * 版本适配-》请求全部权限
     */
    private void checkAllPermission() {
        //如果是6.0以下,不需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // RxPermissions requests all six together and emits one Boolean that is true only if
            // every permission was granted, so a single denial leads to the dialog.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean granted) throws Exception {
                            if (granted) {
                                userIsLogin();
                            } else {
                                showPermissionDeniedDialog();
                            }
                        }
                    });
        } else {
            userIsLogin();
        }
    }

    /**
     * 当权限被拒绝，显示提示信息
     */
    public void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("使用本应用必须打开SD卡、位置、电话的权限，请去设置界面打开");
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system details page for this package; coming back lands in
                // onActivityResult with request code 2001.
                openSetting();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling does not stop startup: it goes on to the login check without the
                // permissions.
                userIsLogin();
            }
        });
        builder.show();
    }

    /**
     * 版本适配-》打开请求权限设置
     */
    private void openSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        // 2001 must match the check in onActivityResult, which restarts the permission flow on
        // return.
        startActivityForResult(intent, 2001);
    }

    private void userIsLogin() {
        // Only warns and does not return, so the cached-user check and the token request still run
        // while offline.
        if (!NetWorkUtils.isNetWorkConnection(this)){
            ToastUtils.showLong("当前网络不可用，请检查网络!");
        }

        // The cached user picks the branch; it is null after a first install or after an earlier
        // token failure cleared it.
        UserInfo currentUser = CacheManager.getUserCache().getCurrentUser();

        if (currentUser == null) {
            startLoginActivity();
        } else {
            //用户已经登录,先检查一下 token 是否有效
            ProgressTools.showProgressDialog(this,"正在验证当前用户，请稍后。。。");
            String deviceID = DeviceInfoUtils.getDeviceID();
            // verificationToken takes no arguments here; its success is the only sign the cached
            // session is still usable.
            HttpManager.getInstance().getHttpApi().verificationToken()
                    .compose(RxSchedulers.io2Main())
                    .subscribe(new BaseApi<String>() {
                        // On success the dialog closes and navigation happens after a 100 ms
                        // delay; the organ level comes from the cached currentUser, not from the
                        // server reply.
                        @Override
                        public void onSuccess(String s) {
                            //说明 Token 有效
                            //添加延迟时间,为了显示效果更加平滑
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressTools.closeProgressDialog();
                                    // Set before startMainActivity so the value is in place before
                                    // the next screen is created.
                                    AppConstant.LEVEL_CURRENT = currentUser.getOrganLevel();
                                    startMainActivity();
                                }
                            }, 100);

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error, network failure included, is treated as an expired login,
                            // so the next launch takes the null branch straight to login.
                            ProgressTools.closeProgressDialog();
                            //访问网络失败,清空已经登录用户的信息,跳转登录界面
                            CacheManager.getUserCache().clearCurrentUser();
                            startLoginActivity();

                            ToastUtils.showLong("登录已失效，请重新登陆");
                        }
                    });
        }
    }


    /**
     * finish() removes the launch screen from the back stack, so Back from the next screen does
     * not return here.
     */
    private void startMainActivity(){
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void startLoginActivity(){
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The isFinishing check keeps a closing activity from restarting the permission flow,
        // which could show the dialog again if anything is still denied.
        if (requestCode == 2001) {
            if (isFinishing()) {
                return;
            }
            checkAllPermission();
        }
    }
}
