/*
 * Implements the Java-facing login and session service by forwarding each request to the native
 * UserCenterService held by the UserCenter singleton. Each method checks that getUserCenterService
 * returns non-null and otherwise logs a warning and returns early. When the service exists, it
 * logs and makes the same call with unchanged arguments. Unlike the assets service, the lookup is
 * not gated on native initialization, so requests can reach a service fetched before initNative
 * succeeds. When a call is dropped, this class never invokes the completion callback.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.usercenter.callback.FetchScanBindCallback;
import com.tencent.tsdm.usercenter.callback.GenerateQRCodeCallback;
import com.tencent.tsdm.usercenter.callback.QRCodeCallback;
import com.tencent.tsdm.usercenter.callback.SessionLogoutCallback;
import com.tencent.tsdm.usercenter.callback.SessionVerifyCallback;
import com.tencent.tsdm.usercenter.callback.UserLoginCallback;
import com.tencent.tsdm.usercenter.loginconstansts.AppScanBindReq;
import com.tencent.tsdm.usercenter.loginconstansts.GenerateQRCodeReq;
import com.tencent.tsdm.usercenter.loginconstansts.QRCodeReq;
import com.tencent.tsdm.usercenter.loginconstansts.SessionLogoutReq;
import com.tencent.tsdm.usercenter.loginconstansts.SessionVerifyReq;
import com.tencent.tsdm.usercenter.loginconstansts.UserLoginReq;

public class UserCenterServiceImpl extends BaseService implements IUserCenterService {
    private static final String TAG = "UserCenterServiceImpl";

    /**
     * Only logs; the native service is looked up on each call rather than held in a field.
     */
    public UserCenterServiceImpl() {
        getLogger().i(TAG, "UserCenterServiceImpl() useCenterService");
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void requestUserLogin(UserLoginReq req, UserLoginCallback completion) {
        // getUserCenterService is called twice. The null check fetches and caches the service if
        // needed, so the second call normally returns that same cached instance.
        if (UserCenter.getInstance().getUserCenterService() == null) {
            getLogger().w(TAG, "UseCenterService is null. ");
            // This early return leaves completion uncalled, so a caller that waits only on the
            // callback gets no answer.
            return;
        }
        getLogger().i(TAG, "UseCenterServiceImpl requestUserLogin()");
        // req and completion go to native as given, with no null check on either here.
        UserCenter.getInstance().getUserCenterService().requestUserLogin(req, completion);
    }

    @Override
    public void requestSessionVerify(SessionVerifyReq req, SessionVerifyCallback completion) {
        if (UserCenter.getInstance().getUserCenterService() == null) {
            getLogger().w(TAG, "UseCenterService is null. ");
            return;
        }
        getLogger().i(TAG, "UseCenterServiceImpl requestSessionVerify()");
        UserCenter.getInstance().getUserCenterService().requestSessionVerify(req, completion);
    }

    @Override
    public void generateQRCode(GenerateQRCodeReq req, GenerateQRCodeCallback completion) {
        if (UserCenter.getInstance().getUserCenterService() == null) {
            getLogger().w(TAG, "UseCenterService is null. ");
            return;
        }
        getLogger().i(TAG, "UseCenterServiceImpl generateQRCode()");
        UserCenter.getInstance().getUserCenterService().generateQRCode(req, completion);
    }

    @Override
    public void generateMobileMapQRCode(QRCodeReq req, QRCodeCallback completion) {
        if (UserCenter.getInstance().getUserCenterService() == null) {
            getLogger().w(TAG, "UseCenterService is null. ");
            return;
        }
        getLogger().i(TAG, "UseCenterServiceImpl generateMobileMapQRCode()");
        UserCenter.getInstance().getUserCenterService().generateMobileMapQRCode(req, completion);
    }

    @Override
    public void requestSessionLogout(SessionLogoutReq req, SessionLogoutCallback completion) {
        if (UserCenter.getInstance().getUserCenterService() == null) {
            getLogger().w(TAG, "UseCenterService is null. ");
            return;
        }
        getLogger().i(TAG, "UseCenterServiceImpl requestSessionLogout()");
        UserCenter.getInstance().getUserCenterService().requestSessionLogout(req, completion);
    }

    @Override
    public void requestFetchScanBind(AppScanBindReq req, FetchScanBindCallback completion) {
        if (UserCenter.getInstance().getUserCenterService() == null) {
            getLogger().w(TAG, "UseCenterService is null. ");
            return;
        }
        getLogger().i(TAG, "UseCenterServiceImpl requestFetchScanBind()");
        UserCenter.getInstance().getUserCenterService().requestFetchScanBind(req, completion);
    }

    @Override
    public void setNetworkTimeout(int timeoutMs) {
        // Configuration calls are dropped too when the service is null. A timeout set before the
        // native service exists is not remembered, so it must be set again later.
        if (UserCenter.getInstance().getUserCenterService() == null) {
            getLogger().w(TAG, "UseCenterService is null. ");
            return;
        }
        getLogger().i(TAG, "UseCenterServiceImpl setNetworkTimeout()");
        UserCenter.getInstance().getUserCenterService().setNetworkTimeout(timeoutMs);
    }

    @Override
    public void setTestEnvironment(boolean isTest, String testUrl) {
        // Same drop-on-null rule as above: isTest and testUrl are not stored here, so they take
        // effect only if the native service exists at call time.
        if (UserCenter.getInstance().getUserCenterService() == null) {
            getLogger().w(TAG, "UseCenterService is null. ");
            return;
        }
        getLogger().i(TAG, "UseCenterServiceImpl setTestEnvironment()");
        UserCenter.getInstance().getUserCenterService().setTestEnvironment(isTest, testUrl);
    }
}
