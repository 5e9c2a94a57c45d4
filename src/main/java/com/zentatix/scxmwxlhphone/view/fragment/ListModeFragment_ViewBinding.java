/*
 * Binds ListModeFragment's TabLayout and ViewPager fields to views found by id under a given root,
 * and nulls both on unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.zentatix.scxmwxlhphone.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.scxmwxlhphone.R;

public class ListModeFragment_ViewBinding implements Unbinder {
  private ListModeFragment target;

  @UiThread
  public ListModeFragment_ViewBinding(ListModeFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
