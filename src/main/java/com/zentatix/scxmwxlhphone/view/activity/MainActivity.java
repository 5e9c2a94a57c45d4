/*
 * Runs the main screen: a map view and a list view of fire hot spots that radio buttons swap, a
 * fire report panel that slides in, and a history bar that searches past points by date range,
 * fire type and district. On creation it binds views, pads the top for the status bar, starts the
 * presenter and its timed hot-info refresh, sets the push alias, checks for an app update and
 * reloads the user's module permissions. The update path runs from the version check to an APK
 * download with a notification and a progress dialog, then a signature check, then install, with a
 * trip to the unknown-sources settings on Android 8 and later. The three history pickers write
 * shared fields (mType, beforeDate and afterDate, newDistrictCode). Each finished pick calls
 * searchHistory, which reaches the presenter only once all three are set. The district pickers
 * fetch child districts on demand and cache them in DistrictMap.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.BuglyHelper;
import com.zentatix.scxmwxlhphone.common.ConfigSettings;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.common.cache.UserCache;
import com.zentatix.scxmwxlhphone.common.listener.OnDownloadListener;
import com.zentatix.scxmwxlhphone.common.newCache.NetBase;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.scxmwxlhphone.entity.VersionInfo;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.presenter.MainPresenter;
import com.zentatix.scxmwxlhphone.presenter.view.MainView;
import com.zentatix.scxmwxlhphone.rx.ExceptionHelper;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.scxmwxlhphone.service.AppService;
import com.zentatix.scxmwxlhphone.service.StatisticsService;
import com.zentatix.scxmwxlhphone.view.adapter.HotFeedbackTypeSelectAdapter;
import com.zentatix.scxmwxlhphone.view.fragment.FireUpFragment;
import com.zentatix.scxmwxlhphone.view.fragment.HotInfoFragment;
import com.zentatix.scxmwxlhphone.view.fragment.ListModeFragment;
import com.zentatix.scxmwxlhphone.view.fragment.MapModeFragment;
import com.zentatix.scxmwxlhphone.view.widght.CalendarPopWindow;
import com.zentatix.scxmwxlhphone.view.widght.OnCalendarPopSelectListener;
import com.zentatix.utils.AppFileUtils;
import com.zentatix.utils.AppUtils;
import com.zentatix.utils.BadgeUtil;
import com.zentatix.utils.DLog;
import com.zentatix.utils.DeviceInfoUtils;
import com.zentatix.utils.GsonUtil;
import com.zentatix.utils.NetWorkUtils;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.ScreenUtils;
import com.zentatix.utils.ToastUtils;
import com.zentatix.utils.Utility;
import com.zentatix.utils.ViewUtil;
import com.zentatix.utils.dialog.CancelDialog;
import com.zentatix.utils.dialog.HotDialog;
import com.zentatix.utils.dialog.UpdateDialog;
import com.esri.core.geometry.Point;
import com.oxandon.calendar.utils.TimeUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Implements MainView so the presenter can push new-hot tips and the "no hot today" state, and
 * OnCalendarPopSelectListener so the calendar popup can hand a chosen date range back through
 * onSelect.
 */
public class MainActivity extends BaseActivity implements MainView, OnCalendarPopSelectListener {
    private static final String TAG = "MainActivity";
    @BindView(R.id.status_bar_height)
    View mStatusBarHeight;
    @BindView(R.id.rg_mode)
    RadioGroup mRGMode;
    @BindView(R.id.tv_history)
    CheckedTextView mTvHistory;
    @BindView(R.id.tv_setting)
    LinearLayout mTvSetting;
    @BindView(R.id.tv_notice)
    LinearLayout mTvNotice;
    @BindView(R.id.ll_fire_up)
    LinearLayout ll_fire_up;
    /**
     * history
     */
    @BindView(R.id.history_time)
    TextView mTvHistory_time;//选择时间
    @BindView(R.id.history_location)
    TextView mTvHistory_location;//选择地点
    @BindView(R.id.history_type)
    TextView mTvHistory_type;//选择火灾类型
    @BindView(R.id.history_close)
    TextView mTvHistory_close; //关闭回看页面
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;//包含整体的顶部浏览



    private HotDialog mHotDialog;
    private MainPresenter mMainPresenter;
    private FragmentManager mFM;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. A second press
     * within 1800 ms of it closes the app.
     */
    private long mFirstTime = 0;
    @BindView(R.id.History_top_view)
    LinearLayout mHistory_top_view;//回看顶部

    /**
     * Set only when the server reports a forced update. onRestart reads it to decide whether the
     * running version must be checked again.
     */
    VersionInfo mVersionInfo;
    /**
     * True from the start of a download until success, a signature mismatch or a failure. While
     * true, onRestart skips the outmoded-version dialog.
     */
    private boolean mIsDownloadingApk;
    /**
     * Holds the downloaded APK while the user is in the unknown-sources settings, so
     * onActivityResult can retry the install with the same file.
     */
    private File mApkFile;
    private PopupWindow mDistrictSelectPop;


    private PopupWindow mTypeSelectPop;//火灾类型选择
    /**
     * "--" means all types and "0" means pending check. Other keys come from data dictionary "3".
     * The value is null until reSetHistory or a type pick sets it.
     */
    private String mType;//火灾类型编号
    private Map<String, String> mFireType;
    private HotFeedbackTypeSelectAdapter mAdapter;

