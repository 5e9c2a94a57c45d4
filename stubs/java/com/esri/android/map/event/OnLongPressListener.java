// Stand-in for the ArcGIS Runtime for Android 10.x OnLongPressListener: a long press on the MapView, in
// view pixels.
package com.esri.android.map.event;

public interface OnLongPressListener {
    boolean onLongPress(float x, float y);
}
