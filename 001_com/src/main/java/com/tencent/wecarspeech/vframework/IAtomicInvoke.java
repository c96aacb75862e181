/*
 * Binder contract with one call, onInvoke, taking two strings, a raw Map and a flag;
 * IIntraSpeechService.registerAtomicFunc takes an object of this type.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.Map;

public interface IAtomicInvoke extends IInterface {

    void onInvoke(String s, String s1, Map map, boolean b) throws RemoteException;

    abstract class Stub extends Binder implements IAtomicInvoke {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IAtomicInvoke";

        public Stub() {
            // attachInterface lets queryLocalInterface on this binder return this object.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
