/*
 * Binder callback for a session start: it reports either a failure, with an error code and
 * description, or a success. A local Stub subclass implements both methods and is passed across as
 * its own binder.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback telling whether a speech session could start.
 */
public interface IStartResultCallback extends IInterface {

    void onStartFailed(int errorCode, String errorDesc) throws RemoteException;

    void onStartSuccess() throws RemoteException;

    abstract class Stub extends Binder implements IStartResultCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IStartResultCallback";

        public Stub() {
            // Registers this object under the descriptor, so a queryLocalInterface call in the
            // same process returns it directly.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
