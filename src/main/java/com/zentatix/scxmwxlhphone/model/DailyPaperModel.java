/*
 * Holds one daily report: its start time and six counts.
 */
package com.zentatix.scxmwxlhphone.model;

/**
 * 日报实体
 */

public class DailyPaperModel {
    private String startTime;
    /**
     * The int counts read 0 when unset, so a missing count looks the same as a real zero.
     */
    private int jrRdCount;  //登录认定
    private int csfkCount; //初次反馈
    private int cyhCount; //重新核查
    private int hczCount; //核查中
    private int wfkCount;//未反馈
    private int lhCount;//联合核查

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getJrRdCount() {
        return jrRdCount;
    }

    /**
     * This is the only setter that returns this. The others return void, so a chain must start
     * with it and end at any other setter.
     */
    public DailyPaperModel setJrRdCount(int jrRdCount) {
        this.jrRdCount = jrRdCount;
        return this;
    }

    public int getCsfkCount() {
        return csfkCount;
    }

    /**
     * Stores the count as given, with no check for negative values.
     */
    public void setCsfkCount(int csfkCount) {
        this.csfkCount = csfkCount;
    }

    public int getCyhCount() {
        return cyhCount;
    }

    public void setCyhCount(int cyhCount) {
        this.cyhCount = cyhCount;
    }

    public int getHczCount() {
        return hczCount;
    }

    public void setHczCount(int hczCount) {
        this.hczCount = hczCount;
    }

    public int getLhCount() {
        return lhCount;
    }

    public void setLhCount(int lhCount) {
        this.lhCount = lhCount;
    }

    public int getWfkCount() {
        return wfkCount;
    }

    public void setWfkCount(int wfkCount) {
        this.wfkCount = wfkCount;
    }
}
