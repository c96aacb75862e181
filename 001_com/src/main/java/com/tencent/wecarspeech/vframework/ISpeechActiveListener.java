/*
 * Binder contract with two argument-free calls, onActive and onQuiet; both speech service
 * interfaces take it in a set and remove pair.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISpeechActiveListener extends IInterface {

    void onActive() throws RemoteException;

    void onQuiet() throws RemoteException;

    abstract class Stub extends Binder implements ISpeechActiveListener {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.ISpeechActiveListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
