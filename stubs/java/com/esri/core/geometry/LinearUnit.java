// Stand-in for the ArcGIS Runtime for Android 10.x LinearUnit (com.esri.core.geometry.LinearUnit):
// only the well-known id of a length unit; GeometryEngine.geodesicDistance takes metres alone.
package com.esri.core.geometry;

public class LinearUnit {
    public interface Code {
        int METER = 9001;
    }

    final int mWkid;

    public LinearUnit(int wkid) {
        mWkid = wkid;
    }
}
