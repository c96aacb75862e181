/*
 * Gives callers of IARServiceApi a local front for the remote AR service by forwarding each call
 * to an IARService proxy built from the service binder. The proxy is made in the constructor and
 * replaced whenever binderConnect hands over a new binder. Every forwarding method first checks
 * for a missing proxy and then catches RemoteException, so a caller never sees an exception from
 * the link and gets a fixed default instead. Callers must therefore read false, 0, -1 or null as
 * "no answer from the service" as well as a real result.
 */
package com.tencent.taes.remote.impl.ar;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;
import android.view.Surface;

import com.tencent.taes.remote.api.ar.IARService;
import com.tencent.taes.remote.api.ar.IARServiceApi;
import com.tencent.taes.remote.api.ar.IARStatusMonitorListener;
import com.tencent.taes.remote.impl.BaseRemoteApi;

/**
 * ar服务远程api
 */
public class ARServiceRemoteApi extends BaseRemoteApi implements IARServiceApi {

    private static final String TAG = "ARServiceRemoteApi";
    /**
     * Proxy that all AR calls go through; null until a usable binder has been wrapped, which makes
     * each method return its default at once.
     */
    private IARService mARService;

    /**
     * Private, so instances come only from code that holds the service binder; the extra binder is
     * only passed to the base class.
     */
    private ARServiceRemoteApi(IBinder binder, IBinder binderExtra) {
        super(binder, binderExtra);
        mARService = IARService.Stub.asInterface(binder);
    }

    /**
     * Swaps in a proxy for the newly supplied binder, so calls after a reconnect reach the new
     * service instance.
     */
    @Override
    public void binderConnect(IBinder binder) {
        mARService = IARService.Stub.asInterface(binder);
    }

    /**
     * Leaves mARService untouched, so later calls still go to the last proxy and fall back to
     * their defaults only through the null check or a caught RemoteException.
     */
    @Override
    public void binderDisConnect() {

    }

    /**
     * Returns the service's answer, or false when there is no proxy or the remote call throws, so
     * false cannot tell a refusal from a lost link.
     */
    @Override
    public boolean changeSurface(Surface surface, int width, int height, int format) {
        if (mARService == null) {
            return false;
        }
        try {
            return mARService.changeSurface(surface, width, height, format);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean connectSurface(Surface surface) {
        if (mARService == null) {
            return false;
        }
        try {
            return mARService.connectSurface(surface);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void debugMode(boolean enable) {
        if (mARService == null) {
            return;
        }
        try {
            mARService.debugMode(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean disconnectSurface() {
        if (mARService == null) {
            return false;
        }
        try {
            return mARService.disconnectSurface();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void fastForward(double factor) {
        if (mARService == null) {
            return;
        }
        try {
            mARService.fastForward(factor);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Yields 0 both when the service has no proxy and when the call fails, so a caller cannot tell
     * a stored 0 from a failed read.
     */
    @Override
    public int getARConfig(int index) {
        if (mARService == null) {
            return 0;
        }
        try {
            return mARService.getARConfig(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean initRender() {
        if (mARService == null) {
            return false;
        }
        try {
            return mARService.initRender();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean recordData(boolean start) {
        if (mARService == null) {
            return false;
        }
        try {
            return mARService.recordData(start);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The listener is sent across the binder as it is; without a proxy the registration is
     * silently skipped and is not replayed on reconnect.
     */
    @Override
    public void registerStatusListener(int type, IARStatusMonitorListener listener) {
        if (mARService == null) {
            return;
        }
        try {
            mARService.registerStatusListener(type, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setARConfig(int key, int value) {
        if (mARService == null) {
            return;
        }
        try {
            mARService.setARConfig(key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setScreenInfo(int width, int height, int density) {
        if (mARService == null) {
            return;
        }
        try {
            mARService.setScreenInfo(width, height, density);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses -1 rather than 0 or false as its failure value for both the missing-proxy and
     * RemoteException cases.
     */
    @Override
    public int startCalibration(int period) {
        if (mARService == null) {
            return -1;
        }
        try {
            return mARService.startCalibration(period);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public boolean startRender() {
        if (mARService == null) {
            return false;
        }
        try {
            return mARService.startRender();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean stopRender() {
        if (mARService == null) {
            return false;
        }
        try {
            return mARService.stopRender();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Names the "ARServer" module together with the IARService stub class name, the pair used to
     * subscribe to the binder that binderConnect later receives.
     */
    @Override
    public Pair<String, String> subscribeModuleBinder() {
        return new Pair<>("ARServer", IARService.Stub.class.getName());
    }

    @Override
    public void switchDataSource(int type) {
        if (mARService == null) {
            return;
        }
        try {
            mARService.switchDataSource(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the timeout through unchanged; null is the result when there is no proxy or the call
     * throws.
     */
    @Override
    public String testService(String params, long timeout) {
        if (mARService == null) {
            return null;
        }

        try {
            return mARService.testService(params, timeout);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean unInitRender() {
        if (mARService == null) {
            return false;
        }
        try {
            return mARService.unInitRender();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void unregisterStatusListener(int type, IARStatusMonitorListener listener) {
        if (mARService == null) {
            return;
        }
        try {
            mARService.unregisterStatusListener(type, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
