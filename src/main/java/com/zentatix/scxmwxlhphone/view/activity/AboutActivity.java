/*
 * Shows the app name and the installed version name, and closes with a slide animation from both
 * the on-screen back row and the hardware back key.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatix.scxmwxlhphone.R;

/**
 * 关于：显示应用名称和版本号
 */
public class AboutActivity extends BaseActivity {
    private LinearLayout mLlBack;
    private TextView mTvAppName;
    private TextView mTvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mIsLightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        mLlBack = findViewById(R.id.ll_back);
        mTvAppName = findViewById(R.id.tv_app_name);
        mTvVersion = findViewById(R.id.tv_app_version);

        mLlBack.setOnClickListener(v -> back());
        mTvAppName.setText(R.string.app_name);
        try {
            // versionName is prefixed with v, so 1.2 shows as v1.2; if the package lookup fails,
            // the text keeps its layout value.
            mTvVersion.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void back() {
        finish();
        // Must follow finish so the exit uses these animations instead of the default ones.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
