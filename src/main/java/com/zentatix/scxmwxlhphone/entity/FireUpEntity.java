/*
 * Holds one fire report as flat fields. Burned areas and coordinates are doubles, and type codes,
 * district, address, publish time, report text, loss info, device and source are strings. Nothing
 * is validated or derived; each field is set and read only through its own accessor. Only
 * setFeedbackUserDevice and setSourceName return the instance for chaining, and every other setter
 * returns void.
 */
package com.zentatix.scxmwxlhphone.entity;

import java.io.Serializable;

/**
 * Serializable with only primitive and String fields, so standard Java serialization covers it. No
 * serialVersionUID is declared, so the runtime computes one from the class shape, and changing the
 * fields can make earlier serialized copies unreadable.
 */
public class FireUpEntity implements Serializable{
    /**
     * burnedArea"灾害面积" type = Number
     * burnedWoodlandArea"林地面积" type = Number
     * burnedForestArea"森林面积" type = Number
     * feedbackTypeCode"反馈类型" type = String
     * districtName"辖区名称" type = String
     * districtCode"辖区编码" type = String
     * fullAddress"详细地址" type = String
     * publishTime"发布时间" type = String
     * fireReport"详情" type = String
     * fireReasonCode"灾害原因" type = String
     */

    private double burnedArea;
    /**
     * burnedArea, burnedWoodlandArea and burnedForestArea are independent doubles. This class does
     * not check that the woodland or forest figure stays within burnedArea, and each defaults to
     * 0.0 when unset.
     */
    private double burnedWoodlandArea;
    private double burnedForestArea;
    private String feedbackTypeCode;
    private String districtName;
    private String districtCode;
    private String fullAddress;
    private String publishTime;
    private String fireReport;
    private String fireReasonCode;
    private String otherLostInfo;
    private String feedbackUserDevice;//反馈用户和设备
    private String monitoringType;//监测类型
    /**
     * Coordinates default to 0.0, which is a valid point on the globe, so the values alone cannot
     * show that a position was never set.
     */
    private double longitude;
    private double latitude;
    private String sourceName;

    public String getMonitoringType() {
        return monitoringType;
    }

    public void setMonitoringType(String monitoringType) {
        this.monitoringType = monitoringType;
    }
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
    public double getBurnedArea() {
        return burnedArea;
    }

    public void setBurnedArea(double burnedArea) {
        this.burnedArea = burnedArea;
    }

    public double getBurnedWoodlandArea() {
        return burnedWoodlandArea;
    }

    public void setBurnedWoodlandArea(double burnedWoodlandArea) {
        this.burnedWoodlandArea = burnedWoodlandArea;
    }

    public double getBurnedForestArea() {
        return burnedForestArea;
    }

    public void setBurnedForestArea(double burnedForestArea) {
        this.burnedForestArea = burnedForestArea;
    }

    public String getFeedbackTypeCode() {
        return feedbackTypeCode;
    }

    public void setFeedbackTypeCode(String feedbackTypeCode) {
        this.feedbackTypeCode = feedbackTypeCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getFireReport() {
        return fireReport;
    }

    public void setFireReport(String fireReport) {
        this.fireReport = fireReport;
    }

    public String getFireReasonCode() {
        return fireReasonCode;
    }

    public void setFireReasonCode(String fireReasonCode) {
        this.fireReasonCode = fireReasonCode;
    }

    public String getOtherLostInfo() {
        return otherLostInfo;
    }

    public void setOtherLostInfo(String otherLostInfo) {
        this.otherLostInfo = otherLostInfo;
    }

    public String getFeedbackUserDevice() {
        return feedbackUserDevice;
    }

    /**
     * One of only two setters that return this, so a chain of calls must end with it or with
     * setSourceName, because the void setters leave nothing to chain on.
     */
    public FireUpEntity setFeedbackUserDevice(String feedbackUserDevice) {
        this.feedbackUserDevice = feedbackUserDevice;
        return this;
    }

    public String getSourceName() {
        return sourceName;
    }

    public FireUpEntity setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }
}
