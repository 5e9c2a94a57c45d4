/*
 * Stores one prevention request: where, who, what, its district, and the reply and close status.
 * Its setters return this so calls can be chained. It is Serializable, so the whole object can be
 * written with Java serialization.
 */
package com.zentatix.scxmwxlhphone.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 请求防控实体
 */

public class ApplyWarnEntity implements Serializable {
    /**
     * Identifier of the request. It stays null until set.
     */
    private String id;
    private String address; // 详细地址
    /**
     * Longitude and latitude are primitives, so an unset position reads as 0.0, not null.
     */
    private double longitude; // 经度
    private double latitude; // 纬度
    private String phoneNumber; // 申请人电话号码
    private String name; // 申请人
    private String reportTime; // 举报时间
    private String describe; //  防控内容
    private String districtCode; // 行政区域编码
    private String districtName; // 行政区域名称
    private String replyContent; // 批复内容
    /**
     * BigDecimal.equals also compares scale, so 1 and 1.0 differ. Test these flags with compareTo.
     */
    private BigDecimal isConfirm; // 是否确认批复 1 确认 0 不确认
    private BigDecimal isClose; // 是否关闭状态  - 1 提前关闭  0 未关闭  1 已关闭  3 用户主动关闭

    public String getId() {
        return id;
    }

    public ApplyWarnEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public ApplyWarnEntity setAddress(String address) {
        this.address = address;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Stores the value as given, with no range check on degrees.
     */
    public ApplyWarnEntity setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public ApplyWarnEntity setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public ApplyWarnEntity setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getName() {
        return name;
    }

    public ApplyWarnEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getReportTime() {
        return reportTime;
    }

    public ApplyWarnEntity setReportTime(String reportTime) {
        this.reportTime = reportTime;
        return this;
    }

    public String getDescribe() {
        return describe;
    }

    public ApplyWarnEntity setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public BigDecimal getIsConfirm() {
        return isConfirm;
    }

    /**
     * Stores the BigDecimal reference as given. A null means the flag was never set.
     */
    public ApplyWarnEntity setIsConfirm(BigDecimal isConfirm) {
        this.isConfirm = isConfirm;
        return this;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public ApplyWarnEntity setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public String getDistrictName() {
        return districtName;
    }

    public ApplyWarnEntity setDistrictName(String districtName) {
        this.districtName = districtName;
        return this;
    }

    public BigDecimal getIsClose() {
        return isClose;
    }

    /**
     * Stores whatever value is given; nothing limits it to the listed codes.
     */
    public ApplyWarnEntity setIsClose(BigDecimal isClose) {
        this.isClose = isClose;
        return this;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public ApplyWarnEntity setReplyContent(String replyContent) {
        this.replyContent = replyContent;
        return this;
    }
}
