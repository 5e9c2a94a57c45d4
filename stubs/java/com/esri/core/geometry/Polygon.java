// Stand-in for the ArcGIS Runtime for Android 10.x Polygon (com.esri.core.geometry.Polygon): one or more
// rings, each closed implicitly from its last point back to its first.
package com.esri.core.geometry;

public class Polygon extends MultiPath {
    private static final long serialVersionUID = 1L;

    public Polygon() {
    }
}
