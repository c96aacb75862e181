/*
 * Declares a Binder callback that reports whether unread messages exist, as an int. Its Stub
 * registers itself under its own descriptor, and asInterface uses that descriptor to resolve a
 * binder.
 */
package com.tencent.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatUnreadMsgStateCallback extends IInterface {
    /**
     * The state is an int rather than a boolean, so it may carry more values than two; none are
     * defined here.
     */
    void onReceiveWeChatUnreadMsgState(int isExistUnreadMsg) throws RemoteException;
    abstract class Stub extends Binder implements IWeChatUnreadMsgStateCallback {
        private static final String DESCRIPTOR = "com.tencent.car.sdk.IWeChatUnreadMsgStateCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWeChatUnreadMsgStateCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Any binder without this descriptor yields null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatUnreadMsgStateCallback) {
                return (IWeChatUnreadMsgStateCallback) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
