/*
 * Wraps a login reply: a state text and a result of any type.
 */
package com.zentatix.scxmwxlhphone.model;

/**
 * 登录返回数据实体类
 */

public class LoginResponseModel<T> {
    public String Statecode;//返回状态
    public T LogonResult;
}
