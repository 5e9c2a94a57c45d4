// Stand-in for the ArcGIS Runtime for Android 10.x geometry base class (com.esri.core.geometry.Geometry):
// the common type of Point, Envelope, Polyline and Polygon, serializable as the app passes points in Intents.
package com.esri.core.geometry;

import java.io.Serializable;

public abstract class Geometry implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Writes this geometry's bounding box into env (empty for an empty geometry).
     */
    public abstract void queryEnvelope(Envelope env);

    public abstract boolean isEmpty();
}
