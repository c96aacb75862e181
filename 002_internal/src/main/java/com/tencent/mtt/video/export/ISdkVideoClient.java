/*
 * Lets the video service tell a player client to give up being the active player, across
 * processes. Stub is the receiving side, which a client subclasses to supply deActivePlayer. Proxy
 * is the sending side that asInterface hands out for a binder from another process.
 */
package com.tencent.mtt.video.export;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A player client as the video service calls it, over a binder.
 */
public interface ISdkVideoClient extends IInterface {
  String DESCRIPTOR = "com.tencent.mtt.video.export.ISdkVideoClient";

  void deActivePlayer() throws RemoteException;

  abstract class Stub extends Binder implements ISdkVideoClient {
    static final int TRANSACTION_deActivePlayer = IBinder.FIRST_CALL_TRANSACTION;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static ISdkVideoClient asInterface(IBinder binder) {
      if (binder == null)
        return null;
      // A binder from this same process is already a Stub, so it is returned directly and calls
      // skip parceling; any other binder is wrapped in a Proxy.
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof ISdkVideoClient)
        return (ISdkVideoClient) local;
      return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == TRANSACTION_deActivePlayer) {
        // Throws SecurityException unless the caller wrote this DESCRIPTOR first, so the token
        // written in Proxy must match it.
        data.enforceInterface(DESCRIPTOR);
        deActivePlayer();
        reply.writeNoException();
        return true;
      }
      return super.onTransact(code, data, reply, flags);
    }

    static class Proxy implements ISdkVideoClient {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public void deActivePlayer() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 makes the call wait for the reply, and readException rethrows any exception
          // recorded on the client's side.
          remote.transact(TRANSACTION_deActivePlayer, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
