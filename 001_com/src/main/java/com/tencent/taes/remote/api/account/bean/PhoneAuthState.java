/*
 * Phone authorization reply with a login user string, a phone state and a QR code state, read-only
 * here. There is no helper for the state values; callers compare phoneState themselves.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 手机号授权状态：phoneState 为 1 表示已授权
 */
public class PhoneAuthState extends BaseModel {
    private String loginUser;
    private int phoneState;
    private int qrCodeState;

    public String getLoginUser() {
        return loginUser;
    }

    public int getPhoneState() {
        return phoneState;
    }

    public int getQrCodeState() {
        return qrCodeState;
    }
}
