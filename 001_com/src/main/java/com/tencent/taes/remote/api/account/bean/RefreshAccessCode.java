/*
 * The object IRefreshAccessCodeCallback.onSuccess receives; its code URL has no setter.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 刷新授权码的结果：需要用户扫码时带二维码地址
 */
public class RefreshAccessCode extends BaseModel {
    private String codeUrl;

    public String getCodeUrl() {
        return codeUrl;
    }
}
