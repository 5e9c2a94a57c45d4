// Stand-in for the ArcGIS Runtime for Android 10.x PictureMarkerSymbol (com.esri.core.symbol.PictureMarkerSymbol):
// a drawable with size, angle and offsets, kept as given.
package com.esri.core.symbol;

import android.graphics.drawable.Drawable;

public class PictureMarkerSymbol implements Symbol {
    private final Drawable mDrawable;
    private float mWidth;
    private float mHeight;
    private float mAngle;
    private float mOffsetX;
    private float mOffsetY;

    public PictureMarkerSymbol(Drawable drawable) {
        mDrawable = drawable;
        mWidth = drawable.getIntrinsicWidth();
        mHeight = drawable.getIntrinsicHeight();
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setWidth(float width) {
        mWidth = width;
    }

    public void setHeight(float height) {
        mHeight = height;
    }

    public void setAngle(float angle) {
        mAngle = angle;
    }

    public void setOffsetX(float offsetX) {
        mOffsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        mOffsetY = offsetY;
    }
}
