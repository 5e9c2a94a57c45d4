/*
 * Settings screen that shows the user's organisation and account, the area unit, the alarm switch,
 * version and image cache size, with one click handler for the rows. Update checks query the
 * server, then download the package, either after two seconds for forced updates or from a dialog.
 * The package's signature is then checked before it goes to the installer, which asks for
 * unknown-source rights on Android 8.0+. Logoff first obtains storage and phone-state permissions,
 * then clears user data and push binding and restarts at LaunchActivity. Two flags block
 * overlapping checks and downloads.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;
import cn.jpush.android.api.JPushInterface;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.WeiXin.WeiXinShare;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.common.listener.OnDownloadListener;
import com.zentatix.scxmwxlhphone.db.DaoManager;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.scxmwxlhphone.entity.VersionInfo;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.rx.ExceptionHelper;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.scxmwxlhphone.service.AppService;
import com.zentatix.scxmwxlhphone.service.LoginService;
import com.zentatix.utils.AppFileUtils;
import com.zentatix.utils.AppUtils;
import com.zentatix.utils.FormatUtils;
import com.zentatix.utils.GlideCacheUtil;
import com.zentatix.utils.NetWorkUtils;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.ToastUtils;
import com.zentatix.utils.ViewUtil;
import com.zentatix.utils.dialog.CancelDialog;
import com.zentatix.utils.dialog.ConfirmDialog;
import com.zentatix.utils.dialog.UpdateDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.btn_logoff)
    Button btnLogoff;
    @BindView(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tv_partmentname)
    TextView tvPartmentname;
    @BindView(R.id.tv_uesrname)
    TextView tvUesrname;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    /**
     * cbHectare and cbMu work as an exclusive pair: every path that checks one unchecks the other
     * and writes unit "1" or "0" to GlobalVars.
     */
    @BindView(R.id.cb_hectare)
    CheckBox cbHectare;
    @BindView(R.id.cb_mu)
    CheckBox cbMu;

    /**
     * Mirrors the GlobalVars alarm flag, and is written back on each click of the box itself.
     */
    @BindView(R.id.cb_alarm)
    CheckBox cbAlarm;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_version_update)
    LinearLayout llVersionUpdate;
    @BindView(R.id.ll_cleanCache)
    LinearLayout llCleanCache;
    @BindView(R.id.ll_saveadvice)
    LinearLayout llSaveadvice;
    @BindView(R.id.ll_mu)
    LinearLayout llMu;
    @BindView(R.id.ll_hectare)
    LinearLayout llHectare;

    /**
     * 退出登录前请求所需权限(读取存储、电话状态)
     */
    private final int REQUEST_LOGOFF_PERMISSION = 10;

    /**
     * 安装未知来源应用的请求码
     */
    private final int INSTALL_UNKNOWN_APP_RESOURCE = 1;

    private String TAG = SettingActivity.class.getSimpleName();
    private LoginService loginService = new LoginService();
    private AppService appService = new AppService();
    private UserInfo currentUser;
    /**
     * Image cache size in bytes, read in initData and replaced by setCacheView; the clean-cache
     * row only offers clearing while it is above zero.
     */
    private long fileSize;
    /**
     * Installed version with a "v" prefix, e.g. "v2.1"; it stays null if the package lookup fails,
     * and checkApkUpdate sends it to the server in this form.
     */
    private String versionName;
    /**
     * True from the start of an update request until onSuccess or onError; a tap on the update row
     * in between only shows a toast.
     */
    boolean mIsCheckVersion;
    /**
     * Downloaded package held while the user grants unknown-source installs, so onActivityResult
     * can retry the install with it.
     */
    private File mApkFile;
    /**
     * While true, a second DownloadApk call is refused and onRestart skips the outdated-version
     * check.
     */
    private boolean mIsDownloadingApk;

    /**
     * 最新版本信息
     */
    VersionInfo mVersionInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set when the parent's onCreate
        // runs.
        mIsLightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Binding must follow setContentView, because the bound views come from the inflated
        // layout and initData uses them right away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The cached user is used without a null check, so this screen expects a logged-in user.
        currentUser = CacheManager.getUserCache().getCurrentUser();
        tvPartmentname.setText(currentUser.getOrganName());
        tvUesrname.setText(currentUser.getAccount());
        // Unit "0" selects mu; any other value selects hectare.
        if (GlobalVars.getUnit().equals("0")) {
            cbMu.setChecked(true);
            cbHectare.setChecked(false);
        } else {
            cbMu.setChecked(false);
            cbHectare.setChecked(true);
        }
        cbAlarm.setChecked(GlobalVars.getAlarmOnOff());
        try {
            // The "v" prefix turns version "2.1" into "v2.1"; if the lookup throws, the field
            // stays null.
            versionName = "v" + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 显示版本最新消息
        String newestVersion = AppConstant.NEWEST_APPVERSION;
        // Versions are compared number by number, without a "v" prefix. For example, "v1.9"
        // against "V1.10" is negative, so the newest-version label is shown.
        if (!TextUtils.isEmpty(newestVersion)
                && StrUtil.compareVersion(StrUtil.removePrefixIgnoreCase(versionName, "v"),
                        StrUtil.removePrefixIgnoreCase(newestVersion, "v")) <= 0) {
            tvVersion.setVisibility(View.VISIBLE);
            // The label always starts with an uppercase V, e.g. "1.10" is shown as "V1.10", while
            // "V1.10" is left unchanged.
            if (!newestVersion.startsWith("V")) {
                newestVersion = "V" + newestVersion;
            }
            tvVersion.setText(newestVersion);
        } else {
            tvVersion.setVisibility(View.GONE);
        }


        // 显示图片缓存
        fileSize = GlideCacheUtil.getInstance().getCacheSize(this.getApplicationContext());

        // A zero size is shown as "0KB" directly rather than formatted by FormatUtils.
        if (fileSize == 0) {
            tvCache.setText("0KB");
        } else {
            tvCache.setText(FormatUtils.getFormatSize(fileSize));
        }
    }

    /**
     * One ButterKnife handler for every listed row and checkbox; the change-password row is bound
     * separately to startChangePWDActivity.
     */
    @OnClick({R.id.ll_back, R.id.ll_about, R.id.ll_share, R.id.btn_logoff, R.id.ll_saveadvice,
            R.id.ll_mu, R.id.ll_hectare, R.id.cb_mu, R.id.cb_hectare, R.id.cb_alarm, R.id.ll_version_update,
            R.id.ll_cleanCache, R.id.ll_phoneNum})
    public void OnClick(View view) {
        ViewUtil.preventDoubleClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                // The same in_from_left and out_from_right pair is used when the back key closes
                // the screen.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                break;
            case R.id.ll_mu:
            case R.id.cb_mu:
                // Tapping a CheckBox toggles it before this runs, so both boxes are set
                // explicitly; a checked box tapped again becomes checked once more and the pair
                // stays exclusive.
                cbMu.setChecked(true);
                cbHectare.setChecked(false);
                GlobalVars.setUnit("0");
                break;
            case R.id.cb_alarm:
                // Reads the state after the box has already toggled itself, so the stored flag
                // matches what the user sees.
                GlobalVars.setAlarmOnOff(cbAlarm.isChecked());
                break;
            case R.id.ll_hectare:
            case R.id.cb_hectare:
                cbHectare.setChecked(true);
                cbMu.setChecked(false);
                GlobalVars.setUnit("1");
                break;
            case R.id.ll_about:
                startAboutActivity();
                break;
            case R.id.ll_share:
                shareApp();
                break;
            case R.id.btn_logoff:
                // Confirming only starts the permission check; the actual logoff runs once both
                // permissions are held.
                new ConfirmDialog(this,"您要退出登录吗？",new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkAllPermission();
                    }
                },null).show();
                break;
            case R.id.ll_phoneNum:
                // ACTION_DIAL opens the dialer prefilled with the number shown in tvPhoneNum,
                // without placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhoneNum.getText()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_saveadvice:
                startSaveAdviceActivity();
                break;
            case R.id.ll_version_update:
                if (mIsCheckVersion) {
                    ToastUtils.showShort("正在检查版本信息");
                } else {
                    checkApkUpdate();
                }
                break;
            case R.id.ll_cleanCache:
                // Uses the stored size from initData or the last clearing, not a fresh reading.
                if (fileSize > 0) {
                    new ConfirmDialog(this, "您确定要清除缓存吗？", view1 -> CleanCache(), null).show();
                } else {
                    ToastUtils.showShort("没有缓存文件");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检测APK更新
     */
    private void checkApkUpdate() {
        // Offline, no request is sent and mIsCheckVersion stays false, so the row can be tapped
        // again.
        if (NetWorkUtils.isNetWorkConnection(this)) {
            mIsCheckVersion = true;
            HttpManager.getInstance()
                    .getHttpApi()
                    .checkApkUpdate(versionName)
                    .compose(RxSchedulers.io2Main())
                    .subscribe(new BaseApi<VersionInfo>(this) {
                        @Override
                        public void onSuccess(VersionInfo version) {
                            if (!version.isUpdate) {
                                ToastUtils.showShort("当前已是最新版本");
                            } else {
                                // Forced updates skip the dialog: mVersionInfo is kept so
                                // onRestart can test the version later, and the download starts
                                // 2000 ms after the toast.
                                if (version.isForce()) {
                                    // 强制更新
                                    mVersionInfo = version;
                                    ToastUtils.showShort("此版本涉及重要功能变更\n软件将自动更新!");
                                    new Handler().postDelayed(() -> DownloadApk(version), 2000);
                                } else {
                                    // Optional updates are not stored in mVersionInfo, so
                                    // declining one never triggers the outdated-version check in
                                    // onRestart.
                                    new UpdateDialog(SettingActivity.this, version.getVersionNo(), version.getReleaseTime(), version.getUpdateLog(), view -> DownloadApk(version), null).show();

                                }
                            }
                            // Cleared after either branch, even while a forced download is still
                            // waiting on the handler.
                            mIsCheckVersion = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            mIsCheckVersion = false;
                            ToastUtils.showLong(ExceptionHelper.exceptionTips(e));
                        }
                    });
        } else {
            ToastUtils.showLong("当前网络不可用，请检查网络!");
        }
    }

    /**
     * 下载APK
     */
    final void DownloadApk(VersionInfo version) {

        // Tested before the flag is set, so an offline attempt leaves mIsDownloadingApk false and
        // can be retried.
        if (!NetWorkUtils.isNetWorkConnection(SettingActivity.this)) {
            ToastUtils.showLong("当前网络不可用，请检查网络!");
            return;
        }

        if (mIsDownloadingApk) {
            ToastUtils.showShort("正在下载安装包");
            return;
        }

        // Cleared in onDownloadFailed, and in onDownloadSuccess once the package is refused or
        // passed to the installer.
        mIsDownloadingApk = true;

        // Any existing file with the package's name is removed before downloading, so the file
        // checked afterwards comes from this download.
        File apkFile = new File(AppFileUtils.getApkPath(), version.getApkName());
        if (apkFile.exists()) {
            apkFile.delete();
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle("森林防火即报系统")
                .setContentText("开始下载")
                .setWhen(System.currentTimeMillis());

        // Notification id 0 is shared by the start message, every progress update and the final
        // cancel, so each update replaces the previous one.
        notificationManager.notify(0, builder.build());

        final String filepath = AppFileUtils.getApkPath();
        File parent = new File(filepath);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        // Opened with false and setCanclosed(false); it is closed only in onDownloadSuccess or
        // onDownloadFailed.
        ProgressTools.showProgressDialog(SettingActivity.this, "下载中，请稍后...", false);
        ProgressTools.setCanclosed(false);
        // The callbacks do their UI work through runOnUiThread and showLongOnThread, so they are
        // written to run off the main thread.
        appService.DownloadLatestAppFile("3", version, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                ProgressTools.closeProgressDialog(true);
                // Rebuilds the same path as apkFile above, from the apk directory and
                // version.getApkName().
                String filePath = parent.getAbsolutePath() + File.separator + version.getApkName();
                // A package that fails the signature check is not installed; the notification is
                // cleared and the flag reset so another download can start.
                if (!AppUtils.signCheck(SettingActivity.this, filePath)) {
                    ToastUtils.showLongOnThread(SettingActivity.this, "安装包与当前版本签名不一致");
                    notificationManager.cancel(0);
                    mIsDownloadingApk = false;
                    return;
                }
                // jumpInstallApk may only store the file and open the unknown-sources page, so the
                // flag is reset here before the install completes.
                jumpInstallApk(new File(filePath));
                // 下载所有通知均在完成下载后取消
                notificationManager.cancel(0);
                mIsDownloadingApk = false;
            }

            @Override
            public void onDownloading(int progress) {
                // For example, progress 42 gives "正在下载42%", which is shown in both the progress
                // dialog and the notification.
                String tips = "正在下载" + progress + "%";
                builder.setContentText(tips);
                runOnUiThread(() -> {
                    ProgressTools.updateMessage(tips);
                });
                notificationManager.notify(0, builder.build());
            }

            @Override
            public void onDownloadFailed(String msg) {
                ProgressTools.closeProgressDialog(true);
                ToastUtils.showLongOnThread(SettingActivity.this, msg);
                notificationManager.cancel(0);
                mIsDownloadingApk = false;
            }
        });
    }

    /**
     * 跳转到安装界面安装APK
     *
     * @param apkFile 需要安装的APK文件
     */
    public void jumpInstallApk(File apkFile) {
        // A missing file, or a name that does not end in ".apk", returns without any message.
        if (apkFile == null || !apkFile.exists()) {
            return;
        }

        String fileName = apkFile.getName();
        if (!fileName.endsWith(".apk")) {
            return;
        }

        // On Android 8.0+ without install rights, the file is stored in mApkFile and the user goes
        // to this app's unknown-sources page; onActivityResult resumes on RESULT_OK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            this.mApkFile = apkFile;

            //兼容8.0权限问题
            Uri packageURI = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            startActivityForResult(intent, INSTALL_UNKNOWN_APP_RESOURCE);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On Android 7.0+ the installer gets a content URI from the "<package>.fileProvider"
        // authority with read access granted; older versions receive a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the unknown-sources request with RESULT_OK is handled; any other request code or
        // result is ignored.
        if (resultCode == RESULT_OK && requestCode == INSTALL_UNKNOWN_APP_RESOURCE) {
            jumpInstallApk(mApkFile);
        }
    }

    /**
     * 检测所有权限
     */
    @AfterPermissionGranted(REQUEST_LOGOFF_PERMISSION)
    private void checkAllPermission() {
        // EasyPermissions calls this method again once REQUEST_LOGOFF_PERMISSION is fully granted,
        // which is why it takes no arguments.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,

        };

        // Both permissions are needed; if either is missing, the request is made for the whole
        // array again.
        if (hasPermission(permissions)) {
            logOff();
        } else {
            requestPermission(REQUEST_LOGOFF_PERMISSION, permissions);
        }
    }


    private void shareApp() {
        WeiXinShare.shareApp(); // 分享app
    }

    private void startAboutActivity() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.ll_changepassword)
    public void startChangePWDActivity() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    private void CleanCache() {
        ProgressTools.showProgressDialog(this, "正在清除缓存");
        // Clearing the disk cache runs on an io thread, and every callback below runs on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Skips the clearing if the subscriber was disposed before the work started.
                if (e.isDisposed()) {
                    return;
                }
                GlideCacheUtil.getInstance().clearImageDiskCache(SettingActivity.this.getApplicationContext());
                e.onNext("");
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(@NonNull String s) throws Exception {
                                   Toast.makeText(SettingActivity.this, "清除完成", Toast.LENGTH_LONG).show();
                                   // The size is read again after clearing, so the label and
                                   // fileSize show what remains.
                                   setCacheView(GlideCacheUtil.getInstance().getCacheSize(SettingActivity.this.getApplicationContext()));
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // The progress dialog is closed here too, because onComplete is
                                   // not called after an error.
                                   ProgressTools.closeProgressDialog();
                                   Toast.makeText(SettingActivity.this, "清除失败", Toast.LENGTH_LONG).show();
                               }
                           },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                ProgressTools.closeProgressDialog();
                                Toast.makeText(SettingActivity.this, "清除完成", Toast.LENGTH_LONG).show();
                            }
                        }
                );
    }

    private void setCacheView(long fileSize) {
        // Storing the new size keeps the clean-cache row's zero check in step with the label.
        this.fileSize = fileSize;
        String size = FormatUtils.getFormatSize(fileSize);
        tvCache.setText(size);
    }

    private void logOff() {
        exitAccountLogic();

    }

    private void exitAccountLogic() {
        //退出账号时清除缓存在内存中的字典
        AppConstant.DATA_DICTIONARY = null;

        // 退出账号时，清除用户缓存
        CacheManager.getUserCache().clearCurrentUser();

        // 退出账号时应清除掉通知缓存
        DaoManager.getInstance().getDaoSession().getNoticeInfoDao().deleteAll();

        //退出账号时，解除极光推送绑定
        JPushInterface.deleteAlias(this, 1);
        JPushInterface.stopPush(this);
        Intent intent = new Intent(this, LaunchActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, so back from
        // LaunchActivity cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void startSaveAdviceActivity() {
        startActivity(new Intent(this, AdviceActivity.class));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with the same finish and slide animation as the back row.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }

        // Only back is consumed; other keys, such as volume, keep their default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // Runs only for a stored forced update with no download in progress, e.g. on return from
        // the installer or from the unknown-sources page without updating.
        if (mVersionInfo != null && mVersionInfo.isForce() && !mIsDownloadingApk) {
            checkVersionIsOutmoded();
        }
    }

    private void checkVersionIsOutmoded() {
        // Unlike the field, this local name has no "v" prefix, so only the server value needs its
        // prefix removed.
        String versionName = null;
        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String newestVersionStr = null;
        if (mVersionInfo != null) {
            newestVersionStr = mVersionInfo.getVersionNo();
        }

        // Only a strictly smaller version, compared number by number without a "v" prefix, counts
        // as outdated: 1.9 is older than 1.10. Equal versions pass.
        if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(newestVersionStr)
                && StrUtil.compareVersion(versionName, StrUtil.removePrefixIgnoreCase(newestVersionStr, "v")) < 0) {
            // Confirming finishes the screen and then System.exit(0) ends the process, so the
            // outdated app cannot be used from here.
            new CancelDialog(this, "当前版本已过时，需要更新后方可使用", view -> {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                System.exit(0);
            }, null).show();
        }
    }

}
