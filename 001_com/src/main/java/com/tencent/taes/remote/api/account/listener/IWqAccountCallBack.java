/*
 * Lets a remote account operation report back either success with a result string or failure with
 * an error code and message. Stub receives the calls and Proxy sends them, with onSuccess on code
 * 1 and onFail on code 2. Stub.asInterface picks between the local object and a Proxy. The codes
 * and the order of the written fields must agree on both ends, because onTransact reads the fields
 * positionally in the order the proxy wrote them. A once-only static default implementation takes
 * calls that the remote end does not recognise.
 */
package com.tencent.taes.remote.api.account.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWqAccountCallBack extends IInterface
{
  public static final String DESCRIPTOR = "com.tencent.taes.remote.api.account.listener.IWqAccountCallBack";

  public void onFail(int errorCode, String message) throws RemoteException;

  public void onSuccess(String result) throws RemoteException;

  public static abstract class Stub extends Binder
    implements IWqAccountCallBack
  {
    static final int TRANSACTION_onFail = 2;
    static final int TRANSACTION_onSuccess = 1;

    public Stub()
    {
      // Without this registration, queryLocalInterface would return null and even same-process
      // callers would go through a Proxy.
      attachInterface(this, "com.tencent.taes.remote.api.account.listener.IWqAccountCallBack");
    }

    public static IWqAccountCallBack asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("com.tencent.taes.remote.api.account.listener.IWqAccountCallBack");
      if ((localInterface != null) && ((localInterface instanceof IWqAccountCallBack)))
        return (IWqAccountCallBack)localInterface;
      return new Proxy(binder);
    }

    public static IWqAccountCallBack getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(IWqAccountCallBack impl)
    {
      // This check throws before the null check runs, so once a default exists, any further call
      // fails, whether or not impl is null.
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
      // Answers the framework's descriptor query without touching the implementer's methods.
      case IBinder.INTERFACE_TRANSACTION:
        reply.writeString("com.tencent.taes.remote.api.account.listener.IWqAccountCallBack");
        return true;
      // Reads the int before the string, mirroring onFail in Proxy. For example, a proxy call
      // onFail(5, "x") writes 5 and then "x", and this case reads them back in that order.
      case 2:
        data.enforceInterface("com.tencent.taes.remote.api.account.listener.IWqAccountCallBack");
        onFail(data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      // Code 1 leaves the switch and falls into the onSuccess dispatch below.
      case 1:
      }
      data.enforceInterface("com.tencent.taes.remote.api.account.listener.IWqAccountCallBack");
      onSuccess(data.readString());
      reply.writeNoException();
      return true;
    }

    public static class Proxy
      implements IWqAccountCallBack
    {
      public static IWqAccountCallBack sDefaultImpl;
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
        return "com.tencent.taes.remote.api.account.listener.IWqAccountCallBack";
      }

      public void onFail(int errorCode, String message)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.taes.remote.api.account.listener.IWqAccountCallBack");
          data.writeInt(errorCode);
          data.writeString(message);
          // Returns the reply when the remote handled code 2. Only when transact returns false and
          // a default is set is the failure delivered locally to the default.
          if ((this.mRemote.transact(2, data, reply, 0)) || (Stub.getDefaultImpl() == null))
          {
            // Propagates any exception the remote side wrote while running onFail. Without this
            // call, such exceptions would be lost silently.
            reply.readException();
            return;
          }
          Stub.getDefaultImpl().onFail(errorCode, message);
          return;
        }
        finally
        {
          // Recycling happens in finally, so pooled parcels are returned even when transact or
          // readException throws.
          reply.recycle();
          data.recycle();
        }
      }

      public void onSuccess(String result)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.taes.remote.api.account.listener.IWqAccountCallBack");
          data.writeString(result);
          // Same rule as onFail, with code 1: the default runs only if the remote did not handle
          // the code.
          if ((this.mRemote.transact(1, data, reply, 0)) || (Stub.getDefaultImpl() == null))
          {
            reply.readException();
            return;
          }
          Stub.getDefaultImpl().onSuccess(result);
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

  /**
   * Ignores both outcomes and has no binder behind it, since asBinder returns null.
   */
  public static class Default
    implements IWqAccountCallBack
  {
    public IBinder asBinder()
    {
      return null;
    }

    public void onFail(int errorCode, String message)
      throws RemoteException
    {
    }

    public void onSuccess(String result)
      throws RemoteException
    {
    }
  }
}
