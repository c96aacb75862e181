/*
 * Generic reply with public errorCode, bizCode and info fields plus matching getters and setters,
 * so fields can be written either directly or through setters.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 账号服务返回的通用结构：errorCode 为 0 表示成功
 */
public class Model {
    public int errorCode;
    public int bizCode;
    public String info;

    /**
     * Looks only at errorCode; a reply with errorCode 0 and a non-zero bizCode still counts as ok.
     */
    public boolean isOk() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
