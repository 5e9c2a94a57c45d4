/*
 * Holds one feedback report about a detected hotspot as plain fields. Areas are doubles, and
 * identifiers, review results, times, report text and administrative names are strings, none of
 * them parsed or checked here. Most setters return the same instance so calls can be chained, but
 * the setters for monitoringType, auditState, feedBackExplain, fireReasonExplain, address,
 * provinceName, cityName and countyName return void and end a chain. An object is filled either
 * through setters after the no-argument constructor or from an Android Parcel by the protected
 * constructor, which reads values in one fixed order. HotInfoEntity keeps an instance of this
 * class as its current feedback, and both classes carry a hotspotId.
 */
package com.zentatix.scxmwxlhphone.entity;

import android.os.Parcel;

import java.io.Serializable;

/**
 * Implements Serializable so it can be serialized as part of a HotInfoEntity; every field is a
 * primitive or a String, so the object needs no further serializable types.
 */
public class FeedbackEntity implements Serializable{

    /**
     * affectedForestArea"火灾区内林地面积" type = Number
     * areaSize"面积数值" type = Number
     * areaUnit"面积单位" type = String
     * cityReviewResult"市州复核结果" type = String
     * cityReviewTime"市州复核时间" type = String
     * districtCode"辖区编码" type = String
     * feedbackDeviceId"无人机标识" type = String
     * feedbackId"受害报告ID" type = String
     * feedbackOrganId"受害地所在辖区代码" type = String
     * feedbackOrganLevel"单位级别" type = String
     * feedbackOrganName"上报地点" type = String
     * feedbackTime"上报时间" type = String
     * feedbackType"受害报告分类" type = String
     * fireEndTime"灾害结束时间" type = String
     * fireForestArea"火灾区内森林面积" type = Number
     * fireReason"火灾原因" type = String
     * fireReport"灾害上报原文" type = String
     * fireStartTime"灾害发生时间" type = String
     * fireState"火场状态" type = String
     * hotspotId"热点反馈的ID" type = String
     * landKind"地类" type = String
     * lossReport"损失上报原文" type = String
     * provinceReviewResult"省复核结果 " type = String
     * provinceReviewTime"省复核时间" type = String
     */


    private double affectedForestArea;
    /**
     * Double fields default to 0.0, so an area that was never set looks the same as a reported
     * area of zero. areaSize holds only the number; its unit is kept separately in areaUnit.
     */
    private double areaSize;
    private String areaUnit;
    private String cityReviewResult;
    /**
     * Times such as cityReviewTime, feedbackTime, fireStartTime, fireEndTime and
     * provinceReviewTime are kept as raw strings; any formatting or parsing happens in the code
     * that reads them.
     */
    private String cityReviewTime;
    private String districtCode;
    private String feedbackDeviceId;
    private String feedbackId;
    private String feedbackOrganId;
    private String feedbackOrganLevel;
    private String feedbackOrganName;
    private String feedbackTime;
    private String feedbackType;
    private String fireEndTime;
    /**
     * fireForestArea is kept apart from affectedForestArea; neither is derived from the other or
     * from areaSize anywhere in this class.
     */
    private double fireForestArea;
    private String fireReason;
    private String fireReport;
    private String fireStartTime;
    private String fireState;
    private String hotspotId;
    private String landKind;
    private String lossReport;
    private String provinceReviewResult;
    private String provinceReviewTime;
    private String address;
    private String feedBackExplain;  //上报解释
    private String fireReasonExplain;  //火灾原因解释
    private String provinceName;  //省级
    private String cityName;  //市级
    private String countyName;  //县级
    /**
     * feedbackUserDevice and monitoringType are the only fields the Parcel constructor does not
     * read, so they stay null on an object built from a Parcel.
     */
    private String feedbackUserDevice;//反馈用户和设备
    private String monitoringType;//监测类型
    private String auditState;//状态
    /**
     * The monitoringType and auditState accessors come first but belong to fields declared last;
     * of the two, only auditState is restored from a Parcel.
     */
    public String getMonitoringType() {
        return monitoringType;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit inside a chain of builder-style
     * calls.
     */
    public void setMonitoringType(String monitoringType) {
        this.monitoringType = monitoringType;
    }
    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public double getAffectedForestArea() {
        return affectedForestArea;
    }

    /**
     * Returns this so several fields can be set in one chained expression, e.g. new
     * FeedbackEntity().setFeedbackId(id).setAreaSize(1.5).setAreaUnit(unit).
     */
    public FeedbackEntity setAffectedForestArea(double affectedForestArea) {
        this.affectedForestArea = affectedForestArea;
        return this;
    }

    public double getAreaSize() {
        return areaSize;
    }

    public FeedbackEntity setAreaSize(double areaSize) {
        this.areaSize = areaSize;
        return this;
    }

    public String getAreaUnit() {
        return areaUnit;
    }

    public FeedbackEntity setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
        return this;
    }

    public String getCityReviewResult() {
        return cityReviewResult;
    }

    public FeedbackEntity setCityReviewResult(String cityReviewResult) {
        this.cityReviewResult = cityReviewResult;
        return this;
    }

    public String getCityReviewTime() {
        return cityReviewTime;
    }

    public FeedbackEntity setCityReviewTime(String cityReviewTime) {
        this.cityReviewTime = cityReviewTime;
        return this;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public FeedbackEntity setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public String getFeedbackDeviceId() {
        return feedbackDeviceId;
    }

    public FeedbackEntity setFeedbackDeviceId(String feedbackDeviceId) {
        this.feedbackDeviceId = feedbackDeviceId;
        return this;
    }

    /**
     * feedbackId and hotspotId are separate strings that this class does not link, so the caller
     * must set both.
     */
    public String getFeedbackId() {
        return feedbackId;
    }

    public FeedbackEntity setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
        return this;
    }

