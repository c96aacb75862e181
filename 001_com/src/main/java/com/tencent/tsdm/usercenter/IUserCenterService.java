package com.tencent.tsdm.usercenter;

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

/**
 * Account login, QR-code login and session operations; results come back through the callbacks
 * passed in.
 */
public interface IUserCenterService {
    /**
     * 自定义网络超时时间
     * @param timeout 超时时间
     */
    void setNetworkTimeout(int timeout);

    /**
     * 设置测试环境
     *
     * @param isTest  测试 or 正式
     * @param environ 环境
     */
    void setTestEnvironment(boolean isTest, String environ);

    /**
     * 登录接口
     *
     * @param userLoginReq 参数对象
     * @param callback     结果回调
     */
    void requestUserLogin(UserLoginReq userLoginReq, UserLoginCallback callback);


    /**
     * Generates a login QR code from a GenerateQRCodeReq. It is kept apart from
     * generateMobileMapQRCode, which takes a different request and callback type.
     */
    void generateQRCode(GenerateQRCodeReq generateQRCodeReq, GenerateQRCodeCallback callback);

    /**
     * 生成二维码接口
     *
     * @param qrCodeReq 参数对象
     * @param callback 结果回调
     */
    void generateMobileMapQRCode(QRCodeReq qrCodeReq, QRCodeCallback callback);


    /**
     * 获取PC端扫码后APP重新登录获取授权息
     *
     * @param request  appScanBind request
     * @param callback 结果回调
     */
    void requestFetchScanBind(AppScanBindReq request, FetchScanBindCallback callback);


    /**
     * 退出登录
     *
     * @param request  退出登录请求
     * @param callback 结果回调
     */
    void requestSessionLogout(SessionLogoutReq request, SessionLogoutCallback callback);

    /**
     * 验证登录态 Session是否有效
     *
     * @param request 验证Session有效请求体
     * @param callback 结果回调
     */
    void requestSessionVerify(SessionVerifyReq request, SessionVerifyCallback callback);

}
