/*
 * Supplies text options to a grid or list, drawing the cell at the selected position with a blue
 * rounded background and white text and every other cell grey with dark text. Callers fill the
 * options with setData and mark a choice with setSelectItem, and each call redraws every cell.
 */
package com.zentatix.scxmwxlhphone.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentatix.scxmwxlhphone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 火点类型、起火原因等选项网格，选中项蓝底白字
 */
public class HotFeedbackTypeSelectAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<String> mData = new ArrayList<>();
    /**
     * -1 until setSelectItem is called, so no item is highlighted.
     */
    private int mSelectItem = -1;
    private float mRadius;

    public HotFeedbackTypeSelectAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        // Converts a 4 dp corner radius to pixels; at a density of 3.0 this gives 12 px.
        mRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setData(List<String> data) {
        // A null list becomes an empty one, so getCount and getItem never touch null.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setSelectItem(int position) {
        mSelectItem = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused directly as TextView, so the root of item_fire_type_select
        // must be a TextView or this cast fails.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) mLayoutInflater.inflate(R.layout.item_fire_type_select, parent, false);
        }
        boolean selected = position == mSelectItem;
        // Each bind builds its own drawable, so recoloring one cell does not recolor others.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(mRadius);
        background.setColor(selected ? Color.rgb(0x02, 0x7D, 0xEF) : Color.parseColor("#f2f2f2"));
        textView.setBackground(background);
        textView.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        textView.setText(getItem(position));
        return textView;
    }
}
