/*
 * Shows and submits a feedback form for the hotspot passed in the intent extra "HOT_MODIFICATION",
 * prefilling it from that hotspot's current feedback when that feedback has an id. onCreate binds
 * the views and sets the area unit labels and decimal filters, then initData works out district
 * names and codes from the user's organ level and the hotspot, and copies stored values into the
 * views. Popups for district, type, reason and extinguished state, plus two date dialogs, write
 * their picks into labels and a few fields. The district picker fetches child districts from the
 * server once per parent code and caches them in DistrictMap. commit validates the form and maps
 * labels back to dictionary codes and areas into mFeedbackInfo; after a confirm dialog,
 * UpLoadFeedBack runs further checks, posts the JSON and, on success, broadcasts update events and
 * closes.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.common.widget.DatePickDialog;
import com.zentatix.scxmwxlhphone.common.widget.bean.DateType;
import com.zentatix.scxmwxlhphone.common.widget.utils.UIAdjuster;
import com.zentatix.scxmwxlhphone.entity.FeedbackEntity;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.rx.ExceptionHelper;
import com.zentatix.scxmwxlhphone.rx.RxBus;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.scxmwxlhphone.rx.event.PullRefreshEvent;
import com.zentatix.scxmwxlhphone.rx.event.UpdateHotTypeEvent;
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

import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_is_end)
    TextView tvIsEnd;
    @BindView(R.id.ll_is_end)
    LinearLayout llIsEnd;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_feekback_reason)
    TextView mTvFeedbackReason;
    @BindView(R.id.tv_feekback_district)
    TextView mTvFeedbackdistrict;
    @BindView(R.id.tv_feekback_type)
    TextView mTvFeedbackType;
    @BindView(R.id.tv_fire_area)
    TextView mTvFireArea;
    /**
     * Not bound by ButterKnife: selectDistrict sets it from the district popup's layout, so it
     * stays null until that popup first opens, and every use checks for null.
     */
    ProgressBar disProgress;
    @BindView(R.id.tv_fire_forest_area)
    TextView mTvFireForestArea;
    @BindView(R.id.tv_affected_forest_area)
    TextView mTvAffectedForestArea;
    @BindView(R.id.et_fire_area)
    EditText mEtFireArea;
    @BindView(R.id.et_fire_forest_area)
    EditText mEtFireForestArea;
    @BindView(R.id.et_affect_forest_area)
    EditText mEtAffectForestArea;
    @BindView(R.id.et_simpleness_report)
    EditText mEtSimplenessReport;
    @BindView(R.id.et_loss_report)
    EditText mEtLossReport;
    @BindView(R.id.ll_fireReason_detail)
    LinearLayout mllReasondetail;
    @BindView(R.id.et_fireReason_detail)
    EditText mEtReasondetail;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_detailaddress)
    EditText mEtdetailAddress;
    @BindView(R.id.ll_feedbackDetail)
    LinearLayout mllfeedbackDetail;
    @BindView(R.id.et_feedbackDetail)
    EditText mEtfeedbackDetail;

    /**
     * Pickers of the most recent district popup, replaced each time selectDistrict builds one;
     * getDataDistrictWithCodeLocal returns early while the picker it needs is still null.
     */
    private NumberPicker npL;
    private NumberPicker npR;

    private PopupWindow popupWindow_isEnd;

    /**
     * Each dictionary maps a code to its display label; views show the labels, and commit maps the
     * chosen label back to its code by searching the values.
     */
    private Map<String, String> mFireReason;
    private Map<String, String> mFireType;
    private Map<String, String> mSiteType;
    private PopupWindow mTypeSelectPop;
    private String mFireReasonLabel = "";
    /**
     * Shared by the type and reason popups and replaced each time either one opens; the item-click
     * lambdas read this field, so they use the adapter of the popup that is showing.
     */
    private HotFeedbackTypeSelectAdapter mAdapter;
    private HotInfoEntity mHotInfoEntity;
    /**
     * Edited in place by the start-date dialog and by commit, then serialized by UpLoadFeedBack;
     * initData replaces it with a fresh entity when the hotspot has no feedback with an id.
     */
    private FeedbackEntity mFeedbackInfo;

    /**
     * DistrictCode, ProvinceName and CityName are also overwritten by selectDistrict, which uses
     * them as the root of the picker; commit sends ProvinceName but takes code, city and county
     * from the new* fields below.
     */
    private String ProvinceName ; // 待反馈省名称
    private String CityName ; // 待反馈地市名称
    private String CountyName ; // 待反馈区县名称
    private String DistrictCode; // 待反馈区划代码

    private String newDistrictCode; // 新反馈区划代码
    private String newCityName; // 新的地市名称
    private String newCountyName; // 新的区县名称
    private PopupWindow mDistrictSelectPop; //区划选择弹出框
    private HotPointService hotPointService = new HotPointService();
    /**
     * Stays null for a new feedback; UpLoadFeedBack passes it with UpdateHotTypeEvent so
     * subscribers get the type from before this submission.
     */
    private String mOriginType; //初始类型

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        mIsLightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come before every use of the annotated views below, which are null until
        // then.
        mUnbinder = ButterKnife.bind(this);

        mTvFireArea.setSelectAllOnFocus(true);
        mTvFireForestArea.setSelectAllOnFocus(true);
        mTvAffectedForestArea.setSelectAllOnFocus(true);
        // Unit "1" labels the fields 公顷 (hectare); any other unit value labels them 亩.
        String unitName = GlobalVars.getUnit().equals("1") ? "公顷" : "亩";
        mTvFireArea.setText("过火面积(" + unitName + ")");
        mTvFireForestArea.setText("过火林地面积(" + unitName + ")");
        mTvAffectedForestArea.setText("受害森林面积(" + unitName + ")");
        if (GlobalVars.getUnit().equals("1")) {
            // With unit "1" up to four decimals can be typed, and commit() keeps all four through
            // getNum. For example, 1.2345 is stored as 1.2345.
            mEtFireArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4)});
            mEtFireForestArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4)});
            mEtAffectForestArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4)});
        } else {
            // Any unit other than "1" allows one decimal digit.
            mEtFireArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            mEtFireForestArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
            mEtAffectForestArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        }


        // Runs last, after the views are bound and labelled, because it writes prefilled values
        // into them.
        initData();
    }


    /**
     * 去掉字符串末尾的零
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed: "12.500" becomes "12.5",
        // and "3.0" becomes "3." and then "3". "100" keeps its zeros because it has no dot.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    private void initData() {
        // The extra has to be present; mFeedbackInfo may still be null or lack an id, and both
        // cases are handled at the branch further down.
        mHotInfoEntity = (HotInfoEntity) getIntent().getSerializableExtra("HOT_MODIFICATION");
        mFeedbackInfo = mHotInfoEntity.getCurrentFeedback();
        // Dictionary "3" supplies type labels, "4" reason labels and "1" site types, each keyed by
        // code.
        mFireType = AppConstant.DATA_DICTIONARY.get("3");
        mFireReason = AppConstant.DATA_DICTIONARY.get("4");
        mSiteType = AppConstant.DATA_DICTIONARY.get("1");

        // Both start at the hotspot's county code. DistrictCode is the picker root, and
        // newDistrictCode is what commit sends unless the user picks another county.
        DistrictCode = mHotInfoEntity.getSiteCountyCode();
        newDistrictCode = mHotInfoEntity.getSiteCountyCode();

        // The user's code replaces the hotspot's only when it is numerically larger; for example,
        // user 120100 against hotspot 120000 switches both fields to 120100.
        if(!TextUtils.isEmpty(CacheManager.getUserCache().getCurrentUser().getDistrictCode())&&Integer.valueOf(CacheManager.getUserCache().getCurrentUser().getDistrictCode())>Integer.valueOf(mHotInfoEntity.getSiteCountyCode())){
            DistrictCode = CacheManager.getUserCache().getCurrentUser().getDistrictCode();
            newDistrictCode = CacheManager.getUserCache().getCurrentUser().getDistrictCode();
        }
        ProvinceName = mHotInfoEntity.getProvinceName(); //省

        // The level is parsed as an integer; only 8, 16 and 32 set city or county names below, and
        // other levels show the province alone.
        int organLevel = Integer.valueOf(CacheManager.getUserCache().getCurrentUser().getOrganLevel());
        if(organLevel==8) {
            // The inner if has no braces and binds to this check, so at level 8 a code ending in
            // "0000" sets neither city nor county.
            if(!mHotInfoEntity.getSiteCountyCode().endsWith("0000"))
             if (mHotInfoEntity.getSiteCountyCode().endsWith("00")){ //自己为市级用户 市可选
                 CityName = mHotInfoEntity.getCityName();
                 newCityName = CityName;
             }else {// 自己为区县级用户 区县可选
                 CityName = mHotInfoEntity.getCityName();
                 newCityName = CityName;
                 CountyName = mHotInfoEntity.getSiteCounty();
                 newCountyName = CountyName;
             }
        }

        // At level 16, codes ending in "0000" and codes ending only in "00" both set just the
        // city; any other code also sets the county.
        if (organLevel == 16){
            if(mHotInfoEntity.getSiteCountyCode().endsWith("0000")){//省级用户显示市
                CityName = mHotInfoEntity.getCityName();
                newCityName = CityName;
            }else if(mHotInfoEntity.getSiteCountyCode().endsWith("00")){ //自己为市级用户 市可选

            CityName = mHotInfoEntity.getCityName();
            newCityName = CityName;
            }else {// 自己为区县级用户 区县可选
                CityName = mHotInfoEntity.getCityName();
                newCityName = CityName;
                CountyName = mHotInfoEntity.getSiteCounty();
                newCountyName = CountyName;
            }
        }

        // Level 32 always sets both city and county from the hotspot.
        if(organLevel ==32){ //自己为区县级用户
            CityName = mHotInfoEntity.getCityName();
            newCityName = CityName;
            CountyName = mHotInfoEntity.getSiteCounty();
            newCountyName = CountyName;
        }

        // Joins non-empty parts with "/", e.g. province P and city C with no county give "P/C";
        // when all parts are empty the view keeps its layout text.
        String districtName ="";

        if(!TextUtils.isEmpty(ProvinceName)){
         districtName += ProvinceName;
        }
        if(!TextUtils.isEmpty(CityName)){
        districtName += "/"+CityName;
        }
        if (!TextUtils.isEmpty(CountyName)){
            districtName += "/"+CountyName;
        }

        if(!TextUtils.isEmpty(districtName)){
            mTvFeedbackdistrict.setText(districtName);

        }
        // The hotspot's full address is the default; an existing feedback's non-empty address
        // replaces it further down.
        mEtdetailAddress.setText(mHotInfoEntity.getFullAddress());
        if (mFeedbackInfo == null || TextUtils.isEmpty(mFeedbackInfo.getFeedbackId())) {
            mFeedbackInfo = new FeedbackEntity();
        } else {
             // A saved feedback overrides the district code and names taken from the hotspot or
             // the user.
             DistrictCode = mFeedbackInfo.getDistrictCode();
            newDistrictCode = mFeedbackInfo.getDistrictCode();
             ProvinceName = mFeedbackInfo.getProvinceName();
             CityName = mFeedbackInfo.getCityName();
            newCityName = CityName;
             CountyName = mFeedbackInfo.getCountyName();
            newCountyName = CountyName;
           mOriginType = mFeedbackInfo.getFeedbackType();
            String fireStartTime = mFeedbackInfo.getFireStartTime();
            if (!TextUtils.isEmpty(fireStartTime)) {
                tvStartTime.setText(TimeUtil.YMDHMS2YMDHM(fireStartTime));
            }
            String isEnd = mFeedbackInfo.getFireState();

            // Only "Y", in any case, counts as extinguished; empty or any other value shows 否. The
            // end-time row opens only if an end time is stored.
            if (!TextUtils.isEmpty(isEnd) && isEnd.equalsIgnoreCase("Y")) {
                tvIsEnd.setText("是");
                String endTime = mFeedbackInfo.getFireEndTime();
                if (!TextUtils.isEmpty(endTime)) {
                    llEndTime.setVisibility(View.VISIBLE);
                    tvEndTime.setText(TimeUtil.YMDHMS2YMDHM(endTime));
                }
            } else {
                tvIsEnd.setText("否");
            }
            String reason = mFeedbackInfo.getFireReason();
            // A reason code missing from the dictionary gives a null label, so the view shows no
            // text.
            mTvFeedbackReason.setText(mFireReason.get(reason));

            String type = mFeedbackInfo.getFeedbackType();

            // The label 核查中 is never shown, leaving the type empty, so commit makes the user
            // choose another type.
            if (!"核查中".equals(mFireType.get(type))) {
                mTvFeedbackType.setText(mFireType.get(type));
            }
            double fireArea = mFeedbackInfo.getAreaSize();
            double fireForestArea = mFeedbackInfo.getFireForestArea();
            double affect = mFeedbackInfo.getAffectedForestArea();
            // Unit "1" shows stored values rounded by getNum, e.g. 2.5 as "2.5" and 3.0 as "3";
            // other units go through NumberTools.ha2muno. Zero always shows as an empty field.
            if (GlobalVars.getUnit().equals("1")) {
                mEtFireArea.setText(subZeroAndDot(fireArea == 0 ? "" : "" + getNum(fireArea)));
                mEtFireForestArea.setText(subZeroAndDot(fireForestArea == 0 ? "" : "" + getNum(fireForestArea)));
                mEtAffectForestArea.setText(subZeroAndDot(affect == 0 ? "" : "" + getNum(affect)));
            } else {
                mEtFireArea.setText(subZeroAndDot(fireArea == 0 ? "" : NumberTools.ha2muno(fireArea)));
                mEtFireForestArea.setText(subZeroAndDot(fireForestArea == 0 ? "" : NumberTools.ha2muno(fireForestArea)));
                mEtAffectForestArea.setText(subZeroAndDot(affect == 0 ? "" : NumberTools.ha2muno(affect)));
            }
            mEtSimplenessReport.setText(mFeedbackInfo.getFireReport());
            mEtLossReport.setText(mFeedbackInfo.getLossReport());
            if(!TextUtils.isEmpty(mFeedbackInfo.getAddress())){
                mEtdetailAddress.setText(mFeedbackInfo.getAddress());
            }
            mEtfeedbackDetail.setText(mFeedbackInfo.getFeedBackExplain());
            mEtReasondetail.setText(mFeedbackInfo.getFireReasonExplain());

            String feedbackDistrictName ="";

            if(!TextUtils.isEmpty(ProvinceName)){
                feedbackDistrictName += ProvinceName;
            }
            if(!TextUtils.isEmpty(CityName)){
                feedbackDistrictName += "/"+CityName;
            }
            if (!TextUtils.isEmpty(CountyName)){
                feedbackDistrictName += "/"+CountyName;
            }

            if(!TextUtils.isEmpty(feedbackDistrictName)){
                mTvFeedbackdistrict.setText(feedbackDistrictName);
            }

            // Each explanation row is visible only while its label reads 其它, the same rule the
            // popups and commit use.
            if (mTvFeedbackReason.getText().equals("其它")) {
                mllReasondetail.setVisibility(View.VISIBLE);
            }else{
                mllReasondetail.setVisibility(View.GONE);
            }

            if (mTvFeedbackType.getText().equals("其它")) {
                mllfeedbackDetail.setVisibility(View.VISIBLE);
            }else{
                mllfeedbackDetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rounds half up to four decimals, as many as the hectare fields take, on the double's
     * shortest decimal form. For example, 2.00005 becomes 2.0001.
     */
    private double getNum(double d) {//保留四位小数
        return BigDecimal.valueOf(d).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    @OnClick({R.id.ll_back, R.id.ll_start_time, R.id.ll_is_end, R.id.ll_end_time, R.id.tv_commit, R.id.ll_fire_reason,R.id.ll_feeback_firetype,R.id.ll_feeback_district})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // The transition is set after finish so the closing screen slides out to the
                // right.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                break;
            case R.id.ll_feeback_district://区划
                selectDistrict();
                UIAdjuster.closeKeyBoard(FeedbackActivity.this);
                break;

            case R.id.ll_feeback_firetype://热点类型
                showFeedFireType();
                UIAdjuster.closeKeyBoard(FeedbackActivity.this);
                break;
            case R.id.ll_start_time:
                showStartDatePickDialog(DateType.TYPE_YMDHM);
                UIAdjuster.closeKeyBoard(FeedbackActivity.this);
                break;
            case R.id.ll_is_end:

                showPopIsEnd();
                UIAdjuster.closeKeyBoard(FeedbackActivity.this);
                break;
            case R.id.ll_end_time:
                showEndDatePickDialog(DateType.TYPE_YMDHM);
                UIAdjuster.closeKeyBoard(FeedbackActivity.this);
                break;

            case R.id.ll_fire_reason: //起火原因
                showFeedbackFireReason();
                UIAdjuster.closeKeyBoard(FeedbackActivity.this);
                break;
            case R.id.tv_commit:
                commit();
                break;
        }

    }

    /**
     * Labels come out in the map's entrySet order, so index i in the picker matches the i-th
     * entry, which is what getmapKeyWithValue relies on when mapping labels back.
     */
    private String[] getmapValues(Map<String, String> include) {
        String[] strings = new String[include.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : include.entrySet()) {
            strings[i++] = entry.getValue();
        }
        return strings;
    }

    /**
     * Returns the first key, in iteration order, whose label equals value, so duplicate labels
     * always resolve to the same key; returns "" when no label matches.
     */
    private String getmapKeyWithValue(Map<String, String> include, String value) {
        for (Map.Entry<String, String> entry : include.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue().equals(value)) {
                return key;
            }
        }
        return "";
    }

    /**
     * Cache of child districts keyed by parent code, each value mapping child code to name. It
     * lives as long as the activity, so each parent is fetched once; a failed fetch stores nothing
     * and is retried next time.
     */
    Map<String, Map<String, String>> DistrictMap = new HashMap<>();

    /**
     * 用已缓存的区划数据填充左侧或右侧选择器，左侧变化时联动加载右侧
     */
    final void getDataDistrictWithCodeLocal(String code,boolean isLeftPick) {

        Map<String, String> include = DistrictMap.get(code);
        String[] strings = getmapValues(include);
        NumberPicker np = isLeftPick ? npL : npR;

        if (np==null)
            return;

        // NumberPicker needs the label array to cover min..max at every step: when growing, the
        // array goes in before the new max; when shrinking, the max drops first. Example: max 2
        // and 5 new labels sets the array and then max 4; max 4 and 2 new labels sets max 1 first.
        if (strings.length>np.getMaxValue()){
            np.setDisplayedValues(strings);
            np.setMinValue(0);
            np.setMaxValue(strings.length - 1);
        }else{
            np.setMinValue(0);
            np.setMaxValue(strings.length - 1);
            np.setDisplayedValues(strings);
        }

        // A left-picker fill cascades: the right picker loads the children of the first left
        // entry, whose code is found from its label.
        if (isLeftPick)
        getDataDistrictWithCode(getmapKeyWithValue(include,strings[0]),false);

    }

    private void getDataDistrictWithCode(final String code,final boolean isLeft) {

        // A cached parent fills the picker at once, with no request or progress bar.
        if (DistrictMap.containsKey(code)){
            getDataDistrictWithCodeLocal(code,isLeft);
            return;
        }

        // The user's token and this device's id go with every district request.
        final String token = CacheManager.getUserCache().getCurrentUser().getToken();
        final String deviceId = DeviceInfoUtils.getDeviceID();
        StatisticsService service = new StatisticsService();
        if (disProgress!=null) {
            disProgress.setVisibility(View.VISIBLE);
        }//进度条展示
        service.toSubscribe(service.GetDataDistrict(token,deviceId,code), new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                Map districts = GsonUtil.GsonToMaps(s);
                // Only the first response for a code is stored; a later one for the same code
                // doesn't replace it.
                if (!DistrictMap.containsKey(code)) {
                    DistrictMap.put(code, districts);
                }

                if (disProgress!=null) {
                    // The progress bar hides 500 ms after the data arrives, not at once.
                    disProgress.postDelayed(()->{disProgress.setVisibility(View.GONE);},500);
                }//进度条展示结束
                // The map is filled before this call, so the lookup inside finds the entry just
                // stored.
                getDataDistrictWithCodeLocal(code,isLeft);
            }

            @Override
            public void onError(Throwable e) {
                // Nothing is cached on error, so the picker keeps its old labels and the next
                // change asks the server again.
                ToastUtils.showShort("获取子级行政区划失败\n"+ExceptionHelper.exceptionTips(e));
                if (disProgress!=null) {
                    disProgress.postDelayed(()->{disProgress.setVisibility(View.GONE);},500);
                }//进度条展示结束
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 选择行政区划组件
     */
    private void selectDistrict() {
        // The picker always starts from the logged-in user's own district code, overwriting
        // DistrictCode. A code not ending in "00" is county level and opens no picker. Ending in
        // "0000" gives cities on the left and counties on the right. Ending in "00" alone fixes the
        // left to CityName and lists counties on the right.
        UserInfo mCurrentUser = CacheManager.getUserCache().getCurrentUser();
        DistrictCode =mCurrentUser.getDistrictCode();

        if (!
                DistrictCode.endsWith("00"))
        {
            return;
        }
        // These names feed the picker's display and the final district text; commit also sends
        // ProvinceName as set here.
        if (DistrictCode.endsWith("0000")) {
            ProvinceName = mCurrentUser.getDistrictName();
        } else if (DistrictCode.endsWith("00")) {
            CityName = mCurrentUser.getDistrictName();
        }

        // Opening again while the popup shows does nothing, so two pickers never stack.
        if (mDistrictSelectPop != null && mDistrictSelectPop.isShowing()) {
            return;
        }

        View contentView = LayoutInflater.from(FeedbackActivity.this).inflate(R.layout.pop_district, null);
         npL = contentView.findViewById(R.id.nump_left);
         npR = contentView.findViewById(R.id.nump_right);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        TextView tv_done = contentView.findViewById(R.id.tv_done);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDistrictSelectPop != null && mDistrictSelectPop.isShowing()) {
                    mDistrictSelectPop.dismiss();
                }

            }
        });

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDistrictSelectPop != null && mDistrictSelectPop.isShowing()) {
                    mDistrictSelectPop.dismiss();
                }

                // For a root ending only in "00", the root itself is the city whose counties fill
                // the right picker.
                String cityCode = DistrictCode;
                String[] strings_left = npL.getDisplayedValues();
                if (strings_left == null)
                    return;
                String left_str = strings_left[npL.getValue()];
                // For a root ending in "0000", the left label is mapped back to its city code
                // through the root's cached children.
                if (DistrictCode.endsWith("0000")) {

                    if (!DistrictMap.containsKey(DistrictCode)) {
                        return;
                    }

                    Map<String, String> include = DistrictMap.get(DistrictCode);
                     cityCode =getmapKeyWithValue(include,left_str);
                }

                String[] strings_right = npR.getDisplayedValues();
                if (strings_right == null)
                    return;
                String right_str = strings_right[npR.getValue()];
                // If any cache entry is missing, the popup closes with the earlier selection
                // unchanged.
                if (!DistrictMap.containsKey(cityCode)) {
                    return;
                }

                Map<String, String> include = DistrictMap.get(cityCode);
                newCityName = left_str;
                newCountyName = right_str;
                // The chosen county's code becomes newDistrictCode, which commit accepts only if
                // it doesn't end in "00".
                newDistrictCode = getmapKeyWithValue(include,right_str);
                mTvFeedbackdistrict.setText(ProvinceName+"/"+newCityName+"/"+newCountyName);
            }
        });

        // Set before the loads below so their first request can show the progress bar.
        disProgress = contentView.findViewById(R.id.districtProgress);

        // Wrapping is off, so scrolling stops at the first and last district.
        npL.setWrapSelectorWheel(false);
        npR.setWrapSelectorWheel(false);
        // A province root fills the left picker with cities, which cascades to counties; a city
        // root gets a single-entry left picker and loads its counties on the right.
        if (DistrictCode.endsWith("0000")) {
            getDataDistrictWithCode(DistrictCode,true);
        } else if (DistrictCode.endsWith("00")) {
            String []arr = {CityName};
            npL.setMinValue(0);
            npL.setMaxValue(arr.length - 1);
            npL.setDisplayedValues(arr);
            getDataDistrictWithCode(DistrictCode,false);

        }
        npL.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // newVal is the new index into the left picker's displayed labels.
                String name = numberPicker.getDisplayedValues()[newVal];
                // With a province root, a new city reloads the right picker with that city's
                // counties; with a city root the same, already cached, county list is reloaded.
                if (DistrictCode.endsWith("0000")) {
                    Map<String, String> include = DistrictMap.get(DistrictCode);
                    String cityCode =getmapKeyWithValue(include,name);
                    getDataDistrictWithCode(cityCode,false);
                } else {
                    getDataDistrictWithCode(DistrictCode,false);
                }
            }
        });

        mDistrictSelectPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDistrictSelectPop.setOnDismissListener(() ->
           mDistrictSelectPop.dismiss()
        );
        mDistrictSelectPop.setOutsideTouchable(true);
        // Android needs a background drawable on a PopupWindow for setOutsideTouchable to dismiss
        // it on older platform versions.
        mDistrictSelectPop.setBackgroundDrawable(new ColorDrawable());
        mDistrictSelectPop.setAnimationStyle(com.zentatix.scxmwxlhphone.R.style.popwin_anim_style);
        mDistrictSelectPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);


    }

    /**
     * 反馈起火类型
     */
    private void showFeedFireType() {

        // This popup and the reason popup share mTypeSelectPop, so opening either closes whichever
        // is showing.
        if (mTypeSelectPop != null && mTypeSelectPop.isShowing()) {
            mTypeSelectPop.dismiss();
        }

        View contentView = LayoutInflater.from(FeedbackActivity.this).inflate(R.layout.pop_fire_type_reason, null);
        GridView gridView = contentView.findViewById(R.id.gridview);
        mAdapter = new HotFeedbackTypeSelectAdapter(this);
        gridView.setAdapter(mAdapter);
        // The lambda reads mAdapter and mTypeSelectPop when clicked; both are assigned further
        // down, before the popup can be touched.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            mTvFeedbackType.setText(mAdapter.getItem(position));
            mTypeSelectPop.dismiss();
            if (mTvFeedbackType.getText().equals("其它")){
                mllfeedbackDetail.setVisibility(View.VISIBLE);
                mllfeedbackDetail.setAnimation(AnimationUtils.makeInAnimation(FeedbackActivity.this,true));
            }else{
                mllfeedbackDetail.setAnimation(AnimationUtils.makeOutAnimation(FeedbackActivity.this,false));
                // The row fades out first and is hidden 500 ms later, so the out animation can
                // play.
                mllfeedbackDetail.postDelayed(() -> mllfeedbackDetail.setVisibility(View.GONE),500);
            }
        });

        // Choices follow the dictionary's value order with 核查中 removed, so that label can't be
        // picked.
        List<String> dataList = new ArrayList<>(mFireType.values());
        dataList.remove("核查中");
        mAdapter.setData(dataList);
        // The current label, if any, is marked selected; a label not in the list marks nothing.
        if (!mTvFeedbackType.getText().equals("")) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).equals(mTvFeedbackType.getText())) {
                    mAdapter.setSelectItem(i);
                    break;
                }
            }
        }

        mTypeSelectPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTypeSelectPop.setOnDismissListener(() ->

           mTypeSelectPop.dismiss()
        );
        mTypeSelectPop.setOutsideTouchable(true);
        mTypeSelectPop.setBackgroundDrawable(new ColorDrawable());
        mTypeSelectPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    private void showFeedbackFireReason() {
        if (mTypeSelectPop != null && mTypeSelectPop.isShowing()) {
            mTypeSelectPop.dismiss();
        }
        View contentView = LayoutInflater.from(FeedbackActivity.this).inflate(R.layout.pop_fire_type_reason, null);
        GridView gridView = contentView.findViewById(R.id.gridview);
        mAdapter = new HotFeedbackTypeSelectAdapter(this);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            mTvFeedbackReason.setText(mAdapter.getItem(position));
            mTypeSelectPop.dismiss();
            if (mTvFeedbackReason.getText().equals("其它")){
                mllReasondetail.setVisibility(View.VISIBLE);
                mllReasondetail.setAnimation(AnimationUtils.makeInAnimation(FeedbackActivity.this,true));
            }else{
                mllReasondetail.setAnimation(AnimationUtils.makeOutAnimation(FeedbackActivity.this,false));
                mllReasondetail.postDelayed(() -> mllReasondetail.setVisibility(View.GONE),500);
            }
        });
        // Unlike the type list, the reason list keeps every dictionary label.
        List<String> dataList = new ArrayList<>(mFireReason.values());
        mAdapter.setData(dataList);
        if (!mTvFeedbackReason.getText().equals("")) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).equals(mTvFeedbackReason.getText())) {
                    mAdapter.setSelectItem(i);
                    break;
                }
            }
        }
        mTypeSelectPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTypeSelectPop.setOnDismissListener(() ->

          mTypeSelectPop.dismiss()
        );
        mTypeSelectPop.setOutsideTouchable(true);
        mTypeSelectPop.setBackgroundDrawable(new ColorDrawable());
        mTypeSelectPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 是否灭火
     */
    private void showPopIsEnd() {
        View contentView = LayoutInflater.from(FeedbackActivity.this).inflate(R.layout.popwindown_isend, null);
        RadioButton rbSure = contentView.findViewById(R.id.rb_sure);
        RadioButton rbCancel = contentView.findViewById(R.id.rb_cancle);
        // Radio buttons mirror the label; with an empty label neither is checked.
        if (tvIsEnd.getText().equals("是")) {
            rbSure.setChecked(true);
            rbCancel.setChecked(false);
        } else if (tvIsEnd.getText().equals("否")) {
            rbSure.setChecked(false);
            rbCancel.setChecked(true);
        }
        popupWindow_isEnd = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow_isEnd.setOutsideTouchable(true);
        popupWindow_isEnd.setBackgroundDrawable(new ColorDrawable());
        popupWindow_isEnd.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        popupWindow_isEnd.setAnimationStyle(R.style.dialogstyle);

        rbSure.setOnClickListener(view -> {
            if (rbSure.isChecked()) {
                rbCancel.setChecked(false);
                tvIsEnd.setText("是");
                // Choosing 是 opens the end-time row; the end time itself is checked only at
                // upload.
                llEndTime.setVisibility(View.VISIBLE);
                llEndTime.setAnimation(AnimationUtils.makeInAnimation(FeedbackActivity.this,true));
                if (popupWindow_isEnd != null && popupWindow_isEnd.isShowing()) {
                    popupWindow_isEnd.dismiss();
                }
            }
        });

        rbCancel.setOnClickListener(view -> {
            if (rbCancel.isChecked()) {
                rbSure.setChecked(false);
                tvIsEnd.setText("否");
                llEndTime.setAnimation(AnimationUtils.makeOutAnimation(FeedbackActivity.this,false));
                // Choosing 否 hides the row but leaves tvEndTime's text, which commit still sends
                // when it isn't empty.
                llEndTime.postDelayed(() -> llEndTime.setVisibility(View.GONE),500);

                if (popupWindow_isEnd != null && popupWindow_isEnd.isShowing()) {
                    popupWindow_isEnd.dismiss();
                }
            }
        });
    }

    private void showStartDatePickDialog(DateType type) {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setTitle("选择起火时间");
        dialog.setType(type);
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(date -> {

          // A time after now is rejected and nothing is stored.
          if (date.getTime() - new Date().getTime() > 0) {

                 Toast.makeText(this, "起火时间必须早于当前时间", Toast.LENGTH_SHORT).show();
          }else{

                 // When the hotspot's min report time parses, the start must not be after it; e.g.
                 // with 10:00 stored, 10:05 is rejected and 10:00 itself is accepted.
                 if (!TextUtils.isEmpty(mHotInfoEntity.getMinReportTime())&&DateUtils.getDateDate(mHotInfoEntity.getMinReportTime(),"yyyy-MM-dd HH:mm:ss")!=null&&date.getTime()-DateUtils.getDateDate(mHotInfoEntity.getMinReportTime(),"yyyy-MM-dd HH:mm:ss").getTime()>0){
                     ToastUtils.showLong("起火时间必须早于监测时间\n"+mHotInfoEntity.getMinReportTime());
                     return;

                 }
                  tvStartTime.setText(DateUtils.getFormatDate(date, "yyyy-MM-dd HH:mm"));
                  // Unlike the end time, the start goes into the entity at once, with seconds,
                  // while the label shows minutes.
                  mFeedbackInfo.setFireStartTime(DateUtils.getFormatDate(date, "yyyy-MM-dd HH:mm:ss"));
              }

        });
        dialog.show();
    }

    private void showEndDatePickDialog(DateType type) {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setTitle("选择灭火时间");
        dialog.setType(type);
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(date -> {
            if (date.getTime() - new Date().getTime() > 0) {
                Toast.makeText(this, "灭火时间必须早于当前时间", Toast.LENGTH_SHORT).show();
            } else {

                // Only the label changes here; commit converts it to the seconds format and stores
                // it on the entity.
                tvEndTime.setText(DateUtils.getFormatDate(date, "yyyy-MM-dd HH:mm"));
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    private void commit() {
        // Codes ending in "00" are city or province level, so the feedback must name a county.
        if (newDistrictCode.endsWith("00")){
            Toast.makeText(FeedbackActivity.this, "反馈区划必须选择到县级", Toast.LENGTH_LONG).show();
            return;
        }

        String feedbacktype = mTvFeedbackType.getText().toString().trim();
        if (feedbacktype.equals("")) {
            Toast.makeText(FeedbackActivity.this, "请选择热点类型", Toast.LENGTH_LONG).show();
            return;
        }
        // A 其它 type needs its explanation, and so does a 其它 reason below.
        if (mTvFeedbackType.getText().equals("其它")&&TextUtils.isEmpty(mEtfeedbackDetail.getText())) {
            Toast.makeText(FeedbackActivity.this, "请填写反馈其它说明", Toast.LENGTH_LONG).show();
            return;
        }

        if (mTvFeedbackReason.getText().equals("其它")&&TextUtils.isEmpty(mEtReasondetail.getText())) {
            Toast.makeText(FeedbackActivity.this, "请填写起火原因说明", Toast.LENGTH_LONG).show();
            return;
        }



        String detail = mEtSimplenessReport.getText().toString().trim();
        if (detail.equals("")) {
            Toast.makeText(FeedbackActivity.this, "请填写情况简报", Toast.LENGTH_LONG).show();
            return;
        }

        // Empty fields count as 0, and the values are compared in the unit shown on screen.
        float fireAreaValue = TextUtils.isEmpty(mEtFireArea.getText().toString()) ? 0 : Float.valueOf(mEtFireArea.getText().toString()); //过火面积
        float fireForestAreaValue = TextUtils.isEmpty(mEtFireForestArea.getText().toString()) ? 0 : Float.valueOf(mEtFireForestArea.getText().toString()); //过火林地面积
        float affectForestAreaValue = TextUtils.isEmpty( mEtAffectForestArea.getText().toString()) ? 0 : Float.valueOf(mEtAffectForestArea.getText().toString()); //受害森林面积


        // The areas must not grow down the chain; e.g. fire 10 with forest 12 is rejected, and so
        // is forest 8 with affected 9.
        if (fireAreaValue < fireForestAreaValue) {
            Toast.makeText(FeedbackActivity.this, "过火面积不能小于过火林地面积", Toast.LENGTH_LONG).show();
            return;
        }
        if (fireForestAreaValue < affectForestAreaValue) {
            Toast.makeText(FeedbackActivity.this, "过火林地面积不能小于受害森林面积!", Toast.LENGTH_LONG).show();
            return;
        }


        // Maps the type label back to its code; when no value matches, the entity keeps its
        // earlier type.
        Iterator<Entry<String, String>> iterator = mFireType.entrySet().iterator();
        while (iterator.hasNext()) {

            Entry<String, String> entry = iterator.next();
            if (entry.getValue().equals(feedbacktype)) {
                mFeedbackInfo.setFeedbackType(entry.getKey());
                break;

            }
        }

        String isend = tvIsEnd.getText().toString();
        // Sends "Y" for 是 and an empty string for 否 or no choice.
        mFeedbackInfo.setFireState(isend.equals("是") ? "Y" : "");

        // Taken from the label whenever it has text, whatever the 是/否 choice.
        String endtime = tvEndTime.getText().toString();
        if (!TextUtils.isEmpty(endtime)) {
            endtime = TimeUtil.convert(endtime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss");
            mFeedbackInfo.setFireEndTime(endtime);
        }
        // Each explanation is cleared unless its label is 其它, so old text isn't sent.
        if(mTvFeedbackReason.getText().equals("其它")){
            mFeedbackInfo.setFireReasonExplain(mEtReasondetail.getText().toString());
        }else{
            mFeedbackInfo.setFireReasonExplain("");
        }

        if(mTvFeedbackType.getText().equals("其它")){
            mFeedbackInfo.setFeedBackExplain(mEtfeedbackDetail.getText().toString());
        }else{
            mFeedbackInfo.setFeedBackExplain("");
        }

        mFireReasonLabel = mTvFeedbackReason.getText().toString().trim();

        // Maps the reason label to its code; an empty or unknown label keeps the earlier reason.
        Iterator<Entry<String, String>> its = mFireReason.entrySet().iterator();

        while (its.hasNext()) {
            Entry<String, String> entry = its.next();
            if (entry.getValue().equals(mFireReasonLabel)) {
                mFeedbackInfo.setFireReason(entry.getKey());
                break;

            }
        }



        String fireArea = mEtFireArea.getText().toString().trim();
        String fireForestArea = mEtFireForestArea.getText().toString().trim();
        String affectforestArea = mEtAffectForestArea.getText().toString().trim();
        String fireAreaHa;
        String fireForestAreaHa;
        String affectForestAreaHa;
        // Empty fields become "0". Unit "1" parses as float and rounds with getNum; other units
        // pass through NumberTools.mu2ha.
        if (GlobalVars.getUnit().equals("1")) {
            fireArea = TextUtils.isEmpty(fireArea) ? "0" : fireArea;
            fireForestArea = TextUtils.isEmpty(fireForestArea) ? "0" : fireForestArea;
            affectforestArea = TextUtils.isEmpty(affectforestArea) ? "0" : affectforestArea;

            fireAreaHa = "" + getNum(Float.parseFloat(fireArea));
            fireForestAreaHa = "" + getNum(Float.parseFloat(fireForestArea));
            affectForestAreaHa = "" + getNum(Float.parseFloat(affectforestArea));
        }else{
            fireArea = TextUtils.isEmpty(fireArea) ? "0" : fireArea;
            fireForestArea = TextUtils.isEmpty(fireForestArea) ? "0" : fireForestArea;
            affectforestArea = TextUtils.isEmpty(affectforestArea) ? "0" : affectforestArea;

            fireAreaHa = NumberTools.mu2ha(Float.parseFloat(fireArea));
            fireForestAreaHa = NumberTools.mu2ha(Float.parseFloat(fireForestArea));
            affectForestAreaHa = NumberTools.mu2ha(Float.parseFloat(affectforestArea));
        }
        mFeedbackInfo.setAddress(mEtdetailAddress.getText().toString());
        mFeedbackInfo.setDistrictCode(newDistrictCode);
        mFeedbackInfo.setProvinceName(ProvinceName);
        mFeedbackInfo.setCityName(newCityName);
        mFeedbackInfo.setCountyName(newCountyName);
        // An empty converted string is stored as 0.
        mFeedbackInfo.setAreaSize(fireAreaHa.equals("") ? 0 : Double.parseDouble(fireAreaHa));
        mFeedbackInfo.setFireForestArea(fireForestAreaHa.equals("") ? 0 : Double.parseDouble(fireForestAreaHa));
        mFeedbackInfo.setAffectedForestArea(affectForestAreaHa.equals("") ? 0 : Double.parseDouble(affectForestAreaHa));

        mFeedbackInfo.setFireReport(mEtSimplenessReport.getText().toString());
        mFeedbackInfo.setLossReport(mEtLossReport.getText().toString());
        // Hotspot id and feedback id both get the hotspot's continue id.
        mFeedbackInfo.setHotspotId(mHotInfoEntity.getContinueId());
        mFeedbackInfo.setFeedbackId(mHotInfoEntity.getContinueId());


        // Nothing is sent until 确定 is pressed; the entity is already filled, so cancelling and
        // confirming later sends the same values.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否提交当前信息？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UpLoadFeedBack(mFeedbackInfo);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    private void UpLoadFeedBack(FeedbackEntity feedbackInfo) {

        // These checks run after the confirm dialog, so a blocked upload leaves the form open with
        // the entity already filled.
        if (!NetWorkUtils.isNetWorkConnection(this)) {
            Toast.makeText(FeedbackActivity.this, "当前网络不可用，请检查网络!",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // A 是 state needs an end time, which commit copies from the end-time label.
        if (tvIsEnd.getText().equals("是")
                && TextUtils.isEmpty(feedbackInfo.getFireEndTime())) {// 如果选择了已灭火，就必须选择一个灭火时间
            Toast.makeText(FeedbackActivity.this, "请输入灭火时间", Toast.LENGTH_SHORT).show();

            return;

        }
        if (!TextUtils.isEmpty(feedbackInfo.getFireStartTime()) && !TextUtils.isEmpty(feedbackInfo.getFireEndTime())) {
            // A negative difference blocks the upload with the message that the end must be later
            // than the start; equal times pass.
            double second = DateUtils.cntTimeDifference(feedbackInfo.getFireStartTime(), feedbackInfo.getFireEndTime(), "s");
            if (second < 0) {
                Toast.makeText(FeedbackActivity.this, "灭火时间必须晚于起火时间", Toast.LENGTH_SHORT).show();

                return;
            }
        }



        // The sender is stamped with the user's organ id, a fixed client label and the device id
        // joined to the system model.
        feedbackInfo.setFeedbackOrganId(CacheManager.getUserCache().getCurrentUser().getOrganId());
        feedbackInfo.setFeedbackDeviceId("监测即报_APP客户端");
        feedbackInfo.setFeedbackUserDevice(DeviceInfoUtils.getDeviceID() + DeviceInfoUtils.getSystemModel()); //上传用户当前登录设备
        String json = GsonUtil.GsonString(feedbackInfo);
        ProgressTools.showProgressDialog(FeedbackActivity.this, "反馈上传中");
        HttpManager.getInstance().getHttpApi().submitFeedback(json).compose(RxSchedulers.<String>io2Main()).subscribe(new BaseApi<String>(FeedbackActivity.this) {
            @Override
            public void onSuccess(String o) {
                ProgressTools.closeProgressDialog();
                ToastMessage("反馈成功");
                //反馈状态置 1
                if (AppConstant.LEVEL_CURRENT.equals("16")) {
                    feedbackInfo.setCityReviewResult("1");
                } else if (AppConstant.LEVEL_CURRENT.equals("8")) {
                    feedbackInfo.setProvinceReviewResult("1");
                }

                // The hotspot takes the new type, and the event carries mOriginType too, so
                // subscribers see the type before and after; the refresh event follows before the
                // screen closes.
                mHotInfoEntity.setFeedbackType(feedbackInfo.getFeedbackType());
                RxBus.getInstance().post(new UpdateHotTypeEvent(mHotInfoEntity,mOriginType));
                RxBus.getInstance().post(new PullRefreshEvent());
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves with the slide animation. Only back is consumed; other keys, such as volume,
        // keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        // For back, the short-circuit skips super, so the default back handling doesn't finish the
        // activity a second time.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
