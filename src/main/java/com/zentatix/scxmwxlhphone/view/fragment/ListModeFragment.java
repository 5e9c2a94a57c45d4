/*
 * Shows hot info in five tabs, a ViewPager of child fragments linked to a TabLayout, with a
 * ListModePresenter supplying the data. onViewCreated first binds the views, then builds the pages
 * and the listeners, and only then creates the presenter. Through the ListModeView callbacks the
 * presenter shows progress, sets per-tab counts and refreshes the visible pages. The public list
 * getters delegate to the presenter, so they fail with a NullPointerException if called before
 * onViewCreated has run. Tab widths are adjusted by reflecting on TabLayout internals, and any
 * reflection failure is only printed.
 */
package com.zentatix.scxmwxlhphone.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.presenter.ListModePresenter;
import com.zentatix.scxmwxlhphone.presenter.view.ListModeView;
import com.zentatix.scxmwxlhphone.view.adapter.TabAdapter;
import com.zentatix.scxmwxlhphone.view.fragment.HotListMode.AllHotFragment;
import com.zentatix.scxmwxlhphone.view.fragment.HotListMode.ForestFireHotFragment;
import com.zentatix.scxmwxlhphone.view.fragment.HotListMode.InspectHotFragment;
import com.zentatix.scxmwxlhphone.view.fragment.HotListMode.ListModeBaseFragment;
import com.zentatix.scxmwxlhphone.view.fragment.HotListMode.NoFeedbackHotFragment;
import com.zentatix.scxmwxlhphone.view.fragment.HotListMode.PrairieFireHotFragment;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.ToastUtils;
import com.zentatix.utils.Utility;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 热点区列表模块
 */

public class ListModeFragment extends BaseFragment implements ListModeView {

    public static final String TAG = "ListModeFragment";

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private TabAdapter mTabAdapter;
    private ListModePresenter mListModePresenter;
    private List<ListModeBaseFragment> mFragmentList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_mode, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initFragment, because it assigns the mTabLayout and mViewPager
        // fields that initFragment uses.
        mUnbinder = ButterKnife.bind(this, view);

        initFragment();
        initListener();

