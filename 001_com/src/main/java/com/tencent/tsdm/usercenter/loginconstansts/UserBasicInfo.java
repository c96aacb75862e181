/*
 * Plain profile record with a nickname, face, gender, creation time and current login timestamp,
 * all starting empty or at 0. It is nested as basicInfo in SessionVerifyRsp, and toString quotes
 * every value.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class UserBasicInfo {
    public String nick = "";
    public String face = "";
    public int gender = 0;        // 用户性别。
    public long createTime = 0L;    // 创建时间
    public long lastLoginTime = 0L;       // 本次登录时间，时间戳

    public UserBasicInfo() {
    }

    @Override
    public String toString() {
        return "UserBasicInfo{" +
                "nick='" + nick + '\'' +
                ", face='" + face + '\'' +
                ", gender='" + gender + '\'' +
                ", createTime='" + createTime + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                '}';
    }
}
