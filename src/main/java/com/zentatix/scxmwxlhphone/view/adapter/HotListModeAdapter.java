/*
 * Backs a RecyclerView list of HotInfoEntity hot-spot records and fills one item_hot_list row per
 * record. Each bind sets the row's texts and colours and decides which action buttons each record
 * and the current user may see. Two lists of continuation ids, supplied by the caller, tint rows
 * that have timed out. A payload bind swaps in an updated entity and refreshes only a few views.
 * Clicks on the row's actions come from the holder's ButterKnife handlers and are forwarded by
 * adapter position to whichever listener interfaces the caller has registered.
 */
package com.zentatix.scxmwxlhphone.view.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.ConfigSettings;
import com.zentatix.scxmwxlhphone.common.WeiXin.WeiXinShare;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.common.cache.UserCache;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.utils.Utility;

import java.util.List;
import java.util.Map;

public class HotListModeAdapter extends BaseRvAdapter<HotInfoEntity, HotListModeAdapter.ViewHolder> {

    private HotImageListener mHotImageListener;
    private HotFeedbackReportListener mHotFeedbackReportListener;
    private HotConfirmListener mHotConfirmListener;
    private HotModificationListener mHotModificationListener;
    /**
     * The feedback-type dictionary maps feedback type codes to display names. It is filled lazily
     * in onCreateViewHolder, so it is null until the first holder is created.
     */
    private Map<String, String> mFeedbackTypeMap;
    /**
     * Continuation ids whose rows get the first highlight colour; null means no row is highlighted
     * for this group.
     */
    private List<String> mTimeOutHalf;
    private List<String> mTimeOutOneHour;
    private UserInfo mCurUserInfo;

    public HotListModeAdapter() {
        mCurUserInfo = CacheManager.getUserCache().getCurrentUser();
    }

    /**
     * Replacing either timeout list rebinds every row so backgrounds reflect the new ids.
     */
    public void setTimeOutHalf(List<String> timeOutHalf) {
        mTimeOutHalf = timeOutHalf;
        this.notifyDataSetChanged();
    }

