/*
 * Binder interface that carries two one-way notifications about an audio stream: a mute state
 * change and a volume change, each keyed by stream type. The receiving process subclasses Stub,
 * whose onTransact maps each transaction code to the matching abstract method. The notifying
 * process obtains an object through asInterface: the Stub directly when in the same process, or a
 * Proxy that parcels each call. Proxy and Stub must agree on the descriptor, the two transaction
 * codes and the argument order, which is the stream type first and then the value. A default
 * implementation can be set once per process and is used when a Proxy transaction reports false.
 */
package com.tencent.tai.pal.audio;

/**
 * 流音量变化监听 AIDL
 */

public interface IStreamVolumeListenerAidl extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public abstract static class Stub extends android.os.Binder implements IStreamVolumeListenerAidl {
        /**
         * The descriptor is both the local-interface key and the interface token checked by
         * enforceInterface. Changing it on one side only makes the other side reject every call.
         */
        private static final String DESCRIPTOR = "com.tencent.tai.pal.audio.IStreamVolumeListenerAidl";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.tencent.tai.pal.audio.IStreamVolumeListenerAidl interface,
         * generating a proxy if needed.
         */
        public static IStreamVolumeListenerAidl asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Returns this Stub when the binder lives in the caller's process, which avoids
            // parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IStreamVolumeListenerAidl))) {
                return ((IStreamVolumeListenerAidl) iin);
            }
            // A remote binder gets a fresh Proxy on each call.
            return new Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onStreamMuteStateChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int. Any nonzero value decodes as true, matching
                    // the 1/0 that Proxy writes.
                    this.onStreamMuteStateChanged(data.readInt(), 0 != data.readInt());
                    return true;
                }
                case TRANSACTION_onStreamVolumeChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // Both ints are read in the order Proxy writes them: stream type, then volume.
                    this.onStreamVolumeChanged(data.readInt(), data.readInt());
                    return true;
                }
            }
            // Unknown codes are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side marshaller that holds the remote binder. Each method obtains a parcel,
         * writes the token and arguments, and sends one one-way transaction.
         */
        public static class Proxy implements IStreamVolumeListenerAidl {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * 静音状态改变
             *
             * @param streamType 流类型
             * @param muteState  是否静音 true:静音状态; false:非静音状态
             */
            @Override
            public void onStreamMuteStateChanged(int streamType, boolean muteState) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(streamType);
                    // Parcel stores the boolean as 1 or 0 so the Stub can decode it with a nonzero
                    // test.
                    data.writeInt(muteState ? 1 : 0);
                    // One-way: there is no reply parcel and no wait for the listener to run. A
                    // false result with a default implementation set reroutes the call to that
                    // implementation.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onStreamMuteStateChanged, data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onStreamMuteStateChanged(streamType, muteState);
                        return;
                    }
                } finally {
                    // Recycling in finally returns the parcel to the pool even if transact throws.
                    data.recycle();
                }
            }

            /**
             * 音量改变
             *
             * @param streamType 流类型
             * @param volume     音量大小
             */
            @Override
            public void onStreamVolumeChanged(int streamType, int volume) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(streamType);
                    data.writeInt(volume);
                    // Same one-way send as the mute notification, under the volume transaction
                    // code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onStreamVolumeChanged, data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onStreamVolumeChanged(streamType, volume);
                        return;
                    }
                } finally {
                    // The parcel is released whether or not the transaction succeeded.
                    data.recycle();
                }
            }

            /**
             * Process-wide fallback used by every Proxy. It is set through Stub.setDefaultImpl.
             */
            public static IStreamVolumeListenerAidl sDefaultImpl;
        }

        /**
         * The mute change is code FIRST_CALL_TRANSACTION + 0 and the volume change is + 1.
         * Swapping them on one side would deliver mute calls as volume calls.
         */
        static final int TRANSACTION_onStreamMuteStateChanged = (FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onStreamVolumeChanged = (FIRST_CALL_TRANSACTION + 1);

        /**
         * Returns true only when impl was stored; a null impl or a default that is already set
         * returns false and leaves the existing one in place.
         */
        public static boolean setDefaultImpl(IStreamVolumeListenerAidl impl) {
            // Only the first non-null implementation is kept.
            if (Stub.Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Stub.Proxy.sDefaultImpl = impl;
            return true;
        }

        public static IStreamVolumeListenerAidl getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * 静音状态改变
     *
     * @param streamType 流类型
     * @param muteState  是否静音 true:静音状态; false:非静音状态
     */
    void onStreamMuteStateChanged(int streamType, boolean muteState) throws android.os.RemoteException;

    /**
     * 音量改变
     *
     * @param streamType 流类型
     * @param volume     音量大小
     */
    void onStreamVolumeChanged(int streamType, int volume) throws android.os.RemoteException;

    /**
     * No-op listener. Its asBinder returns null because it has no binder behind it.
     */
    class Default implements IStreamVolumeListenerAidl {
        @Override
        public void onStreamMuteStateChanged(int streamType, boolean muteState) throws android.os.RemoteException {
        }

        @Override
        public void onStreamVolumeChanged(int streamType, int volume) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

}
