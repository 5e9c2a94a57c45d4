/*
 * Base fragment for asking for runtime permissions through EasyPermissions. A subclass checks with
 * hasPermission, then calls requestPermission, which records the request code. The system result
 * comes back through onRequestPermissionsResult and is handed to EasyPermissions, which calls
 * onPermissionsGranted or onPermissionsDenied. On any denial a dialog offers the app's system
 * settings page or ending the process.
 */
package com.zentatix.scxmwxlhphone.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.zentatix.scxmwxlhphone.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限申请
 */
public class PermissionFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Last code passed to requestPermission; it is reused when the settings page is started, and
     * stays 0 if no request was made.
     */
    private int mRequestCode;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, EasyPermissions would never call the granted or denied
        // callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    protected boolean hasPermission(String... permissions) {
        // EasyPermissions.hasPermissions returns true only when every listed permission is
        // granted.
        if (EasyPermissions.hasPermissions(this.getActivity(),permissions)) {
            return true;
        }else{
           return false;
        }
    }
    protected void requestPermission(int requestCode,String... permissions){

        // 请求权限
        mRequestCode = requestCode;
        // The rationale string is what EasyPermissions shows when it explains the request to the
        // user.
        EasyPermissions.requestPermissions(this, getResources().getString(R.string.launch_perimission_tips), requestCode, permissions);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //同意了某些权限可能不是全部
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A null or empty list means nothing was denied, so no dialog appears.
        if (perms != null && perms.size() > 0){
            //拒接了某些权限可能不是全部
            new AlertDialog.Builder(getActivity())
                    .setTitle("权限申请")
                    .setMessage("拒绝权限后，您将无法继续使用此软件")
                    .setPositiveButton("设置", (dialog, which) -> jumpAppInfoPage())
                    .setNegativeButton("退出", (dialog, which) -> System.exit(0))
                    .show();
        }
    }

    /**
     * 跳转到应用信息页面
     */
    private void jumpAppInfoPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
        intent.setData(uri);
        // The settings screen returns through onActivityResult with the saved request code.
        startActivityForResult(intent,mRequestCode);
    }
}
