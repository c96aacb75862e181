/*
 * Defines a Binder listener with one method that passes an int event and gets a boolean back from
 * the listener. Stub.asInterface returns the listener itself in-process or a Proxy across
 * processes. Proxy sends the event as transaction 1 and blocks for the reply. On the receiving
 * side, Stub.onTransact reads the event, calls onVrAppEvent and writes 1 or 0.
 */
package com.tencent.vrinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IpcVrAppEventListener
  extends IInterface
{
  public abstract boolean onVrAppEvent(int event)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IpcVrAppEventListener
  {
    private static final String DESCRIPTOR = "com.tencent.vrinterface.IpcVrAppEventListener";
    /**
     * The only call code; Proxy and the switch both use the literal 1.
     */
    static final int TRANSACTION_onVrAppEvent = 1;
    
    public Stub()
    {
      // Lets queryLocalInterface return this listener to callers in the same process.
      attachInterface(this, "com.tencent.vrinterface.IpcVrAppEventListener");
    }
    
    public static IpcVrAppEventListener asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // A binder from another process gives null here and gets wrapped in Proxy.
      IInterface localInterface = binder.queryLocalInterface("com.tencent.vrinterface.IpcVrAppEventListener");
      if ((localInterface != null) && ((localInterface instanceof IpcVrAppEventListener))) {
        return (IpcVrAppEventListener)localInterface;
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
        return super.onTransact(code, data, reply, flags);
      case IBinder.INTERFACE_TRANSACTION: 
        reply.writeString("com.tencent.vrinterface.IpcVrAppEventListener");
        return true;
      case 1: 
        data.enforceInterface("com.tencent.vrinterface.IpcVrAppEventListener");
        // The event int is passed through unchanged; the listener's boolean becomes 1 or 0 for the
        // reply.
        int handled = onVrAppEvent(data.readInt()) ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(handled);
        return true;
      }
    }
    
    public static class Proxy
      implements IpcVrAppEventListener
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
        return "com.tencent.vrinterface.IpcVrAppEventListener";
      }
      
      @Override
      public boolean onVrAppEvent(int event)
        throws RemoteException
      {
        // Pooled Parcels are recycled in finally, so a failing transaction still returns them.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.vrinterface.IpcVrAppEventListener");
          data.writeInt(event);
          this.mRemote.transact(1, data, reply, 0);
          // Rethrows an exception recorded by the listener before the result int is read.
          reply.readException();
          int result = reply.readInt();
          // Any nonzero reply is true, so the 1 or 0 written by onTransact maps back to the
          // listener's boolean.
          if (result != 0) {
            return true;
          }
          return false;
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
