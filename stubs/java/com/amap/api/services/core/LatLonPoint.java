// Stand-in for the AMap search SDK LatLonPoint: a latitude/longitude pair (latitude first).
package com.amap.api.services.core;

public class LatLonPoint {
    private final double mLatitude;
    private final double mLongitude;

    public LatLonPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
