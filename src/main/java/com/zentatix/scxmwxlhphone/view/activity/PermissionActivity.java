/*
 * Base activity that wraps EasyPermissions: subclasses test permissions with hasPermission and ask
 * for them with requestPermission, which stores the request code and shows the rationale string.
 * The system's result is forwarded to EasyPermissions, which calls back onPermissionsGranted or
 * onPermissionsDenied. On denial, a dialog offers either this app's system details page or
 * cancellation. Cancelling calls onPermissionsGranted with a null list, so overrides must accept
 * null.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.zentatix.scxmwxlhphone.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description 权限申请Activity
 */

public class PermissionActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Last code set by requestPermission or setRequestPermissionCode; it is reused as the request
     * code when the app details page is opened, and is 0 if neither was called.
     */
    private int mRequestCode;

    protected void setRequestPermissionCode(int mRequestCode) {
        this.mRequestCode = mRequestCode;
    }

    protected boolean hasPermission(String... perms) {
        return EasyPermissions.hasPermissions(this, perms);
    }

    protected void requestPermission(int requestCode, String... perms) {
        this.mRequestCode = requestCode;
        EasyPermissions.requestPermissions(this, getResources().getString(R.string.launch_perimission_tips), requestCode, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(final int requestCode, List<String> perms) {
        // A null or empty denied list shows no dialog, so neither follow-up action runs.
        if (perms != null && perms.size() > 0) {
            final PermissionActivity activity = this;
            new AlertDialog.Builder(this)
                    .setTitle("权限申请")
                    .setMessage("拒绝权限后，您将无法完整使用此软件")
                    .setPositiveButton("设置", (dialog, which) -> activity.jumpAppInfoPage())
                    .setNegativeButton("取消", (dialog, which) -> activity.onPermissionsGranted(requestCode, null))
                    .show();
        }
    }

    private void jumpAppInfoPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, mRequestCode);
    }
}
