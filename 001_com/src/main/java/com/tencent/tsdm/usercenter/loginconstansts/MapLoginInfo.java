/*
 * Plain record of a user's login data: user and open ids, session and device identifiers, profile
 * fields, flag-and-time pairs for auth invalidation, logoff and logout, and the binding of another
 * user and phone. Every field starts at zero, false or an empty string. The class holds no logic
 * beyond toString.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class MapLoginInfo {
    public long userId = 0L;                     // 用户ID，登录后系统唯一标识
    public int loginType = 0;                      // 登录类型
    public String mmapOpenId = "";                    // 地图登录返回的openid
    public long createTime = 0L;                    // 数据创建时间
    public long lastLoginTime = 0L;                 // 最近登录时间
    public String lastSessionId = "";                 // 最近一次会话ID
    public long lastVerifyTime = 0L;                // 最近一次校验时间
    public String lastSessionImei = "";               // 最近一次会话手机imei
    public String lastSessionQimei = "";              // 最近一次会话手机qimei
    public String nick = "";                          // 用户昵称
    public String img = "";                           // 用户头像
    public int gendor = 0;                         // 性别
    public long firstLoginTime = 0L;                // 用户首次登录时间
    /**
     * Each boolean flag here is followed by its time field. Nothing in the class links them, so
     * setting a flag leaves its time as it was, and the reverse.
     */
    public boolean isAuthInvalid = false;                 // 认证失效标识
    public long authInvalidTime = 0L;               // 认证失效时间
    public boolean logoff = false;                        // 注销标识
    public long logoffTime = 0L;                    // 注销时间
    public boolean logout = false;                        // 退出标识
    public long logoutTime = 0L;                    // 退出时间
    /**
     * bindUserId and bindUserLoginType both start at 0, like userId and loginType.
     */
    public long bindUserId = 0L;                    // 绑定用户ID
    public int bindUserLoginType = 0;               // 绑定用户登录方式
    public String bindPhone = "";                     // 绑定手机号
    public boolean isPhoneStick = false;                 // 手机绑定与否
    public String lastSessionQimei36 = "";            // 最近一次会话的qimei36
    public MapLoginInfo() {
    }

    /**
     * Wraps every value in single quotes, numbers and booleans included, so a userId of 42 prints
     * as userId='42' and a false logout flag as logout='false'.
     */
    @Override
    public String toString() {
        return "MapLoginInfo{" +
                "userId='" + userId + '\'' +
                ", loginType='" + loginType + '\'' +
                ", mmapOpenId='" + mmapOpenId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", lastSessionId='" + lastSessionId + '\'' +
                ", lastVerifyTime='" + lastVerifyTime + '\'' +
                ", lastSessionImei='" + lastSessionImei + '\'' +
                ", lastSessionQimei='" + lastSessionQimei + '\'' +
                ", nick='" + nick + '\'' +
                ", img='" + img + '\'' +
                ", gendor='" + gendor + '\'' +
                ", firstLoginTime='" + firstLoginTime + '\'' +
                ", isAuthInvalid='" + isAuthInvalid + '\'' +
                ", authInvalidTime='" + authInvalidTime + '\'' +
                ", logoff='" + logoff + '\'' +
                ", logoffTime='" + logoffTime + '\'' +
                ", logout='" + logout + '\'' +
                ", logoutTime='" + logoutTime + '\'' +
                ", bindUserId='" + bindUserId + '\'' +
                ", bindUserLoginType='" + bindUserLoginType + '\'' +
                ", bindPhone='" + bindPhone + '\'' +
                ", isPhoneStick='" + isPhoneStick + '\'' +
                ", lastSessionQimei36='" + lastSessionQimei36 + '\'' +
                '}';
    }
}
