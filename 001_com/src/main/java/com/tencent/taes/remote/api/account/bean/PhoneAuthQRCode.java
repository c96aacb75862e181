/*
 * Adds only a CodeInfo to BaseModel, with no setter, so it is null unless filled from outside.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 手机号授权二维码
 */
public class PhoneAuthQRCode extends BaseModel {
    private CodeInfo codeInfo;

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }
}
