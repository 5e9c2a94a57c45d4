// Stand-in for the ArcGIS Runtime for Android 10.x SimpleMarkerSymbol (com.esri.core.symbol.SimpleMarkerSymbol):
// colour, size and shape of a point marker, kept as given.
package com.esri.core.symbol;

public class SimpleMarkerSymbol implements Symbol {

    public enum STYLE {
        CIRCLE
    }

    private final int mColor;
    private final int mSize;
    private final STYLE mStyle;

    public SimpleMarkerSymbol(int color, int size, STYLE style) {
        mColor = color;
        mSize = size;
        mStyle = style;
    }
}
