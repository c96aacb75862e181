/*
 * Carries a LorveTiaGetQrcodeContent as the content of a LorveTiaResponse subtype, and it stays
 * null until setContent is called.
 */
package com.tencent.naviusercenter.share.lorvetia.bean;

import androidx.annotation.Keep;

/**
 * 获取二维码的返回内容
 */
@Keep
public class LorveTiaGetQrcodeResponse extends LorveTiaResponse {
    private LorveTiaGetQrcodeContent content;

    public LorveTiaGetQrcodeContent getContent() {
        return content;
    }

    public void setContent(LorveTiaGetQrcodeContent content) {
        this.content = content;
    }
}
