/*
 * Binder callback type for TTS playback status; Stub registers itself under DESCRIPTOR so a local
 * lookup finds it.
 */
package com.tencent.wecarbase.speech;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * TTS播报状态回调
 */
public interface ITtsStatusCallback extends IInterface {

    abstract class Stub extends Binder implements ITtsStatusCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarbase.speech.ITtsStatusCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
