/*
 * Connects MapActivity's views and click handlers. The constructor finds each required view by id,
 * stores the bound ones in the activity's fields, and attaches debouncing listeners that call
 * OnClick, done, moveToHome and moveToCurPosition. unbind reverses this, clearing fields and
 * listeners, and throws if it is called a second time.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.arcgisEx.MyMapView;
import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.view.widght.ScaleView;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already cleared.
   */
  private MapActivity target;

  /**
   * Each clickable view is kept only so that unbind can detach its listener.
   */
  private View viewBack;

  private View viewDone;

  private View viewHome;

  private View viewLoc;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // ll_back is both a bound field and a click target, so it is looked up once and cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'OnClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewBack = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap returns the result
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MyMapView.class);
    target.mTvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'mTvScale'", TextView.class);
    target.mScaleView = Utils.findRequiredViewAsType(source, R.id.scaleview, "field 'mScaleView'", ScaleView.class);
    // tv_done, ibtn_home and ibtn_loc have only click handlers and no fields.
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'done'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_home, "method 'moveToHome'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_loc, "method 'moveToCurPosition'");
    viewLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToCurPosition();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // Unbinding works only once; the second call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.mMapView = null;
    target.mTvScale = null;
    target.mScaleView = null;

    // Listeners are removed so that the views no longer refer to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewLoc.setOnClickListener(null);
    viewLoc = null;
  }
}
