/*
 * Binds the views of the statistics screen to fields of StatisticsActivity and sends clicks on
 * four of them to its OnClick method, then undoes both in unbind. The constructor looks up each
 * view by id under a root view, and the Butter Knife Utils helpers throw when a required view is
 * missing or has the wrong type. The four clickable views are also kept in this object's own
 * fields so that unbind can later detach their listeners. unbind may run only once per binding,
 * because a second call throws.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.scxmwxlhphone.R;

public class StatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value means the bindings were
   * already released.
   */
  private StatisticsActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same holds for the three view fields
   * below.
   */
  private View viewBack;

  private View viewStartTime;

  private View viewEndTime;

  private View viewSearch;

  @UiThread
  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.spDictionary = Utils.findRequiredViewAsType(source, R.id.sp_dictionary, "field 'spDictionary'", Spinner.class);
    // The description string is used only in the exception message if the view is absent or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'OnClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewBack = view;
    // Debounced so that a rapid repeat tap is dropped instead of calling OnClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same OnClick, so the activity must tell the source apart by
        // the clicked view's id.
        target.OnClick(clicked);
      }
    });
    target.llSp = Utils.findRequiredViewAsType(source, R.id.ll_sp, "field 'llSp'", LinearLayout.class);
    // Follows the same steps as the back bar: find the view, cast it to the field type, remember
    // it for unbind and attach a listener that forwards to OnClick.
    view = Utils.findRequiredView(source, R.id.statistics_start_time, "field 'statisticsStartTime' and method 'OnClick'");
    target.statisticsStartTime = Utils.castView(view, R.id.statistics_start_time, "field 'statisticsStartTime'", LinearLayout.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistics_end_time, "field 'statisticsEndTime' and method 'OnClick'");
    target.statisticsEndTime = Utils.castView(view, R.id.statistics_end_time, "field 'statisticsEndTime'", LinearLayout.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'OnClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The views from here on only display values and get no listener, so no reference to them is
    // kept for unbind.
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvForestnum = Utils.findRequiredViewAsType(source, R.id.tv_forestnum, "field 'tvForestnum'", TextView.class);
    target.tvShrubfirenum = Utils.findRequiredViewAsType(source, R.id.tv_Shrubfirenum, "field 'tvShrubfirenum'", TextView.class);
    target.tvPrairienum = Utils.findRequiredViewAsType(source, R.id.tv_Prairienum, "field 'tvPrairienum'", TextView.class);
    target.tvPrescribednum = Utils.findRequiredViewAsType(source, R.id.tv_Prescribednum, "field 'tvPrescribednum'", TextView.class);
    target.tvAgriculturalnum = Utils.findRequiredViewAsType(source, R.id.tv_Agriculturalnum, "field 'tvAgriculturalnum'", TextView.class);
    target.tvRefiningnum = Utils.findRequiredViewAsType(source, R.id.tv_Refiningnum, "field 'tvRefiningnum'", TextView.class);
    target.tvMineNum = Utils.findRequiredViewAsType(source, R.id.tv_MineNum, "field 'tvMineNum'", TextView.class);
    target.tvOthernum = Utils.findRequiredViewAsType(source, R.id.tv_Othernum, "field 'tvOthernum'", TextView.class);
    target.tvOverseasNum = Utils.findRequiredViewAsType(source, R.id.tv_OverseasNum, "field 'tvOverseasNum'", TextView.class);
    target.tvNofindnum = Utils.findRequiredViewAsType(source, R.id.tv_Nofindnum, "field 'tvNofindnum'", TextView.class);
    target.tvNobacknum = Utils.findRequiredViewAsType(source, R.id.tv_nobacknum, "field 'tvNobacknum'", TextView.class);
    target.rlHotpointList = Utils.findRequiredViewAsType(source, R.id.rl_hotpoint_list, "field 'rlHotpointList'", RelativeLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_checkNum, "field 'tvCheckNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the target reachable for clearing its fields after this.target is set to
    // null.
    StatisticsActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, so the field list here must match the
    // one filled in the constructor.
    target.spDictionary = null;
    target.llBack = null;
    target.llSp = null;
    target.statisticsStartTime = null;
    target.statisticsEndTime = null;
    target.btnSearch = null;
    target.tvTotalCount = null;
    target.tvForestnum = null;
    target.tvShrubfirenum = null;
    target.tvPrairienum = null;
    target.tvPrescribednum = null;
    target.tvAgriculturalnum = null;
    target.tvRefiningnum = null;
    target.tvMineNum = null;
    target.tvOthernum = null;
    target.tvOverseasNum = null;
    target.tvNofindnum = null;
    target.tvNobacknum = null;
    target.rlHotpointList = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvCheckNum = null;

    // The anonymous listeners capture the target, so detaching them stops these views from keeping
    // the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
