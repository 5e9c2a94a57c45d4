/*
 * One stored push notification. A null id means the row has not been inserted yet, and
 * NoticeInfoDao sets the id from the new row id after the insert.
 */
package com.zentatix.scxmwxlhphone.db;

/**
 * 推送通知（greenDAO 实体，表 NOTICE_INFO）
 */
public class NoticeInfo {
    private Long id;
    private String title;//标题
    private String content;//内容
    private String time;//接收时间 yyyy-MM-dd HH:mm:ss

    /**
     * The argument order matches the column order that NoticeInfoDao.readEntity reads.
     */
    public NoticeInfo(Long id, String title, String content, String time) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
