/*
 * Event carrying two String lists, both null until set. Each setter returns this, so both can be
 * filled in one expression, for example new
 * UpdateHotTimeOutEvent().setTimeOutHalf(a).setTimeOutOneHour(b).
 */
package com.zentatix.scxmwxlhphone.rx.event;

import java.util.List;

public class UpdateHotTimeOutEvent {

    private List<String> timeOutHalf;

    private List<String> timeOutOneHour;

    public List<String> getTimeOutHalf() {
        return timeOutHalf;
    }

    public UpdateHotTimeOutEvent setTimeOutHalf(List<String> timeOutHalf) {
        this.timeOutHalf = timeOutHalf;
        return this;
    }

    public List<String> getTimeOutOneHour() {
        return timeOutOneHour;
    }

    public UpdateHotTimeOutEvent setTimeOutOneHour(List<String> timeOutOneHour) {
        this.timeOutOneHour = timeOutOneHour;
        return this;
    }
}
