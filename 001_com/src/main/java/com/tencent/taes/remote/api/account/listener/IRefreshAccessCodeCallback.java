package com.tencent.taes.remote.api.account.listener;

import com.tencent.taes.remote.api.account.bean.RefreshAccessCode;

/**
 * Either an int error code with a message, or the RefreshAccessCode; neither method declares
 * RemoteException.
 */
public interface IRefreshAccessCodeCallback {
    void onError(int errorCode, String msg);

    void onSuccess(RefreshAccessCode refreshAccessCode);
}
