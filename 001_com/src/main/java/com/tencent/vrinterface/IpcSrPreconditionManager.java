/*
 * Defines a Binder interface with three calls that start or stop something for a named source, and
 * one start variant also carries an int doa. Callers turn an IBinder into the interface through
 * Stub.asInterface. Inside one process that returns the implementing object itself, and otherwise
 * it wraps the binder in Proxy. Proxy writes the interface token and arguments into a Parcel and
 * sends a numbered transaction. On the receiving side, Stub.onTransact checks the token, reads the
 * arguments in the same order, calls the implementation and writes the result back. Booleans
 * travel as ints, 1 for true and 0 for false.
 */
package com.tencent.vrinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IpcSrPreconditionManager
  extends IInterface
{
  public abstract boolean requestSrStart(String source, boolean enable)
    throws RemoteException;
  
  public abstract boolean requestSrStartDoa(String source, boolean enable, int doa)
    throws RemoteException;
  
  public abstract void requestSrStop()
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IpcSrPreconditionManager
  {
    /**
     * Interface token shared by both sides: enforceInterface rejects any Parcel whose token
     * differs from this string. The string is repeated literally throughout the class, so every
     * copy must change together.
     */
    private static final String DESCRIPTOR = "com.tencent.vrinterface.IpcSrPreconditionManager";
    /**
     * Transaction codes. onTransact and Proxy use the same numbers as literals, so a code must be
     * changed in all three places at once.
     */
    static final int TRANSACTION_requestSrStart = 1;
    static final int TRANSACTION_requestSrStartDoa = 2;
    static final int TRANSACTION_requestSrStop = 3;
    
    public Stub()
    {
      // Registering this object under the descriptor is what lets queryLocalInterface in
      // asInterface find it when caller and implementation share a process.
      attachInterface(this, "com.tencent.vrinterface.IpcSrPreconditionManager");
    }
    
    public static IpcSrPreconditionManager asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // Yields the local object only when the binder lives in this process; a remote binder gives
      // null here and falls through to Proxy.
      IInterface localInterface = binder.queryLocalInterface("com.tencent.vrinterface.IpcSrPreconditionManager");
      if ((localInterface != null) && ((localInterface instanceof IpcSrPreconditionManager))) {
        return (IpcSrPreconditionManager)localInterface;
      }
      return new Proxy(binder);
    }
    
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default: 
        // Unknown codes go to Binder's own handling rather than being treated as handled here.
        return super.onTransact(code, data, reply, flags);
      case IBinder.INTERFACE_TRANSACTION: 
        reply.writeString("com.tencent.vrinterface.IpcSrPreconditionManager");
        return true;
      case 3: 
        // Stop carries no arguments and no return value, so the reply holds only the no-exception
        // marker that Proxy's readException consumes.
        data.enforceInterface("com.tencent.vrinterface.IpcSrPreconditionManager");
        requestSrStop();
        reply.writeNoException();
        return true;
      case 2: 
        data.enforceInterface("com.tencent.vrinterface.IpcSrPreconditionManager");
        // Java evaluates arguments left to right, so the Parcel is read as source, then enable
        // flag, then doa, matching the write order in Proxy. Any nonzero flag counts as true, so 1
        // and 5 both mean enabled.
        int doaResult = requestSrStartDoa(data.readString(), data.readInt() != 0, data.readInt()) ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(doaResult);
        return true;
      case 1: 
        data.enforceInterface("com.tencent.vrinterface.IpcSrPreconditionManager");
        int startResult = requestSrStart(data.readString(), data.readInt() != 0) ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(startResult);
        return true;
      }
    }
    
    public static class Proxy
      implements IpcSrPreconditionManager
    {
      private IBinder mRemote;
      
      public Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.tencent.vrinterface.IpcSrPreconditionManager";
      }
      
      @Override
      public boolean requestSrStart(String source, boolean enable)
        throws RemoteException
      {
        // Both Parcels come from the shared pool and are recycled in finally, even when transact
        // or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.vrinterface.IpcSrPreconditionManager");
          data.writeString(source);
          data.writeInt(enable ? 1 : 0);
          // Flags 0 makes the call synchronous: the thread blocks until the remote onTransact has
          // written its reply.
          this.mRemote.transact(1, data, reply, 0);
          // Rethrows any exception the remote side recorded, and must run before readInt because
          // the exception marker is written ahead of the result.
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public boolean requestSrStartDoa(String source, boolean enable, int doa)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.vrinterface.IpcSrPreconditionManager");
          data.writeString(source);
          data.writeInt(enable ? 1 : 0);
          // doa is written last, after the enable flag, which is where onTransact reads it.
          data.writeInt(doa);
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void requestSrStop()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.vrinterface.IpcSrPreconditionManager");
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
