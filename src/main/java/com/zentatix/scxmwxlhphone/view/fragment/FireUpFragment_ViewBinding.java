/*
 * Connects FireUpFragment's form fields, photo list and upload view to the inflated layout and
 * routes clicks on the back area to back(). It releases both the field bindings and the click
 * listener on unbind.
 */
package com.zentatix.scxmwxlhphone.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.scxmwxlhphone.R;

public class FireUpFragment_ViewBinding implements Unbinder {
  private FireUpFragment target;

  /**
   * Kept so unbind can detach the click listener it installs.
   */
  private View viewBack;

  @UiThread
  public FireUpFragment_ViewBinding(final FireUpFragment target, View source) {
    this.target = target;

    View view;
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.tv_upload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tv_upload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    viewBack = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // them, so a double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FireUpFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.et_phone = null;
    target.et_content = null;
    target.rv_photo = null;
    target.tv_upload = null;

    // Detaching the listener stops the back view from keeping a reference to the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
