/*
 * Attaches the feedback history screen's back row, list and empty view to the activity's fields
 * and routes back-row clicks to back(); unbind reverses each step.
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

public class FeedbackHistoryActivity_ViewBinding implements Unbinder {
  private FeedbackHistoryActivity target;

  private View viewBack;

  @UiThread
  public FeedbackHistoryActivity_ViewBinding(FeedbackHistoryActivity target) {
    // The one-argument form searches the window's decor view, so it works once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackHistoryActivity_ViewBinding(final FeedbackHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ll_back is missing from the layout, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'back'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    viewBack = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a double
    // tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mFeedbackList = Utils.findRequiredViewAsType(source, R.id.feedback_list, "field 'mFeedbackList'", ListView.class);
    target.mLlNoList = Utils.findRequiredViewAsType(source, R.id.ll_no_list, "field 'mLlNoList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackHistoryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mFeedbackList = null;
    target.mLlNoList = null;

    // viewBack is kept only so its listener can be removed here.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
