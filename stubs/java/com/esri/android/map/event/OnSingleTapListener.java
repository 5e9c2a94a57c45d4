// Stand-in for the ArcGIS Runtime for Android 10.x OnSingleTapListener: a confirmed single tap on the
// MapView, in view pixels.
package com.esri.android.map.event;

public interface OnSingleTapListener {
    void onSingleTap(float x, float y);
}
