/*
 * Holds a public key value together with its session id.
 */
package com.zentatix.scxmwxlhphone.model;

/**
 * 取公钥返回数据
 */

public class PublicKey {

    private String sessionId; // 客户端的验证码，也是身份识别码
    private String publicKey; // 公钥值

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns this, so setSessionId(s).setPublicKey(k) can chain.
     */
    public PublicKey setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public PublicKey setPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }
}
