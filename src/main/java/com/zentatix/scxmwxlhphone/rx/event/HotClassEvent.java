/*
 * Event that bundles several lists of HotInfoEntity objects and two lists of Strings into one
 * object. Each field starts as null and is filled by its own setter, and every setter returns this
 * so a whole event can be built in one chained expression. The lists are stored by reference, so
 * changes the sender makes after posting are visible to receivers.
 */
package com.zentatix.scxmwxlhphone.rx.event;

import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;

import java.util.List;

public class HotClassEvent {

    /**
     * Set independently of the category lists that follow, and nothing here keeps them consistent
     * with it or with each other.
     */
    private List<HotInfoEntity> allHotInfoList;

    private List<HotInfoEntity> forestHotList;

    private List<HotInfoEntity> prairieHotList;

    private List<HotInfoEntity> noFeedbackHotList;

    private List<HotInfoEntity> inspectHotList;

    private List<HotInfoEntity> noAddToHotLayer;

    /**
     * Unlike the six lists above, this list and the one after it hold plain Strings rather than
     * HotInfoEntity objects.
     */
    private List<String> timeOutHotHalfList;

    private List<String> timeOutHotOneHourList;

    public List<HotInfoEntity> getAllHotInfoList() {
        return allHotInfoList;
    }

    /**
     * Returns this, so calls chain, for example new
     * HotClassEvent().setAllHotInfoList(all).setForestHotList(forest). A getter returns null for
     * any list whose setter was never called.
     */
    public HotClassEvent setAllHotInfoList(List<HotInfoEntity> allHotInfoList) {
        this.allHotInfoList = allHotInfoList;
        return this;
    }

    public List<HotInfoEntity> getForestHotList() {
        return forestHotList;
    }

    public HotClassEvent setForestHotList(List<HotInfoEntity> forestHotList) {
        this.forestHotList = forestHotList;
        return this;
    }

    public List<HotInfoEntity> getPrairieHotList() {
        return prairieHotList;
    }

    public HotClassEvent setPrairieHotList(List<HotInfoEntity> prairieHotList) {
        this.prairieHotList = prairieHotList;
        return this;
    }

    public List<HotInfoEntity> getNoFeedbackHotList() {
        return noFeedbackHotList;
    }

    public HotClassEvent setNoFeedbackHotList(List<HotInfoEntity> noFeedbackHotList) {
        this.noFeedbackHotList = noFeedbackHotList;
        return this;
    }

    public List<HotInfoEntity> getInspectHotList() {
        return inspectHotList;
    }

    public HotClassEvent setInspectHotList(List<HotInfoEntity> inspectHotList) {
        this.inspectHotList = inspectHotList;
        return this;
    }

    public List<HotInfoEntity> getNoAddToHotLayer() {
        return noAddToHotLayer;
    }

    public HotClassEvent setNoAddToHotLayer(List<HotInfoEntity> noAddToHotLayer) {
        this.noAddToHotLayer = noAddToHotLayer;
        return this;
    }

    public List<String> getTimeOutHotHalfList() {
        return timeOutHotHalfList;
    }

    public HotClassEvent setTimeOutHotHalfList(List<String> timeOutHotHalfList) {
        this.timeOutHotHalfList = timeOutHotHalfList;
        return this;
    }

    public List<String> getTimeOutHotOneHourList() {
        return timeOutHotOneHourList;
    }

    public HotClassEvent setTimeOutHotOneHourList(List<String> timeOutHotOneHourList) {
        this.timeOutHotOneHourList = timeOutHotOneHourList;
        return this;
    }
}
