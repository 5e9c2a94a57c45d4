// Stand-in for the AMap location SDK AMapLocationClientOption: chained settings; only the interval is
// used by this stand-in's AMapLocationClient.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private long mInterval = 2000;
    /**
     * Apart from the interval, these settings are stored but never read here, whereas the AMap SDK
     * acts on them.
     */
    private boolean mKillProcess;
    private boolean mNeedAddress = true;
    private boolean mLocationCacheEnable = true;
    private boolean mSensorEnable;
    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }

    public AMapLocationClientOption setKillProcess(boolean killProcess) {
        mKillProcess = killProcess;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        mLocationCacheEnable = enable;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean enable) {
        mSensorEnable = enable;
        return this;
    }
}
