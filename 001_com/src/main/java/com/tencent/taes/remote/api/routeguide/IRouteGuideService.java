/*
 * Exposes ten route-guide queries and requests over Binder through a server side (Stub) and a
 * caller side (Proxy). The two sides must agree on transaction numbers and on the order of values
 * in each Parcel. A caller gets an instance from asInterface, and each Proxy method writes the
 * token and its arguments, sends a numbered two-way transaction, and reads back an exception
 * marker and then any int or string result. Stub.onTransact matches the number, checks the token,
 * rebuilds the arguments, calls the abstract method and writes the marker and result. When
 * transact reports a code unhandled, a default set once through setDefaultImpl serves the call.
 */
package com.tencent.taes.remote.api.routeguide;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.taes.remote.api.routeguide.bean.WecarPoi;

import java.util.List;

public interface IRouteGuideService extends IInterface {
   /**
    * writeInterfaceToken in Proxy and enforceInterface in onTransact both use this text, so it
    * must match in the client and server builds.
    */
   String DESCRIPTOR = "com.tencent.taes.remote.api.routeguide.IRouteGuideService";

   public abstract static class Stub extends Binder implements IRouteGuideService {
      /**
       * These numbers are each method's identity on the wire. The switch in onTransact and the
       * literal each Proxy method passes to transact both use them, so renumbering one side
       * without the other sends a call to the wrong method. For example, getWeCarSnapShotInfo
       * sends 3, and case 3 is what calls getWeCarSnapShotInfo.
       */
      static final int TRANSACTION_getNaviStatus = 1;
      static final int TRANSACTION_getPassNodeNum = 6;
      static final int TRANSACTION_getPoiDetailNaviCoordinate = 10;
      static final int TRANSACTION_getRouteGuideSpeakMute = 4;
      static final int TRANSACTION_getRoutePlanCount = 7;
      static final int TRANSACTION_getRoutePlanDestNode = 8;
      static final int TRANSACTION_getWeCarNaviRoadConditionInfo = 2;
      static final int TRANSACTION_getWeCarSnapShotInfo = 3;
      static final int TRANSACTION_searchRouteCondInfo = 5;
      static final int TRANSACTION_searchRoutePlanResult = 9;

      public Stub() {
         // Registering under the descriptor lets asInterface in the same process return this
         // object directly, turning calls into plain method calls.
         this.attachInterface(this, "com.tencent.taes.remote.api.routeguide.IRouteGuideService");
      }

