/*
 * Base for presenters that keeps the view and resolves the Activity that hosts it.
 */
package com.zentatix.scxmwxlhphone.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.zentatix.scxmwxlhphone.presenter.view.BaseView;

class BasePresenter<T extends BaseView> {

    T mView;
    //view为activity或者fragment，都需要用到它的宿主Activity，来进行一些操作
    Activity   mActivity;

    BasePresenter(T view) {
        this.mView = view;
        if (mView instanceof Activity) {
            this.mActivity = (Activity) mView;
        } else if (mView instanceof Fragment) {
            // Fragment.getActivity returns null while the fragment is detached, so mActivity stays
            // null here, and also when the view is neither type.
            this.mActivity = ((Fragment) mView).getActivity();
        }
    }

}
