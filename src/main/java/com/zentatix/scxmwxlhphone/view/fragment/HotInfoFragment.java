/*
 * Shows the details of one hotspot in a panel and offers actions on it. The hotspot arrives as a
 * HotInfoEntity on RxBus and is stored in mHotPointInfo. setValue then fills the text views and
 * decides which action rows are visible, using the feedback type that getFireType looks up in
 * dictionary "3". An UpdateHotTypeEvent for the same hotspot id re-runs setValue. changeHotState
 * posts that event itself after it submits a 核查中 feedback. The nearby-ranger and duty-phone
 * requests share compositeDisposable, which setValue replaces on each new hotspot. Every click
 * handler reads mHotPointInfo without a null check, so they rely on a hotspot having been received
 * first.
 */
package com.zentatix.scxmwxlhphone.view.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.ConfigSettings;
import com.zentatix.scxmwxlhphone.common.WeiXin.WeiXinShare;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.common.cache.UserCache;
import com.zentatix.scxmwxlhphone.entity.FeedbackEntity;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.scxmwxlhphone.model.DutyUser;
import com.zentatix.scxmwxlhphone.model.HlyDTO;
import com.zentatix.scxmwxlhphone.model.bus.BusEvent;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.rx.RxBus;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.scxmwxlhphone.rx.event.PullRefreshEvent;
import com.zentatix.scxmwxlhphone.rx.event.UpdateHotTypeEvent;
import com.zentatix.scxmwxlhphone.service.HotPointService;
import com.zentatix.scxmwxlhphone.view.activity.BaseActivity;
import com.zentatix.scxmwxlhphone.view.activity.FeedbackActivity;
import com.zentatix.scxmwxlhphone.view.activity.FeedbackHistoryActivity;
import com.zentatix.scxmwxlhphone.view.activity.MonitorImageActivity;
import com.zentatix.scxmwxlhphone.view.widght.POPUpToLeader;
import com.zentatix.utils.DeviceInfoUtils;
import com.zentatix.utils.GsonUtil;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.Utility;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class HotInfoFragment extends BaseFragment {

    /**
     * Request code that hotModification passes to the host activity's startActivityForResult, so
     * the result is delivered to the activity, not to this fragment.
     */
    public static final int ACTIVITY_FEEDBACK_CODE=1000;

    public static String TAG = "HotInfoFragment";
    @BindView(R.id.tv_hot_titile)
    TextView mTvTitle;
    @BindView(R.id.tv_feekback_type)
    TextView mTvFeekBackType;
    @BindView(R.id.tv_fulladdress)
    TextView mTvFullAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_dilei)
    TextView mTvDiLei;
    @BindView(R.id.ll_dilei)
    LinearLayout ll_dilei;
    @BindView(R.id.tv_jwd)
    TextView tv_jwd;
    @BindView(R.id.tv_findtime)
    TextView tv_findtime;
    @BindView(R.id.tv_whereFrom)
    TextView tv_whereFrom;
    @BindView(R.id.tv_xiangsu)
    TextView mTvXiangSu;
    @BindView(R.id.tv_lianxu)
    TextView mTvLianXu;
    @BindView(R.id.ll_hot_image)
    LinearLayout mLlHotImage;

    @BindView(R.id.ll_hot_uptoleader)
    LinearLayout ll_hot_uptoleader;

    @BindView(R.id.tv_hot_image)
    TextView mTvImage;
    @BindView(R.id.ll_hot_feekback_record)
    LinearLayout mLlHotFeekbackRecord;


    @BindView(R.id.tv_hot_feekback_record)
    TextView mTvHotFeekBackRecord;
    //核查确认
    @BindView(R.id.ll_hot_confirm)
    LinearLayout mLlHotConfirm;

    @BindView(R.id.tv_hot_confirm)
    TextView mTvHotConfirm;
    @BindView(R.id.ll_hot_modification)
    LinearLayout mLlHotModification;
    @BindView(R.id.tv_hot_modification)
    TextView mTvHotModification;

    @BindView(R.id.tv_hot_daohang)
    TextView tvHotDaohang;
    @BindView(R.id.tv_hot_share)
    TextView tvHotShare;

    //电话
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    //周边护林员
    @BindView(R.id.ll_around_hly)
    LinearLayout ll_around_hly;
    @BindView(R.id.tv_around_hly)
    TextView tv_around_hly;

    @BindView(R.id.ll_xs)
    LinearLayout ll_xs;

    /**
     * Holds the last hotspot taken from the bus and is null until the first one arrives; onResume,
     * setValue and all click handlers read it.
     */
    private HotInfoEntity mHotPointInfo;

    private HotPointService mHotPointService;

    Unbinder unbinder;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();//处理多个请求

    private CompositeDisposable busDisposable = new CompositeDisposable();//总线订阅，随视图释放

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hot_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 初始化视图
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds into the base class's mUnbinder, and the subscriptions are set up only after the
        // views exist, because each event handler writes to views.
        mUnbinder = ButterKnife.bind(this, view);
        initReceiver();
    }

    public HotInfoEntity getmHotPointInfo() {
        return mHotPointInfo;
    }

    @Override
    public void onResume() {
        super.onResume();
        // changeHotState sets the feedback type on this same object, so the type label is
        // recomputed each time the fragment resumes; with no hotspot yet, nothing is shown.
        if (mHotPointInfo != null) {
            String hotType = getFireType(mHotPointInfo);
            mTvFeekBackType.setText(TextUtils.isEmpty(hotType) ? "待核查" : hotType);
        }
    }

    //进入图片查看
    @OnClick(R.id.tv_hot_image)
    public void hotImage() {
        Intent intent = new Intent(mActivity, MonitorImageActivity.class);
        Bundle bundle = new Bundle();
        // The image URL collection travels as a Serializable extra under HOT_IMAGES_URLS.
        bundle.putSerializable("HOT_IMAGES_URLS", mHotPointInfo.getImgUrls());
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }


    //查看反馈记录
    @OnClick(R.id.tv_hot_feekback_record)
    public void hotFeekbackRecord() {
        Intent intent = new Intent(mActivity, FeedbackHistoryActivity.class);
        intent.putExtra("HOT_FEEDBACK_RECORD", mHotPointInfo);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    //核查确认
    @OnClick(R.id.tv_hot_confirm)
    public void hotConfirm() {
        showHotConfirm();
    }

    @OnClick(R.id.tv_around_hly)
    public void aroundHly(){
        // The button's own text holds the toggle state: the "show" text fetches the rangers, and
        // any other text hides them and restores the "show" text.
        if (tv_around_hly.getText().equals("显示周边护林员")){
            tv_around_hly.setText("隐藏周边护林员");
            getAroundHly();
        }else{
            tv_around_hly.setText("显示周边护林员");
            // A null payload on bus_around_hly is the hide signal, the same event setValue posts
            // when it switches hotspots.
            RxBus.getInstance().post(new BusEvent<>("bus_around_hly",null));
        }
    }

    private void getAroundHly(){
        HttpManager
                .getInstance()
                .getHttpApi()
                .getNearestRangers(mHotPointInfo.getLongitude()+"",mHotPointInfo.getLatitude()+"")
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<List<HlyDTO>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<HlyDTO> response) {
                        // The hotspot's longitude and latitude are attached as D1 and D2, so the
                        // receiver gets the origin point along with the ranger list.
                        BusEvent<List<HlyDTO>> busEvent=new BusEvent<List<HlyDTO>>("bus_around_hly",response);
                        busEvent.setD1(mHotPointInfo.getLongitude());
                        busEvent.setD2(mHotPointInfo.getLatitude());

                        RxBus.getInstance().post(busEvent);
                    }
                });
    }

    private void showHotConfirm() {
    }

    //进入核查记录
    @OnClick(R.id.tv_hot_modification)
    public void hotModification() {

        // Without feedback, a confirmation dialog runs changeHotState to mark the hotspot 核查中.
        // With feedback, FeedbackActivity opens with the whole entity so the result can be
        // entered.
        if (!mHotPointInfo.isHadFeedback()) {  //未反馈
            new AlertDialog.Builder(getContext())
                    .setTitle("是否进行核查？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            changeHotState(mHotPointInfo);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {  //反馈过了
            Intent intent = new Intent(mActivity, FeedbackActivity.class);
            intent.putExtra("HOT_MODIFICATION", mHotPointInfo);
            // Started through mActivity, so the result comes back with ACTIVITY_FEEDBACK_CODE in
            // the activity's onActivityResult.
            mActivity.startActivityForResult(intent,ACTIVITY_FEEDBACK_CODE);


            mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
        }
    }

    @OnClick(R.id.tv_hot_uptoleader)
    public void hotUpToLeader() {
        new POPUpToLeader(mHotPointInfo, getActivity(), getView());
    }




    private void changeHotState(final HotInfoEntity entity) {
        final FeedbackEntity feedback = new FeedbackEntity();
        // Both the hotspot id and the feedback id of the new record are taken from the entity's
        // continueId.
        feedback.setHotspotId(entity.getContinueId());
        feedback.setFeedbackId(entity.getContinueId());

        feedback.setProvinceName(entity.getProvinceName());
        feedback.setCityName(entity.getCityName());
        feedback.setCountyName(entity.getSiteCounty());
        // Requires a logged-in user in the user cache, since getOrganId is called on the current
        // user directly.
        feedback.setFeedbackOrganId(CacheManager.getUserCache().getCurrentUser().getOrganId());
        feedback.setFeedbackDeviceId("监测即报_APP客户端");
        Map<String, String> fireTypeMap = AppConstant.DATA_DICTIONARY.get("3");
        Map<String, String> fireReasonMap = AppConstant.DATA_DICTIONARY.get("4");
        // Picks the cause code whose label is 其它 or 其他 from dictionary "4". If several match, the
        // last one visited wins; if none match, the cause stays unset.
        for (String fireReason : fireReasonMap.keySet()) {
            if (fireReasonMap.get(fireReason).equals("其它") || fireReasonMap.get(fireReason).equals("其他")) {
                feedback.setFireReason(fireReason);
            }

        }

        // Reverse lookup in the type dictionary: finds the code whose label is 核查中, so the
        // submitted type is a code, not text.
        for (String fireType : fireTypeMap.keySet()) {
            if (fireTypeMap.get(fireType).equals("核查中")) {
                feedback.setFeedbackType(fireType);
            }
        }

        feedback.setAddress(entity.getFullAddress());
        feedback.setFireReport("核查中");
        feedback.setFireState("");

        feedback.setDistrictCode(entity.getSiteCountyCode());
        feedback.setFireStartTime(entity.getMinReportTime());
        // Device id and model are joined with no separator.
        feedback.setFeedbackUserDevice(DeviceInfoUtils.getDeviceID() + DeviceInfoUtils.getSystemModel());
        // The whole record is sent as one JSON string.
        String strFeedback = GsonUtil.GsonString(feedback);

        HttpManager.getInstance().getHttpApi()
                .submitFeedback(strFeedback)
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<String>((BaseActivity)mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        ProgressTools.closeProgressDialog();
                        // Writing the type back onto the shared entity lets the UpdateHotTypeEvent
                        // subscriber and onResume show 核查中 without a reload; PullRefreshEvent is
                        // posted for list subscribers.
                        entity.setFeedbackType(feedback.getFeedbackType());
                        RxBus.getInstance().post(new UpdateHotTypeEvent(entity, "0"));
                        RxBus.getInstance().post(new PullRefreshEvent());
                        ToastUtils.showLong("已修改状态为核查中，请开始核查");
                    }
                });
    }

    //分享热点
    @OnClick(R.id.tv_hot_share)
    public void shareHotspot(){
        WeiXinShare.shareHotSpot(mHotPointInfo);
    }

    //导航热点
    @OnClick(R.id.tv_hot_daohang)
    public void daohangHotspot(){
        WeiXinShare.daohangHotspot(mHotPointInfo);
    }

    @SuppressLint("CheckResult")
    private void initReceiver() {

        // No schedulers are set here, so setValue runs on the thread that posted the
        // HotInfoEntity. Both subscriptions are kept, to be disposed with the view.
        busDisposable.add(RxBus.getInstance()
                .toObservable()
                .filter(o -> o instanceof HotInfoEntity)
                .map(o1 -> (HotInfoEntity) o1)
                .subscribe(hotPoint -> {
                    // The stored entity is replaced before setValue, because setValue reads most
                    // fields from mHotPointInfo rather than from its argument.
                    HotInfoFragment.this.mHotPointInfo = hotPoint;
                    setValue(HotInfoFragment.this.mHotPointInfo);
                }));

        // observeOn moves the label and setValue work onto the main thread, where view changes
        // must run.
        busDisposable.add(RxBus.getInstance()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .filter(o -> o instanceof UpdateHotTypeEvent)
                .map(o1 -> (UpdateHotTypeEvent) o1)
                .map(obj -> obj.getHotInfoEntity())
                // Only the hotspot the panel shows is updated; before the first one there is none.
                .filter(entity -> mHotPointInfo != null && entity.getHotspotId().equals(mHotPointInfo.getHotspotId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    String hotType = getFireType(entity);
                    mTvFeekBackType.setText(TextUtils.isEmpty(hotType) ? "待核查" : hotType);

                    setValue(entity);
                }));
    }

    //显示热点信息
    public void setValue(HotInfoEntity entity) {
        // Text fields come from mHotPointInfo, while the type label, button weight and visibility
        // rules use the argument. From the update path, these are different objects with the same
        // hotspot id.
        mTvTitle.setText(mHotPointInfo.getHotspotNo());

        String hotType = getFireType(entity);
        mTvFeekBackType.setText(TextUtils.isEmpty(hotType) ? "待核查" : hotType);

        mTvAddress.setText(mHotPointInfo.getSiteCounty());
        mTvFullAddress.setText(mHotPointInfo.getFullAddress());
        mTvDiLei.setText(mHotPointInfo.getLandType());

        // TextUtils.isEmpty covers both null and "", so a missing land type hides its row.
        if (TextUtils.isEmpty(mHotPointInfo.getLandType())) {
            ll_dilei.setVisibility(View.GONE);
        } else {
            ll_dilei.setVisibility(View.VISIBLE);
        }
        tv_jwd.setText("经度:" + Utility.convertToSexagesimal(mHotPointInfo.getLongitude()) + " 纬度:" + Utility.convertToSexagesimal(mHotPointInfo.getLatitude()));


        tv_findtime.setText(mHotPointInfo.getChangePublishTime());
        tv_whereFrom.setText(mHotPointInfo.getMonitoringTypeName());

        mTvXiangSu.setText(String.valueOf(mHotPointInfo.getFireArea()));

        // An area of exactly 0 hides the ll_xs row, and any other value shows it.
        if (mHotPointInfo.getFireArea()==0){
            ll_xs.setVisibility(View.GONE);
        }else{
            ll_xs.setVisibility(View.VISIBLE);
        }

        // Only the exact string "否" gives 非连续; any other value, such as "是", gives 连续. A null flag
        // throws here.
        mTvLianXu.setText(mHotPointInfo.getContinueFlag().equals("否") ? "非连续" : "连续");

        mLlHotConfirm.setVisibility(View.GONE);
        mLlHotModification.setVisibility(View.VISIBLE);
        //处理显示问题
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                !entity.isHadFeedback() ? (float) 4.0 : (float) 5.0);

        mLlHotModification.setVisibility(View.VISIBLE);
        mLlHotModification.setLayoutParams(layoutParams);

        // The verification row is hidden by four checks in order, and a later check never shows it
        // again: history mode or a country user, feedback whose type is not 核查中, and finally a
        // user who is not on duty.
        if (ConfigSettings.getIsHistory() || UserCache.isCountry()) {
            mLlHotModification.setVisibility(View.GONE);
            mLlHotConfirm.setVisibility(View.GONE);
        }

        mTvHotModification.setText(!entity.isHadFeedback() ? "核查" : "反馈核查结果");

        // getFireType is null for a type the dictionary does not name, which is not 核查中 either.
        if (entity.isHadFeedback() && !"核查中".equals(getFireType(entity))) {
            mLlHotModification.setVisibility(View.GONE);
        }
        UserInfo userInfo = CacheManager.getUserCache().getCurrentUser();
        //监测即报用户,并且热点的类型不是核查中可以上报领导
        if (Integer.parseInt(userInfo.getOrganLevel()) == 8
                && entity.isHadFeedback()
                && !"核查中".equals(getFireType(entity))
                && mHotPointInfo.getTag5() == 0) {
            // Exact match only: getFireType returns "林火(已灭)" for an extinguished forest fire,
            // which is not equal to "林火", so the report-to-leader row stays hidden for it.
            if ("林火".equals(getFireType(entity)) || "草原火".equals(getFireType(entity))) {
                ll_hot_uptoleader.setVisibility(View.VISIBLE);
            } else {
                ll_hot_uptoleader.setVisibility(View.GONE);
            }
        } else {
            ll_hot_uptoleader.setVisibility(View.GONE);
        }

        // The permission check runs last, so it hides the row even when the checks above showed
        // it.
        if (!userInfo.canSBLD()) {
            ll_hot_uptoleader.setVisibility(View.GONE);
        }

        if (!CacheManager.getUserCache().getCurrentUser().isDutyUser()) {
            mLlHotModification.setVisibility(View.GONE);
        }


        //周边护林员
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        compositeDisposable = new CompositeDisposable();
        // Resets the toggle and clears any ranger display left from the previous hotspot before
        // the new one is shown.
        tv_around_hly.setText("显示周边护林员");
        RxBus.getInstance().post(new BusEvent<>("bus_around_hly",null));

        ll_around_hly.setVisibility(View.VISIBLE);
        if (!userInfo.canXSZBHLY()){
            ll_around_hly.setVisibility(View.GONE);
        }


        //电话
        ll_phone.setVisibility(View.GONE);
        String code = entity.getSiteCountyCode();
        // Only the first six characters of the county code are used; for example, "510104123" is
        // sent as "510104". Shorter or null codes skip the lookup.
        if (code != null && code.length()>=6){
            code = code.substring(0,6);
            String finalCode = code;
            // Posts the lookup to the current thread's Looper after a short delay instead of
            // calling it inline.
            new Handler().postDelayed(()->{
                getPhone(finalCode);
            },7);
        }



    }

    /**
     * As a side effect, this shows the feedback-record row only when feedback exists. It returns
     * null without feedback or for a type the dictionary does not name, which callers turn into
     * 待核查. With feedback, it adds "(已灭)" to 林火 or 草原火 when fireState is "Y".
     */
    private String getFireType(final HotInfoEntity historyEntity) {
        String hotType = null;
        if (!historyEntity.isHadFeedback()) {
            mLlHotFeekbackRecord.setVisibility(View.GONE);
        } else {

            String fireTypeValue = historyEntity.getFeedbackType();

            // Dictionary "3" maps a feedback type code to its label; it is the same map
            // changeHotState searches for 核查中.
            hotType = AppConstant.DATA_DICTIONARY.get("3").get(fireTypeValue);

            // getFireState must be non-null here whenever the label is 林火 or 草原火.
            if (("林火".equals(hotType) || "草原火".equals(hotType)) && historyEntity.getFireState().equals("Y")) {
                hotType += "(已灭)";
            }

            mLlHotFeekbackRecord.setVisibility(View.VISIBLE);
        }
        return hotType;
    }

    private void getPhone(String code) {

        HttpManager
                .getInstance()
                .getHttpApi()
                .getDutyPhone(code)
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<List<DutyUser>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<DutyUser> response) {
                        ProgressTools.closeProgressDialog();
                        // Only the first duty user is used. The click listener dials that same
                        // number through ACTION_DIAL, which opens the dialer without placing the
                        // call.
                        if (response != null && response.size() > 0) {
                            ll_phone.setVisibility(View.VISIBLE);
                            tv_phone.setText(response.get(0).getMobile());
                            ll_phone.setOnClickListener(view -> {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + response.get(0).getMobile()));
                                getActivity().startActivity(intent);
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
        // The views are gone: bus events and pending requests no longer reach them.
        busDisposable.clear();
        compositeDisposable.dispose();
    }
}
