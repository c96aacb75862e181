package com.tencent.tsdm.usercenter.loginconstansts;

/**
 * Session verification request. sessionHeader and authInfo have no defaults.
 */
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
     * Both authInfo and sessionHeader must be non-null before calling this, since their toString
     * is invoked directly.
     */
    @Override
    public String toString() {
        return "SessionVerifyReq{" +
                "loginType='" + loginType + '\'' +
                ", authInfo='" + authInfo.toString() + '\'' +
                ", appType='" + appType + '\'' +
                ", userId='" + userId + '\'' +
                ", loginSessionId='" + loginSessionId + '\'' +
                ", sessionHeader='" + sessionHeader.toString() + '\'' +
                '}';
    }
}
