/*
 * Lists the hot spots in the parent's no-feedback list. Like the full list, it marks rows from the
 * parent's half-hour and one-hour timeout lists, which it reads again on every load. It has no
 * live receivers, so the timeout marks change only when the tab reloads.
 */
package com.zentatix.scxmwxlhphone.view.fragment.HotListMode;

import android.support.v4.app.Fragment;

import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.view.fragment.ListModeFragment;

import java.util.List;

public class NoFeedbackHotFragment extends ListModeBaseFragment {
    public static final String TAG = NoFeedbackHotFragment.class
            .getSimpleName();

    @Override
    protected List<HotInfoEntity> getHotInfoList(Fragment fragment) {
        if (fragment instanceof ListModeFragment) {
            return ((ListModeFragment) fragment).getNoFeedbackHotInfoList();
        }
        return null;
    }

    @Override
    protected void initOther(Fragment fragment) {
        // The adapter's timeout lists are replaced only when the parent is a ListModeFragment;
        // otherwise the previous ones stay.
        if (fragment instanceof ListModeFragment) {
            List<String> timeOutHalfList = ((ListModeFragment) fragment).getTimeOutHalfList();
            mHotListModeAdapter.setTimeOutHalf(timeOutHalfList);
            List<String> timeOutOneHourList = ((ListModeFragment) fragment).getTimeOutOneHourList();
            mHotListModeAdapter.setTimeOutOneHour(timeOutOneHourList);
        }
    }

    @Override
    protected void initUpdateReceiver() {
    }
}
