/*
 * Map-screen view contract: it hides or shows a Callout holding a View at a geometry Point, shows
 * hot info, hides fragments and draws district geometry.
 */
package com.zentatix.scxmwxlhphone.presenter.view;

import android.view.View;

import com.esri.core.geometry.Point;

public interface MapModeView extends BaseView{

    //隐藏地图上的Callout
    void hideCallOut();

    //在指定位置显示地图的Callout
    void showCallOut(Point point, View view);

    //显示火点的信息
    void showHotPointInfo();

    //隐藏地图上所有的Fragment
    void hideAllFragment();

    void drawDistrictGeo();
}
