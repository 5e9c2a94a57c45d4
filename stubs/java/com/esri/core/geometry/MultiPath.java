// Stand-in for the ArcGIS Runtime for Android 10.x MultiPath (com.esri.core.geometry.MultiPath): the
// paths of a Polyline or the rings of a Polygon, built with startPath/lineTo.
package com.esri.core.geometry;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiPath extends Geometry {
    private static final long serialVersionUID = 1L;

    private final List<Point> mPoints = new ArrayList<>();
    private final List<Integer> mPathStarts = new ArrayList<>();

    /**
     * Begins a new path (a new ring for a Polygon) at a copy of the point.
     */
    public void startPath(Point p) {
        mPathStarts.add(mPoints.size());
        mPoints.add(new Point(p.getX(), p.getY()));
    }

    /**
     * Adds a copy of the point to the current path.
     */
    public void lineTo(Point p) {
        mPoints.add(new Point(p.getX(), p.getY()));
    }

    public Point getPoint(int index) {
        Point p = mPoints.get(index);
        return new Point(p.getX(), p.getY());
    }

    public int getPathCount() {
        return mPathStarts.size();
    }

    public int getPathStart(int pathIndex) {
        return mPathStarts.get(pathIndex);
    }

    /**
     * Index just past the path's last point.
     */
    public int getPathEnd(int pathIndex) {
        return pathIndex + 1 < mPathStarts.size() ? mPathStarts.get(pathIndex + 1) : mPoints.size();
    }

    @Override
    public boolean isEmpty() {
        return mPoints.isEmpty();
    }

    @Override
    public void queryEnvelope(Envelope env) {
        env.setEmpty();
        for (Point p : mPoints) {
            env.merge(p);
        }
    }
}
