/*
 * Shows a horizontal, snapping strip of images whose URLs come in the launch intent. onCreate
 * binds views and sets up the RecyclerView with a line indicator and a LinearSnapHelper. onStart
 * then reads the "HOT_IMAGES_URLS" extra and gives the adapter the URL strings. The back row and
 * the back key both finish the screen with a slide animation.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.entity.ImageUrl;
import com.zentatix.scxmwxlhphone.view.adapter.MonitorImageAdapter;
import com.zentatix.scxmwxlhphone.view.widght.rv.LinePagerIndicatorDecoration;

import java.util.ArrayList;
import java.util.List;

public class MonitorImageActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_monitor_image)
    RecyclerView mRvMonitorImage;

    /**
     * Created in initView during onCreate, so it exists by the time onStart calls initData.
     */
    MonitorImageAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mIsLightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen rebuilds the list from the same intent.
        initData();
    }

    private void initView() {
        mRvMonitorImage.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        // The decoration draws the page indicator for the horizontal list.
        mRvMonitorImage.addItemDecoration(new LinePagerIndicatorDecoration());
        mAdapter = new MonitorImageAdapter(this);
        mRvMonitorImage.setAdapter(mAdapter);
        // Makes scrolling settle on a single image instead of stopping between two.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(mRvMonitorImage);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The intent must carry extras; this value is the hot point's list of ImageUrl.
        List<String> list = new ArrayList<>();
        for (ImageUrl imageUrl : (List<ImageUrl>) intent.getExtras().get("HOT_IMAGES_URLS")) {
            // Each ImageUrl is reduced to its URL string, keeping the original order.
            list.add(imageUrl.getImgUrl());
        }
        mAdapter.setData(list);
    }

    /**
     * Handles the ll_back row, not the bound iv_back image.
     */
    @OnClick(R.id.ll_back)
    public void OnClick(View v) {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        // Only back is consumed; other keys, such as volume, keep their default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
