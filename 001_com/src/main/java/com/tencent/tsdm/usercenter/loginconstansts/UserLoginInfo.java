/*
 * Plain record of one login session: the login type, the session and user ids, the begin and last
 * verify times, and a logoff flag with its time. loginType starts at 1 and every other field at 0,
 * false or empty. It appears as loginInfo in SessionVerifyRsp.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class UserLoginInfo {
    public int loginType = 1;        // 登录方式
    public String loginSessionId = "";
    public long userId = 0L;                // 用户ID，登录后系统唯一标识
    public long sessionBeginTime = 0L;         // 会话开始时间
    public long lastVerifyTime = 0L;        // 该会话最近验证时间
    public boolean logoff = false;             // 注销标识
    public int logoffTime = 0;           // 注销时间

    public UserLoginInfo() {
    }

    @Override
    public String toString() {
        return "UserLoginInfo{" +
                "loginType='" + loginType + '\'' +
                ", loginSessionId='" + loginSessionId + '\'' +
                ", userId='" + userId + '\'' +
                ", sessionBeginTime='" + sessionBeginTime + '\'' +
                ", lastVerifyTime='" + lastVerifyTime + '\'' +
                ", logoff='" + logoff + '\'' +
                ", logoffTime='" + logoffTime + '\'' +
                '}';
    }
}
