/*
 * Plain request to verify a login session. It combines a SessionHeader, the login type, the app
 * type, the user and session ids, and a UserAuth. loginType starts at 1 and both nested objects
 * start null, while the strings start empty and userId at 0.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class SessionVerifyReq {

    public SessionHeader sessionHeader;

    public int loginType = 1;
    public String appType = "";
    public long userId = 0L;  // 用户ID
    public String loginSessionId = "";  // 会话ID
    public UserAuth authInfo;  // 认证信息(用户授权)

    public SessionVerifyReq() {
    }

    /**
     * authInfo and sessionHeader may be null; a null value is printed as "null".
     */
    @Override
    public String toString() {
        return "SessionVerifyReq{" +
                "loginType='" + loginType + '\'' +
                ", authInfo='" + authInfo + '\'' +
                ", appType='" + appType + '\'' +
                ", userId='" + userId + '\'' +
                ", loginSessionId='" + loginSessionId + '\'' +
                ", sessionHeader='" + sessionHeader + '\'' +
                '}';
    }
}
