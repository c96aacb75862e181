/*
 * Carries four calls from a player to the browser's video service through one binder: registering
 * a client with flags, unregistering, asking to become active, and handing over an H5VideoInfo.
 * Proxy packs each call as the interface token followed by its arguments and sends it under a
 * numbered code. Stub's onTransact unpacks the arguments by the same code and in the same order,
 * then calls the subclass's method. asInterface picks between the local object and a Proxy.
 */
package com.tencent.mtt.video.export;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The browser's video service, over a binder: clients register, ask to be the active player and
 * hand a video over for playing.
 */
public interface ISdkVideoService extends IInterface {
  String DESCRIPTOR = "com.tencent.mtt.video.export.ISdkVideoService";

  void registClient(ISdkVideoClient client, int flags) throws RemoteException;

  void unRegistClient() throws RemoteException;

  void requestActive() throws RemoteException;

  void switchServicePlay(H5VideoInfo info) throws RemoteException;

  abstract class Stub extends Binder implements ISdkVideoService {
    /**
     * The codes follow declaration order from FIRST_CALL_TRANSACTION, and both sides rely on these
     * constants, so renumbering one breaks calls from any process still using the old numbers.
     */
    static final int TRANSACTION_registClient = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_unRegistClient = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_requestActive = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_switchServicePlay = IBinder.FIRST_CALL_TRANSACTION + 3;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static ISdkVideoService asInterface(IBinder binder) {
      if (binder == null)
        return null;
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof ISdkVideoService)
        return (ISdkVideoService) local;
      return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case TRANSACTION_registClient:
          data.enforceInterface(DESCRIPTOR);
          // The client arrives as a strong binder and is turned back into an ISdkVideoClient,
          // which is a Proxy unless the client lives in this process. The flags int comes after
          // it, matching the write order in Proxy.registClient.
          registClient(ISdkVideoClient.Stub.asInterface(data.readStrongBinder()), data.readInt());
          break;
        case TRANSACTION_unRegistClient:
          data.enforceInterface(DESCRIPTOR);
          unRegistClient();
          break;
        case TRANSACTION_requestActive:
          data.enforceInterface(DESCRIPTOR);
          requestActive();
          break;
        case TRANSACTION_switchServicePlay:
          data.enforceInterface(DESCRIPTOR);
          // A leading int marks presence: 0 gives null, and any other value means an H5VideoInfo
          // follows.
          switchServicePlay(data.readInt() != 0 ? H5VideoInfo.CREATOR.createFromParcel(data) : null);
          break;
        default:
          return super.onTransact(code, data, reply, flags);
      }
      // Each handled code reaches this point once its method returns, and the proxy's
      // readException then reads this as success.
      reply.writeNoException();
      return true;
    }

    static class Proxy implements ISdkVideoService {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      /**
       * Recycles the data parcel as well as the reply, so a caller must not touch data after
       * passing it here.
       */
      private void call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
          remote.transact(code, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      private Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
      }

      @Override
      public void registClient(ISdkVideoClient client, int flags) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(client != null ? client.asBinder() : null);
        data.writeInt(flags);
        call(TRANSACTION_registClient, data);
      }

      @Override
      public void unRegistClient() throws RemoteException {
        call(TRANSACTION_unRegistClient, start());
      }

      @Override
      public void requestActive() throws RemoteException {
        call(TRANSACTION_requestActive, start());
      }

      @Override
      public void switchServicePlay(H5VideoInfo info) throws RemoteException {
        Parcel data = start();
        // Writes 1 followed by the info's fields, or just 0 for null, to match the presence check
        // in onTransact.
        if (info != null) {
          data.writeInt(1);
          info.writeToParcel(data, 0);
        } else {
          data.writeInt(0);
        }
        call(TRANSACTION_switchServicePlay, data);
      }
    }
  }
}
