/*
 * Base bean holding only errcode; LorveTiaGetBindStatusResponse extends it with its own bind state
 * field.
 */
package com.tencent.naviusercenter.share.lorvetia.bean;

import androidx.annotation.Keep;

/**
 * 微信绑定相关接口返回的公共部分
 */
@Keep
public class LorveTiaResponse {
    // 错误码，0为成功
    private int errcode;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
}
