/*
 * Version check result. isUpdate is a public field, while the other fields are private with
 * getters only, so nothing but reflection can fill them in.
 */
package com.zentatix.scxmwxlhphone.entity;

/**
 * 版本更新信息
 */
public class VersionInfo {
    public boolean isUpdate;//是否有新版本
    private String versionNo;//最新版本号
    /**
     * When true, the update is marked as required, not optional.
     */
    private boolean force;//是否强制更新
    private String releaseTime;//发布时间
    private String updateLog;//更新内容
    private String apkName;//安装包文件名
    private String apkUrl;//安装包下载地址

    public String getVersionNo() {
        return versionNo;
    }

    public boolean isForce() {
        return force;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
