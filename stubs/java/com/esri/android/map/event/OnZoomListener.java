// Stand-in for the ArcGIS Runtime for Android 10.x OnZoomListener: called around every change of the
// MapView's resolution; factor > 1 zooms in.
package com.esri.android.map.event;

public interface OnZoomListener {
    void preAction(float pivotX, float pivotY, double factor);

    void postAction(float pivotX, float pivotY, double factor);
}
