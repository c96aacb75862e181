package com.tencent.taes.remote.api.account.bean;

/**
 * The pay QR code of an order; err 0 means the server made one.
 */
public class WeChatPayQRCodeBean {
    private int err;
    private String info;
    private String payUrl;
    private long expireTime;
    private String totalFeeStr;

    public boolean isOK() {
        return err == 0;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getInfo() {
        return info;
    }

    public int getErr() {
        return err;
    }

    public String getTotalFeeStr() {
        return totalFeeStr;
    }
}
