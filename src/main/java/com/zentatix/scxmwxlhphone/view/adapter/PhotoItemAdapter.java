/*
 * Shows ImageItem photos as thumbnails in a RecyclerView and loads each from its file path with
 * Glide. An item that is null or has an empty path shows the system camera icon, centered, instead
 * of a photo. setData replaces the list by reference.
 */
package com.zentatix.scxmwxlhphone.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.zentatix.scxmwxlhphone.R;

import java.io.File;
import java.util.List;

/**
 * 照片缩略图横向列表。An item without a path (FireUpFragment starts with one) shows the camera
 * placeholder.
 */
public class PhotoItemAdapter extends RecyclerView.Adapter<PhotoItemAdapter.ViewHolder> {

    private Context mContext;
    private List<ImageItem> mData;

    public PhotoItemAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ImageItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageItem item = mData.get(position);
        if (item == null || TextUtils.isEmpty(item.path)) {
            // Clearing first cancels any Glide load still pending for this recycled view, which
            // would otherwise overwrite the camera icon when it finished.
            Glide.with(mContext).clear(holder.mIvPhoto);
            holder.mIvPhoto.setScaleType(ImageView.ScaleType.CENTER);
            holder.mIvPhoto.setImageResource(android.R.drawable.ic_menu_camera);
        } else {
            // The scale type is set again here because a recycled view may still carry CENTER from
            // a placeholder row.
            holder.mIvPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(new File(item.path)).into(holder.mIvPhoto);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvPhoto;

        ViewHolder(View itemView) {
            super(itemView);
            // item_photo must contain a view with id iv_photo of type ImageView.
            mIvPhoto = itemView.findViewById(R.id.iv_photo);
        }
    }
}
