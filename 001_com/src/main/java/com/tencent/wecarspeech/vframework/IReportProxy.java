/*
 * Binder contract with one call, report, taking a string and a raw Map whose entries are untyped,
 * so the receiver has to cast them; IIntraSpeechService.registerReportProxy takes it.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.Map;

public interface IReportProxy extends IInterface {

    void report(String s, Map map) throws RemoteException;

    abstract class Stub extends Binder implements IReportProxy {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IReportProxy";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
