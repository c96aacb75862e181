/*
 * Defines a binder callback interface that carries navigation state updates, mostly JSON strings
 * or int codes, from a caller to a listener in the same or another process. Stub is the receiving
 * side: a listener extends it, and onTransact unpacks each incoming Parcel by transaction code and
 * calls the matching method. Proxy is the sending side: asInterface wraps a remote IBinder in it,
 * and each method packs its arguments into a Parcel and makes a blocking transact call. Both sides
 * must use the same descriptor string, the same code for each method and the same argument order,
 * or calls break.
 */
package com.tencent.wecarnavi.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 导航通用状态监听：自车状态、道路名、车道线、诱导信息等变化
 */
public interface ICommonStateListener extends IInterface {
    /**
     * Each method declares RemoteException because through a Proxy it becomes a binder
     * transaction, which fails with that exception, for example when the process holding the
     * listener has died.
     */
    void onAutoStatusChanged(int autoStatus) throws RemoteException;

    /**
     * Carries an int and a string; the proxy writes them and the stub reads them in this same
     * order, so swapping the parameters here means changing both sides.
     */
    void onAutoStatusChangedDetail(int status, String dataJsonStr) throws RemoteException;

    void onCurrentRoadNameUpdate(String roadName) throws RemoteException;

    void onEntranceAndExitChanged(String jsonStr) throws RemoteException;

    void onGetDistrictInfo(String json) throws RemoteException;

    void onHighwayExitInfoChanged(String jsonStr) throws RemoteException;

    void onLaneLineInfoChanged(String jsonStr) throws RemoteException;

    void onNaviGuideInfoChanged(String jsonStr) throws RemoteException;

    void onNmeaInfoChanged(String jsonStr) throws RemoteException;

    /**
     * Takes no arguments, so its transaction carries only the interface token and its reply only
     * the exception header.
     */
    void onNoaBtnClick() throws RemoteException;

    void onParkPoiListChanged(String json) throws RemoteException;

    void onRoadFacilities(int roadFacilities) throws RemoteException;

    void onRouteLinkInfoUpdate(String jsonStr) throws RemoteException;

    void onSettingItemChange(int key, String json) throws RemoteException;

    void onShowContinueLastNaviDialog() throws RemoteException;

    void onViaEtaUpdate(String extraInfoJson) throws RemoteException;

    /**
     * Last method, mapped to FIRST_CALL_TRANSACTION + 16; its two strings travel type first, then
     * the JSON data.
     */
    void updateNaviInfo(String type, String dataJsonStr) throws RemoteException;

    /**
     * Receiving side of the interface: a listener subclasses it and implements the methods, and
     * the Binder framework calls onTransact for each incoming call from another process.
     */
    abstract class Stub extends Binder implements ICommonStateListener {
        /**
         * Identifies the interface on the wire: it is attached in the constructor, written as the
         * first token of every proxied call and checked by enforceInterface before any argument is
         * read, so both processes must use the identical string.
         */
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.ICommonStateListener";
        /**
         * Codes start at FIRST_CALL_TRANSACTION, which is 1, so this method is code 1 and
         * updateNaviInfo is 17; both processes must agree on every number, so inserting a method
         * in the middle shifts every code after it.
         */
        static final int TRANSACTION_onAutoStatusChanged = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onAutoStatusChangedDetail = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onCurrentRoadNameUpdate = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onEntranceAndExitChanged = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onGetDistrictInfo = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onHighwayExitInfoChanged = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onLaneLineInfoChanged = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onNaviGuideInfoChanged = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onNmeaInfoChanged = IBinder.FIRST_CALL_TRANSACTION + 8;
        /**
         * Code 10 on the wire (1 + 9), the first call that has no arguments.
         */
        static final int TRANSACTION_onNoaBtnClick = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onParkPoiListChanged = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onRoadFacilities = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onRouteLinkInfoUpdate = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_onSettingItemChange = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_onShowContinueLastNaviDialog = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_onViaEtaUpdate = IBinder.FIRST_CALL_TRANSACTION + 15;
        /**
         * Highest code in use, 17; the switch in onTransact has one case for each of these
         * constants.
         */
        static final int TRANSACTION_updateNaviInfo = IBinder.FIRST_CALL_TRANSACTION + 16;

