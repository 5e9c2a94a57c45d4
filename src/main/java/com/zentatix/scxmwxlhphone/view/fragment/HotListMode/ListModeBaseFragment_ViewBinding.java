/*
 * Binds ListModeBaseFragment's refresh layout, list and no-data text to views found by id under a
 * root view, and sets them back to null on unbind. Only the two-argument constructor exists, so
 * the caller must pass the view to search.
 */
package com.zentatix.scxmwxlhphone.view.fragment.HotListMode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.scxmwxlhphone.R;

public class ListModeBaseFragment_ViewBinding implements Unbinder {
  private ListModeBaseFragment target;

  @UiThread
  public ListModeBaseFragment_ViewBinding(ListModeBaseFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvHotList = Utils.findRequiredViewAsType(source, R.id.rv_hot_list, "field 'mRvHotList'", RecyclerView.class);
    target.mTvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'mTvNoDataTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListModeBaseFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRvHotList = null;
    target.mTvNoDataTips = null;
  }
}
