/*
 * Defines a Binder interface for collecting logs, passing log-info strings and registering
 * listeners. A service subclasses Stub, and callers get a Proxy from asInterface. Each Proxy call
 * writes the interface token and its arguments into a Parcel, sends them with transact under a
 * numbered code and blocks for the reply. Stub's onTransact reads the same fields in the same
 * order, runs the subclass's method and writes a no-exception marker plus any int result.
 */
package nio.dcl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDCLService extends IInterface {
  abstract class Stub extends Binder implements IDCLService {
    private static final String DESCRIPTOR = "nio.dcl.IDCLService";

    /**
     * These numbers are what travels on the wire, and Stub and Proxy both use them, so renumbering
     * one breaks any peer built against the old value.
     */
    static final int TRANSACTION_addListener = 3;

    static final int TRANSACTION_collectLogs = 1;

    static final int TRANSACTION_notifyLogInfo = 2;

    static final int TRANSACTION_removeListener = 4;

    /**
     * Registering the descriptor lets queryLocalInterface return this object to callers in the
     * same process.
     */
    public Stub() {
      attachInterface((IInterface) this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. A binder living in this process returns the Stub itself, so no
     * parceling happens; any other binder is wrapped in a new Proxy on every call.
     */
    public static IDCLService asInterface(IBinder paramIBinder) {
      if(paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
      if((localIInterface != null) && ((localIInterface instanceof IDCLService)))
        return (IDCLService) localIInterface;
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
        // Answers a descriptor query from the other side without checking any token.
        case INTERFACE_TRANSACTION:
          paramParcel2.writeString(DESCRIPTOR);
          return true;
        // collectLogs
        case TRANSACTION_collectLogs:
          // Throws SecurityException when the caller's token is not this descriptor, before any
          // argument is read.
          paramParcel1.enforceInterface(DESCRIPTOR);
          // Reads must follow the Proxy's write order: string first, then binder. A null binder
          // becomes a null listener through asInterface.
          String description = paramParcel1.readString();
          IDCLCollectLogListener listener =
              IDCLCollectLogListener.Stub.asInterface(paramParcel1.readStrongBinder());
          int result = collectLogs(description, listener);
          // The marker must come before the result, because the Proxy calls readException before
          // readInt; a result of 0 goes out as marker then 0, and the Proxy's collectLogs returns
          // 0.
          paramParcel2.writeNoException();
          paramParcel2.writeInt(result);
          return true;

          // notifyLogInfo
        case TRANSACTION_notifyLogInfo:
          paramParcel1.enforceInterface(DESCRIPTOR);
          int recode = notifyLogInfo(paramParcel1.readString());
          paramParcel2.writeNoException();
          paramParcel2.writeInt(recode);
          return true;
        // addListener 
        case TRANSACTION_addListener:
          paramParcel1.enforceInterface(DESCRIPTOR);
          // The listener arrives as a fresh Proxy or the local object, so a later removeListener
          // gets a different wrapper and matching the two has to compare asBinder() values.
          addListener(IDCLServiceListener.Stub.asInterface(paramParcel1.readStrongBinder()));
          paramParcel2.writeNoException();
          return true;
        // removeListener 
        case TRANSACTION_removeListener:
          paramParcel1.enforceInterface(DESCRIPTOR);
          removeListener(IDCLServiceListener.Stub.asInterface(paramParcel1.readStrongBinder()));
          paramParcel2.writeNoException();
          return true;
      }
    }

    public static class Proxy implements IDCLService {
      private IBinder mRemote;

      public Proxy(IBinder paramIBinder) {
        mRemote = paramIBinder;
      }

      public void addListener(IDCLServiceListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IDCLService.Stub.DESCRIPTOR);
          data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
          // Flag 0 makes this a two-way call that returns only after the service has written its
          // reply.
          this.mRemote.transact(IDCLService.Stub.TRANSACTION_addListener, data, reply, 0);
          // Rethrows any exception recorded in the reply; otherwise it consumes the no-exception
          // marker.
          reply.readException();
        } finally {
          // Recycling in finally returns both parcels to the pool even when transact or
          // readException throws.
          reply.recycle();
          data.recycle();
        }
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      public int collectLogs(String description, IDCLCollectLogListener listener)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IDCLService.Stub.DESCRIPTOR);
          data.writeString(description);
          data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
          this.mRemote.transact(IDCLService.Stub.TRANSACTION_collectLogs, data, reply, 0);
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public String getInterfaceDescriptor() {
        return IDCLService.Stub.DESCRIPTOR;
      }

      public int notifyLogInfo(String paramString) throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
          localParcel1.writeInterfaceToken(DESCRIPTOR);
          localParcel1.writeString(paramString);
          this.mRemote.transact(TRANSACTION_notifyLogInfo, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return localParcel2.readInt();
        } finally {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public void removeListener(IDCLServiceListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(IDCLService.Stub.DESCRIPTOR);
          data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
          this.mRemote.transact(IDCLService.Stub.TRANSACTION_removeListener, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }

  int collectLogs(String pathName, IDCLCollectLogListener l) throws RemoteException;

  int notifyLogInfo(String str) throws RemoteException;
  
  void addListener(IDCLServiceListener l) throws RemoteException;
  
  void removeListener(IDCLServiceListener l) throws RemoteException;
}
