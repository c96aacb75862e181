/*
 * Binder contract with an event call carrying an id and a JSON string, plus a variant that adds a
 * direction; ISpeechService takes it in both registerSSRCallback and registerSTTCallback.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISSRCallback extends IInterface {

    void onSSREvent(long id, String jsonStr) throws RemoteException;

    void onSSREventWithDoa(long id, String jsonStr, int doaDirection) throws RemoteException;

    abstract class Stub extends Binder implements ISSRCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.ISSRCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
