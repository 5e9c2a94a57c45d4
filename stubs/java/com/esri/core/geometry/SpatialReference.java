// Stand-in for the ArcGIS Runtime for Android 10.x SpatialReference (com.esri.core.geometry.SpatialReference):
// only the well-known id (e.g. 4326 WGS84, 3857/102100 Web Mercator).
package com.esri.core.geometry;

public class SpatialReference {
    private final int mWkid;

    private SpatialReference(int wkid) {
        mWkid = wkid;
    }

    public static SpatialReference create(int wkid) {
        return new SpatialReference(wkid);
    }

    public int getID() {
        return mWkid;
    }
}
