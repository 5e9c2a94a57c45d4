/*
 * Holds an advice submission: its text, the organization, token and device.
 */
package com.zentatix.scxmwxlhphone.model;

public class SaveAdviceModel {
    public String Content; // 意见反馈内容
    public String OrganID; // 机构ID
    public String Token;
    public String OrganName; // 机构名称
    public String DeviceID; // 设备id
}
