/*
 * Binder contract with two event calls carrying an id, wakeup type, word and semantic string; the
 * second adds an int direction mode. ISpeechService.registerSREventCallback takes it with an app
 * id.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISREventCallback extends IInterface {

    void onSREvent(long id, String wakeupType, String word, String semantic) throws RemoteException;

    void onSREventWithDoa(long id, String wakeupType, String word, String semantic, int doaDirectionMode) throws RemoteException;

    abstract class Stub extends Binder implements ISREventCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.ISREventCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
