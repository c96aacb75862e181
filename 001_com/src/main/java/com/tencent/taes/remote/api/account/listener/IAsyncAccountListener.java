package com.tencent.taes.remote.api.account.listener;

import android.os.RemoteException;

import com.tencent.taes.remote.api.account.bean.WeCarAccount;

/**
 * Like IAccountListener, but onError reports a String message instead of an int code; both may
 * throw RemoteException.
 */
public interface IAsyncAccountListener {
    void onError(String message) throws RemoteException;

    void onSuccess(WeCarAccount weCarAccount) throws RemoteException;
}
