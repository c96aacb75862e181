/*
 * Binder contract registered through ISpeechService.registerSTrvCallback; both event calls return
 * nothing, unlike IDuplexSTrvCallback, and the second adds a direction mode.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISTrvCallback extends IInterface {

    void onSTrvEvent(long id, String jsonStr) throws RemoteException;

    void onSTrvEventWithDoa(long id, String jsonStr, int doaDirectionMode) throws RemoteException;

    abstract class Stub extends Binder implements ISTrvCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.ISTrvCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
