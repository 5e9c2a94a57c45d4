package com.zentatix.scxmwxlhphone.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 列表模式的五个标签页：全部、林火、草原、未反馈、巡护，标题后带火点数，如 "林火(3)"
 */
public class TabAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"全部", "林火", "草原", "未反馈", "巡护"};

    private List<? extends Fragment> mFragmentList;
    /**
     * Null until setTypeNum is first called; the titles carry no count until then.
     */
    private int[] mTypeNum;

    public TabAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    /**
     * Entry i is the count of tab i. TabLayout, set up with the pager, rebuilds its tabs from
     * getPageTitle on the change notice.
     */
    public void setTypeNum(int[] typeNum) {
        mTypeNum = typeNum;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = position < TITLES.length ? TITLES[position] : "";
        if (mTypeNum != null && position < mTypeNum.length) {
            return title + "(" + mTypeNum[position] + ")";
        }
        return title;
    }
}
