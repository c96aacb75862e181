/*
 * Plain logout response whose errCode starts at -1, with errMsg and ssid empty until filled.
 * toString wraps the numeric code in quotes as well.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class SessionLogoutRsp {
    public int errCode = -1;
    public String errMsg = "";
    public String ssid = "";

    public SessionLogoutRsp() {
    }

    @Override
    public String toString() {
        return "SessionLogoutRsp{" +
                "errCode='" + errCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", ssid='" + ssid + '\'' +
                '}';
    }
}
