/*
 * Defines the Binder contract of the location service. It covers queries for the current fix, GPS
 * state, satellites and district, and paired register and unregister calls for each listener type.
 * It also has simulation and Wi-Fi scan controls, and setters that pass flags or a fused fix into
 * the service. Every method may throw RemoteException. The nested Stub is the service-side base:
 * its constructor binds the interface descriptor to itself, so asInterface can later hand that
 * same object back to callers in the same process.
 */
package com.tencent.taes.remote.api.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.tencent.taes.location.impl.struct.LatLng;
import com.tencent.taes.remote.api.location.bean.LocationBean;
import com.tencent.taes.remote.api.location.bean.LocationDistrict;
import com.tencent.taes.remote.api.location.listener.IDistrictChangedListener;
import com.tencent.taes.remote.api.location.listener.ILocationBootListener;
import com.tencent.taes.remote.api.location.listener.ILocationListener;
import com.tencent.taes.remote.api.location.listener.ILocationSatellitesListener;
import com.tencent.taes.remote.api.location.listener.INemaListener;
import com.tencent.taes.remote.api.location.listener.IOriginalLocationListener;

public interface ILocationService extends IInterface {
    LocationBean getCurLocation() throws RemoteException;

    int getGpsSignalLevel() throws RemoteException;

    long getGpsTime() throws RemoteException;

    boolean hasSensor() throws RemoteException;

    boolean isSupportIns() throws RemoteException;

    LatLng getLastValidLocation() throws RemoteException;

    LocationDistrict getLastValidDistrict() throws RemoteException;

    int getSatellitesNum() throws RemoteException;

    boolean isGpsAvailable() throws RemoteException;

    int getLocationConfigValue() throws RemoteException;

    String getLocationSDKVersion() throws RemoteException;

    boolean isSimulateLocation() throws RemoteException;

    /**
     * Each register call below has a matching unregister call that takes the same listener type.
     * The pairs cover district, location info, Nema, satellites, original location and boot
     * listeners.
     */
    void registerDistrictChangedListener(IDistrictChangedListener listener) throws RemoteException;

    void registerLocationInfoListener(ILocationListener listener) throws RemoteException;

    void registerNemaInfoListener(INemaListener listener) throws RemoteException;

    void registerSatellitesChangedListener(ILocationSatellitesListener listener) throws RemoteException;

    void registerOriginalLocationInfoListener(IOriginalLocationListener listener) throws RemoteException;

    void registerLocationBootListener(ILocationBootListener listener) throws RemoteException;

    void startLocation(int type) throws RemoteException;

    void startSimulateLocation(String filePath) throws RemoteException;

    void stopSimulateLocation() throws RemoteException;

    void stopTencentLocation() throws RemoteException;

    void unregisterDistrictChangedListener(IDistrictChangedListener listener) throws RemoteException;

    void unregisterLocationInfoListener(ILocationListener listener) throws RemoteException;

    void unregisterNemaInfoListener(INemaListener listener) throws RemoteException;

    void unregisterSatellitesChangedListener(ILocationSatellitesListener listener) throws RemoteException;

    void unregisterOriginalLocationInfoListener(IOriginalLocationListener listener) throws RemoteException;

    void unregisterLocationBootListener(ILocationBootListener listener) throws RemoteException;

    void stopWifiScan() throws RemoteException;

    void recoverWifiScan() throws RemoteException;

    void setAllowNetworkLocation(boolean istaken) throws RemoteException;

    boolean hasWecarId() throws RemoteException;

    void restartWithWeCarId(String weCarId) throws RemoteException;

    /**
     * Passes a LocationBean into the service together with an int error code and error text.
     */
    void setFusionLocation(LocationBean locationBean, int errcode, String errinfo) throws RemoteException;

    void setAllowUploadCoreLog(boolean upload) throws RemoteException;

    void setAllowDeflectGPS(boolean deflectGPS) throws RemoteException;

    boolean isLocationBootCloudConfig() throws RemoteException;

    void setIsUseCarSpeed(boolean useCarSpeed) throws RemoteException;
    /**
     * Abstract base for a local implementation: subclasses supply every interface method, and Stub
     * supplies only the Binder identity and the lookup.
     */
    abstract class Stub extends Binder implements ILocationService {
        /**
         * Key that the constructor registers and asInterface looks up. If the two strings differ,
         * asInterface returns null.
         */
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.location.ILocationService";

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface on this binder
            // returns it. Without this step asInterface would get null for every binder.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Otherwise it returns the object only when the binder
         * holds a local ILocationService under the descriptor. Any other binder also yields null,
         * since no proxy is built here.
         */
        public static ILocationService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ILocationService) {
                return (ILocationService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
