/*
 * Declares a Binder callback that delivers one point-of-interest description string. Its Stub
 * registers itself under a descriptor so that the object can be recovered from an IBinder.
 */
package com.tencent.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatPoiMsgCallback extends IInterface {
    void onReceiveWeChatPoiMsg(String wxPoiDesc) throws RemoteException;
    abstract class Stub extends Binder implements IWeChatPoiMsgCallback {
        private static final String DESCRIPTOR = "com.tencent.car.sdk.IWeChatPoiMsgCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWeChatPoiMsgCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The lookup succeeds only for a binder that registered this exact descriptor through
            // the Stub constructor; any other binder gives null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatPoiMsgCallback) {
                return (IWeChatPoiMsgCallback) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
