/*
 * Plain response of an app scan bind. errCode starts at -1 and loginType at 1 until a response
 * fills them, and the other fields describe the session and the user.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class AppScanBindRsp {
    public int errCode = -1;
    public String errMsg = "";


    public int loginType = 1;
    public String appType = "";
    public long userId = 0L;
    public String loginSessionId = "";
    public String name = "";
    public String avatar = "";
    /**
     * Starts null, and toString then prints it as null.
     */
    public UserAuth authInfo;

    public AppScanBindRsp() {
    }

    @Override
    public String toString() {
        return "AppScanBindRsp{" +
                "errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", loginType=" + loginType +
                ", appType='" + appType + '\'' +
                ", userId=" + userId +
                ", loginSessionId='" + loginSessionId + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", authInfo=" + authInfo +
                '}';
    }
}
