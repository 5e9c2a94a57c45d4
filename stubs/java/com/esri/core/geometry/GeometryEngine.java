// Stand-in for the ArcGIS Runtime for Android 10.x GeometryEngine (com.esri.core.geometry.GeometryEngine):
// project points between WGS84 degrees (4326, and 4490 treated alike) and spherical Web Mercator
// (3857/102100/102113/900913), point-in-polygon containment (even-odd ray casting over all rings)
// and geodesic point distance (great circle on the projection's sphere).
package com.esri.core.geometry;

public class GeometryEngine {
    private static final double R = 6378137.0;
    private static final double MAX_LAT = 85.0511287798;

    private static final int GEOGRAPHIC = 1;
    private static final int MERCATOR = 2;
    private static final int OTHER = 0;

    private GeometryEngine() {
    }

    private static int kind(SpatialReference sr) {
        if (sr == null) {
            return OTHER;
        }
        switch (sr.getID()) {
            case 4326:
            case 4490:
                return GEOGRAPHIC;
            case 3857:
            case 102100:
            case 102113:
            case 900913:
                return MERCATOR;
            default:
                return OTHER;
        }
    }

    /**
     * Returns a new point in outputSR. Between two references of the same kind, or when either is
     * neither geographic nor Web Mercator, the coordinates are copied unchanged.
     */
    public static Geometry project(Geometry geometry, SpatialReference inputSR, SpatialReference outputSR) {
        return projectPoint((Point) geometry, kind(inputSR), kind(outputSR));
    }

    private static Point projectPoint(Point p, int from, int to) {
        if (p.isEmpty()) {
            return new Point();
        }
        double x = p.getX();
        double y = p.getY();
        if (from == GEOGRAPHIC && to == MERCATOR) {
            double lat = Math.max(-MAX_LAT, Math.min(MAX_LAT, y));
            return new Point(Math.toRadians(x) * R,
                    R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)));
        }
        if (from == MERCATOR && to == GEOGRAPHIC) {
            return new Point(Math.toDegrees(x / R),
                    Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2));
        }
        return new Point(x, y);
    }

    /**
     * True when the point lies within the polygon, by ray casting (a point inside an odd number of
     * rings is inside). A null geometry contains nothing.
     */
    public static boolean contains(Geometry container, Geometry inside, SpatialReference sr) {
        return container != null && inside != null && pointInPolygon((Polygon) container, (Point) inside);
    }

    private static boolean pointInPolygon(Polygon polygon, Point p) {
        double px = p.getX();
        double py = p.getY();
        boolean inside = false;
        for (int i = 0; i < polygon.getPathCount(); i++) {
            int start = polygon.getPathStart(i);
            int end = polygon.getPathEnd(i);
            for (int j = start, k = end - 1; j < end; k = j++) {
                Point a = polygon.getPoint(j);
                Point b = polygon.getPoint(k);
                if ((a.getY() > py) != (b.getY() > py)
                        && px < (b.getX() - a.getX()) * (py - a.getY()) / (b.getY() - a.getY()) + a.getX()) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    /**
     * Geodesic distance between two points of the spatial reference, in metres (the only unit
     * taken), along the great circle of the sphere of radius R that the projection uses.
     */
    public static double geodesicDistance(Point point1, Point point2, SpatialReference sr, LinearUnit unit) {
        if (unit.mWkid != LinearUnit.Code.METER) {
            throw new UnsupportedOperationException("metres only");
        }
        Point a = projectPoint(point1, kind(sr), GEOGRAPHIC);
        Point b = projectPoint(point2, kind(sr), GEOGRAPHIC);
        double lat1 = Math.toRadians(a.getY());
        double lat2 = Math.toRadians(b.getY());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b.getX() - a.getX()) / 2), 2);
        return 2 * R * Math.asin(Math.sqrt(h));
    }
}
