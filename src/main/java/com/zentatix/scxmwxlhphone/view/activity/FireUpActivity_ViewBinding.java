/*
 * Attaches the fire report form's views to FireUpActivity's fields and routes clicks from ten
 * views to the activity's single OnClick(View) handler. The constructor looks up every view by id
 * and throws if any is missing. It stores text views, edit boxes and rows on the activity, and
 * keeps each clickable view in a private field. unbind clears every activity field and removes
 * every listener the constructor set, so the two pair one-to-one.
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

public class FireUpActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is nulled in unbind, which is also how a repeated unbind is detected.
   */
  private FireUpActivity target;

  /**
   * The ten view fields below hold each view given a click listener, so unbind can remove the
   * listeners even from views the activity has no field for.
   */
  private View viewBack;

  private View viewStartTime;

  private View viewCommit;

  private View viewIsEnd;

  private View viewEndTime;

  private View viewLocation;

  private View viewFeebackDistrict;

  private View viewFeebackFiretype;

  private View viewFireReason;

  private View viewMonitoringType;

  /**
   * Delegates with the window's decor view as the root that all ids are looked up under.
   */
  @UiThread
  public FireUpActivity_ViewBinding(FireUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireUpActivity_ViewBinding(final FireUpActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable lookup does three things: it checks that the view exists, casts it to the
    // activity field's type, and installs a debounced listener that forwards to OnClick.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'OnClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewBack = view;
    // Every listener passes the clicked view itself, so OnClick has to tell the ten sources apart
    // by the view's id. The debouncing listener drops a click that comes right after an accepted
    // one, so a quick double tap on commit fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Display-only views are bound with findRequiredViewAsType, which finds and casts in one step
    // and installs no listener.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'OnClick'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The commit button is wired the same way as the row controls; it is a TextView, not a Button.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'OnClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvIsEnd = Utils.findRequiredViewAsType(source, R.id.tv_is_end, "field 'tvIsEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_is_end, "field 'llIsEnd' and method 'OnClick'");
    target.llIsEnd = Utils.castView(view, R.id.ll_is_end, "field 'llIsEnd'", LinearLayout.class);
    viewIsEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'OnClick'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // tv_location is both an activity field and a click source, unlike the four rows near the end
    // that only take clicks.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'OnClick'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here to ll_monitoring every binding is field-only: read-outs, edit boxes for areas,
    // reports and address, and two detail rows with their edit boxes.
    target.mTvFeedbackReason = Utils.findRequiredViewAsType(source, R.id.tv_feekback_reason, "field 'mTvFeedbackReason'", TextView.class);
    target.mTvMonitoringType = Utils.findRequiredViewAsType(source, R.id.tv_monitoringType, "field 'mTvMonitoringType'", TextView.class);
    target.mTvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tv_feekback_type, "field 'mTvFeedbackType'", TextView.class);
    target.mTvFeedbackdistrict = Utils.findRequiredViewAsType(source, R.id.tv_feekback_district, "field 'mTvFeedbackdistrict'", TextView.class);
    target.mTvFireArea = Utils.findRequiredViewAsType(source, R.id.tv_fire_area, "field 'mTvFireArea'", TextView.class);
    target.mTvFireForestArea = Utils.findRequiredViewAsType(source, R.id.tv_fire_forest_area, "field 'mTvFireForestArea'", TextView.class);
    target.mTvAffectedForestArea = Utils.findRequiredViewAsType(source, R.id.tv_affected_forest_area, "field 'mTvAffectedForestArea'", TextView.class);
    target.mEtFireArea = Utils.findRequiredViewAsType(source, R.id.et_fire_area, "field 'mEtFireArea'", EditText.class);
    target.mEtFireForestArea = Utils.findRequiredViewAsType(source, R.id.et_fire_forest_area, "field 'mEtFireForestArea'", EditText.class);
    target.mEtAffectForestArea = Utils.findRequiredViewAsType(source, R.id.et_affect_forest_area, "field 'mEtAffectForestArea'", EditText.class);
    target.mEtSimplenessReport = Utils.findRequiredViewAsType(source, R.id.et_simpleness_report, "field 'mEtSimplenessReport'", EditText.class);
    target.mEtLossReport = Utils.findRequiredViewAsType(source, R.id.et_loss_report, "field 'mEtLossReport'", EditText.class);
    target.mEtdetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detailaddress, "field 'mEtdetailAddress'", EditText.class);
    target.mllReasondetail = Utils.findRequiredViewAsType(source, R.id.ll_fireReason_detail, "field 'mllReasondetail'", LinearLayout.class);
    target.mllfeedbackDetail = Utils.findRequiredViewAsType(source, R.id.ll_feedbackDetail, "field 'mllfeedbackDetail'", LinearLayout.class);
    target.mEtReasondetail = Utils.findRequiredViewAsType(source, R.id.et_fireReason_detail, "field 'mEtReasondetail'", EditText.class);
    target.mEtfeedbackDetail = Utils.findRequiredViewAsType(source, R.id.et_feedbackDetail, "field 'mEtfeedbackDetail'", EditText.class);
    // ll_monitoring is bound only as a field, while ll_monitoringType further down only takes
    // clicks; the two ids are distinct.
    target.et_monitoring = Utils.findRequiredViewAsType(source, R.id.et_monitoring, "field 'et_monitoring'", EditText.class);
    target.ll_monitoring = Utils.findRequiredViewAsType(source, R.id.ll_monitoring, "field 'll_monitoring'", LinearLayout.class);
    // The four rows from here on are bound for clicks alone: the message names only the method,
    // and each view is kept solely in a private field for unbind.
    view = Utils.findRequiredView(source, R.id.ll_feeback_firetype, "method 'OnClick'");
    viewFeebackFiretype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fire_reason, "method 'OnClick'");
    viewFireReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_monitoringType, "method 'OnClick'");
    viewMonitoringType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feeback_district, "method 'OnClick'");
    viewFeebackDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Must be called once per binding; it clears the activity's references, then detaches all ten
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    FireUpActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so adding a binding there means adding its
    // reset here too.
    target.llBack = null;
    target.tv_title = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvCommit = null;
    target.tvIsEnd = null;
    target.llIsEnd = null;
    target.llEndTime = null;
    target.tvEndTime = null;
    target.tv_location = null;
    target.mTvFeedbackReason = null;
    target.mTvMonitoringType = null;
    target.mTvFeedbackType = null;
    target.mTvFeedbackdistrict = null;
    target.mTvFireArea = null;
    target.mTvFireForestArea = null;
    target.mTvAffectedForestArea = null;
    target.mEtFireArea = null;
    target.mEtFireForestArea = null;
    target.mEtAffectForestArea = null;
    target.mEtSimplenessReport = null;
    target.mEtLossReport = null;
    target.mEtdetailAddress = null;
    target.mllReasondetail = null;
    target.mllfeedbackDetail = null;
    target.mEtReasondetail = null;
    target.mEtfeedbackDetail = null;
    target.et_monitoring = null;
    target.ll_monitoring = null;

    // Listeners are removed through the saved views, because the last four click rows have no
    // activity field to reach them by.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewIsEnd.setOnClickListener(null);
    viewIsEnd = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewFeebackFiretype.setOnClickListener(null);
    viewFeebackFiretype = null;
    viewFireReason.setOnClickListener(null);
    viewFireReason = null;
    viewMonitoringType.setOnClickListener(null);
    viewMonitoringType = null;
    viewFeebackDistrict.setOnClickListener(null);
    viewFeebackDistrict = null;
  }
}
