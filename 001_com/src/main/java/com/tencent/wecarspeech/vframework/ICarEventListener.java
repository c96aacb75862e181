/*
 * Declares no calls of its own; its Stub attaches itself under its descriptor, and
 * ISpeechService.registerCarEventListener takes an object of this type with an app id.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder listener for car events relayed by the speech service.
 */
public interface ICarEventListener extends IInterface {

    abstract class Stub extends Binder implements ICarEventListener {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.ICarEventListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
