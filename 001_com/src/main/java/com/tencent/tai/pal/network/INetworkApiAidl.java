/*
 * Binder interface for network control and queries. It covers switching mobile data and Wi-Fi,
 * reading the active network type, the connection states, signal strength and availability, and
 * opening the network settings page. It also has register and unregister pairs for type,
 * availability and signal-strength listeners. Every method may throw RemoteException, so callers
 * wrap each call. Stub binds an implementation to DESCRIPTOR.
 */
package com.tencent.tai.pal.network;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface INetworkApiAidl extends IInterface {
    void registerOnActiveNetworkTypeChangeListener(IOnActiveNetworkTypeChangeListenerAidl activeNetworkTypeChangeListenerAidl) throws RemoteException;

    void registerOnNetworkAvailabilityChangeListener(IOnNetworkAvailabilityChangeListenerAidl networkAvailabilityChangeListenerAidl) throws RemoteException;

    void registerOnNetworkSignalStrengthChangeListener(IOnNetworkSignalStrengthChangeListenerAidl networkSignalStrengthChangeListenerAidl) throws RemoteException;

    void unregisterOnActiveNetworkTypeChangeListener(IOnActiveNetworkTypeChangeListenerAidl activeNetworkTypeChangeListenerAidl) throws RemoteException;

    void unregisterOnNetworkAvailabilityChangeListener(IOnNetworkAvailabilityChangeListenerAidl networkAvailabilityChangeListenerAidl) throws RemoteException;

    void unregisterOnNetworkSignalStrengthChangeListener(IOnNetworkSignalStrengthChangeListenerAidl networkSignalStrengthChangeListenerAidl) throws RemoteException;

    /**
     * Both enable calls return an int rather than a boolean; what the values mean is left to the
     * implementation.
     */
    int enableMobileNetwork(boolean enable) throws RemoteException;

    int enableWifi(boolean enable) throws RemoteException;

    int getActiveNetworkType() throws RemoteException;

    int getMobileConnectionState() throws RemoteException;

    /**
     * Takes a network type argument, so one call reads the signal strength of one network as a
     * float.
     */
    float getNetworkSignalStrength(int networkType) throws RemoteException;

    int getWifiConnectionState() throws RemoteException;

    boolean isNetworkAvailable() throws RemoteException;

    boolean jumpToNetworkSettingPage() throws RemoteException;
    abstract class Stub extends Binder implements INetworkApiAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.network.INetworkApiAidl";

        /**
         * attachInterface stores this object under DESCRIPTOR, so queryLocalInterface on it finds
         * it.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns only a same-process object registered under DESCRIPTOR; any other binder,
         * including null, gives null.
         */
        public static INetworkApiAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INetworkApiAidl) {
                return (INetworkApiAidl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
