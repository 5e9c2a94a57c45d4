/*
 * Carries a single tips string, set in the constructor and replaceable through the chaining
 * setter. It may be null.
 */
package com.zentatix.scxmwxlhphone.rx.event;

public class RefreshFinishEvent {

    private String tips;

    public RefreshFinishEvent(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }

    public RefreshFinishEvent setTips(String tips) {
        this.tips = tips;
        return this;
    }
}