        /**
         * Registers this object under DESCRIPTOR so queryLocalInterface on it returns the object
         * itself, letting same-process callers skip the Parcel path.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the listener to call for a binder received from elsewhere; a null binder gives
         * null, so callers must check the result before use.
         */
        public static ICommonStateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the listener's own process the binder is the Stub itself and is returned
            // directly, so calls become plain method calls with no marshalling; elsewhere the
            // lookup fails and a Proxy is built.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICommonStateListener) {
                return (ICommonStateListener) iin;
            }
            return new Proxy(obj);
        }

        /**
         * The stub is its own binder, whereas Proxy returns the remote binder it wraps.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches one incoming call: the code picks the method, the arguments are read from
         * data in the order the proxy wrote them, and returning true tells Binder the code was
         * handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query by writing DESCRIPTOR into the reply;
                // no arguments are read.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onAutoStatusChanged: {
                    // Throws SecurityException if the caller's token differs from DESCRIPTOR, so a
                    // parcel meant for another interface is rejected before its data is misread.
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read raw; any value, including an unknown status code, reaches
                    // the listener unchecked.
                    int _arg0 = data.readInt();
                    this.onAutoStatusChanged(_arg0);
                    // Writes an empty exception header, which the proxy's readException consumes
                    // before returning normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAutoStatusChangedDetail: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // Read after the int because the proxy wrote status first; the string is null
                    // if the sender passed null.
                    String _arg1 = data.readString();
                    this.onAutoStatusChangedDetail(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCurrentRoadNameUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onCurrentRoadNameUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onEntranceAndExitChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onEntranceAndExitChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGetDistrictInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onGetDistrictInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onHighwayExitInfoChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onHighwayExitInfoChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onLaneLineInfoChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onLaneLineInfoChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNaviGuideInfoChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onNaviGuideInfoChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNmeaInfoChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onNmeaInfoChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // No arguments follow the token, so the handler is called straight after the
                // check.
                case TRANSACTION_onNoaBtnClick: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onNoaBtnClick();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onParkPoiListChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onParkPoiListChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Unlike the JSON-carrying calls, this one passes its value as a plain int.
                case TRANSACTION_onRoadFacilities: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.onRoadFacilities(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRouteLinkInfoUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onRouteLinkInfoUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Same int-then-string layout as onAutoStatusChangedDetail, under a different
                // code.
                case TRANSACTION_onSettingItemChange: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onSettingItemChange(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                // Second call without arguments, at code 15.
                case TRANSACTION_onShowContinueLastNaviDialog: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onShowContinueLastNaviDialog();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onViaEtaUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onViaEtaUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Both arguments are strings; their order on the wire is type, then JSON data,
                // matching the proxy.
                case TRANSACTION_updateNaviInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.updateNaviInfo(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                // Codes outside this set go to Binder's own handling, which deals with system
                // codes and returns false for unknown ones.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Sending side: wraps a binder from another process and turns each method call into a
         * synchronous transaction on it.
         */
        private static class Proxy implements ICommonStateListener {
            /**
             * The only state; every call goes through it, and asBinder returns it, so passing the
             * proxy on hands over the original binder.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Each proxy method follows one pattern: obtain two pooled Parcels, write the token
             * and arguments, transact with flags 0, read the reply's exception header, then
             * recycle both.
             */
            @Override
            public void onAutoStatusChanged(int autoStatus) throws RemoteException {
                // Pooled parcels are taken here and returned in the finally block, even when
                // transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Must be written first, because the stub's enforceInterface reads it before
                    // any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(autoStatus);
                    // Flags 0 makes this a two-way call: the calling thread blocks until the
                    // listener's method has run and the reply is filled.
                    mRemote.transact(TRANSACTION_onAutoStatusChanged, _data, _reply, 0);
                    // Rethrows in the caller an exception the listener side wrote into the reply;
                    // after writeNoException it simply returns.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool so later calls can reuse them.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAutoStatusChangedDetail(int status, String dataJsonStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Int before string, mirroring the reads in the stub's
                    // onAutoStatusChangedDetail case.
                    _data.writeInt(status);
                    _data.writeString(dataJsonStr);
                    mRemote.transact(TRANSACTION_onAutoStatusChangedDetail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCurrentRoadNameUpdate(String roadName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, and the stub's readString then yields null, so a
                    // null road name arrives as null.
                    _data.writeString(roadName);
                    mRemote.transact(TRANSACTION_onCurrentRoadNameUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onEntranceAndExitChanged(String jsonStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(jsonStr);
                    mRemote.transact(TRANSACTION_onEntranceAndExitChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGetDistrictInfo(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    mRemote.transact(TRANSACTION_onGetDistrictInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onHighwayExitInfoChanged(String jsonStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(jsonStr);
                    mRemote.transact(TRANSACTION_onHighwayExitInfoChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onLaneLineInfoChanged(String jsonStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(jsonStr);
                    mRemote.transact(TRANSACTION_onLaneLineInfoChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onNaviGuideInfoChanged(String jsonStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(jsonStr);
                    mRemote.transact(TRANSACTION_onNaviGuideInfoChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onNmeaInfoChanged(String jsonStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(jsonStr);
                    mRemote.transact(TRANSACTION_onNmeaInfoChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes only the token; the stub reads no arguments for this code.
             */
            @Override
            public void onNoaBtnClick() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onNoaBtnClick, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onParkPoiListChanged(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    mRemote.transact(TRANSACTION_onParkPoiListChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onRoadFacilities(int roadFacilities) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(roadFacilities);
                    mRemote.transact(TRANSACTION_onRoadFacilities, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onRouteLinkInfoUpdate(String jsonStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(jsonStr);
                    mRemote.transact(TRANSACTION_onRouteLinkInfoUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The key goes as an int before the JSON string, which is the order the stub reads
             * them.
             */
            @Override
            public void onSettingItemChange(int key, String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    _data.writeString(json);
                    mRemote.transact(TRANSACTION_onSettingItemChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onShowContinueLastNaviDialog() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onShowContinueLastNaviDialog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same one-string pattern as the other JSON calls, under code 16.
             */
            @Override
            public void onViaEtaUpdate(String extraInfoJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(extraInfoJson);
                    mRemote.transact(TRANSACTION_onViaEtaUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Last proxied call; type and JSON data go as two strings in that order under code 17.
             */
            @Override
            public void updateNaviInfo(String type, String dataJsonStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(type);
                    _data.writeString(dataJsonStr);
                    // A DeadObjectException, which is a RemoteException, is thrown here if the
                    // listener's process is gone.
                    mRemote.transact(TRANSACTION_updateNaviInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
