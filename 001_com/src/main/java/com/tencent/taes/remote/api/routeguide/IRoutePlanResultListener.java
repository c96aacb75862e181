/*
 * Carries a single string callback, onRoutePlanResult, across processes over Binder. A holder of
 * the binder calls asInterface, which returns the in-process object when there is one and
 * otherwise a Proxy. The Proxy writes the token and the string into a Parcel and sends transaction
 * 1. The Stub on the receiving side checks the token, reads the string and calls
 * onRoutePlanResult. Only when transact returns false does a default, set once through
 * setDefaultImpl, get the call instead.
 */
package com.tencent.taes.remote.api.routeguide;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 路线规划数据监听器
 */
public interface IRoutePlanResultListener extends IInterface {
   /**
    * The same text is written by Proxy and checked by onTransact, so both processes must hold an
    * identical copy.
    */
   String DESCRIPTOR = "com.tencent.taes.remote.api.routeguide.IRoutePlanResultListener";

   static abstract class Stub extends Binder implements IRoutePlanResultListener {

      static final int TRANSACTION_onRoutePlanResult = 1;

      public Stub() {
         // Lets queryLocalInterface find this object, so an in-process asInterface call returns it
         // without any parcel work.
         this.attachInterface(this, "com.tencent.taes.remote.api.routeguide.IRoutePlanResultListener");
      }

      public static IRoutePlanResultListener asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.tencent.taes.remote.api.routeguide.IRoutePlanResultListener");
            // A null binder gives null. A binder without a matching local interface gets a new
            // Proxy each time.
            return localInterface != null && localInterface instanceof IRoutePlanResultListener ? (IRoutePlanResultListener)localInterface : new Stub.Proxy(binder);
         }
      }

      public static IRoutePlanResultListener getDefaultImpl() {
         return Stub.Proxy.sDefaultImpl;
      }

      /**
       * One default per process: a second call throws whatever its argument, and null on the first
       * call returns false.
       */
      public static boolean setDefaultImpl(IRoutePlanResultListener impl) {
         if (Stub.Proxy.sDefaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
         }
         if (impl != null) {
            Stub.Proxy.sDefaultImpl = impl;
            return true;
         }
         return false;
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // INTERFACE_TRANSACTION is answered with the descriptor instead
         // of going through the switch.
         if (code != IBinder.INTERFACE_TRANSACTION) {
            switch(code) {
            case 1:
               data.enforceInterface("com.tencent.taes.remote.api.routeguide.IRoutePlanResultListener");
               // The string is read in the same position Proxy wrote it, right after the token; a
               // null sent by Proxy arrives as null.
               this.onRoutePlanResult(data.readString());
               // Marks success for Proxy's readException; it is not reached if onRoutePlanResult
               // throws.
               reply.writeNoException();
               return true;
            default:
               return super.onTransact(code, data, reply, flags);
            }
         } else {
            reply.writeString("com.tencent.taes.remote.api.routeguide.IRoutePlanResultListener");
            return true;
         }
      }

      public static class Proxy implements IRoutePlanResultListener {

         /**
          * Static, so one default is shared by every Proxy; it stays null until setDefaultImpl
          * fills it.
          */
         public static IRoutePlanResultListener sDefaultImpl;
         private IBinder mRemote;

         public Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.tencent.taes.remote.api.routeguide.IRoutePlanResultListener";
         }

         public void onRoutePlanResult(String result) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.tencent.taes.remote.api.routeguide.IRoutePlanResultListener");
               data.writeString(result);
               // Flags 0 blocks the sender until the receiver has run the callback. False means
               // code 1 was not handled there.
               boolean transacted = this.mRemote.transact(1, data, reply, 0);
               if (!transacted && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onRoutePlanResult(result);
               } else {
                  reply.readException();
               }
            } finally {
               // Parcels come from a pool and are returned here on every path, including
               // exceptions.
               reply.recycle();
               data.recycle();
            }

         }
      }
   }

   /**
    * Ignores each result. asBinder returns null, so this object cannot be sent as a binder.
    */
   public static class Default implements IRoutePlanResultListener {

      public void onRoutePlanResult(String result) throws RemoteException {
      }

      public IBinder asBinder() {
         return null;
      }
   }

   void onRoutePlanResult(String result) throws RemoteException;

}
