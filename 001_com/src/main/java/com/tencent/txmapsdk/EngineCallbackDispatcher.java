/*
 * Routes native engine events, identified by an integer type, to EngineCallback handlers kept in a
 * 23-slot array, and times each call so slow ones get logged. Some handlers are built in the
 * constructor and others lazily by getters that need the map controller, which is held only
 * weakly. A few handlers have their target callback re-read from the controller on every dispatch.
 * release shuts down the slot-4 handler and drops slot 15.
 */
package com.tencent.txmapsdk;

import android.content.Context;

import com.tencent.mapsdk2.internal.enginex.callback.TXDecodeBitmapCallback;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.lang.ref.WeakReference;

public class EngineCallbackDispatcher {
    /**
     * Slots are not indexed by event type: event 2 uses slot 1, event 6 uses slot 2 and event 13
     * uses slot 10, and unset slots stay null until a getter fills them.
     */
    public EngineCallback[] callbacks;
    /**
     * Weak, so this dispatcher does not keep the controller alive; the lazy getters skip creation
     * once it has been collected.
     */
    public WeakReference<MapEngineController> mapRef;

    public EngineCallbackDispatcher(MapEngineController mapInstance, ConfigResLock configLock, Context context, float scaleFactor, MapEngineManager.CallbackWatchDog mng) {

        mapRef = new WeakReference<MapEngineController>(mapInstance);
        // 23 slots cover indexes 0 to 22, the highest being slot 22 used by getExtraCallback.
        callbacks = new EngineCallback[23];
        callbacks[0] = new DefaultEngineCallback();
        callbacks[1] = new MapImageCallback(configLock, context, scaleFactor);
        callbacks[2] = new MapEventCallback(mapInstance.getAnimationManager());
        callbacks[7] = new EngineListenerAdapter(mapInstance.getAnimationManager());
        callbacks[10] = new ReadFileCallbackImpl(context, mapInstance, mng);
        callbacks[14] = new RichImageTileCallback(context, mapInstance.getDensity());
        callbacks[15] = new TXDecodeBitmapCallback();
        callbacks[16] = new CustomTilePointDispatcher();
        callbacks[17] = new SkinStatusForwarder(mng);
        callbacks[18] = new WeakEngineCallback(mapInstance);
        callbacks[20] = new AutoSkewCallback2();
        callbacks[21] = new CustomMarkerCallbackAdapter();
    }


