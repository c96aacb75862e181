/*
 * Binder contract with one call carrying a string result and a flag; ISpeechService.startSTT takes
 * it alongside an IStartResultCallback.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISSTResult extends IInterface {

    void onSTTResult(String s, boolean b) throws RemoteException;

    abstract class Stub extends Binder implements ISSTResult {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.ISSTResult";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
