/*
 * Declares the location service the app uses: callers pick how often fixes arrive, start and stop
 * them, and register listeners that receive each position as a map Point.
 */
package com.zentatix.scxmwxlhphone.gps;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.MapHelper;
import com.esri.core.geometry.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位功能的实现，使用单例模式
 */

public class LocationManagerImpl implements LocationManager {
    /**
     * The single shared instance. It is built lazily by getInstance and kept for the life of the
     * process.
     */
    private static LocationManagerImpl mLocationManagerImpl;
    /**
     * 定位信息的监听器
     */
    private List<NotifyLocationUpdate> mLocationUpdateList;

    /**
     * Lock for the second null test in getInstance.
     */
    private static Object object = new Object();
    /**
     * Location interval in seconds. It defaults to 2 until the constructor reads the saved value.
     */
    private int mCurInterval = 2;
    private AMapLocationClientOption mLocationClientOption;
    private AMapLocationClient mLocationClient;
    private GeocodeSearch mGeocodeSearch;

    private final SharedPreferences defaultSP;

    /**
     * Reads the saved interval (2 if none was saved) before any option exists, so
     * initLocationOption builds its options from the persisted value.
     */
    private LocationManagerImpl(Context context) {
        mLocationClient = new AMapLocationClient(context);
        defaultSP = PreferenceManager.getDefaultSharedPreferences(context);
        mCurInterval = defaultSP.getInt(AppConstant.LOC_INTERVAL, 2);
        mGeocodeSearch = new GeocodeSearch(context);
        mLocationUpdateList = new ArrayList<>();
    }

    /**
     * 获取地图上某点的地址信息
     *
     * @param point    地图点坐标
     * @param listener 坐标转成的地址信息
     */
    public void getGeoString(Point point, final getLocationListener listener) {
        // 将从地图上获取的坐标点，转成常规的84坐标，然后再获取地址信息
        Point pt84 = MapHelper.getInstance().Point385724326(point);
        // The search listener is set on the shared GeocodeSearch on each call, before the query is
        // sent.
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // A null listener only drops the result; the search still runs. A failed search
                // (any code but 1000) hands on a null address.
                if (listener != null) {
                    listener.getLocation(rCode == 1000 ? regeocodeResult.getRegeocodeAddress() : null);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            }
        });
        // LatLonPoint takes latitude first, so Y (latitude) goes before X (longitude).
        LatLonPoint latLonPoint = new LatLonPoint(pt84.getY(), pt84.getX());
        // Searches within 200 of the point, and "gps" tells the search the point is a GPS
        // coordinate, not an already shifted one.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200.0F, "gps");
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    public interface getLocationListener {
        void getLocation(RegeocodeAddress address);
    }

    /**
     * Only the first call's context builds the instance; later calls return it and ignore their
     * context. The second null test inside the lock stops a thread that waited on the lock from
     * building a second instance.
     */
    public static LocationManagerImpl getInstance(Context context) {
        if (mLocationManagerImpl == null) {
            synchronized (object) {
                if (mLocationManagerImpl == null) {
                    mLocationManagerImpl = new LocationManagerImpl(context);
                }
            }
        }
        return mLocationManagerImpl;
    }

    @Override
    public void initLocationOption() {
        // Runs only once. Later calls leave the options and the listener unchanged, so it must run
        // before startLocation and updateLocationInterval.
        if (mLocationClientOption == null) {
            mLocationClientOption = new AMapLocationClientOption();
            mLocationClientOption.setKillProcess(false);//设置进程被手机强杀掉后，进程是否存活
            mLocationClientOption.setNeedAddress(true);//设置返回的定位信息是否要包含地址信息
            mLocationClientOption.setInterval(mCurInterval * 1000);// 设置单次或者连续定位的时间间隔
            mLocationClientOption.setLocationCacheEnable(false);// 设置是否开启缓存
            // 设置定位模式---高精度定位模式
            mLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClientOption.setSensorEnable(true);// 是否使用方向传感器
            mLocationClient.setLocationOption(mLocationClientOption);
            mLocationClient.setLocationListener(new MyLocationListener());
        }
    }

    @Override
    public void addLocationListener(NotifyLocationUpdate notifyLocationUpdate) {
        if (mLocationUpdateList != null) {
            // There is no duplicate check. A listener added twice is notified twice per fix, and
            // one remove takes out only one copy.
            mLocationUpdateList.add(notifyLocationUpdate);
        }
    }

    @Override
    public void removeLocationListener(NotifyLocationUpdate notifyLocationUpdate) {
        mLocationUpdateList.remove(notifyLocationUpdate);
    }

    @Override
    public void startLocation() {
        mLocationClient.startLocation();
    }

    @Override
    public void updateLocationInterval(int interval) {
        // Stops updates before changing the options, then restarts them. Location is therefore
        // running after this call even if it was stopped before.
        stopLocation();
        // 存储当前设置的定位间隔
        if (defaultSP != null) {
            // apply writes in the background. The constructor reads this value on the next launch.
            defaultSP.edit().putInt(AppConstant.LOC_INTERVAL, interval).apply();
        }
        // Seconds to milliseconds: an interval of 5 becomes 5000.
        mLocationClientOption.setInterval(interval * 1000);
        mLocationClient.setLocationOption(mLocationClientOption);
        startLocation();
        mCurInterval = interval;
    }

    @Override
    public int getInterval() {
        return mCurInterval;
    }

    @Override
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * 位置更新监听器实现类，通知所有需要定位信息的人，更新定位信息
     */
    class MyLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // 忽略模拟定位，其余结果通知所有需要定位信息的位置
            if (aMapLocation.isMock()) {
                return;
            }
            // An error code of 0 is a good fix. Any other code is dropped without notifying
            // anyone.
            if (aMapLocation.getErrorCode() == 0) {
                Point point;
                // GCJ-02 坐标需要经过投影转换成地图坐标
                if (aMapLocation.getCoordType().equals("GCJ02")) {
                    // projectPoint takes longitude first, then latitude.
                    point = MapHelper.getInstance().projectPoint(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                } else {
                    // Other coordinate types are used as raw degrees, with x as longitude and y as
                    // latitude.
                    point = new Point(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                }
                // Every listener gets the same Point object, in the order they were added.
                if (mLocationUpdateList != null && mLocationUpdateList.size() > 0) {
                    for (NotifyLocationUpdate notifyLocationUpdate1 : mLocationUpdateList) {
                        notifyLocationUpdate1.updatePosition(point);
                    }
                }
            }
        }
    }
}
