/*
 * Shows a list of image sources in a RecyclerView, one ImageView per item, and loads each one
 * through Glide. setData replaces the list and rebinds all rows; until it is first called the
 * adapter reports zero items.
 */
package com.zentatix.scxmwxlhphone.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zentatix.scxmwxlhphone.R;

import java.util.List;

/**
 * 监测图片，每页一张全宽图片
 */
public class MonitorImageAdapter extends RecyclerView.Adapter<MonitorImageAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mData;

    public MonitorImageAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_monitor_image must be an ImageView, because it is cast and held
        // directly by the ViewHolder.
        ImageView imageView = (ImageView) LayoutInflater.from(mContext)
                .inflate(R.layout.item_monitor_image, parent, false);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Loading into a recycled view replaces Glide's earlier request on it, so a reused row
        // does not end up showing its previous image.
        Glide.with(mContext).load(mData.get(position)).into(holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        ViewHolder(ImageView itemView) {
            super(itemView);
            mImageView = itemView;
        }
    }
}
