/*
 * Wraps a reply: its data as a raw string, plus a signature.
 */
package com.zentatix.scxmwxlhphone.model;

/**
 * 服务端返回数据实体
 */

public class ResponseModel {
    public String Data;
    public String Signature;
}
