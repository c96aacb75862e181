/*
 * Declares no calls of its own; ISpeechService takes objects of this type in
 * registSpeechStateCallback and unregistSpeechStateCallback.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback for changes of the speech state.
 */
public interface ISpeechStateCallback extends IInterface {

    abstract class Stub extends Binder implements ISpeechStateCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.ISpeechStateCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