        // Created last, so the presenter exists once the pages and listeners are in place.
        mListModePresenter = new ListModePresenter(this);
    }


    /**
     * The order of mFragmentList sets the order of the pages and tabs, and updateDataList builds
     * its counts in that same order.
     */
    private void initFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        AllHotFragment allHotFragment = new AllHotFragment();
        ForestFireHotFragment forestFireHotFragment = new ForestFireHotFragment();
        PrairieFireHotFragment prairieFireHotFragment = new PrairieFireHotFragment();
        NoFeedbackHotFragment noFeedbackHotFragment = new NoFeedbackHotFragment();
        InspectHotFragment inspectHotFragment = new InspectHotFragment();

        mFragmentList = new ArrayList<>();
        mFragmentList.add(allHotFragment);
        mFragmentList.add(forestFireHotFragment);
        mFragmentList.add(prairieFireHotFragment);
        mFragmentList.add(noFeedbackHotFragment);
        mFragmentList.add(inspectHotFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        mTabAdapter = new TabAdapter(childFragmentManager, mFragmentList);
        mViewPager.setAdapter(mTabAdapter);
        // This creates one tab per adapter page, so it must run before resetTabLayout, which reads
        // those tab views.
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps up to two pages on each side of the current one alive instead of destroying them
        // on swipe.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        resetTabLayout();
    }

    private void initListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt(position) relies on there being one tab per page, which
                // setupWithViewPager provides.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each of these getters hands back whatever list the presenter returns.
     */
    public List<HotInfoEntity> getAllHotInfoList(){
        return mListModePresenter.getAllHotInfoList();
    }

    public List<HotInfoEntity> getForestHotInfoList(){
        return mListModePresenter.getForestHotInfoList();
    }

    public List<HotInfoEntity> getNoFeedbackHotInfoList(){
        return mListModePresenter.getNoFeedbackHotInfoList();
    }

    public List<HotInfoEntity> getPrairieHotInfoList(){
        return mListModePresenter.getPrairieHotInfoList();
    }

    public List<HotInfoEntity> getInspectHotInfoList(){
        return mListModePresenter.getInspectHotInfoList();
    }

    public List<String> getTimeOutHalfList(){
        return mListModePresenter.getTimeOutHalfList();
    }

    public List<String> getTimeOutOneHourList(){
        return mListModePresenter.getTimeOutOneHourList();
    }

    @Override
    public void showProgress() {
        ProgressTools.showProgressDialog(mActivity, "正在加载中...");
    }

    @Override
    public void hideProgress() {
        ProgressTools.closeProgressDialog();
    }

    @Override
    public void showTips(String message) {
        ToastUtils.showLong(message);
    }

    private void resetTabLayout() {
        try {
            // Reads TabLayout's private "mTabStrip" field, which holds the row of tab views. If
            // the field is absent, NoSuchFieldException is caught below and the tabs keep their
            // default layout.
            Field mTabStrip= mTabLayout.getClass().getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            LinearLayout mTabStripLinLayout= (LinearLayout) mTabStrip.get(mTabLayout);
            int mScreenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
            //转换为dp
            mScreenWidth= Utility.px2dip(mActivity,mScreenWidth);
            // Example: a width of 360 after conversion gives reduce 13 and, with 5 tabs, between
            // 2; tabs are then 52, 52, 65, 65, 65 dp wide with 2 dp on each side, set in pixels.
            // Integer division truncates both values.
            int reduce = mScreenWidth/27;
            int tabNum=mTabStripLinLayout.getChildCount();
            // With no tabs this division would throw ArithmeticException, which is not caught;
            // here the adapter always supplies five pages.
            int between = reduce/tabNum;
            for (int i = 0; i < tabNum; i++) {
                View childAt = mTabStripLinLayout.getChildAt(i);
                // If a tab view lacks an "mTextView" field, this throws and ends the loop, leaving
                // that tab and any later ones unchanged.
                Field mTab = childAt.getClass().getDeclaredField("mTextView");
                mTab.setAccessible(true);
                // Padding is cleared so the width set below is not reduced by the tab's default
                // padding.
                childAt.setPadding(0,0,0,0);
                int width=0;

                //前两个标签较窄，其余标签较宽
                if(i<2){
                    width=reduce*4;
                }else{
                    width=reduce*5;
                }

                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) childAt.getLayoutParams();
                //设置当前标签宽度
                params.width=Utility.dip2px(mActivity,width);
                //设置每个标签之间间隔
                params.leftMargin=Utility.dip2px(mActivity,between);
                params.rightMargin=Utility.dip2px(mActivity,between);
                // Reassigning the params requests a new layout pass; invalidate then redraws the
                // tab.
                childAt.setLayoutParams(params);
                childAt.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDataList() {
        // Index i of typeNum holds the count for page i: all, forest, prairie, no-feedback,
        // inspect.
        int allHotCount = getAllHotInfoList().size();
        int forestHotCount = getForestHotInfoList().size();
        int prairieHotCount = getPrairieHotInfoList().size();
        int noFeedbackHotCount = getNoFeedbackHotInfoList().size();
        int inspectHotCount = getInspectHotInfoList().size();

        int[] typeNum = new int[]{allHotCount,forestHotCount,prairieHotCount,noFeedbackHotCount,inspectHotCount};
        mTabAdapter.setTypeNum(typeNum);
    }

    @Override
    public void updateShowFragment() {
        // Only visible pages are refreshed here; pages that are kept alive but not visible are
        // left unchanged.
        for (ListModeBaseFragment fragment : mFragmentList) {
            if(fragment.isVisible()){
                fragment.updateList();
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            updateShowFragment();
        }
    }
}
