/*
 * Holds an update reply: a state code and its data as text.
 */
package com.zentatix.scxmwxlhphone.model;

public class UpdateAPKModel {
    public String StateCode;
    public String Data;
}
