/*
 * Drives one main MapEngineController, plus an optional overview engine, through the render loop
 * and lifecycle. It also runs a CallbackWatchDog that flags callbacks, listeners, API calls and GL
 * surface calls that run too long. Callers bracket monitored work with a start and a stop call.
 * These record a start time under a lock, keyed by module, function and id, and OnMonitor
 * periodically scans snapshots of those records. render starts both watchdogs on its first call,
 * runs a frame on each engine, records timings and decides whether the engines are busy or idle.
 * createEngine must run before onSurfaceChanged, render, pause, resume, setMapVisible or destroy,
 * because those use mEngine without a null check.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.graphics.Point;

import com.tencent.mapsdk2.api.TencentMapOptions;
import com.tencent.mapsdk2.internal.TXRenderWatchDog;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.jni.TXToolJni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MapEngineManager {

    /**
     * One monitored call in progress: its wall-clock start time in milliseconds, the function name
     * and a module name. Only API reports include the module. mReported ensures each stalled entry
     * goes to native reporting at most once.
     */
    public static class CallbackRecord {

        public long mStartTime;

        public String mFuncName;

        public String mModule = "";

        public boolean mReported = false;

        public CallbackRecord(long startTime, String funcName) {
            this.mStartTime = startTime;
            this.mFuncName = funcName;
        }
    }

    public static class CallbackWatchDog extends AnrWatchdog {

        /**
         * Four maps of live entries, one per kind of monitored call, each keyed
         * "module-function-id". All reads and writes of these maps go through mLock.
         */
        public Map<String, CallbackRecord> mCallbackMap = new HashMap<>();

        public Map<String, CallbackRecord> mListenerMap = new HashMap<>();

        public Map<String, CallbackRecord> mApiMap = new HashMap<>();

        public Map<String, CallbackRecord> mGLSurfaceMap = new HashMap<>();

        /**
         * Guards the four maps between the start/stop methods and OnMonitor. OnMonitor holds it
         * only while copying.
         */
        public final Lock mLock = new ReentrantLock();

        public CallbackWatchDog(int maxOverdueTime, int thresholdMS) {
            super("TXSDKCallbackMonitor", maxOverdueTime, thresholdMS);
        }

        /**
         * Copies each non-empty map under the lock and then works on the copies, so reporting does
         * not hold the lock. The copies are shallow: setting mReported on a copied record also
         * marks the same record in the live map.
         */
        @Override
        public void OnMonitor() {
            Map<String, CallbackRecord> callbackMap;
            Map<String, CallbackRecord> listenerMap;
            Map<String, CallbackRecord> apiMap;
            Map<String, CallbackRecord> GLSurfaceMap;
            long currentTime = System.currentTimeMillis();
            mLock.lock();
            callbackMap = mCallbackMap.isEmpty() ? null : new HashMap<>(mCallbackMap);
            listenerMap = mListenerMap.isEmpty() ? null : new HashMap<>(mListenerMap);
            apiMap = mApiMap.isEmpty() ? null : new HashMap<>(mApiMap);
            GLSurfaceMap = mGLSurfaceMap.isEmpty() ? null : new HashMap<>(mGLSurfaceMap);
            mLock.unlock();
            // Nothing is being monitored, so there is nothing to check.
            if (callbackMap == null && listenerMap == null && apiMap == null && GLSurfaceMap == null) {
                return;
            }
            if (callbackMap != null) {
                for (Map.Entry<String, CallbackRecord> r : callbackMap.entrySet()) {
                    if (r == null) {
                        continue;
                    }
                    CallbackRecord callbackRecord = r.getValue();
                    if (callbackRecord == null) {
                        continue;
                    }
                    // Example: an entry started at 1000 ms and checked at 6500 ms has a cost of
                    // 5500. With a 5000 threshold it is reported; with a cost of 4999 it would be
                    // skipped.
                    long cost = currentTime - callbackRecord.mStartTime;
                    if (cost < mThresholdMS) {
                        continue;
                    }
                    String id = r.getKey();
                    // The first time an entry passes the threshold while mJni is set, it is sent
                    // to native reporting and marked. Later passes, or any pass without mJni, only
                    // log the key and cost. An entry stays in the map until its stop call, so a
                    // stuck call keeps logging on every check.
                    if (null != mJni && !callbackRecord.mReported) {
                        callbackRecord.mReported = true;
                        TXToolJni.nativeRefluxReport("SDKCallbackANR", "\"module\":\"java_render_callback\",\"user\":\"shoutu\",\"func\":\"" + callbackRecord.mFuncName
                                + "\",\"cost\":" + cost + ",\"callback\":\"" + id + "\"");
                        continue;
                    }
                    TXLogUtil.logWarnWithTag("SDKCallbackANR", id + "-" + "cost:" + cost);
                }
            }
            // Same scan for listener entries, differing only in the tag and module text of the
            // report.
            if (listenerMap != null) {
                for (Map.Entry<String, CallbackRecord> r : listenerMap.entrySet()) {
                    if (r == null) {
                        continue;
                    }
                    CallbackRecord callbackRecord = r.getValue();
                    if (callbackRecord == null) {
                        continue;
                    }
                    long cost = currentTime - callbackRecord.mStartTime;
                    if (cost < mThresholdMS) {
                        continue;
                    }
                    String id = r.getKey();
                    if (null != mJni && !callbackRecord.mReported) {
                        callbackRecord.mReported = true;
                        TXToolJni.nativeRefluxReport("SDKListenerANR", "\"module\":\"java_callback\",\"user\":\"shoutu\",\"func\":\"" + callbackRecord.mFuncName
                                + "\",\"cost\":" + cost + ",\"callback\":\"" + id + "\"");
                        continue;
                    }
                    TXLogUtil.logWarnWithTag("SDKListenerANR", id + "-" + "cost:" + cost);
                }
            }
            // Same scan for API entries. Their report carries the record's module instead of the
            // callback key.
            if (apiMap != null) {
                for (Map.Entry<String, CallbackRecord> r : apiMap.entrySet()) {
                    if (r == null) {
                        continue;
                    }
                    CallbackRecord callbackRecord = r.getValue();
                    if (callbackRecord == null) {
                        continue;
                    }
                    long cost = currentTime - callbackRecord.mStartTime;
                    if (cost < mThresholdMS) {
                        continue;
                    }
                    String id = r.getKey();
                    if (null != mJni && !callbackRecord.mReported) {
                        callbackRecord.mReported = true;
                        TXToolJni.nativeRefluxReport("SDKAPIANR", "\"module\":\"" + callbackRecord.mModule + "\",\"func\":\"" + callbackRecord.mFuncName + "\",\"cost\":" + cost);
                        continue;
                    }
                    TXLogUtil.logWarnWithTag("SDKAPIANR", id + "-" + "cost:" + cost);
                }
            }
            // Same scan for GL surface entries. Their report carries only the function and cost.
            if (GLSurfaceMap != null) {
                for (Map.Entry<String, CallbackRecord> r : GLSurfaceMap.entrySet()) {
                    if (r == null) {
                        continue;
                    }
                    CallbackRecord callbackRecord = r.getValue();
                    if (callbackRecord == null) {
                        continue;
                    }
                    long cost = currentTime - callbackRecord.mStartTime;
                    if (cost < mThresholdMS) {
                        continue;
                    }
                    String id = r.getKey();
                    if (null != mJni && !callbackRecord.mReported) {
                        callbackRecord.mReported = true;
                        TXToolJni.nativeRefluxReport("GLSurfaceANR", "\"func\":\"" + callbackRecord.mFuncName + "\",\"cost\":" + cost);
                        continue;
                    }
                    TXLogUtil.logWarnWithTag("GLSurfaceANR", id + "-" + "cost:" + cost);
                }
            }
        }

        public void startListenerMonitor(String module, String function, long id) {
            mLock.lock();
            // The key joins module, function and id with '-', so the matching stop must pass the
            // same three values. A second start with the same key replaces the earlier record,
            // which resets its start time and reported flag.
            mListenerMap.put(module + "-" + function + "-" + id, new CallbackRecord(System.currentTimeMillis(), function));
            mLock.unlock();
        }

        public void startCallbackMonitor(String module, String function, long id) {
            mLock.lock();
            mCallbackMap.put(module + "-" + function + "-" + id, new CallbackRecord(System.currentTimeMillis(), function));
            mLock.unlock();
        }

        public void startGLSurfaceMonitor(String module, String function, long id) {
            mLock.lock();
            mGLSurfaceMap.put(module + "-" + function + "-" + id, new CallbackRecord(System.currentTimeMillis(), function));
            mLock.unlock();
        }

        public void stopListenerMonitor(String module, String function, long id) {
            mLock.lock();
            // Removing a key that was never started, or was already stopped, changes nothing.
            mListenerMap.remove(module + "-" + function + "-" + id);
            mLock.unlock();
        }

        public void stopCallbackMonitor(String module, String function, long id) {
            mLock.lock();
            mCallbackMap.remove(module + "-" + function + "-" + id);
            mLock.unlock();
        }

        public void stopGLSurfaceMonitor(String module, String function, long id) {
            mLock.lock();
            mGLSurfaceMap.remove(module + "-" + function + "-" + id);
            mLock.unlock();
        }
    }

    /**
     * Main engine. It is replaced by each createEngine call and used unchecked by the lifecycle
     * and render methods.
     */
    public MapEngineController mEngine;

    /**
     * Optional second engine. It is resized, paused, resumed, rendered and destroyed alongside the
     * main one.
     */
    public MapEngineController mOverviewEngine;

    /**
     * Render watchdog. Every use checks it for null first.
     */
    public TXRenderWatchDog mWatchDog;

    /**
     * Frame timings from the latest render. Slots 1 and 3 hold the main engine's two runFrame
     * values, 2 and 4 the overview's, and 6 and 7 the resume durations in ms. Slots 0 and 5 are
     * not written here.
     */
    public long[] mFrameTimings = new long[8];

    public boolean mIdle = false;

    /**
     * Set by render so the render watchdog is started only once. pauseWatchDog checks it so that
     * it only pauses a started watchdog.
     */
    public boolean mWatchDogStarted = false;

    /**
     * Ensures the callback monitor is started only once, from the first render.
     */
    public volatile boolean mMonitorStarted = false;

    /**
     * Engines added through addEngine. The list is separate from mEngine and returned without
     * copying.
     */
    public ArrayList<MapEngineController> mEngines = new ArrayList<>();

    /**
     * One monitor shared by this manager and every engine it creates. Entries count as stalled
     * after 5000 ms.
     */
    public CallbackWatchDog mCallbackMonitor = new CallbackWatchDog(3000, 5000);

    public MapEngineController createEngine(Context context, TencentMapOptions tencentMapOption, int key, long mapInstanceId) {
        // The previous main engine, if any, is neither destroyed nor added to mEngines here.
        mEngine = new MapEngineController(context, tencentMapOption, key, mapInstanceId, mCallbackMonitor);
        return mEngine;
    }

    public void onSurfaceChanged(int width, int height) {
        mEngine.onSurfaceChanged(width, height);
        TXLogUtil.logWarn("[TXMapEngineManager] onSurfaceChanged: " + width + "," + height + " mOverviewEngine:" + mOverviewEngine);
        if (mOverviewEngine != null) {
            mOverviewEngine.onSurfaceChanged(width, height);
        }
    }

    /**
     * Hooks the render watchdog into the renderer's per-frame callbacks. It does nothing without
     * both a renderer and a watchdog.
     */
    public void bindRenderWatchDog(MapGLRenderer renderer) {
        if (renderer == null || mWatchDog == null) {
            return;
        }
        renderer.addFrameListener(mWatchDog);
    }

    public void addEngine(MapEngineController engine) {
        mEngines.add(engine);
    }

    public boolean isIdle() {
        return mIdle;
    }

    /**
     * Sizes a newly set overview engine to the main engine's current surface right away, so it
     * does not wait for the next onSurfaceChanged. Passing null simply detaches the overview.
     */
    public void setOverviewEngine(MapEngineController overviewEngine) {
        mOverviewEngine = overviewEngine;
        if (mEngine != null && overviewEngine != null) {
            Point size = mEngine.getSurfaceSize();
            mOverviewEngine.onSurfaceChanged(size.x, size.y);
        }
    }

    /**
     * The overview's display flag is changed only while its controller reports it visible.
     */
    public void setMapVisible(boolean visible) {
        mEngine.getEngine().setNeedDisplay(visible);
        if (mOverviewEngine != null && mOverviewEngine.getOverviewController() != null && mOverviewEngine.getOverviewController().isVisible()) {
            mOverviewEngine.getEngine().setNeedDisplay(visible);
        }
    }

    /**
     * The frame listener is removed before the engine is destroyed, and both watchdogs are stopped
     * last.
     */
    public void destroy() {
        MapGLRenderer renderer = mEngine.getRenderer();
        if (renderer != null && mWatchDog != null) {
            renderer.removeFrameListener(mWatchDog);
        }
        mEngine.onDestroy();
        if (mOverviewEngine != null) {
            mOverviewEngine.onDestroy();
        }
        if (mWatchDog != null) {
            mWatchDog.Stop();
        }
        if (mCallbackMonitor != null) {
            mCallbackMonitor.Stop();
        }
    }

    public void beginCallbackMonitor(String module, String callbackName, long threadId) {
        if (mCallbackMonitor != null) {
            mCallbackMonitor.startCallbackMonitor(module, callbackName, threadId);
        }
    }

    public ArrayList<MapEngineController> getEngines() {
        return mEngines;
    }

    public MapEngineController getEngine() {
        return mEngine;
    }

    public CallbackWatchDog getCallbackMonitor() {
        return mCallbackMonitor;
    }

    public void endCallbackMonitor(String module, String callbackName, long threadId) {
        if (mCallbackMonitor != null) {
            mCallbackMonitor.stopCallbackMonitor(module, callbackName, threadId);
        }
    }

    public MapEngineController getOverviewEngine() {
        return mOverviewEngine;
    }

    public void pauseWatchDog() {
        if (mWatchDogStarted && mWatchDog != null) {
            mWatchDog.Pause();
        }
    }

    public void pause() {
        mEngine.onPause();
        if (mOverviewEngine != null) {
            mOverviewEngine.onPause();
        }
        if (mWatchDog != null) {
            mWatchDog.Pause();
        }
        if (mCallbackMonitor != null) {
            mCallbackMonitor.Pause();
        }
    }

    public boolean render() {
        // The first frame starts both watchdogs. Later frames skip this.
        if (!mWatchDogStarted) {
            mWatchDogStarted = true;
            if (mWatchDog != null) {
                mWatchDog.start();
            }
        }
        if (!mMonitorStarted) {
            mCallbackMonitor.start();
            mMonitorStarted = true;
        }
        boolean overviewShouldDraw;
        boolean isBusy;
        long[] sgTiming;
        long[] overviewTiming = null;
        // The overview's dirty flag is consumed here, so one setDirty forces exactly one busy
        // frame.
        ViewportHolder ivHolder = mOverviewEngine != null ? mOverviewEngine.getOverviewController() : null;
        boolean overviewVisible = ivHolder != null ? ivHolder.isVisible() : false;
        if (ivHolder != null && ivHolder.isDirty()) {
            ivHolder.setDirty(false);
            overviewShouldDraw = true;
        } else {
            overviewShouldDraw = false;
        }
        // Each runFrame returns at least two timing values, which are copied into mFrameTimings.
        // The overview runs a frame whenever it exists, even when not visible.
        sgTiming = mEngine.runFrame(mCallbackMonitor);
        mFrameTimings[1] = sgTiming[0];
        mFrameTimings[3] = sgTiming[1];
        if (mOverviewEngine != null) {
            overviewTiming = mOverviewEngine.runFrame(mCallbackMonitor);
            mFrameTimings[2] = overviewTiming[0];
            mFrameTimings[4] = overviewTiming[1];
        }
        // The non-short-circuit OR always calls isEngineBusy on the main engine, even when the
        // overview already needs drawing.
        isBusy = overviewShouldDraw | mEngine.isEngineBusy();
        // The overview's own busy state counts only while it is visible.
        if (overviewVisible) {
            isBusy |= mOverviewEngine.isEngineBusy();
        }
        // When busy, each engine is resumed and the time this takes is stored in slots 6 and 7,
        // and the manager is marked not idle.
        if (isBusy) {
            long ts = System.currentTimeMillis();
            mEngine.resumeEngine();
            mFrameTimings[6] = System.currentTimeMillis() - ts;
            if (overviewVisible) {
                ts = System.currentTimeMillis();
                mOverviewEngine.resumeEngine();
                mFrameTimings[7] = System.currentTimeMillis() - ts;
            }
            mIdle = false;
        } else {
            // idle when the engines together needed less than 8 ms for this frame
            long ts = sgTiming[0] + sgTiming[1];
            if (overviewTiming != null) {
                ts += overviewTiming[0] + overviewTiming[1];
            }
            // Example: main timings 3 and 2 plus overview timings 1 and 1 total 7, so the manager
            // becomes idle. Main timings of 5 and 4 total 9, so it does not.
            boolean rendered = ts < 8;
            mIdle = rendered;
        }
        return isBusy;
    }

    /**
     * Mirror of pause: both engines first, then both watchdogs.
     */
    public void resume() {
        mEngine.onResume();
        if (mOverviewEngine != null) {
            mOverviewEngine.onResume();
        }
        if (mWatchDog != null) {
            mWatchDog.Resume();
        }
        if (mCallbackMonitor != null) {
            mCallbackMonitor.Resume();
        }
    }

}