    private CalendarPopWindow mCalendarPopWindow;//火灾时间选择
    /**
     * beforeDate and afterDate stay null until the calendar returns a range. searchHistory refuses
     * to run while either is null.
     */
    private Date beforeDate;
    private Date afterDate; //选择的时间
    /**
     * Request code for the unknown-sources settings screen, matched in onActivityResult.
     */
    private final int INSTALL_UNKNOWN_APP_RESOURCE = 1;
    private final int WRITE_CODE = 11;
    /**
     * Root district of the picker, taken from the current user. When null, selectDistrict reloads
     * it and the matching level name on the next open.
     */
    private String DistrictCode;//行政区划编号
    /**
     * District code actually sent to the history search. reSetHistory sets it to the user's own
     * district, and the picker's Done button overwrites it.
     */
    private String newDistrictCode;//行政区划编号
    /**
     * Inflated picker layout, kept between openings so the wheels keep their loaded contents.
     * Setting it to null makes selectDistrict inflate and fill a new one.
     */
    private View mLocationView;
    /**
     * The left wheel lists the cities of a province root, or the single city of a city root. The
     * right wheel lists the children of the entry chosen on the left.
     */
    private NumberPicker npL;
    private NumberPicker npR;
    private String ProvinceName;
    private String CityName;
    private String CountyName; //选择的行政级别

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        mIsLightStatusBar = true;
        GlobalVars.setmActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mUnbinder = ButterKnife.bind(this);
        // The notch height is converted with dip2px and set as the height of the spacer view, so
        // the layout below starts under the status bar.
        int LiuHaiHeight = ScreenUtils.getLiuHaiHeight(this);
        ViewGroup.LayoutParams statusBarHeightLayoutParams = mStatusBarHeight.getLayoutParams();
        statusBarHeightLayoutParams.height = Utility.dip2px(this, LiuHaiHeight);
        mStatusBarHeight.setLayoutParams(statusBarHeightLayoutParams);

        // The presenter is initialized before the fragments are added. The timed refresh starts
        // after them, because callbacks such as setisNoTodayHot look the fragments up by tag.
        mMainPresenter = new MainPresenter(this);
        mMainPresenter.init();
        initFragment();
        mMainPresenter.timerRefreshHotInfo();
        initPush();
        IWXAPI api = WXAPIFactory.createWXAPI(this.getApplication(), null, false);
        api.registerApp("YOUR_WX_APP_ID");

