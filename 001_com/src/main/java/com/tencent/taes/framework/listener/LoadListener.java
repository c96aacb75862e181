/*
 * Binder-capable load callback: onSuccess, or onFail with an error code and message; either may
 * throw RemoteException.
 */
package com.tencent.taes.framework.listener;

import android.os.IInterface;
import android.os.RemoteException;

public interface LoadListener extends IInterface {
    void onSuccess() throws RemoteException;

    void onFail(int errorCode, String errorMsg) throws RemoteException;
}
