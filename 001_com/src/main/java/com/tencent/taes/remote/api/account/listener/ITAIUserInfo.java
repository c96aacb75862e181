/*
 * Carries a single result string from one process to another over Binder. Stub.asInterface gives
 * callers the local object when the binder lives in their own process, and a Proxy otherwise.
 * Proxy.onResult writes the descriptor and the string into a Parcel and sends code 1. On the
 * receiving side, Stub.onTransact checks the descriptor, reads the string back and calls the
 * implementer's onResult.
 */
package com.tencent.taes.remote.api.account.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITAIUserInfo extends IInterface
{
  public static final String DESCRIPTOR = "com.tencent.taes.remote.api.account.listener.ITAIUserInfo";

  public void onResult(String result) throws RemoteException;

  public static abstract class Stub extends Binder
    implements ITAIUserInfo
  {
    static final int TRANSACTION_onResult = 1;

    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface in asInterface find this object, so
      // callers in the same process skip parceling.
      attachInterface(this, "com.tencent.taes.remote.api.account.listener.ITAIUserInfo");
    }

    public static ITAIUserInfo asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("com.tencent.taes.remote.api.account.listener.ITAIUserInfo");
      if ((localInterface != null) && ((localInterface instanceof ITAIUserInfo)))
        return (ITAIUserInfo)localInterface;
      return new Proxy(binder);
    }

    public static ITAIUserInfo getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(ITAIUserInfo impl)
    {
      // The default can be set only once. A second call throws even when impl is null, while a
      // first call with null returns false and leaves the slot empty.
      if (Proxy.sDefaultImpl != null)
        throw new IllegalStateException("setDefaultImpl() called twice");
      if (impl != null)
      {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      case IBinder.INTERFACE_TRANSACTION:
        reply.writeString("com.tencent.taes.remote.api.account.listener.ITAIUserInfo");
        return true;
      // Code 1 breaks out of the switch into the statements below, and it must equal the code
      // Proxy passes to transact.
      case 1:
      }
      // Throws unless the parcel begins with the same token that Proxy.writeInterfaceToken wrote.
      data.enforceInterface("com.tencent.taes.remote.api.account.listener.ITAIUserInfo");
      onResult(data.readString());
      reply.writeNoException();
      return true;
    }

    public static class Proxy
      implements ITAIUserInfo
    {
      public static ITAIUserInfo sDefaultImpl;
      private IBinder mRemote;

      public Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public String getInterfaceDescriptor()
      {
        return "com.tencent.taes.remote.api.account.listener.ITAIUserInfo";
      }

      public void onResult(String result)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.taes.remote.api.account.listener.ITAIUserInfo");
          data.writeString(result);
          // Flags 0 makes this a blocking two-way call. The default implementation is used only
          // when transact returns false, meaning the remote did not handle code 1, and a default
          // has been set.
          if ((this.mRemote.transact(1, data, reply, 0)) || (Stub.getDefaultImpl() == null))
          {
            // Rethrows an exception recorded by the remote side, or consumes the marker written by
            // writeNoException.
            reply.readException();
            return;
          }
          Stub.getDefaultImpl().onResult(result);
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

  public static class Default
    implements ITAIUserInfo
  {
    public IBinder asBinder()
    {
      return null;
    }

    public void onResult(String result)
      throws RemoteException
    {
    }
  }
}
