/*
 * Binder contract with three boolean calls, one each for location, app info and account sync;
 * IIntraSpeechService.registerTaesInfoSync takes an object of this type together with an app id.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IContextInfoSyncCallback extends IInterface {

    void locationSyncEnable(boolean result) throws RemoteException;

    void appInfoSyncEnble(boolean result) throws RemoteException;

    void accountSyncEnable(boolean result) throws RemoteException;

    abstract class Stub extends Binder implements IContextInfoSyncCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IContextInfoSyncCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
