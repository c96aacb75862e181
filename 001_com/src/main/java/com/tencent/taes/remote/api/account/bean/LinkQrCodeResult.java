/*
 * QR code result on top of BaseModel with no setters or constructor here, so getCodeUrl and
 * getExpireTime return null and 0 unless something outside the class fills the fields.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 二维码结果：二维码地址与过期时间（秒）
 */
public class LinkQrCodeResult extends BaseModel {
    private String codeUrl;
    private long expireTime;

    public String getCodeUrl() {
        return codeUrl;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
