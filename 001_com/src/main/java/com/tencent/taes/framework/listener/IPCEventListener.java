/*
 * Binder-capable callback that receives an IPCEvent; as an IInterface its calls may throw
 * RemoteException.
 */
package com.tencent.taes.framework.listener;

import android.os.IInterface;
import android.os.RemoteException;

import com.tencent.taes.framework.bean.IPCEvent;

public interface IPCEventListener extends IInterface {
    void onEvent(IPCEvent event) throws RemoteException;
}
