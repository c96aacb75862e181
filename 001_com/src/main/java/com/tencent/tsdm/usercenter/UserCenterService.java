/*
 * Java handle for the native login and session service. Every request method is native, returns
 * nothing, and reports its result through the completion callback passed in. Instances come from
 * UserCenter.getUserCenterService, and the private constructor ties each new object to native
 * state through nativeNew.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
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

public class UserCenterService extends NativeClassBase {
    /**
     * Creates the native side for this object from the given HttpInterface; the constructor calls
     * it.
     */
    public native void nativeNew(HttpInterface httpInterface);

    /// 请求登录
    public native void requestUserLogin(UserLoginReq req, UserLoginCallback completion);

    /// 请求会话校验
    public native void requestSessionVerify(SessionVerifyReq req, SessionVerifyCallback completion);

    /// 请求生成二维码
    public native void generateQRCode(GenerateQRCodeReq req, GenerateQRCodeCallback completion);

    /**
     * Differs from generateQRCode in its types: it takes QRCodeReq and answers through
     * QRCodeCallback instead of the GenerateQRCode types.
     */
    public native void generateMobileMapQRCode(QRCodeReq req, QRCodeCallback completion);

    /// 请求会话登出
    public native void requestSessionLogout(SessionLogoutReq req, SessionLogoutCallback completion);

    /// 请求用户扫码绑定
    public native void requestFetchScanBind(AppScanBindReq req, FetchScanBindCallback completion);

    public native void setNetworkTimeout(int timeoutMs);

    /// 测试使用，用于指定服务器环境
    public native void setTestEnvironment(boolean isTest, String testUrl);

    /**
     * The constructor is private, so Java code outside this class cannot create instances;
     * UserCenter obtains them from native through getNativeUserCenterService.
     */
    private UserCenterService(HttpInterface httpInterface) {
        this.nativeNew(httpInterface);
    }
}
