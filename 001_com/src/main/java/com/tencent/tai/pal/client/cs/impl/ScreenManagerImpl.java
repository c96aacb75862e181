/*
 * Gives apps access to a remote screen service reached through a binder, covering brightness,
 * display type and mute state for the main and sub displays. Each query checks a platform support
 * flag, throwing FeatureNotSupportedException when it is false. The query is then forwarded over
 * AIDL, returning a fixed fallback when the binder is absent or a RemoteException occurs. Screen
 * listeners are held locally, and one shared AIDL stub is registered with the service while the
 * list is non-empty. That stub relays brightness and mute changes to every listener.
 * onServiceConnected re-registers the stub for existing listeners, and onServiceDisconnected
 * unregisters it before dropping the binder.
 */
package com.tencent.tai.pal.client.cs.impl;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.VersionCompat;
import com.tencent.tai.pal.VersionInfo;
import com.tencent.tai.pal.client.PALScreenManager;
import com.tencent.tai.pal.client.cs.BaseManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.screen.IScreenListenerAidl;
import com.tencent.tai.pal.screen.ScreenApiAidl;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

final class ScreenManagerImpl extends BaseManager implements PALScreenManager {

    /**
     * Local screen listeners; adding, removing and callback delivery synchronize on this list
     * object.
     */
    private final CopyOnWriteArrayList<ScreenListener> mScreenListeners = new CopyOnWriteArrayList<>();

    /**
     * Proxy to the remote service; non-null only between onServiceConnected and
     * onServiceDisconnected, and read straight from the field on each use.
     */
    private ScreenApiAidl screenApiAidl = null;

    public ScreenManagerImpl(Context context) {
        super(context, "com.tencent.tai.pal.SCREEN", null);
    }

