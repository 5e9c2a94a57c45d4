/*
 * Lists NoticeInfo records, filling a title, a content and a time text view in each row. The list
 * is handed in once at construction and read in place; a null list shows no rows.
 */
package com.zentatix.scxmwxlhphone.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.db.NoticeInfo;

import java.util.List;

/**
 * 推送通知列表，每行显示标题、内容和接收时间
 */
public class NoticeAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<NoticeInfo> mData;

    /**
     * The list comes raw from NoticeInfoDao.loadAll(); its elements are NoticeInfo.
     */
    @SuppressWarnings("unchecked")
    public NoticeAdapter(Context context, List data) {
        mLayoutInflater = LayoutInflater.from(context);
        // Keeps the caller's list itself, not a copy, so later changes to it appear after
        // notifyDataSetChanged.
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public NoticeInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the three findViewById lookups happen only for a new row; the holder
        // stored as the view's tag lets recycled rows skip them.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_notice, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.tv_notice_title);
            holder.tvContent = convertView.findViewById(R.id.tv_notice_content);
            holder.tvTime = convertView.findViewById(R.id.tv_notice_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are set on every bind, so a recycled row never keeps text from the
        // notice it showed before.
        NoticeInfo info = getItem(position);
        holder.tvTitle.setText(info.getTitle());
        holder.tvContent.setText(info.getContent());
        holder.tvTime.setText(info.getTime());
        return convertView;
    }

    private static class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
    }
}
