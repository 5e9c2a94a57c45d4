// Stand-in for the ArcGIS Runtime for Android 10.x Layer (com.esri.android.map.Layer): a named, visible or
// hidden layer of a MapView.
package com.esri.android.map;

public abstract class Layer {
    private String mName;
    private boolean mVisible = true;
    /** Set while the layer is added to a MapView. */
    MapView mMapView;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }
}
