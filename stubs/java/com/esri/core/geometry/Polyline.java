// Stand-in for the ArcGIS Runtime for Android 10.x Polyline (com.esri.core.geometry.Polyline): open paths.
package com.esri.core.geometry;

public class Polyline extends MultiPath {
    private static final long serialVersionUID = 1L;

    public Polyline() {
    }
}
