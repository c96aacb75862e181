/*
 * Carries a single boolean through onResult. An object of this type is the third argument of
 * IDuplexSSrCallback.onGeneralCtrl, so the receiver answers for a control code by calling it.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback telling the service whether a general control command was handled.
 */
public interface IGeneralCtrlResultCallback extends IInterface {

    void onResult(boolean handled) throws RemoteException;

    abstract class Stub extends Binder implements IGeneralCtrlResultCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IGeneralCtrlResultCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
