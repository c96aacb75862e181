/*
 * Client-side screen manager that forwards brightness, mute and display-type queries over IPC to a
 * remote IScreenApi and relays the remote's brightness and mute change events to locally
 * registered ScreenListeners. BaseIPCManager, given IScreenApi.class, hands the remote interface
 * to onServiceConnected, which stores it in a volatile field and registers the one shared remote
 * callback if local listeners are already present; onServiceDisconnected clears the field but
 * keeps the listeners. Every query copies the field once, returns a fixed fallback when it is
 * null, and on IPCCallException calls CommonUtils.throwFeatureNotSupportedException, returning the
 * same fallback if that call returns. The remote callback is registered when the local list goes
 * from empty to one entry and unregistered when it returns to empty.
 */
package com.tencent.tai.pal.ipc.impl.screen;

import android.content.Context;

import com.lanvenex.component.ipc.IPCCallException;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.screen.IScreen;
import com.tencent.tai.pal.api.screen.IScreenApi;
import com.tencent.tai.pal.client.PALScreenManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.ipc.BaseIPCManager;
import com.tencent.tai.pal.ipc.IPCAppClient;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ScreenManagerImpl extends BaseIPCManager implements PALScreenManager {
    /**
     * Set and cleared by the service callbacks and read by callers on other threads; each method
     * reads it into a local once, so a concurrent disconnect cannot null it between the check and
     * the call.
     */
    private volatile IScreenApi mScreenApi = null;
    /**
     * Add, remove, the remote-registration transitions and event dispatch all synchronize on this
     * list. Iteration uses copy-on-write snapshots, so a listener may unregister itself during a
     * callback without disturbing the loop.
     */
    private CopyOnWriteArrayList<ScreenListener> mScreenListeners = new CopyOnWriteArrayList();
    /**
     * One remote callback serves all local listeners and is passed, as the same instance, to both
     * register and unregister. Each of its methods logs the event and forwards it to every
     * non-null local listener while holding the list lock.
     */
    private IScreenApi.OnScreenChangeListener mVehicleSteeringWheelListener = new IScreenApi
            .OnScreenChangeListener() {
        @Override
        public void onScreenBrightnessChange(int i) {
            // Holding the lock makes dispatch wait for any register or unregister in progress; the
            // lock is reentrant, so a listener calling unregisterScreenListener from here on the
            // same thread does not deadlock.
            synchronized (ScreenManagerImpl.this.mScreenListeners) {
                Log.i("PAL_SDK", "ScreenManagerImpl: onScreenBrightnessChange brightness=" + i);
                Iterator<ScreenListener> it = ScreenManagerImpl.this.mScreenListeners.iterator();
                while (it.hasNext()) {
                    ScreenListener next = it.next();
                    if (next != null) {
                        next.onScreenBrightnessValueChanged(i);
                    }
                }
            }
        }

        @Override
        public void onScreenMuteChange(boolean z) {
            synchronized (ScreenManagerImpl.this.mScreenListeners) {
                Log.i("PAL_SDK", "ScreenManagerImpl: onScreenMuteChange mute=" + z);
                Iterator<ScreenListener> it = ScreenManagerImpl.this.mScreenListeners.iterator();
                while (it.hasNext()) {
                    ScreenListener next = it.next();
                    if (next != null) {
                        next.onScreenMuteStateChanged(z);
                    }
                }
            }
        }

        @Override
        public void onScreenMuteChangeForSubDisplay(int subDisplay, boolean z) {
            // The sub-display value is forwarded unchanged together with the mute flag.
            synchronized (ScreenManagerImpl.this.mScreenListeners) {
                Log.i("PAL_SDK", "ScreenManagerImpl: onScreenMuteChangeForSubDisplay subDisplayType=" + subDisplay + ", mute=" + z);
                Iterator<ScreenListener> it = ScreenManagerImpl.this.mScreenListeners.iterator();
                while (it.hasNext()) {
                    ScreenListener next = it.next();
                    if (next != null) {
                        next.onScreenMuteChangeForSubDisplay(subDisplay, z);
                    }
                }
            }
        }
    };

    public ScreenManagerImpl(Context context, IPCAppClient iPCAppClient) {
        super(context, iPCAppClient, IScreenApi.class);
    }

    private void registerRemoteListener() {
        IScreenApi screenApi = this.mScreenApi;
        if (screenApi == null) {
            Log.i("PAL_SDK", "ScreenManagerImpl: registerRemoteListener mScreenApi == null");
            return;
        }
        try {
            screenApi.registerOnScreenChangeListener(this.mVehicleSteeringWheelListener);
        } catch (IPCCallException e) {
            // The clear runs only when the helper returns instead of throwing, so the list no
            // longer holds listeners with no remote registration behind them.
            CommonUtils.throwFeatureNotSupportedException(e);
            synchronized (this.mScreenListeners) {
                this.mScreenListeners.clear();
            }
        }
    }

    private void unregisterRemoteListener() {
        IScreenApi screenApi = this.mScreenApi;
        if (screenApi == null) {
            Log.i("PAL_SDK", "ScreenManagerImpl: unregisterRemoteListener mScreenApi == null");
            return;
        }
        try {
            screenApi.unregisterOnScreenChangeListener(this.mVehicleSteeringWheelListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }

    @Override
    public int adjustScreenBrightness(int i, int i2) {
        TraceUtils.printCallerStackTrace("screen");
        Log.i("PAL_SDK", "ScreenManagerImpl: adjustScreenBrightness flag=" + i + ", value=" + i2);
        IScreenApi screenApi = this.mScreenApi;
        if (screenApi == null) {
            Log.i("PAL_SDK", "ScreenManagerImpl: adjustScreenBrightness mScreenApi == null");
            // 2 is returned both when unbound and after a failed call, so callers cannot tell
            // either case from a remote result of 2.
            return 2;
        }
        try {
            return screenApi.adjustScreenBrightness(i, i2);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return 2;
        }
    }

    @Override
    public int getDisplayType(int i) {
        TraceUtils.printCallerStackTrace("screen");
        IScreenApi screenApi = this.mScreenApi;
        if (screenApi == null) {
            Log.i("PAL_SDK", "ScreenManagerImpl: getDisplayType mScreenApi == null");
            return -1;
        }
        try {
            // The parameter is reused to hold the returned display type.
            i = screenApi.getDisplayType(i);
            Log.i("PAL_SDK", "ScreenManagerImpl: getDisplayType return displayType=" + i);
            return i;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return -1;
        }
    }

    @Override
    public int getScreenBrightness() {
        TraceUtils.printCallerStackTrace("screen");
        IScreenApi screenApi = this.mScreenApi;
        if (screenApi == null) {
            Log.i("PAL_SDK", "ScreenManagerImpl: getScreenBrightness mScreenApi == null");
            // 0 is the fallback both when unbound and after a failed call.
            return 0;
        }
        try {
            int screenBrightness = screenApi.getScreenBrightness();
            Log.i("PAL_SDK", "ScreenManagerImpl: getScreenBrightness return brightness=" + screenBrightness);
            return screenBrightness;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return 0;
        }
    }

    @Override
    public int getScreenMAXBrightness() {
        TraceUtils.printCallerStackTrace("screen");
        IScreenApi screenApi = this.mScreenApi;
        if (screenApi == null) {
            Log.i("PAL_SDK", "ScreenManagerImpl: getScreenMAXBrightness mScreenApi == null");
            return 0;
        }
        try {
            int screenMAXBrightness = screenApi.getScreenMAXBrightness();
            Log.i("PAL_SDK", "ScreenManagerImpl: getScreenMAXBrightness return MAXBrightness=" + screenMAXBrightness);
            return screenMAXBrightness;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return 0;
        }
    }

    @Override
    public boolean isScreenMute() {
        TraceUtils.printCallerStackTrace("screen");
        IScreenApi screenApi = this.mScreenApi;
        if (screenApi == null) {
            Log.i("PAL_SDK", "ScreenManagerImpl: isScreenMute mScreenApi == null");
            // A false result here can mean not muted, unbound, or a failed call; the return value
            // does not tell them apart.
            return false;
        }
        try {
            boolean isScreenMute = screenApi.isScreenMute();
            Log.i("PAL_SDK", "ScreenManagerImpl: isScreenMute return isScreenMute=" + isScreenMute);
            return isScreenMute;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return false;
        }
    }

    @Override
    public boolean isScreenMuteForSubDisplay(int i) {
        TraceUtils.printCallerStackTrace("screen");
        // Declared as IScreen; this compiles because IScreenApi is assignable to it, and that type
        // is enough for isScreenMuteForSubDisplay.
        IScreen screenApi = this.mScreenApi;
        if (screenApi == null) {
            Log.i("PAL_SDK", "ScreenManagerImpl: isScreenMuteForSubDisplay mScreenApi == null");
            return false;
        }
        try {
            boolean isScreenMuteForSubDisplay = screenApi.isScreenMuteForSubDisplay(i);
            Log.i("PAL_SDK", "ScreenManagerImpl: isScreenMuteForSubDisplay subDisplayType = " + i + ", return isScreenMute=" + isScreenMuteForSubDisplay);
            return isScreenMuteForSubDisplay;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return false;
        }
    }

    @Override // com.tencent.tai.pal.ipc.BaseIPCManager
    public void onServiceConnected(IPCInterface iPCInterface) {
        this.mScreenApi = (IScreenApi) iPCInterface;
        // The list field is not final, hence the null check on a local copy of the reference.
        CopyOnWriteArrayList<ScreenListener> screenListeners = this.mScreenListeners;
        if (screenListeners != null && screenListeners.size() > 0) {
            try {
                // Registers the remote callback for listeners added while unbound, and again after
                // each reconnect, since onServiceDisconnected keeps them.
                registerRemoteListener();
            } catch (FeatureNotSupportedException e) {
                // Caught so a failed registration stays inside the connection callback; it is only
                // printed.
                e.printStackTrace();
            }
        }
    }

    @Override // com.tencent.tai.pal.ipc.BaseIPCManager
    public void onServiceDisconnected() {
        this.mScreenApi = null;
    }

    @Override
    public void registerScreenListener(ScreenListener screenListener) {
        TraceUtils.printCallerStackTrace("screen");
        Log.i("PAL_SDK", "ScreenManagerImpl: registerScreenListener listener=" + screenListener);
        if (screenListener == null) {
            Log.w("PAL_SDK", "ScreenManagerImpl: registerScreenListener listener is null");
        } else if (!this.mScreenListeners.contains(screenListener)) {
            synchronized (this.mScreenListeners) {
                // Only the first listener triggers remote registration: adding A brings size to 1
                // and registers, adding B makes it 2 and skips. When unbound,
                // registerRemoteListener just logs, and onServiceConnected registers later.
                if (!this.mScreenListeners.contains(screenListener) && this.mScreenListeners.add(screenListener) && this.mScreenListeners.size() == 1) {
                    registerRemoteListener();
                }
            }
        }
    }

    @Override
    public void unregisterScreenListener(ScreenListener screenListener) {
        TraceUtils.printCallerStackTrace("screen");
        Log.i("PAL_SDK", "ScreenManagerImpl: unregisterScreenListener listener=" + screenListener);
        if (screenListener == null) {
            Log.w("PAL_SDK", "ScreenManagerImpl: unregisterScreenListener listener is null");
        } else if (this.mScreenListeners.contains(screenListener)) {
            synchronized (this.mScreenListeners) {
                // Only the removal that empties the list unregisters remotely; with two listeners,
                // removing one keeps the remote callback.
                if (this.mScreenListeners.remove(screenListener) && this.mScreenListeners.size() == 0) {
                    unregisterRemoteListener();
                }
            }
        }
    }
}
