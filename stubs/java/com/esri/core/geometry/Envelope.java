// Stand-in for the ArcGIS Runtime for Android 10.x Envelope (com.esri.core.geometry.Envelope): an
// axis-aligned box (xmin, ymin, xmax, ymax), empty (NaN) when built with no arguments.
package com.esri.core.geometry;

/**
 * Keeps a box whose coordinates are always stored min-first, with NaN in xmin marking an empty
 * box; an empty box reports width and height 0, an empty centre point, and contains nothing.
 */
public class Envelope extends Geometry {
    private static final long serialVersionUID = 1L;

    private double mXMin = Double.NaN;
    private double mYMin = Double.NaN;
    private double mXMax = Double.NaN;
    private double mYMax = Double.NaN;

    public Envelope() {
    }

    public Envelope(double xmin, double ymin, double xmax, double ymax) {
        setCoords(xmin, ymin, xmax, ymax);
    }

    public void setCoords(double xmin, double ymin, double xmax, double ymax) {
        mXMin = Math.min(xmin, xmax);
        mYMin = Math.min(ymin, ymax);
        mXMax = Math.max(xmin, xmax);
        mYMax = Math.max(ymin, ymax);
    }

    public void setEmpty() {
        mXMin = mYMin = mXMax = mYMax = Double.NaN;
    }

    public double getXMin() {
        return mXMin;
    }

    public double getYMin() {
        return mYMin;
    }

    public double getXMax() {
        return mXMax;
    }

    public double getYMax() {
        return mYMax;
    }

    public double getWidth() {
        return isEmpty() ? 0 : mXMax - mXMin;
    }

    public double getHeight() {
        return isEmpty() ? 0 : mYMax - mYMin;
    }

    public Point getCenter() {
        return isEmpty() ? new Point() : new Point((mXMin + mXMax) / 2, (mYMin + mYMax) / 2);
    }

    /**
     * Grows this box to take in the point; an empty box becomes the point itself.
     */
    public void merge(Point p) {
        if (p.isEmpty()) {
            return;
        }
        if (isEmpty()) {
            setCoords(p.getX(), p.getY(), p.getX(), p.getY());
        } else {
            setCoords(Math.min(mXMin, p.getX()), Math.min(mYMin, p.getY()),
                    Math.max(mXMax, p.getX()), Math.max(mYMax, p.getY()));
        }
    }

    /**
     * Borders count as inside.
     */
    public boolean contains(Point p) {
        return !isEmpty() && !p.isEmpty()
                && p.getX() >= mXMin && p.getX() <= mXMax && p.getY() >= mYMin && p.getY() <= mYMax;
    }

    @Override
    public boolean isEmpty() {
        return Double.isNaN(mXMin);
    }

    @Override
    public void queryEnvelope(Envelope env) {
        if (isEmpty()) {
            env.setEmpty();
        } else {
            env.setCoords(mXMin, mYMin, mXMax, mYMax);
        }
    }
}
