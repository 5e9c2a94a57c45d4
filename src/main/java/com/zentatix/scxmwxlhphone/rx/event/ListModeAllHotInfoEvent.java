/*
 * Extends BaseEvent: the entity list goes to the parent and is read back with getObject(), while
 * the String time-out list is kept here and read with getTimeOutList().
 */
package com.zentatix.scxmwxlhphone.rx.event;

import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;

import java.util.List;

public class ListModeAllHotInfoEvent extends BaseEvent{

    private List<String> timeOutList;

    public ListModeAllHotInfoEvent(List<HotInfoEntity> t,List<String> timeOutList) {
        super(t);
        this.timeOutList = timeOutList;
    }

    public List<String> getTimeOutList() {
        return timeOutList;
    }
}
