/*
 * Fixed pairs of a string code and a Chinese message for common outcomes. Codes are held as
 * strings, so callers compare them with equals, for example SUCCESS.getCode().equals("200").
 */
package com.zentatix.scxmwxlhphone.model.common;

/**
 * 常用的返回码
 */
public enum ResultCode implements IErrorCode {
    SUCCESS("200", "操作成功"),
    FAILED("500", "操作失败"),
    VALIDATE_FAILED("404", "参数检验失败"),
    UNAUTHORIZED("401", "暂未登录或token已经过期"),
    FORBIDDEN("403", "没有相关权限");

    private String code;
    private String message;

    ResultCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
