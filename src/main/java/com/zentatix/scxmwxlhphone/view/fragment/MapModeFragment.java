/*
 * Runs the map screen: it binds the views, creates a MapModePresenter, loads the map through
 * MapHelper, starts location updates, and adds two hidden child fragments that take turns in the
 * ll_hot_info container. Map taps, long presses, filter changes and measuring go to the presenter,
 * and some buttons open other activities. mFireType holds the filter state that the filter popup
 * edits and passes to the presenter as a whole list. mCurPositionPoint comes from location
 * callbacks and is used by the current-position and fire-up buttons. The show and hide methods for
 * the two panels pair their mapAnima calls so the map centre shifts one way and then back.
 */
package com.zentatix.scxmwxlhphone.view.fragment;

import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.arcgisEx.MyMapView;
import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.scxmwxlhphone.common.MapHelper;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.common.newCache.NetBase;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.gps.LocationManager;
import com.zentatix.scxmwxlhphone.gps.LocationManagerImpl;
import com.zentatix.scxmwxlhphone.presenter.MapModePresenter;
import com.zentatix.scxmwxlhphone.presenter.view.MapModeView;
import com.zentatix.scxmwxlhphone.view.activity.ApplyWarnActivity;
import com.zentatix.scxmwxlhphone.view.activity.FireUpActivity;
import com.zentatix.scxmwxlhphone.view.activity.StatisticsActivity;
import com.zentatix.scxmwxlhphone.view.widght.ScaleView;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.ToastUtils;
import com.zentatix.utils.ViewUtil;
import com.esri.android.map.Callout;
import com.esri.android.map.Layer;
import com.esri.android.map.event.OnLongPressListener;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.event.OnZoomListener;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图模式fragment
 */
public class MapModeFragment extends BaseFragment implements MapModeView {
    public static final String TAG = "MapModeFragment";
    @BindView(R.id.mapview)
    MyMapView mMapView;//地图
    @BindView(R.id.tv_fire_up)
    CheckedTextView mTvFireUp;//start fire up action
    @BindView(R.id.map_main)
    RelativeLayout mRlMapMain;
    @BindView(R.id.scaleview)
    ScaleView mScaleView;//地图比例尺视图
    @BindView(R.id.tv_scale)
    TextView mTvScale;//显示比例尺信息
    @BindView(R.id.sw_fxdj)
    Switch sw_fxdj;//网格风险等级
    @BindView(R.id.tv_filter)
    CheckedTextView mTvFilter;//热点事件筛选
    @BindView(R.id.tv_apply_warning)
    CheckedTextView tv_apply_warning;//申请预警
    @BindView(R.id.tv_daily_paper)
    CheckedTextView mTvDailyPaper;//展示日报
    @BindView(R.id.ll_hot_info)
    LinearLayout mLlHotInfoContainer;//热点信息展示视图
    @BindView(R.id.tv_legand)
    TextView mTvLegand;
    @BindView(R.id.rl_legand)
    RelativeLayout mRlLegand;//图例布局
    @BindView(R.id.ll_legand)
    LinearLayout mLlLegand;//图例内容布局
    @BindView(R.id.ll_left_bottom)
    LinearLayout mLlLeftBottom;//左下角布局
    @BindView(R.id.tv_measure_distance)
    CheckedTextView mTvMeasureDistance;//测距
    @BindView(R.id.tv_measure_delete)
    CheckedTextView mTvMeasureDelete;//清除测量结果
    @BindView(R.id.tv_statistics)
    CheckedTextView mTvStatistics;//热点事件统计入口
    @BindView(R.id.noTodayHot)
    LinearLayout mllNoTodayHot;//今日无热点显示
    @BindView(R.id.sw_dzkd)
    Switch sw_dzkd;//电子科大图层开关
    @BindView(R.id.ll_fire)
    LinearLayout mll_fire;


    /**
     * A new popup is built on each showPopFilter call, and this field is overwritten each time.
     */
    private PopupWindow mPopupWindow;//选择热点类型popwindow