    public void setTimeOutOneHour(List<String> timeOutOneHour) {
        mTimeOutOneHour = timeOutOneHour;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The inflater being null marks the first holder creation. The dictionary is loaded in the
        // same branch, so binds always follow a creation that filled mFeedbackTypeMap.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
            mFeedbackTypeMap = AppConstant.DATA_DICTIONARY.get("3");
        }
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_hot_list, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        HotInfoEntity entity = mData.get(position);
        // Half-timeout membership is tested first, so an id present in both lists gets #fff6f6
        // rather than #ffe8e8. Ids in neither list, or a null list, fall through to white. The
        // white branch is needed because recycled holders may still carry a previous row's tint.
        if (mTimeOutHalf != null && mTimeOutHalf.contains(entity.getContinueId())) {
            viewHolder.mLlContent.setBackgroundColor(Color.parseColor("#fff6f6"));
        } else if (mTimeOutOneHour != null && mTimeOutOneHour.contains(entity.getContinueId())) {
            viewHolder.mLlContent.setBackgroundColor(Color.parseColor("#ffe8e8"));
        } else {
            viewHolder.mLlContent.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        viewHolder.mTvTitle.setText(entity.getHotspotNo());
        viewHolder.mTvAddressDetail.setText(entity.getTitle());
        // The "new" marker shows only for records without feedback, and the feedback-record
        // section likewise appears only once feedback exists.
        viewHolder.mIvNew.setVisibility(entity.isHadFeedback() ? View.GONE : View.VISIBLE);
        String fireType = null;
        // fireType stays null without feedback, so the type label below falls back to "待核查". With
        // feedback, a code missing from the dictionary also yields null and the same fallback.
        if (!entity.isHadFeedback()) {
            viewHolder.mLlHotFeekbackRecord.setVisibility(View.GONE);
        } else {
            fireType = mFeedbackTypeMap.get(entity.getFeedbackType());
            viewHolder.mLlHotFeekbackRecord.setVisibility(View.VISIBLE);
        }
        viewHolder.mTvFireType.setText(TextUtils.isEmpty(fireType) ? "待核查" : fireType);
        // The fire-status label requires feedback plus a fireState equal to "Y" in any case. An
        // empty or null state hides it.
        if (entity.isHadFeedback() && !TextUtils.isEmpty(entity.getFireState()) && entity.getFireState().equalsIgnoreCase("Y")) {
            viewHolder.mTvFireStatus.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvFireStatus.setVisibility(View.GONE);
        }
        // The text is set before the visibility check. For example, area 12 shows "12像素", while
        // area 0 gets the text "0像素" but is hidden.
        viewHolder.mTvXiangSu.setText(String.valueOf(entity.getFireArea()) + "像素");
        if (entity.getFireArea() == 0) {
            viewHolder.mTvXiangSu.setVisibility(View.GONE);
        } else {
            viewHolder.mTvXiangSu.setVisibility(View.VISIBLE);
        }
        viewHolder.mTvDiLei.setText(entity.getLandType());
        // The land-type row hides when the land type is null or empty, even though its text was
        // already set.
        if (TextUtils.isEmpty(entity.getLandType())) {
            viewHolder.ll_dilei.setVisibility(View.GONE);
        } else {
            viewHolder.ll_dilei.setVisibility(View.VISIBLE);
        }


        viewHolder.mTvFullAddress.setText(entity.getFullAddress());
        // An empty flag hides the label. Otherwise the flag "否" maps to "非连续" and any other
        // non-empty value maps to "连续".
        if (TextUtils.isEmpty(entity.getContinueFlag())) {
            viewHolder.mTvLianXu.setText("非连续");
            viewHolder.mTvLianXu.setVisibility(View.GONE);
        } else {
            String continueFlag = entity.getContinueFlag();
            viewHolder.mTvLianXu.setText(continueFlag.equalsIgnoreCase("否") ? "非连续" : "连续");
            viewHolder.mTvLianXu.setVisibility(View.VISIBLE);
        }

        // Both coordinates pass through Utility.convertToSexagesimal before being joined into one
        // label.
        viewHolder.tv_jwd.setText("经度:" + Utility.convertToSexagesimal(entity.getLongitude()) +
                " 纬度:" + Utility.convertToSexagesimal(entity.getLatitude()));
        viewHolder.tv_findtime.setText(entity.getChangePublishTime());
        viewHolder.tv_whereFrom.setText(entity.getMonitoringTypeName());
        // The confirm section is hidden on every bind; no branch in this method makes it visible.
        viewHolder.mLlHotConfirm.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams;
        // Width 0 with a weight means the modification button takes its share of the row's free
        // width: weight 4 before feedback and 5 after, relative to its siblings.
        layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, !entity.isHadFeedback() ? 4.0f : 5.0f);
        viewHolder.mLlHotModification.setVisibility(View.VISIBLE);
        viewHolder.mLlHotModification.setLayoutParams(layoutParams);
        // From here on the checks only ever hide the modification and up-to-leader sections. Any
        // one failing condition is final for this bind.
        if (ConfigSettings.getIsHistory() || UserCache.isCountry()) {
            viewHolder.mLlHotModification.setVisibility(View.GONE);
            viewHolder.mLlHotConfirm.setVisibility(View.GONE);
        }
        viewHolder.mTvHotModification.setText(!entity.isHadFeedback() ? "核查" : "反馈核查结果");
        // After feedback, the modification action stays available only while the dictionary name
        // for the feedback type is "核查中".
        if (entity.isHadFeedback()) {
            if (!"核查中".equals(mFeedbackTypeMap.get(entity.getFeedbackType()))) {
                viewHolder.mLlHotModification.setVisibility(View.GONE);
            }
        }

