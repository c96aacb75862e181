/*
 * Binder callback interface with a local Stub base. A listener subclasses Stub, implements
 * onVrSpriteInterrupted to get the interrupted task's id, and hands itself across processes as its
 * own binder.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback telling that the voice sprite of a task was interrupted.
 */
public interface ISpriteInterruptedListener extends IInterface {

    void onVrSpriteInterrupted(long taskId) throws RemoteException;

    abstract class Stub extends Binder implements ISpriteInterruptedListener {
        /**
         * Must match the name the other side uses; queryLocalInterface returns this object only
         * for this exact string.
         */
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.ISpriteInterruptedListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
