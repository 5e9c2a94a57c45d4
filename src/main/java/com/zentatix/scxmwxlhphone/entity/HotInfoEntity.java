/*
 * Models one detected hotspot: its location, area, land type, report times, status strings, image
 * links and the feedback currently attached to it. isHadFeedback decides from feedbackType alone
 * whether feedback exists. The getChange…Time methods return reformatted copies of the stored time
 * strings through DateUtils without changing the fields. copyValue overwrites this object's
 * descriptive fields from another instance while keeping its own identity and position fields. The
 * entity serializes together with its FeedbackEntity and its ImageUrl list, since both of those
 * classes implement Serializable.
 */
package com.zentatix.scxmwxlhphone.entity;

import android.text.TextUtils;

import com.zentatix.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 热点信息
 *
 */
public class HotInfoEntity implements Serializable{
    /**
     * Fixed so Java serialization does not derive an ID from the class layout. Compatible changes
     * such as adding a field still let earlier serialized copies load, while removing or retyping
     * fields can still fail.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The setter stores the reference it is given, so later changes to that FeedbackEntity object
     * show through here.
     */
    private FeedbackEntity currentFeedback;
    private String title;
    private String fireState;
    private String feedbackType;
    private String fullAddress;
    private int tag5;
    private String provinceName;
    private String cityName;
    private String continueFlag;
    private String continueId;
    private String smokeFlag;

    /**
     * True only when feedbackType is non-empty and not the string "0": null, "" and "0" give
     * false, while "1" or "2" give true. isEmpty is checked first, so equals is never called on
     * null.
     */
    public boolean isHadFeedback(){
        return !TextUtils.isEmpty(getFeedbackType())&& !getFeedbackType().equals("0");
    }

