/*
 * Holds the account and password of the last login, which are only read and written through its
 * getters and setters.
 */
package com.zentatix.scxmwxlhphone.entity;

/**
 * 上次登录的账号
 */
public class AccountInfo {
    private String account;//账号
    private String password;//密码

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
