/*
 * Callback for a scanned delete QR code and for a completed account deletion.
 */
package com.tencent.taes.remote.api.account;

/**
 * 注销账号相关接口
 */
public interface IDeleteAccountApi {
    interface DeleteUserQrCodeCallBack {
        void onDeleteUserSuccess();

        void onScanSuccess();
    }
}
