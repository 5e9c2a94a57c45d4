// Stand-in for the ArcGIS Runtime for Android 10.x OnStatusChangedListener: the MapView reports
// INITIALIZED (source = the MapView) once it has a size.
package com.esri.android.map.event;

public interface OnStatusChangedListener {

    enum STATUS {
        INITIALIZED
    }

    void onStatusChanged(Object source, STATUS status);
}
