// Stand-in for the ArcGIS Runtime for Android 10.x SimpleLineSymbol (com.esri.core.symbol.SimpleLineSymbol):
// colour, width and dash style of a line, kept as given.
package com.esri.core.symbol;

public class SimpleLineSymbol implements Symbol {

    public enum STYLE {
        SOLID, DASH
    }

    private final int mColor;
    private final float mWidth;
    private final STYLE mStyle;

    public SimpleLineSymbol(int color, float width) {
        this(color, width, STYLE.SOLID);
    }

    public SimpleLineSymbol(int color, float width, STYLE style) {
        mColor = color;
        mWidth = width;
        mStyle = style;
    }
}