    public String getFeedbackOrganId() {
        return feedbackOrganId;
    }

    public FeedbackEntity setFeedbackOrganId(String feedbackOrganId) {
        this.feedbackOrganId = feedbackOrganId;
        return this;
    }

    public String getFeedbackOrganLevel() {
        return feedbackOrganLevel;
    }

    public FeedbackEntity setFeedbackOrganLevel(String feedbackOrganLevel) {
        this.feedbackOrganLevel = feedbackOrganLevel;
        return this;
    }

    public String getFeedbackOrganName() {
        return feedbackOrganName;
    }

    public FeedbackEntity setFeedbackOrganName(String feedbackOrganName) {
        this.feedbackOrganName = feedbackOrganName;
        return this;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public FeedbackEntity setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
        return this;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public FeedbackEntity setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
        return this;
    }

    public String getFireEndTime() {
        return fireEndTime;
    }

    public FeedbackEntity setFireEndTime(String fireEndTime) {
        this.fireEndTime = fireEndTime;
        return this;
    }

    public double getFireForestArea() {
        return fireForestArea;
    }

    public FeedbackEntity setFireForestArea(double fireForestArea) {
        this.fireForestArea = fireForestArea;
        return this;
    }

    public String getFireReason() {
        return fireReason;
    }

    public FeedbackEntity setFireReason(String fireReason) {
        this.fireReason = fireReason;
        return this;
    }

    public String getFireReport() {
        return fireReport;
    }

    public FeedbackEntity setFireReport(String fireReport) {
        this.fireReport = fireReport;
        return this;
    }

    public String getFireStartTime() {
        return fireStartTime;
    }

    public FeedbackEntity setFireStartTime(String fireStartTime) {
        this.fireStartTime = fireStartTime;
        return this;
    }

    public String getFireState() {
        return fireState;
    }

    public FeedbackEntity setFireState(String fireState) {
        this.fireState = fireState;
        return this;
    }

    public String getHotspotId() {
        return hotspotId;
    }

    public FeedbackEntity setHotspotId(String hotspotId) {
        this.hotspotId = hotspotId;
        return this;
    }

    public String getLandKind() {
        return landKind;
    }

    public FeedbackEntity setLandKind(String landKind) {
        this.landKind = landKind;
        return this;
    }

    public String getFeedBackExplain() {
        return feedBackExplain;
    }

    /**
     * Returns void, as do the address and administrative-name setters below it, so these fields
     * must be set in separate statements after any chain.
     */
    public void setFeedBackExplain(String feedBackExplain) {
        this.feedBackExplain = feedBackExplain;
    }

    public String getFireReasonExplain() {
        return fireReasonExplain;
    }

    public void setFireReasonExplain(String fireReasonExplain) {
        this.fireReasonExplain = fireReasonExplain;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getLossReport() {
        return lossReport;
    }

    public FeedbackEntity setLossReport(String lossReport) {
        this.lossReport = lossReport;
        return this;
    }

    public String getProvinceReviewResult() {
        return provinceReviewResult;
    }

    public FeedbackEntity setProvinceReviewResult(String provinceReviewResult) {
        this.provinceReviewResult = provinceReviewResult;
        return this;
    }

    public String getProvinceReviewTime() {
        return provinceReviewTime;
    }

    public FeedbackEntity setProvinceReviewTime(String provinceReviewTime) {
        this.provinceReviewTime = provinceReviewTime;
        return this;
    }

    /**
     * Leaves every String null and every double at 0.0 until setters are called.
     */
    public FeedbackEntity() {
    }



    /**
     * Reads two doubles, then twelve strings, then one double, then sixteen strings. Parcel reads
     * are positional, so the Parcel must have been written with the same types in the same order;
     * a single mismatch shifts every later field. Being protected, this constructor can be called
     * only from this package or from a subclass.
     */
    protected FeedbackEntity(Parcel in) {
        affectedForestArea = in.readDouble();
        areaSize = in.readDouble();
        areaUnit = in.readString();
        cityReviewResult = in.readString();
        cityReviewTime = in.readString();
        districtCode = in.readString();
        feedbackDeviceId = in.readString();
        feedbackId = in.readString();
        feedbackOrganId = in.readString();
        feedbackOrganLevel = in.readString();
        feedbackOrganName = in.readString();
        feedbackTime = in.readString();
        feedbackType = in.readString();
        fireEndTime = in.readString();
        // This third double sits between fireEndTime and fireReason, so inserting or reordering a
        // read here needs the same change wherever the Parcel is written.
        fireForestArea = in.readDouble();
        fireReason = in.readString();
        fireReport = in.readString();
        fireStartTime = in.readString();
        fireState = in.readString();
        hotspotId = in.readString();
        landKind = in.readString();
        lossReport = in.readString();
        provinceReviewResult = in.readString();
        provinceReviewTime = in.readString();
        address = in.readString();
        feedBackExplain = in.readString();
        fireReasonExplain = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        countyName = in.readString();
        // auditState is the last value read; anything written after it in the Parcel is left
        // unread.
        auditState = in.readString();
    }

    public String getFeedbackUserDevice() {
        return feedbackUserDevice;
    }

    public FeedbackEntity setFeedbackUserDevice(String feedbackUserDevice) {
        this.feedbackUserDevice = feedbackUserDevice;
        return this;
    }
}
