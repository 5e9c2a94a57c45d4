/*
 * Tab page that shows one list of hot spots, taken from its parent fragment, in a RecyclerView
 * with pull-to-refresh. Subclasses choose the list, any extra adapter setup and their own bus
 * receivers. onViewCreated builds a fresh adapter, then wires the listeners and receivers, and
 * loads data. Data loads only when the view exists and the tab is visible, whichever of the two
 * comes last. A pull posts PullRefreshEvent and waits for RefreshFinishEvent. Row actions open the
 * image, history or feedback screens, mark a hot spot as under verification, or hand the row to
 * MainActivity.
 */
package com.zentatix.scxmwxlhphone.view.fragment.HotListMode;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.ConfigSettings;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.entity.FeedbackEntity;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.rx.RxBus;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.scxmwxlhphone.rx.event.PullRefreshEvent;
import com.zentatix.scxmwxlhphone.rx.event.RefreshFinishEvent;
import com.zentatix.scxmwxlhphone.rx.event.UpdateHotTypeEvent;
import com.zentatix.scxmwxlhphone.service.HotPointService;
import com.zentatix.scxmwxlhphone.view.activity.BaseActivity;
import com.zentatix.scxmwxlhphone.view.activity.FeedbackActivity;
import com.zentatix.scxmwxlhphone.view.activity.FeedbackHistoryActivity;
import com.zentatix.scxmwxlhphone.view.activity.MainActivity;
import com.zentatix.scxmwxlhphone.view.activity.MonitorImageActivity;
import com.zentatix.scxmwxlhphone.view.adapter.HotListModeAdapter;
import com.zentatix.scxmwxlhphone.view.fragment.BaseFragment;
import com.zentatix.scxmwxlhphone.view.widght.POPUpToLeader;
import com.zentatix.scxmwxlhphone.view.widght.rv.DividerItemDecoration;
import com.zentatix.utils.DeviceInfoUtils;
import com.zentatix.utils.GsonUtil;
import com.zentatix.utils.ProgressTools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

/**
 * Each subclass must be a child of a fragment whose type its getHotInfoList checks; here the
 * parent is reached only through getParentFragment.
 */
