/*
 * Binder contract with one call that passes a boolean verify result; setVerifyCallback in both
 * IIntraSpeechService and ISpeechService takes an object of this type.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IClientVerifyResult extends IInterface {

    void onVerifyResult(boolean result) throws RemoteException;

    abstract class Stub extends Binder implements IClientVerifyResult {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IClientVerifyResult";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
