/*
 * Exposes screen brightness and mute state to remote clients over Binder by forwarding each call
 * to a ScreenAdapter, and relays the adapter's change events to every client listener held in a
 * RemoteCallbackList. The service registers its one internal listener with the adapter only while
 * at least one remote listener exists. It tracks that state in mHasRegisterSCL, changed only under
 * the mScreenListeners lock. setAdapter and listener registration may arrive in either order;
 * whichever comes last hooks the adapter. Until an adapter is set, each query returns a fixed
 * default instead of failing.
 */
package com.tencent.tai.pal.screen;

import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.tencent.tai.pal.service.BaseAdapter;
import com.tencent.tai.pal.service.IService;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;

public class ScreenService extends ScreenApiAidl.Stub implements IService {
    /**
     * Holds the clients' listeners, and RemoteCallbackList drops a listener when its process dies.
     * It is also the lock that guards mHasRegisterSCL and every adapter register or unregister
     * call.
     */
    private final RemoteCallbackList<IScreenListenerAidl> mScreenListeners = new RemoteCallbackList<>();
    private ScreenAdapter screenAdapter;

    /**
     * True while mOnScreenChangeListener is registered with screenAdapter, so the adapter never
     * gets it twice or loses it twice.
     */
    private boolean mHasRegisterSCL = false;

    /**
     * The single bridge from adapter events to the notify methods below, which broadcast to all
     * remote listeners.
     */
    private ScreenAdapter.OnScreenChangeListener mOnScreenChangeListener = new ScreenAdapter.OnScreenChangeListener() {
        @Override
        public void onScreenBrightnessChange(int brightness) {
            notifyScreenBrightnessChange(brightness);
        }

        @Override
        public void onScreenMuteChange(boolean isMute) {
            notifyScreenMuteChange(isMute);
        }

        @Override
        public void onScreenMuteChangeForSubDisplay(int subDisplayType, boolean isMute) {
            notifyScreenMuteChangeForSubDisplay(subDisplayType, isMute);
        }
    };

    @Override
    public IBinder getBinder() {
        return this;
    }

