/*
 * Holds the hot entries split into an all list, forest, prairie, inspect and no-feedback category
 * lists, and two lists of timeout ids. It reacts to three RxBus events. A HotClassEvent replaces
 * every list, an UpdateHotTypeEvent moves one entry between category lists in place, and a
 * DeleteHotEvent strips a batch of entries. Each handler ends by calling updateShowFragment and
 * then updateDataList on the view. The getters hand out the live lists, so the view reads whatever
 * the last event left.
 */
package com.zentatix.scxmwxlhphone.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.presenter.view.ListModeView;
import com.zentatix.scxmwxlhphone.rx.RxBus;
import com.zentatix.scxmwxlhphone.rx.event.DeleteHotEvent;
import com.zentatix.scxmwxlhphone.rx.event.HotClassEvent;
import com.zentatix.scxmwxlhphone.rx.event.UpdateHotTypeEvent;
import com.zentatix.scxmwxlhphone.view.activity.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ListModePresenter extends BasePresenter<ListModeView> {

    /**
     * Starts empty rather than null, so updateHotType can add to it before any HotClassEvent has
     * arrived.
     */
    private List<HotInfoEntity> mAllHotInfoList = new ArrayList<>();
    private List<HotInfoEntity> mForestHotInfoList = new ArrayList<>();
    private List<HotInfoEntity> mPrairieHotInfoList = new ArrayList<>();
    private List<HotInfoEntity> mInspectHotInfoList = new ArrayList<>();
    private List<HotInfoEntity> mNoFeedbackHotInfoList = new ArrayList<>();
    /**
     * Holds values that updateHotType compares with getContinueId. It is null until the first
     * HotClassEvent.
     */
    private List<String> mTimeOutTipsList;
    private List<String> mTimeOutWarningList;

    public ListModePresenter(ListModeView view) {
        super(view);
        // Subscribing in the constructor casts the host to BaseActivity, so the view must already
        // be attached to a BaseActivity when the presenter is built.
        initReceiver();
    }

    @SuppressLint("CheckResult")
    private void initReceiver() {
        final ListModePresenter presenter = this;
        //在receiver中处理事件来更新数据，UI事件交给View处理
        // Each subscription ends with the host activity, whose composite is cleared in onDestroy.
        ((BaseActivity) mActivity).compositeDisposable.add(RxBus.getInstance()
                .toObservable()
                .filter(o -> (o instanceof HotClassEvent))
                .map(o -> ((HotClassEvent) o))
                .subscribe(o -> {
                    // Every list is replaced wholesale; nothing from the previous state is merged.
                    presenter.mTimeOutTipsList = o.getTimeOutHotHalfList();
                    presenter.mTimeOutWarningList = o.getTimeOutHotOneHourList();
                    presenter.mAllHotInfoList = o.getAllHotInfoList();
                    presenter.mForestHotInfoList = o.getForestHotList();
                    presenter.mPrairieHotInfoList = o.getPrairieHotList();
                    presenter.mInspectHotInfoList = o.getInspectHotList();
                    presenter.mNoFeedbackHotInfoList = o.getNoFeedbackHotList();
                    mView.updateShowFragment();
                    mView.updateDataList();
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));

        //火点类型有修改，把它添加到另一个分类的火点列表中去
        ((BaseActivity) mActivity).compositeDisposable.add(RxBus.getInstance().toObservable()
                .subscribeOn(Schedulers.io())
                .filter(o -> (o instanceof UpdateHotTypeEvent))
                .map(o -> ((UpdateHotTypeEvent) o))
                .map(o -> {
                    //更新分类的同时更新数据源，而不用重新加载
                    updateHotType(o.getHotInfoEntity(), o.getOriginalType());
                    // The event passes through unchanged; this map exists only to run
                    // updateHotType before the refresh.
                    return o;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Runs on the main thread because of the observeOn above, as view calls must.
                    mView.updateShowFragment();
                    mView.updateDataList();
                }));

        //巡护填报时同时删除了多个火点，从列表中移除这批火点，且只需更新页面一次，故使用一个事件来批量处理。而不是一个事件移除一个
        ((BaseActivity) mActivity).compositeDisposable.add(RxBus.getInstance().toObservable()
                .filter(o -> (o instanceof DeleteHotEvent))
                .map(o -> ((DeleteHotEvent) o))
                .subscribe(o -> {
                    removeDeleteHot(o);
                }));
    }

    /**
     * Does nothing unless both the entity batch and the id batch are non-empty; otherwise it trims
     * all seven lists and refreshes the view once.
     */
    private void removeDeleteHot(DeleteHotEvent event) {
        if (event == null || event.getDeleteHotList().size() == 0 || event.getDeleteHotIdList().size() == 0) {
            return;
        }
        List<HotInfoEntity> deleteHotList = event.getDeleteHotList();
        List<String> deleteHotIdList = event.getDeleteHotIdList();
        // removeAll matches by equals, so ids match as strings, while entity removal depends on
        // how HotInfoEntity defines equality.
        removeDeleteHotId(deleteHotIdList, mTimeOutTipsList);
        removeDeleteHotId(deleteHotIdList, mTimeOutWarningList);
        removeDeleteHotInfo(deleteHotList, mAllHotInfoList);
        removeDeleteHotInfo(deleteHotList, mForestHotInfoList);
        removeDeleteHotInfo(deleteHotList, mPrairieHotInfoList);
        removeDeleteHotInfo(deleteHotList, mInspectHotInfoList);
        removeDeleteHotInfo(deleteHotList, mNoFeedbackHotInfoList);
        mView.updateShowFragment();
        mView.updateDataList();
    }

    /**
     * A null or empty target list is skipped.
     */
    private void removeDeleteHotId(List<String> ids, List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        } else {
            list.removeAll(ids);
        }
    }

    private void removeDeleteHotInfo(List<HotInfoEntity> hotInfos, List<HotInfoEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        } else {
            list.removeAll(hotInfos);
        }
    }

    //修改火点分类，从分类列表中删除，我再添加到新的分类列表里，
    private void updateHotType(HotInfoEntity hotInfoEntity, String originalType) {
        // If no data has arrived, the entry is just appended. Otherwise the matching entry in the
        // all list takes the new feedback type. If its continue id was in a timeout list, it is
        // moved out of the timeout block at the head of the list and reinserted by report time.
        if (mAllHotInfoList != null) {//避免未传入数据的时候
            if (mAllHotInfoList.size() == 0) {//如果是刚上传的飞机火，添加到进来就行了，没有按照时间的顺序
                mAllHotInfoList.add(hotInfoEntity);//TODO  这里理应是按照时间添加到合适的地方
            } else {
                int index = -1;
                //将修改类型的火点的分类修改掉，并改用列表中原有的火点对象
                for (HotInfoEntity o : mAllHotInfoList) {
                    // Matches by hotspot id. The list's own object keeps its place and becomes the
                    // entity used below, so the later remove calls find it.
                    if (o.getHotspotId().equals(hotInfoEntity.getHotspotId())) {
                        o.setFeedbackType(hotInfoEntity.getFeedbackType());
                        hotInfoEntity = o;
                        break;
                    }
                }
                //--把飞机火重新放在合适的位置--------------------------------------------------------------
                String continueId = hotInfoEntity.getContinueId();
                // Only the first list that holds the id is changed; a continue id found in the
                // tips list is not looked up in the warning list.
                boolean isFeiJi = false;

                if (mTimeOutTipsList != null && mTimeOutTipsList.contains(continueId)) {
                    mTimeOutTipsList.remove(continueId);
                    mAllHotInfoList.remove(hotInfoEntity);
                    isFeiJi = true;
                } else if (mTimeOutWarningList != null && mTimeOutWarningList.contains(continueId)) {
                    mTimeOutWarningList.remove(continueId);
                    mAllHotInfoList.remove(hotInfoEntity);
                    isFeiJi = true;
                }
                if (isFeiJi) {
                    //获取这个maxtime在飞机火列表之外，对应的其他火的列表中，应该被插入的位置
                    index = mTimeOutTipsList.size() + mTimeOutWarningList.size();
                    for (; index < mAllHotInfoList.size(); index++) {
                        String reportTime = hotInfoEntity.getMaxReportTime();
                        // Times are compared as strings, and the test is strict, so the entry
                        // lands before any entry with an equal time.
                        if (mAllHotInfoList.get(index).getMaxReportTime().compareTo(reportTime) > 0) {
                            continue;
                        } else {
                            break;
                        }
                    }
                    //经过上面的循环，就找到了正确的位置，就是index指向的位置
                    if (index < 0 || index > mAllHotInfoList.size()) {
                        index = mAllHotInfoList.size();
                    }
                    mAllHotInfoList.add(index, hotInfoEntity);
                }
                //----以上 将原来类型有飞机火重新放在合适的位置
            }
        }

        //再做另一类型的扩展
        String newType = hotInfoEntity.getFeedbackType();
        // An empty or "0" original type means the entry sat only in the no-feedback list.
        if (TextUtils.isEmpty(originalType) || originalType.equals("0")) {
            mNoFeedbackHotInfoList.remove(hotInfoEntity);
        } else {
            // With an unchanged type nothing is removed, and addAndReSort later sees the entry
            // through contains and leaves it in place.
            if (!newType.equals(originalType)) {
                //先将火点从原来的列表中移除
                switch (originalType) {
                    // Codes "1" and "7" share the forest list; any other code was in no category
                    // list, so nothing is removed.
                    case "1":
                    case "7":
                        mForestHotInfoList.remove(hotInfoEntity);
                        break;
                    case "3":
                        mPrairieHotInfoList.remove(hotInfoEntity);
                        break;
                    case "11":
                        mInspectHotInfoList.remove(hotInfoEntity);
                        break;
                }
            }
        }

        //将火点放入新类型对应的列表
        switch (newType) {
            // A new type outside these codes, "0" included, puts the entry into no category list.
            case "1":
            case "7":
                addAndReSort(mForestHotInfoList, hotInfoEntity);
                break;
            case "3":
                addAndReSort(mPrairieHotInfoList, hotInfoEntity);
                break;
            case "11":
                addAndReSort(mInspectHotInfoList, hotInfoEntity);
                break;
        }

    }

    /**
     * 添加一个火点，根据查询时间找到应插入的位置，并从新排序
     */
    private void addAndReSort(List<HotInfoEntity> hotInfoList, HotInfoEntity hotInfoEntity) {
        //添加
        if (hotInfoList.size() == 0) {
            hotInfoList.add(hotInfoEntity);
            return;
        } else if (hotInfoList.contains(hotInfoEntity)) {
            // An entry that is already present is neither duplicated nor moved.
            return;
        }
        //position是火插入数组的位置，因为查询时间越新的排在前面，所以点击的火点应该按从大到小的顺序排列
        int position = -1;
        // Takes the first index whose time is not greater, keeping newest first. With "09", "07",
        // "05", a time of "06" gives 2 and "10" gives 0.
        for (int i = 0; i < hotInfoList.size(); i++) {
            String reportTime = hotInfoEntity.getMaxReportTime();
            if (hotInfoList.get(i).getMaxReportTime().compareTo(reportTime) > 0) {
                continue;
            } else {
                position = i;
                break;
            }
        }
        // No smaller-or-equal time was found, for example "01" against the list above, so the
        // entry goes at the end.
        if (position < 0) {
            position = hotInfoList.size();
        }
        hotInfoList.add(position, hotInfoEntity);
    }

    /**
     * These getters return the presenter's own lists, so a caller that changes them changes the
     * presenter's state.
     */
    public List<HotInfoEntity> getAllHotInfoList() {
        return mAllHotInfoList;
    }

    public List<HotInfoEntity> getForestHotInfoList() {
        return mForestHotInfoList;
    }

    public List<HotInfoEntity> getNoFeedbackHotInfoList() {
        return mNoFeedbackHotInfoList;
    }

    public List<HotInfoEntity> getPrairieHotInfoList() {
        return mPrairieHotInfoList;
    }

    public List<HotInfoEntity> getInspectHotInfoList() {
        return mInspectHotInfoList;
    }

    /**
     * Returns null until the first HotClassEvent has arrived.
     */
    public List<String> getTimeOutHalfList() {
        return mTimeOutTipsList;
    }

    public List<String> getTimeOutOneHourList() {
        return mTimeOutWarningList;
    }
}
