/*
 * Binder callback for initialization, with an int status and a description string. Its Stub only
 * returns itself from asBinder and attaches no descriptor.
 */
package com.tencent.taes.remote.api.tts.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITtsInitCallback extends IInterface {
    void callback(int status, String desc) throws RemoteException;

    abstract class Stub extends Binder implements ITtsInitCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
