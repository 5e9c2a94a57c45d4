/*
 * Shows the feedback history of one hot spot record passed in the launching Intent. A list header
 * summarises the record, and a ListView below it shows the record's feedback entries newest first.
 * onCreate binds the views, then initView builds the header and adapter, and initData fills the
 * header and starts three requests: the feedback list, plus a satellite detail and a duty phone
 * lookup posted a few milliseconds later. Each request answers on the main thread through
 * RxSchedulers.io2Main and a BaseApi subscriber, and touches only header rows or the list and
 * empty views. The loading dialog opened in initData is closed by the list request's callbacks and
 * by a successful phone lookup.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.entity.FeedbackEntity;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.scxmwxlhphone.model.DutyUser;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.rx.ExceptionHelper;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.scxmwxlhphone.service.HotPointService;
import com.zentatix.scxmwxlhphone.view.adapter.HotPointFeedbackTimelineAdapter;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.ToastUtils;
import com.zentatix.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedbackHistoryActivity extends BaseActivity {

    private HotPointService mHotPointService;
    private UserInfo mCurUserInfo;
    /**
     * Backing list handed to the adapter in initView; it starts empty, and the adapter is refilled
     * through resetData once the list request succeeds.
     */
    private List<FeedbackEntity> mHotData;
    private HotPointFeedbackTimelineAdapter mFeedbackTimelineAdapter;
    /**
     * Header row inflated once in initView; initData writes the record's fields into its child
     * views, and the two delayed lookups reveal its phone and satellite rows.
     */
    private View mHeaderView;

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.feedback_list)
    ListView mFeedbackList;
    @BindView(R.id.ll_no_list)
    LinearLayout mLlNoList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        mIsLightStatusBar=true;
        super.onCreate(savedInstanceState);
        // The content must be set before binding, since the bindings look the views up in it.
        setContentView(R.layout.activity_feedback_list);
        ButterKnife.bind(this);
        mUnbinder=ButterKnife.bind(this);
        // initView must run first, because initData writes into the mHeaderView and adapter that
        // initView creates.
        initView();
        initData();
    }

    private void initView(){
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.feedback_list_head, null);
        // Added before setAdapter, so the header sits above every feedback row.
        mFeedbackList.addHeaderView(mHeaderView);
        mHotData = new ArrayList<FeedbackEntity>();
        mFeedbackTimelineAdapter = new HotPointFeedbackTimelineAdapter(mHotData, this);
        mFeedbackList.setAdapter(mFeedbackTimelineAdapter);
    }

    private void initData(){
        Intent data = getIntent();
        if (data == null){
            return;
        }
        // Opened only after the Intent is known to exist; it is closed in the list request's
        // callbacks and in a successful phone lookup.
        ProgressTools.showProgressDialog(this, "正在加载历史反馈....");
        if (mHotPointService == null) {
            mHotPointService = new HotPointService();
            mCurUserInfo = CacheManager.getUserCache().getCurrentUser();
        }
        // The record arrives as a Serializable extra; without it nothing below runs, and the
        // header keeps its layout defaults.
        final HotInfoEntity hotInfoEntity = (HotInfoEntity) data.getSerializableExtra("HOT_FEEDBACK_RECORD");
        if (hotInfoEntity == null) {
            return;
        }

        //赋值诶给adapter
        mFeedbackTimelineAdapter.setHotInfoEntity(hotInfoEntity);

        ((TextView)mHeaderView.findViewById(R.id.tv_no)).setText((hotInfoEntity.getHotspotNo()));//热点编号
        ((TextView)mHeaderView.findViewById(R.id.tv_sitedetail)).setText((hotInfoEntity.getTitle()));//热点标题
        final String feedbackType = hotInfoEntity.getFeedbackType();//反馈类型 ：首报/反馈/续报
        // Maps the feedback type code to display text through the data dictionary's "3" table; the
        // header shows whatever that map returns for the code.
        String type = AppConstant.DATA_DICTIONARY.get("3").get(feedbackType);
        ((TextView)mHeaderView.findViewById(R.id.tv_firetype)).setText(type);//反馈类型 ：首报/反馈/续报
        ((TextView)mHeaderView.findViewById(R.id.tv_fireArea)).setText(hotInfoEntity.getFireArea()+"像素");//面积
        // An area of 0 hides the area text instead of showing "0像素".
        if (hotInfoEntity.getFireArea()==0){
            mHeaderView.findViewById(R.id.tv_fireArea).setVisibility(View.GONE);
        }else {
            mHeaderView.findViewById(R.id.tv_fireArea).setVisibility(View.VISIBLE);
        }
        // Only the exact value "否" yields "非连续"; every other flag value shows "连续".
        String lianxu = hotInfoEntity.getContinueFlag().equals("否")?"非连续":"连续";
        ((TextView)mHeaderView.findViewById(R.id.tv_continueFlag)).setText(lianxu);//连续or非连续"
        /**
         * 显示地类
         * 地类可以为空
         * */
        ((TextView)mHeaderView.findViewById(R.id.tv_siteType_timeline)).setText((hotInfoEntity.getLandType()));//地类
        // An empty or null land type hides the whole land type row, not just its text.
        if (TextUtils.isEmpty(hotInfoEntity.getLandType())){
            mHeaderView.findViewById(R.id.ll_dilei).setVisibility(View.GONE);
        }else {
            mHeaderView.findViewById(R.id.ll_dilei).setVisibility(View.VISIBLE);
        }
        ((TextView)mHeaderView.findViewById(R.id.tv_findtime_timeline)).setText((hotInfoEntity.getChangePublishTime()));//首报时间
        ((TextView)mHeaderView.findViewById(R.id.tv_whereFrom_timeline)).setText((hotInfoEntity.getMonitoringTypeName()));//信息来源
        ((TextView)mHeaderView.findViewById(R.id.tv_fulladdress_timeline)).setText((hotInfoEntity.getFullAddress()));//地理位置
        // 经纬度
        ((TextView)mHeaderView.findViewById(R.id.tv_jwd_timeline)).setText("经度:" + Utility.convertToSexagesimal(hotInfoEntity.getLongitude()) + " 纬度:" + Utility.convertToSexagesimal(hotInfoEntity.getLatitude()));
        ((TextView)mHeaderView.findViewById(R.id.tv_receivetime)).setText((hotInfoEntity.getChangeMaxReportTime()));//接受时间

        String code = hotInfoEntity.getSiteCountyCode();
        // Only codes of at least six characters trigger the phone lookup, which uses their first
        // six; for example "510104001" gives "510104". A null or shorter code leaves the phone row
        // as the layout sets it.
        if(code != null && code.length() >= 6) {
            final String countyCode = code.substring(0,6);

            // Posted to the decor view, so the lookup starts on the main thread 47 ms later, after
            // initData has returned; getDetail is posted with 17 ms, so its request starts first.
            getWindow().getDecorView().postDelayed(() -> getPhone(countyCode,
                    (LinearLayout) mHeaderView.findViewById(R.id.ll_phone),
                    (TextView) mHeaderView.findViewById(R.id.tv_phone)),47);
        }

        getWindow().getDecorView().postDelayed(() -> getDetail(hotInfoEntity.getContinueId(),
                (LinearLayout) mHeaderView.findViewById(R.id.ll_satellite),
                (TextView) mHeaderView.findViewById(R.id.tv_satellite)),17);

        // The feedback list is fetched by the record's continue id, the same id the satellite
        // lookup uses.
        HttpManager.getInstance().getHttpApi().getFeedbackList(hotInfoEntity.getContinueId())
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<List<FeedbackEntity>>(FeedbackHistoryActivity.this) {
                    @Override
                    public void onSuccess(List<FeedbackEntity> feedbackEntities) {
                        ProgressTools.closeProgressDialog();
                        // Null and empty replies both show the empty view in place of the list.
                        if (feedbackEntities == null || feedbackEntities.size() == 0){
                            mLlNoList.setVisibility(View.VISIBLE);
                            mFeedbackList.setVisibility(View.GONE);
                        }else {
                            mLlNoList.setVisibility(View.GONE);
                            mFeedbackList.setVisibility(View.VISIBLE);
                            // Sorts newest first by comparing the time strings in reverse: if o1
                            // has "09:30" and o2 has "10:05", o2's time compares greater, the
                            // result is positive, and o1 moves after o2. The order is
                            // chronological only when the strings compare like timestamps.
                            Collections.sort(feedbackEntities, (o1, o2) -> {
                                String feedbackTime = o1.getFeedbackTime();
                                return o2.getFeedbackTime().compareTo(feedbackTime);
                            });
                            mFeedbackTimelineAdapter.resetData(feedbackEntities);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is replaced by the empty view, the dialog is closed,
                        // and a toast shows the text ExceptionHelper derives from the error.
                        mLlNoList.setVisibility(View.VISIBLE);
                        mFeedbackList.setVisibility(View.GONE);
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showShort(ExceptionHelper.exceptionTips(e));
                    }
                });

    }

    /**
     * Looks up the duty staff for a six-character county code and, if any come back, shows the
     * first one's mobile in the phone row. Tapping the row opens the dialer with that number
     * filled in rather than placing the call. Failures are ignored, so the row keeps its layout
     * state.
     */
    private void getPhone(String code, final LinearLayout layout, final TextView tvPhone){
        HttpManager.getInstance().getHttpApi().getDutyPhone(code)
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<List<DutyUser>>(FeedbackHistoryActivity.this) {
                    @Override
                    public void onSuccess(List<DutyUser> content) {
                        // This also closes the loading dialog, which may happen before the
                        // feedback list has arrived.
                        ProgressTools.closeProgressDialog();
                        if(content != null && content.size() > 0){
                            layout.setVisibility(View.VISIBLE);
                            tvPhone.setText(content.get(0).getMobile());
                            layout.setOnClickListener(v -> {
                                Intent intent= new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + content.get(0).getMobile()));
                                startActivity(intent);
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Fetches a satellite description by the record's continue id and shows it in the satellite
     * row only when the reply is non-empty; null, empty and failed replies leave the row as it
     * was.
     */
    private void getDetail(String bsId, final LinearLayout layout, final TextView sat){
        HttpManager.getInstance().getHttpApi().getSatelliticByBsId(bsId)
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<String>(FeedbackHistoryActivity.this) {
                    @Override
                    public void onSuccess(String s) {
                        if(s != null && s.length() > 0) {
                            layout.setVisibility(View.VISIBLE);
                            sat.setText(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back plays the same exit animation as the back button. Only back is consumed; other
        // keys, such as volume, keep their default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to the ll_back row, it leaves with the same slide animation as the hardware back key;
     * overridePendingTransition follows finish so the animation applies to this exit.
     */
    @OnClick(R.id.ll_back)
    public void back() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

}
