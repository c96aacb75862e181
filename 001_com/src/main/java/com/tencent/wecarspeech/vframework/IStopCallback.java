/*
 * Binder callback for a stopped speech session. A listener extends Stub, implements onStop and
 * hands itself over as the binder, since asBinder returns the Stub itself.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback telling that a speech session has stopped.
 */
public interface IStopCallback extends IInterface {

    void onStop() throws RemoteException;

    abstract class Stub extends Binder implements IStopCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IStopCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
