/*
 * Declares a Binder callback that reports a boolean panel state. Its Stub ties the object to a
 * fixed descriptor so that asInterface can hand the same object back from its IBinder.
 */
package com.tencent.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatPanelCallback extends IInterface {
    void onReceiveWeChatPanel(boolean isPanel) throws RemoteException;
    abstract class Stub extends Binder implements IWeChatPanelCallback {
        private static final String DESCRIPTOR = "com.tencent.car.sdk.IWeChatPanelCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder, or one with no matching local interface, returns null; a matching binder
         * returns the registered object itself.
         */
        public static IWeChatPanelCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatPanelCallback) {
                return (IWeChatPanelCallback) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
