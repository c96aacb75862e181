/*
 * Plain logout request naming the user, the session id and the login type, all starting at zero or
 * empty. toString quotes the numbers too, so a userId of 7 prints as userId='7'.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class SessionLogoutReq {
    public long userId = 0L;
    public String loginSessionId = "";
    public int loginType = 0;

    public SessionLogoutReq() {
    }

    @Override
    public String toString() {
        return "SessionLogoutReq{" +
                "userId='" + userId + '\'' +
                ", loginSessionId='" + loginSessionId + '\'' +
                ", loginType='" + loginType + '\'' +
                '}';
    }
}
