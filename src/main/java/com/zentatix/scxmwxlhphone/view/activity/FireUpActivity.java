/*
 * Runs a fire report form for one map point. It restores the cached last draft or starts a new
 * record at the intent's point, reverse-geocodes the point into address and district, and warns
 * when the point lies outside the user's district. Pickers show data-dictionary labels, and the
 * district popup fills two NumberPickers from child-district maps cached in DistrictMap or fetched
 * through DistrictObserver. Initialization, the district picker and commit all share the district
 * code and name fields. commit checks the form and copies it into the FeedbackEntity, turning
 * labels back into codes and areas into hectares; after confirmation UpLoadFeedBack posts it as
 * JSON.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.blankj.utilcode.util.SPUtils;
import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.MapHelper;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.common.widget.DatePickDialog;
import com.zentatix.scxmwxlhphone.common.widget.bean.DateType;
import com.zentatix.scxmwxlhphone.common.widget.utils.UIAdjuster;
import com.zentatix.scxmwxlhphone.entity.FeedbackEntity;
import com.zentatix.scxmwxlhphone.entity.FireUpEntity;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.scxmwxlhphone.gps.LocationManagerImpl;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.rx.RxBus;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.scxmwxlhphone.rx.event.PullRefreshEvent;
import com.zentatix.scxmwxlhphone.service.HotPointService;
import com.zentatix.scxmwxlhphone.service.StatisticsService;
import com.zentatix.scxmwxlhphone.view.adapter.HotFeedbackTypeSelectAdapter;
import com.zentatix.utils.DateUtils;
import com.zentatix.utils.DecimalDigitsInputFilter;
import com.zentatix.utils.DeviceInfoUtils;
import com.zentatix.utils.GsonUtil;
import com.zentatix.utils.NetWorkUtils;
import com.zentatix.utils.NumberTools;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.TimeUtil;
import com.zentatix.utils.ToastUtils;
import com.esri.core.geometry.Point;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireUpActivity extends BaseActivity {
    private HotPointService hotPointService=new HotPointService();
    /**
     * Hotspot record that owns the feedback: it holds the point's longitude and latitude, the site
     * county and the continue id, which is used as both hotspot and feedback id on commit.
     */
    private HotInfoEntity mHotInfoEntity;
    /**
     * Record that commit fills from the form and UpLoadFeedBack reads; the save path links it back
     * into mHotInfoEntity before caching the draft.
     */
    private FeedbackEntity mFeedbackInfo;
    /**
     * Comes from the launching intent or from MapActivity's result; a reopened draft never sets
     * it.
     */
    private Point mPoint;
    private HotFeedbackTypeSelectAdapter mAdapter;
    /**
     * Shared by the fire-type, reason and monitoring pickers, so opening one first dismisses
     * whichever of them is showing.
     */
    private PopupWindow mTypeSelectPop;
    private PopupWindow mDistrictSelectPop;
    private String mOriginType;
    /**
     * Code-to-label maps from AppConstant.DATA_DICTIONARY: the views show labels and commit maps
     * each label back to the first code that carries it.
     */
    private  Map<String,String> mFireReason;
    private  Map<String,String> mFireType ;
    private  Map<String,String> mSiteType ;
    private  Map<String,String> mMonitoringType ;
    /**
     * Area inputs hold values in the unit chosen by GlobalVars.getUnit(); commit converts them so
     * the record always stores hectares.
     */
    @BindView(R.id.et_affect_forest_area)
    EditText mEtAffectForestArea;
    @BindView(R.id.et_fire_area)
    EditText mEtFireArea;
    @BindView(R.id.et_fire_forest_area)
    EditText mEtFireForestArea;
    @BindView(R.id.et_simpleness_report)
    EditText mEtSimplenessReport;
    @BindView(R.id.et_loss_report)
    EditText mEtLossReport;
    @BindView(R.id.tv_feekback_type)
    TextView mTvFeedbackType;
    @BindView(R.id.tv_monitoringType)
    TextView mTvMonitoringType;
    @BindView(R.id.tv_feekback_reason)
    TextView mTvFeedbackReason;
    @BindView(R.id.tv_feekback_district)
    TextView mTvFeedbackdistrict;
    @BindView(R.id.tv_fire_forest_area)
    TextView mTvFireForestArea;
    @BindView(R.id.tv_fire_area)
    TextView mTvFireArea;
    @BindView(R.id.tv_affected_forest_area)
    TextView mTvAffectedForestArea;
    @BindView(R.id.et_detailaddress)
    EditText mEtdetailAddress;
    @BindView(R.id.et_feedbackDetail)
    EditText mEtfeedbackDetail;
    @BindView(R.id.ll_feedbackDetail)
    LinearLayout mllfeedbackDetail;
    @BindView(R.id.et_fireReason_detail)
    EditText mEtReasondetail;
    @BindView(R.id.ll_fireReason_detail)
    LinearLayout mllReasondetail;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_is_end)
    TextView tvIsEnd;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_is_end)
    LinearLayout llIsEnd;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Visible only when the monitoring label is "其他". Its visibility alone decides whether a
     * source is required on commit and whether et_monitoring is uploaded.
     */
    @BindView(R.id.ll_monitoring)
    LinearLayout ll_monitoring;
    @BindView(R.id.et_monitoring)
    EditText et_monitoring;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mIsLightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_up);
        // Binding must come before any use of the bound views below, initData included.
        mUnbinder = ButterKnife.bind(this);
        mTvFireArea.setSelectAllOnFocus(true);
        mTvFireForestArea.setSelectAllOnFocus(true);
        mTvAffectedForestArea.setSelectAllOnFocus(true);
        // Unit "1" labels the areas in 公顷 (hectares); any other unit labels them in 亩.
        String unitName = GlobalVars.getUnit().equals("1")?"公顷":"亩";
        mTvFireArea.setText("过火面积("+unitName+")");
        mTvFireForestArea.setText("过火林地面积("+unitName+")");
        mTvAffectedForestArea.setText("受害森林面积("+unitName+")");
        if (GlobalVars.getUnit().equals("1")){
            // Hectare fields take DecimalDigitsInputFilter(4), matching the four-decimal rounding
            // of getNum used when values are shown; the other unit takes 1.
            mEtFireArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4)});
            mEtFireForestArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4)});
            mEtAffectForestArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4)});
        }else {
            mEtFireArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            mEtFireForestArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            mEtAffectForestArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        }
        // Runs after the filters are set, because it writes the stored areas into these fields.
        initData();
    }
    /**
     * Trims only strings that have a dot after the first character, so "12.500" becomes "12.5" and
     * "3.0" becomes "3." and then "3". "100" stays whole rather than losing its zeros, and "" or
     * ".5" come back unchanged.
     */
    public static String subZeroAndDot(String s){
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
    /**
     * Fills the record and every view. It first restores the draft or builds a new record at the
     * intent's point, then derives district codes and names from the user's level, and finally
     * overwrites them from the feedback record. The reverse-geocode callback writes the same
     * district fields, so whichever of the two runs last decides them.
     */
    private void initData() {
        tv_title.setText("火情上报");

        UserInfo userInfo = CacheManager.getUserCache().getCurrentUser();
        Intent intent = getIntent();
        // The launching intent must carry FireUpUserLast, because the cast unboxes it directly.
        boolean fireUpUserLast = (boolean) intent.getSerializableExtra("FireUpUserLast");
        if (fireUpUserLast) {
            // Draft path: nothing is geocoded and mPoint stays null, so the map button opens
            // MapActivity without a point.
            mHotInfoEntity = CacheManager.getUserCache().getLastFireUpData();
            mFeedbackInfo = mHotInfoEntity.getCurrentFeedback();
        } else {
            if (mHotInfoEntity==null) {
                // A new record starts with the fire start time set to now, in the stored
                // yyyy-MM-dd HH:mm:ss form.
                mHotInfoEntity = new HotInfoEntity();
                mFeedbackInfo = new FeedbackEntity();
                mFeedbackInfo.setFireStartTime(DateUtils.getFormatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                mHotInfoEntity.setCurrentFeedback(mFeedbackInfo);
            }
            // The same "FireUpPOint" key is used when MapActivity is started and when its result
            // is read.
            mPoint = (Point) intent.getSerializableExtra("FireUpPOint");
            LocationManagerImpl.getInstance(this).getGeoString(mPoint,new LocationManagerImpl.getLocationListener() {
                @Override
                public void getLocation(RegeocodeAddress address) {
                    if (address != null) {
                        // With no adcode, neither the address nor the district is filled and the
                        // range check does not run.
                        if (TextUtils.isEmpty(address.getAdCode())) {
                            return;
                        }
                        UserInfo userInfo =CacheManager.getUserCache().getCurrentUser();
                        String userCode = userInfo.getDistrictCode();
                        mHotInfoEntity.setSiteDetail(address.getFormatAddress());
                        mFeedbackInfo.setAddress(address.getFormatAddress());
                        mEtdetailAddress.setText(address.getFormatAddress());
                        mFeedbackInfo.setProvinceName(address.getProvince());
                        mFeedbackInfo.setCityName(address.getCity());
                        mFeedbackInfo.setCountyName(address.getDistrict());
                        mFeedbackInfo.setDistrictCode(address.getAdCode());

                        // From organ level 32 up, the user's own district code replaces the
                        // geocoded one, while the geocoded names stay.
                        if (Integer.parseInt(userInfo.getOrganLevel())>=32){
                            mFeedbackInfo.setDistrictCode(userCode);
                        }
                        // The original and new codes and names start equal, so if the district
                        // picker is never used, commit sends this geocoded choice.
                        DistrictCode = mFeedbackInfo.getDistrictCode();
                        newDistrictCode  = mFeedbackInfo.getDistrictCode();
                        ProvinceName = mFeedbackInfo.getProvinceName();
                        CityName = mFeedbackInfo.getCityName();
                        newCityName = CityName;
                        CountyName = mFeedbackInfo.getCountyName();
                        newCountyName = CountyName;
                        mTvFeedbackdistrict.setText(mFeedbackInfo.getProvinceName()+"/"+mFeedbackInfo.getCityName()+"/"+mFeedbackInfo.getCountyName());
                        boolean isContain = false;

                        // Only the first six digits of the user's code take part in the range
                        // check.
                        if (userCode.length()>6){
                            userCode = userCode.substring(0,6);
                        }
                        // Example: user "510000" compares two digits, so point "510104" gives "51"
                        // = "51" and is inside; user "510100" compares "5101"; user "510104" needs
                        // an exact match.
                        if (userCode.endsWith("0000")){
                            String pointPrefix = address.getAdCode().substring(0,2);
                            String userPrefix  = userCode.substring(0,2);
                           isContain =pointPrefix.equals(userPrefix);
                        }else
                        if (userCode.endsWith("00")){
                            String pointPrefix = address.getAdCode().substring(0,4);
                            String userPrefix = userCode.substring(0,4);
                           isContain = pointPrefix.equals(userPrefix);
                        }else
                            isContain = address.getAdCode().equals(userCode);
                        // An outside point only warns; the record keeps the geocoded district.
                        if (!isContain){
                            ToastUtils.showLong("当前选中点并不在您的行政区划范围内，请检查是否有误。");
                        }
                    }
                }
            });
            // Raw point coordinates are stored here; they are converted only at upload.
            mHotInfoEntity.setLongitude(mPoint.getX());
            mHotInfoEntity.setLatitude(mPoint.getY());
            // The user's own district is the starting site county of a new record.
            mHotInfoEntity.setSiteCounty(userInfo.getDistrictName());
            mHotInfoEntity.setSiteCountyCode(userInfo.getDistrictCode());
        }
        // Each dictionary group is looked up by a fixed key and maps codes to labels.
        mFireType = AppConstant.DATA_DICTIONARY.get("3");
        mFireReason = AppConstant.DATA_DICTIONARY.get("4");
        mMonitoringType = AppConstant.DATA_DICTIONARY.get("6");
        mSiteType = AppConstant.DATA_DICTIONARY.get("1");
        // Starts from the site county code, but a numerically larger user code replaces it: site
        // "510100" with user "510104" gives "510104".
        DistrictCode = mHotInfoEntity.getSiteCountyCode();
        newDistrictCode = mHotInfoEntity.getSiteCountyCode();
        if (!TextUtils.isEmpty(CacheManager.getUserCache().getCurrentUser().getDistrictCode())&&!TextUtils.isEmpty(mHotInfoEntity.getSiteCountyCode())){
            if (Integer.valueOf(CacheManager.getUserCache().getCurrentUser().getDistrictCode())>Integer.valueOf(mHotInfoEntity.getSiteCountyCode())){
                DistrictCode = CacheManager.getUserCache().getCurrentUser().getDistrictCode();
                newDistrictCode = CacheManager.getUserCache().getCurrentUser().getDistrictCode();
            }
        }
        ProvinceName = mHotInfoEntity.getProvinceName();

        // The level decides which names come from the hotspot record. At level 8 the city comes
        // through unless the code ends in "0000", and the county only when it does not end in
        // "00". Level 16 always takes the city, and the county only for codes not ending in "00".
        // From 32 up both come through. Any other level takes neither.
        int accountLevel = Integer.valueOf(CacheManager.getUserCache().getCurrentUser().getOrganLevel());
        if (accountLevel==8&&!mHotInfoEntity.getSiteCountyCode().endsWith("0000")){
            if (mHotInfoEntity.getSiteCountyCode().endsWith("00")){
                CityName = mHotInfoEntity.getCityName();
                newCityName = CityName;
            }else {
                CityName = mHotInfoEntity.getCityName();
                newCityName =CityName;
                CountyName = mHotInfoEntity.getSiteCounty();
                newCountyName = CountyName;
            }

        }
        if (accountLevel==16){
            if (mHotInfoEntity.getSiteCountyCode().endsWith("0000")){
                CityName=mHotInfoEntity.getCityName();
                newCityName = CityName;
            }
            else if (mHotInfoEntity.getSiteCountyCode().endsWith("00")){
                CityName=mHotInfoEntity.getCityName();
                newCityName = CityName;
            }else {
                CityName=mHotInfoEntity.getCityName();
                newCityName = CityName;
                CountyName = mHotInfoEntity.getSiteCounty();
                newCountyName = CountyName;
            }
        }
        if (accountLevel>=32){
            CityName=mHotInfoEntity.getCityName();
            newCityName = CityName;
            CountyName = mHotInfoEntity.getSiteCounty();
            newCountyName = CountyName;
        }

        // Joins only the non-empty parts with "/", so province "A", no city and county "C" give
        // "A/C". An all-empty result leaves the label's earlier text.
        String  city = "";
       if (!TextUtils.isEmpty(ProvinceName)){city = city+ProvinceName;}
        if (!TextUtils.isEmpty(CityName)){city = city+"/"+ CityName;}
        if (!TextUtils.isEmpty(CountyName)){city = city+"/"+ CountyName;}
        if (!TextUtils.isEmpty(city)){
            mTvFeedbackdistrict.setText(city);
        }

        // These lines replace the codes and names chosen above with the feedback record's own; the
        // district label is rebuilt from them further down.
        mEtdetailAddress.setText(mHotInfoEntity.getSiteDetail());
        DistrictCode = mFeedbackInfo.getDistrictCode();
        newDistrictCode  =mFeedbackInfo.getDistrictCode();
        ProvinceName = mFeedbackInfo.getProvinceName();
        CityName = mFeedbackInfo.getCityName();
        newCityName = CityName;
        CountyName = mFeedbackInfo.getCountyName();
        newCountyName = CountyName;
        mOriginType = mFeedbackInfo.getFeedbackType();
        // Stored with seconds and shown to the minute through TimeUtil.YMDHMS2YMDHM.
        String fireStartTime = mFeedbackInfo.getFireStartTime();
        if(!TextUtils.isEmpty(fireStartTime)){
            tvStartTime.setText(TimeUtil.YMDHMS2YMDHM(fireStartTime));
        }
        String fireState = mFeedbackInfo.getFireState();
        // State "Y", in any case, means the fire is out. The end-time row appears only when an end
        // time was also saved.
        if (!TextUtils.isEmpty(fireState)&& fireState.equalsIgnoreCase("Y")) {
            tvIsEnd.setText("是");
            String fireEndTime = mFeedbackInfo.getFireEndTime();
            if (!TextUtils.isEmpty(fireEndTime)) {
                llEndTime.setVisibility(View.VISIBLE);
                tvEndTime.setText(TimeUtil.YMDHMS2YMDHM(fireEndTime));
            }
        } else {
            tvIsEnd.setText("否");
        }
        String fireReason = mFeedbackInfo.getFireReason();
        // Stored codes are shown as their dictionary labels.
        mTvFeedbackReason.setText(mFireReason.get(fireReason));
        String feedbackType = mFeedbackInfo.getFeedbackType();
        mTvFeedbackType.setText(mFireType.get(feedbackType));

        String monitoringType = mFeedbackInfo.getMonitoringType();
        mTvMonitoringType.setText(mMonitoringType.get(monitoringType));

        // The monitoring check uses the label "其他", which is written differently from the "其它"
        // that the reason and type checks use.
        if (monitoringType!=null && mMonitoringType.get(monitoringType)!=null&&mMonitoringType.get(monitoringType).equals("其他")){
            ll_monitoring.setVisibility(View.VISIBLE);
        }else {
            ll_monitoring.setVisibility(View.GONE);
        }

        double areaSize = mFeedbackInfo.getAreaSize();
        double fireForestArea = mFeedbackInfo.getFireForestArea();
        double affectedForestArea = mFeedbackInfo.getAffectedForestArea();
        if (GlobalVars.getUnit().equals("1")){
            // A zero area shows as an empty field rather than "0". The hectare value is rounded to
            // four decimals, as many as the field takes, before trimming.
            mEtFireArea.setText(subZeroAndDot(areaSize == 0 ? "" : ""+getNum(areaSize)));
            mEtFireForestArea.setText(subZeroAndDot(fireForestArea == 0 ? "" : ""+getNum(fireForestArea)));
            mEtAffectForestArea.setText(subZeroAndDot(affectedForestArea == 0 ? "" : ""+getNum(affectedForestArea)));
        }else {
            // In the other unit, the stored hectares go through NumberTools.ha2muno before the
            // same trimming.
            mEtFireArea.setText(subZeroAndDot(areaSize == 0 ? "" : NumberTools.ha2muno(areaSize)));
            mEtFireForestArea.setText(subZeroAndDot(fireForestArea == 0 ? "" :NumberTools.ha2muno(fireForestArea)));
            mEtAffectForestArea.setText(subZeroAndDot(affectedForestArea == 0 ? "" : NumberTools.ha2muno(affectedForestArea)));
        }
        mEtSimplenessReport.setText(mFeedbackInfo.getFireReport());
        mEtLossReport.setText(mFeedbackInfo.getLossReport());
        // The feedback's address wins over the site detail set earlier, but only when it is
        // non-empty.
        if (!TextUtils.isEmpty(mFeedbackInfo.getAddress())) {
            mEtdetailAddress.setText(mFeedbackInfo.getAddress());
        }
        mEtfeedbackDetail.setText(mFeedbackInfo.getFeedBackExplain());
        mEtReasondetail.setText(mFeedbackInfo.getFireReasonExplain());


      // Rebuilt from the feedback-derived names, so this label replaces the one set above whenever
      // any part is non-empty.
      String  city1 = "";
        if (!TextUtils.isEmpty(ProvinceName)){city1 = city1+ProvinceName;}
        if (!TextUtils.isEmpty(CityName)){city1 = city1+"/"+ CityName;}
        if (!TextUtils.isEmpty(CountyName)){city1 = city1+"/"+ CountyName;}
        if (!TextUtils.isEmpty(city1)){
            mTvFeedbackdistrict.setText(city1);
        }
        if (mTvFeedbackReason.getText().equals("其它")) {
            mllReasondetail.setVisibility(View.GONE);
        }else {
            mllReasondetail.setVisibility(View.GONE);
        }
        if (mTvFeedbackType.getText().equals("其它")) {
            mllfeedbackDetail.setVisibility(View.GONE);
        }else {
            mllfeedbackDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Options by index: 0 leaves without saving. 1 runs commit(false), which copies the form into
     * the record with no checks or upload, then caches the record as the last draft and leaves. 2
     * only closes the dialog.
     */
    private void doBack() {
        final String[] options = { "退出", "保存并退出", "取消" };
        new AlertDialog.Builder(this).setTitle("是否将当前数据保存到本地？")
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            exit();
                        } else if (which == 1) {
                            // Copying must happen before caching, or the draft would hold the
                            // form's state from before this edit.
                            commit(false);
                            mHotInfoEntity.setCurrentFeedback(mFeedbackInfo);
                            CacheManager.getUserCache().setLastFireUpData(mHotInfoEntity);
                            exit();
                        }
                        dialog.dismiss();
                    }
                }).create().show();
    }
    private void exit() {
        finish();
        // Reverse slide for leaving, applied right after finish.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    /**
     * BigDecimal.valueOf uses the shortest decimal form of the double, so 2.00005 rounds half-up
     * to 2.0001 rather than suffering binary error.
     */
    private double getNum(double num) {
        BigDecimal bd = BigDecimal.valueOf(num);
        // 保留小数点后四位
        bd = bd.setScale(4, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * ButterKnife sends clicks on these views here; the cases that open a picker also close the
     * soft keyboard.
     */
    @OnClick({
            R.id.ll_back,
            R.id.tv_commit,
            R.id.ll_feeback_district,
            R.id.ll_is_end,
            R.id.ll_feeback_firetype,
            R.id.ll_start_time,
            R.id.ll_end_time,
            R.id.ll_fire_reason,
            R.id.ll_monitoringType,
            R.id.tv_location,

    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fire_reason: {
                showFeedbackFireReason();
                UIAdjuster.closeKeyBoard(this);
            }
            break;
            case R.id.ll_monitoringType: {
                showmonitoringType();
                UIAdjuster.closeKeyBoard(this);
            }
                break;

            case R.id.ll_back: {
                doBack();
            }
            break;
            case R.id.ll_is_end:{
                showPopIsEnd();
                UIAdjuster.closeKeyBoard(this);
            }
            break;
            case R.id.tv_location: {
                Intent intent = new Intent(this, MapActivity.class);
                intent.putExtra("FireUpPOint", mPoint);
                // MapActivity returns a moved point under the same key with request code 1003,
                // which onActivityResult handles.
                startActivityForResult(intent, 1003);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
            break;
            case R.id.tv_commit: {
                // Checks the form and asks for confirmation before anything is uploaded.
                commit(true);
            }
            break;

            case R.id.ll_start_time: {
                showStartDatePickDialog(DateType.TYPE_YMDHM);
                UIAdjuster.closeKeyBoard(this);
            }
            break;
            case R.id.ll_end_time: {
                showEndDatePickDialog(DateType.TYPE_YMDHM);
                UIAdjuster.closeKeyBoard(this);
            }
            break;
            case R.id.ll_feeback_firetype:{
                showFeedFireType();
                UIAdjuster.closeKeyBoard(this);
            }
            break;
            case R.id.ll_feeback_district: {
                selectDistrict();
                UIAdjuster.closeKeyBoard(this);
            }
            break;
        }
    }

    /**
     * Values come out in the map's iteration order, which is the order the pickers show;
     * getmapKeyWithValue later turns a shown name back into its code.
     */
    private String[] getmapValues(Map<String, String> map) {
        String[] values = new String[map.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            values[i] = entry.getValue();
            i++;
        }
        return values;
    }

    /**
     * Linear search that returns the first key whose value equals the name, or "" when none does.
     * If two codes share one name, the first in iteration order wins.
     */
    private String getmapKeyWithValue(Map<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String k = entry.getKey();
            String val = entry.getValue();
            if (val.equals(value)) {
                return k;
            }
        }
        return "";
    }
    /**
     * Fills one picker from the cached children of code, so the caller must have cached them
     * first, as DistrictObserver and getDataDistrictWithCode do. The pickers exist only once
     * selectDistrict has built the popup. Filling the left picker also loads the right one, which
     * keeps the two columns paired.
     */
    final void getDataDistrictWithCodeLocal(String code,boolean Left) {

        Map<String, String> map = DistrictMap.get(code);
        String[] data = getmapValues(map);
        NumberPicker nump = null;
        if (Left) {
            nump = npL;
        } else {
            nump = npR;
        }
        if (nump==null)return;
        //按数据多少调整设置顺序，保证显示值数量始终不少于取值范围
        if (data.length > nump.getMaxValue()) {
            nump.setDisplayedValues(data);
            nump.setMinValue(0);
            nump.setMaxValue(data.length - 1);
        } else {
            nump.setMinValue(0);
            nump.setMaxValue(data.length - 1);
            nump.setDisplayedValues(data);
        }

        if (Left) {
            // The right column is loaded for data[0], the first left name, whatever value the left
            // wheel holds.
            code = getmapKeyWithValue(map, data[0]);
            getDataDistrictWithCode(code, false);
        }
    }
    /**
     * On a cache hit the picker is filled at once. On a miss the spinner shows, and the children
     * of code are requested with the user's token and device id; DistrictObserver then caches the
     * reply and fills the picker. Two misses for the same code both send a request, and the
     * observer keeps the first map stored.
     */
    private void getDataDistrictWithCode(String code,final boolean isleft) {
        if (DistrictMap.containsKey(code)){
            getDataDistrictWithCodeLocal(code,isleft);
            return;
        }
        String userToken = CacheManager.getUserCache().getCurrentUser().getToken();
        String deviceID = DeviceInfoUtils.getDeviceID();
        final StatisticsService statisticsService = new StatisticsService();
        if (disProgress != null)
            disProgress.setVisibility(View.VISIBLE);
        statisticsService.toSubscribe(statisticsService.GetDataDistrict(userToken, deviceID, code),new DistrictObserver(this,code,isleft));
    }

    //选择行政区划
    private String DistrictCode;//原始 区划Code
    /**
     * Code that commit sends; it must not end in "00", so it has to be a county-level code.
     */
    private String newDistrictCode;//新的区划Code
    /**
     * Child districts keyed by parent code, each map going from child code to name. Entries are
     * only added, never replaced or removed here.
     */
    Map<String, Map<String, String>> DistrictMap = new HashMap<>();
    private String ProvinceName;
    private String CityName;
    /**
     * newCityName and newCountyName are what commit sends; the picker changes only these and
     * newDistrictCode.
     */
    private String newCityName;
    private String CountyName;
    private String newCountyName;
    /**
     * Package-visible so that DistrictObserver can hide it.
     */
    ProgressBar disProgress;
    /**
     * Left column lists cities and right column lists counties; both are replaced each time the
     * popup is built.
     */
    private NumberPicker npL;
    private NumberPicker npR;
    /**
     * Only users whose own code ends in "00" can pick a district, so a county such as "500101"
     * cannot. A province-level user ("0000") picks city and county. A city-level user gets one
     * fixed left entry and picks the county.
     */
    private void selectDistrict() {
        UserInfo user = CacheManager.getUserCache().getCurrentUser();
        // Reset to the user's own code on every open, so the picker always starts from the user's
        // district and not from the geocoded one.
        DistrictCode = user.getDistrictCode();
        if (!DistrictCode.endsWith("00")) return;
        if (DistrictCode.endsWith("0000")) {
            ProvinceName = user.getDistrictName();
        }
        else if (DistrictCode.endsWith("00")) {
            CityName = user.getDistrictName();
        }
        if (mDistrictSelectPop!=null&&mDistrictSelectPop.isShowing()){return;}
        View rl = LayoutInflater.from(this).inflate(R.layout.pop_district, null);
        npL = rl.findViewById(R.id.nump_left);
        npR = rl.findViewById(R.id.nump_right);
        TextView tv_cancle = rl.findViewById(R.id.tv_cancle);
        TextView tv_done = rl.findViewById(R.id.tv_done);
        tv_cancle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (mDistrictSelectPop!=null&&mDistrictSelectPop.isShowing()){mDistrictSelectPop.dismiss();}
            }
        });
        tv_done.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (mDistrictSelectPop!=null&&mDistrictSelectPop.isShowing()){mDistrictSelectPop.dismiss();}
                // code becomes the parent of the right column. A city-level user uses their own
                // code; a province-level user uses the code of the name selected in the left
                // column.
                String code = DistrictCode;
                String []cityNames = npL.getDisplayedValues();
                // Displayed values stay null until the column has been filled, so Done does
                // nothing before the data arrives.
                if (cityNames==null)return;
                String cityName = cityNames[npL.getValue()];
                if(DistrictCode.endsWith("0000")) {
                    if (!DistrictMap.containsKey(DistrictCode)) return;
                    Map<String,String> map = DistrictMap.get(DistrictCode);
                    code = getmapKeyWithValue(map,cityName);
                }

                String []countyNames = npR.getDisplayedValues();
                if (countyNames==null)return;
                String county = countyNames[npR.getValue()];
                // Until the city's counties have loaded, nothing of the choice changes.
                if (!DistrictMap.containsKey(code)) return;
                Map<String,String> map = DistrictMap.get(code);
                newCityName = cityName;
                newCountyName = county;
                // The county code comes from the parent map by name. ProvinceName is left as it is
                // and only goes into the label.
                newDistrictCode = getmapKeyWithValue(map,county);

                mTvFeedbackdistrict.setText(ProvinceName+"/"+newCityName+"/"+newCountyName);
            }
        });
        disProgress = rl.findViewById(R.id.districtProgress);
        npL.setWrapSelectorWheel(false);
        npR.setWrapSelectorWheel(false);
        // A province-level user loads the left column, and the right one follows through the
        // cascade. A city-level user gets a fixed one-name left column and the right column loads
        // directly.
        if (DistrictCode.endsWith("0000")) {
            getDataDistrictWithCode(DistrictCode, true);
        }else if (DistrictCode.endsWith("00")){
            String []citys = {CityName};
            npL.setMinValue(0);
            npL.setMaxValue(citys.length-1);
            npL.setDisplayedValues(citys);
            getDataDistrictWithCode(DistrictCode, false);
        }
        npL.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // The new index newVal selects the displayed name, and that name is mapped back to its
                // code to reload the right column.
                String []data = numberPicker.getDisplayedValues();
                String name = data[newVal];
                // A city-level user's only left entry stands for the user's own code, so the right
                // column reloads for it.
                if (DistrictCode.endsWith("0000")) {
                    Map<String, String> map = DistrictMap.get(DistrictCode);
                    String code = getmapKeyWithValue(map, name);
                    getDataDistrictWithCode(code, false);
                }else {
                    getDataDistrictWithCode(DistrictCode, false);
                }
            }
        });
        mDistrictSelectPop = new PopupWindow(rl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDistrictSelectPop.setOnDismissListener(() -> mDistrictSelectPop.dismiss());
        // Outside touch works together with the non-null background drawable, so a tap outside
        // closes the popup.
        mDistrictSelectPop.setOutsideTouchable(true);
        mDistrictSelectPop.setBackgroundDrawable(new ColorDrawable());
        mDistrictSelectPop.setAnimationStyle(R.style.popwin_anim_style);
        mDistrictSelectPop.showAtLocation(rl, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Shows fire-type labels in a grid with the current label preselected; tapping one writes it
     * to the label view and closes the popup. "核查中" is never offered.
     */
    private void showFeedFireType() {
        if (mTypeSelectPop!=null && mTypeSelectPop.isShowing()){
            mTypeSelectPop.dismiss();
        }
        View rl = LayoutInflater.from(this).inflate(R.layout.pop_fire_type_reason, null);
        GridView gridView = rl.findViewById(R.id.gridview);
        mAdapter = new HotFeedbackTypeSelectAdapter(this);
        gridView.setAdapter(mAdapter);

        gridView.setOnItemClickListener((parent, view, position, id) -> {
            mTvFeedbackType.setText(mAdapter.getItem(position));
            mTypeSelectPop.dismiss();
        });
        // Choices follow the dictionary map's value order.
        List<String> types  = new ArrayList<>(mFireType.values());
        types.remove("核查中");
        mAdapter.setData(types);
        if (!mTvFeedbackType.getText().equals("")){
            for (int i=0;i<types.size();i++){
                if (types.get(i).equals(mTvFeedbackType.getText())){
                    mAdapter.setSelectItem(i);
                    break;
                }
            }
        }
        mTypeSelectPop = new PopupWindow(rl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTypeSelectPop.setOnDismissListener(() -> mTypeSelectPop.dismiss());
        mTypeSelectPop.setOutsideTouchable(true);
        mTypeSelectPop.setBackgroundDrawable(new ColorDrawable());
        mTypeSelectPop.showAtLocation(rl, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Same grid as the fire type, offering every reason label.
     */
    private void showFeedbackFireReason(){
        if (mTypeSelectPop!=null && mTypeSelectPop.isShowing()){
            mTypeSelectPop.dismiss();
        }
        View rl = LayoutInflater.from(this).inflate(R.layout.pop_fire_type_reason, null);
        GridView gridView = rl.findViewById(R.id.gridview);
        mAdapter = new HotFeedbackTypeSelectAdapter(this);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            mTvFeedbackReason.setText(mAdapter.getItem(position));
            mTypeSelectPop.dismiss();
        });

        List<String> types  = new ArrayList<>(mFireReason.values());
        mAdapter.setData(types);
        if (!mTvFeedbackReason.getText().equals("")){
            for (int i=0;i<types.size();i++){
                if (types.get(i).equals(mTvFeedbackReason.getText())){
                    mAdapter.setSelectItem(i);
                    break;
                }
            }
        }

        mTypeSelectPop = new PopupWindow(rl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTypeSelectPop.setOnDismissListener(() -> mTypeSelectPop.dismiss());
        mTypeSelectPop.setOutsideTouchable(true);
        mTypeSelectPop.setBackgroundDrawable(new ColorDrawable());
        mTypeSelectPop.showAtLocation(rl, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Same grid for the monitoring type, without "卫星监测". Picking "其他" reveals the source input,
     * and any other label hides it.
     */
    private void showmonitoringType(){
        if (mTypeSelectPop!=null && mTypeSelectPop.isShowing()){
            mTypeSelectPop.dismiss();
        }
        View rl = LayoutInflater.from(this).inflate(R.layout.pop_fire_type_reason, null);
        GridView gridView = rl.findViewById(R.id.gridview);
        mAdapter = new HotFeedbackTypeSelectAdapter(this);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            mTvMonitoringType.setText(mAdapter.getItem(position));
            if (mAdapter.getItem(position).equals("其他")){
                ll_monitoring.setVisibility(View.VISIBLE);
            }else{
                ll_monitoring.setVisibility(View.GONE);
            }
            mTypeSelectPop.dismiss();
        });

        List<String> types  = new ArrayList<>(mMonitoringType.values());
        types.remove("卫星监测");
        mAdapter.setData(types);
        if (!mTvMonitoringType.getText().equals("")){
            for (int i=0;i<types.size();i++){
                if (types.get(i).equals(mTvMonitoringType.getText())){
                    mAdapter.setSelectItem(i);
                    break;
                }
            }
        }

        mTypeSelectPop = new PopupWindow(rl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTypeSelectPop.setOnDismissListener(() -> mTypeSelectPop.dismiss());
        mTypeSelectPop.setOutsideTouchable(true);
        mTypeSelectPop.setBackgroundDrawable(new ColorDrawable());
        mTypeSelectPop.showAtLocation(rl, Gravity.BOTTOM, 0, 0);

    }

    private PopupWindow popupWindow_isEnd;
    /**
     * Yes/no popup for whether the fire is out. Each radio sets the label, shows or hides the
     * end-time row and closes the popup. Choosing "否" hides the row after 500 ms but keeps
     * tvEndTime's text, and commit still reads that text.
     */
    private void showPopIsEnd() {
        View rl = LayoutInflater.from(this).inflate(R.layout.popwindown_isend, null);
        RadioButton rb_true = rl.findViewById(R.id.rb_sure);
        RadioButton rb_false= rl.findViewById(R.id.rb_cancle);
        if(tvIsEnd.getText().equals("是")) {
            rb_true.setChecked(true);
            rb_false.setChecked(false);
        }else if (tvIsEnd.getText().equals("否")){
            rb_true.setChecked(false);
            rb_false.setChecked(true);
        }
        popupWindow_isEnd = new PopupWindow(rl, WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT, false);
        popupWindow_isEnd.setOutsideTouchable(true);
        popupWindow_isEnd.setBackgroundDrawable(new ColorDrawable());

        popupWindow_isEnd.showAtLocation(rl,Gravity.BOTTOM,0,0);
        popupWindow_isEnd.setAnimationStyle(R.style.dialogstyle);

        rb_true.setOnClickListener(view -> {
            if(rb_true.isChecked()) {
                rb_false.setChecked(false);
                tvIsEnd.setText("是");
                llEndTime.setVisibility(View.VISIBLE);
                llEndTime.setAnimation(AnimationUtils.makeInAnimation(FireUpActivity.this,true));
                if (popupWindow_isEnd!= null && popupWindow_isEnd.isShowing()) popupWindow_isEnd.dismiss();
            }
        });

        rb_false.setOnClickListener(view -> {
            if (rb_false.isChecked()) {
                rb_true.setChecked(false);
                tvIsEnd.setText("否");
                llEndTime.setAnimation(AnimationUtils.makeOutAnimation(FireUpActivity.this,false));
                llEndTime.postDelayed(() -> llEndTime.setVisibility(View.GONE),500);
                if (popupWindow_isEnd!= null && popupWindow_isEnd.isShowing()) popupWindow_isEnd.dismiss();
            }
        });

    }
    //选择起火时间
    private void showStartDatePickDialog(DateType type) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置标题
        dialog.setTitle("选择起火时间");
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(date -> {
            if(date.getTime()-new Date().getTime()>0){
                Toast.makeText(FireUpActivity.this,"起火时间必须早于当前时间",Toast.LENGTH_SHORT).show();
                return;
            }
            tvStartTime.setText(DateUtils.getFormatDate(date, "yyyy-MM-dd HH:mm"));
            // The start time goes into the record at once, with seconds; the end time stays only
            // in tvEndTime until commit converts it.
            mFeedbackInfo.setFireStartTime(DateUtils.getFormatDate(date, "yyyy-MM-dd HH:mm:ss"));
        });

        dialog.show();
    }
    //选择灭火时间
    private void showEndDatePickDialog(DateType type) {

        DatePickDialog dialog = new DatePickDialog(this);
        //设置标题
        dialog.setTitle("选择灭火时间");
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(date -> {
            if(date.getTime()-new Date().getTime()>0){
                Toast.makeText(FireUpActivity.this,"灭火时间必须早于当前时间",Toast.LENGTH_SHORT).show();
                return ;
            }
            // The end time is only shown here; commit reads it back from this view.
            tvEndTime.setText(DateUtils.getFormatDate(date, "yyyy-MM-dd HH:mm"));
            dialog.dismiss();
        });

        dialog.show();

    }
    /**
     * With isCommit true, the form is checked, copied into mFeedbackInfo and uploaded after
     * confirmation. With false, as on the save-draft path, the checks are skipped and the form is
     * only copied. A failed check before the copy leaves the record untouched.
     */
    private void commit(boolean isCommit) {
        if (isCommit) {
            // No district yet when the point's address was not found and none was picked.
            if (TextUtils.isEmpty(newDistrictCode) || newDistrictCode.endsWith("00")){
                Toast.makeText(FireUpActivity.this, "反馈区划必须选择到县级", Toast.LENGTH_LONG).show();
                return;
            }
            if (mTvFeedbackType.getText().toString().trim().equals("")){
                Toast.makeText(FireUpActivity.this, "请选择热点类型", Toast.LENGTH_LONG).show();
                return;
            }

            if (mTvMonitoringType.getText().toString().trim().equals("")){
                Toast.makeText(FireUpActivity.this, "请选择监测类别", Toast.LENGTH_LONG).show();
                return;
            }

            // The source is required only while its input row is visible.
            if (ll_monitoring.getVisibility()==View.VISIBLE && TextUtils.isEmpty(et_monitoring.getText().toString())){
                Toast.makeText(FireUpActivity.this, "请输入监测类别来源", Toast.LENGTH_LONG).show();
                return;
            }

            if (mEtSimplenessReport.getText().toString().trim().equals("")){
                Toast.makeText(FireUpActivity.this, "请填写情况简报", Toast.LENGTH_LONG).show();
                return;
            }
            float fireArea = TextUtils.isEmpty(mEtFireArea.getText().toString())? 0 : Float.valueOf(mEtFireArea.getText().toString());
            float fireForestArea = TextUtils.isEmpty(mEtFireForestArea.getText().toString()) ? 0 : Float.valueOf(mEtFireForestArea.getText().toString());
            float affectedForestArea = TextUtils.isEmpty(mEtAffectForestArea.getText().toString()) ? 0 : Float.valueOf(mEtAffectForestArea.getText().toString());

            // The areas must satisfy burned ≥ burned woodland ≥ damaged forest, with empty fields
            // counted as 0. Example: 5, 3, 4 passes the first check and fails the second.
            if (fireArea<fireForestArea){
                Toast.makeText(FireUpActivity.this, "过火面积不能小于过火林地面积", Toast.LENGTH_LONG).show();
                return;
            }
            if (fireForestArea<affectedForestArea){
                Toast.makeText(FireUpActivity.this, "过火林地面积不能小于受害森林面积!", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Each label maps back to the first code with that value; a label with no match leaves the
        // record's earlier code in place.
        String fireReason = mTvFeedbackReason.getText().toString().trim();
        for(Map.Entry<String, String> entry : mFireReason.entrySet()){
            if(entry.getValue().equals(fireReason)){mFeedbackInfo.setFireReason(entry.getKey()); break;}
        }

        String feedbackType = mTvFeedbackType.getText().toString().trim();
        for(Map.Entry<String, String> entry : mFireType.entrySet()){
            if(entry.getValue().equals(feedbackType)){mFeedbackInfo.setFeedbackType(entry.getKey()); break;}
        }
        String mtype =  mTvMonitoringType.getText().toString().trim();
        for(Map.Entry<String, String> entry : mMonitoringType.entrySet()){
            if(entry.getValue().equals(mtype)){mFeedbackInfo.setMonitoringType(entry.getKey()); break;}
        }

        String isend = tvIsEnd.getText().toString();
        // "是" is stored as "Y" and anything else as an empty string.
        mFeedbackInfo.setFireState(isend.equals("是") ? "Y": "");
        String endTime = tvEndTime.getText().toString();
        // The minute-precision text gains seconds. An empty field leaves any earlier end time in
        // the record.
        if (!TextUtils.isEmpty(endTime)) {
            endTime = TimeUtil.convert(endTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss");
            mFeedbackInfo.setFireEndTime(endTime);
        }
        // The explanation texts are kept only when the label reads "其它"; otherwise they are
        // cleared.
        if (mTvFeedbackReason.getText().equals("其它")) {
            mFeedbackInfo.setFireReasonExplain(mEtReasondetail.getText().toString());
        }else {
            mFeedbackInfo.setFireReasonExplain("");
        }
        if (mTvFeedbackType.getText().equals("其它")) {
            mFeedbackInfo.setFeedBackExplain(mEtfeedbackDetail.getText().toString());
        }else{
            mFeedbackInfo.setFeedBackExplain("");
        }
        String areaSize = mEtFireArea.getText().toString().trim();
        String fireForestArea  = mEtFireForestArea.getText().toString().trim();
        String affectForestArea = mEtAffectForestArea.getText().toString().trim();
        // Empty inputs become "0", so the parsing and conversion below always get a number.
        if (TextUtils.isEmpty(areaSize)) {
            areaSize = "0";
        }
        if (TextUtils.isEmpty(fireForestArea)) {
            fireForestArea= "0";
        }
        if (TextUtils.isEmpty(affectForestArea)) {
            affectForestArea = "0";
        }

        // Other-unit inputs go through NumberTools.mu2ha, the reverse of the display conversion in
        // initData, so the record stays in the unit that initData reads.
        if (!GlobalVars.getUnit().equals("1")){
            areaSize = NumberTools.mu2ha(Float.parseFloat(areaSize));
            fireForestArea = NumberTools.mu2ha(Float.parseFloat(fireForestArea));
            affectForestArea = NumberTools.mu2ha(Float.parseFloat(affectForestArea));
        }
        mFeedbackInfo.setAddress(mEtdetailAddress.getText().toString());
        // Sends the picker's new code and names; DistrictCode itself is never stored.
        mFeedbackInfo.setDistrictCode(newDistrictCode);
        mFeedbackInfo.setProvinceName(ProvinceName);
        mFeedbackInfo.setCityName(newCityName);
        mFeedbackInfo.setCountyName(newCountyName);
        mFeedbackInfo.setAreaSize(areaSize.equals("") ? 0 : Double.parseDouble(areaSize));
        mFeedbackInfo.setFireForestArea(fireForestArea.equals("")? 0 : Double.parseDouble(fireForestArea));
        mFeedbackInfo.setAffectedForestArea(affectForestArea.equals("")? 0 : Double.parseDouble(affectForestArea));
        String simplenessReport = mEtSimplenessReport.getText().toString();
        mFeedbackInfo.setFireReport(simplenessReport);
        String lossReport = mEtLossReport.getText().toString();
        mFeedbackInfo.setLossReport(lossReport);
        // The hotspot's continue id serves as both the hotspot id and the feedback id.
        mFeedbackInfo.setHotspotId(mHotInfoEntity.getContinueId());
        mFeedbackInfo.setFeedbackId(mHotInfoEntity.getContinueId());
        if (isCommit) {
            // These checks run after the copy, so when one fails the form is already copied into
            // the record.
            if (!NetWorkUtils.isNetWorkConnection(this)) {
                Toast.makeText(this, "当前网络不可用，请检查网络!", Toast.LENGTH_SHORT).show();
                return;
            }
            // The end time was just copied from tvEndTime, so an empty end field fails here when
            // the fire is marked out.
            if (tvIsEnd.getText().equals("是") && TextUtils.isEmpty(mFeedbackInfo.getFireEndTime())) {
                Toast.makeText(FireUpActivity.this, "请输入灭火时间", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.isEmpty(mFeedbackInfo.getFireStartTime()) && !TextUtils.isEmpty(mFeedbackInfo.getFireEndTime())){
                // A negative difference in unit "s" means the end time comes before the start
                // time.
                if (DateUtils.cntTimeDifference(mFeedbackInfo.getFireStartTime(),mFeedbackInfo.getFireEndTime(),"s")<0){
                    Toast.makeText(FireUpActivity.this, "灭火时间必须晚于起火时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Uploads only on confirmation; cancelling keeps the form open and already copied.
            new AlertDialog.Builder(this).setTitle("是否提交当前信息？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UpLoadFeedBack(mFeedbackInfo);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }
    /**
     * Builds the request from the record, not from the views, except for the monitoring source,
     * which is read from et_monitoring while its row is visible. The stored coordinates pass
     * through MapHelper's Point385724326 before they are sent.
     */
    private void UpLoadFeedBack(FeedbackEntity feedbackEntity) {
        Point point = new Point(mHotInfoEntity.getLongitude(), mHotInfoEntity.getLatitude());
        Point convertedPoint = MapHelper.getInstance().Point385724326(point);
        FireUpEntity fireUpEntity = new FireUpEntity();
        fireUpEntity.setLongitude(convertedPoint.getX());
        fireUpEntity.setLatitude(convertedPoint.getY());
        fireUpEntity.setFeedbackTypeCode(mFeedbackInfo.getFeedbackType());
        fireUpEntity.setDistrictName(mFeedbackInfo.getCountyName());
        fireUpEntity.setDistrictCode(mFeedbackInfo.getDistrictCode());
        fireUpEntity.setFullAddress(mFeedbackInfo.getAddress());
        // Only feedback type codes "1", "3" and "7" send the fire start time as publish time;
        // every other code sends null.
        if (mFeedbackInfo.getFeedbackType().equals("1")||mFeedbackInfo.getFeedbackType().equals("3")||
                mFeedbackInfo.getFeedbackType().equals("7")){
            fireUpEntity.setPublishTime(mFeedbackInfo.getFireStartTime());
        }else fireUpEntity.setPublishTime(null);
        fireUpEntity.setFireReport(mFeedbackInfo.getFireReport());
        fireUpEntity.setFireReasonCode(mFeedbackInfo.getFireReason());
        fireUpEntity.setMonitoringType(mFeedbackInfo.getMonitoringType());

        if (ll_monitoring.getVisibility()==View.VISIBLE){
            fireUpEntity.setSourceName(et_monitoring.getText().toString());
        }

        fireUpEntity.setBurnedArea(mFeedbackInfo.getAreaSize());
        fireUpEntity.setBurnedWoodlandArea(mFeedbackInfo.getFireForestArea());
        fireUpEntity.setBurnedForestArea(mFeedbackInfo.getAffectedForestArea());
        fireUpEntity.setOtherLostInfo(mFeedbackInfo.getLossReport());
        // The device id and the model are joined with no separator.
        fireUpEntity.setFeedbackUserDevice(DeviceInfoUtils.getDeviceID() + DeviceInfoUtils.getSystemModel());
        CacheManager.getUserCache().getCurrentUser();
        String json = GsonUtil.GsonString(fireUpEntity);
        ProgressTools.showProgressDialog(this,  "反馈上传中");
        HttpManager.getInstance().getHttpApi().fireReport(json)
                .compose(RxSchedulers.io2Main()).subscribe(new BaseApi<String>(this) {
            @Override public void onSuccess(String s) {
                ProgressTools.closeProgressDialog();
                FireUpActivity.this.ToastMessage("上报成功");
                // On success the response is kept under "sp_just_upload_fire", a PullRefreshEvent
                // goes to RxBus subscribers, and the cached draft is cleared before the screen
                // closes.
                SPUtils.getInstance().put("sp_just_upload_fire", s);

                RxBus.getInstance().post(new PullRefreshEvent());
                CacheManager.getUserCache().clearLastFireUpData();
                FireUpActivity.this.exit();
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is consumed, and always goes through the save dialog; other keys, such as
        // volume, keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled map pick returns no intent, which leaves the point unchanged.
        if (data == null) return;
        if (requestCode == 1003 && data.getSerializableExtra("FireUpPOint") != null) {
            Point point = (Point) data.getSerializableExtra("FireUpPOint");
            if (point != null) {
                mPoint = point;
                mHotInfoEntity.setLongitude(mPoint.getX());
                mHotInfoEntity.setLatitude(mPoint.getY());
            }
            // Refills address and district from the new point the same way the new-record path
            // does, but without the override that replaces the code from organ level 32 up.
            // DistrictCode and newDistrictCode both take the geocoded code.
            LocationManagerImpl.getInstance(this).getGeoString(mPoint, new LocationManagerImpl.getLocationListener() {
                @Override
                public void getLocation(RegeocodeAddress address) {
                    if (address == null || TextUtils.isEmpty(address.getAdCode())) {
                        return;
                    }
                    mHotInfoEntity.setSiteDetail(address.getFormatAddress());
                    mFeedbackInfo.setAddress(address.getFormatAddress());
                    mEtdetailAddress.setText(address.getFormatAddress());
                    mFeedbackInfo.setProvinceName(address.getProvince());
                    mFeedbackInfo.setCityName(address.getCity());
                    mFeedbackInfo.setCountyName(address.getDistrict());
                    mFeedbackInfo.setDistrictCode(address.getAdCode());
                    DistrictCode = mFeedbackInfo.getDistrictCode();
                    newDistrictCode  = mFeedbackInfo.getDistrictCode();
                    ProvinceName = mFeedbackInfo.getProvinceName();
                    CityName = mFeedbackInfo.getCityName();
                    newCityName = CityName;
                    CountyName = mFeedbackInfo.getCountyName();
                    newCountyName = CountyName;
                    mTvFeedbackdistrict.setText(mFeedbackInfo.getProvinceName()+"/"+mFeedbackInfo.getCityName()+"/"+mFeedbackInfo.getCountyName());
                    boolean isContain = false;
                    String userCode = CacheManager.getUserCache().getCurrentUser().getDistrictCode();
                    // The same six-digit prefix rule as in initData: two digits for a user code
                    // ending in "0000", four digits for one ending in "00", and otherwise an exact
                    // match.
                    if (userCode.length()>6){
                        userCode = userCode.substring(0,6);
                    }
                    if (userCode.endsWith("0000")){
                        String pointPrefix = address.getAdCode().substring(0,2);
                        String userPrefix  = userCode.substring(0,2);
                        isContain =pointPrefix.equals(userPrefix);
                    }else
                    if (userCode.endsWith("00")){
                        String pointPrefix = address.getAdCode().substring(0,4);
                        String userPrefix = userCode.substring(0,4);
                        isContain = pointPrefix.equals(userPrefix);
                    }else
                        isContain = address.getAdCode().equals(userCode);
                    if (!isContain){
                        ToastUtils.showLong("当前选中点并不在您的行政区划范围内，请检查是否有误。");
                    }
                }
            });
        }

    }

}