    /**
     * Works on the stored maxReportTime, which getMaxReportTime returns unformatted.
     */
    public String getChangeMaxReportTime(){
        return changeTime(maxReportTime);
    }
    public String getChangePublishTime(){
        return changeTime(publishTime);
    }
    public String getChangeMinReportTime(){
        return changeTime(minReportTime);
    }
    /**
     * Reformats from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd HH:mm, dropping the seconds. A null time
     * returns "" without calling DateUtils, while an empty or malformed string is passed on for
     * DateUtils.fmtDate to handle.
     */
    private String changeTime(String time){
        if (time!=null) {
            return DateUtils.fmtDate(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        }
        return "";
    }

    public FeedbackEntity getCurrentFeedback() {
        return currentFeedback;
    }

    public void setCurrentFeedback(FeedbackEntity currentFeedback) {
        this.currentFeedback = currentFeedback;
    }

    private String monitoringTypeName;//监测类型

    public String getMonitoringTypeName() {
        return monitoringTypeName;
    }

    public void setMonitoringTypeName(String monitoringTypeName) {
        this.monitoringTypeName = monitoringTypeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getFireState() {
        return fireState;
    }

    public void setFireState(String fireState) {
        this.fireState = fireState;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public int getTag5() {
        return tag5;
    }

    public void setTag5(int tag5) {
        this.tag5 = tag5;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {

    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {

    }

    public String getContinueFlag() {
        return continueFlag;
    }

    public void setContinueFlag(String continueFlag) {
        this.continueFlag = continueFlag;
    }

    public String getContinueId() {
        return continueId;
    }

    public void setContinueId(String continueId) {
        this.continueId = continueId;
    }

    /**
     * fireArea is an int, unlike the double area fields of FeedbackEntity, so it cannot hold
     * fractional values.
     */
    private int fireArea;
    private String hotspotId;
    private String hotspotNo;
    private String imageId;
    private String landType;
    /**
     * Latitude and longitude default to 0.0 when unset.
     */
    private double latitude;
    private double longitude;
    private String maxReportTime;
    private String minReportTime;
    private String polygonGeometry;
    private String siteCounty;
    private String siteCountyCode;
    private String siteDetail;
    /**
     * The setter stores the list reference itself, so after copyValue two entities share one
     * ArrayList, and an image added through one shows up in the other.
     */
    private ArrayList<ImageUrl> imgUrls;
    private String publishTime;

    public int getFireArea() {
        return fireArea;
    }

    public HotInfoEntity setFireArea(int fireArea) {
        this.fireArea = fireArea;
        return this;
    }

    public String getHotspotId() {
        return hotspotId;
    }

    public HotInfoEntity setHotspotId(String hotspotId) {
        this.hotspotId = hotspotId;
        return this;
    }

    public String getHotspotNo() {
        return hotspotNo;
    }

    public HotInfoEntity setHotspotNo(String hotspotNo) {
        this.hotspotNo = hotspotNo;
        return this;
    }

    public String getImageId() {
        return imageId;
    }

    public HotInfoEntity setImageId(String imageId) {
        this.imageId = imageId;
        return this;
    }

    public String getLandType() {
        return landType;
    }

    public HotInfoEntity setLandType(String landType) {
        this.landType = landType;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public HotInfoEntity setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public HotInfoEntity setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public HotInfoEntity setMaxReportTime(String maxReportTime) {
        this.maxReportTime = maxReportTime;
        return this;
    }

    public HotInfoEntity setMinReportTime(String minReportTime) {
        this.minReportTime = minReportTime;
        return this;
    }

    public String getPolygonGeometry() {
        return polygonGeometry;
    }

    public HotInfoEntity setPolygonGeometry(String polygonGeometry) {
        this.polygonGeometry = polygonGeometry;
        return this;
    }

    public String getSiteCounty() {
        return siteCounty;
    }

    public HotInfoEntity setSiteCounty(String siteCounty) {
        this.siteCounty = siteCounty;
        return this;
    }

    public String getSiteCountyCode() {
        return siteCountyCode;
    }

    public HotInfoEntity setSiteCountyCode(String siteCountyCode) {
        this.siteCountyCode = siteCountyCode;
        return this;
    }

    public String getSiteDetail() {
        return siteDetail;
    }

    public HotInfoEntity setSiteDetail(String siteDetail) {
        this.siteDetail = siteDetail;
        return this;
    }

    public String getSmokeFlag() {
        return smokeFlag;
    }

    public HotInfoEntity setSmokeFlag(String smokeFlag) {
        this.smokeFlag = smokeFlag;
        return this;
    }
    public ArrayList<ImageUrl> getImgUrls() {
        return imgUrls;
    }

    public HotInfoEntity setImgUrls(ArrayList<ImageUrl> imgUrls) {
        this.imgUrls = imgUrls;
        return this;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
    /**
     * Copies title, status, address, site, geometry, time, monitoring type, land type, image,
     * continuation and area fields from the argument by calling this object's setters. hotspotId,
     * hotspotNo, latitude, longitude, tag5 and currentFeedback are not copied and keep this
     * object's values, so the receiver keeps its identity and position. A null argument throws
     * NullPointerException on the first getter.
     */
    public void copyValue(HotInfoEntity hotInfoEntity){
        setTitle(hotInfoEntity.getTitle());
        setFireState(hotInfoEntity.getFireState());
        setFeedbackType(hotInfoEntity.getFeedbackType());
        setFullAddress(hotInfoEntity.getFullAddress());
        setSmokeFlag(hotInfoEntity.getSmokeFlag());
        setSiteDetail(hotInfoEntity.getSiteDetail());
        setSiteCountyCode(hotInfoEntity.getSiteCountyCode());
        setSiteCounty(hotInfoEntity.getSiteCounty());
        setPolygonGeometry(hotInfoEntity.getPolygonGeometry());
        // minReportTime, publishTime and maxReportTime are copied as raw strings, so the copy's
        // getChange…Time results match those of the source.
        setMinReportTime(hotInfoEntity.getMinReportTime());
        setPublishTime(hotInfoEntity.getPublishTime());
        setMonitoringTypeName(hotInfoEntity.getMonitoringTypeName());
        setMaxReportTime(hotInfoEntity.getMaxReportTime());
        setLandType(hotInfoEntity.getLandType());
        setImageId(hotInfoEntity.getImageId());
        // Copies the list reference, not its elements.
        setImgUrls(hotInfoEntity.getImgUrls());
        setContinueFlag(hotInfoEntity.getContinueFlag());
        setContinueId(hotInfoEntity.getContinueId());
        setFireArea(hotInfoEntity.getFireArea());
        setProvinceName(hotInfoEntity.getProvinceName());
        setCityName(hotInfoEntity.getCityName());
    }

    public String getMaxReportTime() {
        return maxReportTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getMinReportTime() {
        return minReportTime;
    }
}
