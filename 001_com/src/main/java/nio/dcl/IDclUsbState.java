/*
 * Defines a two-way Binder interface for USB copy control: registering a state listener,
 * registering and unregistering a copy listener, setting a path filter, and starting or stopping a
 * copy with an int result. Each Proxy method writes the token and any argument, calls transact
 * with flag 0 and blocks for the reply. It then reads the exception marker and, for startCopy and
 * stopCopy, an int. Stub's onTransact reverses these steps, turning binders back into
 * IDclUsbStateListener or IDclUsbCopyListener objects through their own asInterface.
 */
package nio.dcl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDclUsbState extends IInterface {
  public abstract class Stub extends Binder implements IDclUsbState {
    private static final String DESCRIPTOR = "nio.dcl.IDclUsbState";

    /**
     * Codes 1 to 6 are shared by both sides, so changing one breaks any peer still using the old
     * number.
     */
    static final int TRANSACTION_registerUsbCopyListener = 2;

    static final int TRANSACTION_registerUsbStateListener = 1;

    static final int TRANSACTION_setDclUsbFilter = 4;

    static final int TRANSACTION_startCopy = 5;

    static final int TRANSACTION_stopCopy = 6;

    static final int TRANSACTION_unregisterUsbCopyListener = 3;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null and a binder in this process returns its own Stub; any other binder
     * is wrapped in a new Proxy.
     */
    public static IDclUsbState asInterface(IBinder paramIBinder) {
      if(paramIBinder == null)
        return null;
      IInterface iInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
      if(iInterface != null && (iInterface instanceof IDclUsbState))
        return (IDclUsbState) iInterface;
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
        // Answers a descriptor query without checking any token.
        case INTERFACE_TRANSACTION:
          paramParcel2.writeString(DESCRIPTOR);
          return true;
        // registerUsbStateListener
        case TRANSACTION_registerUsbStateListener:
          // A caller whose token is not this descriptor is rejected with SecurityException before
          // the listener is read.
          paramParcel1.enforceInterface(DESCRIPTOR);
          // A null binder becomes a null listener here.
          registerUsbStateListener(IDclUsbStateListener.Stub.asInterface(paramParcel1
              .readStrongBinder()));
          paramParcel2.writeNoException();
          return true;
        case TRANSACTION_registerUsbCopyListener:
          paramParcel1.enforceInterface(DESCRIPTOR);
          registerUsbCopyListener(IDclUsbCopyListener.Stub.asInterface(paramParcel1
              .readStrongBinder()));
          paramParcel2.writeNoException();
          return true;
        case TRANSACTION_unregisterUsbCopyListener:
          paramParcel1.enforceInterface(DESCRIPTOR);
          // Unregistering receives a new Proxy, not the object that was passed to register, so the
          // service has to match listeners by asBinder().
          unregisterUsbCopyListener(IDclUsbCopyListener.Stub.asInterface(paramParcel1
              .readStrongBinder()));
          paramParcel2.writeNoException();
          return true;
        // setDclUsbFilter 
        case TRANSACTION_setDclUsbFilter:
          paramParcel1.enforceInterface(DESCRIPTOR);
          // Null passes through: writeString(null) on the Proxy side reads back as null here.
          setDclUsbFilter(paramParcel1.readString());
          paramParcel2.writeNoException();
          return true;
        // startCopy
        case TRANSACTION_startCopy:
          paramParcel1.enforceInterface(DESCRIPTOR);
          // The int goes after the no-exception marker, the order in which the Proxy's startCopy
          // reads them; a result of 2 here returns 2 to the caller.
          int iRet = startCopy();
          paramParcel2.writeNoException();
          paramParcel2.writeInt(iRet);
          return true;
        // stopCopy
        case TRANSACTION_stopCopy:
          paramParcel1.enforceInterface(DESCRIPTOR);
          // Same reply layout as startCopy.
          int sRet = stopCopy();
          paramParcel2.writeNoException();
          paramParcel2.writeInt(sRet);
          return true;
      }
    }

    public static class Proxy implements IDclUsbState {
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
			public void registerUsbStateListener(IDclUsbStateListener listener)
					throws RemoteException {
				// Parcels come from a pool and are recycled in finally, so a failed transact does
				// not leak them.
				Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((listener != null)?listener.asBinder() : null);
          // Flag 0 makes the call synchronous. If the service process has died, transact throws
          // DeadObjectException, which is a RemoteException.
          mRemote.transact(TRANSACTION_registerUsbStateListener, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
				
			}
			@Override
			public void registerUsbCopyListener(IDclUsbCopyListener listener)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((listener != null)?listener.asBinder() : null);
          mRemote.transact(TRANSACTION_registerUsbCopyListener, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }				
			}

			@Override
			public void unregisterUsbCopyListener(IDclUsbCopyListener listener)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((listener != null)?listener.asBinder() : null);
          mRemote.transact(TRANSACTION_unregisterUsbCopyListener, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }				
			}

			@Override
			public void setDclUsbFilter(String targetPath) throws RemoteException {
				Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(targetPath);
          // The path string is the only argument, and the reply carries just the exception marker.
          mRemote.transact(TRANSACTION_setDclUsbFilter, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }				
			}

			@Override
			public int startCopy() throws RemoteException {
				Parcel _data = Parcel.obtain();		
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// There are no arguments, so the parcel holds only the interface token that
					// the Stub's enforceInterface checks.
					mRemote.transact(TRANSACTION_startCopy, _data, _reply, 0);
					_reply.readException();
					// readException runs first, so if the service reported an exception, no int is
					// read and the exception propagates.
					return _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			
			}

			@Override
			public int stopCopy() throws RemoteException {
				Parcel _data = Parcel.obtain();		        
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Same layout as startCopy: only the token goes out, and the marker then an
					// int come back.
					mRemote.transact(TRANSACTION_stopCopy, _data, _reply, 0);
					_reply.readException();
					return _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				
			}
		}
	}
	
  public void registerUsbStateListener(IDclUsbStateListener listener)
			throws RemoteException;
	
	public void registerUsbCopyListener(IDclUsbCopyListener listener) throws RemoteException;
	public void unregisterUsbCopyListener(IDclUsbCopyListener listener) throws RemoteException;
	public void setDclUsbFilter(String targetPath) throws RemoteException;
	public int startCopy() throws RemoteException;
	public int stopCopy() throws RemoteException;
}
