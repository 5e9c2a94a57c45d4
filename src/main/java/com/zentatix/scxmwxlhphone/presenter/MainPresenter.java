/*
 * Keeps the main screen's hotspot lists in step with the server and reports every change to the
 * rest of the app through RxBus events. A full load (getHotPointFromService, a history search, or
 * the three-minute THREE_MINUTE reload) hands the fetched list to parserHotInfoList, which
 * rebuilds all eight lists from scratch and posts a HotClassEvent. Unanswered hotspots are kept at
 * the head of mAllHotInfoList and mNoFeedbackHotList: first those past one hour, then those past
 * thirty minutes. The one-minute ONE_MINUTE message runs updateTimeOut to move aged entries
 * between these blocks. initHotData must have filled AppConstant.DATA_DICTIONARY before the first
 * load. While ConfigSettings reports history mode, both timers stop doing work and no tips are
 * shown.
 */
package com.zentatix.scxmwxlhphone.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.ConfigSettings;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.entity.DataDictionary;
import com.zentatix.scxmwxlhphone.entity.FeedbackEntity;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.presenter.view.MainView;
import com.zentatix.scxmwxlhphone.rx.ExceptionHelper;
import com.zentatix.scxmwxlhphone.rx.RxBus;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.scxmwxlhphone.rx.event.DeleteHotEvent;
import com.zentatix.scxmwxlhphone.rx.event.HotClassEvent;
import com.zentatix.scxmwxlhphone.rx.event.NewHotToastEvent;
import com.zentatix.scxmwxlhphone.rx.event.PullRefreshEvent;
import com.zentatix.scxmwxlhphone.rx.event.RefreshFinishEvent;
import com.zentatix.scxmwxlhphone.rx.event.UpdateHotTimeOutEvent;
import com.zentatix.scxmwxlhphone.rx.event.UpdateHotTypeEvent;
import com.zentatix.scxmwxlhphone.service.HotPointService;
import com.zentatix.scxmwxlhphone.service.LoginService;
import com.zentatix.scxmwxlhphone.service.UpdateStateService;
import com.zentatix.scxmwxlhphone.view.activity.BaseActivity;
import com.zentatix.utils.NetWorkUtils;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.TimeUtil;
import com.zentatix.utils.ToastUtils;

import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The view and mActivity come from BasePresenter. mActivity is cast to BaseActivity so that
 * subscriptions and requests are tied to its compositeDisposable.
 */
public class MainPresenter extends BasePresenter<MainView> {

    /**
     * These are the message codes for mHandler. ONE_MINUTE drives updateTimeOut and THREE_MINUTE
     * drives a reload. HOT_DIALOG does nothing when handled: it only marks the six-second timer
     * that hotTips restarts.
     */
    private final int ONE_MINUTE = 1001;
    private final int THREE_MINUTE = 1003;
    private final int HOT_DIALOG = 100;
    /**
     * The intervals are in milliseconds: 180 * 1000 = 180000 ms (three minutes) and 60 * 1000 =
     * 60000 ms (one minute).
     */
    private final int UPDATE_DATA_INTERVAL = 180 * 1000;
    private final int UPDATE_STATUS_INTERVAL = 60 * 1000;

    private LoginService mLoginService;
    private HotPointService mHotPointService;
    private UpdateStateService mUpdateStateService;

    /**
     * 未反馈一小时热点
     */
    private List<String> mTimeOutWarningHotList;

    /**
     * 未反馈半个小时热点
     */
    private List<String> mTimeOutTipsHotList;

    /**
     * 森林热点
     */
    private List<HotInfoEntity> mForestHotList;

    /**
     * 草原热点
     */
    private List<HotInfoEntity> mPrairieHotList;

    /**
     * 未反馈热点
     */
    private List<HotInfoEntity> mNoFeedbackHotList;

    /**
     * 核查热点
     */
    private List<HotInfoEntity> mInspectHotList;

    /**
     * 不重叠的热点
     */
    private List<HotInfoEntity> mNoAddToHotLayer;

    /**
     * 返回热点图层使用的
     */
    private List<HotInfoEntity> mAllHotInfoList;

    /**
     * Set by a PullRefreshEvent and cleared by whichever reload outcome comes next, which then
     * posts a RefreshFinishEvent so the pull-to-refresh view can stop.
     */
    private boolean mIsNeedCancelRefresh;


