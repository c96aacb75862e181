/*
 * Callback that a telephone client registers. It reports call status together with its contact,
 * the incoming-call strategy, whether the telephone is available, and uploaded contacts.
 * Everything arrives as primitives or strings, while the adapter-side listener passes PhoneContact
 * objects and lists instead. The stub binds itself to its descriptor and resolves only in-process
 * implementations.
 */
package com.tencent.tai.pal.telephone;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface ITelCallbackAidl extends IInterface {
    void onCallStatusChange(int callStatus, String contactString) throws RemoteException;

    void onSetIncomingCallStrategy(boolean ttsTip, boolean speechRecognition) throws RemoteException;

    void onTelEnabled(boolean enable) throws RemoteException;

    void onUploadTelContacts(String tel) throws RemoteException;
    abstract class Stub extends Binder implements ITelCallbackAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.telephone.ITelCallbackAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITelCallbackAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITelCallbackAidl) {
                return (ITelCallbackAidl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