    private void registerRemoteListener() {
        // No binder yet means registration is skipped; onServiceConnected registers later because
        // the list is non-empty by then.
        if (screenApiAidl == null) {
            Log.i("PAL_SDK", "registerRemoteListener screenApiAidl == null");
            return;
        }
        try {
            screenApiAidl.registerOnScreenChangeListener(mScreenListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    private void unregisterRemoteListener() {
        if (screenApiAidl == null) {
            Log.i("PAL_SDK", "unregisterRemoteListener screenApiAidl == null");
            return;
        }
        try {
            screenApiAidl.unregisterOnScreenChangeListener(mScreenListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    /**
     * The result code depends on the remote version: from 3.7.0 on, the service's own int is
     * returned unchanged; older versions return a boolean that is mapped to 1 or 2.
     */
    @Override
    public int adjustScreenBrightness(int dimension, int brightness) {
        TraceUtils.printCallerStackTrace("screen");
        Log.i("PAL_SDK", "ScreenManagerImpl.adjustScreenBrightness flag=" + dimension + ", value=" + brightness);
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // A null support info skips the flag check, so the call still proceeds.
        if (platformSupportInfo != null) {
            if (!platformSupportInfo.screen_adjustScreenBrightness_supported) {
                throw new FeatureNotSupportedException("adjustScreenBrightness");
            }
        }
        if (screenApiAidl == null) {
            Log.i("PAL_SDK", "ScreenManagerImpl.adjustScreenBrightness screenApiAidl == null");
            // 2 is this method's failure code, the same value a legacy false maps to.
            return 2;
        }
        checkState();
        try {
            VersionInfo versionInfo = VersionInfo.getRemoteVersion();
            // A null remote version is treated as older and takes the legacy path, e.g. version
            // 3.6.x or unknown calls adjustScreenBrightness, while 3.7.0 or later calls
            // adjustScreenBrightnessEx.
            if (versionInfo != null && versionInfo.compareTo(VersionCompat.VERSION_3_7_0) >= 0) {
                return screenApiAidl.adjustScreenBrightnessEx(dimension, brightness);
            } else {
                // Legacy mapping: true becomes 1, false becomes 2.
                return screenApiAidl.adjustScreenBrightness(dimension, brightness) ? 1 : 2;
            }
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        // Reached only after a RemoteException.
        return 2;
    }

    @Override
    public int getDisplayType(int displayId) {
        TraceUtils.printCallerStackTrace("screen");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null) {
            if (!platformSupportInfo.screen_getDisplayType_supported) {
                throw new FeatureNotSupportedException("getDisplayType");
            }
        }
        if (screenApiAidl == null) {
            Log.i("PAL_SDK", "getDisplayType screenApiAidl == null");
            // -1 is the fallback for a missing binder or a failed call.
            return -1;
        }
        checkState();
        try {
            int displayType = screenApiAidl.getDisplayType(displayId);
            Log.i("PAL_SDK", "ScreenManagerImpl.getDisplayType return displayType=" + displayType);
            return displayType;
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return -1;
    }

    @Override
    public int getScreenBrightness() {
        TraceUtils.printCallerStackTrace("screen");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null) {
            if (!platformSupportInfo.screen_getScreenBrightness_supported) {
                throw new FeatureNotSupportedException("getScreenBrightness");
            }
        }
        if (screenApiAidl == null) {
            Log.i("PAL_SDK", "ScreenManagerImpl.getScreenBrightness screenApiAidl == null");
            // 0 is the fallback for a missing binder or a failed call.
            return 0;
        }
        checkState();
        try {
            int brightness = screenApiAidl.getScreenBrightness();
            Log.i("PAL_SDK", "ScreenManagerImpl.getScreenBrightness return brightness=" + brightness);
            return brightness;
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return 0;
    }

    @Override
    public int getScreenMAXBrightness() {
        TraceUtils.printCallerStackTrace("screen");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null) {
            if (!platformSupportInfo.screen_getScreenMAXBrightness_supported) {
                throw new FeatureNotSupportedException("getScreenMAXBrightness");
            }
        }
        if (screenApiAidl == null) {
            Log.i("PAL_SDK", "ScreenManagerImpl.getScreenMAXBrightness screenApiAidl == null");
            // As with the current brightness, 0 stands for a missing binder or a failed call.
            return 0;
        }
        checkState();
        try {
            int maxBrightness = screenApiAidl.getScreenMAXBrightness();
            Log.i("PAL_SDK", "ScreenManagerImpl.getScreenMAXBrightness return MAXBrightness=" + maxBrightness);
            return maxBrightness;
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return 0;
    }

    @Override
    public boolean isScreenMute() {
        TraceUtils.printCallerStackTrace("screen");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null) {
            if (!platformSupportInfo.screen_isScreenMute_supported) {
                throw new FeatureNotSupportedException("isScreenMute");
            }
        }
        if (screenApiAidl == null) {
            Log.i("PAL_SDK", "ScreenManagerImpl.isScreenMute screenApiAidl == null");
            // A missing binder or a failed call reports the screen as not muted.
            return false;
        }
        checkState();
        try {
            boolean isScreenMute = screenApiAidl.isScreenMute();
            Log.i("PAL_SDK", "ScreenManagerImpl.isScreenMute return isScreenMute=" + isScreenMute);
            return isScreenMute;
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return false;
    }

    @Override
    public boolean isScreenMuteForSubDisplay(int displayId) {
        TraceUtils.printCallerStackTrace("screen");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null) {
            if (!platformSupportInfo.screen_isScreenMuteForSubDisplay_supported) {
                throw new FeatureNotSupportedException("isScreenMuteForSubDisplay");
            }
        }
        if (screenApiAidl == null) {
            Log.i("PAL_SDK", "ScreenManagerImpl.isScreenMuteForSubDisplay screenApiAidl == null");
            return false;
        }
        checkState();
        try {
            // Mute state is asked of the service for the given display id only.
            boolean isScreenMuteForSubScreen = screenApiAidl.isScreenMuteForSubDisplay(displayId);
            Log.i("PAL_SDK", "ScreenManagerImpl.isScreenMuteForSubDisplay subDisplayType=" + displayId + ", return isScreenMute=" + isScreenMuteForSubScreen);
            return isScreenMuteForSubScreen;
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return false;
    }

    @Override
    public boolean isSupported() {
        // Returns false when disconnected or when no support info exists; it never throws for
        // missing support.
        return (isConnected() && getPlatformSupportInfo() != null) ? getPlatformSupportInfo().screen_supported : false;
    }

    @Override
    public void onServiceConnected(IBinder service) {
        Log.i("PAL_SDK", "ScreenManagerImpl.onServiceConnected binder:" + service);
        screenApiAidl = ScreenApiAidl.Stub.asInterface(service);
        // Listeners added while disconnected could not reach the service, so the shared stub is
        // registered now.
        if (mScreenListeners != null && mScreenListeners.size() > 0) {
            registerRemoteListener();
        }
    }

    @Override
    public void onServiceDisconnected() {
        Log.i("PAL_SDK", "ScreenManagerImpl.onServiceDisconnected");
        // Unregister first, because unregisterRemoteListener returns early once the field is null.
        unregisterRemoteListener();
        screenApiAidl = null;
    }

    @Override
    public void registerScreenListener(ScreenListener screenListener) {
        TraceUtils.printCallerStackTrace("screen");
        // The null check runs before the support check, so a null listener returns quietly even
        // when the feature is unsupported.
        if (screenListener == null) {
            Log.w("PAL_SDK", "registerScreenListener listener is null");
            return;
        }
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null) {
            if (!platformSupportInfo.screen_registerOnScreenChangeListener_unregisterOnScreenChangeListener_supported) {
                throw new FeatureNotSupportedException("registerScreenListener");
            }
        }
        // Unsynchronized fast path; the same test repeats under the lock so two threads adding one
        // listener cannot both add it.
        if (!mScreenListeners.contains(screenListener)) {
            synchronized (mScreenListeners) {
                // Short-circuit order: add only when absent, and register only when that add made
                // the size 1, i.e. the first listener registers the stub and later ones do not.
                if (!mScreenListeners.contains(screenListener) &&
                        mScreenListeners.add(screenListener) && mScreenListeners.size() == 1) {
                    registerRemoteListener();
                }
            }
        }
    }

    @Override
    public void unregisterScreenListener(ScreenListener screenListener) {
        TraceUtils.printCallerStackTrace("screen");
        if (screenListener == null) {
            Log.w("PAL_SDK", "unregisterScreenListener listener is null");
            return;
        }
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null) {
            if (!platformSupportInfo.screen_registerOnScreenChangeListener_unregisterOnScreenChangeListener_supported) {
                throw new FeatureNotSupportedException("unregisterScreenListener");
            }
        }
        // With no pre-check here, remove simply returns false for an absent listener and nothing
        // else happens.
        synchronized (mScreenListeners) {
            // Only the removal that empties the list unregisters the stub.
            if (mScreenListeners.remove(screenListener) && mScreenListeners.size() == 0) {
                unregisterRemoteListener();
            }
        }
    }

    /**
     * Single stub handed to the service for all local listeners; each callback fans out to every
     * list entry.
     */
    private IScreenListenerAidl.Stub mScreenListenerAidl = new IScreenListenerAidl.Stub() {
        @Override
        public void onScreenBrightnessChange(int brightness) throws RemoteException {
            // The list lock keeps delivery from overlapping register or unregister; listeners
            // calling back into them re-enter the same monitor.
            synchronized (mScreenListeners) {
                Log.i("PAL_SDK", "ScreenManagerImpl.onScreenBrightnessChange brightness=" + brightness);
                for (ScreenListener screenListener : mScreenListeners) {
                    if (screenListener != null) {
                        screenListener.onScreenBrightnessValueChanged(brightness);
                    }
                }
            }
        }

        @Override
        public void onScreenMuteChange(boolean mute) throws RemoteException {
            synchronized (mScreenListeners) {
                Log.i("PAL_SDK", "ScreenManagerImpl.onScreenMuteChange mute=" + mute);
                for (ScreenListener screenListener : mScreenListeners) {
                    if (screenListener != null) {
                        screenListener.onScreenMuteStateChanged(mute);
                    }
                }
            }
        }

        @Override
        public void onScreenMuteChangeForSubDisplay(int displayId, boolean mute) throws RemoteException {
            // The display id and mute flag are passed through to every listener unchanged.
            synchronized (mScreenListeners) {
                Log.i("PAL_SDK", "ScreenManagerImpl.onScreenMuteChangeForSubDisplay subDisplayType=" + displayId + ", mute=" + mute);
                for (ScreenListener screenListener : mScreenListeners) {
                    if (screenListener != null) {
                        screenListener.onScreenMuteChangeForSubDisplay(displayId, mute);
                    }
                }
            }
        }
    };
}
