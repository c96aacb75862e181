/*
 * Holds the outcome of a user login: an error code and message, authentication data, first-login
 * flags for the user and the device, login and basic user info, the previous sessions, map account
 * info and a car binding detail. All fields are public and mutable, so callers fill and read them
 * directly, and toString prints every field for logging.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class UserLoginRsp {

    /**
     * Starts at 0 with an empty message until the code that builds the response sets them.
     */
    public int               errCode            = 0;
    public String            errMsg             = "";

    public UserAuth          authInfo;

    public boolean           isFirst            = false;
    public boolean           isDeviceFirst      = false;          // 设备首次登陆

    public UserLoginInfo     loginInfo;
    public UserBasicInfo     basicInfo;

    public UserLoginSession  prevLoginSession;
    public UserLoginSession  devPrevLoginSession;               // 设备上一次登录记录

    public MapLoginInfo      mapUserInfo;
    public CarMachineBindingDetail   carBindDetail;

    @Override
    public String toString() {
        // Object fields that were never set print as "null" through string concatenation, and
        // every value, numbers and booleans included, is wrapped in single quotes.
        return "UserLoginRsp{" +
                "errCode='" + errCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", authInfo='" + authInfo + '\'' +
                ", isFirst='" + isFirst + '\'' +
                ", isDeviceFirst='" + isDeviceFirst + '\'' +
                ", loginInfo='" + loginInfo + '\'' +
                ", basicInfo='" + basicInfo + '\'' +
                ", prevLoginSession='" + prevLoginSession + '\'' +
                ", devPrevLoginSession='" + devPrevLoginSession + '\'' +
                ", mapUserInfo='" + mapUserInfo + '\'' +
                ", carBindDetail='" + carBindDetail + '\'' +
                '}';
    }
}
