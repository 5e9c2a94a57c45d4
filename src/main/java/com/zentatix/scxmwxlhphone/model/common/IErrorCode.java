/*
 * Pairs an error code string with a message; ErrorCodeException implements it.
 */
package com.zentatix.scxmwxlhphone.model.common;

public interface IErrorCode {

    String getCode();

    String getMessage();

}
