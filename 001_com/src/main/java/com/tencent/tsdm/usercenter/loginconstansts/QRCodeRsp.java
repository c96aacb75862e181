/*
 * Plain response holding an error code, a message, the image data string and an expiry in seconds.
 * errCode and expireSeconds both start at -1 until a response fills them.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class QRCodeRsp {
    public int errCode = -1;
    public String errMsg = "";
    public String data = "";  // 二维码图片
    public int expireSeconds = -1;  // 过期时间长度，单位：s

    public QRCodeRsp() {
    }

    @Override
    public String toString() {
        return "QRCodeRsp{" +
                "errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", data='" + data + '\'' +
                ", expireSeconds=" + expireSeconds +
                '}';
    }
}
