/*
 * Lists the notices stored in the local database, sorted with DateComparator, or shows a
 * placeholder when there are none. onCreate binds views and loads the list once, so notices saved
 * while the screen is open appear only after it is reopened. The back row and the back key both
 * finish with a slide animation.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.db.DaoManager;
import com.zentatix.scxmwxlhphone.db.NoticeInfoDao;
import com.zentatix.scxmwxlhphone.view.adapter.NoticeAdapter;
import com.zentatix.utils.DateComparator;

import java.util.Collections;
import java.util.List;

public class NoticeActivity extends BaseActivity {
    /**
     * The notice DAO is taken from the shared DaoManager session each time initData runs.
     */
    private NoticeInfoDao noticeInfoDao;
    @BindView(R.id.notice_list)
    ListView noticeList;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_no_list)
    LinearLayout llNoList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mIsLightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actitivity_notice);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        noticeInfoDao = DaoManager.getInstance().getDaoSession().getNoticeInfoDao();
        // Loads every stored notice, with no paging.
        List noticeInfoList = noticeInfoDao.loadAll();
        if (noticeInfoList.size() > 0) {
            // DateComparator alone decides the display order.
            Collections.sort(noticeInfoList, new DateComparator());
            // The placeholder is hidden only when at least one notice exists; an empty table shows
            // it instead.
            llNoList.setVisibility(View.GONE);
            NoticeAdapter adapter = new NoticeAdapter(NoticeActivity.this, noticeInfoList);
            noticeList.setAdapter(adapter);
        } else {
            llNoList.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Closes the screen the same way the back key does.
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
        // Only back is consumed, finishing with the slide animation; other keys, such as volume,
        // keep their default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


}
