/*
 * One data dictionary entry. typeId and code match the two keys of AppConstant.DATA_DICTIONARY,
 * and name matches its value.
 */
package com.zentatix.scxmwxlhphone.entity;

/**
 * 数据字典项
 */
public class DataDictionary {
    private String typeId;//字典类型
    private String code;//编码
    private String name;//名称

    public String getTypeId() {
        return typeId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
