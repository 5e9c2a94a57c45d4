/*
 * Fills the view fields of HotPointFeedbackTimelineAdapter.ViewHolder from one inflated row, and
 * can later clear them. ButterKnife.bind is called from the ViewHolder constructor. It finds this
 * class by the holder's name and runs its constructor, which looks up each field's view id under
 * the row root and casts the view to the field's declared type. The instance keeps the holder so
 * that unbind can null every field it set. unbind can run only once, because it clears that
 * reference and rejects a second call.
 */
package com.zentatix.scxmwxlhphone.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.utils.view.ImaginaryLineView;

/**
 * Implements Unbinder, the type ButterKnife.bind returns, so the holder's owner can release the
 * row's views through unbind.
 */
public class HotPointFeedbackTimelineAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind resets it to null, where null
   * marks a binding that has already been released.
   */
  private HotPointFeedbackTimelineAdapter.ViewHolder target;

  @UiThread
  public HotPointFeedbackTimelineAdapter$ViewHolder_ViewBinding(
      HotPointFeedbackTimelineAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the given class. The message includes the quoted description, so a layout missing any of
    // these ids fails holder creation instead of leaving a null field. The calls can run in any
    // order, since each writes one distinct field.
    target.tvFeedbackDate = Utils.findRequiredViewAsType(source, R.id.tv_feedback_date, "field 'tvFeedbackDate'", TextView.class);
    target.tvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_time, "field 'tvFeedbackTime'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvFireReason = Utils.findRequiredViewAsType(source, R.id.tv_fire_reason, "field 'tvFireReason'", TextView.class);
    target.tvFireArea = Utils.findRequiredViewAsType(source, R.id.tv_fire_area, "field 'tvFireArea'", TextView.class);
    target.tvFireForestArea = Utils.findRequiredViewAsType(source, R.id.tv_fire_forest_area, "field 'tvFireForestArea'", TextView.class);
    target.tvFireVictimizedForest = Utils.findRequiredViewAsType(source, R.id.tv_fire_victimized_forest, "field 'tvFireVictimizedForest'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.llOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    target.ll_line1 = Utils.findRequiredViewAsType(source, R.id.ll_line1, "field 'll_line1'", LinearLayout.class);
    target.ll_line2 = Utils.findRequiredViewAsType(source, R.id.ll_line2, "field 'll_line2'", LinearLayout.class);
    target.ll_line3 = Utils.findRequiredViewAsType(source, R.id.ll_line3, "field 'll_line3'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Bound as the project's ImaginaryLineView, so the view at vertical_line_last must be that
    // class or a subclass for the cast to succeed.
    target.verticalLineLast = Utils.findRequiredViewAsType(source, R.id.vertical_line_last, "field 'verticalLineLast'", ImaginaryLineView.class);
    target.linePoint = Utils.findRequiredViewAsType(source, R.id.line_point, "field 'linePoint'", ImageView.class);
    target.line1Point = Utils.findRequiredViewAsType(source, R.id.line1_point, "field 'line1Point'", ImageView.class);
    target.line2Point = Utils.findRequiredViewAsType(source, R.id.line2_point, "field 'line2Point'", ImageView.class);
    target.line3Point = Utils.findRequiredViewAsType(source, R.id.line3_point, "field 'line3Point'", ImageView.class);
    target.llFire_Reason = Utils.findRequiredViewAsType(source, R.id.ll_fire_reason, "field 'llFire_Reason'", LinearLayout.class);
    target.llFeeback_Firetype = Utils.findRequiredViewAsType(source, R.id.ll_feeback_firetype, "field 'llFeeback_Firetype'", LinearLayout.class);
    target.ivFeeback_Firetype = Utils.findRequiredViewAsType(source, R.id.iv_feeback_firetype, "field 'ivFeeback_Firetype'", ImageView.class);
    target.tvFeeback_Firetype = Utils.findRequiredViewAsType(source, R.id.tv_feeback_firetype, "field 'tvFeeback_Firetype'", TextView.class);
    target.llFireStart = Utils.findRequiredViewAsType(source, R.id.ll_fire_start, "field 'llFireStart'", LinearLayout.class);
    target.ivFireStart = Utils.findRequiredViewAsType(source, R.id.iv_fire_start, "field 'ivFireStart'", ImageView.class);
    target.tvFireStart = Utils.findRequiredViewAsType(source, R.id.tv_fire_start, "field 'tvFireStart'", TextView.class);
    target.ll_checkTime = Utils.findRequiredViewAsType(source, R.id.ll_checkTime, "field 'll_checkTime'", LinearLayout.class);
    target.iv_checkTime = Utils.findRequiredViewAsType(source, R.id.iv_checkTime, "field 'iv_checkTime'", ImageView.class);
    target.tv_checkTime = Utils.findRequiredViewAsType(source, R.id.tv_checkTime, "field 'tv_checkTime'", TextView.class);
    target.ll_fire_find = Utils.findRequiredViewAsType(source, R.id.ll_fire_find, "field 'll_fire_find'", LinearLayout.class);
    target.iv_fire_find = Utils.findRequiredViewAsType(source, R.id.iv_fire_find, "field 'iv_fire_find'", ImageView.class);
    target.tv_fire_find = Utils.findRequiredViewAsType(source, R.id.tv_fire_find, "field 'tv_fire_find'", TextView.class);
    target.ll_feeback_organ = Utils.findRequiredViewAsType(source, R.id.ll_feeback_organ, "field 'll_feeback_organ'", LinearLayout.class);
    target.iv_feeback_organ = Utils.findRequiredViewAsType(source, R.id.iv_feeback_organ, "field 'iv_feeback_organ'", ImageView.class);
    target.tv_feeback_organ = Utils.findRequiredViewAsType(source, R.id.tv_feeback_organ, "field 'tv_feeback_organ'", TextView.class);
    target.ll_feeback_district = Utils.findRequiredViewAsType(source, R.id.ll_feeback_district, "field 'll_feeback_district'", LinearLayout.class);
    target.iv_feeback_district = Utils.findRequiredViewAsType(source, R.id.iv_feeback_district, "field 'iv_feeback_district'", ImageView.class);
    target.tv_feeback_district = Utils.findRequiredViewAsType(source, R.id.tv_feeback_district, "field 'tv_feeback_district'", TextView.class);
    target.ll_feeback_address = Utils.findRequiredViewAsType(source, R.id.ll_feeback_address, "field 'll_feeback_address'", LinearLayout.class);
    target.iv_feeback_address = Utils.findRequiredViewAsType(source, R.id.iv_feeback_address, "field 'iv_feeback_address'", ImageView.class);
    target.tv_feeback_address = Utils.findRequiredViewAsType(source, R.id.tv_feeback_address, "field 'tv_feeback_address'", TextView.class);
    target.llSimpleReport = Utils.findRequiredViewAsType(source, R.id.ll_simple_report, "field 'llSimpleReport'", LinearLayout.class);
    target.ivSimpleReport = Utils.findRequiredViewAsType(source, R.id.iv_simple_report, "field 'ivSimpleReport'", ImageView.class);
    target.tvSimpleReport = Utils.findRequiredViewAsType(source, R.id.tv_simple_report, "field 'tvSimpleReport'", TextView.class);
    target.llOtherLoss = Utils.findRequiredViewAsType(source, R.id.ll_other_loss, "field 'llOtherLoss'", LinearLayout.class);
    target.ivOtherLoss = Utils.findRequiredViewAsType(source, R.id.iv_other_loss, "field 'ivOtherLoss'", ImageView.class);
    target.tvOtherLoss = Utils.findRequiredViewAsType(source, R.id.tv_other_loss, "field 'tvOtherLoss'", TextView.class);
  }

  /**
   * Releases the holder by checking, then clearing this binding's own reference, then nulling
   * exactly the set of fields the constructor assigned.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotPointFeedbackTimelineAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws here, because the first call already set
    // this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referring to the holder and the check above
    // trips on any repeated call.
    this.target = null;

    // Drops every bound reference, so the holder no longer keeps the row's views alive. After
    // this, getView would throw NullPointerException on any of these fields. globalView is not
    // cleared.
    target.tvFeedbackDate = null;
    target.tvFeedbackTime = null;
    target.tvDepartment = null;
    target.tvFireReason = null;
    target.tvFireArea = null;
    target.tvFireForestArea = null;
    target.tvFireVictimizedForest = null;
    target.ivOpen = null;
    target.llOpen = null;
    target.ll_line1 = null;
    target.ll_line2 = null;
    target.ll_line3 = null;
    target.llContent = null;
    target.verticalLineLast = null;
    target.linePoint = null;
    target.line1Point = null;
    target.line2Point = null;
    target.line3Point = null;
    target.llFire_Reason = null;
    target.llFeeback_Firetype = null;
    target.ivFeeback_Firetype = null;
    target.tvFeeback_Firetype = null;
    target.llFireStart = null;
    target.ivFireStart = null;
    target.tvFireStart = null;
    target.ll_checkTime = null;
    target.iv_checkTime = null;
    target.tv_checkTime = null;
    target.ll_fire_find = null;
    target.iv_fire_find = null;
    target.tv_fire_find = null;
    target.ll_feeback_organ = null;
    target.iv_feeback_organ = null;
    target.tv_feeback_organ = null;
    target.ll_feeback_district = null;
    target.iv_feeback_district = null;
    target.tv_feeback_district = null;
    target.ll_feeback_address = null;
    target.iv_feeback_address = null;
    target.tv_feeback_address = null;
    target.llSimpleReport = null;
    target.ivSimpleReport = null;
    target.tvSimpleReport = null;
    target.llOtherLoss = null;
    target.ivOtherLoss = null;
    target.tvOtherLoss = null;
  }
}
