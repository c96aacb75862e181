/*
 * Plain login request carrying a login type that starts at 1, an auth code, an app type and a
 * UserAuth that starts null. toString prints the nested UserAuth through its own toString, so both
 * tokens appear masked.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class UserLoginReq {

    public int loginType = 1;  // 登录方式
    public String authCode = "";  // 授权码
    public String appType = "";  // 应用来源
    public UserAuth userAuth; // 用户授权对象

    public UserLoginReq() {
    }

    @Override
    public String toString() {
        return "UserLoginReq{" +
                "loginType='" + loginType + '\'' +
                ", authCode='" + authCode + '\'' +
                ", appType='" + appType + '\'' +
                ", userAuth='" + userAuth.toString() + '\'' +
                '}';
    }
}
