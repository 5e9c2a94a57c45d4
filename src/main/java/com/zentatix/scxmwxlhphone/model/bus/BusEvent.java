/*
 * Carries one RxBus event: a name to tell events apart, a list payload, and two doubles that stay
 * 0.0 unless their setters are called after construction.
 */
package com.zentatix.scxmwxlhphone.model.bus;

import java.util.List;

/**
 * RxBus 通用事件：名称 + 列表数据，附带两个数值（如经纬度）
 */
public class BusEvent<T extends List<?>> {
    private String name;
    private T t;
    private double d1;
    private double d2;

    public BusEvent(String name, T t) {
        this.name = name;
        this.t = t;
    }

    public String getName() {
        return name;
    }

    public T getT() {
        return t;
    }

    public double getD1() {
        return d1;
    }

    public void setD1(double d1) {
        this.d1 = d1;
    }

    public double getD2() {
        return d2;
    }

    public void setD2(double d2) {
        this.d2 = d2;
    }
}
