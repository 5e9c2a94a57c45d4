// Stand-in for the ArcGIS Runtime for Android 10.x Point (com.esri.core.geometry.Point): an x/y pair,
// empty (NaN) when built with no arguments.
package com.esri.core.geometry;

public class Point extends Geometry {
    private static final long serialVersionUID = 1L;

    private double mX = Double.NaN;
    private double mY = Double.NaN;

    public Point() {
    }

    public Point(double x, double y) {
        mX = x;
        mY = y;
    }

    public double getX() {
        return mX;
    }

    public double getY() {
        return mY;
    }

    public void setXY(double x, double y) {
        mX = x;
        mY = y;
    }

    @Override
    public boolean isEmpty() {
        return Double.isNaN(mX) || Double.isNaN(mY);
    }

    @Override
    public void queryEnvelope(Envelope env) {
        if (isEmpty()) {
            env.setEmpty();
        } else {
            env.setCoords(mX, mY, mX, mY);
        }
    }
}
