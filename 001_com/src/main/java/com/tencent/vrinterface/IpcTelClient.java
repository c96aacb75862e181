/*
 * Defines a Binder interface for querying a call status and a BT connection flag, and for placing
 * a call with a number and a name. Stub.asInterface gives callers the object directly when it is
 * in-process and a Proxy otherwise. Proxy packs the interface token and arguments into a Parcel,
 * sends a numbered transaction and reads back one int. Stub.onTransact is the receiving side: it
 * validates the token, unpacks arguments in write order, invokes the implementation and writes the
 * int result. getCallStatus passes its int through unchanged, while the two boolean methods send 1
 * or 0.
 */
package com.tencent.vrinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IpcTelClient
  extends IInterface
{
  public abstract int getCallStatus()
    throws RemoteException;
  
  public abstract boolean isBTConnected()
    throws RemoteException;
  
  public abstract boolean makeCall(String number, String name)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IpcTelClient
  {
    private static final String DESCRIPTOR = "com.tencent.vrinterface.IpcTelClient";
    /**
     * Codes used as literals in onTransact and Proxy, so each number must stay identical in all
     * three places.
     */
    static final int TRANSACTION_getCallStatus = 1;
    static final int TRANSACTION_isBTConnected = 2;
    static final int TRANSACTION_makeCall = 3;
    
    public Stub()
    {
      // Lets queryLocalInterface find this object under the descriptor, so in-process callers
      // bypass Parcels entirely.
      attachInterface(this, "com.tencent.vrinterface.IpcTelClient");
    }
    
    public static IpcTelClient asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // Null for a binder from another process, which then gets wrapped in Proxy below.
      IInterface localInterface = binder.queryLocalInterface("com.tencent.vrinterface.IpcTelClient");
      if ((localInterface != null) && ((localInterface instanceof IpcTelClient))) {
        return (IpcTelClient)localInterface;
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
        // Codes this interface does not know fall back to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
      case IBinder.INTERFACE_TRANSACTION: 
        reply.writeString("com.tencent.vrinterface.IpcTelClient");
        return true;
      case 3: 
        data.enforceInterface("com.tencent.vrinterface.IpcTelClient");
        // number is read before name, the same order Proxy.makeCall writes them; swapping either
        // side would silently exchange the two strings.
        String number = data.readString();
        String name = data.readString();
        int callResult = makeCall(number, name) ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(callResult);
        return true;
      case 2: 
        data.enforceInterface("com.tencent.vrinterface.IpcTelClient");
        int btConnected = isBTConnected() ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(btConnected);
        return true;
      case 1: 
        data.enforceInterface("com.tencent.vrinterface.IpcTelClient");
        // The status int is forwarded with no mapping, so its meaning is whatever the
        // implementation defines.
        int callStatus = getCallStatus();
        reply.writeNoException();
        reply.writeInt(callStatus);
        return true;
      }
    }
    
    public static class Proxy
      implements IpcTelClient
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
      
      @Override
      public int getCallStatus()
        throws RemoteException
      {
        // Pooled Parcels are recycled in finally, so a throwing transact or readException does not
        // leak them.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.vrinterface.IpcTelClient");
          this.mRemote.transact(1, data, reply, 0);
          // Surfaces a remote exception before the result is read; the reply holds the marker
          // first, then the int.
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.tencent.vrinterface.IpcTelClient";
      }
      
      @Override
      public boolean isBTConnected()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.vrinterface.IpcTelClient");
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          // Any nonzero reply counts as connected, not only the 1 that onTransact writes.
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
      
      @Override
      public boolean makeCall(String number, String name)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.vrinterface.IpcTelClient");
          data.writeString(number);
          data.writeString(name);
          // Flags 0 is a blocking two-way call; the boolean is available only after the remote
          // makeCall returns.
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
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
