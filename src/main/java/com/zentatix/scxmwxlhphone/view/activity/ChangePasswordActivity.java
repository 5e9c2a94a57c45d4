/*
 * Submits the old and new password after checking that both are non-blank and that the network is
 * up. A progress dialog shows during the request, and on success a toast appears and the screen
 * closes with a slide animation.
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
 * 修改密码：原密码和新密码原样提交到 account/pwd
 */
public class ChangePasswordActivity extends BaseActivity {
    private LinearLayout mLlBack;
    private EditText mEtOldPassword;
    private EditText mEtNewPassword;
    private Button mBtnCommit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mIsLightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        mLlBack = findViewById(R.id.ll_back);
        mEtOldPassword = findViewById(R.id.et_old_password);
        mEtNewPassword = findViewById(R.id.et_new_password);
        mBtnCommit = findViewById(R.id.btn_commit);

        mLlBack.setOnClickListener(v -> back());
        mBtnCommit.setOnClickListener(v -> changePassword());
    }

    private void changePassword() {
        // The values are kept untrimmed: the blank checks use trimmed copies, but the request
        // sends exactly what was typed, so " abc " is sent with its spaces.
        String oldPwd = mEtOldPassword.getText().toString();
        String newPwd = mEtNewPassword.getText().toString();
        // Fields are checked in order, so only the first empty one is reported.
        if (TextUtils.isEmpty(oldPwd.trim())) {
            ToastUtils.showLong("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd.trim())) {
            ToastUtils.showLong("请输入新密码");
            return;
        }
        // The network is checked only after both fields pass, and before any dialog opens.
        if (!NetWorkUtils.isNetWorkConnection(this)) {
            ToastUtils.showLong("当前网络不可用，请检查网络!");
            return;
        }
        ProgressTools.showProgressDialog(this, "正在修改密码...");
        HttpManager.getInstance().getHttpApi().changePwd(oldPwd, newPwd)
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showShort("密码修改成功");
                        // Only success leaves the screen, so the typed values stay in place when
                        // onSuccess is not reached.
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
        // The back key gets the same animated exit as the back row.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