      public static IRouteGuideService asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
            // A null binder yields null. A binder from another process has no local interface, so
            // it is wrapped in a Proxy, and a new Proxy is made on each such call.
            return localInterface != null && localInterface instanceof IRouteGuideService ? (IRouteGuideService)localInterface : new Proxy(binder);
         }
      }

      public static IRouteGuideService getDefaultImpl() {
         return Stub.Proxy.sDefaultImpl;
      }

      /**
       * The default lives in a static field of Proxy, so one default serves every Proxy in the
       * process. It can be set only once: a repeat call throws, and null returns false without
       * setting anything.
       */
      public static boolean setDefaultImpl(IRouteGuideService impl) {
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
         // INTERFACE_TRANSACTION is answered with the descriptor rather
         // than dispatched.
         if (code != IBinder.INTERFACE_TRANSACTION) {
            // Declared outside the switch so it starts as null for case 9, where it is assigned
            // only when its presence flag is set.
            WecarPoi secondPoi = null;
            switch(code) {
            case 1:
               // Throws SecurityException when the parcel does not begin with this interface's
               // token; each case does this check before reading any argument.
               data.enforceInterface("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               int intResult = this.getNaviStatus();
               // The no-exception marker must come before the result, because Proxy calls
               // readException before readInt.
               reply.writeNoException();
               reply.writeInt(intResult);
               return true;
            case 2:
               data.enforceInterface("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               String stringResult = this.getWeCarNaviRoadConditionInfo();
               reply.writeNoException();
               reply.writeString(stringResult);
               return true;
            case 3:
               data.enforceInterface("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               stringResult = this.getWeCarSnapShotInfo();
               reply.writeNoException();
               reply.writeString(stringResult);
               return true;
            case 4:
               data.enforceInterface("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               intResult = this.getRouteGuideSpeakMute();
               reply.writeNoException();
               reply.writeInt(intResult);
               return true;
            case 5:
               data.enforceInterface("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               // The int is read before the binder, the same order Proxy writes them. A null
               // binder gives a null listener, and a binder from another process is wrapped as an
               // IRouteGuideListener proxy, so calls on it go back to the caller's process.
               this.searchRouteCondInfo(data.readInt(), IRouteGuideListener.Stub.asInterface(data.readStrongBinder()));
               reply.writeNoException();
               return true;
            case 6:
               data.enforceInterface("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               intResult = this.getPassNodeNum();
               reply.writeNoException();
               reply.writeInt(intResult);
               return true;
            case 7:
               data.enforceInterface("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               intResult = this.getRoutePlanCount();
               reply.writeNoException();
               reply.writeInt(intResult);
               return true;
            case 8:
               data.enforceInterface("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               String routePlanDestNode = this.getRoutePlanDestNode();
               reply.writeNoException();
               reply.writeString(routePlanDestNode);
               return true;
            case 9:
               data.enforceInterface("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               WecarPoi firstPoi;
               // Each WecarPoi is preceded by an int flag: 1 when present, 0 for null. Take a call
               // with firstPoi null and secondPoi set: the parcel holds 0, then 1 and secondPoi's
               // fields, then mode, the list and the binder. So firstPoi stays null and only
               // secondPoi is built from the parcel.
               if (data.readInt() != 0) {
                  firstPoi = WecarPoi.CREATOR.createFromParcel(data);
               } else {
                  firstPoi = null;
               }

               if (data.readInt() != 0) {
                  secondPoi = WecarPoi.CREATOR.createFromParcel(data);
               }

               // Java evaluates arguments left to right, so mode, the list and the listener binder
               // are read in the order Proxy wrote them; reordering these reads would misparse the
               // parcel. A list sent as null comes back as null.
               this.searchRoutePlanResult(firstPoi, secondPoi, data.readInt(), data.createTypedArrayList(WecarPoi.CREATOR), IRoutePlanResultListener.Stub.asInterface(data.readStrongBinder()));
               reply.writeNoException();
               return true;
            case 10:
               data.enforceInterface("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               String poiDetailNaviCoordinate = this.getPoiDetailNaviCoordinate();
               reply.writeNoException();
               reply.writeString(poiDetailNaviCoordinate);
               return true;
            default:
               // Codes this switch does not know go to Binder's base handling, which returns false
               // for codes it does not recognise.
               return super.onTransact(code, data, reply, flags);
            }
         } else {
            reply.writeString("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
            return true;
         }
      }

      public static class Proxy implements IRouteGuideService {
         /**
          * Public and static so that Stub's getDefaultImpl and setDefaultImpl can reach it; it
          * stays null until a default is set.
          */
         public static IRouteGuideService sDefaultImpl;
         /**
          * Binder of the serving side, set once in the constructor; every method below sends its
          * transaction through it.
          */
         private IBinder mRemote;

         public Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.tencent.taes.remote.api.routeguide.IRouteGuideService";
         }

         public int getNaviStatus() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               // A two-way call (flags 0) that blocks until the server replies. The default is
               // asked instead only when transact returns false and a default is set; otherwise
               // the reply is read, and readException rethrows any exception the server wrote into
               // it.
               boolean transacted = this.mRemote.transact(1, data, reply, 0);
               if (!transacted) {
                  if (Stub.getDefaultImpl() != null) {
                     result = Stub.getDefaultImpl().getNaviStatus();
                     // Returning from inside try still runs the finally block, so the parcels are
                     // recycled on this path too.
                     return result;
                  }
               }

               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int getPassNodeNum() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               // Same sequence as getNaviStatus with code 6; the int is read only after the
               // exception marker.
               boolean transacted = this.mRemote.transact(6, data, reply, 0);
               if (!transacted) {
                  if (Stub.getDefaultImpl() != null) {
                     result = Stub.getDefaultImpl().getPassNodeNum();
                     return result;
                  }
               }

               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public String getPoiDetailNaviCoordinate() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String result;
            try {
               data.writeInterfaceToken("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               boolean transacted = this.mRemote.transact(10, data, reply, 0);
               if (!transacted) {
                  if (Stub.getDefaultImpl() != null) {
                     result = Stub.getDefaultImpl().getPoiDetailNaviCoordinate();
                     return result;
                  }
               }

               reply.readException();
               // readString gives null when the server wrote null, so a caller of this method can
               // receive null.
               result = reply.readString();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int getRouteGuideSpeakMute() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               boolean transacted = this.mRemote.transact(4, data, reply, 0);
               if (!transacted) {
                  if (Stub.getDefaultImpl() != null) {
                     result = Stub.getDefaultImpl().getRouteGuideSpeakMute();
                     return result;
                  }
               }

               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int getRoutePlanCount() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               boolean transacted = this.mRemote.transact(7, data, reply, 0);
               if (!transacted) {
                  if (Stub.getDefaultImpl() != null) {
                     result = Stub.getDefaultImpl().getRoutePlanCount();
                     return result;
                  }
               }

               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public String getRoutePlanDestNode() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String result;
            try {
               data.writeInterfaceToken("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               boolean transacted = this.mRemote.transact(8, data, reply, 0);
               if (!transacted) {
                  if (Stub.getDefaultImpl() != null) {
                     result = Stub.getDefaultImpl().getRoutePlanDestNode();
                     return result;
                  }
               }

               reply.readException();
               // As with the other string queries, a null from the server's getRoutePlanDestNode
               // arrives here as null.
               result = reply.readString();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public String getWeCarNaviRoadConditionInfo() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String result;
            try {
               data.writeInterfaceToken("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               boolean transacted = this.mRemote.transact(2, data, reply, 0);
               if (!transacted) {
                  if (Stub.getDefaultImpl() != null) {
                     result = Stub.getDefaultImpl().getWeCarNaviRoadConditionInfo();
                     return result;
                  }
               }

               reply.readException();
               result = reply.readString();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public String getWeCarSnapShotInfo() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String result;
            try {
               data.writeInterfaceToken("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               boolean transacted = this.mRemote.transact(3, data, reply, 0);
               if (!transacted) {
                  if (Stub.getDefaultImpl() != null) {
                     result = Stub.getDefaultImpl().getWeCarSnapShotInfo();
                     return result;
                  }
               }

               reply.readException();
               result = reply.readString();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public void searchRouteCondInfo(int type, IRouteGuideListener listener) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               // Written before the binder to match the read order in case 5 of onTransact.
               data.writeInt(type);
               IBinder listenerBinder = null;
               if (listener != null) {
                  // For a local Stub listener, asBinder is the object itself, so the server
                  // receives a binder whose calls come back into this process. A null listener
                  // stays a null binder.
                  listenerBinder = listener.asBinder();
               }

               data.writeStrongBinder(listenerBinder);
               boolean transacted = this.mRemote.transact(5, data, reply, 0);
               // For void calls the default runs only when the code was unhandled and a default
               // exists; otherwise readException surfaces any server-side error.
               if (!transacted && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().searchRouteCondInfo(type, listener);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void searchRoutePlanResult(WecarPoi firstPoi, WecarPoi secondPoi, int mode, List<WecarPoi> poiList, IRoutePlanResultListener listener) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.tencent.taes.remote.api.routeguide.IRouteGuideService");
               // These presence flags match the reads in case 9 of onTransact; a null POI costs
               // only its 0 flag.
               if (firstPoi != null) {
                  data.writeInt(1);
                  // The 0 here is writeToParcel's flags argument, not the transaction flag.
                  // WecarPoi's writeToParcel sets the field layout, and WecarPoi.CREATOR must read
                  // it back in the same order.
                  firstPoi.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if (secondPoi != null) {
                  data.writeInt(1);
                  secondPoi.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               data.writeInt(mode);
               // Writes the element count, or -1 for a null list, followed by the elements;
               // createTypedArrayList on the server reverses this.
               data.writeTypedList(poiList);
               IBinder listenerBinder = null;
               if (listener != null) {
                  listenerBinder = listener.asBinder();
               }

               data.writeStrongBinder(listenerBinder);
               boolean transacted = this.mRemote.transact(9, data, reply, 0);
               if (!transacted && Stub.getDefaultImpl() != null) {
                  // The default receives the original arguments, not what was written to the
                  // parcel.
                  Stub.getDefaultImpl().searchRoutePlanResult(firstPoi, secondPoi, mode, poiList, listener);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }
      }
   }

   /**
    * Every query returns 0 or null, and both searches do nothing. asBinder is null, so this object
    * has no binder to send.
    */
   public static class Default implements IRouteGuideService {
      public IBinder asBinder() {
         return null;
      }

      public int getNaviStatus() throws RemoteException {
         return 0;
      }

      public int getPassNodeNum() throws RemoteException {
         return 0;
      }

      public String getPoiDetailNaviCoordinate() throws RemoteException {
         return null;
      }

      public int getRouteGuideSpeakMute() throws RemoteException {
         return 0;
      }

      public int getRoutePlanCount() throws RemoteException {
         return 0;
      }

      public String getRoutePlanDestNode() throws RemoteException {
         return null;
      }

      public String getWeCarNaviRoadConditionInfo() throws RemoteException {
         return null;
      }

      public String getWeCarSnapShotInfo() throws RemoteException {
         return null;
      }

      public void searchRouteCondInfo(int type, IRouteGuideListener listener) throws RemoteException {
      }

      public void searchRoutePlanResult(WecarPoi firstPoi, WecarPoi secondPoi, int mode, List<WecarPoi> poiList, IRoutePlanResultListener listener) throws RemoteException {
      }
   }

   /**
    * Each abstract method is served by the numbered case in Stub.onTransact and forwarded by the
    * Proxy method of the same name. int results travel as one writeInt/readInt pair, and strings
    * as writeString/readString.
    */
   int getNaviStatus() throws RemoteException;

   int getPassNodeNum() throws RemoteException;

   String getPoiDetailNaviCoordinate() throws RemoteException;

   int getRouteGuideSpeakMute() throws RemoteException;

   int getRoutePlanCount() throws RemoteException;

   String getRoutePlanDestNode() throws RemoteException;

   String getWeCarNaviRoadConditionInfo() throws RemoteException;

   String getWeCarSnapShotInfo() throws RemoteException;

   /**
    * type travels as a plain int, and listener as a strong binder that may be null.
    */
   void searchRouteCondInfo(int type, IRouteGuideListener listener) throws RemoteException;

   /**
    * Arguments are written in this order: two optional POIs each led by a presence flag, the int
    * mode, the typed list, and the listener binder.
    */
   void searchRoutePlanResult(WecarPoi firstPoi, WecarPoi secondPoi, int mode, List<WecarPoi> poiList, IRoutePlanResultListener listener) throws RemoteException;
}
