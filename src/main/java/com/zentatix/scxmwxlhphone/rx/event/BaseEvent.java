/*
 * Event holding a list of HotInfoEntity objects, which getObject returns as the same reference
 * that was passed in.
 */
package com.zentatix.scxmwxlhphone.rx.event;

import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;

import java.util.List;

public class BaseEvent {

    private List<HotInfoEntity> t;

    public BaseEvent(List<HotInfoEntity> t){
        this.t = t;
    }


    public List<HotInfoEntity> getObject() {
        return t;
    }

}
