/*
 * Binds the hot-spot list item's child views to the fields of a HotListModeAdapter.ViewHolder and
 * routes clicks on eight of those views to the holder's handler methods. The constructor looks up
 * every view by id, stores it on the target and attaches a debouncing click listener where a
 * handler exists. It also keeps its own reference to each clickable view. unbind() later uses
 * those references to clear the target's fields and detach every listener, and it may be called
 * only once per binding.
 */
package com.zentatix.scxmwxlhphone.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.scxmwxlhphone.R;

/**
 * Holds the bound holder plus one reference per clickable view, so teardown does not depend on the
 * holder's fields, which unbind clears first.
 */
public class HotListModeAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses a null value here to detect and
     * reject a second call.
     */
    private HotListModeAdapter.ViewHolder target;

    /**
     * Each of these fields mirrors a view that received a click listener, so unbind() can remove
     * exactly those listeners.
     */
    private View viewLlContent;
    private View viewTvImage;
    private View viewTvHotFeekBackRecord;
    private View viewTvHotModification;
    private View viewTvHotConfirm;
    private View viewTvShareHotspot;
    private View viewTvdaohangHotspot;
    private View viewTvHotUptoleader;

    /**
     * Must run on the UI thread with the inflated item view as source. Every lookup is "required",
     * so a layout lacking any of these ids fails here rather than leaving a null field.
     */
    @UiThread
    public HotListModeAdapter$ViewHolder_ViewBinding(final HotListModeAdapter.ViewHolder target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is looked up once, then cast into the typed
        // field, remembered for unbind, and given its listener.
        View view;
        // The description string is only used in the failure message if the id is absent. castView
        // then checks that the found view really is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'mLlContent' and method 'onclickvoid'");
        target.mLlContent = Utils.castView(view, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        viewLlContent = view;
        // The anonymous listener calls the constructor's final target parameter, not this.target,
        // so it keeps working until unbind() detaches it. Debouncing suppresses rapid repeated
        // taps so the handler is not fired twice by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickvoid();
            }
        });
        // Display-only views: findRequiredViewAsType combines the lookup and the type check, and
        // no listener or extra reference is kept for them.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_AddressDetail, "field 'mTvAddressDetail'", TextView.class);
        target.mIvNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'mIvNew'", ImageView.class);
        target.mTvFireType = Utils.findRequiredViewAsType(source, R.id.tv_fire_type, "field 'mTvFireType'", TextView.class);
        target.mTvFireStatus = Utils.findRequiredViewAsType(source, R.id.tv_fire_status, "field 'mTvFireStatus'", TextView.class);
        target.mTvXiangSu = Utils.findRequiredViewAsType(source, R.id.tv_xiangsu, "field 'mTvXiangSu'", TextView.class);
        target.mTvLianXu = Utils.findRequiredViewAsType(source, R.id.tv_lianxu, "field 'mTvLianXu'", TextView.class);
        target.mTvDiLei = Utils.findRequiredViewAsType(source, R.id.tv_dilei, "field 'mTvDiLei'", TextView.class);
        target.mTvFullAddress = Utils.findRequiredViewAsType(source, R.id.tv_fulladdress, "field 'mTvFullAddress'", TextView.class);
        target.tv_jwd = Utils.findRequiredViewAsType(source, R.id.tv_jwd, "field 'tv_jwd'", TextView.class);
        target.tv_findtime = Utils.findRequiredViewAsType(source, R.id.tv_findtime, "field 'tv_findtime'", TextView.class);
        target.tv_whereFrom = Utils.findRequiredViewAsType(source, R.id.tv_whereFrom, "field 'tv_whereFrom'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.mLlHotImage = Utils.findRequiredViewAsType(source, R.id.ll_hot_image, "field 'mLlHotImage'", LinearLayout.class);
        target.mLlHotFeekbackRecord = Utils.findRequiredViewAsType(source, R.id.ll_hot_feekback_record, "field 'mLlHotFeekbackRecord'", LinearLayout.class);
        target.mLlHotModification = Utils.findRequiredViewAsType(source, R.id.ll_hot_modification, "field 'mLlHotModification'", LinearLayout.class);
        target.ll_hot_uptoleader = Utils.findRequiredViewAsType(source, R.id.ll_hot_uptoleader, "field 'll_hot_uptoleader'", LinearLayout.class);
        target.mLlHotConfirm = Utils.findRequiredViewAsType(source, R.id.ll_hot_confirm, "field 'mLlHotConfirm'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_hot_image, "field 'mTvImage' and method 'hotImage'");
        target.mTvImage = Utils.castView(view, R.id.tv_hot_image, "field 'mTvImage'", TextView.class);
        viewTvImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot_feekback_record, "field 'mTvHotFeekBackRecord' and method 'feedbackRecord'");
        target.mTvHotFeekBackRecord = Utils.castView(view, R.id.tv_hot_feekback_record, "field 'mTvHotFeekBackRecord'", TextView.class);
        viewTvHotFeekBackRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.feedbackRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot_modification, "field 'mTvHotModification' and method 'hotModification'");
        target.mTvHotModification = Utils.castView(view, R.id.tv_hot_modification, "field 'mTvHotModification'", TextView.class);
        viewTvHotModification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotModification();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot_confirm, "field 'mTvHotConfirm' and method 'hotConfirm'");
        target.mTvHotConfirm = Utils.castView(view, R.id.tv_hot_confirm, "field 'mTvHotConfirm'", TextView.class);
        viewTvHotConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotConfirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShareHotspot' and method 'shareHotspot'");
        target.mTvShareHotspot = Utils.castView(view, R.id.tv_share, "field 'mTvShareHotspot'", TextView.class);
        viewTvShareHotspot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareHotspot();
            }
        });
        // ll_dilei is bound between the clickable views but is display-only; its position in the
        // sequence has no effect.
        target.ll_dilei = Utils.findRequiredViewAsType(source, R.id.ll_dilei, "field 'll_dilei'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_daohang, "field 'mTvdaohangHotspot' and method 'daohangHotspot'");
        target.mTvdaohangHotspot = Utils.castView(view, R.id.tv_daohang, "field 'mTvdaohangHotspot'", TextView.class);
        viewTvdaohangHotspot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.daohangHotspot();
            }
        });
        // tv_hot_uptoleader has a click handler but no matching holder field, so this binding's
        // own reference is the only handle on the view. The holder's ll_hot_uptoleader container
        // is a different view, bound earlier.
        view = Utils.findRequiredView(source, R.id.tv_hot_uptoleader, "method 'hotUpToLeader'");
        viewTvHotUptoleader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotUpToLeader();
            }
        });
    }

    /**
     * Subclasses that override this must call super, or the holder keeps its view references and
     * listeners stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the holder reachable for the clearing below after the field is
        // reset.
        HotListModeAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this before the field resets means a repeated call throws at the null check
        // above instead of reaching the listener cleanup again.
        this.target = null;

        // Every field the constructor assigned on the holder is nulled, so the holder no longer
        // references the item views.
        target.mLlContent = null;
        target.mTvTitle = null;
        target.mTvAddressDetail = null;
        target.mIvNew = null;
        target.mTvFireType = null;
        target.mTvFireStatus = null;
        target.mTvXiangSu = null;
        target.mTvLianXu = null;
        target.mTvDiLei = null;
        target.mTvFullAddress = null;
        target.tv_jwd = null;
        target.tv_findtime = null;
        target.tv_whereFrom = null;
        target.tv_phone = null;
        target.mLlHotImage = null;
        target.mLlHotFeekbackRecord = null;
        target.mLlHotModification = null;
        target.ll_hot_uptoleader = null;
        target.mLlHotConfirm = null;
        target.mTvImage = null;
        target.mTvHotFeekBackRecord = null;
        target.mTvHotModification = null;
        target.mTvHotConfirm = null;
        target.mTvShareHotspot = null;
        target.ll_dilei = null;
        target.mTvdaohangHotspot = null;

        // Each click listener is removed before its reference is dropped. This also breaks the
        // listener's captured link to the holder.
        viewLlContent.setOnClickListener(null);
        viewLlContent = null;
        viewTvImage.setOnClickListener(null);
        viewTvImage = null;
        viewTvHotFeekBackRecord.setOnClickListener(null);
        viewTvHotFeekBackRecord = null;
        viewTvHotModification.setOnClickListener(null);
        viewTvHotModification = null;
        viewTvHotConfirm.setOnClickListener(null);
        viewTvHotConfirm = null;
        viewTvShareHotspot.setOnClickListener(null);
        viewTvShareHotspot = null;
        viewTvdaohangHotspot.setOnClickListener(null);
        viewTvdaohangHotspot = null;
        viewTvHotUptoleader.setOnClickListener(null);
        viewTvHotUptoleader = null;
    }
}
