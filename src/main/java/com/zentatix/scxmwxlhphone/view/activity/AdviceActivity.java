/*
 * Lets the user type feedback and submit it. The input is trimmed and checked, network
 * availability is tested, and a progress dialog is shown. The request then runs through io2Main
 * into a BaseApi callback, which on success closes the dialog, shows a toast and leaves the
 * screen.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.utils.NetWorkUtils;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.ToastUtils;

/**
 * 意见反馈：提交到 common/saveAdvice
 */
public class AdviceActivity extends BaseActivity {
    private LinearLayout mLlBack;
    private EditText mEtAdvice;
    private Button mBtnCommit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mIsLightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        mLlBack = findViewById(R.id.ll_back);
        mEtAdvice = findViewById(R.id.et_advice);
        mBtnCommit = findViewById(R.id.btn_commit);

        mLlBack.setOnClickListener(v -> back());
        mBtnCommit.setOnClickListener(v -> saveAdvice());
    }

    private void saveAdvice() {
        // Trimming means input of only spaces counts as empty and is rejected.
        String content = mEtAdvice.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入意见内容");
            return;
        }
        // Checked before the progress dialog opens, so no dialog is put on screen when the request
        // is never sent.
        if (!NetWorkUtils.isNetWorkConnection(this)) {
            ToastUtils.showLong("当前网络不可用，请检查网络!");
            return;
        }
        ProgressTools.showProgressDialog(this, "提交中...");
        HttpManager.getInstance().getHttpApi().saveAdvice(content)
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showShort("提交成功");
                        // The screen is left only on success, so the typed text stays on screen
                        // whenever onSuccess is not reached.
                        back();
                    }
                });
    }

    private void back() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through back, so it gets the same exit animation as the
        // back row.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
