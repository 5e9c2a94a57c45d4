/*
 * Holds one person on duty: account, name, grade and phone.
 */
package com.zentatix.scxmwxlhphone.model;

/**
 * 值班人员实体
 */
public class DutyUser {
    private String account;// 用户账户
    private String name;// 用户名称
    private String grading; // 等级
    private String mobile; // 电话号码

    public String getAccount() {
        return account;
    }

    /**
     * Each setter returns this, so calls such as setAccount(a).setName(n) chain.
     */
    public DutyUser setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getName() {
        return name;
    }

    public DutyUser setName(String name) {
        this.name = name;
        return this;
    }

    public String getGrading() {
        return grading;
    }

    public DutyUser setGrading(String grading) {
        this.grading = grading;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Stores the number as given, with no format check.
     */
    public DutyUser setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }
}
