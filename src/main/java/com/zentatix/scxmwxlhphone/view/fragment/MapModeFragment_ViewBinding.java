/*
 * Butter Knife binding for MapModeFragment: the constructor looks up each view in the inflated
 * source by id, stores it in the fragment's fields, and attaches debounced click listeners that
 * call the fragment's OnClick, moveToHome or moveToCurPosition. Every view that gets a listener is
 * also kept in a field here, so unbind can later detach it. unbind undoes the constructor: it
 * nulls the target's view fields and removes each listener. It may run only once per binding,
 * after construction.
 */
package com.zentatix.scxmwxlhphone.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.arcgisEx.MyMapView;
import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.view.widght.ScaleView;

public class MapModeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a second unbind is detected.
   */
  private MapModeFragment target;

  /**
   * This and the nine fields below hold the views that got click listeners; unbind needs them to
   * remove those listeners.
   */
  private View viewDailyPaper;

  private View viewStatistics;

  private View viewFilter;

  private View viewMeasureDistance;

  private View viewApplyWarning;

  private View viewFireUp;

  private View viewMeasureDelete;

  private View viewLegand;

  private View viewHome;

  private View viewLoc;

  @UiThread
  public MapModeFragment_ViewBinding(final MapModeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text only names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MyMapView.class);
    target.mTvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'mTvScale'", TextView.class);
    target.mScaleView = Utils.findRequiredViewAsType(source, R.id.scaleview, "field 'mScaleView'", ScaleView.class);
    target.sw_fxdj = Utils.findRequiredViewAsType(source, R.id.sw_fxdj, "field 'sw_fxdj'", Switch.class);
    target.sw_dzkd = Utils.findRequiredViewAsType(source, R.id.sw_dzkd, "field 'sw_dzkd'", Switch.class);
    // One lookup serves both the field and the click listener; castView then checks the type of
    // that same view.
    view = Utils.findRequiredView(source, R.id.tv_daily_paper, "field 'mTvDailyPaper' and method 'OnClick'");
    target.mTvDailyPaper = Utils.castView(view, R.id.tv_daily_paper, "field 'mTvDailyPaper'", CheckedTextView.class);
    viewDailyPaper = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous
    // click's re-enable has run on the main thread, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed so OnClick can branch on its id; all eight text views bound with
        // listeners share this one handler.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statistics, "field 'mTvStatistics' and method 'OnClick'");
    target.mTvStatistics = Utils.castView(view, R.id.tv_statistics, "field 'mTvStatistics'", CheckedTextView.class);
    viewStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'OnClick'");
    target.mTvFilter = Utils.castView(view, R.id.tv_filter, "field 'mTvFilter'", CheckedTextView.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_measure_distance, "field 'mTvMeasureDistance' and method 'OnClick'");
    target.mTvMeasureDistance = Utils.castView(view, R.id.tv_measure_distance, "field 'mTvMeasureDistance'", CheckedTextView.class);
    viewMeasureDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_warning, "field 'tv_apply_warning' and method 'OnClick'");
    target.tv_apply_warning = Utils.castView(view, R.id.tv_apply_warning, "field 'tv_apply_warning'", CheckedTextView.class);
    viewApplyWarning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fire_up, "field 'mTvFireUp' and method 'OnClick'");
    target.mTvFireUp = Utils.castView(view, R.id.tv_fire_up, "field 'mTvFireUp'", CheckedTextView.class);
    viewFireUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_measure_delete, "field 'mTvMeasureDelete' and method 'OnClick'");
    target.mTvMeasureDelete = Utils.castView(view, R.id.tv_measure_delete, "field 'mTvMeasureDelete'", CheckedTextView.class);
    viewMeasureDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These three layouts, and the four after the legend item, get no listener, so no View field
    // is kept for them.
    target.mLlLegand = Utils.findRequiredViewAsType(source, R.id.ll_legand, "field 'mLlLegand'", LinearLayout.class);
    target.mll_fire = Utils.findRequiredViewAsType(source, R.id.ll_fire, "field 'mll_fire'", LinearLayout.class);
    target.mllNoTodayHot = Utils.findRequiredViewAsType(source, R.id.noTodayHot, "field 'mllNoTodayHot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_legand, "field 'mTvLegand' and method 'OnClick'");
    target.mTvLegand = Utils.castView(view, R.id.tv_legand, "field 'mTvLegand'", TextView.class);
    viewLegand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRlMapMain = Utils.findRequiredViewAsType(source, R.id.map_main, "field 'mRlMapMain'", RelativeLayout.class);
    target.mLlHotInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_hot_info, "field 'mLlHotInfoContainer'", LinearLayout.class);
    target.mRlLegand = Utils.findRequiredViewAsType(source, R.id.rl_legand, "field 'mRlLegand'", RelativeLayout.class);
    target.mLlLeftBottom = Utils.findRequiredViewAsType(source, R.id.ll_left_bottom, "field 'mLlLeftBottom'", LinearLayout.class);
    // The home button is bound only for its click method; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.ibtn_home, "method 'moveToHome'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveToHome();
      }
    });
    // Like the home button, the location button is kept here only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.ibtn_loc, "method 'moveToCurPosition'");
    viewLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveToCurPosition();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapModeFragment target = this.target;
    // A second unbind fails at once instead of nulling fields on an already detached fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding references to views that belong to a
    // destroyed layout.
    target.mMapView = null;
    target.mTvScale = null;
    target.mScaleView = null;
    target.sw_fxdj = null;
    target.sw_dzkd = null;
    target.mTvDailyPaper = null;
    target.mTvStatistics = null;
    target.mTvFilter = null;
    target.mTvMeasureDistance = null;
    target.tv_apply_warning = null;
    target.mTvFireUp = null;
    target.mTvMeasureDelete = null;
    target.mLlLegand = null;
    target.mll_fire = null;
    target.mllNoTodayHot = null;
    target.mTvLegand = null;
    target.mRlMapMain = null;
    target.mLlHotInfoContainer = null;
    target.mRlLegand = null;
    target.mLlLeftBottom = null;

    // Each anonymous listener captured the fragment, so removing it stops the views from keeping
    // the fragment reachable.
    viewDailyPaper.setOnClickListener(null);
    viewDailyPaper = null;
    viewStatistics.setOnClickListener(null);
    viewStatistics = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewMeasureDistance.setOnClickListener(null);
    viewMeasureDistance = null;
    viewApplyWarning.setOnClickListener(null);
    viewApplyWarning = null;
    viewFireUp.setOnClickListener(null);
    viewFireUp = null;
    viewMeasureDelete.setOnClickListener(null);
    viewMeasureDelete = null;
    viewLegand.setOnClickListener(null);
    viewLegand = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewLoc.setOnClickListener(null);
    viewLoc = null;
  }
}
