/*
 * Defines a one-way Binder callback that passes a single int code to a listener. The Proxy sends
 * it without waiting, and the Stub's onTransact reads it and calls onUsbStateChange on its
 * subclass. Four int constants, 0 to 3, are declared alongside.
 */
package nio.dcl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDclUsbStateListener extends IInterface {
  public abstract class Stub extends Binder implements IDclUsbStateListener {
    private static final String DESCRIPTOR = "nio.dcl.IDclUsbStateListener";

    static final int TRANSACTION_onUsbStateChange = 1;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null and a binder in this process returns its own Stub; any other binder
     * is wrapped in a new Proxy.
     */
    public static IDclUsbStateListener asInterface(IBinder paramIBinder) {
      if(paramIBinder == null)
        return null;
      IInterface iInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
      if(iInterface != null && (iInterface instanceof IDclUsbStateListener))
        return (IDclUsbStateListener) iInterface;
      return new Proxy(paramIBinder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
        throws RemoteException {
      switch(paramInt1) {
        default:
          return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
        case INTERFACE_TRANSACTION:
          paramParcel2.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_onUsbStateChange:
          // No reply is written, since the Proxy sends under FLAG_ONEWAY with a null reply parcel.
          paramParcel1.enforceInterface(DESCRIPTOR);
          // For example, onUsbStateChange(3) on a Proxy is read here as 3 and passed unchanged to
          // this Stub's onUsbStateChange; the value is not checked against the constants.
          int code = paramParcel1.readInt();
          onUsbStateChange(code);
          return true;
      }
    }

    public static class Proxy implements IDclUsbStateListener {
      private IBinder mRemote;

      public Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

			@Override
			public void onUsbStateChange(int code) throws RemoteException {
        // Only a data parcel is needed, and it is recycled in finally whether or not transact
        // throws.
        Parcel paramParcel = Parcel.obtain();
        try {
          paramParcel.writeInterfaceToken(DESCRIPTOR);
          paramParcel.writeInt(code);
          mRemote.transact(TRANSACTION_onUsbStateChange, paramParcel, null, Binder.FLAG_ONEWAY);
        } finally {
          paramParcel.recycle();
        }
				
			}

		}

   
	}
	
	public static final int USB_STATE_MOUNTED = 0;
	public static final int USB_STATE_START_COPY = 1;
	public static final int USB_STATE_FINISH_COPY = 2;
	public static final int USB_STATE_UNMOUNTED = 3;

  public void onUsbStateChange(int code) throws RemoteException;
}
