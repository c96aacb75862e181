/*
 * Binder contract through which the service can reach a client for text-to-semantic requests,
 * releasing a dm session by id, and setting the net environment or test flag;
 * IIntraSpeechService.registerDmRequestProxy takes it.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDmRequestProxy extends IInterface {

    void requestTextToSemantic(int i, String s) throws RemoteException;

    void releaseDmSession(String s) throws RemoteException;

    void setNetEnv(String netEnv) throws RemoteException;

    void setTestEnv(boolean testEnv) throws RemoteException;

    abstract class Stub extends Binder implements IDmRequestProxy {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IDmRequestProxy";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
