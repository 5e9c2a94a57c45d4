/*
 * Lists help requests for the current user's district over a date range, defaulting to the last
 * seven days, and lets each row be dialled, replied to or closed. onCreate wires the list and the
 * dates, then calls loadData. loadData reads the district from the user cache, fetches the range
 * shown in the two date views and fills the adapter. Reply and close each post one request by id
 * and call loadData again on success, so the list is rebuilt from the server rather than edited in
 * place.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.model.ApplyWarnEntity;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.scxmwxlhphone.view.adapter.ApplyWarnAdapter;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.ToastUtils;
import com.zentatix.utils.dialog.ConfirmDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 请求防控：本辖区最近7天的申请预警，可拨打申请人电话、回复、关闭。
 * In item_apply_warn, ll1 dials the applicant, ll2 replies and ll3 closes the request.
 */
public class ApplyWarnActivity extends BaseActivity {
    private LinearLayout mLlBack;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private RecyclerView mRvApplyWarn;
    private TextView mTvNoData;
    private ApplyWarnAdapter mAdapter;

    /**
     * Formats dates as year-month-day; the same strings are shown in the date views and later read
     * back as query parameters.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mIsLightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_warn);
        mLlBack = findViewById(R.id.ll_back);
        mTvStartDate = findViewById(R.id.tv_start_date);
        mTvEndDate = findViewById(R.id.tv_end_date);
        mRvApplyWarn = findViewById(R.id.rv_apply_warn);
        mTvNoData = findViewById(R.id.tv_no_data);

        mLlBack.setOnClickListener(v -> back());

        mAdapter = new ApplyWarnAdapter();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(view, position));
        mRvApplyWarn.setLayoutManager(new LinearLayoutManager(this));
        mRvApplyWarn.setAdapter(mAdapter);

        // 默认查询最近7天
        Calendar calendar = Calendar.getInstance();
        mTvEndDate.setText(mFormat.format(calendar.getTime()));
        // Both ends come from one clock reading. DAY_OF_MONTH addition rolls across month
        // boundaries, so the 3rd of a month that follows a 30-day month gives the 26th of that
        // previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        mTvStartDate.setText(mFormat.format(calendar.getTime()));

        loadData();
    }

    private void loadData() {
        // The query is limited to the district code of the current user held in the user cache.
        String districtCode = CacheManager.getUserCache().getCurrentUser().getDistrictCode();
        ProgressTools.showProgressDialog(this, "正在加载...");
        HttpManager.getInstance().getHttpApi()
                .getApplyWarn(mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), districtCode)
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<List<ApplyWarnEntity>>(this) {
                    @Override
                    public void onSuccess(List<ApplyWarnEntity> data) {
                        ProgressTools.closeProgressDialog();
                        mAdapter.setNewData(data);
                        // A null or empty result shows the no-data text in place of the list.
                        showNoData(data == null || data.size() == 0);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // On failure the previous rows stay, and the no-data text shows only if
                        // nothing had been loaded before.
                        showNoData(mAdapter.getData().size() == 0);
                    }
                });
    }

    private void showNoData(boolean empty) {
        mTvNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRvApplyWarn.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void onItemChildClick(View view, int position) {
        // position indexes the adapter's current data, which loadData replaces on every successful
        // load.
        ApplyWarnEntity entity = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ll1:
                // 拨打申请人电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + entity.getPhoneNumber()));
                startActivity(intent);
                break;
            case R.id.ll2:
                // Reply and close are both refused for any request that isClosed reports as
                // closed.
                if (isClosed(entity)) {
                    ToastUtils.showShort("该申请已关闭");
                } else {
                    showReplyDialog(entity);
                }
                break;
            case R.id.ll3:
                if (isClosed(entity)) {
                    ToastUtils.showShort("该申请已关闭");
                } else {
                    new ConfirmDialog(this, "确定关闭该申请吗？", v -> closeApplyWarn(entity), null).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * isClose: -1 提前关闭, 0 未关闭, 1 已关闭, 3 用户主动关闭; null counts as open.
     */
    private boolean isClosed(ApplyWarnEntity entity) {
        BigDecimal isClose = entity.getIsClose();
        // compareTo ignores scale, so 0 and 0.00 both count as open while -1, 1 or 3 count as
        // closed; equals would treat 0.00 as closed.
        return isClose != null && isClose.compareTo(BigDecimal.ZERO) != 0;
    }

    private void showReplyDialog(ApplyWarnEntity entity) {
        EditText etReply = new EditText(this);
        etReply.setHint("请输入回复内容");
        // Prefills any earlier reply so it can be edited rather than retyped.
        etReply.setText(entity.getReplyContent());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("回复")
                .setView(etReply)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        // Set after show so that an empty reply keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String reply = etReply.getText().toString().trim();
            if (TextUtils.isEmpty(reply)) {
                ToastUtils.showShort("请输入回复内容");
                return;
            }
            dialog.dismiss();
            replyApplyWarn(entity, reply);
        });
    }

    private void replyApplyWarn(ApplyWarnEntity entity, String reply) {
        ProgressTools.showProgressDialog(this, "提交中...");
        HttpManager.getInstance().getHttpApi().replyApplyWarn(entity.getId(), reply)
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showShort("回复成功");
                        // Reloading fetches fresh rows, so the reply and status shown match the
                        // server.
                        loadData();
                    }
                });
    }

    private void closeApplyWarn(ApplyWarnEntity entity) {
        ProgressTools.showProgressDialog(this, "提交中...");
        HttpManager.getInstance().getHttpApi().closeApplyWarn(entity.getId())
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showShort("关闭成功");
                        // The reload picks up the new isClose value, after which reply and close
                        // on this row are refused.
                        loadData();
                    }
                });
    }

    private void back() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key takes the same path as the back row, so the exit animation matches.
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
