/*
 * Connects MonitorImageActivity's views. The constructor stores the back image and the image list
 * in the activity's fields and attaches a debouncing click listener on ll_back that calls OnClick.
 * unbind clears the fields and the listener, and throws if it is called a second time.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.scxmwxlhphone.R;

public class MonitorImageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the bindings as cleared.
   */
  private MonitorImageActivity target;

  private View viewBack;

  @UiThread
  public MonitorImageActivity_ViewBinding(MonitorImageActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorImageActivity_ViewBinding(final MonitorImageActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mRvMonitorImage = Utils.findRequiredViewAsType(source, R.id.tv_monitor_image, "field 'mRvMonitorImage'", RecyclerView.class);
    // ll_back is used only for its click handler; the field ivBack is bound to a different view,
    // iv_back.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnClick'");
    viewBack = view;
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
    MonitorImageActivity target = this.target;
    // A second unbind fails fast here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mRvMonitorImage = null;

    // The listener is removed so that the view no longer refers to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
