/*
 * Checked exception that carries a string code beside its message; CommonResult.checkSuccess
 * throws it for non-success replies. Constructors without a code leave it null, and IErrorCode's
 * getMessage is met by Throwable's own.
 */
package com.zentatix.scxmwxlhphone.model.common;

public class ErrorCodeException extends Exception implements IErrorCode {
    private String code;

    public ErrorCodeException(String message) {
        super(message);
    }

    public ErrorCodeException(String message, String code) {
        super(message);
        this.code = code;
    }

    public ErrorCodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ErrorCodeException(String message, Throwable cause, String code) {
        super(message, cause);
        this.code = code;
    }

    public ErrorCodeException(Throwable cause, String code) {
        super(cause);
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
