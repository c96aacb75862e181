/*
 * Defines a one-way Binder callback that delivers a single string to a listener. The Proxy sends
 * it without waiting, and the Stub's onTransact reads the string and passes it to the subclass's
 * onDclEventParams.
 */
package nio.dcl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDCLServiceListener extends IInterface {
  public abstract class Stub extends Binder implements IDCLServiceListener {
    private static final String DESCRIPTOR = "nio.dcl.IDCLServiceListener";

    static final int TRANSACTION_onDclEventParams = 1;

    public Stub() {
      attachInterface((IInterface) this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder and the local object when it lives in this process; otherwise
     * it returns a new Proxy.
     */
    public static IDCLServiceListener asInterface(IBinder paramIBinder) {
      if(paramIBinder == null)
        return null;
      IInterface iInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
      if(iInterface != null && (iInterface instanceof IDCLServiceListener))
        return (IDCLServiceListener) iInterface;
      return new Proxy(paramIBinder);
    }

    public IBinder asBinder() {
      return this;
    }

    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
        throws RemoteException {
      switch(paramInt1) {
        default:
          return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
        case INTERFACE_TRANSACTION:
          paramParcel2.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_onDclEventParams:
          // No reply is written here, since the Proxy sends a null reply parcel under FLAG_ONEWAY.
          // An exception thrown by onDclEventParams therefore never reaches the sender.
          paramParcel1.enforceInterface(DESCRIPTOR);
          onDclEventParams(paramParcel1.readString());
          return true;
      }
    }

    public static class Proxy implements IDCLServiceListener {
      private IBinder mRemote;

      public Proxy(IBinder paramIBinder) {
        mRemote = paramIBinder;
      }

      public IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return IDCLServiceListener.Stub.DESCRIPTOR;
      }

      @Override
      public void onDclEventParams(String params) throws RemoteException {
        // Only a data parcel is obtained because the call has no reply, and it is recycled in
        // finally even if transact throws.
        Parcel paramParcel = Parcel.obtain();
        try {
          paramParcel.writeInterfaceToken(IDCLServiceListener.Stub.DESCRIPTOR);
          paramParcel.writeString(params);
          // FLAG_ONEWAY makes transact return without waiting for the receiver. No reply
          // parcel is needed, hence null.
          mRemote.transact(IDCLServiceListener.Stub.TRANSACTION_onDclEventParams, paramParcel,
              null, IBinder.FLAG_ONEWAY);
        } finally {
          paramParcel.recycle();
        }
      }
    }
  }

  public abstract void onDclEventParams(String str) throws RemoteException;
}
