/*
 * Implementers must define all three callbacks below as well as the base listener's, since none
 * has a default body.
 */
package com.tencent.taes.remote.api.account.listener;

/**
 * 账号事件回调的扩展：扫码、续期成功与绑定失败
 */
public interface IExAccountClientEventListener extends IAccountClientEventListener {
    void onScanQrCode();

    void onWXRenewalSuccess();

    void onWXAccountBindError();
}
