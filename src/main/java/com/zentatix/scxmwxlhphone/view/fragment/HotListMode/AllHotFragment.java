/*
 * Shows the parent list page's full hot-spot list and keeps it current while its view exists. On
 * each load, initOther copies the parent's half-hour and one-hour timeout lists into the adapter
 * before the base class sets the data. Two bus receivers then replace the adapter's rows or its
 * timeout lists whenever the matching event arrives. Both subscriptions go into the base class's
 * disposable set, so they end with the view.
 */
package com.zentatix.scxmwxlhphone.view.fragment.HotListMode;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.rx.RxBus;
import com.zentatix.scxmwxlhphone.rx.event.ListModeAllHotInfoEvent;
import com.zentatix.scxmwxlhphone.rx.event.UpdateHotTimeOutEvent;
import com.zentatix.scxmwxlhphone.view.fragment.ListModeFragment;

import java.util.List;

public class AllHotFragment extends ListModeBaseFragment {
    public static final String TAG = AllHotFragment.class.getSimpleName();
    private List<HotInfoEntity> mCurHotList;

    @Override
    protected List<HotInfoEntity> getHotInfoList(Fragment fragment) {
        // A parent that is not a ListModeFragment gives null, which the base updateList shows as
        // the no-data tip.
        if (fragment instanceof ListModeFragment) {
            mCurHotList = ((ListModeFragment) fragment).getAllHotInfoList();
            return mCurHotList;
        }
        return null;
    }

    @Override
    protected void initOther(Fragment fragment) {
        if (fragment instanceof ListModeFragment) {
            List<String> timeOutHalfList = ((ListModeFragment) fragment).getTimeOutHalfList();
            mHotListModeAdapter.setTimeOutHalf(timeOutHalfList);
            List<String> timeOutOneHourList = ((ListModeFragment) fragment).getTimeOutOneHourList();
            mHotListModeAdapter.setTimeOutOneHour(timeOutOneHourList);
        }
    }

    /**
     * Called once per view, before the first load.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initUpdateReceiver() {
        /*热点跟新接收*/
        mBusDisposable.add(RxBus.getInstance().toObservable().filter(o -> o instanceof ListModeAllHotInfoEvent)
                .map(o -> (ListModeAllHotInfoEvent) o).subscribe(listModeAllHotInfoEvent ->
                mHotListModeAdapter.setData(listModeAllHotInfoEvent.getObject())));


        /*超时热点跟新接收*/
        mBusDisposable.add(RxBus.getInstance().toObservable().filter(o -> o instanceof UpdateHotTimeOutEvent)
                .map(o -> (UpdateHotTimeOutEvent) o).subscribe(updateHotTimeOutEvent -> {
            // Both timeout lists come from the one event and are replaced together.
            mHotListModeAdapter.setTimeOutHalf(updateHotTimeOutEvent.getTimeOutHalf());
            mHotListModeAdapter.setTimeOutOneHour(updateHotTimeOutEvent.getTimeOutOneHour());

        }));

    }
}
