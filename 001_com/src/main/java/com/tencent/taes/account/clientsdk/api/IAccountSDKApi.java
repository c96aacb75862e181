/*
 * Declares the client-facing account contract for the car. Callers request QR codes for the login
 * lookup, user deletion and access-code refresh, and each code arrives asynchronously through
 * IQrCodeListener. Callers can also read the stored account and log out. They subscribe to account
 * and deletion events through listener interfaces, using register and unregister pairs.
 */
package com.tencent.taes.account.clientsdk.api;

import androidx.annotation.Keep;

import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;

@Keep
public interface IAccountSDKApi {

    /**
     * 创建个人账号查找二维码
     */
    public void fetchLoginAccountQrCode(IQrCodeListener qrCodeListener);

    /**
     * 注册账号信息变更监听
     */
    public void registerAccountListener(IAccountListener listener);

    /**
     * 创建删除用户的二维码
     */
    public void fetchDeleteUserQrCode(IQrCodeListener qrCodeListener);

    /**
     * Subscribes to deletion events; the implementation ignores a listener that is already
     * registered.
     */
    public void registerDeleteUserListener(IDeleteUserListener deleteUserListener);

    public void unregisterAccountListener(IAccountListener listener);

    public void unregisterDeleteUserListener(IDeleteUserListener deletUserListener);

    /**
     * 获取车主微信账号信息
     */
    public WeCarAccount getWeCarAccount();

    /**
     * 获取登录状态
     */
    public void getLoginStatus();

    /**
     * 退出Tai账号登录
     */
    public void logoutTaiAccount();

    /**
     * 退出Tai账号登录
     */
    public void logoutTaiAccount(ILogoutListener logoutListener);

    /**
     * 获取刷新访问码的二维码
     */
    public void fetchRefreshAccessCode(IQrCodeListener qrCodeListener);


    /**
     * 删除本地账号
     */
    public boolean removeWeCarAccount();

    /**
     * liveTime comes from the service result for login and deletion codes, while the access-code
     * refresh path always passes Long.MAX_VALUE.
     */
    @Keep
    public interface IQrCodeListener {
        /**
         * 接口调用成功
         * @param url 二维码地址
         */
        void onQrCodeInfo(String url, long liveTime);

        /**
         * 接口调用失败
         */
        void onFail(String tips);
    }


    /**
     * 账号信息变更监听器
     */
    @Keep
    public interface IAccountListener {
        /**
         * 查找账号的二维码正在被扫码
         */
        public void onScanQrCode();

        public void onWXAccountBind(TxAccount txAccount);

        /**
         * Carries no account: the implementation drops the TxAccount that its source event
         * supplies.
         */
        public void onWXAccountUnbind();

        /**
         * Both accounts are passed on unchanged in the order the account service delivers them.
         */
        public void onWXAccountUpdate(TxAccount left, TxAccount right);

        public void onWXRenewalSuccess();
    }

    /**
     * Fed from the service's delete-user QR code callback, which the implementation fans out to
     * every registered listener.
     */
    @Keep
    public interface IDeleteUserListener {

        void onDeleteUserSuccess();

        void onScanSuccess();
    }

    /**
     * Reports the outcome of logoutTaiAccount(ILogoutListener); a failure carries a user-facing
     * tip string.
     */
    @Keep
    public interface ILogoutListener {

        void onLogoutSuccess();

        void onLogoutFail(String tips);
    }
}