public abstract class ListModeBaseFragment extends BaseFragment {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_hot_list)
    RecyclerView mRvHotList;
    @BindView(R.id.tv_no_data_tips)
    TextView mTvNoDataTips;
    /**
     * Set once the views exist. Together with mIsVisibility it gates initData, because the
     * visibility hint can arrive before onCreateView.
     */
    protected boolean mIsPrepare;
    /*Fragment可见性*/
    protected boolean mIsVisibility;
    /**
     * Holds the last result of getHotInfoList, which may be null.
     */
    protected List<HotInfoEntity> mCurHotList;
    /**
     * A new adapter is made on each view creation, and subclass initOther and receivers write to
     * it, so they run only after onViewCreated.
     */
    protected HotListModeAdapter mHotListModeAdapter;
    /**
     * True from posting PullRefreshEvent until a RefreshFinishEvent arrives or the view is
     * destroyed, so repeated pulls post at most one event.
     */
    private boolean mIsRefreshing;
    protected HotPointService mHotPointService;
    /**
     * Kept in a field so the dialog's confirm button, which runs later, can read the row that was
     * tapped.
     */
    private HotInfoEntity mHotPointInfo;
    /**
     * The bus subscriptions of the current view, this class's and the subclass receivers'. They
     * are disposed with the view; the next view subscribes again.
     */
    protected CompositeDisposable mBusDisposable = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment manager adds it.
        return inflater.inflate(R.layout.fragment_hot_list_mode_base, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @BindView fields are null until this bind, so nothing above this line may touch
        // them.
        mUnbinder = ButterKnife.bind(this, view);
        mHotListModeAdapter = new HotListModeAdapter();
        mRvHotList.addItemDecoration(new DividerItemDecoration(
                mActivity, LinearLayoutManager.VERTICAL, 3, getResources()
                .getColor(R.color.white), 0));
        mRvHotList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvHotList.setAdapter(mHotListModeAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);


        // Set before initData so the call below can load at once if the tab is already visible.
        mIsPrepare = true;
        /*初始化监听*/
        initListener();
        /*初始化接收器*/
        initUpdateReceiver();
        /*初始化数据*/
        initData();
    }

    /**
     * Builds a feedback record that marks the hot spot as under verification and submits it. On
     * success it updates the entity's type and asks every list to reload.
     */
    private void changeHotState(HotInfoEntity hotInfoEntity) {
        FeedbackEntity feedbackEntity = new FeedbackEntity();
        feedbackEntity.setHotspotId(hotInfoEntity.getContinueId());
        // The hot spot id and the feedback id both take the entity's continueId.
        feedbackEntity.setFeedbackId(hotInfoEntity.getContinueId());
        feedbackEntity.setProvinceName(hotInfoEntity.getProvinceName());
        feedbackEntity.setCityName(hotInfoEntity.getCityName());
        feedbackEntity.setCountyName(hotInfoEntity.getSiteCounty());
        feedbackEntity.setFeedbackOrganId(CacheManager.getUserCache().getCurrentUser().getOrganId());
        feedbackEntity.setFeedbackDeviceId("监测即报_APP客户端");

        Map<String, String> feedbackTypeMap = AppConstant.DATA_DICTIONARY.get("3");
        Map<String, String> fireCauseMap = AppConstant.DATA_DICTIONARY.get("4");

        // Finds the key whose label is "other" in either spelling; if several match, the last one
        // iterated wins, and if none match the fire reason stays unset.
        for (String key : fireCauseMap.keySet()) {
            if (fireCauseMap.get(key).equals("其它") || fireCauseMap.get(key).equals("其他")) {
                feedbackEntity.setFireReason(key);
            }
        }

        // Looks up the code by the label meaning "under verification"; the same text is set as the
        // report below.
        for (String key : feedbackTypeMap.keySet()) {
            if (feedbackTypeMap.get(key).equals("核查中")) {
                feedbackEntity.setFeedbackType(key);
            }
        }

        feedbackEntity.setAddress(hotInfoEntity.getFullAddress());
        feedbackEntity.setFireReport("核查中");
        feedbackEntity.setFireState("");
        feedbackEntity.setDistrictCode(hotInfoEntity.getSiteCountyCode());
        feedbackEntity.setFireStartTime(hotInfoEntity.getMinReportTime());
        // Device id and system model are joined with no separator.
        feedbackEntity.setFeedbackUserDevice(DeviceInfoUtils.getDeviceID() + DeviceInfoUtils.getSystemModel());

        String json = GsonUtil.GsonString(feedbackEntity);
        HttpManager.getInstance()
                .getHttpApi()
                .submitFeedback(json)
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<String>((BaseActivity) mActivity) {

                    @Override
                    public void onSuccess(String s) {
                        ProgressTools.closeProgressDialog();
                        MainActivity mActivity = (MainActivity) ListModeBaseFragment.this.mActivity;
                        // The in-memory row gets the submitted type at once, so UpdateHotTypeEvent
                        // subscribers see the new state before the reload returns.
                        hotInfoEntity.setFeedbackType(feedbackEntity.getFeedbackType());
                        RxBus.getInstance().post(new UpdateHotTypeEvent(hotInfoEntity, "0"));
                        // Triggers the same reload as a manual pull.
                        RxBus.getInstance().post(new PullRefreshEvent());
                        ToastUtils.showLong("已修改状态为核查中，请开始核查");
                    }
                });

    }

    @SuppressLint("CheckResult")
    private void initListener() {
        // The image URLs travel as a Serializable extra under the key HOT_IMAGES_URLS.
        mHotListModeAdapter.setHotImageListener(entity -> {
            Intent intent = new Intent(mActivity, MonitorImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("HOT_IMAGES_URLS", entity.getImgUrls());
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_from_left);
        });

        // The whole row entity is passed to the history screen as the HOT_FEEDBACK_RECORD extra.
        mHotListModeAdapter.setFeedbackReportListener(entity -> {
            Intent feedbackHistoryIntent = new Intent(mActivity,
                    FeedbackHistoryActivity.class);
            feedbackHistoryIntent.putExtra("HOT_FEEDBACK_RECORD", entity);
            startActivity(feedbackHistoryIntent);
            getActivity().overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_from_left);
        });

        mHotListModeAdapter.setConfirmListener(position -> showHotConfirm(position));

        mHotListModeAdapter.setModificationListener(new HotListModeAdapter.HotModificationListener() {
            @Override
            public void jumpHotModificationPager(int position) {
                // A row with no feedback first asks for confirmation, and confirming calls
                // changeHotState. A row that already has feedback goes straight to
                // FeedbackActivity.
                mHotPointInfo = mHotListModeAdapter.getItem(position);
                if (!mHotPointInfo.isHadFeedback()) {
                    new AlertDialog.Builder(getContext())
                            .setTitle("是否进行核查？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    changeHotState(mHotPointInfo);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                    return;
                }

                Intent intent = new Intent(mActivity, FeedbackActivity.class);
                intent.putExtra("HOT_MODIFICATION", mHotPointInfo);

                // Started from the activity, not the fragment, so the result for request code 1001
                // reaches the activity's onActivityResult.
                mActivity.startActivityForResult(intent, 1001);
                mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }

            @Override
            public void uptoLeader(int position) {
                HotInfoEntity hotInfoEntity = mHotListModeAdapter.getItem(position);
                // The popup is built only for its side effect and is anchored to this fragment's
                // root view.
                new POPUpToLeader(hotInfoEntity, getActivity(), ListModeBaseFragment.this.getView());
            }

            @Override
            public void onClickVoid(int position) {
                HotInfoEntity hotEntity = mHotListModeAdapter.getItem(position);
                // The cast requires the host to be MainActivity; the row is then given to it after
                // switchModel(true).
                MainActivity mActivity = (MainActivity) ListModeBaseFragment.this.mActivity;
                mActivity.switchModel(true);
                mActivity.showHotEntity(hotEntity);
            }

        });

        /*下拉刷新*/
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is shown even when a refresh is already pending, but the guard below
            // keeps a second event from being posted.
            mSwipeRefreshLayout.setRefreshing(true);
            // 正在刷新
            if (mIsRefreshing) {
                return;
            }
            mIsRefreshing = true;
            RxBus.getInstance().post(new PullRefreshEvent());
        });


         /*下拉刷新完成*/
        mBusDisposable.add(RxBus.getInstance().toObservable().filter(o -> o instanceof RefreshFinishEvent)
                .map(o -> (RefreshFinishEvent) o)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Each tab instance has its own subscription, so one finish event stops the
                    // spinner on every live tab. observeOn moves this to the main thread because
                    // it touches views.
                    mIsRefreshing = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                    com.zentatix.utils.ToastUtils.showShort(event.getTips());

                }));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than dispose keeps the container usable, so the next view's subscriptions
        // can be added to it.
        mBusDisposable.clear();
        // A refresh still running no longer reaches this view, so the next view may pull again.
        mIsRefreshing = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibility) {
        super.setUserVisibleHint(isVisibility);
        // Each time the tab becomes visible it reloads from the parent, not only the first time.
        mIsVisibility = isVisibility;
        initData();
    }


    private void initData() {
        // If the hint arrives first, visible is true and prepared is false, so nothing loads until
        // onViewCreated calls this again. In the other order, the hint's call does the load.
        if (mIsVisibility && mIsPrepare) {
            initOther(getParentFragment());
            updateList();
        }
    }


    /**
     * Public so callers can force a reload. It re-reads the parent's list, switches between the
     * tip and the list, and gives the adapter the list, which may be null.
     */
    public void updateList() {
        mCurHotList = getHotInfoList(getParentFragment());
        if (mCurHotList == null || mCurHotList.size() == 0) {
            mTvNoDataTips.setVisibility(View.VISIBLE);
            mRvHotList.setVisibility(View.GONE);
        } else {
            mTvNoDataTips.setVisibility(View.GONE);
            mRvHotList.setVisibility(View.VISIBLE);
        }
        // The tip text is chosen on every call, whether or not it is shown: one text for history
        // queries, another for the current day.
        if (ConfigSettings.getIsHistory()) {
            mTvNoDataTips.setText("该查询条件下无热点");
        } else {
            mTvNoDataTips.setText("当日无热点");
        }
        mHotListModeAdapter.setData(mCurHotList);

    }


    private void showHotConfirm(int position) {
    }

    /**
     * 加载当前标签对应数据
     */
    protected abstract List<HotInfoEntity> getHotInfoList(Fragment parentFragment);

    /**
     * Runs on every load just before getHotInfoList, so adapter settings such as timeout lists are
     * in place before the data is set.
     */
    protected abstract void initOther(Fragment parentFragment);

    /**
     * Runs once per view, before the first load. Add subscriptions to mBusDisposable so they are
     * cleared in onDestroyView.
     */
    protected abstract void initUpdateReceiver();
}
