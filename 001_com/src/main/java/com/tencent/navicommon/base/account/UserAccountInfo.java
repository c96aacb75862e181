/*
 * Mutable record of a login session with public fields: login way and type, app type, user id,
 * session id, user name, head data and an authorization object. Every field except authInfo starts
 * at a non-null default of 1, 0 or "".
 */
package com.tencent.navicommon.base.account;

import com.tencent.tsdm.usercenter.loginconstansts.UserAuth;

public class UserAccountInfo {
    /**
     * 登录方式
     */
    public int loginWay = 1;
    /**
     * 登录类型
     */
    public int loginType = 1;
    /**
     * 登录进来的APP类型
     */
    public String appType = "";

    public long userId =0;
    /**
     * session id
     */
    public String loginSessionId = "";
    public String userName = "";
    public String headData = "";

    /**
     * 授权信息
     */
    public UserAuth authInfo;

    /**
     * The debug string is labelled "QRCodeRsp", includes authInfo through its own toString and
     * leaves out loginWay and headData.
     */
    @Override
    public String toString() {
        return "QRCodeRsp{" +
                "loginType=" + loginType +
                ", appType='" + appType +
                ", userName='" + userName + '\'' +
                ", userId=" + userId +
                ", loginSessionId='" + loginSessionId + '\'' +
                ", authInfo=" + authInfo +
                '}';
    }
}
