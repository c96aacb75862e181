/*
 * Declares a cross-process API for drawing a map onto a caller's Surface and steering it, plus the
 * Binder code that carries each call. Stub.asInterface gives a client the serving object itself
 * when it is in the same process, and otherwise a Proxy. The Proxy writes an interface token and
 * the arguments into a Parcel, sends them under a numeric transaction code, and reads back an
 * exception header and any result. Stub.onTransact reads the same fields in the same order, calls
 * the subclass's implementation and writes the reply. Both sides must agree on code numbering and
 * field order, and most calls name their target by a long surfaceId.
 */
package com.tencent.wecarnavi.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.Surface;
import com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceListener;
import com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceMonitorListener;
import com.tencent.wecarnavi.sdk.bean.map.IStyleModeChangedListener;

/**
 * 外部Surface上的地图渲染与交互接口
 */
public interface IMapSurfaceApi extends IInterface {
    /**
     * Returns the serving side's boolean answer. Through a Proxy this is a blocking round trip
     * that throws RemoteException if the transaction fails.
     */
    boolean isValid() throws RemoteException;

    /**
     * Sends the Surface or a null marker, then its width, height, density and a displayType, then
     * the listener's Binder so the serving side can call back into this process. Only a boolean
     * comes back, so no surfaceId is returned by this call.
     */
    boolean createSurface(Surface surface, int width, int height, int density, int displayType, IMapSurfaceListener surfaceListener) throws RemoteException;

    /**
     * Carries an existing surfaceId, a Surface that may be null (sent as a 0 flag and delivered as
     * null), a width and height, and a listener Binder. The result is whatever boolean the
     * implementation returns.
     */
    boolean updateSurface(long surfaceId, Surface surface, int width, int height, IMapSurfaceListener surfaceListener) throws RemoteException;

    /**
     * Takes only the surfaceId. The meaning of the boolean result is left to the implementation.
     */
    boolean removedSurface(long surfaceId) throws RemoteException;

    /**
     * Keyed by a displayType int rather than a surfaceId, unlike most calls here.
     */
    boolean isDisplayingMap(int displayType) throws RemoteException;

    /**
     * Also not keyed by surfaceId. The int is passed through unchanged to the implementation.
     */
    boolean isDisplayingArMap(int supperSceneType) throws RemoteException;

    /**
     * Sends naviStatus and then the on flag, with the flag encoded as int 1 or 0.
     */
    boolean showARMap(int naviStatus, boolean on) throws RemoteException;

    /**
     * onPause, onResume, isRunning and forceRender each send only the surfaceId and return the
     * implementation's boolean.
     */
    boolean onPause(long surfaceId) throws RemoteException;

    boolean onResume(long surfaceId) throws RemoteException;

    boolean isRunning(long surfaceId) throws RemoteException;

    boolean forceRender(long surfaceId) throws RemoteException;

    /**
     * The event crosses the process boundary in parcelled form. A null event is allowed and
     * reaches the implementation as null.
     */
    boolean onTouchEvent(long surfaceId, MotionEvent event) throws RemoteException;

    /**
     * The level is a plain int passed through unchanged. No range is checked on either side of the
     * Binder.
     */
    boolean setScaleLevel(long surfaceId, int level) throws RemoteException;

    /**
     * Returns the raw int the implementation writes, with no conversion to or from a flag.
     */
    int getScaleLevel(long surfaceId) throws RemoteException;

    /**
     * zoomMapIn and zoomMapOut take no step size; only the surfaceId is sent.
     */
    boolean zoomMapIn(long surfaceId) throws RemoteException;

    boolean zoomMapOut(long surfaceId) throws RemoteException;

    /**
     * getMapMode and getStyleMode both return raw ints whose values are defined only by the
     * implementation.
     */
    int getMapMode(long surfaceId) throws RemoteException;

    int getStyleMode(long surfaceId) throws RemoteException;