    private void notifyScreenBrightnessChange(int brightness) {
        Log.i("PAL_SDK", "ScreenService:notifyScreenBrightnessChange brightness = " + brightness);
        // RemoteCallbackList allows only one broadcast at a time, and beginBroadcast throws if one
        // is already running. The lock serializes these three notify methods and pairs each
        // beginBroadcast with its finishBroadcast.
        synchronized (mScreenListeners) {
            final int n = mScreenListeners.beginBroadcast();
            for (int i = 0 ; i < n; i++) {
                try {
                    mScreenListeners.getBroadcastItem(i).onScreenBrightnessChange(brightness);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            mScreenListeners.finishBroadcast();
        }
    }

    private void notifyScreenMuteChange(boolean isMute) {
        Log.i("PAL_SDK", "ScreenService:notifyScreenMuteChange mute = " + isMute);
         synchronized (mScreenListeners) {
            final int n = mScreenListeners.beginBroadcast();
            for (int i = 0 ; i < n; i++) {
                try {
                    mScreenListeners.getBroadcastItem(i).onScreenMuteChange(isMute);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            mScreenListeners.finishBroadcast();
        }
    }

    private void notifyScreenMuteChangeForSubDisplay(int subDisplayType, boolean isMute) {
        Log.i("PAL_SDK", "ScreenService:notifyScreenMuteChangeForSubDisplay subDisplayType = " + subDisplayType + ", mute = " + isMute);
        synchronized (mScreenListeners) {
            final int n = mScreenListeners.beginBroadcast();
            for (int i = 0 ; i < n; i++) {
                try {
                    mScreenListeners.getBroadcastItem(i).onScreenMuteChangeForSubDisplay(subDisplayType, isMute);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            mScreenListeners.finishBroadcast();
        }
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        if (adapter == null) {
            throw new NullPointerException("adapter should not be null!");
        }
        if (!(adapter instanceof ScreenAdapter)) {
            throw new IllegalArgumentException("param not ScreenAdapter");
        }
        this.screenAdapter = (ScreenAdapter) adapter;
        // If clients registered before any adapter existed, hook the adapter now. For example, one
        // client registers while screenAdapter is null, so the count is 1 and the flag stays
        // false; this call then registers with the adapter. With no clients, the first
        // registerOnScreenChangeListener call does it instead.
        synchronized (mScreenListeners) {
            if (mScreenListeners.getRegisteredCallbackCount() > 0) {
                mHasRegisterSCL = true;
                screenAdapter.registerOnScreenChangeListener(mOnScreenChangeListener);
            } else {
                mHasRegisterSCL = false;
            }
        }
    }

    @Override
    public int getDisplayType(int logicalDisplayId) throws RemoteException {
        // -1 signals that no adapter is set.
        if (screenAdapter == null) {
            return -1;
        }
        int type = screenAdapter.getDisplayType(logicalDisplayId);
        Log.i("PAL_SDK", "ScreenService:getDisplayType adapter result=" + type);
        return type;
    }

    @Override
    public void registerOnScreenChangeListener(IScreenListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "ScreenService:registerOnScreenChangeListener listener: " + listener);
        synchronized (mScreenListeners) {
            // A listener binder that is already registered is not added again, so the count only
            // grows for new clients.
            mScreenListeners.register(listener);

            if (mScreenListeners.getRegisteredCallbackCount() > 0) {
                // The flag keeps a second client from registering the same internal listener
                // again. A null adapter leaves the hook for setAdapter.
                if (!mHasRegisterSCL && screenAdapter != null) {
                    screenAdapter.registerOnScreenChangeListener(mOnScreenChangeListener);
                    mHasRegisterSCL = true;
                }
            }
        }
    }

    @Override
    public void unregisterOnScreenChangeListener(IScreenListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "ScreenService:unregisterOnScreenChangeListener listener: " + listener);
        synchronized (mScreenListeners) {
            mScreenListeners.unregister(listener);

            // The adapter is unhooked only when the last client leaves, so events keep flowing
            // while anyone still listens.
            if (mScreenListeners.getRegisteredCallbackCount() == 0) {
                if (mHasRegisterSCL && screenAdapter != null) {
                    screenAdapter.unregisterOnScreenChangeListener(mOnScreenChangeListener);
                    mHasRegisterSCL = false;
                }
            }
        }
    }

    @Override
    public int getScreenBrightness() throws RemoteException {
        // Brightness 0 is returned when there is no adapter, so callers cannot tell this apart
        // from a real reading of 0.
        if (screenAdapter == null) {
            return 0;
        }

        int brightness = screenAdapter.getScreenBrightness();
        Log.i("PAL_SDK", "ScreenService:getScreenBrightness adapter return brightness=" + brightness);
        return brightness;
    }

    @Override
    public boolean adjustScreenBrightness(int logicalDisplayId, int brightness) throws RemoteException {
        if (screenAdapter == null) {
            return false;
        }
        // The adapter reports an int code, and only code 1 maps to true. Every other code, and a
        // missing adapter, give false.
        return (screenAdapter.adjustScreenBrightness(logicalDisplayId, brightness)) == 1;
    }

    @Override
    public int adjustScreenBrightnessEx(int logicalDisplayId, int brightness) throws RemoteException {
        // Unlike adjustScreenBrightness, this returns the adapter's raw code, or 2 when no adapter
        // is set.
        if (screenAdapter == null) {
            return 2;
        } else {
            return screenAdapter.adjustScreenBrightness(logicalDisplayId, brightness);
        }
    }

    @Override
    public int getScreenMAXBrightness() throws RemoteException {
        // Like getScreenBrightness, this falls back to 0 without an adapter.
        if (screenAdapter == null) {
            return 0;
        }

        int maxBrightness = screenAdapter.getScreenMAXBrightness();
        Log.i("PAL_SDK", "ScreenService:getScreenMAXBrightness adapter return maxBrightness=" + maxBrightness);
        return maxBrightness;
    }

    @Override
    public boolean isScreenMute() throws RemoteException {
        if (screenAdapter == null) {
            return false;
        }

        boolean isScreenMute = screenAdapter.isScreenMute();
        Log.i("PAL_SDK", "ScreenService:isScreenMute adapter return isScreenMute=" + isScreenMute);
        return isScreenMute;
    }

    @Override
    public boolean isScreenMuteForSubDisplay(int subDisplayType) throws RemoteException {
        // Without an adapter, every sub-display reads as not muted.
        if (screenAdapter == null) {
            return false;
        }

        boolean isScreenMute = screenAdapter.isScreenMuteForSubDisplay(subDisplayType);
        Log.i("PAL_SDK", "ScreenService:isScreenMuteForSubDisplay subDisplayType = " + subDisplayType + ", adapter result=" + isScreenMute);
        return isScreenMute;
    }
}
