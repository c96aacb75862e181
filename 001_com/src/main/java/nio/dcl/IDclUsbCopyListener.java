/*
 * Defines a one-way Binder callback that carries integer updates about a USB copy through five
 * methods, each sending a single int. The Proxy writes the interface token and the value, then
 * sends them under FLAG_ONEWAY without a reply parcel. Stub's onTransact checks the token, reads
 * the int and calls the matching method on its subclass. Int constants 0 to 4 and -1 to -3 are
 * declared alongside.
 */
package nio.dcl;

import android.os.Parcel;
import android.os.RemoteException;

public interface IDclUsbCopyListener extends android.os.IInterface {
  public abstract class Stub extends android.os.Binder implements IDclUsbCopyListener {
    private static final String DESCRIPTOR = "nio.dcl.IDclUsbCopyListener";

    /**
     * Codes 1 to 5 are fixed on the wire and shared by Stub and Proxy. Their declaration order
     * differs from the numbering, so match methods by constant, not by position.
     */
    static final int TRANSACTION_DclUsbCopyDenominator = 2;

    static final int TRANSACTION_DclUsbCopyPercent = 5;

    static final int TRANSACTION_DclUsbCopyProgress = 1;

    static final int TRANSACTION_DclUsbCopyStatus = 3;

    static final int TRANSACTION_DclUsbSpaceStatus = 4;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null and a binder in this process returns its own Stub; any other binder
     * is wrapped in a new Proxy.
     */
    public static IDclUsbCopyListener asInterface(android.os.IBinder paramIBinder) {
      if(paramIBinder == null)
        return null;
      android.os.IInterface iInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
      if(iInterface != null && (iInterface instanceof IDclUsbCopyListener))
        return (IDclUsbCopyListener) iInterface;
      return new Proxy(paramIBinder);
    }

    public android.os.IBinder asBinder() {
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
        case TRANSACTION_DclUsbCopyProgress:
          // Each case reads exactly one int to match the single writeInt in the Proxy. No case
          // writes a reply, because every Proxy method here sends one-way.
          paramParcel1.enforceInterface(DESCRIPTOR);
          // For example, DclUsbCopyProgress(37) called on a Proxy arrives here as 37 and is passed
          // unchanged to this Stub's DclUsbCopyProgress.
          int progress = paramParcel1.readInt();
          DclUsbCopyProgress(progress);
          return true;
        case TRANSACTION_DclUsbCopyDenominator:
          paramParcel1.enforceInterface(DESCRIPTOR);
          int denominator = paramParcel1.readInt();
          DclUsbCopyDenominator(denominator);
          return true;
        case TRANSACTION_DclUsbCopyStatus:
          paramParcel1.enforceInterface(DESCRIPTOR);
          int status = paramParcel1.readInt();
          DclUsbCopyStatus(status);
          return true;
        case TRANSACTION_DclUsbSpaceStatus:
          paramParcel1.enforceInterface(DESCRIPTOR);
          int dclUsbSpaceStatus = paramParcel1.readInt();
          DclUsbSpaceStatus(dclUsbSpaceStatus);
          return true;
        case TRANSACTION_DclUsbCopyPercent:
          paramParcel1.enforceInterface(DESCRIPTOR);
          int percent = paramParcel1.readInt();
          DclUsbCopyPercent(percent);
          return true;
      }
    }

    public static class Proxy implements IDclUsbCopyListener {
      private android.os.IBinder mRemote;

      public Proxy(android.os.IBinder paramIBinder) {
        mRemote = paramIBinder;
      }


			@Override
			public void DclUsbCopyDenominator(int denominator) throws RemoteException {
        // One-way: no reply parcel is obtained, transact returns without waiting for the receiver,
        // and an exception thrown by the receiver is never seen here. The data parcel is recycled
        // in finally.
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(denominator);
          mRemote.transact(TRANSACTION_DclUsbCopyDenominator, _data, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
				
			}

			@Override
			public void DclUsbCopyPercent(int percent) throws RemoteException {
				// Same one-way pattern as DclUsbCopyDenominator, sent under code 5.
				android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(percent);
          mRemote.transact(TRANSACTION_DclUsbCopyPercent, _data, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
				
			}

			@Override
			public void DclUsbCopyProgress(int progress) throws RemoteException {
				// Same pattern under code 1. Progress updates sent back to back from one caller to
				// the same binder are delivered in order.
				android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(progress);
          mRemote.transact(TRANSACTION_DclUsbCopyProgress, _data, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
				
			}

			@Override
			public void DclUsbCopyStatus(int status) throws RemoteException {
				// Same pattern under code 3.
				android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(status);
          mRemote.transact(TRANSACTION_DclUsbCopyStatus, _data, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
			}

			@Override
			public void DclUsbSpaceStatus(int dclUsbSpaceStatus) throws RemoteException {
				// Same pattern under code 4.
				android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(dclUsbSpaceStatus);
          mRemote.transact(TRANSACTION_DclUsbSpaceStatus, _data, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
				
			}

			@Override
      public android.os.IBinder asBinder() {
        return mRemote;
      }

      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }
    }
	}
	public void DclUsbCopyProgress(int progress) throws RemoteException;
	public void DclUsbSpaceStatus(int dclUsbSpaceStatus) throws RemoteException;
	public void DclUsbCopyStatus(int status) throws RemoteException;
	public void DclUsbCopyDenominator(int denominator) throws RemoteException;
	public void DclUsbCopyPercent(int percent) throws RemoteException;
	
	/**
	 * These five codes run from 0 to 4 and the error-named ones further down run from -1 to -3, so
	 * the two groups never collide and can be told apart by sign. No method here checks that a
	 * received int is one of them.
	 */
	public static final int USB_COPY_UDISK_PLUGIN = 0;
	public static final int USB_COPY_UDISK_PLUGOUT = 1;
	public static final int USB_COPY_START = 2;
	public static final int USB_COPYING = 3;
	public static final int USB_COPY_DONE = 4;
	
	public static final int USB_COPY_SPACE_NOT_ENOUGH = -1;
	public static final int USB_COPY_DIR_NOT_USABLE = -2;
	public static final int USB_COPY_UNKOWN_ERR = -3;
}
