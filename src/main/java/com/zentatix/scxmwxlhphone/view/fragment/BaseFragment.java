/*
 * Base fragment that keeps its host as an Activity from onAttach, and that unbinds the view
 * binding when the view is destroyed if a subclass has stored one in mUnbinder.
 */
package com.zentatix.scxmwxlhphone.view.fragment;

import android.app.Activity;
import android.content.Context;

import butterknife.Unbinder;

public class BaseFragment extends PermissionFragment {
    protected Activity mActivity;
    protected Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
