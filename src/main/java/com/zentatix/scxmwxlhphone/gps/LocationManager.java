package com.zentatix.scxmwxlhphone.gps;

import com.esri.core.geometry.Point;

/**
 * 定位管理器，提升接口，对外提供业务接口
 */
public interface LocationManager {
    /**
     * 获取当前位置信息定位结果的监听器
     */
    interface NotifyLocationUpdate {
        void updatePosition(Point point);
    }

    void initLocationOption();

    void addLocationListener(NotifyLocationUpdate notifyLocationUpdate);

    void removeLocationListener(NotifyLocationUpdate notifyLocationUpdate);

    /**
     * Interval is in seconds; the implementation multiplies it by 1000 before handing it to the
     * location client.
     */
    void updateLocationInterval(int interval);

    int getInterval();


    void startLocation();

    void stopLocation();

}