        // The up-to-leader button appears only if all of these hold: organ level 8, feedback
        // present, type not "核查中", and tag5 equal to 0. The type must also resolve to "林火" or
        // "草原火". For example, level 8 with a "林火" record whose tag5 is 0 shows it, and the same
        // record with tag5 1 hides it.
        if (Integer.parseInt(CacheManager.getUserCache().getCurrentUser().getOrganLevel()) == 8 &&
                entity.isHadFeedback() && !"核查中".equals(mFeedbackTypeMap.get(entity.getFeedbackType()))
                && entity.getTag5() == 0) {
            if ("林火".equals(mFeedbackTypeMap.get(entity.getFeedbackType())) ||
                    "草原火".equals(mFeedbackTypeMap.get(entity.getFeedbackType()))) {
                viewHolder.ll_hot_uptoleader.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_hot_uptoleader.setVisibility(View.GONE);

            }

        } else {
            viewHolder.ll_hot_uptoleader.setVisibility(View.GONE);
        }
        // The canSBLD check on the user captured at construction can still hide the button after
        // the rules above allowed it.
        if (!mCurUserInfo.canSBLD()) {
            viewHolder.ll_hot_uptoleader.setVisibility(View.GONE);

        }
        // Non-duty users never see the modification section, whatever the earlier rules decided.
        if (!CacheManager.getUserCache().getCurrentUser().isDutyUser()) {
            viewHolder.mLlHotModification.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full rebind through the two-argument method.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only payloads.get(0) is used; it must be a HotInfoEntity and replaces the stored
            // record at this position so later clicks read the new data.
            mData.remove(position);
            HotInfoEntity entity = (HotInfoEntity) payloads.get(0);
            mData.add(position, entity);
            // The partial refresh updates only the type label, the confirm section and the
            // background. It uses the same fallback and colour rules as a full bind, so other
            // views keep their old state.
            String fireType = mFeedbackTypeMap.get(entity.getFeedbackType());
            holder.mTvFireType.setText(TextUtils.isEmpty(fireType) ? "待核查" : fireType);
            holder.mLlHotConfirm.setVisibility(View.GONE);
            if (mTimeOutHalf != null && mTimeOutHalf.contains(entity.getContinueId())) {
                holder.mLlContent.setBackgroundColor(Color.parseColor("#fff6f6"));
            } else if (mTimeOutOneHour != null && mTimeOutOneHour.contains(entity.getContinueId())) {
                holder.mLlContent.setBackgroundColor(Color.parseColor("#ffe8e8"));
            } else {
                holder.mLlContent.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }

    /**
     * 热点照片显示
     */
    public void setHotImageListener(HotImageListener listener) {
        mHotImageListener = listener;
    }

    public void setFeedbackReportListener(HotFeedbackReportListener listener) {
        mHotFeedbackReportListener = listener;
    }

    public void setConfirmListener(HotConfirmListener listener) {
        mHotConfirmListener = listener;
    }

    public void setModificationListener(HotModificationListener listener) {
        mHotModificationListener = listener;
    }

    public interface HotConfirmListener {
        void showHotConfirmPager(int index);
    }

    public interface HotFeedbackReportListener {
        void jumpHotFeedbackReportPager(HotInfoEntity entity);
    }

    public interface HotImageListener {
        void jumpHotImagePager(HotInfoEntity entity);
    }


    public interface HotModificationListener {
        void jumpHotModificationPager(int index);

        void onClickVoid(int index);

        void uptoLeader(int index);
    }

    /**
     * Inner, not static, so its click handlers can read the adapter's listeners and call getItem.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_AddressDetail)
        TextView mTvAddressDetail;
        @BindView(R.id.iv_new)
        ImageView mIvNew;
        @BindView(R.id.tv_fire_type)
        TextView mTvFireType;
        @BindView(R.id.tv_fire_status)
        TextView mTvFireStatus;
        @BindView(R.id.tv_xiangsu)
        TextView mTvXiangSu;
        @BindView(R.id.tv_lianxu)
        TextView mTvLianXu;
        @BindView(R.id.tv_dilei)
        TextView mTvDiLei;
        @BindView(R.id.tv_fulladdress)
        TextView mTvFullAddress;
        @BindView(R.id.tv_jwd)
        TextView tv_jwd;
        @BindView(R.id.tv_findtime)
        TextView tv_findtime;
        @BindView(R.id.tv_whereFrom)
        TextView tv_whereFrom;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.ll_hot_image)
        LinearLayout mLlHotImage;
        /**
         * 反馈记录
         */
        @BindView(R.id.ll_hot_feekback_record)
        LinearLayout mLlHotFeekbackRecord;
        /**
         * 实时核查
         */
        @BindView(R.id.ll_hot_modification)
        LinearLayout mLlHotModification;
        @BindView(R.id.ll_hot_uptoleader)
        LinearLayout ll_hot_uptoleader;
        /**
         * 核实核查
         */
        @BindView(R.id.ll_hot_confirm)
        LinearLayout mLlHotConfirm;
        @BindView(R.id.tv_hot_image)
        TextView mTvImage;
        @BindView(R.id.tv_hot_feekback_record)
        TextView mTvHotFeekBackRecord;
        @BindView(R.id.tv_hot_modification)
        TextView mTvHotModification;
        @BindView(R.id.tv_hot_confirm)
        TextView mTvHotConfirm;
        @BindView(R.id.tv_share)
        TextView mTvShareHotspot;
        @BindView(R.id.ll_dilei)
        LinearLayout ll_dilei;
        @BindView(R.id.tv_daohang)
        TextView mTvdaohangHotspot;

        public ViewHolder(View itemV) {
            super(itemV);
            // Runs the ViewBinding above, which fills these fields and attaches the click
            // handlers.
            ButterKnife.bind(this, itemV);
        }

        @OnClick(R.id.tv_share)
        public void shareHotspot() {
            // Share and navigation have no listener; they pass the entity at the holder's current
            // adapter position straight to the static WeiXinShare helpers.
            HotInfoEntity entity = getItem(getAdapterPosition());
            WeiXinShare.shareHotSpot(entity);
        }

        @OnClick(R.id.tv_daohang)
        public void daohangHotspot() {
            HotInfoEntity entity = getItem(getAdapterPosition());
            WeiXinShare.daohangHotspot(entity);
        }

        @OnClick(R.id.tv_hot_image)
        public void hotImage() {
            // Without a registered listener the click is ignored. Otherwise the entity at the
            // current adapter position is handed over.
            if (mHotImageListener != null) {
                HotInfoEntity entity = getItem(getAdapterPosition());
                mHotImageListener.jumpHotImagePager(entity);
            }
        }

        @OnClick(R.id.tv_hot_feekback_record)
        public void feedbackRecord() {
            if (mHotFeedbackReportListener != null) {
                HotInfoEntity entity = getItem(getAdapterPosition());
                mHotFeedbackReportListener.jumpHotFeedbackReportPager(entity);
            }
        }

        @OnClick(R.id.tv_hot_confirm)
        public void hotConfirm() {
            if (mHotConfirmListener != null) {
                // Confirm, modification, up-to-leader and row clicks pass only the adapter
                // position, so the receiver must look the record up in the adapter's data itself.
                mHotConfirmListener.showHotConfirmPager(getAdapterPosition());
            }
        }

        @OnClick(R.id.tv_hot_modification)
        public void hotModification() {
            if (mHotModificationListener != null) {
                mHotModificationListener.jumpHotModificationPager(getAdapterPosition());
            }
        }


        /**
         * Up-to-leader and whole-row clicks share the modification listener and reach it through
         * separate callbacks.
         */
        @OnClick(R.id.tv_hot_uptoleader)
        public void hotUpToLeader() {
            if (mHotModificationListener != null) {
                mHotModificationListener.uptoLeader(getAdapterPosition());
            }
        }

        /**
         * Bound to the whole ll_content container, so a tap anywhere on the row that is not
         * handled by a child reaches onClickVoid.
         */
        @OnClick(R.id.ll_content)
        public void onclickvoid() {
            if (mHotModificationListener != null) {
                mHotModificationListener.onClickVoid(getAdapterPosition());
            }
        }

    }
}
