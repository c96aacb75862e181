/*
 * Carries a single string callback, onRoadCondInfo, from one process to another over Binder. The
 * sending side gets an IRouteGuideListener from asInterface. Its Proxy writes the descriptor token
 * and the string, then sends transaction 1. On the receiving side, Stub.onTransact checks the
 * token, reads the string and calls its own onRoadCondInfo. If transact reports the code
 * unhandled, a default set once through setDefaultImpl takes the call instead.
 */
package com.tencent.taes.remote.api.routeguide;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 路况数据监听器
 */
public interface IRouteGuideListener extends IInterface {
   /**
    * Proxy writes this token and onTransact enforces it, so the text must be identical in both
    * processes or every call is rejected.
    */
   String DESCRIPTOR = "com.tencent.taes.remote.api.routeguide.IRouteGuideListener";

   public static abstract class Stub extends Binder implements IRouteGuideListener {
      static final int TRANSACTION_onRoadCondInfo = 1;

      public Stub() {
         // Registering under the descriptor lets queryLocalInterface in asInterface return this
         // object itself, so callers in the same process skip marshalling.
         this.attachInterface(this, "com.tencent.taes.remote.api.routeguide.IRouteGuideListener");
      }

      public static IRouteGuideListener asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.tencent.taes.remote.api.routeguide.IRouteGuideListener");
            // A null binder gives null. A binder whose local interface is missing or of another
            // type is wrapped in a fresh Proxy on each call.
            return localInterface != null && localInterface instanceof IRouteGuideListener ? (IRouteGuideListener)localInterface : new Stub.Proxy(binder);
         }
      }

      public static IRouteGuideListener getDefaultImpl() {
         return Stub.Proxy.sDefaultImpl;
      }

      /**
       * The slot can be filled only once per process. A second call throws even when passed null,
       * and a first call with null returns false and leaves the slot empty.
       */
      public static boolean setDefaultImpl(IRouteGuideListener impl) {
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
         // INTERFACE_TRANSACTION is answered with the descriptor so callers
         // can ask which interface the binder implements.
         if (code != IBinder.INTERFACE_TRANSACTION) {
            switch(code) {
            case 1:
               data.enforceInterface("com.tencent.taes.remote.api.routeguide.IRouteGuideListener");
               this.onRoadCondInfo(data.readString());
               // Written only after the callback returns, so Proxy's readException finds no error;
               // if onRoadCondInfo throws, this line is skipped.
               reply.writeNoException();
               return true;
            default:
               return super.onTransact(code, data, reply, flags);
            }
         } else {
            reply.writeString("com.tencent.taes.remote.api.routeguide.IRouteGuideListener");
            return true;
         }
      }

      public static class Proxy implements IRouteGuideListener {
         public static IRouteGuideListener sDefaultImpl;
         private IBinder mRemote;

         public Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.tencent.taes.remote.api.routeguide.IRouteGuideListener";
         }

         public void onRoadCondInfo(String info) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.tencent.taes.remote.api.routeguide.IRouteGuideListener");
               data.writeString(info);
               // Flags 0 makes the call two-way, so the sender blocks until the receiver's
               // onTransact has run. A false result means the receiver did not handle code 1.
               boolean transacted = this.mRemote.transact(1, data, reply, 0);
               if (!transacted && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onRoadCondInfo(info);
               } else {
                  reply.readException();
               }
            } finally {
               // The finally block returns both pooled parcels even when transact or readException
               // throws.
               reply.recycle();
               data.recycle();
            }

         }
      }
   }

   /**
    * Drops every callback. Because asBinder returns null, passing this object as a listener sends
    * a null binder.
    */
   public static class Default implements IRouteGuideListener {
      public void onRoadCondInfo(String info) throws RemoteException {
      }

      public IBinder asBinder() {
         return null;
      }
   }

   void onRoadCondInfo(String info) throws RemoteException;
}
