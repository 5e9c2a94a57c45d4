/*
 * Connects DailyPaperFragment's seven TextView fields to views in the inflated layout and clears
 * them again on unbind.
 */
package com.zentatix.scxmwxlhphone.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.scxmwxlhphone.R;

public class DailyPaperFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private DailyPaperFragment target;

    @UiThread
    public DailyPaperFragment_ViewBinding(DailyPaperFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when the id is missing or the
        // view has another type.
        target.mTvHotNumber = Utils.findRequiredViewAsType(source, R.id.tv_hot_number, "field 'mTvHotNumber'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvForest = Utils.findRequiredViewAsType(source, R.id.tv_forest, "field 'mTvForest'", TextView.class);
        target.mTvPrairie = Utils.findRequiredViewAsType(source, R.id.tv_prairie, "field 'mTvPrairie'", TextView.class);
        target.mTvNoFeedback = Utils.findRequiredViewAsType(source, R.id.tv_no_feedback, "field 'mTvNoFeedback'", TextView.class);
        target.mTvInspect = Utils.findRequiredViewAsType(source, R.id.tv_inspect, "field 'mTvInspect'", TextView.class);
        target.mTvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'mTvTimeOut'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyPaperFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a destroyed layout.
        target.mTvHotNumber = null;
        target.mTvTitle = null;
        target.mTvForest = null;
        target.mTvPrairie = null;
        target.mTvNoFeedback = null;
        target.mTvInspect = null;
        target.mTvTimeOut = null;
    }
}
