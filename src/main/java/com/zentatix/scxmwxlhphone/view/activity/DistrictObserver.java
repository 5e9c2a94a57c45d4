/*
 * Handles the server reply for one parent district code: the JSON is parsed into a child
 * code-to-name map, cached in FireUpActivity's DistrictMap, and used to fill the left or right
 * picker. A failure only shows a toast. In both cases the activity's spinner is hidden 500 ms
 * later.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.view.View;

import com.zentatix.scxmwxlhphone.rx.ExceptionHelper;
import com.zentatix.utils.GsonUtil;
import com.zentatix.utils.ToastUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.Map;

class DistrictObserver extends DisposableObserver<String>{

    final FireUpActivity activity;
    final String code;
    final boolean isLeft;

    DistrictObserver(FireUpActivity activity, String code, boolean left) {
        this.activity=activity;
        this.code=code;
        isLeft=left;
    };
    @Override
    public void onNext(final String s) {
        Map<String,String> map = GsonUtil.GsonToMaps(s);
        // An earlier map for the same code is kept, and the picker is filled from whichever map is
        // cached.
        if (!activity.DistrictMap.containsKey(code)) {
            activity.DistrictMap.put(code,map);
        }
        // disProgress stays null until selectDistrict inflates the popup.
        if (activity.disProgress!=null) {
            activity.disProgress.postDelayed(() -> activity.disProgress.setVisibility(View.GONE),500);
        }
        activity.getDataDistrictWithCodeLocal(code,isLeft);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShort("获取子级行政区划失败\n"+ExceptionHelper.exceptionTips(e));
        if (activity.disProgress!=null) {
            activity.disProgress.postDelayed(() -> activity.disProgress.setVisibility(View.GONE),500);
        }
    }

    @Override
    public void onComplete() {
    }
}
