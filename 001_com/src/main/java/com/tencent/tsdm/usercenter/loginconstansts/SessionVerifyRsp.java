/*
 * Plain result of a session verification. It holds an error code and message, four nested session
 * and user objects, validity flags and codes, and the MapLoginInfo and CarMachineBindingDetail
 * records. errCode starts at 0, unlike the -1 used by the logout and bind responses, and every
 * nested object starts null.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class SessionVerifyRsp {
    public int errCode = 0;
    public String errMsg = "";

    public UserAuth authInfo;  // 当前会话登录授权信息
    public UserLoginInfo loginInfo;  // 当前登录会话信息
    public UserBasicInfo basicInfo;  // 用户基础信息
    public UserLoginSession prevLoginSession;  // 该用户最近一次登录会话

    /**
     * The two booleans start false and the two int codes start at 0. The class derives none of
     * these four values from the others.
     */
    public boolean isSessionDeadline = false;  // 登录失效标识
    public boolean isAuthTokenExpired = false;  // 当前登录会话的授权信息是否已过期
    public int authInvalidCode = 0;  // 认证无效时时的返回码
    public int authInvalid = 0;  // 认证是否已失效
    public MapLoginInfo mapUserInfo;  // 用户登录表
    public CarMachineBindingDetail carBindingDetail; // 用户绑定车机信息表

    /**
     * Labelled "UserLoginRsp". Nested objects that are null are shown as null.
     */
    @Override
    public String toString() {
        return "UserLoginRsp{" +
                "errCode='" + errCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", authInfo='" + authInfo + '\'' +
                ", loginInfo='" + loginInfo + '\'' +
                ", basicInfo='" + basicInfo + '\'' +
                ", prevLoginSession='" + prevLoginSession + '\'' +
                ", isSessionDeadline='" + isSessionDeadline + '\'' +
                ", isAuthTokenExpired='" + isAuthTokenExpired + '\'' +
                ", authInvalidCode='" + authInvalidCode + '\'' +
                ", authInvalid='" + authInvalid + '\'' +
                ", mapUserInfo='" + mapUserInfo + '\'' +
                ", carBindingDetail='" + carBindingDetail + '\'' +
                '}';
    }
}
