// Stand-in for the ArcGIS Runtime for Android 10.x Graphic (com.esri.core.map.Graphic): a geometry with its
// symbol, as stored in a GraphicsLayer.
package com.esri.core.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.symbol.Symbol;

public class Graphic {
    private final Geometry mGeometry;
    private final Symbol mSymbol;

    public Graphic(Geometry geometry, Symbol symbol) {
        mGeometry = geometry;
        mSymbol = symbol;
    }

    public Geometry getGeometry() {
        return mGeometry;
    }

    public Symbol getSymbol() {
        return mSymbol;
    }
}
