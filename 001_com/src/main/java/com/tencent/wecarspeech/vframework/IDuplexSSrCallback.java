/*
 * Binder contract registered through ISpeechService.registerDuplexSSRCallback. Each event returns
 * a boolean; onGeneralCtrl passes an IGeneralCtrlResultCallback, so the answer to a control code
 * goes back through that object rather than as a return value.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDuplexSSrCallback extends IInterface {

    boolean onSSREvent(long id, String jsonStr, int doaDirectionMode) throws RemoteException;

    void onGeneralCtrl(long id, int generalCtrlCode, IGeneralCtrlResultCallback generalCtrlResultCallback) throws RemoteException;

    abstract class Stub extends Binder implements IDuplexSSrCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IDuplexSSrCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
