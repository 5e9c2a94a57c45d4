package com.zentatix.scxmwxlhphone.common.widget.bean;

/**
 * 日期选择框的类型
 */
public enum DateType {
    /**
     * 年月日
     */
    TYPE_YMD,
    /**
     * 年月日时分
     */
    TYPE_YMDHM
}
