/*
 * Declares a Binder callback that reports UI state changes as an int. Its Stub attaches itself
 * under a descriptor so that asInterface can map its IBinder back to this interface.
 */
package com.tencent.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatUIStateCallback extends IInterface {
    /**
     * The uiState value is forwarded as received; nothing here restricts its range.
     */
    void onWeChatUiStateChange(int uiState) throws RemoteException;
    abstract class Stub extends Binder implements IWeChatUIStateCallback {
        private static final String DESCRIPTOR = "com.tencent.car.sdk.IWeChatUIStateCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWeChatUIStateCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A null binder returns null before this lookup; after it, only a matching type is
            // returned.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatUIStateCallback) {
                return (IWeChatUIStateCallback) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
