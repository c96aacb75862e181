package com.tencent.taes.remote.api.account.listener;

import android.os.RemoteException;

/**
 * One callback that hands back a result as a JSON string; it may throw RemoteException.
 */
public interface IMossCallBack {
    void onResult(String json) throws RemoteException;
}
