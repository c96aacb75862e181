package com.tencent.taes.remote.api.account.listener;

import android.os.RemoteException;

import com.tencent.taes.remote.api.account.bean.WeCarContract;

/**
 * Contract query outcome: a code with a message, or one WeCarContract; both methods may throw
 * RemoteException.
 */
public interface ITAIContractCallback {
    void onError(int code, String message) throws RemoteException;

    void onSuccess(WeCarContract weCarContract) throws RemoteException;
}
