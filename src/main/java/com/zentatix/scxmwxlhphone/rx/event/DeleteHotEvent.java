/*
 * Event carrying two lists that start as null until their setters are called. Each setter returns
 * this, so calls chain, for example new
 * DeleteHotEvent().setDeleteHotIdList(ids).setDeleteHotList(list).
 */
package com.zentatix.scxmwxlhphone.rx.event;

import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;

import java.util.List;

public class DeleteHotEvent {

    private List<String> deleteHotIdList;

    private List<HotInfoEntity> deleteHotList;

    public List<String> getDeleteHotIdList() {
        return deleteHotIdList;
    }

    public DeleteHotEvent setDeleteHotIdList(List<String> deleteHotIdList) {
        this.deleteHotIdList = deleteHotIdList;
        return this;
    }

    public List<HotInfoEntity> getDeleteHotList() {
        return deleteHotList;
    }

    public DeleteHotEvent setDeleteHotList(List<HotInfoEntity> deleteHotList) {
        this.deleteHotList = deleteHotList;
        return this;
    }
}
