// Stand-in for the AMap location SDK AMapLocationClient: positions come from Android's LocationManager
// GPS_PROVIDER (the last known fix at start, then updates at the option's interval), each handed
// to the listener on the main thread as an AMapLocation. These are the device's own WGS84
// coordinates (coordType "WGS84"), not AMap's GCJ-02. Without location permission nothing is
// delivered.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;

    private final LocationListener mGpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, mOption.getInterval(), 0,
                    mGpsListener, Looper.getMainLooper());
            final Location last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                mMainHandler.post(() -> deliver(last));
            }
        } catch (SecurityException e) {
            // No location permission: no fixes.
        }
    }

    public void stopLocation() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        lm.removeUpdates(mGpsListener);
    }

    private void deliver(Location location) {
        if (mListener != null) {
            mListener.onLocationChanged(new AMapLocation(location));
        }
    }
}
