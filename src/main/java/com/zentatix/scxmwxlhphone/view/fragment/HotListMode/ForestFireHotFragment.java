/*
 * Lists the parent list page's forest hot spots, with no timeout marks and no bus receivers of its
 * own, so only the base class's loading changes it.
 */
package com.zentatix.scxmwxlhphone.view.fragment.HotListMode;

import android.support.v4.app.Fragment;

import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.view.fragment.ListModeFragment;

import java.util.List;

public class ForestFireHotFragment extends ListModeBaseFragment {
    public static final String TAG = ForestFireHotFragment.class.getSimpleName();
    private List<HotInfoEntity> mCurHotList;

    @Override
    protected List<HotInfoEntity> getHotInfoList(Fragment fragment) {
        // A null result for any other parent makes the base class show the no-data tip.
        if (fragment instanceof ListModeFragment) {
            mCurHotList = ((ListModeFragment) fragment).getForestHotInfoList();
            return mCurHotList;
        }
        return null;
    }

    @Override
    protected void initOther(Fragment fragment) {
    }

    @Override
    protected void initUpdateReceiver() {
    }
}
