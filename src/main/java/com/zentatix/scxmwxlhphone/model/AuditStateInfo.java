/*
 * Carries an audit state text and a state code.
 */
package com.zentatix.scxmwxlhphone.model;

/**
 * 展示基础审批信息
 */

public class AuditStateInfo {
    /**
     * Defaults to 0 when the response leaves it out.
     */
    private int Statecode;//登录成功,失败,不回传
    private String AuditState;

    public String getAuditState() {
        return AuditState;
    }

    public void setAuditState(String auditState) {
        AuditState = auditState;
    }

    public int getStatecode() {
        return Statecode;
    }

    public void setStatecode(int statecode) {
        Statecode = statecode;
    }
}
