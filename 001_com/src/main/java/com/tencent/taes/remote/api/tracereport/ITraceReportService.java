/*
 * Binder contract for trace reporting. Setters pass destination text, extra data, a custom trace
 * point as a LocationBean, and whether custom traces are used. Start and stop control the
 * reporting itself. The nested Stub attaches the descriptor so asInterface can return a local
 * implementation; for a null binder or one without it, asInterface returns null.
 */
package com.tencent.taes.remote.api.tracereport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.tencent.taes.remote.api.location.bean.LocationBean;

public interface ITraceReportService extends IInterface {
    void setCustomDestInfo(String destInfo) throws RemoteException;

    void setCustomTracePoint(LocationBean location) throws RemoteException;

    void setExtData(String extData) throws RemoteException;

    void setUseCustomTrace(boolean bUseCustomTrace) throws RemoteException;

    void startTraceReport() throws RemoteException;

    void stopTraceReport() throws RemoteException;
    abstract class Stub extends Binder implements ITraceReportService {
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.tracereport.ITraceReportService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITraceReportService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITraceReportService) {
                return (ITraceReportService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