    private MapModePresenter mPresenter;
    /**
     * Horizontal pixels per centimetre of screen, set in initMap as xdpi / 2.54; for example, 254
     * dpi gives 100.
     */
    private float pixelsPerCM;
    /**
     * getScale writes this as a side effect, and the status and zoom listeners read it right
     * afterwards to size the scale bar, so it is only valid just after a getScale call.
     */
    private float scaleLength;
    private boolean mIsMeasureMode;//是否是测量模式
    /**
     * The active hot-point filter keys. It is seeded with all four in onViewCreated, and
     * showPopFilter treats a size of 4 as all selected. The row handlers add a key only when it is
     * absent, so duplicates never form.
     */
    private List<String> mFireType = new ArrayList<>();
    /**
     * Stays null until the first location callback. It is kept in the location's coordinates and
     * converted with Point432623857 before any map use.
     */
    private Point mCurPositionPoint;//自定义点火时 当前点的坐标
    private PosUpdate mPosUpdate = new PosUpdate();//定位监听，销毁时移除
    private Handler mHandler = new Handler();//延时任务，销毁时移除
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_mode, container, false);
    }

    /**
     * isShow is a boxed Boolean that gets unboxed, so null must not be passed.
     */
    public void setNoTodayHotVis(Boolean isShow) {
        mllNoTodayHot.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because initMap and the listeners below use the bound view fields.
        mUnbinder = ButterKnife.bind(this, view);
        // getLayoutTransition and the CHANGING type exist only from API 16. This also assumes the
        // map_main layout declares a LayoutTransition, because without one the call returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ((ViewGroup) view.findViewById(R.id.map_main)).getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        }
        // The presenter must exist before initMap starts location, because PosUpdate forwards each
        // fix to mPresenter.
        mPresenter = new MapModePresenter(this);
        initMap();
        mPresenter.init();
        // Seeds the filter with all four keys, so the first popup opens with every box and "all"
        // checked.
        mFireType.add("HOT_FILTER_FOREST");
        mFireType.add("HOT_FILTER_PRAIRIE");
        mFireType.add("HOT_FILTER_NO_FEEDBACK");
        mFireType.add("HOT_FILTER_INSPECT");
        // Shows or hides every map layer whose name equals this literal. Unnamed layers are
        // skipped, and all matching layers follow the switch.
        sw_fxdj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (final Layer layer : mMapView.getLayers()) {
                    if (!TextUtils.isEmpty(layer.getName()) && layer.getName().equals("火险等级图")) {
                        layer.setVisible(isChecked);
                    }
                }
            }
        });
        // Works the same way as the switch above, but for the layer with the other literal name.
        sw_dzkd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                for ( final Layer layer : mMapView.getLayers()) {
                    if (!TextUtils.isEmpty(layer.getName()) && layer.getName().equals("电子科大图")) {
                        layer.setVisible(isChecked);
                    }
                }
            }
        });
        // Runs 500 ms later. It shows the apply-warning button when any permission name contains
        // the literal, stopping at the first match, and hides fire-up for users who are not on
        // duty. It assumes the cached current user is set by then. onDestroy clears this callback.
        mHandler.postDelayed(() -> {
            List<NetBase.permission> userPermission = CacheManager.getUserCache().getCurrentUser().getUser().getPermissions();
            if (userPermission != null && userPermission.size() > 0) {
                for (NetBase.permission permission : userPermission) {
                    if (permission != null) {
                        if (permission.getName().contains("县值班人员")) {
                            tv_apply_warning.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
            }
            if (!CacheManager.getUserCache().getCurrentUser().isDutyUser()) {
                mTvFireUp.setVisibility(View.GONE);
            }
        }, 500);
    }

    private void initMap() {
        // A load failure is only printed. The rest of the setup still runs on whatever the map
        // view holds.
        try {
            MapHelper.getInstance().loadMap(mActivity, mMapView);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMapView.setEsriLogoVisible(false);
        pixelsPerCM = (float) (getResources().getDisplayMetrics().xdpi / 2.54);
        // Runs once the map view reports INITIALIZED. getScale has to run before the bar is sized
        // because it sets scaleLength. The width gets 4.5 px extra, truncated by the int cast.
        mMapView.setOnStatusChangedListener((source, status) -> {
            if (status == OnStatusChangedListener.STATUS.INITIALIZED && source == mMapView) {
                mTvScale.setText(getScale(mMapView.getScale()));
                ViewGroup.LayoutParams layoutParams = mScaleView.getLayoutParams();
                layoutParams.width = (int) (scaleLength + 4.5);
                mScaleView.setScaleLength(scaleLength);
                mScaleView.setVisibility(View.VISIBLE);
            }
        });
        mMapView.setOnZoomListener(new OnZoomListener() {
            @Override
            public void preAction(float v, float v1, double v2) {
            }

            // After each zoom, this redoes the label and bar length for the new scale. preAction
            // does nothing.
            @Override
            public void postAction(float v, float v1, double v2) {
                mTvScale.setText(getScale(mMapView.getScale()));
                ViewGroup.LayoutParams layoutParams = mScaleView.getLayoutParams();
                layoutParams.width = (int) (scaleLength + 4.5);
                mScaleView.setScaleLength(scaleLength);
            }
        });
        mMapView.setOnSingleTapListener(new MapOnSingleTap());
        mMapView.setOnLongPressListener(new MapOnLogPressListener());
        // The listener is added before startLocation so the first fix reaches mPosUpdate;
        // onDestroy undoes both on the same singleton.
        LocationManager locationManager = LocationManagerImpl.getInstance(mActivity);
        locationManager.addLocationListener(mPosUpdate);
        locationManager.initLocationOption();
        locationManager.startLocation();
        // Both panels go into the same container and start hidden in one transaction. The show and
        // hide methods later look them up by these TAGs and assume neither lookup returns null.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        final HotInfoFragment hotInfoFragment = new HotInfoFragment();
        final DailyPaperFragment dailyPaperFragment = new DailyPaperFragment();
        transaction
                .add(R.id.ll_hot_info, hotInfoFragment, hotInfoFragment.TAG)
                .hide(hotInfoFragment)
                .add(R.id.ll_hot_info, dailyPaperFragment, dailyPaperFragment.TAG)
                .hide(dailyPaperFragment).commit();
    }

    @OnClick(R.id.iv_home)
    public void moveToHome() {
        mPresenter.moveToHome();
    }

    @OnClick(R.id.iv_current_pos)
    public void moveToCurPosition() {
        // Before the first location fix there is nothing to centre on, so a tip is shown instead.
        if (mCurPositionPoint == null) {
            showTips("没有获取到当前位置信息");
            return;
        }
        Point _Point = MapHelper.getInstance().Point432623857(mCurPositionPoint);
        mMapView.centerAt(_Point, true);
    }

    @OnClick({R.id.tv_filter, R.id.tv_legand, R.id.tv_fire_up, R.id.tv_daily_paper, R.id.tv_measure_distance, R.id.tv_measure_delete, R.id.tv_statistics, R.id.tv_apply_warning})
    public void OnClick(View v) {
        // This runs before the switch, so it applies to every button bound here.
        ViewUtil.preventDoubleClick(v);
        switch (v.getId()) {
            case R.id.tv_filter:
                showPopFilter();
                break;
            case R.id.tv_legand:
                // On the first open the legend is made visible and pushed right by the container
                // width, so the branch below slides it in from off-screen.
                if (mLlLegand.getVisibility() == View.GONE) {
                    mLlLegand.setVisibility(View.VISIBLE);
                    mLlLegand.setTranslationX(mRlLegand.getWidth());
                }
                // When fully shown (translation 0), the legend slides out by its own width; from
                // any other offset it slides back to 0. Both take 500 ms.
                if (mLlLegand.getTranslationX() == 0) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mLlLegand, "translationX", mLlLegand.getTranslationX(), mLlLegand.getWidth());
                    AnimatorSet animatorSetX = new AnimatorSet();
                    animatorSetX.play(animator);
                    animatorSetX.setDuration(500);
                    animatorSetX.start();
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mLlLegand, "translationX", mLlLegand.getTranslationX(), 0);
                    AnimatorSet animatorSetX = new AnimatorSet();
                    animatorSetX.play(animator);
                    animatorSetX.setDuration(500);
                    animatorSetX.start();
                }
                break;
            case R.id.tv_apply_warning:
                startApplyWarning();
                break;
            case R.id.tv_fire_up:
                // This return leaves the whole handler, not just the switch.
                if (mCurPositionPoint == null) {
                    ToastUtils.showLong("暂未获取到当前定位点，请检查gps开关是否打开！");
                    return;
                }
                startFireUpActivity(MapHelper.getInstance().Point432623857(mCurPositionPoint));
                break;
            case R.id.tv_daily_paper:
                showDailyPaperFG();
                break;
            case R.id.tv_measure_distance:
                // Measure mode toggles, and the measurement is reset both on entering and leaving.
                // The delete button is visible only while measuring.
                mIsMeasureMode = !mIsMeasureMode;
                mPresenter.resetMeasure();
                mTvMeasureDistance.setChecked(mIsMeasureMode);
                mTvMeasureDelete.setVisibility(mIsMeasureMode ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_measure_delete:
                mPresenter.resetMeasure();
                break;
            case R.id.tv_statistics:
                startStatisticsActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 显示/隐藏日报
     */
    private void showDailyPaperFG() {
        // Toggles the daily panel and always hides the hot-info panel. The map shifts only when
        // the container goes from empty to occupied or back. Example: hot info shown and daily
        // hidden gives daily shown, hot info hidden and isInsetLoad = !true = false, so there is
        // no shift. Daily shown with hot info hidden gives isInsetLoad true and mapAnima(false).
        boolean isInsetLoad = false;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = getChildFragmentManager().findFragmentByTag(DailyPaperFragment.TAG);
        Fragment hotInfoFragment = getChildFragmentManager().findFragmentByTag(HotInfoFragment.TAG);
        boolean isDailyShow = fragment.isVisible();
        if (isDailyShow) {
            // When hiding, the enter and exit animations are swapped compared with showing.
            transaction.setCustomAnimations(R.anim.anim_fragment_hot_info_exit, R.anim.anim_fragment_hot_info_enter);
            transaction.hide(fragment);
            isDailyShow = false;
        } else {
            transaction.setCustomAnimations(R.anim.anim_fragment_hot_info_enter, R.anim.anim_fragment_hot_info_exit);
            transaction.show(fragment);
            isDailyShow = true;
        }
        if (hotInfoFragment.isVisible()) {
            transaction.hide(hotInfoFragment);
            isInsetLoad = !isDailyShow;
        } else {
            isInsetLoad = true;
        }
        transaction.commit();
        mTvDailyPaper.setChecked(isDailyShow);
        if (isInsetLoad) {
            mapAnima(isDailyShow);
        }
    }

    /**
     * 启动热点事件统计
     */
    private void startStatisticsActivity() {
        startActivity(new Intent(mActivity, StatisticsActivity.class));
    }

    private void startApplyWarning() {
        startActivity(new Intent(mActivity, ApplyWarnActivity.class));
    }

    /**
     * Users not on duty return silently. If saved fire-up data exists, a dialog asks whether to
     * reuse it: reuse opens FireUpActivity with the "FireUpUserLast" flag and no point, while the
     * other choice runs the same district check as the direct path before sending the point.
     * Request code 1002 goes through mActivity, so the result is delivered to the activity rather
     * than to this fragment.
     */
    private void startFireUpActivity(final Point point) {
        if (!CacheManager.getUserCache().getCurrentUser().isDutyUser())
            return;
        if (CacheManager.getUserCache().getLastFireUpData() != null) {
            String[] item = {"使用保存的数据", "不使用保存的数据"};
            new AlertDialog.Builder(getActivity()).setTitle("监测到本地保存有上次未提交数据，是否使用此数据？").setItems(item, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        if (!CacheManager.getUserCache().getCurrentUser().isDutyUser()) {
                            ToastUtils.showShort("暂无该权限");
                            return;
                        }
                        Intent intent = new Intent(mActivity, FireUpActivity.class);
                        intent.putExtra("FireUpUserLast", true);
                        mActivity.startActivityForResult(intent, 1002);
                        mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    } else if (which == 1) {
                        // Organ level is parsed as an int and throws NumberFormatException on
                        // non-numeric text. Only levels below 64 are limited to the district
                        // polygon, and only when one is loaded, tested in the map view's spatial
                        // reference.
                        if (Integer.parseInt(CacheManager.getUserCache().getCurrentUser().getOrganLevel()) < 64) {
                            if (GlobalVars.mDistrictPolygon != null) {
                                boolean isContains = GeometryEngine.contains(GlobalVars.mDistrictPolygon, point, MapHelper.getInstance().getMapView().getSpatialReference());
                                if (!isContains) {
                                    ToastUtils.showLong("当前所在位置或地图选中点不在当前行政区划范围内，请重新选择！");
                                    return;
                                }
                            }
                        }
                        if (!CacheManager.getUserCache().getCurrentUser().isDutyUser()) {
                            return;
                        }
                        Intent intent = new Intent(mActivity, FireUpActivity.class);
                        // The extra keys are used exactly as spelled, so the receiving activity
                        // has to read the same strings.
                        intent.putExtra("FireUpPOint", point);
                        intent.putExtra("FireUpUserLast", false);
                        mActivity.startActivityForResult(intent, 1002);
                        mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    }
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            // This is the same district check as in the dialog's second choice, used when no saved
            // data exists.
            if (Integer.parseInt(CacheManager.getUserCache().getCurrentUser().getOrganLevel()) < 64) {
                if (GlobalVars.mDistrictPolygon != null) {
                    boolean isContains = GeometryEngine.contains(GlobalVars.mDistrictPolygon, point, MapHelper.getInstance().getMapView().getSpatialReference());
                    if (!isContains) {
                        ToastUtils.showLong("当前所在位置或地图选中点不在当前行政区划范围内，请重新选择！");
                        return;
                    }
                }
            }
            Intent intent = new Intent(mActivity, FireUpActivity.class);
            intent.putExtra("FireUpPOint", point);
            intent.putExtra("FireUpUserLast", false);
            mActivity.startActivityForResult(intent, 1002);
            mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
        }
    }

    private void showPopFilter() {
        // Each call inflates fresh checkboxes and initialises them from mFireType, so the popup
        // always reflects the current filter.
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.popwindown_filter, null);
        final CheckBox cbAll = rootView.findViewById(R.id.cb_all);
        // "All" is checked exactly when the list holds four keys, which the add-if-absent rule
        // makes equal to holding every key.
        cbAll.setChecked(mFireType.size() == 4);
        final CheckBox cbForest = rootView.findViewById(R.id.cb_forest);
        cbForest.setChecked(mFireType.contains("HOT_FILTER_FOREST"));
        final CheckBox cbPrairie = rootView.findViewById(R.id.cb_prairie);
        cbPrairie.setChecked(mFireType.contains("HOT_FILTER_PRAIRIE"));
        final CheckBox cbNoFeedback = rootView.findViewById(R.id.cb_no_feedback);
        cbNoFeedback.setChecked(mFireType.contains("HOT_FILTER_NO_FEEDBACK"));
        final CheckBox cbInspect = rootView.findViewById(R.id.cb_inspect);
        cbInspect.setChecked(mFireType.contains("HOT_FILTER_INSPECT"));
        final MapModeFragment fragment = this;
        rootView.findViewById(R.id.ll_all).setOnClickListener(new MapModeFilterClickListener(fragment, cbAll, cbForest, cbPrairie, cbNoFeedback, cbInspect));
        // Each row toggles its own box and key, rechecks "all" as the AND of the four boxes, and
        // sends the whole list to the presenter. Example: unchecking forest leaves three keys and
        // unchecks "all".
        rootView.findViewById(R.id.ll_forest).setOnClickListener(v -> {
            cbForest.setChecked(!cbForest.isChecked());
            cbAll.setChecked(cbForest.isChecked() && cbInspect.isChecked() && cbNoFeedback.isChecked() && cbPrairie.isChecked());
            if (mFireType.contains("HOT_FILTER_FOREST")) {
                mFireType.remove("HOT_FILTER_FOREST");
            } else {
                mFireType.add("HOT_FILTER_FOREST");
            }
            mPresenter.showFireType(mFireType);
        });
        View ll_prairie_container = rootView.findViewById(R.id.ll_prairie);
        ll_prairie_container.setOnClickListener(v -> {
            cbPrairie.setChecked(!cbPrairie.isChecked());
            cbAll.setChecked(cbForest.isChecked() && cbInspect.isChecked() && cbNoFeedback.isChecked() && cbPrairie.isChecked());
            if (mFireType.contains("HOT_FILTER_PRAIRIE")) {
                mFireType.remove("HOT_FILTER_PRAIRIE");
            } else {
                mFireType.add("HOT_FILTER_PRAIRIE");
            }
            mPresenter.showFireType(mFireType);
        });
        View ll_no_feedback_container = rootView.findViewById(R.id.ll_no_feedback);
        ll_no_feedback_container.setOnClickListener(v -> {
            cbNoFeedback.setChecked(!cbNoFeedback.isChecked());
            cbAll.setChecked(cbForest.isChecked() && cbInspect.isChecked() && cbNoFeedback.isChecked() && cbPrairie.isChecked());
            if (mFireType.contains("HOT_FILTER_NO_FEEDBACK")) {
                mFireType.remove("HOT_FILTER_NO_FEEDBACK");
            } else {
                mFireType.add("HOT_FILTER_NO_FEEDBACK");
            }
            mPresenter.showFireType(mFireType);
        });
        rootView.findViewById(R.id.ll_inspect).setOnClickListener(v -> {
            cbInspect.setChecked(!cbInspect.isChecked());
            cbAll.setChecked(cbForest.isChecked() && cbInspect.isChecked() && cbNoFeedback.isChecked() && cbPrairie.isChecked());
            if (mFireType.contains("HOT_FILTER_INSPECT")) {
                mFireType.remove("HOT_FILTER_INSPECT");
            } else {
                mFireType.add("HOT_FILTER_INSPECT");
            }
            mPresenter.showFireType(mFireType);
        });
        // The popup is focusable and outside-touchable and has a background drawable, so touches
        // outside it dismiss it. Dismissal unchecks the filter button.
        mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(() -> fragment.mTvFilter.setChecked(false));
        mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        // Opening the filter closes both panels and shifts the map back if one was open.
        hideAllFragment();
        mTvDailyPaper.setChecked(false);
        mTvFilter.setChecked(!mTvFilter.isChecked());
    }

    /**
     * This is static and takes the fragment explicitly. It flips "all", sets the four boxes to
     * match, clears the list and refills it with all four keys only when checking. Unchecking
     * sends an empty list to the presenter.
     */
    static void onPopFilterClick(MapModeFragment fragment, CheckBox cbAll, CheckBox cbForest, CheckBox cbPrairie, CheckBox cbNoFeedback, CheckBox cbInspect, View v) {
        boolean isCheck = !cbAll.isChecked();
        cbAll.setChecked(isCheck);
        cbForest.setChecked(isCheck);
        cbPrairie.setChecked(isCheck);
        cbNoFeedback.setChecked(isCheck);
        cbInspect.setChecked(isCheck);
        fragment.mFireType.clear();
        if (isCheck) {
            fragment.mFireType.add("HOT_FILTER_FOREST");
            fragment.mFireType.add("HOT_FILTER_PRAIRIE");
            fragment.mFireType.add("HOT_FILTER_NO_FEEDBACK");
            fragment.mFireType.add("HOT_FILTER_INSPECT");
        }
        fragment.mPresenter.showFireType(fragment.mFireType);
    }

    /**
     * scale is the map scale denominator, so scale / 100 is the ground metres covered by one
     * screen centimetre. Example: 1:250000 gives 2500 m, which becomes 2.5 km; Math.round gives 3,
     * so the label reads "3公里". scaleLength becomes 3 / 2.5 × pixelsPerCM, which is 1.2 cm of
     * pixels.
     */
    private CharSequence getScale(double scale) {
        double meters = scale / 100;
        double roundedValue = 0;
        String format;
        if (meters >= 1000) {
            // meters is reassigned to kilometres here, so the ratio used for scaleLength stays in
            // one unit.
            meters = meters / 1000;
            roundedValue = (int) Math.round(meters);
            format = "%1$.0f" + "公里";
        } else if (meters >= 1) {
            format = "%1$.0f" + "米";

            // Above 100 m the label rounds to the nearest hundred (350 m gives 400 m); from 10 m
            // it truncates to tens (45 m gives 40 m), below that to whole metres (4.5 m gives 4 m).
            if (meters > 100) {
                roundedValue = Math.round(meters / 100) * 100;
            } else if (meters >= 10) {
                roundedValue = ((int) meters / 10) * 10;
            } else {
                roundedValue = (int) meters;
            }
        } else if (meters >= 0.1) {
            meters = meters * 10;
            roundedValue = meters;
            format = "%1$.1f" + "分米";
        } else {
            meters = meters * 100;
            roundedValue = meters;

            format = "%1$.1f" + "厘米";

        }
        // The bar is stretched or shrunk by the rounding ratio. For example, 1:35000 is 350 m,
        // rounded to 400, so the bar is 400 / 350 ≈ 1.14 cm long.
        scaleLength = (float) (roundedValue / meters * pixelsPerCM);

        return String.format(format, (float) roundedValue);
    }


    @Override
    public void showProgress() {
        ProgressTools.showProgressDialog(mActivity, "正在加载，请稍后...");
    }

    @Override
    public void hideProgress() {
        ProgressTools.closeProgressDialog();
    }

    @Override
    public void showTips(String tips) {
        ToastUtils.showLong(tips);
    }

    public void showHotEntity(HotInfoEntity hotPoint) {
        // A null entity is ignored. Otherwise the presenter is told first, then the map centres on
        // the entity's longitude and latitude after conversion.
        if (hotPoint == null) {
            return;
        }
        mPresenter.showHotEntity(hotPoint);
        Point _Point = new Point(hotPoint.getLongitude(), hotPoint.getLatitude());
        Point point = MapHelper.getInstance().Point432623857(_Point);
        mMapView.centerAt(point, true);
    }

    @Override
    public void showHotPointInfo() {
        // Shows the hot-info panel and hides the daily panel. The map shifts only when hot info
        // was hidden and daily was not visible, because otherwise the container was already
        // occupied and the earlier shift still applies.
        boolean isInsetLoad = false;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_fragment_hot_info_enter, R.anim.anim_fragment_hot_info_exit);
        Fragment hotInfoFragment = getChildFragmentManager().findFragmentByTag(HotInfoFragment.TAG);
        if (hotInfoFragment.isHidden()) {
            isInsetLoad = true;
            transaction.show(hotInfoFragment);
        }
        Fragment dailyPaperFragment = getChildFragmentManager().findFragmentByTag(DailyPaperFragment.TAG);
        if (dailyPaperFragment.isVisible()) {
            isInsetLoad = false;
            transaction.hide(dailyPaperFragment);
            mTvDailyPaper.setChecked(false);
        }
        transaction.commit();
        if (isInsetLoad) {
            mapAnima(true);
        }
    }

    /**
     * Centres on the map point 60% down the view to show a panel, or 40% down to hide one. With
     * height 1000, a show moves content up by 100 px and a later hide moves it back by the same
     * amount at an unchanged scale. Callers use isInsetLoad so each show pairs with one hide.
     */
    private void mapAnima(boolean isShow) {
        final float width = mMapView.getWidth();
        final float height = mMapView.getHeight();
        Point newCenter = null;
        if (isShow) {
            newCenter = mMapView.toMapPoint(width / 2, height * 0.6f);
            mMapView.centerAt(newCenter, true);
        } else {
            newCenter = mMapView.toMapPoint(width / 2, height * 0.4f);
            mMapView.centerAt(newCenter, true);
        }
    }

    @Override
    public void hideAllFragment() {
        // Hides whichever panels are visible and shifts the map back once if either one was open.
        // If neither was open, nothing moves.
        boolean isInsetLoad = false;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_fragment_hot_info_enter, R.anim.anim_fragment_hot_info_exit);
        Fragment hotInfoFragment = getChildFragmentManager().findFragmentByTag(HotInfoFragment.TAG);
        if (hotInfoFragment.isVisible()) {
            isInsetLoad = true;
            transaction.hide(hotInfoFragment);
        }
        Fragment dailyPaperFragment = getChildFragmentManager().findFragmentByTag(DailyPaperFragment.TAG);
        if (dailyPaperFragment.isVisible()) {
            isInsetLoad = true;
            transaction.hide(dailyPaperFragment);
            mTvDailyPaper.setChecked(false);
        }
        transaction.commit();
        if (isInsetLoad) {
            mapAnima(false);
        }
    }

    @Override
    public void showCallOut(Point point, View detialView) {
        // The callout belongs to the map view, so only one is shown at a time.
        final Callout callout = mMapView.getCallout();
        callout.animatedShow(point, detialView);
    }

    @Override
    public void hideCallOut() {
        Callout callout = mMapView.getCallout();
        callout.hide();
    }

    @Override
    public void drawDistrictGeo() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this fragment is shown again and the hot-info panel is open with fed-back info, the
        // panel is refilled from its own data. The cast assumes the tag maps to a HotInfoFragment.
        if (!hidden) {
            HotInfoFragment fragment = (HotInfoFragment) getChildFragmentManager().findFragmentByTag(HotInfoFragment.TAG);
            if (!fragment.isHidden() && fragment.getmHotPointInfo() != null && fragment.getmHotPointInfo().isHadFeedback()) {
                fragment.setValue(fragment.getmHotPointInfo());
            }
        }
    }

    /**
     * Returns true only when it closed an open daily panel, so the caller can tell whether the
     * event was consumed. Unlike the other lookups, this one checks for null.
     */
    public boolean closeDailyFGIfShow() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(DailyPaperFragment.TAG);
        if (fragment != null && fragment.isVisible()) {
            getChildFragmentManager().beginTransaction().hide(fragment).commit();
            mTvDailyPaper.setChecked(false);
            mapAnima(false);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location singleton outlives this fragment: it drops the listener and stops locating.
        LocationManager locationManager = LocationManagerImpl.getInstance(mActivity);
        locationManager.removeLocationListener(mPosUpdate);
        locationManager.stopLocation();
        // The delayed permission check must not reach the views once they are gone.
        mHandler.removeCallbacksAndMessages(null);
        // The null check covers a destroy that happens without the view having been bound;
        // recycling is skipped when already done.
        if (mMapView == null) {
            return;
        }
        mMapView.removeAll();
        if (!mMapView.isRecycled()) {
            mMapView.recycle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view follows the fragment lifecycle, pausing here and resuming in onResume.
        mMapView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.unpause();
    }

    /**
     * Screen coordinates from a tap go to measuring or to normal selection, depending on
     * mIsMeasureMode.
     */
    class MapOnSingleTap implements OnSingleTapListener {
        @Override
        public void onSingleTap(float v, float v1) {
            if (mIsMeasureMode) {
                mPresenter.onMeasureDistance(v, v1);
            } else {
                mPresenter.onSingleTap(v, v1);
            }
        }
    }

    class MapOnLogPressListener implements OnLongPressListener {
        @Override
        public boolean onLongPress(float x, float y) {
            // In measure mode a long press ends the measurement. Otherwise it opens fire-up at the
            // pressed map point, which goes through the same duty and district checks. Returning
            // false leaves the event unconsumed.
            if (mIsMeasureMode) {
                mPresenter.finishMeasure();
            } else {
                startFireUpActivity(mMapView.toMapPoint(x, y));
            }
            return false;
        }
    }

    class PosUpdate implements LocationManager.NotifyLocationUpdate {
        @Override
        public void updatePosition(Point point) {
            // Stores the fix for the current-position and fire-up buttons, then forwards it to the
            // presenter.
            mCurPositionPoint = point;
            mPresenter.updatePos(point);
        }
    }
}
