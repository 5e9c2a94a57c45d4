/*
 * Binds FeedbackActivity's fields to views found by id under a root view and routes taps on the
 * clickable ones to the activity's OnClick(View). The constructor must run after the layout is
 * set, since every lookup is required. unbind must run once, later, to null the activity's fields
 * and detach the listeners. Views that take clicks are also kept here, because unbind needs them
 * after the activity's fields are gone.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.scxmwxlhphone.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private FeedbackActivity target;

  /**
   * This field and the View fields that follow each hold one clickable view, so unbind can remove
   * its listener without reading the activity's fields, which it nulls first.
   */
  private View llBackView;

  private View llStartTimeView;

  private View llIsEndView;

  private View llEndTimeView;

  private View tvCommitView;

  private View llFireReasonView;

  private View llFeebackFiretypeView;

  private View llFeebackDistrictView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole window and the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the id is absent,
    // rather than returning null.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'OnClick'");
    // castView checks that the found view is a LinearLayout and reports the field name if it is
    // not.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread has finished
    // handling the previous one, which filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same OnClick, which has to tell them apart by the view's
        // id.
        target.OnClick(p0);
      }
    });
    // Display-only views are bound to fields with a type check and get no listener.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'OnClick'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvIsEnd = Utils.findRequiredViewAsType(source, R.id.tv_is_end, "field 'tvIsEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_is_end, "field 'llIsEnd' and method 'OnClick'");
    target.llIsEnd = Utils.castView(view, R.id.ll_is_end, "field 'llIsEnd'", LinearLayout.class);
    llIsEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'OnClick'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These ids must match the layout exactly, including their spelling, or the required lookup
    // fails.
    target.mTvFeedbackReason = Utils.findRequiredViewAsType(source, R.id.tv_feekback_reason, "field 'mTvFeedbackReason'", TextView.class);
    target.mTvFeedbackdistrict = Utils.findRequiredViewAsType(source, R.id.tv_feekback_district, "field 'mTvFeedbackdistrict'", TextView.class);
    target.mTvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tv_feekback_type, "field 'mTvFeedbackType'", TextView.class);
    target.mTvFireArea = Utils.findRequiredViewAsType(source, R.id.tv_fire_area, "field 'mTvFireArea'", TextView.class);
    target.mTvFireForestArea = Utils.findRequiredViewAsType(source, R.id.tv_fire_forest_area, "field 'mTvFireForestArea'", TextView.class);
    target.mTvAffectedForestArea = Utils.findRequiredViewAsType(source, R.id.tv_affected_forest_area, "field 'mTvAffectedForestArea'", TextView.class);
    target.mEtFireArea = Utils.findRequiredViewAsType(source, R.id.et_fire_area, "field 'mEtFireArea'", EditText.class);
    target.mEtFireForestArea = Utils.findRequiredViewAsType(source, R.id.et_fire_forest_area, "field 'mEtFireForestArea'", EditText.class);
    target.mEtAffectForestArea = Utils.findRequiredViewAsType(source, R.id.et_affect_forest_area, "field 'mEtAffectForestArea'", EditText.class);
    target.mEtSimplenessReport = Utils.findRequiredViewAsType(source, R.id.et_simpleness_report, "field 'mEtSimplenessReport'", EditText.class);
    target.mEtLossReport = Utils.findRequiredViewAsType(source, R.id.et_loss_report, "field 'mEtLossReport'", EditText.class);
    target.mllReasondetail = Utils.findRequiredViewAsType(source, R.id.ll_fireReason_detail, "field 'mllReasondetail'", LinearLayout.class);
    target.mEtReasondetail = Utils.findRequiredViewAsType(source, R.id.et_fireReason_detail, "field 'mEtReasondetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'OnClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtdetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detailaddress, "field 'mEtdetailAddress'", EditText.class);
    target.mllfeedbackDetail = Utils.findRequiredViewAsType(source, R.id.ll_feedbackDetail, "field 'mllfeedbackDetail'", LinearLayout.class);
    target.mEtfeedbackDetail = Utils.findRequiredViewAsType(source, R.id.et_feedbackDetail, "field 'mEtfeedbackDetail'", EditText.class);
    // Bound to the method alone: the activity gets no field for this view, and the reference kept
    // in this class is the only one.
    view = Utils.findRequiredView(source, R.id.ll_fire_reason, "method 'OnClick'");
    llFireReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feeback_firetype, "method 'OnClick'");
    llFeebackFiretypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feeback_district, "method 'OnClick'");
    llFeebackDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call finds target null and throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard trips for any later call.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.llBack = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvIsEnd = null;
    target.llIsEnd = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.mTvFeedbackReason = null;
    target.mTvFeedbackdistrict = null;
    target.mTvFeedbackType = null;
    target.mTvFireArea = null;
    target.mTvFireForestArea = null;
    target.mTvAffectedForestArea = null;
    target.mEtFireArea = null;
    target.mEtFireForestArea = null;
    target.mEtAffectForestArea = null;
    target.mEtSimplenessReport = null;
    target.mEtLossReport = null;
    target.mllReasondetail = null;
    target.mEtReasondetail = null;
    target.tvCommit = null;
    target.mEtdetailAddress = null;
    target.mllfeedbackDetail = null;
    target.mEtfeedbackDetail = null;

    // Removing each listener breaks the link from the view back to the activity through the target
    // captured in the listener.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llIsEndView.setOnClickListener(null);
    llIsEndView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llFireReasonView.setOnClickListener(null);
    llFireReasonView = null;
    llFeebackFiretypeView.setOnClickListener(null);
    llFeebackFiretypeView = null;
    llFeebackDistrictView.setOnClickListener(null);
    llFeebackDistrictView = null;
  }
}