        // 清除角标
        BadgeUtil.resetBadgeCount(this);
        //自动检查   APP   版本更新
        if (NetWorkUtils.isNetWorkConnection(MainActivity.this)) {//如果网络连接则检查更新
            checkAppVersion();
        } else {//网络未连接则跳过检查更新环节
            try {
                String curVersion = "v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

                String outofdateVersion = CacheManager.getUserCache().getCacheStr("OUTOFDATE_APPVERSION");
                if (outofdateVersion.equals(curVersion)) {//需要强制退出
                    ToastUtils.showLong("当前版本App已过时，请下载更新");
                    finish();
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        reloadUserPermissions();


    }



    /**
     * Fetches the permission list for the given module app id. On success it writes the list into
     * the cached current user, attaching an empty user record first when there is none, and stores
     * the user back so later reads see the new permissions. Errors fall through to BaseApi's
     * default handling.
     */
    private void reloadUserPermissions() {
        // 重载用户权限
        HttpManager.getInstance().getHttpApi().getModuleByUserIdAndAppId("YOUR_MODULE_APP_ID")
                .compose(RxSchedulers.<List<NetBase.permission>>io2Main())
                .subscribe(new BaseApi<List<NetBase.permission>>(this) {
                    @Override
                    public void onSuccess(List<NetBase.permission> data) {
                        UserInfo info = CacheManager.getUserCache().getCurrentUser();
                        if (info.getUser() == null) {
                            info.setUser(new NetBase.user());
                        }
                        info.getUser().setPermissions(data);
                        CacheManager.getUserCache().setCurrentUser(info);
                        DLog.i("hehe", "hehe");
                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground: it logs how many hot points the presenter holds
        // and asks it to reload hot data.
        Log.i("initHotData", "mAllHotInfoList.count = " + mMainPresenter.getmAllHotInfoList().size());
        mMainPresenter.initHotData();
    }


    /**
     * Adds all three fragments once. Map and list share one container, and the fire report panel
     * has its own layout. List and panel start hidden, so map mode shows first. Later changes only
     * hide and show these instances by tag, so each fragment keeps its state.
     */
    private void initFragment() {
        mFM = getSupportFragmentManager();
        FragmentTransaction transaction = mFM.beginTransaction();
        MapModeFragment mapModeFragment = new MapModeFragment();
        transaction.add(R.id.continer, mapModeFragment, MapModeFragment.TAG);
        ListModeFragment listModeFragment = new ListModeFragment();
        transaction.add(R.id.continer, listModeFragment, ListModeFragment.TAG);

        FireUpFragment fireUpFragment = new FireUpFragment();
        transaction.add(R.id.ll_fire_up, fireUpFragment, FireUpFragment.TAG);

        transaction.hide(fireUpFragment)
                .hide(listModeFragment)
                .show(mapModeFragment)
                .commit();
    }


    /**
     * Shows the fire report panel found by tag, using the panel's enter and exit animations.
     */
    public void showFireUpFragment(Point point) {
        FragmentTransaction transaction = mFM.beginTransaction();
        Fragment fragment = mFM.findFragmentByTag(FireUpFragment.TAG);

        transaction.setCustomAnimations(R.anim.anim_fragment_fireup_info_enter, R.anim.anim_fragment_fireup_info_exit);

        transaction
                .show(fragment)
                .commit();
    }

    /**
     * Hides the fire report panel with the same animation pair used when it is shown.
     */
    public void hiddenFireUpFragment() {
        FragmentTransaction transaction = mFM.beginTransaction();
        Fragment fragment = mFM.findFragmentByTag(FireUpFragment.TAG);

        transaction.setCustomAnimations(R.anim.anim_fragment_fireup_info_enter, R.anim.anim_fragment_fireup_info_exit);

        transaction.hide(fragment).commit();
    }


    /**
     * Called for both the button turning on and the one turning off. Only the newly checked button
     * acts, so each tap switches mode once.
     */
    @OnCheckedChanged({R.id.rb_map_mode, R.id.rb_list_mode})
    public void onChangeMode(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && buttonView.getId() == R.id.rb_map_mode) {
            switchModel(true);
        } else if (isChecked && buttonView.getId() == R.id.rb_list_mode) {
            switchModel(false);
        }
    }

    /**
     * Passes the entity to the map fragment to display. It does not change the current mode.
     */
    public void showHotEntity(HotInfoEntity entity) {
        MapModeFragment mapModeFragment = (MapModeFragment) mFM.findFragmentByTag(MapModeFragment.TAG);
        mapModeFragment.showHotEntity(entity);
    }

    /**
     * Checks the matching radio button itself, so a call from code keeps the buttons in step with
     * the visible fragment. The map slides in from the left and the list from the right, and the
     * other fragment is hidden, not removed.
     */
    public void switchModel(boolean isMap) {
        RadioButton rbMapMode = findViewById(R.id.rb_map_mode);
        RadioButton rbListMode = findViewById(R.id.rb_list_mode);
        FragmentTransaction transaction = mFM.beginTransaction();
        Fragment listFragment = mFM.findFragmentByTag(ListModeFragment.TAG);
        Fragment mapFragment = mFM.findFragmentByTag(MapModeFragment.TAG);
        if (isMap) {
            rbMapMode.setChecked(true);
            rbListMode.setChecked(false);

            transaction.setCustomAnimations(R.anim.anim_fragment_mode_left_enter, R.anim.anim_fragment_mode_right_exit);

            transaction
                    .hide(listFragment)
                    .show(mapFragment)
                    .commit();
        } else {
            rbMapMode.setChecked(false);
            rbListMode.setChecked(true);

            transaction.setCustomAnimations(R.anim.anim_fragment_mode_right_enter, R.anim.anim_fragment_mode_left_exit);

            transaction
                    .hide(mapFragment)
                    .show(listFragment)
                    .commit();
        }
    }


    /**
     * preventDoubleClick guards the button so a fast double tap does not open two settings
     * screens. The screen opens with a slide from the right.
     */
    @OnClick(R.id.tv_setting)
    public void setting() {
        ViewUtil.preventDoubleClick(findViewById(R.id.tv_setting));
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    /**
     * Same double-tap guard and slide transition as settings, opening the notice screen.
     */
    @OnClick(R.id.tv_notice)
    public void notice() {
        ViewUtil.preventDoubleClick(findViewById(R.id.tv_notice));
        Intent intent = new Intent(this, NoticeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    /**
     * Back first closes the map fragment's daily panel if it is open and consumes the key.
     * Otherwise it works as a two-press exit: presses at 10000 and 11000 ms end the process, while
     * presses at 10000 and 12000 ms only show the toast again and restart the window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Fragment mapModeFg = mFM.findFragmentByTag(MapModeFragment.TAG);
                if (mapModeFg instanceof MapModeFragment) {
                    if (((MapModeFragment) mapModeFg).closeDailyFGIfShow()) {
                        return true;
                    }
                }
                long secondTime = System.currentTimeMillis();
                if (secondTime - mFirstTime > 1800) {
                    ToastUtils.showShort(R.string.message_exit);
                    mFirstTime = secondTime;
                    return true;
                } else {
                    finish();
                    System.exit(0);
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing when no user is cached. Otherwise it resumes push and sets the account as the
     * push alias, then gives the same account to Bugly as the user id. When the alias callback
     * returns code 6002 or 6014, the whole method runs again.
     */
    private void initPush() {
        UserInfo info = CacheManager.getUserCache().getCurrentUser();
        if (info == null) return;

        JPushInterface.resumePush(this);

        //设置别名
        JPushInterface.setAlias(this, info.getAccount(), new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                DLog.e("设置别名：" + code + alias);
                // 若设置失败，循环设置
                if (code == 6002 || code == 6014) {
                    initPush();
                }
            }
        });

        //bugly统计用户
        BuglyHelper.setUserId(info.getAccount());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 检查 APP 版本更新
     */
    @SuppressLint("CheckResult")
    private void checkAppVersion() {
        try {
            String curVersion = "v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            HttpManager.getInstance().getHttpApi().checkApkUpdate(curVersion)
                    .compose(RxSchedulers.<VersionInfo>io2Main())
                    .subscribe(new BaseApi<VersionInfo>(this) {
                        @Override
                        public void onSuccess(VersionInfo info) {
                            if (info.isUpdate) { /* 用户需要更新 */
                                AppConstant.NEWEST_APPVERSION = info.getVersionNo();
                                if (info.isForce()) {
                                    /* 强制更新情况下 */
                                    mVersionInfo = info;
                                    ToastUtils.showShort("此版本涉及重要功能变更\n软件将自动更新");
                                    CacheManager.getUserCache().putCache("OUTOFDATE_APPVERSION", curVersion);
                                    new Handler().postDelayed(() -> DownloadApk(info), 2000);

                                } else {
                                    /* 用户忽略此版本 */
                                    if (CacheManager.getUserCache().getCacheStr("IGNORE_APPVERSION").equals(info.getVersionNo())) {
                                        return;
                                    }
                                    UpdateDialog dialog = new UpdateDialog(MainActivity.this,
                                            info.getVersionNo(),
                                            info.getReleaseTime(),
                                            info.getUpdateLog(),
                                            v -> DownloadApk(info),
                                            v -> {
                                            });
                                    dialog.show();
                                }
                            }
                        }
                    });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * appService carries out the APK download. DistrictMap caches child districts per parent code,
     * each as a code-to-name map in the order the server returned.
     */
    AppService appService = new AppService();
    Map<String, Map<String, String>> DistrictMap = new HashMap<>();

    /**
     * 发现新版本，主要是下载APP安装包 并 弹出进度条
     */
    @AfterPermissionGranted(WRITE_CODE)
    final void DownloadApk(VersionInfo info) {
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermission(WRITE_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }

        //删除已存在的同名APK文件
        String apkName = info.getApkName();
        File upgradeFile = new File(AppFileUtils.getApkPath(), apkName);
        if (upgradeFile.exists()) {
            upgradeFile.delete();
        }


        /* 开启通知栏显示*/
        NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle("森林防火即报系统")
                .setContentText("开始下载")
                .setWhen(System.currentTimeMillis());
        systemService.notify(0, builder.build());
        //path就是下载的目录
        String path = AppFileUtils.getApkPath();

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        ProgressTools.showProgressDialog(this, "下载中，请稍后...", false);
        mIsDownloadingApk = true;
        ProgressTools.setCanclosed(false);
        appService.DownloadLatestAppFile("3", info, new OnDownloadListener() {

            @Override
            public void onDownloadSuccess() {
                ProgressTools.closeProgressDialog(true);
                // Rebuilds the path from the download folder and the APK name, which is the same
                // file deleted before the download.
                String apkPath = file.getAbsolutePath() + "/" + info.getApkName();


                // The new package must have the installed app's signature. On a mismatch the flow
                // stops with a toast, cancels the notification and clears the flag, without
                // installing.
                if (!AppUtils.signCheck(MainActivity.this, apkPath)) {
                    ToastUtils.showLongOnThread(MainActivity.this, "安装包与当前版本签名不一致");
                    systemService.cancel(0);
                    mIsDownloadingApk = false;

                    return;
                }

                jumpInstallApk(new File(apkPath));
                systemService.cancel(0);
                mIsDownloadingApk = false;


            }

            @Override
            public void onDownloading(int progress) {
                String message = "正在下载" + progress + "%";
                builder.setContentText(message);
                runOnUiThread(() -> {
                    //进度条回调函数
                    ProgressTools.updateMessage(message);

                });
                // 显示通知
                systemService.notify(0, builder.build());
            }

            @Override
            public void onDownloadFailed(String reason) {

                /*
                 *Cancel AlertDialog
                 */
                ProgressTools.closeProgressDialog(true);
                ToastUtils.showLongOnThread(MainActivity.this, reason);
                /*
                 *Cancel Notification
                 */
                systemService.cancel(0);

                mIsDownloadingApk = false;
            }
        });
    }


    /*
     * Install the application's installation package
     * 安装程序安装包
     */
    public void jumpInstallApk(File file) {

        if (file == null || !file.exists()) {
            return;
        }
        if (!file.getName().endsWith(".apk")) {
            return;
        }
        //防止API 26 以上的手机直接拒绝直接安装
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                mApkFile = file;
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, INSTALL_UNKNOWN_APP_RESOURCE);
                return;
            }
        }

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0 及以上通过 FileProvider 提供文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Hides the hot info panel inside the map fragment's child manager, only when it is visible.
     * Every history bar action calls this so the panel does not cover the pickers.
     */
    private void hideHotInfoFg() {
        Fragment mapModeFg = mFM.findFragmentByTag(MapModeFragment.TAG);
        Fragment hiFG = mapModeFg.getChildFragmentManager().findFragmentByTag(HotInfoFragment.TAG);

        FragmentTransaction transaction = mapModeFg.getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_fragment_hot_info_enter, R.anim.anim_fragment_hot_info_exit);
        if (hiFG.isVisible()) {
            transaction.hide(hiFG).commit();
        }
    }

    /**
     * Only RESULT_OK results are handled. The unknown-sources return retries the install with the
     * saved file. The feedback code is passed to the hot info fragment nested in the map fragment,
     * and 1001 is passed to the list fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INSTALL_UNKNOWN_APP_RESOURCE:
                    //当前APP安装权限 回调
                    jumpInstallApk(mApkFile);
                    break;
                case HotInfoFragment.ACTIVITY_FEEDBACK_CODE:
                    //反馈
                    Fragment afg = mFM.findFragmentByTag(MapModeFragment.TAG).getChildFragmentManager()
                            .findFragmentByTag(HotInfoFragment.TAG);
                    afg.onActivityResult(requestCode, resultCode, data);
                    break;
                case 1001:
                    Fragment fg = mFM.findFragmentByTag(ListModeFragment.TAG);
                    fg.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }

    }

    /**
     * Runs only while a forced update is known and no download is running, for example after the
     * user leaves the installer without installing.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (mVersionInfo != null && mVersionInfo.isForce() && !mIsDownloadingApk) {
            checkVersionIsOutmoded();
        }
    }

    /**
     * 检查当前版本是否已经过时（强制更新模式下需要此）
     */
    private void checkVersionIsOutmoded() {
        String curVersion = null;
        try {
            curVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String lastVersion = null;
        if (mVersionInfo != null) {
            lastVersion = mVersionInfo.getVersionNo();
        }
        // Compared number by number without a "v" prefix: 1.9 is older than 1.10.
        if (!TextUtils.isEmpty(curVersion) && !TextUtils.isEmpty(lastVersion)
                && StrUtil.compareVersion(curVersion, StrUtil.removePrefixIgnoreCase(lastVersion, "v")) < 0) {

            new CancelDialog(MainActivity.this, "当前版本已过时，需要更新后方可使用",
                    v -> {
                        finish();
                        System.exit(0);
                    }, null)
                    .show();
        }
    }

    /**
     * Does nothing while finishing. If a tip dialog is already showing, only its text is replaced
     * and no second alarm plays. The alarm plays only when the global alarm switch is on. The last
     * argument is true when the list fragment is missing or hidden.
     */
    @Override
    public void showNewHotTips(String message) {
        if (isFinishing()) {
            return;
        }

        if (mHotDialog != null && mHotDialog.isShowing()) {
            mHotDialog.setMessage(message);
            return;
        }
        if (GlobalVars.getAlarmOnOff()) AppUtils.newHotTips(this);

        mHotDialog = HotDialog.show(
                this,
                message,
                true,
                mFM.findFragmentByTag(ListModeFragment.TAG) == null || !mFM.findFragmentByTag(ListModeFragment.TAG).isVisible());
    }

    /**
     * Dropping the reference makes the next tip create a new dialog instead of updating the
     * cancelled one.
     */
    @Override
    public void cancelHotTips() {
        if (mHotDialog != null) {
            mHotDialog.cancel();
            mHotDialog = null;
        }
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showTips(String message) {

    }

    /**
     * Does nothing when the map fragment is not found by tag.
     */
    @Override
    public void setisNoTodayHot(Boolean isNoTodayHot) {
        MapModeFragment mapModeFragment = (MapModeFragment) mFM.findFragmentByTag(MapModeFragment.TAG);
        if (mapModeFragment != null) {
            mapModeFragment.setNoTodayHotVis(isNoTodayHot);
        }
    }

    /**
     * Checks the history button, shows the bar and resets the three picks to the user's defaults.
     * No search runs until a picker finishes.
     */
    @OnClick(R.id.tv_history)
    public void showHistoryTopView() {
        mTvHistory.setChecked(true);
        mHistory_top_view.setVisibility(View.VISIBLE);
        reSetHistory();
        hideHotInfoFg();
    }

    /**
     * Clears the history flag in ConfigSettings and asks the presenter for the current hot points
     * again, leaving history mode.
     */
    @OnClick(R.id.history_close)
    public void closeHistory() {
        mHistory_top_view.setVisibility(View.GONE);
        mTvHistory.setChecked(false);
        ConfigSettings.setIsHistory(false);
        mMainPresenter.getHotPointFromService();
        hideHotInfoFg();
    }

    /**
     * Resets the type to "--" with the label "全部". The location goes to the user's own district
     * code and name. DistrictCode and mLocationView are cleared so the district picker is rebuilt
     * from the user, and the calendar popup is dropped so no old range carries over.
     */
    public void reSetHistory() {
        mType = "--";//火灾类型
        mTvHistory_type.setText("全部");
        mTvHistory_type.setTextColor(Color.rgb(2, 125, 239));//重置type选择

        DistrictCode = null;
        newDistrictCode = null;
        CountyName = null;
        CityName = null;
        ProvinceName = null;
        mLocationView = null;
        newDistrictCode = CacheManager.getUserCache().getCurrentUser().getDistrictCode();
        mTvHistory_location.setText(CacheManager.getUserCache().getCurrentUser().getDistrictName());
        mTvHistory_location.setTextColor(Color.rgb(2, 125, 239));//重置Location选择

        //重置时间选择
        beforeDate = null;
        afterDate = null;
        if (mCalendarPopWindow != null) {
            if (mCalendarPopWindow.isShowing()) {
                mCalendarPopWindow.dismiss();
            }
            mCalendarPopWindow = null;
        }
        mTvHistory_time.setText("时间");
        mTvHistory_time.setTextColor(Color.rgb(0, 0, 0));
    }


    /**
     * Opens the type grid and hides the hot info panel.
     */
    @OnClick(R.id.history_type)
    public void showHistory_Type() {
        showFeedFireType();
        hideHotInfoFg();
    }

    /**
     * Opens the district picker, which returns at once for a county-level user, and hides the hot
     * info panel.
     */
    @OnClick(R.id.history_location)
    public void showHistory_Location() {
        selectDistrict();
        hideHotInfoFg();
    }

    /**
     * Opens the calendar popup anchored on the main view and hides the hot info panel.
     */
    @OnClick(R.id.history_time)
    public void showHistory_time() {
        showHistoryTime(findViewById(R.id.mainview));
        hideHotInfoFg();
    }

    /**
     * Checks district, then date range, then type, and the first missing one gets a toast and
     * stops the search. After reSetHistory the district and type are set but the dates are null,
     * so picking a type or place first only asks for a time. Dates are sent as yyyy-MM-dd.
     */
    public void searchHistory() {
        if (TextUtils.isEmpty(newDistrictCode)) {
            Toast.makeText(this, "请选择搜索区域", Toast.LENGTH_SHORT).show();
            return;
        }

        if (beforeDate == null || afterDate == null) {
            Toast.makeText(this, "请选择搜索时间", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(mType)) {
            Toast.makeText(this, "请选择搜索火灾类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // Type "--" (全部) is sent as an empty string; "0" (待核查) is sent as it is.
        String fireType = mType.equals("--") ? "" : mType;
        mMainPresenter.getHistoryHotPointFromService(
                TimeUtil.dateText(beforeDate.getTime(), "yyyy-MM-dd"),
                TimeUtil.dateText(afterDate.getTime(), "yyyy-MM-dd"),
                fireType, newDistrictCode);

    }


    /**
     * Builds the type map again on each open: "--" for all, "0" for pending check, then the
     * dictionary "3" entries. LinkedHashMap keeps this order, which is the order of the grid. Any
     * popup already showing is dismissed first.
     */
    private void showFeedFireType() {
        if (mTypeSelectPop != null && mTypeSelectPop.isShowing()) {
            mTypeSelectPop.dismiss();
        }
        mFireType = new LinkedHashMap<>();
        mFireType.put("--", "全部");
        mFireType.put("0", "待核查");
        mFireType.putAll(AppConstant.DATA_DICTIONARY.get("3"));


        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_fire_type_reason, null);
        GridView gvReason = contentView.findViewById(R.id.gridview);
        mAdapter = new HotFeedbackTypeSelectAdapter(this);
        gvReason.setAdapter(mAdapter);
        // The clicked label is mapped back to its key through the first entry with an equal value,
        // so a repeated label gets the earlier key. The search runs at once with the new type.
        gvReason.setOnItemClickListener((parent, view, position, id) -> {
            mTvHistory_type.setText(mAdapter.getItem(position));
            mTypeSelectPop.dismiss();
            mTvHistory_type.setTextColor(Color.rgb(2, 125, 239));
            for (Map.Entry<String, String> entry : mFireType.entrySet()) {
                if (entry.getValue().equals(mAdapter.getItem(position))) {
                    mType = entry.getKey();
                    break;
                }
            }
            searchHistory();
        });
        ArrayList<String> data = new ArrayList<>(mFireType.values());
        mAdapter.setData(data);
        // Marks the grid item whose label matches the current type text, so the picker opens on
        // the existing choice.
        if (!mTvHistory_type.getText().equals("")) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).equals(mTvHistory_type.getText())) {
                    mAdapter.setSelectItem(i);
                    break;
                }
            }
        }

        // A full-width popup at the bottom of the screen that is dismissed by a touch outside it.
        mTypeSelectPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTypeSelectPop.setOnDismissListener(() -> {
            mTypeSelectPop.dismiss();
        });
        mTypeSelectPop.setOutsideTouchable(true);
        mTypeSelectPop.setBackgroundDrawable(new ColorDrawable());
        mTypeSelectPop.setAnimationStyle(R.style.popwin_anim_style);
        mTypeSelectPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

    }


    /**
     * Creates the calendar popup on first use and reuses it after that. reSetHistory drops it, so
     * a reset opens a fresh one. When a range exists, the popup opens with that range preselected.
     */
    public void showHistoryTime(View view) {
        if (mCalendarPopWindow == null) {
            mCalendarPopWindow = new CalendarPopWindow(this, this);
            mCalendarPopWindow.setAnimationStyle(R.style.popwin_anim_style);
            mCalendarPopWindow.setOnDismissListener(() -> {
                mCalendarPopWindow.dismiss();
            });
            // 设置外部可点击
            mCalendarPopWindow.setOutsideTouchable(true);


        }

        if (beforeDate != null && afterDate != null) {
            mCalendarPopWindow.onShow(view, beforeDate, afterDate);
        } else {
            mCalendarPopWindow.onShow(view);
        }


    }

    /**
     * Stores the range and labels it as "MM.dd-MM.dd", for example 03.01-03.15, then runs the
     * search.
     */
    @Override
    public void onSelect(@NonNull Date beforeDate, @NonNull Date afterDate) {
        this.beforeDate = beforeDate;
        this.afterDate = afterDate;

        mTvHistory_time.setText(TimeUtil.dateText(beforeDate.getTime(), "MM.dd") + "-" + TimeUtil.dateText(afterDate.getTime(), "MM.dd"));
        mTvHistory_time.setTextColor(Color.rgb(2, 125, 239));


        searchHistory();
    }

    /**
     * Spinner inside the district picker. It is shown during a fetch of child districts and hidden
     * 500 ms after the reply or error.
     */
    ProgressBar disProgress;

    /**
     * The level is read from the end of the code: a code ending in "0000" counts as province, one
     * ending in "00" as city, anything else as county. For example "510000" is province, "510100"
     * city, and "510104" and "500101" county. County level returns with no picker.
     */
    private void selectDistrict() {
        // On the first open after a reset, the root code comes from the user, and the user's
        // district name goes into the level field that the code's ending picks.
        if (TextUtils.isEmpty(DistrictCode)) {
            DistrictCode = CacheManager.getUserCache().getCurrentUser().getDistrictCode();
            if (DistrictCode.endsWith("0000")) {
                ProvinceName = CacheManager.getUserCache().getCurrentUser().getDistrictName();
            } else if (DistrictCode.endsWith("00")) {
                CityName = CacheManager.getUserCache().getCurrentUser().getDistrictName();
            } else {
                CountyName = CacheManager.getUserCache().getCurrentUser().getDistrictName();
            }
        }
        if (!DistrictCode.endsWith("00")) {
            // 选择乡镇无需选择行政
            return;
        }
        // Ignores a second open while the picker is showing.
        if (mDistrictSelectPop != null && mDistrictSelectPop.isShowing()) {
            return;
        }

        // Filled only when the view is new. A province root fetches its cities into the left
        // wheel. A city root puts its one city name on the left and fetches that city's children
        // into the right wheel.
        if (mLocationView == null) {
            mLocationView = LayoutInflater.from(this).inflate(R.layout.pop_district, null);
            npL = mLocationView.findViewById(R.id.nump_left);
            npR = mLocationView.findViewById(R.id.nump_right);
            if (DistrictCode.endsWith("0000")) {
                getDataDistrictWithCode(DistrictCode, CacheManager.getUserCache().getCurrentUser().getDistrictName(), true);
            } else if (DistrictCode.endsWith("00")) {
                String[] strings;
                strings = new String[]{CityName};
                npL.setMinValue(0);
                npL.setMaxValue(strings.length - 1);
                npL.setDisplayedValues(strings);

                getDataDistrictWithCode(DistrictCode, CacheManager.getUserCache().getCurrentUser().getDistrictName(), false);
            }

        }

        // The Cancel and Done listeners are attached on every open. They read the wheels and
        // DistrictMap at click time.
        TextView tvCancle = mLocationView.findViewById(R.id.tv_cancle);
        TextView tvDone = mLocationView.findViewById(R.id.tv_done);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDistrictSelectPop != null && mDistrictSelectPop.isShowing()) {
                    mDistrictSelectPop.dismiss();
                }
            }
        });

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDistrictSelectPop != null && mDistrictSelectPop.isShowing()) {
                    mDistrictSelectPop.dismiss();
                }
                // strCity starts as the root. For a province root, the left label is mapped back
                // to a city code, except the province title entry, which keeps the province code.
                // The right label is then looked up among strCity's children. A province or city
                // title means the whole strCity area. For example, picking city 510100 and then
                // child 510104 sends 510104. If a wheel has no values or the needed map is not
                // cached, the method returns with nothing changed.
                String strCity = DistrictCode; // 初始为村庄的行政区划编号并做初始筛选
                String[] displayedValuesleft = npL.getDisplayedValues();
                if (displayedValuesleft == null)
                    return;
                String valueleft = displayedValuesleft[npL.getValue()];

                if (DistrictCode.endsWith("0000")) {
                    if (!DistrictMap.containsKey(DistrictCode)) {
                        return;
                    }
                    Map<String, String> map = DistrictMap.get(DistrictCode);
                    strCity = getmapKeyWithValue(map, valueleft);
                    if (valueleft.equals(UserCache.sheng_title())) {
                        strCity = DistrictCode;
                    }
                }
                CityName = valueleft;
                String[] displayedValuesright = npR.getDisplayedValues();
                if (displayedValuesright == null) {
                    return;
                }
                String valueright = displayedValuesright[npR.getValue()];
                if (!DistrictMap.containsKey(strCity)) {
                    return;
                }

                Map<String, String> map = DistrictMap.get(strCity);
                CountyName = valueright;
                newDistrictCode = getmapKeyWithValue(map, valueright);     // 此位置对应的行政区划编号
                if (valueright.equals(UserCache.sheng_title()) || valueright.equals(UserCache.shi_title())) {
                    newDistrictCode = strCity;
                }
                // The label follows the pick: the province title shows the user's district name,
                // the city title shows the city name, and any other pick shows its own name.
                if (valueright.equals(UserCache.sheng_title())) {
                    CountyName = CacheManager.getUserCache().getCurrentUser().getDistrictName();
                } else if (CountyName.equals(UserCache.shi_title())) {
                    CountyName = CityName;
                }

                mTvHistory_location.setText(CountyName);
                mTvHistory_location.setTextColor(Color.rgb(2, 125, 239));
                searchHistory();

            }
        });
        disProgress = mLocationView.findViewById(R.id.districtProgress);
        npL.setWrapSelectorWheel(false);
        npR.setWrapSelectorWheel(false);

        // For a province root, a new left pick is mapped to its city code, and the root is used
        // when none matches, as for the title entry. The right wheel then reloads with that area's
        // children. For a city root the right wheel reloads from the root.
        npL.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                String[] displayedValues = picker.getDisplayedValues();
                String name = displayedValues[newVal];
                if (DistrictCode.endsWith("0000")) {
                    Map<String, String> map = DistrictMap.get(DistrictCode);
                    String code = getmapKeyWithValue(map, name);
                    if (TextUtils.isEmpty(code)) {
                        code = DistrictCode;
                    }
                    getDataDistrictWithCode(code, name, false);// 根据当前选中的值，获取对应的子级，并更新下拉列表
                } else {
                    getDataDistrictWithCode(DistrictCode, name, false);// 根据当前选中的值，获取对应的子级，并更新下拉列表
                }
            }
        });

        // A new popup is made on each open around the kept view, with a translucent background. A
        // touch outside dismisses it.
        mDistrictSelectPop = new PopupWindow(mLocationView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDistrictSelectPop.setOnDismissListener(() -> {
            mDistrictSelectPop.dismiss();
        });
        // 设置外部可点击
        mDistrictSelectPop.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.argb(33, 255, 255, 255));
        mDistrictSelectPop.setBackgroundDrawable(dw);
        mDistrictSelectPop.setAnimationStyle(R.style.popwin_anim_style);
        mDistrictSelectPop.showAtLocation(mLocationView, Gravity.BOTTOM, 0, 0);

    }


    /**
     * Builds a wheel from the cached children of strCode. The list starts with a title entry keyed
     * by strCode itself, the province title on the left and the city title on the right, so that
     * picking it means the whole area. When Name is the province title, the list is cut down to
     * that one entry.
     */
    final void getDataDistrictWithCodeLocal(String strCode, String Name, boolean bLeft) {
        Map<String, String> mapdic = new LinkedHashMap<>();
        if (bLeft) {
            mapdic.put(strCode, UserCache.sheng_title());
        } else {
            mapdic.put(strCode, UserCache.shi_title());
        }

        mapdic.putAll(DistrictMap.get(strCode));
        if (Name.equals(UserCache.sheng_title())) {
            mapdic.clear();
            mapdic.put(strCode, UserCache.sheng_title());
        }
        String[] strings = getmapValues(mapdic, bLeft);
        NumberPicker np;
        if (bLeft) {
            np = npL;
        } else {
            np = npR;
        }
        if (np == null)
            return;
        // NumberPicker needs its displayed array to cover the value range. A growing list sets the
        // array before raising the max, and a shrinking one lowers the max first. For example,
        // going from 5 items to 8 sets the array first, while going from 5 to 3 sets the max to 2
        // first.
        if (strings.length > np.getMaxValue()) {
            np.setDisplayedValues(strings);
            np.setMinValue(0);
            np.setMaxValue(strings.length - 1);

        } else {
            np.setMinValue(0);
            np.setMaxValue(strings.length - 1);
            np.setDisplayedValues(strings);
        }
        // After filling the left wheel, the right wheel loads for the first left entry. That entry
        // is the province title keyed by strCode, so the right wheel starts with only that title,
        // matching the left.
        if (bLeft) {
            if (!Name.equals(UserCache.sheng_title())) {
                getDataDistrictWithCode(getmapKeyWithValue(mapdic, strings[0]), strings[0], false);// 根据当前选中的值，获取对应的子级，并更新下拉列表
            }
        }

    }

    /**
     * Linear search that returns the first key whose value equals strValue, or "" when none does.
     * The left-wheel handler treats "" as not found and falls back to the root.
     */
    private String getmapKeyWithValue(Map<String, String> map, String strValue) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value.equals(strValue)) {
                return key;
            }
        }
        return "";
    }

    /**
     * Copies the values in the map's iteration order, so the wheel shows entries in insertion
     * order.
     */
    private String[] getmapValues(Map<String, String> map, boolean bLeft) {
        String[] strings = new String[map.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            strings[i] = value;
            i++;
        }
        return strings;
    }

    /**
     * Codes already cached and the two title names go straight to the local builder. Any other
     * code fetches its children with the user's token and the device id, caches them under strCode
     * if still absent, hides the spinner after 500 ms and fills the wheel. On error a toast shows
     * the reason and the wheel stays as it was.
     */
    private void getDataDistrictWithCode(final String strCode, final String name, final boolean bLeft) {
        if (DistrictMap.containsKey(strCode) ||
                name.equals(UserCache.sheng_title()) ||
                name.equals(UserCache.shi_title())
        ) {
            getDataDistrictWithCodeLocal(strCode, name, bLeft);
            return;
        }
        String token = CacheManager.getUserCache().getCurrentUser().getToken();
        String CId = DeviceInfoUtils.getDeviceID();
        StatisticsService statistics = new StatisticsService();
        if (disProgress != null) {
            disProgress.setVisibility(View.VISIBLE);
        }
        statistics.toSubscribe(statistics.GetDataDistrict(token, CId, strCode), new DisposableObserver<String>() {

            @Override
            public void onNext(String districtJson) {
                Map<String, String> map = GsonUtil.GsonToMaps(districtJson);
                map.putAll(GsonUtil.GsonToMaps(districtJson)); //获取当前code对应子级的行政区划信息，包括乡镇
                if (!DistrictMap.containsKey(strCode)) {
                    DistrictMap.put(strCode, map);
                }
                if (disProgress != null) {
                    disProgress.postDelayed(() -> disProgress.setVisibility(View.GONE), 500);
                }
                getDataDistrictWithCodeLocal(strCode, name, bLeft);
            }


            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("获取子级行政区划失败\n" + ExceptionHelper.exceptionTips(e));
                if (disProgress != null) {
                    disProgress.postDelayed(() -> disProgress.setVisibility(View.GONE), 500);
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
