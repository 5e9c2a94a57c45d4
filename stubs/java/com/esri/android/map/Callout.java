// Stand-in for the ArcGIS Runtime for Android 10.x Callout (com.esri.android.map.Callout): shows a content
// view inside the MapView with its bottom centre on a map point, following the map as it moves.
package com.esri.android.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.esri.core.geometry.Point;

public class Callout {
    private final MapView mMapView;
    private View mContent;
    private Point mAnchor;

    Callout(MapView mapView) {
        mMapView = mapView;
    }

    public void animatedShow(Point point, View content) {
        if (mContent != null && mContent != content) {
            mMapView.removeView(mContent);
        }
        mAnchor = new Point(point.getX(), point.getY());
        if (content.getParent() != mMapView) {
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            mMapView.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mContent = content;
        content.setVisibility(View.VISIBLE);
        refresh();
    }

    public void hide() {
        if (mContent != null) {
            mMapView.removeView(mContent);
            mContent = null;
        }
        mAnchor = null;
    }

    /** Places the content again after the map's centre or resolution changed. */
    void refresh() {
        if (mContent == null) {
            return;
        }
        Point screen = mMapView.toScreenPoint(mAnchor);
        if (screen == null) {
            return;
        }
        mContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mContent.setX((float) screen.getX() - mContent.getMeasuredWidth() / 2f);
        mContent.setY((float) screen.getY() - mContent.getMeasuredHeight());
    }
}