    /**
     * Sends surfaceId and then mode. The boolean result is the implementation's answer.
     */
    boolean setStyleMode(long surfaceId, int mode) throws RemoteException;

    /**
     * Follow mode travels as an int, where any nonzero value reads as true.
     */
    boolean getFollowMode(long surfaceId) throws RemoteException;

    boolean setFollowMode(long surfaceId, boolean enable) throws RemoteException;

    /**
     * Has no result, but the Proxy still waits for the reply and calls readException, so a failure
     * reported by the serving side is rethrown to the caller.
     */
    void startMapMonitorTask(long surfaceId, int taskId, IMapSurfaceMonitorListener surfaceMonitorListener) throws RemoteException;

    /**
     * Both offsets are sent as 32-bit floats, vX before vY.
     */
    void setCenterOffset(long surfaceId, float vX, float vY) throws RemoteException;

    /**
     * The five ints have no labels on the wire and are matched by position only: top, right,
     * bottom, left, offset.
     */
    boolean setJunctionMapParam(long surfaceId, int top, int right, int bottom, int left, int offset) throws RemoteException;

    /**
     * The enable flag is encoded as int 1 or 0 after the surfaceId.
     */
    boolean setJunctionMapEnable(long surfaceId, boolean enable) throws RemoteException;

    /**
     * Sends the surfaceId and then the listener's Binder, or a null binder if the listener is
     * null.
     */
    void addStyleModeChangedListener(long surfaceId, IStyleModeChangedListener styleModeListener) throws RemoteException;

    /**
     * Uses the same Parcel layout as addStyleModeChangedListener: surfaceId first, then the
     * listener's Binder.
     */
    void removeStyleModeChangedListener(long surfaceId, IStyleModeChangedListener styleModeListener) throws RemoteException;

