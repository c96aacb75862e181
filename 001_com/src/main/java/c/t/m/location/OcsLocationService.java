/*
 * Declares the calls a client makes to the device vendor's location service. Geofences, Wi-Fi
 * fences and cell fences are each added, removed and listed per package name, with a pending
 * intent and a result callback. Further calls set Wi-Fi scan and location intervals, start a scan,
 * report errors and exchange map status bundles. The stub attaches itself under its descriptor, so
 * a binder in the same process resolves back to the implementation. Every call may throw
 * RemoteException.
 */
package c.t.m.location;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the vendor's location service ("com.oplus.location.OcsLocationService").
 * Only the service's own process serves it; a binder of another process is not driven here, so
 * asInterface gives null for it and the client treats the service as unavailable.
 */
public interface OcsLocationService extends IInterface {
    String getVersion(boolean authorized, String packageName) throws RemoteException;

    int getGeofenceCapacity(String packageName) throws RemoteException;

    List<String> getGeofenceIds(String packageName) throws RemoteException;

    void addGeofences(GeofenceRequest request, PendingIntent intent, String packageName, GeofenceBinder listener) throws RemoteException;

    void removeGeofences(PendingIntent intent, List<String> ids, String packageName) throws RemoteException;

    void setGeofenceResultCallback(GeofenceResultBinder callback, String packageName) throws RemoteException;

    int getIdFenceCapacity(String packageName) throws RemoteException;

    List<String> getWifiFenceIds(String packageName) throws RemoteException;

    void addWifiFences(WifiFenceRequest request, PendingIntent intent, String packageName, WifiFenceStatusCallback listener) throws RemoteException;

    void removeWifiFences(PendingIntent intent, List<String> ids, String packageName) throws RemoteException;

    void setWifiFenceResultCallback(WifiFenceResultCallback callback, String packageName) throws RemoteException;

    List<String> getCellFenceIds(String packageName) throws RemoteException;

    void addCellFences(CellFenceRequest request, PendingIntent intent, String packageName, CellFenceBinder listener) throws RemoteException;

    void removeCellFences(PendingIntent intent, List<String> ids, String packageName) throws RemoteException;

    void setCellFenceResultCallback(CellFenceResultCallback callback, String packageName) throws RemoteException;

    void setWifiScanInterval(int interval, int duration, String packageName) throws RemoteException;

    int startWifiScan(String taskId) throws RemoteException;

    boolean isSupportWifiSpecialScan() throws RemoteException;

    void recordError(String error, int type) throws RemoteException;

    Bundle sendMapStatus(Bundle bundle) throws RemoteException;

    void setLocationInterval(int interval, int duration, String packageName) throws RemoteException;

    public abstract static class OcsLocationServiceStub extends Binder implements OcsLocationService {
        /**
         * queryLocalInterface compares this string exactly, so any other value makes asInterface
         * give null even for a binder in the same process.
         */
        public static final String DESCRIPTOR = "com.oplus.ocs.location.enhance.OcsLocationService";

        public OcsLocationServiceStub() {
            // Registers this object as the local interface for DESCRIPTOR, which is what
            // asInterface later finds through queryLocalInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static OcsLocationService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A local interface of some other type is treated as absent instead of being cast.
            return local instanceof OcsLocationService ? (OcsLocationService) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so handing out asBinder passes this very object.
            return this;
        }
    }
}
