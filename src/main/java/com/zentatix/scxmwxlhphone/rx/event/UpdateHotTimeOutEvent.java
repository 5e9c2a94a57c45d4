package com.zentatix.scxmwxlhphone.rx.event;

import java.util.List;

public class UpdateHotTimeOutEvent {

    private List<String> timeOutHarf;

    private List<String> timeOutOneHour;

    public List<String> getTimeOutHarf() {
        return timeOutHarf;
    }

    public UpdateHotTimeOutEvent setTimeOutHarf(List<String> timeOutHarf) {
        this.timeOutHarf = timeOutHarf;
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
