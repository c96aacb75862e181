/*
 * Defines a Binder callback with two notifications about a text: a result carrying an int, and a
 * timeout. The side that receives them subclasses Stub, whose onTransact checks the interface
 * token, unpacks the text and code and calls the matching method. The side sending them gets a
 * Proxy through Stub.asInterface and calls the methods, each of which blocks until the receiver
 * has run. Neither method returns data, so each reply carries only the exception marker.
 */
package com.tencent.vrinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IpcTextSemanticCallback
  extends IInterface
{
  public abstract void onTextSemanticResult(String text, int result)
    throws RemoteException;
  
  public abstract void onTextSemanticTimeout(String text)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IpcTextSemanticCallback
  {
    private static final String DESCRIPTOR = "com.tencent.vrinterface.IpcTextSemanticCallback";
    /**
     * Code 1 is the result and 2 the timeout; the switch and Proxy repeat these numbers as
     * literals.
     */
    static final int TRANSACTION_onTextSemanticResult = 1;
    static final int TRANSACTION_onTextSemanticTimeout = 2;
    
    public Stub()
    {
      // Makes the in-process lookup in asInterface return this callback itself instead of a Proxy.
      attachInterface(this, "com.tencent.vrinterface.IpcTextSemanticCallback");
    }
    
    public static IpcTextSemanticCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // A binder from another process yields null here and is wrapped in Proxy.
      IInterface localInterface = binder.queryLocalInterface("com.tencent.vrinterface.IpcTextSemanticCallback");
      if ((localInterface != null) && ((localInterface instanceof IpcTextSemanticCallback))) {
        return (IpcTextSemanticCallback)localInterface;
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
        reply.writeString("com.tencent.vrinterface.IpcTextSemanticCallback");
        return true;
      case 2: 
        data.enforceInterface("com.tencent.vrinterface.IpcTextSemanticCallback");
        // Timeout carries only the text, so a single readString consumes the whole payload.
        onTextSemanticTimeout(data.readString());
        reply.writeNoException();
        return true;
      case 1: 
        data.enforceInterface("com.tencent.vrinterface.IpcTextSemanticCallback");
        // Text is read before the int, matching the write order in Proxy.onTextSemanticResult.
        onTextSemanticResult(data.readString(), data.readInt());
        reply.writeNoException();
        return true;
      }
    }
    
    public static class Proxy
      implements IpcTextSemanticCallback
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
        return "com.tencent.vrinterface.IpcTextSemanticCallback";
      }
      
      @Override
      public void onTextSemanticResult(String text, int result)
        throws RemoteException
      {
        // Pooled Parcels are recycled in finally, whether or not the transaction throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.vrinterface.IpcTextSemanticCallback");
          data.writeString(text);
          data.writeInt(result);
          // Flags 0 is a two-way call, so the sender waits for the receiver's handler even though
          // nothing comes back; readException then rethrows anything the receiver recorded.
          this.mRemote.transact(1, data, reply, 0);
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
      public void onTextSemanticTimeout(String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.vrinterface.IpcTextSemanticCallback");
          data.writeString(text);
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
