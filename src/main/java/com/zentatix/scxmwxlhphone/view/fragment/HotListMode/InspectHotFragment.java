/*
 * Lists the parent list page's inspection hot spots through the base class, adding no adapter
 * setup and no bus receivers.
 */
package com.zentatix.scxmwxlhphone.view.fragment.HotListMode;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.view.fragment.ListModeFragment;

import java.util.List;

public class InspectHotFragment extends ListModeBaseFragment {

    public static final String TAG = InspectHotFragment.class.getSimpleName();

    @Override
    protected List<HotInfoEntity> getHotInfoList(Fragment fragment) {
        // Any other parent type yields null, which the base class shows as the empty tip.
        if (fragment instanceof ListModeFragment) {
            return ((ListModeFragment) fragment).getInspectHotInfoList();
        }
        return null;
    }

    @Override
    protected void initOther(Fragment fragment) {
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initUpdateReceiver() {
    }

}
