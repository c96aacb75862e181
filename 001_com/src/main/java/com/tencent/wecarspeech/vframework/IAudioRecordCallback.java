/*
 * Declares no calls of its own; its Stub attaches itself under its descriptor, and
 * ISpeechService.setAudioRecordCallback takes an object of this type.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback for the audio recorded by the speech service.
 */
public interface IAudioRecordCallback extends IInterface {

    abstract class Stub extends Binder implements IAudioRecordCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IAudioRecordCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
