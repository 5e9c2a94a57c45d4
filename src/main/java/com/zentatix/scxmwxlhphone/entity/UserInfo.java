/*
 * Holds a user's account, device, token, session, organisation and district values, plus a
 * NetBase.user whose permission list answers role checks. isDutyUser accepts any permission name
 * that contains its literal, while canSBLD and canXSZBHLY require an exact name match. All three
 * return false when the user or its permission list is null, and all three skip permissions with
 * empty names. Unlike the other entity classes, this class does not implement Serializable.
 */
package com.zentatix.scxmwxlhphone.entity;

import android.text.TextUtils;

import com.zentatix.scxmwxlhphone.common.newCache.NetBase;

public class UserInfo {
    private String account;//账户
    private String deviceId;//用户设备id
    private String token;//用户标识token
    private String sid;//sessionId
    private String organId; //用户身份id
    /**
     * Fields named getOrganName, getOrganLevel and getDistrictName are plain strings, returned by
     * the methods getOrganName(), getOrganLevel() and getDistrictName().
     */
    private String getOrganName;//单位名称
    private String getOrganLevel;//单位级别
    /**
     * MapRange starts with a capital letter, so setMapRange can assign it without this.
     */
    private String MapRange;//地图初始视角范围
    private String clipriKey;//数据加密私钥
    private String serPubKey;//数据解密密钥
    private String needReview;//是否需要复核
    private String districtCode;//辖区编码
    private String getDistrictName;//辖区名称
    private NetBase.user user;

    /**
     * Substring match, so a permission name that includes the literal anywhere also counts.
     * Returns at the first match, so duplicate permissions make no difference.
     */
    public boolean isDutyUser() {
        if (user == null || user.getPermissions() == null) return false;
        for (NetBase.permission p : user.getPermissions()) {
            if (!TextUtils.isEmpty(p.getName()) && p.getName().contains("值班人员")) {
                return true;
            }
        }
        return false;
    }

    public NetBase.user getUser() {
        return user;
    }

    /**
     * Uses an exact equals comparison, so a longer name containing the literal, or one with extra
     * spaces, does not match, unlike in isDutyUser.
     */
    public boolean canSBLD(){
        if (user==null||user.getPermissions()==null) return false;
        for (NetBase.permission p:user.getPermissions()
             ) {
            if(!TextUtils.isEmpty(p.getName())&&p.getName().equals("上报领导")){
                return true;
            }
        }
        return false;
    }
    /**
     * Same exact-match rule as canSBLD, with its own literal.
     */
    public boolean canXSZBHLY(){
        if (user==null||user.getPermissions()==null) return false;
        for (NetBase.permission p:user.getPermissions()
             ) {
            if(!TextUtils.isEmpty(p.getName())&&p.getName().equals("周边护林员")){
                return true;
            }
        }
        return false;
    }

    public void setUser(NetBase.user user) {
        this.user = user;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return getOrganName;
    }

    public void setOrganName(String getOrganName) {
        this.getOrganName = getOrganName;
    }

    public String getOrganLevel() {
        return getOrganLevel;
    }

    public void setOrganLevel(String getOrganLevel) {
        this.getOrganLevel = getOrganLevel;
    }

    public String getMapRange() {
        return MapRange;
    }

    public void setMapRange(String mapRange) {
        MapRange = mapRange;
    }

    public String getClipriKey() {
        return clipriKey;
    }

    public void setClipriKey(String clipriKey) {
        this.clipriKey = clipriKey;
    }

    public String getSerPubKey() {
        return serPubKey;
    }

    public void setSerPubKey(String serPubKey) {
        this.serPubKey = serPubKey;
    }

    public String getNeedReview() {
        return needReview;
    }

    public void setNeedReview(String needReview) {
        this.needReview = needReview;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return getDistrictName;
    }

    public void setDistrictName(String getDistrictName) {
        this.getDistrictName = getDistrictName;
    }

    public String getSid() {
        return sid;
    }

    /**
     * The only setter here that returns this, so a chain of calls can start with setSid.
     */
    public UserInfo setSid(String sid) {
        this.sid = sid;
        return this;
    }
}
