/*
 * Binder interface that carries one one-way call, dispatchAudioFocusChange(focusChange, clientId),
 * from a client to the process that owns the Stub. The receiving side subclasses Stub, whose
 * onTransact unpacks each incoming parcel and calls the abstract method. The calling side obtains
 * an object through asInterface: the Stub itself when in the same process, otherwise a Proxy that
 * writes the arguments into a parcel. A process-wide default implementation can be installed once
 * and is used when a Proxy transaction reports false. Default is a no-op implementation with no
 * binder.
 */
package com.tencent.tai.pal.audio;

public interface IAudioFocusDispatcherAidl extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public abstract static class Stub extends android.os.Binder implements IAudioFocusDispatcherAidl {
        /**
         * This descriptor serves as the key for attachInterface and queryLocalInterface, and as
         * the interface token that Proxy writes and enforceInterface checks. Both processes must
         * use the same string.
         */
        private static final String DESCRIPTOR = "com.tencent.tai.pal.audio.IAudioFocusDispatcherAidl";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.tencent.tai.pal.audio.IAudioFocusDispatcherAidl interface,
         * generating a proxy if needed.
         */
        public static IAudioFocusDispatcherAidl asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the Stub's own process this returns the Stub that attached itself in the
            // constructor, so calls run as direct Java calls without parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IAudioFocusDispatcherAidl))) {
                return ((IAudioFocusDispatcherAidl) iin);
            }
            // A binder from another process is wrapped in a new Proxy on every call; no Proxy is
            // cached.
            return new Proxy(obj);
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
                // Reads the int and then the string, in the order Proxy writes them. Nothing is
                // written to reply because the call is one-way.
                case TRANSACTION_dispatchAudioFocusChange: {
                    data.enforceInterface(DESCRIPTOR);
                    this.dispatchAudioFocusChange(data.readInt(), data.readString());
                    return true;
                }
            }
            // Codes other than the interface query and the single call fall through to Binder's
            // default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IAudioFocusDispatcherAidl {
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

            @Override
            public void dispatchAudioFocusChange(int focusChange, String clientId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(focusChange);
                    _data.writeString(clientId);
                    // FLAG_ONEWAY makes transact return without waiting for the remote side, so no
                    // reply parcel is passed. If transact returns false and a default
                    // implementation is set, the call goes to that implementation instead.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_dispatchAudioFocusChange, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().dispatchAudioFocusChange(focusChange, clientId);
                        return;
                    }
                } finally {
                    // The parcel goes back to the pool even when transact throws RemoteException.
                    _data.recycle();
                }
            }

            /**
             * Static fallback shared by every Proxy in the process. It is written only through
             * Stub.setDefaultImpl.
             */
            public static IAudioFocusDispatcherAidl sDefaultImpl;
        }

        /**
         * The transaction code must be identical in the sending Proxy and the receiving Stub.
         * Adding methods means adding codes after this one.
         */
        static final int TRANSACTION_dispatchAudioFocusChange = FIRST_CALL_TRANSACTION + 0;

        /**
         * Returns true only when impl was installed; a null impl or an already-set default returns
         * false.
         */
        public static boolean setDefaultImpl(IAudioFocusDispatcherAidl impl) {
            // Only the first non-null implementation is kept.
            if (Stub.Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Stub.Proxy.sDefaultImpl = impl;
            return true;
        }

        public static IAudioFocusDispatcherAidl getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    void dispatchAudioFocusChange(int focusChange, String clientId) throws android.os.RemoteException;

    /**
     * No-op implementation; asBinder returns null because it is not backed by any binder.
     */
    class Default implements IAudioFocusDispatcherAidl {
        @Override
        public void dispatchAudioFocusChange(int focusChange, String clientId) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