    /**
     * Routes an engine callback to the handler registered for its event type.
     */
    public Object dispatchCallback(int iCallEventType, int nParam1, int p0, int p1, byte[] p2, byte[] p3) {
        EngineCallback callback;
        // Events 0 and 1, 3 and 4, and 7 and 8 each share one handler.
        switch (iCallEventType) {
            case 0:
            case 1: {
                callback = getPlaceholderCallback();
                break;
            }
            case 2: {
                callback = callbacks[1];
                break;
            }

            case 3:
            case 4: {
                callback = getPoiCallback();
                break;
            }

            case 5: {
                callback = getHandlerCallback();
                break;
            }

            case 6: {
                callback = callbacks[2];
                break;
            }

            case 7:
            case 8: {
                callback = getForwarderCallback();
                break;
            }

            case 9: {
                callback = getTextMessageCallback();
                break;
            }

            case 10: {
                callback = getListenerCallback();
                break;
            }

            case 11: {
                callback = getAdapterCallback();
                break;
            }

            case 12: {
                callback = getCoordinateCallback();
                break;
            }

            case 13: {
                callback = callbacks[10];
                break;
            }

            case 14: {
                callback = getRichImageCallback();
                break;
            }

            case 15: {
                callback = callbacks[15];
                break;
            }
            case 16: {
                callback = callbacks[16];
                // The tile-point target is re-read from the controller on every event 16, so a
                // callback changed on the controller applies from the next event on.
                CustomTilePointDispatcher customEventCallback = (CustomTilePointDispatcher) callback;
                customEventCallback.setCustomTileCallback(mapRef.get().getTilePointCallback());
                break;
            }
            case 17: {
                callback = callbacks[17];
                // Same refresh as for event 16, here for the skin-load callback.
                SkinStatusForwarder skinLoadCallback = (SkinStatusForwarder) callback;
                skinLoadCallback.setSkinLoadCallback(mapRef.get().getSkinLoadCallback());
                break;
            }

            case 18: {
                callback = callbacks[18];
                break;
            }

            case 20: {
                callback = callbacks[20];
                ((AutoSkewCallback2) callback).setSkewListener(CameraHelper.getAutoAdjustSkewListener());
                break;
            }

            case 21: {
                callback = callbacks[21];
                ((CustomMarkerCallbackAdapter) callback).setCallback(mapRef.get().getMarkerCallback());
                break;
            }

            case 22: {
                callback = getExtraCallback();
                break;
            }

            // Event 19 and any unknown type leave callback null, so dispatch returns null without
            // calling anything.
            default:
                callback = null;
        }


        Object result = null;
        if (callback != null) {
            // Wall-clock timing: a handler taking more than 16 ms, say 20 ms, is logged with its
            // type and p0/p1, while faster calls log nothing.
            long start = System.currentTimeMillis();
            result = callback.onEngineCallback(iCallEventType, nParam1, p0, p1, p2, p3);
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 16) {
                TXLogUtil.logDebug("[EngineCallback] cost time:" + costTime + ",type = " + iCallEventType + ",arg1 =" + p0 + ",arg2 = " + p1);
            }
        }
        return result;
    }

    /**
     * Shuts down the slot-4 handler only if getHandlerCallback ever created it, then clears slot
     * 15, so a later event 15 dispatches to null.
     */
    public void release() {
        EngineCallback callback = this.callbacks[4];

        if (callback != null) {
            ((EngineCallbackHandler2) callback).shutdown();
        }

        if (this.callbacks[15] != null) {
            this.callbacks[15] = null;
        }
    }

    public final EngineCallback getPlaceholderCallback() {
        return callbacks[0];
    }

    /**
     * Created on first request whether or not the controller exists, then reused for events 3 and
     * 4.
     */
    public final EngineCallback getPoiCallback() {
        if (this.callbacks[3] == null) {
            this.callbacks[3] = new EngineCallbackHandler();
        }

        return this.callbacks[3];
    }

    /**
     * Returns null while slot 9 is empty and the controller has been collected, and dispatch then
     * returns null for event 12; the other getters that check mapRef follow the same pattern.
     */
    public final EngineCallback getCoordinateCallback() {
        if ((this.callbacks[9] == null) && (this.mapRef.get() != null)) {
            this.callbacks[9] = new EngineCallbackAdapter2(this.mapRef.get().getAnimationManager());
        }

        return this.callbacks[9];
    }

    public final EngineCallback getExtraCallback() {
        if ((this.callbacks[22] == null) && (this.mapRef.get() != null)) {
            this.callbacks[22] = new ExtraEngineCallback(this.mapRef.get().getAnimationManager());
        }

        return this.callbacks[22];
    }

    /**
     * Slot 14 is filled in the constructor; each call pushes the controller's current rich image
     * generator into it before returning it.
     */
    public final EngineCallback getRichImageCallback() {
        RichImageTileCallback richImageCallback = (RichImageTileCallback) this.callbacks[14];

        richImageCallback.setRichImageGenerator(mapRef.get().getRichImageGenerator());

        return richImageCallback;
    }

    public final EngineCallback getTextMessageCallback() {
        if ((this.callbacks[6] == null) && (this.mapRef.get() != null)) {
            this.callbacks[6] = new TextMessageCallback();
        }

        return this.callbacks[6];
    }

    public final EngineCallback getAdapterCallback() {
        if ((this.callbacks[8] == null) && (this.mapRef.get() != null)) {
            this.callbacks[8] = new EngineCallbackAdapter(this.mapRef.get());
        }

        return this.callbacks[8];
    }

    public final EngineCallback getListenerCallback() {
        if ((this.callbacks[7] == null) && (this.mapRef.get() != null)) {
            this.callbacks[7] = new EngineListenerAdapter(this.mapRef.get().getAnimationManager());
        }

        return this.callbacks[7];
    }

    /**
     * Built from the controller's traffic manager and shared by events 7 and 8.
     */
    public final EngineCallback getForwarderCallback() {
        if ((this.callbacks[5] == null) && (this.mapRef.get() != null)) {
            this.callbacks[5] = new EngineCallbackForwarder(this.mapRef.get().getTrafficManager());
        }

        return this.callbacks[5];
    }

    /**
     * Like getPoiCallback, creates its handler without needing the controller; release later shuts
     * this one down.
     */
    public final EngineCallback getHandlerCallback() {
        if (this.callbacks[4] == null) {
            this.callbacks[4] = new EngineCallbackHandler2();
        }
        return this.callbacks[4];
    }

}
