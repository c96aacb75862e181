/*
 * Response carrying a share QR code: qrcodeUrl and expiresIn are public fields, while shareId is
 * private and is read only by toString.
 */
package com.tencent.navibiz.route.raldetro.bean;

import androidx.annotation.Keep;

/**
 * 独立poi获取分享二维码基类响应
 */
@Keep
public class GetShareQRCodeResp extends CommonShareResp {
    private String shareId;

    public int expiresIn;
    public String qrcodeUrl;

    @Override
    public String toString() {
        return "CreateShareResp{" +
                "shareId='" + shareId + '\'' +
                "qrcodeUrl='" + qrcodeUrl + '\'' +
                "expiresIn='" + expiresIn + '\'' +
                '}';
    }
}