    @SuppressLint("CheckResult")
    public MainPresenter(MainView view) {
        // mActivity is read right below, so the base constructor must run first.
        super(view);
        mLoginService = new LoginService();
        mHotPointService = new HotPointService();
        mUpdateStateService = new UpdateStateService();

        // The lists start empty rather than null, so getmAllHotInfoList and updateTimeOut work
        // before the first load.
        mTimeOutTipsHotList = new ArrayList<>();
        mTimeOutWarningHotList = new ArrayList<>();
        mForestHotList = new ArrayList<>();
        mPrairieHotList = new ArrayList<>();
        mNoFeedbackHotList = new ArrayList<>();
        mInspectHotList = new ArrayList<>();
        mNoAddToHotLayer = new ArrayList<>();
        mAllHotInfoList = new ArrayList<>();

        // The pending reload is removed before an immediate one is sent, and a reload schedules
        // the next only when none is pending, so only one self-rescheduling reload loop runs. The
        // bus subscriptions and the handler's messages end with the activity (its composite is
        // cleared in onDestroy).
        ((BaseActivity) mActivity).compositeDisposable.add(RxBus.getInstance().toObservable().filter(o -> o instanceof NewHotToastEvent)
                .map(o -> (NewHotToastEvent) o).subscribe(event -> {
            mHandler.removeMessages(THREE_MINUTE);
            mHandler.sendEmptyMessage(THREE_MINUTE);
        }, e -> {

        }));


        ((BaseActivity) mActivity).compositeDisposable.add(RxBus.getInstance().toObservable()
                .filter(o -> o instanceof PullRefreshEvent)
                .subscribe(o -> {
                    // The flag makes the reload that is about to run report its outcome back to
                    // the pull-to-refresh view.
                    mIsNeedCancelRefresh = true;
                    mHandler.removeMessages(THREE_MINUTE);
                    mHandler.sendEmptyMessage(THREE_MINUTE);
                }));
        ((BaseActivity) mActivity).compositeDisposable.add(Disposables.fromAction(() -> mHandler.removeCallbacksAndMessages(null)));

    }

    /**
     * Returns the live list, not a copy. parserHotInfoList assigns a new list to the field, so a
     * reference kept from an earlier call stops changing after the next full load.
     */
    public List<HotInfoEntity> getmAllHotInfoList() {
        return mAllHotInfoList;
    }

    public void init() {

        // Only these two level values set HAVE_REVIEW; nothing here ever sets it back to false.
        if (AppConstant.LEVEL_CURRENT.equals("8") || AppConstant.LEVEL_CURRENT.equals("16")) {
            AppConstant.HAVE_REVIEW = true;
        }
    }

    public void initHotData() {
        // The dictionary is fetched only while it is missing or empty, and in that case the first
        // hotspot load starts from its success callback. When it is already present, this method
        // loads nothing.
        if (AppConstant.DATA_DICTIONARY == null || AppConstant.DATA_DICTIONARY.size() == 0) {

            getDataDictionary();

        }
    }

