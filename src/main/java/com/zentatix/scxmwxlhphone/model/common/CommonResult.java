/*
 * Wraps a server reply as a code, a message and a payload, with static factories that take the
 * code, and often the message, from ResultCode for the success, failure, validation, unauthorized
 * and forbidden cases. Success is decided only by comparing the code string with the success code;
 * the message and data play no part. Callers either test isSuccess or call getData(true) or
 * checkSuccess, which turn a non-success code into an ErrorCodeException holding this reply's
 * message and code. BaseApi unwraps every reply this way before handing the data to its
 * subclasses.
 */
package com.zentatix.scxmwxlhphone.model.common;

public class CommonResult<T> {
    private String code;
    private String message;
    private T data;

    public CommonResult() {
    }

    /**
     * A null code becomes "500", so results built here never carry a null code; the no-argument
     * constructor and setCode skip this default.
     */
    public CommonResult(String code, String message, T data) {
        this.code = code == null ? "500" : code;
        this.message = message;
        this.data = data;
    }


    public static <T> CommonResult<T> success(T data) {
        return new CommonResult(ResultCode.SUCCESS.getCode(), ResultCode.SUCCESS.getMessage(), data);
    }

    public static <T> CommonResult<T> success(T data, String message) {
        return new CommonResult(ResultCode.SUCCESS.getCode(), message, data);
    }

    public static <T> CommonResult<T> failed(T data, String message, String code) {
        return new CommonResult(code, message, data);
    }

    public static <T> CommonResult<T> failed(T data, String message) {
        return new CommonResult(ResultCode.FAILED.getCode(), message, data);
    }

    public static <T> CommonResult<T> failed(String message) {
        return new CommonResult(ResultCode.FAILED.getCode(), message, null);
    }

    public static <T> CommonResult<T> failed(ResultCode resultCode) {
        return new CommonResult(resultCode.getCode(), resultCode.getMessage(), null);
    }

    public static <T> CommonResult<T> validateFailed() {
        return failed(ResultCode.VALIDATE_FAILED);
    }

    public static <T> CommonResult<T> validateFailed(String message) {
        return new CommonResult(ResultCode.VALIDATE_FAILED.getCode(), message, null);
    }

    public static <T> CommonResult<T> validateFailed(T data, String message) {
        return new CommonResult(ResultCode.VALIDATE_FAILED.getCode(), message, data);
    }

    public static <T> CommonResult<T> unauthorized(T data) {
        return new CommonResult(ResultCode.UNAUTHORIZED.getCode(), ResultCode.UNAUTHORIZED.getMessage(), data);
    }

    public static <T> CommonResult<T> forbidden(T data) {
        return new CommonResult(ResultCode.FORBIDDEN.getCode(), ResultCode.FORBIDDEN.getMessage(), data);
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * With checkSuccess true a non-success code throws before the data is returned; with false the
     * data comes back whatever the code, so getData() never actually throws.
     */
    public T getData(boolean checkSuccess) throws ErrorCodeException {
        if (checkSuccess) {
            this.checkSuccess();
        }

        return data;
    }

    public T getData() throws ErrorCodeException {
        return this.getData(false);
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return ResultCode.SUCCESS.getCode().equals(this.code);
    }

    /**
     * The exception takes the caller's message but always this result's own code, so handlers can
     * still branch on the server code.
     */
    public void checkSuccess(String message) throws ErrorCodeException {
        if (!this.isSuccess()) {
            throw new ErrorCodeException(message, this.code);
        }
    }

    /**
     * Reuses the server's message, so a failed reply surfaces its own text, for example in
     * BaseApi's toast.
     */
    public void checkSuccess() throws ErrorCodeException {
        this.checkSuccess(this.message);
    }

    @Override
    public String toString() {
        return "CommonResult{code='" + this.code + "', message='" + this.message + "', data=" + this.data + "}";
    }

}
