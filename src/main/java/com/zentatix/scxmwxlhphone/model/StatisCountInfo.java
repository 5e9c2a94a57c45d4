/*
 * Holds hotspot statistics: counts by check status and by land type or cause. Each field is a
 * plain int that starts at 0, and every setter returns void, so values must be set one call at a
 * time.
 */
package com.zentatix.scxmwxlhphone.model;

/**
 * 关于热点变化的数量统计
 */

public class StatisCountInfo {
    /**
     * Nothing here derives this total from the other counts. If they must add up, the caller has
     * to check it.
     */
    private int hotspotCount; //有效热点
    private int forestNum;//林地
    /**
     * Check status counts: checked here, checking in the next field, and then not checked and no
     * feedback.
     */
    private int hotNum;//已核查
    private int checkNum;//核查中
    private int notFoundNum;//未核查
    private int notFeedbackNum;//未反馈
    /**
     * From here on the counts are by land type or cause: prairie, planned burns, farm fires, oil
     * and gas, mines, other, cross-border and shrubs.
     */
    private int prairieNum;//草原
    private int prescribedNum;//计划烧除
    private int agriculturalNum;//农业焚烧
    private int refiningNum;//油气开采与冶炼
    private int mineNum;//矿产采冶
    private int otherNum;//其他
    private int overseasNum;//境外
    private int shrubfireNum;//灌木

    public int getHotspotCount() {
        return hotspotCount;
    }

    /**
     * Stores the value as given, with no check for negative numbers.
     */
    public void setHotspotCount(int hotspotCount) {
        this.hotspotCount = hotspotCount;
    }

    public int getForestNum() {
        return forestNum;
    }

    public void setForestNum(int forestNum) {
        this.forestNum = forestNum;
    }

    public int getHotNum() {
        return hotNum;
    }

    public void setHotNum(int hotNum) {
        this.hotNum = hotNum;
    }

    public int getNotFoundNum() {
        return notFoundNum;
    }

    /**
     * Order of the accessors differs from the field order; each pair still reads and writes only
     * its own field.
     */
    public void setNotFoundNum(int notFoundNum) {
        this.notFoundNum = notFoundNum;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public int getNotFeedbackNum() {
        return notFeedbackNum;
    }

    public void setNotFeedbackNum(int notFeedbackNum) {
        this.notFeedbackNum = notFeedbackNum;
    }

    public int getPrairieNum() {
        return prairieNum;
    }

    public void setPrairieNum(int prairieNum) {
        this.prairieNum = prairieNum;
    }

    public int getPrescribedNum() {
        return prescribedNum;
    }

    public void setPrescribedNum(int prescribedNum) {
        this.prescribedNum = prescribedNum;
    }

    public int getAgriculturalNum() {
        return agriculturalNum;
    }

    public void setAgriculturalNum(int agriculturalNum) {
        this.agriculturalNum = agriculturalNum;
    }

    public int getRefiningNum() {
        return refiningNum;
    }

    public void setRefiningNum(int refiningNum) {
        this.refiningNum = refiningNum;
    }

    public int getMineNum() {
        return mineNum;
    }

    public void setMineNum(int mineNum) {
        this.mineNum = mineNum;
    }

    public int getOtherNum() {
        return otherNum;
    }

    public void setOtherNum(int otherNum) {
        this.otherNum = otherNum;
    }

    public int getOverseasNum() {
        return overseasNum;
    }

    /**
     * Stores the count as given, with no check against the total.
     */
    public void setOverseasNum(int overseasNum) {
        this.overseasNum = overseasNum;
    }

    public int getShrubfireNum() {
        return shrubfireNum;
    }

    public void setShrubfireNum(int shrubfireNum) {
        this.shrubfireNum = shrubfireNum;
    }
}
