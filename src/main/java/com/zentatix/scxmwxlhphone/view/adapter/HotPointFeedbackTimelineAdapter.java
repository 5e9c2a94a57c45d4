/*
 * Shows a list of fire feedback records as an expandable timeline through a BaseAdapter. The
 * constructor or resetData stores the list and rebuilds a position-keyed map of expanded flags,
 * with the first three rows open. resetData also loads the two lookup dictionaries that getView
 * needs, so it must run before any row is drawn. getView reuses row views through a tagged
 * ViewHolder, fills each labeled row from the FeedbackEntity, hides rows whose value is empty, and
 * formats the three area figures by the unit from GlobalVars. Tapping a row flips its flag and
 * redraws the list.
 */
package com.zentatix.scxmwxlhphone.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.entity.FeedbackEntity;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.utils.NumberTools;
import com.zentatix.utils.TimeUtil;
import com.zentatix.utils.view.ImaginaryLineView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotPointFeedbackTimelineAdapter extends BaseAdapter {

    private Context mContext;
    private List<FeedbackEntity> mList;
    /**
     * Label lookups taken from AppConstant.DATA_DICTIONARY and assigned only in resetData. getView
     * calls get on both, so they are null until resetData runs.
     */
    private Map<String,String> firereasonMap, feedbackMap;
    /**
     * Optional parent hot-point record. While it is null, the district has no fallback source.
     */
    private HotInfoEntity hotInfoEntity;
    /**
     * Scratch copy of the current row's flag, overwritten on each getView call. It carries no
     * state between rows.
     */
    private boolean open = true;

    /**
     * Expanded flag per row, keyed by the position as a decimal string ("0", "1", ...). getView
     * unboxes the value, so every position below getCount needs an entry.
     */
    private Map<String, Boolean> map = new HashMap<String, Boolean>();

    /**
     * Seeds the flags for the given list: a list of 5 yields "0" to "2" true and "3" and "4"
     * false, and an empty list adds none. The dictionaries are not set here.
     */
    public HotPointFeedbackTimelineAdapter(List<FeedbackEntity> list, Context mContext) {
        this.mContext = mContext;
        this.mList = list;
        if (list.size()>0){
            for (int i=0;i<list.size();i++){
                if (i<3){
                    map.put(""+i, true);
                }else{
                    map.put(""+i, false);
                }
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a record that moves to another position gets a different
        // id.
        return position;
    }

    public void setHotInfoEntity(HotInfoEntity hotInfoEntity){
        this.hotInfoEntity = hotInfoEntity;
    }

    /**
     * Replaces the list and resets the flags for positions 0 to size-1 to the same
     * first-three-open pattern, discarding the user's toggles for those positions. The map is not
     * cleared: going from 5 records to 2 rewrites "0" and "1" and leaves "2" to "4" in place,
     * which getView never reads because getCount is now 2.
     */
    public void resetData(List<FeedbackEntity> list){
        this.mList = list;
        if (list.size()>0){
            for (int i=0;i<list.size();i++){
                if (i<3){
                    map.put(""+i, true);
                }else{
                    map.put(""+i, false);
                }
            }
        }
        // Dictionary key "4" supplies the fire-reason labels and key "3" the feedback-type labels
        // used by getView.
        this.firereasonMap = AppConstant.DATA_DICTIONARY.get("4");
        this.feedbackMap = AppConstant.DATA_DICTIONARY.get("3");
        notifyDataSetChanged();
    }

    /**
     * 去掉数字后面的0
     */
    public static String subZeroAndDot(String s){
        // Only strings with a dot after the first character are changed, so "100" keeps its zeros;
        // without this check it would become "1". "12.50" becomes "12.5", and "3.0" loses the zero
        // and then the dot to give "3". ".5" is left as is.
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a new row only when there is no view to recycle, and stores the holder as its
        // tag. A recycled view returns its holder from the tag, so every field below must be set
        // on every call, or values from an earlier row would still show.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_feedback_timeline, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag(); }
        FeedbackEntity feedbackEntity = mList.get(position);
        // Looked up by the entity's type code. A code with no entry gives null, which hides the
        // type row. The same label is tested at the end of this method to choose which rows stay
        // visible.
        String feedbackType = feedbackMap.get(feedbackEntity.getFeedbackType());
        if(TextUtils.isEmpty(feedbackType)){
            holder.llFeeback_Firetype.setVisibility(View.GONE);
        } else{
            holder.llFeeback_Firetype.setVisibility(View.VISIBLE);
            holder.tvFeeback_Firetype.setText(feedbackType);
        }
        String firereason = firereasonMap.get(feedbackEntity.getFireReason());
        if(TextUtils.isEmpty(firereason)){
            holder.llFire_Reason.setVisibility(View.GONE);
        }else {
            holder.llFire_Reason.setVisibility(View.VISIBLE);
            holder.tvFireReason.setText(firereason);
        }

            String startTime = feedbackEntity.getFireStartTime();
            if (TextUtils.isEmpty(startTime)) {
                holder.llFireStart.setVisibility(View.GONE);
            } else {
                holder.llFireStart.setVisibility(View.VISIBLE);
                holder.tvFireStart.setText(TimeUtil.MDHMS2YMDHMs(startTime));
            }

        if(hotInfoEntity!= null) {
            if (TextUtils.isEmpty(hotInfoEntity.getMinReportTime())) {
                holder.ll_fire_find.setVisibility(View.GONE);
            } else {
                holder.ll_fire_find.setVisibility(View.VISIBLE);
                holder.tv_fire_find.setText(hotInfoEntity.getChangeMinReportTime());
            }
        }else{
            holder.ll_fire_find.setVisibility(View.GONE);
        }

        String organ = feedbackEntity.getFeedbackOrganName();
        if(TextUtils.isEmpty(organ)){
            holder.ll_feeback_organ.setVisibility(View.GONE);
        }else{
            holder.ll_feeback_organ.setVisibility(View.VISIBLE);
            holder.tv_feeback_organ.setText(organ);
        }

        // The header shows the organ name even when it is empty, unlike the detail row above,
        // which is hidden in that case.
        holder.tvDepartment.setText(organ);
        String feedbackTime = feedbackEntity.getFeedbackTime();
        if(TextUtils.isEmpty(feedbackTime)){
            holder.ll_checkTime.setVisibility(View.GONE);
        } else {
            holder.ll_checkTime.setVisibility(View.VISIBLE);
            holder.tv_checkTime.setText(TimeUtil.MDHMS2YMDHMs(feedbackTime));
        }

        // Parts are joined with no separator, and empty or null parts become "", so province "A",
        // no city and county "C" give "AC". The district is rebuilt from the hot-point record only
        // when all three feedback parts are empty and that record is set; the rebuild uses the
        // record's site county. If the result is still empty, the row is hidden.
        String provincename = TextUtils.isEmpty(feedbackEntity.getProvinceName()) ? "" : feedbackEntity.getProvinceName();
        String cityname = TextUtils.isEmpty(feedbackEntity.getCityName()) ? "" : feedbackEntity.getCityName();
        String countyname = TextUtils.isEmpty(feedbackEntity.getCountyName()) ? "" : feedbackEntity.getCountyName();
        String district = provincename + cityname + countyname;
        if(TextUtils.isEmpty(district) && hotInfoEntity!= null){
            provincename = TextUtils.isEmpty(hotInfoEntity.getProvinceName()) ? "" : hotInfoEntity.getProvinceName();
            cityname = TextUtils.isEmpty(hotInfoEntity.getCityName()) ? "" : hotInfoEntity.getCityName();
            countyname = TextUtils.isEmpty(hotInfoEntity.getSiteCounty()) ? "" : hotInfoEntity.getSiteCounty();
            district = provincename + cityname + countyname;
        }
        if(TextUtils.isEmpty(district)){
            holder.ll_feeback_district.setVisibility(View.GONE);
        } else{
            holder.ll_feeback_district.setVisibility(View.VISIBLE);
            holder.tv_feeback_district.setText(district);
        }

        String address = feedbackEntity.getAddress();
        if(TextUtils.isEmpty(address)){
            holder.ll_feeback_address.setVisibility(View.GONE);
        } else {
            holder.ll_feeback_address.setVisibility(View.VISIBLE);
            holder.tv_feeback_address.setText(address);
        }

        String fulltime = feedbackEntity.getFeedbackTime();
        // The header date and time both come from the feedback time, formatted by TimeUtil to the
        // patterns "MM-dd" and "HH:mm".
        holder.tvFeedbackDate.setText(TimeUtil.convertStandardTo(fulltime, "MM-dd"));
        holder.tvFeedbackTime.setText(TimeUtil.convertStandardTo(fulltime, "HH:mm"));
        //火灾面积  过火面积  受害面积
        String danwei = "";
        // Unit code "0" labels the areas with 亩; any other code labels them with 公顷.
        if(GlobalVars.getUnit().equals("0")){
            danwei = "亩";
        }else{
            danwei = "公顷";
        }

        double fireArea = feedbackEntity.getAreaSize();
        double fireForestArea = feedbackEntity.getFireForestArea();
        double victimizedForest = feedbackEntity.getAffectedForestArea();
        // With unit "1", each area is rounded to one decimal by getNum; otherwise it goes through
        // NumberTools.ha2mu. Either result is trimmed by subZeroAndDot, so 12.0 under unit "1"
        // shows as "12公顷". An area of exactly 0 shows 未填报 instead of a number.
        if (GlobalVars.getUnit().equals("1")) {
            holder.tvFireArea.setText((fireArea!= 0) ? subZeroAndDot(getNum(fireArea)+"")+danwei : "未填报");
            holder.tvFireForestArea.setText((fireForestArea!= 0) ? subZeroAndDot(getNum(fireForestArea)+"")+danwei : "未填报");
            holder.tvFireVictimizedForest.setText((victimizedForest!= 0) ? subZeroAndDot(getNum(victimizedForest)+"")+danwei : "未填报");
        }else{
            holder.tvFireArea.setText((fireArea!= 0) ? subZeroAndDot(NumberTools.ha2mu(fireArea)+"")+danwei: "未填报");
            holder.tvFireForestArea.setText((fireForestArea!= 0) ? subZeroAndDot(NumberTools.ha2mu(fireForestArea)+"")+danwei : "未填报");
            holder.tvFireVictimizedForest.setText((victimizedForest!= 0) ? subZeroAndDot(NumberTools.ha2mu(victimizedForest)+"")+danwei: "未填报");
        }

        String report = feedbackEntity.getFireReport();
        if(TextUtils.isEmpty(report)){
            holder.llSimpleReport.setVisibility(View.GONE);
        } else {
            holder.llSimpleReport.setVisibility(View.VISIBLE);
            holder.tvSimpleReport.setText(report);
        }
        String otherLoss = feedbackEntity.getLossReport();
        if(TextUtils.isEmpty(otherLoss)){
            holder.llOtherLoss.setVisibility(View.GONE);
        } else {
            holder.llOtherLoss.setVisibility(View.VISIBLE);
            holder.tvOtherLoss.setText(otherLoss);
        }

        // Unboxing the stored flag throws NullPointerException if this position has no entry,
        // which happens if the list grows without a call to resetData.
        open = map.get(""+ position);

        holder.llContent.setVisibility(open ? View.VISIBLE : View.GONE);
        // The connector below a row is hidden on the last row, so the timeline ends at the final
        // record.
        holder.verticalLineLast.setVisibility((position == mList.size() - 1) ? View.GONE : View.VISIBLE);

        // Row 0 gets the blue dot and every later row gets the gray one. The open icon depends
        // only on the expanded flag.
        int pointDraw = position == 0 ? R.drawable.shape_oval_blue : R.drawable.shape_oval_gray;
        int openDraw = position == 0 ? (open ? R.drawable.down_blue : R.drawable.close_gray) : (open ? R.drawable.down_blue : R.drawable.close_gray);

        // Row 0 is also marked by blue department text and a light blue content background, while
        // other rows use dark gray text and a light gray background. Both branches set all three
        // values, because a recycled view may come from the other kind of row.
        if (position == 0) {
            holder.ivOpen.setBackgroundResource(openDraw);
            holder.tvDepartment.setTextColor(Color.rgb(0x02, 0x7D, 0xEF));
            holder.llContent.setBackgroundColor(Color.rgb(0xE8, 0xF6, 0xFF));
        } else {
            holder.ivOpen.setBackgroundResource(openDraw);
            holder.tvDepartment.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            holder.llContent.setBackgroundColor(Color.rgb(0xF1, 0xF1, 0xF1));
        }

        // Every bullet image in the row takes the same dot drawable as the row's marker.
        holder.linePoint.setBackgroundResource(pointDraw);
        holder.line1Point.setBackgroundResource(pointDraw);
        holder.line2Point.setBackgroundResource(pointDraw);
        holder.line3Point.setBackgroundResource(pointDraw);
        holder.iv_fire_find.setBackgroundResource(pointDraw);
        holder.ivFeeback_Firetype.setBackgroundResource(pointDraw);
        holder.ivFireStart.setBackgroundResource(pointDraw);
        holder.iv_feeback_district.setBackgroundResource(pointDraw);
        holder.iv_feeback_address.setBackgroundResource(pointDraw);
        holder.iv_checkTime.setBackgroundResource(pointDraw);
        holder.ivSimpleReport.setBackgroundResource(pointDraw);
        holder.ivOtherLoss.setBackgroundResource(pointDraw);
        holder.iv_feeback_organ.setBackgroundResource(pointDraw);
        // Must stay after the per-field blocks above, because it overrides their visibility. A 核查中
        // label hides the reason, the three line rows, both reports and fire-find. Any other label
        // shows the three line rows and hides organ, check time and fire-find instead.
        if("核查中".equals(feedbackType)){
            holder.llFire_Reason.setVisibility(View.GONE);
            holder.ll_line1.setVisibility(View.GONE);
            holder.ll_line2.setVisibility(View.GONE);
            holder.ll_line3.setVisibility(View.GONE);
            holder.llSimpleReport.setVisibility(View.GONE);
            holder.llOtherLoss.setVisibility(View.GONE);
            holder.ll_fire_find.setVisibility(View.GONE);
        }else{
            holder.ll_line1.setVisibility(View.VISIBLE);
            holder.ll_line2.setVisibility(View.VISIBLE);
            holder.ll_line3.setVisibility(View.VISIBLE);
            holder.ll_feeback_organ.setVisibility(View.GONE);
            holder.ll_checkTime.setVisibility(View.GONE);
            holder.ll_fire_find.setVisibility(View.GONE);
        }
        // The listener is set on every bind, replacing the one from the view's previous position,
        // so a tap toggles the flag for the position this call drew. notifyDataSetChanged then
        // redraws the list, and getView reads the new flag to show or hide the content.
        holder.globalView.setOnClickListener(v -> {
            map.put(""+position, !map.get(""+position));
            notifyDataSetChanged();
        });
        return convertView;
    }

    /**
     * Holds one row's views so recycled rows skip the lookups. The fields are package-private
     * because the generated binding class assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.tv_feedback_date)
        TextView tvFeedbackDate;
        @BindView(R.id.tv_feedback_time)
        TextView tvFeedbackTime;
        @BindView(R.id.tv_department)
        TextView tvDepartment;
        @BindView(R.id.tv_fire_reason)
        TextView tvFireReason;
        @BindView(R.id.tv_fire_area)
        TextView tvFireArea;
        @BindView(R.id.tv_fire_forest_area)
        TextView tvFireForestArea;
        @BindView(R.id.tv_fire_victimized_forest)
        TextView tvFireVictimizedForest;
        @BindView(R.id.iv_open)
        ImageView ivOpen;
        @BindView(R.id.ll_open)
        LinearLayout llOpen;

        @BindView(R.id.vertical_line_last)
        ImaginaryLineView verticalLineLast;
        @BindView(R.id.line_point)
        ImageView linePoint;
        @BindView(R.id.line1_point)
        ImageView line1Point;
        @BindView(R.id.line2_point)
        ImageView line2Point;
        @BindView(R.id.line3_point)
        ImageView line3Point;
        @BindView(R.id.ll_fire_reason)
        LinearLayout llFire_Reason;
        @BindView(R.id.ll_feeback_firetype)
        LinearLayout llFeeback_Firetype;
        @BindView(R.id.iv_feeback_firetype)
        ImageView ivFeeback_Firetype;
        @BindView(R.id.tv_feeback_firetype)
        TextView tvFeeback_Firetype;
        @BindView(R.id.ll_fire_start)
        LinearLayout llFireStart;
        @BindView(R.id.iv_fire_start)
        ImageView ivFireStart;
        @BindView(R.id.tv_fire_start)
        TextView tvFireStart;
        @BindView(R.id.ll_checkTime)
        LinearLayout ll_checkTime;
        @BindView(R.id.iv_checkTime)
        ImageView iv_checkTime;
        @BindView(R.id.tv_checkTime)
        TextView tv_checkTime;
        @BindView(R.id.ll_fire_find)
        LinearLayout ll_fire_find;
        @BindView(R.id.iv_fire_find)
        ImageView iv_fire_find;
        @BindView(R.id.tv_fire_find)
        TextView tv_fire_find;
        @BindView(R.id.ll_feeback_organ)
        LinearLayout ll_feeback_organ;
        @BindView(R.id.iv_feeback_organ)
        ImageView iv_feeback_organ;
        @BindView(R.id.tv_feeback_organ)
        TextView tv_feeback_organ;
        @BindView(R.id.ll_feeback_district)
        LinearLayout ll_feeback_district;
        @BindView(R.id.iv_feeback_district)
        ImageView iv_feeback_district;
        @BindView(R.id.tv_feeback_district)
        TextView tv_feeback_district;
        @BindView(R.id.ll_feeback_address)
        LinearLayout ll_feeback_address;
        @BindView(R.id.iv_feeback_address)
        ImageView iv_feeback_address;
        @BindView(R.id.tv_feeback_address)
        TextView tv_feeback_address;
        @BindView(R.id.ll_simple_report)
        LinearLayout llSimpleReport;
        @BindView(R.id.iv_simple_report)
        ImageView ivSimpleReport;
        @BindView(R.id.tv_simple_report)
        TextView tvSimpleReport;
        @BindView(R.id.ll_other_loss)
        LinearLayout llOtherLoss;
        @BindView(R.id.iv_other_loss)
        ImageView ivOtherLoss;
        @BindView(R.id.tv_other_loss)
        TextView tvOtherLoss;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.ll_line1)
        LinearLayout ll_line1;
        @BindView(R.id.ll_line2)
        LinearLayout ll_line2;
        @BindView(R.id.ll_line3)
        LinearLayout ll_line3;

        /**
         * The row root, set by the constructor itself rather than by ButterKnife. It is the click
         * target for expanding a row.
         */
        View globalView;

        ViewHolder(View view) {
            globalView = view;
            // Fills every @BindView field through the generated binding, and throws if the layout
            // lacks any of the ids.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Rounds half up to one decimal. Going through String.valueOf keeps the decimal that the
     * double prints as: 0.15 becomes "0.15" and rounds to 0.2, while the exact binary value of
     * 0.15 is slightly below it and would round to 0.1.
     */
    private double getNum(double num){
        BigDecimal decimal = new BigDecimal( String.valueOf(num));
        return decimal.setScale(1, RoundingMode.HALF_UP).doubleValue();
    }
}
