/*
 * Remote telephone API for clients. It registers callbacks, places a call by contact and spelling,
 * answers, ignores or refuses an incoming call, opens the call record or the phonebook, and
 * fetches a recent contact. The nested stub attaches under its descriptor and hands back only
 * in-process implementations.
 */
package com.tencent.tai.pal.telephone;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITelApiAidl extends IInterface {
    void registerCallback(ITelCallbackAidl aidlTelephoneCallback) throws RemoteException;

    void unregisterCallback(ITelCallbackAidl aidlTelephoneCallback) throws RemoteException;

    int answerInComingCall() throws RemoteException;

    int call(String contact, String spell) throws RemoteException;

    /**
     * The adapter's getRecentContact yields a PhoneContact, but across this interface the result
     * travels as a String.
     */
    String getRecentContact(int recordType) throws RemoteException;

    int ignoreInComingCall() throws RemoteException;

    int refuseInComingCall() throws RemoteException;

    int viewCallRecord(int recordType) throws RemoteException;

    int viewPhonebook() throws RemoteException;
    abstract class Stub extends Binder implements ITelApiAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.telephone.ITelApiAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITelApiAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITelApiAidl) {
                return (ITelApiAidl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
