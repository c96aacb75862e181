/*
 * Binder contract registered through ISpeechService.registerDuplexSTrvCallback; unlike
 * ISTrvCallback it has a single event call, which carries a direction mode and returns a boolean.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDuplexSTrvCallback extends IInterface {

    boolean onSTrvEvent(long id, String jsonStr, int doaDirectionMode) throws RemoteException;

    abstract class Stub extends Binder implements IDuplexSTrvCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IDuplexSTrvCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
