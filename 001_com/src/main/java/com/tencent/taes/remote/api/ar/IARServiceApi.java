/*
 * The same eighteen methods as IARService, with the same parameters, but it is not an IInterface
 * and no method declares RemoteException, so callers need no RemoteException handling.
 */
package com.tencent.taes.remote.api.ar;

import android.view.Surface;

public interface IARServiceApi {
    boolean changeSurface(Surface surface, int width, int height, int format);

    boolean connectSurface(Surface surface);

    void debugMode(boolean enable);

    boolean disconnectSurface();

    void fastForward(double factor);

    int getARConfig(int index);

    boolean initRender();

    boolean recordData(boolean start);

    /**
     * The listener type is the empty IARStatusMonitorListener, so any status callbacks come from
     * the implementing class.
     */
    void registerStatusListener(int type, IARStatusMonitorListener listener);

    void setARConfig(int key, int value);

    void setScreenInfo(int width, int height, int density);

    int startCalibration(int period);

    boolean startRender();

    boolean stopRender();

    void switchDataSource(int type);

    String testService(String params, long timeout);

    boolean unInitRender();

    void unregisterStatusListener(int type, IARStatusMonitorListener listener);
}
