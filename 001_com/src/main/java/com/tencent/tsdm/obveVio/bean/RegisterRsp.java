/*
 * Carries a registration response: an error code and message alongside the device ID and token,
 * with getters, setters and a toString that prints all four fields.
 */
package com.tencent.tsdm.obveVio.bean;

import androidx.annotation.Keep;

@Keep
public class RegisterRsp {
    /**
     * Primitive int, so it reads 0 when nothing sets it; the string fields stay null instead.
     */
    private int errCode;
    private String errMsg;
    private String deviceId;
    private String token;

    public String getDeviceId() {
        return deviceId;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getToken() {
        return token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "RegisterRsp{" +
                "errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
