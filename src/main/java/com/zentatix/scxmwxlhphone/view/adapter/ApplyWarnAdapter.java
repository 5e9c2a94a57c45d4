/*
 * Fills each row of a list of warning reports from an ApplyWarnEntity with a row number, address,
 * description, phone number, report time and, when there is one, a reply. The reply block's
 * visibility is set in both branches on every bind. Without that, a recycled row that once showed
 * a reply would keep it.
 */
package com.zentatix.scxmwxlhphone.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.model.ApplyWarnEntity;

public class ApplyWarnAdapter extends BaseQuickAdapter<ApplyWarnEntity, BaseViewHolder> {


    public ApplyWarnAdapter() {
        super(R.layout.item_apply_warn);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplyWarnEntity data) {
        TextView tvId = holder.getView(R.id.tv_id);
        TextView tvAddress = holder.getView(R.id.tv_address);
        TextView tvDes = holder.getView(R.id.tv_des);
        TextView tvPhone = holder.getView(R.id.tv_phone);
        TextView tvTime = holder.getView(R.id.tv_time);
        LinearLayout llReply= holder.getView(R.id.ll_reply);
        TextView tvReply= holder.getView(R.id.tv_reply);
        // Converts the zero-based adapter position to a one-based label, so position 0 shows "1".
        tvId.setText(""+(holder.getAdapterPosition()+1));
        tvAddress.setText(data.getAddress());
        tvDes.setText(data.getDescribe());
        tvPhone.setText(data.getPhoneNumber());
        tvTime.setText(data.getReportTime());
        // A null or empty reply hides the whole block, and tvReply keeps its old text because it
        // is not visible.
        if (data.getReplyContent()==null||data.getReplyContent().length()==0){
            llReply.setVisibility(View.GONE);
        }else {
            llReply.setVisibility(View.VISIBLE);
            tvReply.setText(data.getReplyContent());
        }
        // Registers these three child ids so that taps on them reach the adapter's item-child
        // click listener.
        holder.addOnClickListener(R.id.ll1);
        holder.addOnClickListener(R.id.ll2);
        holder.addOnClickListener(R.id.ll3);
    }

}