    /**
     * Base class for the serving side. A subclass implements the interface methods, and the Binder
     * framework calls onTransact to route each incoming transaction to them.
     */
    abstract class Stub extends Binder implements IMapSurfaceApi {
        /**
         * The token each Proxy call writes first and each onTransact case checks with
         * enforceInterface. attachInterface and queryLocalInterface also use it as the key for
         * finding a same-process object.
         */
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.IMapSurfaceApi";
        /**
         * Each code is FIRST_CALL_TRANSACTION, which is 1, plus a fixed offset, so isValid is code
         * 1 and removeStyleModeChangedListener is code 27. Inserting or reordering an entry shifts
         * every later code and breaks peers built against the old numbering.
         */
        static final int TRANSACTION_isValid = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_createSurface = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_updateSurface = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_removedSurface = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isDisplayingMap = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isDisplayingArMap = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_showARMap = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onPause = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onResume = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_isRunning = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_forceRender = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onTouchEvent = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_setScaleLevel = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getScaleLevel = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_zoomMapIn = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_zoomMapOut = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getMapMode = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getStyleMode = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_setStyleMode = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getFollowMode = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_setFollowMode = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_startMapMonitorTask = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_setCenterOffset = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_setJunctionMapParam = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_setJunctionMapEnable = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_addStyleModeChangedListener = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_removeStyleModeChangedListener = IBinder.FIRST_CALL_TRANSACTION + 26;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface on it returns this.
         * That registration is what lets asInterface skip the Parcel round trip for callers in the
         * same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the local object when queryLocalInterface
         * finds an IMapSurfaceApi under DESCRIPTOR, and otherwise wraps the binder in a new Proxy.
         * Because of the instanceof check, a local object of another type registered under the
         * same descriptor also falls through to a Proxy.
         */
        public static IMapSurfaceApi asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMapSurfaceApi) {
                return (IMapSurfaceApi) iin;
            }
            return new Proxy(obj);
        }

        /**
         * A Stub is its own Binder, so it returns itself; a Proxy instead returns the remote
         * handle.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Handles one incoming transaction. For a known code it returns true once the reply is
         * written, and it passes any other code to Binder.onTransact. Each case checks the token,
         * reads arguments in exactly the order the matching Proxy method wrote them, calls the
         * implementation, writes the no-exception header and then any result.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's request for the interface name.
                // Answering with DESCRIPTOR lets getInterfaceDescriptor on a remote binder report
                // which interface this is.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_isValid: {
                    // enforceInterface reads the token the Proxy wrote first and throws
                    // SecurityException on a mismatch. A parcel built for another interface is
                    // therefore rejected before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isValid();
                    // writeNoException must come before the result, because the Proxy's
                    // readException consumes that header first. A boolean is then written as int 1
                    // or 0.
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_createSurface: {
                    data.enforceInterface(DESCRIPTOR);
                    // A nullable Parcelable is sent as an int flag, followed by the object's own
                    // data only when the flag is nonzero. Reading the flag first keeps later reads
                    // aligned; for a null Surface, the next int read is the width.
                    Surface _arg0 = data.readInt() != 0 ? Surface.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    // The listener arrives as a raw IBinder and is wrapped by its own
                    // Stub.asInterface, so its callbacks go back through Binder to the caller's
                    // process.
                    IMapSurfaceListener _arg5 = IMapSurfaceListener.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.createSurface(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_updateSurface: {
                    data.enforceInterface(DESCRIPTOR);
                    // For updateSurface the long id comes before the Surface flag, matching the
                    // Proxy's write order. Swapping these two reads would misparse every field
                    // after them.
                    long _arg0 = data.readLong();
                    Surface _arg1 = data.readInt() != 0 ? Surface.CREATOR.createFromParcel(data) : null;
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    IMapSurfaceListener _arg4 = IMapSurfaceListener.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.updateSurface(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_removedSurface: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _result = this.removedSurface(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isDisplayingMap: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    boolean _result = this.isDisplayingMap(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isDisplayingArMap: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    boolean _result = this.isDisplayingArMap(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_showARMap: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // Any nonzero int decodes as true, matching the Proxy's 1 or 0 encoding of
                    // booleans.
                    boolean _arg1 = data.readInt() != 0;
                    boolean _result = this.showARMap(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onPause: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _result = this.onPause(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onResume: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _result = this.onResume(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _result = this.isRunning(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_forceRender: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _result = this.forceRender(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onTouchEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    // MotionEvent uses the same flag-then-data scheme as Surface. The
                    // implementation receives an event rebuilt from the parcel.
                    MotionEvent _arg1 = data.readInt() != 0 ? MotionEvent.CREATOR.createFromParcel(data) : null;
                    boolean _result = this.onTouchEvent(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setScaleLevel: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    int _arg1 = data.readInt();
                    boolean _result = this.setScaleLevel(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getScaleLevel: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    int _result = this.getScaleLevel(_arg0);
                    reply.writeNoException();
                    // Int results are written as-is rather than as a 1 or 0 flag, so the Proxy
                    // reads them without a nonzero test.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_zoomMapIn: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _result = this.zoomMapIn(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_zoomMapOut: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _result = this.zoomMapOut(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getMapMode: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    int _result = this.getMapMode(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getStyleMode: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    int _result = this.getStyleMode(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setStyleMode: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    int _arg1 = data.readInt();
                    boolean _result = this.setStyleMode(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getFollowMode: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _result = this.getFollowMode(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setFollowMode: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _arg1 = data.readInt() != 0;
                    boolean _result = this.setFollowMode(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_startMapMonitorTask: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    int _arg1 = data.readInt();
                    IMapSurfaceMonitorListener _arg2 = IMapSurfaceMonitorListener.Stub.asInterface(data.readStrongBinder());
                    // Void methods write only the no-exception header, so nothing follows it in
                    // the reply.
                    this.startMapMonitorTask(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCenterOffset: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    // Floats are read with readFloat, vX before vY, exactly as setCenterOffset in
                    // the Proxy writes them.
                    float _arg1 = data.readFloat();
                    float _arg2 = data.readFloat();
                    this.setCenterOffset(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setJunctionMapParam: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    // The five ints are taken positionally as top, right, bottom, left and offset.
                    // If the Proxy's write order changes, the values are silently swapped rather
                    // than rejected.
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    int _arg5 = data.readInt();
                    boolean _result = this.setJunctionMapParam(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setJunctionMapEnable: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _arg1 = data.readInt() != 0;
                    boolean _result = this.setJunctionMapEnable(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_addStyleModeChangedListener: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    // The add and remove cases decode the listener the same way, from a strong
                    // binder through the listener's own Stub.
                    IStyleModeChangedListener _arg1 = IStyleModeChangedListener.Stub.asInterface(data.readStrongBinder());
                    this.addStyleModeChangedListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeStyleModeChangedListener: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    IStyleModeChangedListener _arg1 = IStyleModeChangedListener.Stub.asInterface(data.readStrongBinder());
                    this.removeStyleModeChangedListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder.onTransact, which handles the framework's own
                    // codes and returns false for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IMapSurfaceApi {
            /**
             * The remote Binder handle that every call goes through. It is set once in the
             * constructor and never replaced.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the remote handle, so passing this Proxy on as a Binder refers to the same
             * remote object.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Every Proxy method follows this pattern: obtain a request and a reply Parcel, write
             * DESCRIPTOR first, transact, let readException rethrow any exception the serving side
             * reported, then read the result.
             */
            @Override
            public boolean isValid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous: the calling thread waits until onTransact
                    // has finished on the other side, so the call blocks for the whole round trip.
                    mRemote.transact(TRANSACTION_isValid, _data, _reply, 0);
                    // readException must run before the result is read, because the reply starts
                    // with the header written by writeNoException.
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    // Both Parcels are returned to the pool in finally, so they are released even
                    // when transact or readException throws. Neither may be used after this point.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean createSurface(Surface surface, int width, int height, int density, int displayType, IMapSurfaceListener surfaceListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null Surface is written as flag 0 with no data, and a non-null one as 1
                    // followed by its parcelled form. This matches the reader in onTransact.
                    if (surface != null) {
                        _data.writeInt(1);
                        surface.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(width);
                    _data.writeInt(height);
                    _data.writeInt(density);
                    _data.writeInt(displayType);
                    // Only the listener's Binder is sent, and a null listener becomes a null
                    // binder. The serving side wraps it again to call back.
                    _data.writeStrongBinder(surfaceListener != null ? surfaceListener.asBinder() : null);
                    mRemote.transact(TRANSACTION_createSurface, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean updateSurface(long surfaceId, Surface surface, int width, int height, IMapSurfaceListener surfaceListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The id goes before the Surface flag, which is the order the updateSurface
                    // case in onTransact reads.
                    _data.writeLong(surfaceId);
                    if (surface != null) {
                        _data.writeInt(1);
                        surface.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(width);
                    _data.writeInt(height);
                    _data.writeStrongBinder(surfaceListener != null ? surfaceListener.asBinder() : null);
                    mRemote.transact(TRANSACTION_updateSurface, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean removedSurface(long surfaceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    mRemote.transact(TRANSACTION_removedSurface, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends only the displayType int; this call involves no surfaceId.
             */
            @Override
            public boolean isDisplayingMap(int displayType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(displayType);
                    mRemote.transact(TRANSACTION_isDisplayingMap, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isDisplayingArMap(int supperSceneType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(supperSceneType);
                    mRemote.transact(TRANSACTION_isDisplayingArMap, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean showARMap(int naviStatus, boolean on) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(naviStatus);
                    // The flag is encoded as 1 or 0, and onTransact decodes any nonzero value as
                    // true.
                    _data.writeInt(on ? 1 : 0);
                    mRemote.transact(TRANSACTION_showARMap, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean onPause(long surfaceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    mRemote.transact(TRANSACTION_onPause, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean onResume(long surfaceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    mRemote.transact(TRANSACTION_onResume, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isRunning(long surfaceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    mRemote.transact(TRANSACTION_isRunning, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean forceRender(long surfaceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    mRemote.transact(TRANSACTION_forceRender, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean onTouchEvent(long surfaceId, MotionEvent event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    // The presence marker comes first. The 0 passed to writeToParcel is the
                    // parcelable-flags argument, not this marker.
                    if (event != null) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onTouchEvent, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setScaleLevel(long surfaceId, int level) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    _data.writeInt(level);
                    mRemote.transact(TRANSACTION_setScaleLevel, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getScaleLevel(long surfaceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    mRemote.transact(TRANSACTION_getScaleLevel, _data, _reply, 0);
                    _reply.readException();
                    // The raw int is returned without a nonzero test. A reply int of 12 comes back
                    // as 12, whereas a boolean method would read the same 12 as true.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean zoomMapIn(long surfaceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    mRemote.transact(TRANSACTION_zoomMapIn, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean zoomMapOut(long surfaceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    mRemote.transact(TRANSACTION_zoomMapOut, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getMapMode(long surfaceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    mRemote.transact(TRANSACTION_getMapMode, _data, _reply, 0);
                    _reply.readException();
                    // Read the same way as getScaleLevel, as a plain int.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getStyleMode(long surfaceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    mRemote.transact(TRANSACTION_getStyleMode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setStyleMode(long surfaceId, int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    _data.writeInt(mode);
                    mRemote.transact(TRANSACTION_setStyleMode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getFollowMode(long surfaceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    mRemote.transact(TRANSACTION_getFollowMode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setFollowMode(long surfaceId, boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    _data.writeInt(enable ? 1 : 0);
                    mRemote.transact(TRANSACTION_setFollowMode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Has no return value, but it still obtains a reply Parcel and calls readException so
             * that failures reported by the serving side are rethrown.
             */
            @Override
            public void startMapMonitorTask(long surfaceId, int taskId, IMapSurfaceMonitorListener surfaceMonitorListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    _data.writeInt(taskId);
                    _data.writeStrongBinder(surfaceMonitorListener != null ? surfaceMonitorListener.asBinder() : null);
                    mRemote.transact(TRANSACTION_startMapMonitorTask, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCenterOffset(long surfaceId, float vX, float vY) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    // Written as 32-bit floats, vX then vY, to match the readFloat calls in
                    // onTransact.
                    _data.writeFloat(vX);
                    _data.writeFloat(vY);
                    mRemote.transact(TRANSACTION_setCenterOffset, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setJunctionMapParam(long surfaceId, int top, int right, int bottom, int left, int offset) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    // The write order top, right, bottom, left, offset is the contract with
                    // onTransact. Reordering these lines changes which value the implementation
                    // sees for each side.
                    _data.writeInt(top);
                    _data.writeInt(right);
                    _data.writeInt(bottom);
                    _data.writeInt(left);
                    _data.writeInt(offset);
                    mRemote.transact(TRANSACTION_setJunctionMapParam, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setJunctionMapEnable(long surfaceId, boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    // The enable flag is sent as 1 or 0 after the surfaceId.
                    _data.writeInt(enable ? 1 : 0);
                    mRemote.transact(TRANSACTION_setJunctionMapEnable, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void addStyleModeChangedListener(long surfaceId, IStyleModeChangedListener styleModeListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    // Only the listener's Binder crosses the process boundary, and null is sent as
                    // a null binder.
                    _data.writeStrongBinder(styleModeListener != null ? styleModeListener.asBinder() : null);
                    mRemote.transact(TRANSACTION_addStyleModeChangedListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeStyleModeChangedListener(long surfaceId, IStyleModeChangedListener styleModeListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    // Uses the same layout as addStyleModeChangedListener, surfaceId then the
                    // listener's Binder, under its own transaction code.
                    _data.writeStrongBinder(styleModeListener != null ? styleModeListener.asBinder() : null);
                    mRemote.transact(TRANSACTION_removeStyleModeChangedListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
