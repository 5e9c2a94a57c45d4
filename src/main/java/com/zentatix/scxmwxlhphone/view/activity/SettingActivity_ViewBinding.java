/*
 * Binds SettingActivity's fields to views found by id under a root view and sends taps on its
 * clickable views to the activity. All but one go to OnClick(View); the change-password row calls
 * startChangePWDActivity with no argument. Construction needs the layout already in place, because
 * every lookup is required. unbind may run only once; it nulls the activity's fields and removes
 * every listener this class set.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.scxmwxlhphone.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; later calls see null and throw.
   */
  private SettingActivity target;

  /**
   * Each of these View fields keeps one clickable view, so unbind can detach its listener after
   * the activity's fields are cleared.
   */
  private View llBackView;

  private View llAboutView;

  private View llShareView;

  private View btnLogoffView;

  private View cbHectareView;

  private View cbMuView;

  private View cbAlarmView;

  private View llVersionUpdateView;

  private View llCleanCacheView;

  private View llSaveadviceView;

  private View llMuView;

  private View llHectareView;

  private View llPhoneNumView;

  /**
   * Holds the change-password row, which has no activity field and is reachable only through this
   * reference.
   */
  private View llChangepasswordView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Using the decor view as root means lookups cover the whole window, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with a message naming the field and method, instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'OnClick'");
    // castView also checks the type, here LinearLayout.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Debouncing drops taps that arrive before the main thread has finished handling the previous
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shared handler: OnClick must dispatch on the clicked view's id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'OnClick'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'OnClick'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logoff, "field 'btnLogoff' and method 'OnClick'");
    target.btnLogoff = Utils.castView(view, R.id.btn_logoff, "field 'btnLogoff'", Button.class);
    btnLogoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Text views are bound by type only, with no listener attached.
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvPartmentname = Utils.findRequiredViewAsType(source, R.id.tv_partmentname, "field 'tvPartmentname'", TextView.class);
    target.tvUesrname = Utils.findRequiredViewAsType(source, R.id.tv_uesrname, "field 'tvUesrname'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // A checkbox toggles itself before its click listener runs, so OnClick sees the tap after the
    // checked state has already changed.
    view = Utils.findRequiredView(source, R.id.cb_hectare, "field 'cbHectare' and method 'OnClick'");
    target.cbHectare = Utils.castView(view, R.id.cb_hectare, "field 'cbHectare'", CheckBox.class);
    cbHectareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_mu, "field 'cbMu' and method 'OnClick'");
    target.cbMu = Utils.castView(view, R.id.cb_mu, "field 'cbMu'", CheckBox.class);
    cbMuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_alarm, "field 'cbAlarm' and method 'OnClick'");
    target.cbAlarm = Utils.castView(view, R.id.cb_alarm, "field 'cbAlarm'", CheckBox.class);
    cbAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tvVersion is display-only, unlike the llVersionUpdate row that follows.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_version_update, "field 'llVersionUpdate' and method 'OnClick'");
    target.llVersionUpdate = Utils.castView(view, R.id.ll_version_update, "field 'llVersionUpdate'", LinearLayout.class);
    llVersionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cleanCache, "field 'llCleanCache' and method 'OnClick'");
    target.llCleanCache = Utils.castView(view, R.id.ll_cleanCache, "field 'llCleanCache'", LinearLayout.class);
    llCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_saveadvice, "field 'llSaveadvice' and method 'OnClick'");
    target.llSaveadvice = Utils.castView(view, R.id.ll_saveadvice, "field 'llSaveadvice'", LinearLayout.class);
    llSaveadviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Both these rows and the checkboxes with matching names are bound to OnClick, so it receives
    // separate ids for the row and for the box.
    view = Utils.findRequiredView(source, R.id.ll_mu, "field 'llMu' and method 'OnClick'");
    target.llMu = Utils.castView(view, R.id.ll_mu, "field 'llMu'", LinearLayout.class);
    llMuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hectare, "field 'llHectare' and method 'OnClick'");
    target.llHectare = Utils.castView(view, R.id.ll_hectare, "field 'llHectare'", LinearLayout.class);
    llHectareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound to the method only; the activity has no field for this row.
    view = Utils.findRequiredView(source, R.id.ll_phoneNum, "method 'OnClick'");
    llPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The only binding that does not pass the view, so startChangePWDActivity takes no parameter.
    view = Utils.findRequiredView(source, R.id.ll_changepassword, "method 'startChangePWDActivity'");
    llChangepasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced like the others, but this tap bypasses OnClick.
        target.startChangePWDActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard holds for every later call.
    this.target = null;

    // Nulls the activity's view fields; the two method-only rows were never stored there.
    target.llBack = null;
    target.llAbout = null;
    target.llShare = null;
    target.btnLogoff = null;
    target.tvPhoneNum = null;
    target.tvPartmentname = null;
    target.tvUesrname = null;
    target.tvCache = null;
    target.cbHectare = null;
    target.cbMu = null;
    target.cbAlarm = null;
    target.tvVersion = null;
    target.llVersionUpdate = null;
    target.llCleanCache = null;
    target.llSaveadvice = null;
    target.llMu = null;
    target.llHectare = null;

    // Detaching each listener drops the target it captured, so the views no longer reference the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    btnLogoffView.setOnClickListener(null);
    btnLogoffView = null;
    cbHectareView.setOnClickListener(null);
    cbHectareView = null;
    cbMuView.setOnClickListener(null);
    cbMuView = null;
    cbAlarmView.setOnClickListener(null);
    cbAlarmView = null;
    llVersionUpdateView.setOnClickListener(null);
    llVersionUpdateView = null;
    llCleanCacheView.setOnClickListener(null);
    llCleanCacheView = null;
    llSaveadviceView.setOnClickListener(null);
    llSaveadviceView = null;
    llMuView.setOnClickListener(null);
    llMuView = null;
    llHectareView.setOnClickListener(null);
    llHectareView = null;
    llPhoneNumView.setOnClickListener(null);
    llPhoneNumView = null;
    // The last listener removed is the change-password row's, which called startChangePWDActivity.
    llChangepasswordView.setOnClickListener(null);
    llChangepasswordView = null;
  }
}
