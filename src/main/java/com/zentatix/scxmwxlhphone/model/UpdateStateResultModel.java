/*
 * Holds the changes returned by a state update: changed hotspots, changed feedback, and ids of
 * removed hotspots. The fields are public and also have chaining setters.
 */
package com.zentatix.scxmwxlhphone.model;

import com.zentatix.scxmwxlhphone.entity.FeedbackEntity;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;

import java.util.List;

/**
 * 请求更新状态返回实体
 */

public class UpdateStateResultModel {
    /**
     * Any list stays null until it is set, so callers should check for null before iterating.
     */
    public List<HotInfoEntity> hotspotList; // 更新的热点信息集合
    public List<FeedbackEntity> feedbackList; // 更新的反馈信息集合
    public List<String> deleteHotspotIds; // 删除的热点id集合

    public List<HotInfoEntity> getHotspotList() {
        return hotspotList;
    }

    /**
     * Stores the given list reference, not a copy, so later changes to that list show here.
     */
    public UpdateStateResultModel setHotspotList(List<HotInfoEntity> hotspotList) {
        this.hotspotList = hotspotList;
        return this;
    }

    public List<FeedbackEntity> getFeedbackList() {
        return feedbackList;
    }

    public UpdateStateResultModel setFeedbackList(List<FeedbackEntity> feedbackList) {
        this.feedbackList = feedbackList;
        return this;
    }

    public List<String> getDeleteHotspotIds() {
        return deleteHotspotIds;
    }

    /**
     * Returns this, so all three lists can be set in one chain.
     */
    public UpdateStateResultModel setDeleteHotspotIds(List<String> deleteHotspotIds) {
        this.deleteHotspotIds = deleteHotspotIds;
        return this;
    }
}
