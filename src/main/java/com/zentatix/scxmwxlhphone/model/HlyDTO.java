/*
 * Stores one ranger's identity, phone, online state and last position. It is Serializable, and its
 * setters return this for chaining.
 */
package com.zentatix.scxmwxlhphone.model;

import java.io.Serializable;

/**
 * 护林员表实体
 */

public class HlyDTO implements Serializable {
    private String rangerId; // Id
    private String rangerName; // 护林员名称
    private String phoneNumber; // 手机号码
    /**
     * Kept as a String, so any distance math needs parsing first.
     */
    private String distance; // 距离精确度
    private String onlineTime; // 上线时间
    private String onlineState; // 上线状态
    /**
     * Primitive coordinates read 0.0 when unset, not null.
     */
    private double longitude; // 经度
    private double latitude; // 纬度

    public String getRangerId() {
        return rangerId;
    }

    public HlyDTO setRangerId(String rangerId) {
        this.rangerId = rangerId;
        return this;
    }

    public String getRangerName() {
        return rangerName;
    }

    public HlyDTO setRangerName(String rangerName) {
        this.rangerName = rangerName;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public HlyDTO setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Stores the text as given, with no parsing or unit check.
     */
    public HlyDTO setDistance(String distance) {
        this.distance = distance;
        return this;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public HlyDTO setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
        return this;
    }

    public String getOnlineState() {
        return onlineState;
    }

    public HlyDTO setOnlineState(String onlineState) {
        this.onlineState = onlineState;
        return this;
    }


    public double getLongitude() {
        return longitude;
    }

    /**
     * Stores degrees as given, with no range check.
     */
    public HlyDTO setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public HlyDTO setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }
}
