/*
 * Binder callback contract for reporting either an authentication result or an error code across
 * processes. The nested stub turns each incoming transaction into a call on one of the two
 * callbacks, which a subclass implements.
 */
package c.t.m.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback for reporting auth success or auth error
 */
public interface AuthenticationListener extends IInterface {

    /**
     * Called when a auth result must be reported.
     *
     * @param authInfo Result of auth process
     */
    void onAuthResult(AuthInfo authInfo) throws RemoteException;

    /**
     * Called when a auth error code must be reported.
     *
     * @param code Error code
     */
    void onErrorCode(int code) throws RemoteException;

    /**
     * Receiving side of the callback: subclasses supply onAuthResult and onErrorCode, and
     * onTransact decodes each incoming call into one of them.
     */
    public static abstract class AuthListenerStub extends Binder implements AuthenticationListener {

        @Override
        public IBinder asBinder() {
            return this;
        }

        public AuthListenerStub() {
            // Registers this object under the descriptor string, which every transaction below
            // also checks with enforceInterface.
            attachInterface(this, "com.oplus.ocs.base.IAuthenticationListener");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("com.oplus.ocs.base.IAuthenticationListener");
                    return true;
                }
                case 0x0001: {
                    data.enforceInterface("com.oplus.ocs.base.IAuthenticationListener");
                    AuthInfo authInfo = null;
                    // A leading int says whether an AuthInfo follows; 0 means none, so
                    // onAuthResult receives null.
                    if ((0 != data.readInt())) {
                        authInfo = AuthInfo.CREATOR.createFromParcel(data);
                    }
                    this.onAuthResult(authInfo);
                    reply.writeNoException();
                    return true;
                }
                case 0x0002: {
                    data.enforceInterface("com.oplus.ocs.base.IAuthenticationListener");
                    this.onErrorCode(data.readInt());
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes other than the two handled ones get Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

    }

}
