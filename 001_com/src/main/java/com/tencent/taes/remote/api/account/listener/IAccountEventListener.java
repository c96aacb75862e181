package com.tencent.taes.remote.api.account.listener;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Gets an int code with new and old result strings; it also exposes asBinder, and onEventReceiver
 * may throw RemoteException.
 */
public interface IAccountEventListener {
    void onEventReceiver(int code, String newResult, String oldResult) throws RemoteException;

    IBinder asBinder();
}
