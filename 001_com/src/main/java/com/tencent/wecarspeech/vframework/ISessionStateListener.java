/*
 * Carries one argument-free call. ISpeechService.holdTask takes an object of this type together
 * with the app id, a task id and a respond flag.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback telling that a held session was interrupted.
 */
public interface ISessionStateListener extends IInterface {

    void onSessionInterrupt() throws RemoteException;

    abstract class Stub extends Binder implements ISessionStateListener {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.ISessionStateListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
