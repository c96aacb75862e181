/*
 * Defines a Binder callback with two argument-free notifications, one for TTS beginning and one
 * for it ending. A receiver subclasses Stub, and Stub.onTransact maps code 1 to onTtsBegin and
 * code 2 to onTtsEnd after checking the interface token. A sender wraps the receiver's IBinder
 * with Stub.asInterface and calls the methods. Across processes, these go through Proxy as
 * blocking transactions whose replies hold only the exception marker.
 */
package com.tencent.vrinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IpcTtsCallback
  extends IInterface
{
  public abstract void onTtsBegin()
    throws RemoteException;
  
  public abstract void onTtsEnd()
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IpcTtsCallback
  {
    private static final String DESCRIPTOR = "com.tencent.vrinterface.IpcTtsCallback";
    /**
     * Begin and end differ on the wire only by these codes, repeated as literals in the switch and
     * Proxy, so swapping them would invert the two notifications.
     */
    static final int TRANSACTION_onTtsBegin = 1;
    static final int TRANSACTION_onTtsEnd = 2;
    
    public Stub()
    {
      // Registers this object so asInterface returns it directly to in-process callers.
      attachInterface(this, "com.tencent.vrinterface.IpcTtsCallback");
    }
    
    public static IpcTtsCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // Non-null only when the callback lives in this process; otherwise a Proxy is built.
      IInterface localInterface = binder.queryLocalInterface("com.tencent.vrinterface.IpcTtsCallback");
      if ((localInterface != null) && ((localInterface instanceof IpcTtsCallback))) {
        return (IpcTtsCallback)localInterface;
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
        // Codes other than the two notifications and the descriptor query fall back to Binder's
        // handling.
        return super.onTransact(code, data, reply, flags);
      case IBinder.INTERFACE_TRANSACTION: 
        reply.writeString("com.tencent.vrinterface.IpcTtsCallback");
        return true;
      case 2: 
        // Only the token is checked; the Parcel carries nothing else for either notification.
        data.enforceInterface("com.tencent.vrinterface.IpcTtsCallback");
        onTtsEnd();
        reply.writeNoException();
        return true;
      case 1: 
        data.enforceInterface("com.tencent.vrinterface.IpcTtsCallback");
        onTtsBegin();
        reply.writeNoException();
        return true;
      }
    }
    
    public static class Proxy
      implements IpcTtsCallback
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
        return "com.tencent.vrinterface.IpcTtsCallback";
      }
      
      @Override
      public void onTtsBegin()
        throws RemoteException
      {
        // Both Parcels are recycled in finally, even if the transaction fails.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.vrinterface.IpcTtsCallback");
          // Blocking call: returns only after the receiver's onTtsBegin has finished.
          this.mRemote.transact(1, data, reply, 0);
          // Rethrows an exception the receiver recorded instead of writing the no-exception
          // marker.
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void onTtsEnd()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.vrinterface.IpcTtsCallback");
          this.mRemote.transact(2, data, reply, 0);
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
