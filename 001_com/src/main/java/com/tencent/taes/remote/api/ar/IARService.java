/*
 * Binder interface to an AR render service with surface connect, change and disconnect; render
 * init, start, stop and uninit; config get and set; screen info; calibration; data recording and
 * source switching; and status listeners. Every method can throw RemoteException. The nested Stub
 * registers itself under DESCRIPTOR, and asInterface finds it only through queryLocalInterface.
 */
package com.tencent.taes.remote.api.ar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

public interface IARService extends IInterface {
    boolean changeSurface(Surface surface, int width, int height, int format) throws RemoteException;

    boolean connectSurface(Surface surface) throws RemoteException;

    void debugMode(boolean enable) throws RemoteException;

    boolean disconnectSurface() throws RemoteException;

    void fastForward(double factor) throws RemoteException;

    int getARConfig(int index) throws RemoteException;

    boolean initRender() throws RemoteException;

    boolean recordData(boolean start) throws RemoteException;

    void registerStatusListener(int type, IARStatusMonitorListener listener) throws RemoteException;

    void setARConfig(int key, int value) throws RemoteException;

    void setScreenInfo(int width, int height, int density) throws RemoteException;

    int startCalibration(int period) throws RemoteException;

    boolean startRender() throws RemoteException;

    boolean stopRender() throws RemoteException;

    void switchDataSource(int type) throws RemoteException;

    String testService(String params, long timeout) throws RemoteException;

    boolean unInitRender() throws RemoteException;

    void unregisterStatusListener(int type, IARStatusMonitorListener listener) throws RemoteException;
    abstract class Stub extends Binder implements IARService {
        /**
         * Key under which the Stub registers itself; asInterface looks up the same string.
         */
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.ar.IARService";

        public Stub() {
            // Without this attach, queryLocalInterface would return null even in the same process,
            // and asInterface would always give null.
            attachInterface(this, DESCRIPTOR);
        }

        public static IARService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns an object only when the interface was attached in this
            // process.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IARService) {
                return (IARService) iin;
            }
            // A binder with no local IARService, such as one from another process, gives null, so
            // callers must check for null.
            return null;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so passing it to another component hands over this
            // object.
            return this;
        }
    }
}
