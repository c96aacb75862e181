package com.tencent.taes.remote.api.account.listener;

import android.os.RemoteException;

import com.tencent.taes.remote.api.account.bean.WeCarAccount;

/**
 * Outcome of a car account request: an int error code, or the WeCarAccount; both callbacks may
 * throw RemoteException.
 */
public interface IAccountListener {
    void onError(int errCode) throws RemoteException;

    void onSuccess(WeCarAccount account) throws RemoteException;
}
