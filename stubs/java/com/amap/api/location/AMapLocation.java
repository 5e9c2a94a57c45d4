// Stand-in for the AMap location SDK AMapLocation: an android.location.Location with AMap's error code
// and coordinate type. Positions from AMapLocationClient here are the device's own WGS84 fixes
// (coordType "WGS84", error code 0, never mock), where AMap itself would give GCJ-02.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int mErrorCode;
    private String mCoordType = "WGS84";

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getCoordType() {
        return mCoordType;
    }

    @Override
    public boolean isMock() {
        return false;
    }
}
