/*
 * Connects NoticeActivity's views. The constructor stores the notice list, the back row and the
 * empty-list placeholder in the activity's fields, and attaches a debouncing click listener on the
 * back row that calls OnClick. unbind clears the fields and the listener, and throws if it is
 * called a second time.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.scxmwxlhphone.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already cleared.
   */
  private NoticeActivity target;

  private View viewBack;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    target.noticeList = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'noticeList'", ListView.class);
    // ll_back is both a bound field and a click target, so it is looked up once and cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'OnClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // A required view, so a layout without ll_no_list fails at bind time rather than later.
    target.llNoList = Utils.findRequiredViewAsType(source, R.id.ll_no_list, "field 'llNoList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeList = null;
    target.llBack = null;
    target.llNoList = null;

    // The listener is removed so that the view no longer refers to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