    /**
     * 获取字典表数据
     */
    private void getDataDictionary() {
        // The dialog stays open until onSuccess closes it.
        ProgressTools.showProgressDialog(mActivity, "正在获取数据....");

        HttpManager.getInstance().getHttpApi().GetDataDictionary()
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<List<DataDictionary>>((BaseActivity) mActivity) {
                    @Override
                    public void onSuccess(List<DataDictionary> response) {

                        // Builds typeId -> (code -> name). Example: entries (A,01,x), (A,02,y),
                        // (B,01,z) give {A:{01:x, 02:y}, B:{01:z}}. The inner LinkedHashMap keeps
                        // server order, and a repeated code within one type keeps the last name.
                        Map<String, Map<String, String>> map = new HashMap<>();

                        for (DataDictionary dictionary : response) {
                            String typeId = dictionary.getTypeId();
                            String code = dictionary.getCode();
                            String name = dictionary.getName();

                            if (map.containsKey(typeId)) {
                                map.get(typeId).put(code, name);
                            } else {
                                Map<String, String> subMap = new LinkedHashMap<>();
                                subMap.put(code, name);
                                map.put(typeId, subMap);
                            }
                        }

                        // The global map is published only after it is fully built.
                        AppConstant.DATA_DICTIONARY = map;

                        ProgressTools.closeProgressDialog();
                        // The first daily load starts only after the dictionary is in place; it
                        // opens its own progress dialog.
                        getHotPointFromService();

                    }
                });

    }

    /**
     * Replaces all lists with the search result.
     */
    public void getHistoryHotPointFromService(String startTime, String endTime, String dict, String searchContent) {
        // Without a network connection the method returns after a toast and leaves the current
        // lists untouched.
        if (!NetWorkUtils.isNetWorkConnection(mActivity)) {
            ToastUtils.showLong("当前网络不可用，请检查网络!");
            return;
        }
        mView.setisNoTodayHot(false);
        ProgressTools.showProgressDialog(mActivity, "历史热点搜索中，请稍后");
        // "--" means no filter and is sent as an empty string.
        if (dict.equals("--")) {
            dict = "";
        }

        HttpManager.getInstance().getHttpApi().getHistoryHotspot(startTime, endTime, dict, searchContent, 1, 100000)
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<List<HotInfoEntity>>((BaseActivity) mActivity) {
                    @Override
                    public void onSuccess(List<HotInfoEntity> hotList) {
                        // History mode is switched on before parsing. From then on hotTips shows
                        // nothing, and the ONE_MINUTE and THREE_MINUTE cases skip their work.
                        ConfigSettings.setIsHistory(true);
                        ProgressTools.closeProgressDialog();
                        // A null result is treated as empty, so parsing still clears the lists and
                        // posts an empty HotClassEvent.
                        if (hotList == null) {
                            hotList = new ArrayList<>();
                        }
                        parserHotInfoList(hotList);
                        if (hotList.size() == 0) {
                            ToastUtils.showLong("该查询条件下无热点");
                        }
                    }
                });

    }


    /**
     * 服务器下载热点数据
     */
    public void getHotPointFromService() {

        // Without a network connection nothing is loaded and no timer is armed.
        if (!NetWorkUtils.isNetWorkConnection(mActivity)) {
            ToastUtils.showLong("当前网络不可用，请检查网络!");
            return;
        }
        ProgressTools.showProgressDialog(mActivity, "数据加载中，请稍后");

        HttpManager.getInstance().getHttpApi().getDailyLatest().compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<List<HotInfoEntity>>((BaseActivity) mActivity) {
                    @Override
                    public void onSuccess(List<HotInfoEntity> hotList) {
                        parserHotInfoList(hotList);
                        // The view's no-hotspot-today flag follows the size of the fetched list.
                        if (hotList == null || hotList.size() <= 0) {
                            mView.setisNoTodayHot(true);
                        } else {
                            mView.setisNoTodayHot(false);
                        }
                        ProgressTools.closeProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        ProgressTools.closeProgressDialog();
                        // Removing before sending leaves exactly one pending status tick, even
                        // though parserHotInfoList has already armed one.
                        mHandler.removeMessages(ONE_MINUTE);
                        mHandler.sendEmptyMessageDelayed(ONE_MINUTE, UPDATE_STATUS_INTERVAL);
                    }


                });

    }

    public void timerRefreshHotInfo() {
        // Starts the three-minute reload loop. Each completion or error schedules the next run,
        // unless one is already pending.
        mHandler.sendEmptyMessageDelayed(THREE_MINUTE, UPDATE_DATA_INTERVAL);
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates the presenter. The
     * field initializer runs before the constructor body, so the handler exists when the
     * constructor's subscriptions use it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Nothing is done here; the message exists only as a timer.
                case HOT_DIALOG:
                    break;
                case ONE_MINUTE: //一分钟定时器 更新时效
                    // In history mode updateTimeOut is skipped and so does not re-arm itself. The
                    // status loop stays stopped until the next parse arms it again.
                    if (!ConfigSettings.getIsHistory()) {
                        updateTimeOut();
                    }
                    break;
                case THREE_MINUTE: //3分钟定时器 重新加载热点 并定时。
                    // In history mode no request is made and nothing is rescheduled, so the reload
                    // loop ends there. A waiting pull refresh is still answered.
                    if (ConfigSettings.getIsHistory()) {
                        if (mIsNeedCancelRefresh) {
                            mIsNeedCancelRefresh = false;
                            RxBus.getInstance().post(new RefreshFinishEvent("搜索历史热点时无法刷新"));
                        }
                        return;
                    }

                    CacheManager.getUserCache().getCurrentUser();

                    HttpManager.getInstance().getHttpApi().getDailyLatest()
                            .compose(RxSchedulers.io2Main())
                            .subscribe(new BaseApi<List<HotInfoEntity>>((BaseActivity) mActivity) {
                                @Override
                                public void onSuccess(List<HotInfoEntity> result) {
                                    if (result == null) {
                                        result = new ArrayList<>();
                                    }

                                    // Guards against a null field before the comparison loop reads
                                    // its size.
                                    if (mAllHotInfoList == null) {
                                        mAllHotInfoList = new ArrayList<>();
                                    }

                                    // The stored id belongs to a hotspot the user has just
                                    // uploaded. The comparison loop skips announcing that hotspot
                                    // as new.
                                    String justUploadedId = SPUtils.getInstance().getString("sp_just_upload_fire");

                                    List<HotInfoEntity> newHotList = new ArrayList<>();

                                    List<HotInfoEntity> newFeedbackList = new ArrayList<>();

                                    // Compares each fetched hotspot with the previous list by
                                    // continueId. The loop runs up to size inclusive, so i == size
                                    // means no match and the entry counts as new unless it is the
                                    // justUploadedId. A match with a different feedbackType counts as a
                                    // new feedback. Example: old [c1 type "1"], fetched [c1 type
                                    // "3", c2] gives newFeedbackList = [c1] and newHotList = [c2].
                                    for (HotInfoEntity entity : result) {

                                        for (int i = 0; i <= mAllHotInfoList.size(); i++) {
                                            if (i == mAllHotInfoList.size()) {
                                                if (!entity.getHotspotId().equals(justUploadedId)) {
                                                    newHotList.add(entity);
                                                }
                                                break;
                                            }
                                            if (entity.getContinueId().equals(mAllHotInfoList.get(i).getContinueId())) {
                                                if (!entity.getFeedbackType().equals(mAllHotInfoList.get(i).getFeedbackType())) {
                                                    newFeedbackList.add(entity);
                                                }
                                                break;
                                            }
                                        }

                                    }

                                    // New hotspots take precedence: a reload shows at most one
                                    // tip, and feedback changes are shown only when there are no
                                    // new hotspots.
                                    if (newHotList.size() > 0) {
                                        hotTips("发现新热点：", newHotList, false);
                                    } else if (newFeedbackList.size() > 0) {
                                        hotTips("发现新反馈：", newFeedbackList, false);

                                    }

                                    // The whole result then replaces the lists, regardless of what
                                    // the comparison found.
                                    parserHotInfoList(result);
                                    if (result == null || result.size() <= 0) {
                                        mView.setisNoTodayHot(true);
                                    } else {
                                        mView.setisNoTodayHot(false);
                                    }
                                    if (mIsNeedCancelRefresh) {
                                        mIsNeedCancelRefresh = false;
                                        RxBus.getInstance().post(new RefreshFinishEvent("刷新完成"));
                                    }
                                    // The stored id is cleared after a successful reload, so it
                                    // suppresses the "new" tip only once.
                                    SPUtils.getInstance().put("sp_just_upload_fire", "");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ToastUtils.showLong(ExceptionHelper.exceptionTips(e));
                                    // In RxJava onError and onComplete are mutually exclusive, so
                                    // each request reschedules at most once, and not when a reload
                                    // is already pending (two requests ran together).
                                    if (!mHandler.hasMessages(THREE_MINUTE)) {
                                        mHandler.sendEmptyMessageDelayed(THREE_MINUTE, UPDATE_DATA_INTERVAL);
                                    }
                                    if (mIsNeedCancelRefresh) {
                                        mIsNeedCancelRefresh = false;
                                        RxBus.getInstance().post(new RefreshFinishEvent("刷新失败"));
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    // The next reload is queued only if none is already pending.
                                    if (!mHandler.hasMessages(THREE_MINUTE)) {
                                        mHandler.sendEmptyMessageDelayed(THREE_MINUTE, UPDATE_DATA_INTERVAL);
                                    }
                                }


                            });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 更改反馈时效
     */
    private void updateTimeOut() {

        // With no hotspots the method returns without re-arming ONE_MINUTE; the next parse arms it
        // again.
        if (mAllHotInfoList == null || mAllHotInfoList.size() == 0) {
            return;
        }

        // A snapshot is needed because mNoFeedbackHotList is reordered inside the loop.
        List<HotInfoEntity> temp = new ArrayList<>(mNoFeedbackHotList);

        // The unanswered entries are taken out of the all-list and put back at its front later in
        // their new order. Answered entries keep their relative order after them.
        mAllHotInfoList.removeAll(mNoFeedbackHotList);

        List<HotInfoEntity> list = new ArrayList<>();

        for (HotInfoEntity entity : temp) {
            // A hotspot over one hour old is handled once: its continueId is appended to the
            // warning ids and the entity moves to the end of the warning block. Example: with two
            // ids already there, the third entity goes to index 2.
            if (hotIsTimeOutWarning(entity)) {
                if (!mTimeOutWarningHotList.contains(entity.getContinueId())) {
                    mTimeOutWarningHotList.add(entity.getContinueId());

                    mNoFeedbackHotList.remove(entity);
                    mNoFeedbackHotList.add(mTimeOutWarningHotList.size() - 1, entity);

                    list.add(entity);
                } else if (isTimeOutHalf(entity)) {
                    list.add(entity);
                }
                // Moving an entity into the warning block also drops it from the thirty-minute
                // ids, so each continueId sits in only one of the two lists.
                if (mTimeOutTipsHotList.contains(entity.getContinueId())) {
                    mTimeOutTipsHotList.remove(entity.getContinueId());
                }

            } else if (hotIsTimeOutTips(entity)) {
                // A hotspot between thirty and sixty minutes old is handled once: it moves to the
                // end of the tips block, at index warnings + tips - 1. Example: 1 warning and 2
                // tips give index 2.
                if (!mTimeOutTipsHotList.contains(entity.getContinueId())) {
                    mTimeOutTipsHotList.add(entity.getContinueId());

                    mNoFeedbackHotList.remove(entity);
                    mNoFeedbackHotList.add(mTimeOutWarningHotList.size() + mTimeOutTipsHotList.size() - 1, entity);

                    list.add(entity);
                }
            }
        }

        // Every hotspot whose state changed in this tick goes into a single tip.
        if (list.size() > 0) {
            hotTips("超时未反馈热点:", list, false);
        }

        mAllHotInfoList.addAll(0, mNoFeedbackHotList);

        // The event carries the id lists themselves, not copies.
        UpdateHotTimeOutEvent timeOutEvent = new UpdateHotTimeOutEvent();
        timeOutEvent.setTimeOutHalf(mTimeOutTipsHotList);
        timeOutEvent.setTimeOutOneHour(mTimeOutWarningHotList);
        RxBus.getInstance().post(timeOutEvent);

        // Re-arms the next tick; on this path the loop keeps itself running.
        mHandler.sendEmptyMessageDelayed(ONE_MINUTE, UPDATE_STATUS_INTERVAL);
    }

    /**
     * 更新热点信息
     */
    @SuppressLint("CheckResult")
    private void updateHotInfo(List<HotInfoEntity> addList, List<FeedbackEntity> feedbackEntityList, final List<String> removeIdList) {
        if (addList.size() > 0) {
            mView.setisNoTodayHot(false);
        }
        // The method returns only when all three inputs are null or empty.
        if (addList == null || addList.size() == 0) {
            if (feedbackEntityList == null || feedbackEntityList.size() == 0) {
                if (removeIdList == null || removeIdList.size() == 0) {
                    return;
                }
            }
        }
        List<HotInfoEntity> list = new ArrayList<>();
        // mNoAddToHotLayer is cleared on each call. It ends up holding only the added hotspots
        // that matched nothing already shown.
        mNoAddToHotLayer.clear();
        if (mAllHotInfoList != null && mAllHotInfoList.size() != 0) {

            List<HotInfoEntity> sameHotList = new ArrayList<>();

            if (addList != null && addList.size() > 0) {
                for (HotInfoEntity add : addList) {
                    String addContinueId = add.getContinueId();
                    String addHotspotId = add.getHotspotId();
                    // Entries without a continueId are skipped, both on the incoming side and on
                    // the existing side.
                    if (TextUtils.isEmpty(addContinueId)) {
                        continue;
                    }
                    boolean isAdd = false;
                    for (int i = 0; i < mAllHotInfoList.size(); i++) {
                        HotInfoEntity existed = mAllHotInfoList.get(i);
                        String existedContinueId = existed.getContinueId();
                        String existedHotspotId = existed.getHotspotId();
                        if (TextUtils.isEmpty(existedContinueId)) {
                            continue;
                        }
                        // A matching hotspotId means the hotspot is already shown, so the scan
                        // stops. A continueId match does not stop the scan, so every existing
                        // entry with that continueId is overwritten from the new one.
                        if (addHotspotId.equals(existedHotspotId)) { //筛选热点ID
                            isAdd = true;
                            break;
                        }

                        if (existedContinueId.equals(addContinueId)) { //筛选重叠图斑ID
                            sameHotList.add(existed);
                            existed.copyValue(add);
                            // The overwritten entry leaves all category lists and, a few lines
                            // later, the all-list. It comes back through list, so
                            // parserTimingHotInfoList files it by its new state.
                            mForestHotList.remove(existed);
                            mPrairieHotList.remove(existed);
                            mNoFeedbackHotList.remove(existed);
                            mInspectHotList.remove(existed);
                            isAdd = true;
                        }
                    }

                    if (!isAdd) {
                        mNoAddToHotLayer.add(add);
                        list.add(add);
                    }
                }

                mAllHotInfoList.removeAll(sameHotList);

                mView.cancelHotTips();
            }

            //删除指定ID的热点
            if (removeIdList != null && removeIdList.size() > 0) {
                List<HotInfoEntity> hotList = new ArrayList<>();

                List<String> hotIdList = new ArrayList<>();

                // Only the hotspots present in the all-list are collected; ids not found there are
                // dropped from the delete event.
                for (int i = 0; i < mAllHotInfoList.size(); i++) {
                    HotInfoEntity remove = mAllHotInfoList.get(i);
                    String removeId = remove.getHotspotId();
                    if (removeIdList.contains(removeId)) {
                        hotList.add(remove);
                        hotIdList.add(removeId);
                    }
                }
                removePartHotByParams(hotIdList, hotList);
            }

            //已有热点反馈刷新（更改热点为反馈状态）
            if (feedbackEntityList != null && feedbackEntityList.size() > 0) {

                List<HotInfoEntity> tempList = new ArrayList<>();

                for (int i = 0; i < feedbackEntityList.size(); i++) {
                    FeedbackEntity feedback = feedbackEntityList.get(i);

                    // A feedback's hotspotId is compared with the existing entries' continueId.
                    // Only the first match is taken, and oldType stays null when that entry had no
                    // earlier feedback.
                    for (HotInfoEntity existed : mAllHotInfoList) {
                        if (feedback.getHotspotId().equals(existed.getContinueId())) {
                            String oldType = null;
                            if (existed.isHadFeedback()) {
                                oldType = existed.getFeedbackType();
                            }

                            tempList.add(existed);
                            RxBus.getInstance().post(new UpdateHotTypeEvent(existed, oldType));

                            // The answered hotspot leaves the unanswered list and both timeout id
                            // lists, so updateTimeOut no longer ages it.
                            mNoFeedbackHotList.remove(existed);
                            mTimeOutTipsHotList.remove(feedback.getHotspotId());
                            mTimeOutWarningHotList.remove(feedback.getHotspotId());
                            break;
                        }
                    }
                }
                hotTips("热点有新反馈:", tempList, true);
            }
            // The overwritten overlapping hotspots join the new ones, so both are re-sorted and
            // named in the tip.
            list.addAll(sameHotList);
        } else {
            // With nothing shown yet, every added hotspot counts as new and as missing from the
            // layer.
            list.addAll(addList);
            mNoAddToHotLayer.addAll(list);
        }
        hotTips("发现新热点:", list, false);

        parserTimingHotInfoList(list);

    }

    private void removePartHotByParams(List<String> hotspotList, List<HotInfoEntity> resultHotList) {
        // Returns only when both lists are empty. removeAll matches entities through
        // HotInfoEntity.equals, and the timeout id lists are not touched.
        if ((hotspotList == null || hotspotList.size() == 0) && (resultHotList == null || resultHotList.size() == 0)) {
            return;
        }
        mAllHotInfoList.removeAll(resultHotList);

        if (mForestHotList != null && mForestHotList.size() > 0) {
            mForestHotList.removeAll(resultHotList);
        }
        if (mPrairieHotList != null && mPrairieHotList.size() > 0) {
            mPrairieHotList.removeAll(resultHotList);
        }
        if (mNoFeedbackHotList != null && mNoFeedbackHotList.size() > 0) {
            mNoFeedbackHotList.removeAll(resultHotList);
        }
        if (mInspectHotList != null && mInspectHotList.size() > 0) {
            mInspectHotList.removeAll(resultHotList);
        }

        DeleteHotEvent deleteHotEvent = new DeleteHotEvent();

        // Listeners receive both the ids and the entities of the removed hotspots.
        deleteHotEvent.setDeleteHotIdList(hotspotList).setDeleteHotList(resultHotList);

        RxBus.getInstance().post(deleteHotEvent);

    }

    /**
     * Shows left followed by the hotspotNo values joined with commas. Example: numbers 12 and 15
     * give left + "12,15". Nothing is shown in history mode or for an empty list.
     */
    private void hotTips(String left, List<HotInfoEntity> list, boolean isFeedbackTip) {
        if (ConfigSettings.getIsHistory()) {
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i).getHotspotNo());
            if (i < list.size() - 1) {
                stringBuilder.append(",");
            }
        }

        String str = stringBuilder.toString();
        // The string can only be empty when the list has a single entry whose number is empty.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Each new tip restarts the six-second HOT_DIALOG timer, so at most one is pending.
        mHandler.removeMessages(HOT_DIALOG);
        mView.showNewHotTips(left + str);
        mHandler.sendEmptyMessageDelayed(HOT_DIALOG, 6000);
    }

    /**
     * 服务器下载热点数据后，解析热点
     */
    private void parserHotInfoList(List<HotInfoEntity> hotList) {
        // The lists are replaced rather than cleared. Lists handed out in earlier events therefore
        // keep their old contents.
        mTimeOutTipsHotList = new ArrayList<>();
        mTimeOutWarningHotList = new ArrayList<>();
        mForestHotList = new ArrayList<>();
        mPrairieHotList = new ArrayList<>();
        mNoFeedbackHotList = new ArrayList<>();
        mInspectHotList = new ArrayList<>();
        mNoAddToHotLayer = new ArrayList<>();
        mAllHotInfoList = new ArrayList<>();

        // Warning entities are inserted at index warnings-so-far, so they keep arrival order at
        // the head. Tips entities go right after the warning block. All others are appended.
        // Example: arrivals N1, T1, W1, T2 give [W1, T1, T2, N1].
        for (HotInfoEntity entity : hotList) {

            if (!entity.isHadFeedback()) {

                //未反馈
                if (hotIsTimeOutWarning(entity)) {
                    mAllHotInfoList.add(mTimeOutWarningHotList.size(), entity);

                    mNoFeedbackHotList.add(mTimeOutWarningHotList.size(), entity);

                    mTimeOutWarningHotList.add(entity.getContinueId());
                } else if (hotIsTimeOutTips(entity)) {
                    mAllHotInfoList.add(mTimeOutTipsHotList.size() + mTimeOutWarningHotList.size(), entity);

                    mNoFeedbackHotList.add(mTimeOutTipsHotList.size() + mTimeOutWarningHotList.size(), entity);

                    mTimeOutTipsHotList.add(entity.getContinueId());
                } else {
                    mAllHotInfoList.add(entity);

                    mNoFeedbackHotList.add(entity);
                }

            } else { //反馈
                // Answered hotspots are appended, so after the timeout blocks they mix with the
                // other unanswered ones in arrival order.
                mAllHotInfoList.add(entity);

                String feedbackType = entity.getFeedbackType();
                // Feedback types 1 and 7 go to the forest list, 3 to the prairie list and 11 to
                // the inspect list. Any other type stays only in the all-list.
                switch (feedbackType) {
                    case "1":
                    case "7":
                        mForestHotList.add(entity);

                        break;
                    case "3":
                        mPrairieHotList.add(entity);

                        break;

                    case "11":
                        mInspectHotList.add(entity);

                        break;

                }

            }
        }

        HotClassEvent event = new HotClassEvent();
        event.setAllHotInfoList(mAllHotInfoList);
        event.setForestHotList(mForestHotList);
        event.setPrairieHotList(mPrairieHotList);
        event.setNoFeedbackHotList(mNoFeedbackHotList);
        event.setInspectHotList(mInspectHotList);
        // After a full load the whole all-list is handed over as the layer's add list.
        event.setNoAddToHotLayer(mAllHotInfoList);
        event.setTimeOutHotHalfList(mTimeOutTipsHotList);
        event.setTimeOutHotOneHourList(mTimeOutWarningHotList);

        RxBus.getInstance().post(event);
        // Each full load restarts the one-minute status timer from now.
        mHandler.removeMessages(ONE_MINUTE);
        mHandler.sendEmptyMessageDelayed(ONE_MINUTE, UPDATE_STATUS_INTERVAL);
    }

    /**
     * 定时刷新热点后，解析热点
     */
    private void parserTimingHotInfoList(List<HotInfoEntity> hotList) {
        if (hotList == null || hotList.size() == 0) {
            return;
        }
        // maxReportTime is compared as a String, so the order is lexicographic.
        Collections.sort(hotList, (entity1, entity2) -> entity1.getMaxReportTime().compareTo(entity2.getMaxReportTime()));
        for (int i = 0; i < hotList.size(); i++) {
            HotInfoEntity entity = hotList.get(i);
            if (!entity.isHadFeedback()) { //未反馈
                // Warning entities go to index 0 of the all-list, the unanswered list and the
                // warning ids.
                if (hotIsTimeOutWarning(entity)) {
                    mTimeOutWarningHotList.add(0, entity.getContinueId());

                    mAllHotInfoList.add(0, entity);

                    mNoFeedbackHotList.add(0, entity);

                } else if (hotIsTimeOutTips(entity)) { //未反馈30分钟
                    // A tips entity goes to the front of the tips block, right after all warning
                    // entries.
                    mAllHotInfoList.add(mTimeOutWarningHotList.size(), entity);

                    mNoFeedbackHotList.add(mTimeOutWarningHotList.size(), entity);

                    mTimeOutTipsHotList.add(0, entity.getContinueId());

                } else {

                    mAllHotInfoList.add(mTimeOutTipsHotList.size() + mTimeOutWarningHotList.size(), entity);

                    mNoFeedbackHotList.add(mTimeOutTipsHotList.size() + mTimeOutWarningHotList.size(), entity);
                }

            } else { //反馈
                // Answered entries go to the front of the part after both timeout blocks, while
                // their category lists get them at index 0.
                mAllHotInfoList.add(mTimeOutTipsHotList.size() + mTimeOutWarningHotList.size(), entity);

                String feedbackType = entity.getFeedbackType();
                switch (feedbackType) {
                    case "1":
                    case "7":
                        mForestHotList.add(0, entity);

                        break;

                    case "3":
                        mPrairieHotList.add(0, entity);

                        break;

                    case "11":
                        mInspectHotList.add(0, entity);

                        break;

                }
            }
        }

        HotClassEvent event = new HotClassEvent();
        event.setAllHotInfoList(mAllHotInfoList);
        event.setForestHotList(mForestHotList);
        event.setPrairieHotList(mPrairieHotList);
        event.setNoFeedbackHotList(mNoFeedbackHotList);
        event.setInspectHotList(mInspectHotList);
        // Unlike a full load, only the hotspots that matched nothing already shown are sent as the
        // layer's add list.
        event.setNoAddToHotLayer(mNoAddToHotLayer);
        event.setTimeOutHotHalfList(mTimeOutTipsHotList);
        event.setTimeOutHotOneHourList(mTimeOutWarningHotList);

        RxBus.getInstance().post(event);
        mHandler.removeMessages(ONE_MINUTE);
        mHandler.sendEmptyMessageDelayed(ONE_MINUTE, UPDATE_STATUS_INTERVAL);
    }

    /**
     * True when minReportTime is more than 1800 seconds ago. The integer division truncates, so
     * 1800.9 s counts as 1800 and gives false, while 1801 s gives true. An empty time gives false.
     */
    private boolean hotIsTimeOutTips(HotInfoEntity entity) {
        String reportTimeStr = entity.getMinReportTime();
        if (TextUtils.isEmpty(reportTimeStr)) {
            return false;
        }
        long reportTime = TimeUtil.convertLong(reportTimeStr);
        long interval = (System.currentTimeMillis() - reportTime) / 1000;
        if (interval > 30 * 60) { //超时半个小时
            return true;
        }

        return false;
    }

    /**
     * 返回是否处于每个半小时周期开始后的40秒内
     */
    private boolean isTimeOutHalf(HotInfoEntity entity) {
        String reportTimeStr = entity.getMinReportTime();
        if (TextUtils.isEmpty(reportTimeStr)) {
            return false;
        }
        long reportTime = TimeUtil.convertLong(reportTimeStr);
        long interval = (System.currentTimeMillis() - reportTime) / 1000;
        long t = interval % (30 * 60);
        if (t >= 0 && t < 40) {
            return true;
        }

        return false;
    }

    /**
     * The age is compared in milliseconds: more than 3600000 ms gives true, so exactly one hour
     * gives false. An empty time also gives false.
     */
    private boolean hotIsTimeOutWarning(HotInfoEntity entity) {
        String reportTimeStr = entity.getMinReportTime();
        if (TextUtils.isEmpty(reportTimeStr)) {
            return false;
        }
        long reportTime = TimeUtil.convertLong(reportTimeStr);
        long interval = System.currentTimeMillis() - reportTime;
        if (interval > 60 * 60 * 1000) { //超时1个小时
            return true;
        }

        return false;
    }
}
