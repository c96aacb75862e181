/*
 * Holds the result of a registration call, an error code and message plus the issued device id and
 * token, through plain getters and setters; toString prints all four.
 */
package com.tencent.tsdapm.apmcore.reporter.cloud.obvevio.bean;

import androidx.annotation.Keep;

@Keep
public class RegisterRsp {

    /**
     * errCode is a primitive, so it reads 0 rather than null when never set.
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
