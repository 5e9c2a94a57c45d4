/*
 * Connects MainActivity's views and handlers to its layout and undoes the links in unbind. The
 * constructor finds each required id under the source view and stores the typed view into the
 * activity's field. For views that get a listener, it also keeps the raw view in a private field
 * so unbind can detach it later. Seven views send clicks through a debouncing listener to a
 * no-argument activity method, and the two mode buttons send every checked-state change to
 * onChangeMode.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.scxmwxlhphone.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvSettingView;

  private View tvNoticeView;

  private View llHistoryView;

  private View historyLocationView;

  private View historyTimeView;

  private View historyTypeView;

  private View historyCloseView;

  private View rbMapModeView;

  private View rbListModeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the decor view, so ids anywhere in the window are found, not only inside the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Stored without a type check, since findRequiredView already returns a View.
    target.mStatusBarHeight = Utils.findRequiredView(source, R.id.status_bar_height, "field 'mStatusBarHeight'");
    // findRequiredView throws if the id is absent; the message names both the field and the
    // handler, so the error points to each.
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'setting'");
    // castView fails with the given message if the view found is not a LinearLayout.
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", LinearLayout.class);
    // Kept so unbind can still reach the view after the activity field is nulled.
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
    // Only the group is stored as a field; the two buttons below get listeners but no fields.
    target.mRGMode = Utils.findRequiredViewAsType(source, R.id.rg_mode, "field 'mRGMode'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice' and method 'notice'");
    target.mTvNotice = Utils.castView(view, R.id.tv_notice, "field 'mTvNotice'", LinearLayout.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notice();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need
    // no listener.
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", CheckedTextView.class);
    target.ll_fire_up = Utils.findRequiredViewAsType(source, R.id.ll_fire_up, "field 'll_fire_up'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'mLlHistory' and method 'showHistoryTopView'");
    target.mLlHistory = Utils.castView(view, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHistoryTopView();
      }
    });
    target.mHistory_top_view = Utils.findRequiredViewAsType(source, R.id.History_top_view, "field 'mHistory_top_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.history_location, "field 'mTvHistory_location' and method 'showHistory_Location'");
    target.mTvHistory_location = Utils.castView(view, R.id.history_location, "field 'mTvHistory_location'", TextView.class);
    historyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHistory_Location();
      }
    });
    view = Utils.findRequiredView(source, R.id.history_time, "field 'mTvHistory_time' and method 'showHistory_time'");
    target.mTvHistory_time = Utils.castView(view, R.id.history_time, "field 'mTvHistory_time'", TextView.class);
    historyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHistory_time();
      }
    });
    view = Utils.findRequiredView(source, R.id.history_type, "field 'mTvHistory_type' and method 'showHistory_Type'");
    target.mTvHistory_type = Utils.castView(view, R.id.history_type, "field 'mTvHistory_type'", TextView.class);
    historyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHistory_Type();
      }
    });
    view = Utils.findRequiredView(source, R.id.history_close, "field 'mTvHistory_close' and method 'closeHistory'");
    target.mTvHistory_close = Utils.castView(view, R.id.history_close, "field 'mTvHistory_close'", TextView.class);
    historyCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeHistory();
      }
    });
    // The cast makes any non-CompoundButton view throw here. Each button reports its own changes,
    // both to checked and to unchecked, so onChangeMode gets isChecked to tell them apart.
    view = Utils.findRequiredView(source, R.id.rb_map_mode, "method 'onChangeMode'");
    rbMapModeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChangeMode(buttonView,isChecked);
      }
    });
    // Uses the same handler as the map button; only buttonView shows which one changed.
    view = Utils.findRequiredView(source, R.id.rb_list_mode, "method 'onChangeMode'");
    rbListModeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChangeMode(buttonView,isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled as the bound marker, so a later unbind throws before anything is cleared
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so the activity must not use them once
    // unbind has run.
    target.mStatusBarHeight = null;
    target.mTvSetting = null;
    target.mRGMode = null;
    target.mTvNotice = null;
    target.mTvHistory = null;
    target.ll_fire_up = null;
    target.mLlHistory = null;
    target.mHistory_top_view = null;
    target.mTvHistory_location = null;
    target.mTvHistory_time = null;
    target.mTvHistory_type = null;
    target.mTvHistory_close = null;

    // Listeners are removed through the saved views because the activity fields are already null;
    // the two mode buttons need the CompoundButton cast to clear their checked listeners, as they
    // did to set them.
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
    historyLocationView.setOnClickListener(null);
    historyLocationView = null;
    historyTimeView.setOnClickListener(null);
    historyTimeView = null;
    historyTypeView.setOnClickListener(null);
    historyTypeView = null;
    historyCloseView.setOnClickListener(null);
    historyCloseView = null;
    ((CompoundButton) rbMapModeView).setOnCheckedChangeListener(null);
    rbMapModeView = null;
    ((CompoundButton) rbListModeView).setOnCheckedChangeListener(null);
    rbListModeView = null;
  }
}
