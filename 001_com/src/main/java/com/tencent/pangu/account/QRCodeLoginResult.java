/*
 * QR code login payload passed to IAccountListener.onQRCodeLogin, holding the code data and its
 * expiry in seconds.
 */
package com.tencent.pangu.account;

/**
 * 二维码登录返回的数据
 */
public class QRCodeLoginResult {
    //二维码数据
    public String data;
    //失效时间
    public int expireSeconds;

    @Override
    public String toString() {
        return "QRCodeResult{" +
                "data='" + data + '\'' +
                "expireSeconds=" + expireSeconds +
                "'}";
    }
}
