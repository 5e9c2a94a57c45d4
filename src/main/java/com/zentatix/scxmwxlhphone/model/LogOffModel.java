/*
 * Holds the token and device id for a logoff request.
 */
package com.zentatix.scxmwxlhphone.model;

public class LogOffModel {
    public String Token;
    public String DeviceID;
}
