package com.zentatix.scxmwxlhphone.rx.event;

import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;

public class UpdateHotTypeEvent {

    /**
     * Both fields are public, so they can be read or written directly as well as through the
     * accessors below.
     */
    public HotInfoEntity hotInfoEntity;

    public String originalType;

    /**
     * Stores both values as given, and either may be null.
     */
    public UpdateHotTypeEvent(HotInfoEntity hotInfoEntity, String originalType) {
        this.hotInfoEntity = hotInfoEntity;
        this.originalType = originalType;
    }

    public String getOriginalType() {
        return originalType;
    }

    public UpdateHotTypeEvent setOriginalType(String originalType) {
        this.originalType = originalType;
        return this;
    }

    public HotInfoEntity getHotInfoEntity() {
        return hotInfoEntity;
    }

    /**
     * The setter for hotInfoEntity is named setmHotInfoEntity. Like setOriginalType, it returns
     * this so calls can chain.
     */
    public UpdateHotTypeEvent setmHotInfoEntity(HotInfoEntity hotInfoEntity) {
        this.hotInfoEntity = hotInfoEntity;
        return this;
    }
}
