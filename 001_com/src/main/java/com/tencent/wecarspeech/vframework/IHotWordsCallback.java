/*
 * Declares no calls of its own; its Stub attaches itself under its descriptor, and
 * ISpeechService.setHotWordWithCallBack takes an object of this type.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback for the result of setting hot words.
 */
public interface IHotWordsCallback extends IInterface {

    abstract class Stub extends Binder implements IHotWordsCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IHotWordsCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
