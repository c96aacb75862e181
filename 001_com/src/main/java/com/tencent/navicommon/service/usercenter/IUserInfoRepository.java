/*
 * Declares user info access: a test host setting, clearing, login verification through
 * UserInfoListener, a pending-logout check, login info as a String, and the login state both as a
 * polled value and as LiveData.
 */
package com.tencent.navicommon.service.usercenter;

import androidx.lifecycle.LiveData;

public interface IUserInfoRepository {
    void setTestUrl(boolean test, String host);
    void clearUserInfo();
    void verifyLoginInfo(UserInfoListener listener);
    boolean checkIfLogoutReqExist();
    String getUserLoginInfo();
    boolean isLoginStatus();
    LiveData<Boolean> getLoginLiveData();
}
