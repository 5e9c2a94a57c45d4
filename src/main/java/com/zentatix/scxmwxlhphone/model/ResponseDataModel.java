/*
 * Wraps a reply: typed data and a signature string.
 */
package com.zentatix.scxmwxlhphone.model;

public class ResponseDataModel<T> {
    public T Data;
    public String Signature;
}
