/*
 * Binds a HotInfoFragment to its inflated layout. The constructor looks up each view by resource
 * id under the given source view and stores it in a field of the fragment. For eight clickable
 * views it also attaches a debouncing listener that forwards the click to a fragment method, and
 * keeps each of those views in a field here so unbind can detach the listener later. unbind is
 * meant to be called once after construction: it nulls the fragment's view fields and removes the
 * listeners, and a second call throws.
 */
package com.zentatix.scxmwxlhphone.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.scxmwxlhphone.R;

public class HotInfoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it stays non-null from construction until unbind, and null afterwards
     * marks the bindings as cleared.
     */
    private HotInfoFragment target;

    /**
     * These views are kept only so unbind can remove the listeners set on them; uptoleaderView has
     * no matching field in the fragment.
     */
    private View aroundHlyView;
    private View hotImageView;
    private View hotFeekbackRecordView;
    private View hotModificationView;
    private View hotConfirmView;
    private View hotShareView;
    private View hotDaohangView;
    private View uptoleaderView;

    /**
     * The source is the root view returned by the fragment's onCreateView. Every lookup is
     * "required", so a missing id or a view of the wrong class makes ButterKnife throw here, with
     * the quoted description in the message, instead of leaving a null field.
     */
    @UiThread
    public HotInfoFragment_ViewBinding(final HotInfoFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_titile, "field 'mTvTitle'", TextView.class);
        target.mTvFeekBackType = Utils.findRequiredViewAsType(source, R.id.tv_feekback_type, "field 'mTvFeekBackType'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvFullAddress = Utils.findRequiredViewAsType(source, R.id.tv_fulladdress, "field 'mTvFullAddress'", TextView.class);
        target.mTvDiLei = Utils.findRequiredViewAsType(source, R.id.tv_dilei, "field 'mTvDiLei'", TextView.class);
        target.ll_dilei = Utils.findRequiredViewAsType(source, R.id.ll_dilei, "field 'll_dilei'", LinearLayout.class);
        target.tv_jwd = Utils.findRequiredViewAsType(source, R.id.tv_jwd, "field 'tv_jwd'", TextView.class);
        target.tv_findtime = Utils.findRequiredViewAsType(source, R.id.tv_findtime, "field 'tv_findtime'", TextView.class);
        target.tv_whereFrom = Utils.findRequiredViewAsType(source, R.id.tv_whereFrom, "field 'tv_whereFrom'", TextView.class);
        target.mTvXiangSu = Utils.findRequiredViewAsType(source, R.id.tv_xiangsu, "field 'mTvXiangSu'", TextView.class);
        target.ll_xs = Utils.findRequiredViewAsType(source, R.id.ll_xs, "field 'll_xs'", LinearLayout.class);
        target.mTvLianXu = Utils.findRequiredViewAsType(source, R.id.tv_lianxu, "field 'mTvLianXu'", TextView.class);
        target.mLlHotImage = Utils.findRequiredViewAsType(source, R.id.ll_hot_image, "field 'mLlHotImage'", LinearLayout.class);
        target.mLlHotFeekbackRecord = Utils.findRequiredViewAsType(source, R.id.ll_hot_feekback_record, "field 'mLlHotFeekbackRecord'", LinearLayout.class);
        target.mLlHotModification = Utils.findRequiredViewAsType(source, R.id.ll_hot_modification, "field 'mLlHotModification'", LinearLayout.class);
        // The view is looked up once and then cast separately because it is both a field and a
        // click target; the description names both so an error shows which binding failed.
        View aroundHly = Utils.findRequiredView(source, R.id.ll_around_hly, "field 'll_around_hly' and method 'aroundHly'");
        target.ll_around_hly = Utils.castView(aroundHly, R.id.ll_around_hly, "field 'll_around_hly'", LinearLayout.class);
        aroundHlyView = aroundHly;
        // The ButterKnife debouncing listener ignores a second click that arrives before the main
        // thread re-enables clicks, so a quick double tap calls aroundHly only once.
        aroundHly.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is captured by the anonymous class, so the view holds a reference to the
                // fragment until unbind clears this listener.
                target.aroundHly();
            }
        });
        target.ll_hot_uptoleader = Utils.findRequiredViewAsType(source, R.id.ll_hot_uptoleader, "field 'll_hot_uptoleader'", LinearLayout.class);
        target.mLlHotConfirm = Utils.findRequiredViewAsType(source, R.id.ll_hot_confirm, "field 'mLlHotConfirm'", LinearLayout.class);

        View hotImage = Utils.findRequiredView(source, R.id.tv_hot_image, "field 'mTvImage' and method 'hotImage'");
        target.mTvImage = Utils.castView(hotImage, R.id.tv_hot_image, "field 'mTvImage'", TextView.class);
        hotImageView = hotImage;
        hotImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotImage();
            }
        });

        View hotFeekbackRecord = Utils.findRequiredView(source, R.id.tv_hot_feekback_record, "field 'mTvHotFeekBackRecord' and method 'hotFeekbackRecord'");
        target.mTvHotFeekBackRecord = Utils.castView(hotFeekbackRecord, R.id.tv_hot_feekback_record, "field 'mTvHotFeekBackRecord'", TextView.class);
        hotFeekbackRecordView = hotFeekbackRecord;
        hotFeekbackRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotFeekbackRecord();
            }
        });

        View hotModification = Utils.findRequiredView(source, R.id.tv_hot_modification, "field 'mTvHotModification' and method 'hotModification'");
        target.mTvHotModification = Utils.castView(hotModification, R.id.tv_hot_modification, "field 'mTvHotModification'", TextView.class);
        hotModificationView = hotModification;
        hotModification.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotModification();
            }
        });

        View hotConfirm = Utils.findRequiredView(source, R.id.tv_hot_confirm, "field 'mTvHotConfirm' and method 'hotConfirm'");
        target.mTvHotConfirm = Utils.castView(hotConfirm, R.id.tv_hot_confirm, "field 'mTvHotConfirm'", TextView.class);
        hotConfirmView = hotConfirm;
        hotConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotConfirm();
            }
        });

        // Here the handler name differs from the field name: clicks on tv_hot_share call
        // shareHotspot.
        View hotShare = Utils.findRequiredView(source, R.id.tv_hot_share, "field 'tvHotShare' and method 'shareHotspot'");
        target.tvHotShare = Utils.castView(hotShare, R.id.tv_hot_share, "field 'tvHotShare'", TextView.class);
        hotShareView = hotShare;
        hotShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareHotspot();
            }
        });
        // Same pattern as above: clicks on tv_hot_daohang call daohangHotspot.
        View hotDaohang = Utils.findRequiredView(source, R.id.tv_hot_daohang, "field 'tvHotDaohang' and method 'daohangHotspot'");
        target.tvHotDaohang = Utils.castView(hotDaohang, R.id.tv_hot_daohang, "field 'tvHotDaohang'", TextView.class);
        hotDaohangView = hotDaohang;
        hotDaohang.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.daohangHotspot();
            }
        });
        target.tv_around_hly = Utils.findRequiredViewAsType(source, R.id.tv_around_hly, "field 'tv_around_hly'", TextView.class);
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // Bound for the click only, so nothing is assigned to the fragment and the view is kept
        // solely in uptoleaderView.
        View uptoleader = Utils.findRequiredView(source, R.id.tv_hot_uptoleader, "method 'hotUpToLeader'");
        uptoleaderView = uptoleader;
        uptoleader.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotUpToLeader();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so target can be nulled first while the fields are still cleared
        // through t.
        HotInfoFragment t = this.target;
        // A second unbind, or one made after a failed construction, reaches this branch and throws
        // instead of clearing twice.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the view fields lets the views be garbage collected while the fragment object
        // outlives its view hierarchy.
        t.mTvTitle = null;
        t.mTvFeekBackType = null;
        t.mTvAddress = null;
        t.mTvFullAddress = null;
        t.mTvDiLei = null;
        t.ll_dilei = null;
        t.tv_jwd = null;
        t.tv_findtime = null;
        t.tv_whereFrom = null;
        t.mTvXiangSu = null;
        t.ll_xs = null;
        t.mTvLianXu = null;
        t.mLlHotImage = null;
        t.mLlHotFeekbackRecord = null;
        t.mLlHotModification = null;
        t.ll_around_hly = null;
        t.ll_hot_uptoleader = null;
        t.mLlHotConfirm = null;
        t.mTvImage = null;
        t.mTvHotFeekBackRecord = null;
        t.mTvHotModification = null;
        t.mTvHotConfirm = null;
        t.tvHotShare = null;
        t.tvHotDaohang=null;
        t.tv_around_hly = null;
        t.ll_phone = null;
        t.tv_phone = null;
        // Removing each listener drops the reference chain from the view back to the fragment.
        // This assumes the constructor finished, so all eight view fields are non-null.
        aroundHlyView.setOnClickListener(null);
        aroundHlyView = null;
        hotImageView.setOnClickListener(null);
        hotImageView = null;
        hotFeekbackRecordView.setOnClickListener(null);
        hotFeekbackRecordView = null;
        hotModificationView.setOnClickListener(null);
        hotModificationView = null;
        hotConfirmView.setOnClickListener(null);
        hotConfirmView = null;
        hotShareView.setOnClickListener(null);
        hotShareView = null;
        hotDaohangView.setOnClickListener(null);
        hotDaohangView = null;
        uptoleaderView.setOnClickListener(null);
        uptoleaderView = null;
    }
}
