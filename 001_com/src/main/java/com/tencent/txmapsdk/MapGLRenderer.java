/*
 * Draws one map frame per onDrawFrame call on the GL thread. Each frame notifies frame listeners,
 * clears the surface if a clear was requested, and runs the engine render between the render
 * callbacks' begin and end hooks. It then records stage timings and sleeps to cap the frame rate.
 * Render callbacks are timed through the engine manager's callback monitor, using names cached
 * when they are registered. A frame slower than ten frame intervals sends a timing breakdown to
 * the main engine and to the overview engine. Pause and resume only toggle a flag that turns off
 * throttling and reset the frame clock.
 */
package com.tencent.txmapsdk;

import android.graphics.Color;

import com.tencent.mapsdk2.api.listeners.callbacks.IRenderCallback;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 地图GL渲染器，负责帧回调分发、清屏与帧率控制
 */
public class MapGLRenderer implements EglFactory.Renderer {

    /**
     * onDrawFrame dereferences this without null checks for timings, rendering and the engine, so
     * it must be set before the first frame.
     */
    public MapEngineManager engineManager;

    /**
     * 下次渲染是否需要先清除一次
     */
    public boolean clearPending = false;

    /**
     * 外部状态控制器（持有暂停/恢复状态与原因）
     */
    public volatile RenderStateController stateController;

    /** 是否已被暂停渲染 */
    public volatile boolean paused = false;

    /** 渲染帧率（单位：帧/秒）*/
    public int renderFps = 0;
    /**
     * Upper bound for throttleFrame; it must be nonzero because 1000 is divided by it.
     */
    public int targetFps = 60;
    public int maxFrameRate = 60;
    /**
     * Recomputed on every throttled frame; 16 is 1000/60 in integer division.
     */
    public int frameIntervalMs = 16;
    /**
     * Only frames up to this count log their stage costs.
     */
    public static int logFrameLimit = 2;
    /**
     * The last computed sleep time, which is negative when a frame overran its interval and is
     * kept even when no sleep happens.
     */
    public long pendingSleepMs = 0;

    /**
     * Wall-clock end of the previous throttled frame; 0 means none, so the next throttle does not
     * sleep.
     */
    public long lastFrameTime = 0;

    public ThreadSafeList<FrameListener> frameListeners = new ThreadSafeList<FrameListener>();
    /**
     * 回调渲染事件监听
     */
    public ThreadSafeList<IRenderCallback> renderCallbacks = new ThreadSafeList<IRenderCallback>();
    
    /**
     * 回调名称缓存，避免每次都调用toString()
     */
    public final java.util.concurrent.ConcurrentHashMap<IRenderCallback, String> callbackNames = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * 第一帧标志
     */
    public boolean firstFrame = true;

    /**
     * Counts frames that reach the render path; the first frame is not counted when
     * returnOnFirstFrame returns early.
     */
    public int frameCount = 0;

    /**
     * 第一帧是否直接返回true
     */
    public boolean returnOnFirstFrame = true;

    /**
     * Incremented after each engine render, whereas frameCount is incremented before it.
     */
    public long totalFrames = 0;

    /**
     * 默认清屏颜色
     */
    public int clearColor = Color.parseColor("#fff0f3f7");
    // GL线程ID
    public volatile long glThreadId = 0;

    public MapGLRenderer(MapEngineManager engineManager) {
        this.engineManager = engineManager;
    }

    /**
     * 销毁渲染器
     */
    @Override
    public void onDestroy() {
        if (engineManager != null) {
            engineManager.pauseWatchDog();
        }
    }

    /**
     * 通知帧率变化
     *
     * @param frameRate 帧率
     */
    public final void notifyFrameRateChange(final int frameRate) {
        // The size is read once, so listeners added during the loop are not reached on this pass.
        final int size = frameListeners.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                FrameListener frameListener = frameListeners.get(i);
                if (frameListener != null) {
                    frameListener.onFrameRateChange(frameRate);
                }
            }
        }
    }

    /**
     * 分发帧率变化，仅在当前底图类型允许调整帧率时分发
     *
     * @param frameRate 帧率
     * @param override  为true时不分发
     */
    public void dispatchFrameRate(final int frameRate, boolean override) {
        // Passing override as true suppresses the notification, as does a map layer type that
        // forbids frame-rate changes.
        if (!override && isFrameRateAdjustable()) {
            notifyFrameRateChange(frameRate);
        }
    }

    /**
     * 添加渲染回调
     *
     * @param renderCallback 渲染回调监听
     */
    public void addRenderCallback(final IRenderCallback renderCallback) {
        if (renderCallback != null) {
            renderCallbacks.add(renderCallback);
            // The name is captured once so that monitoring each frame avoids toString; putIfAbsent
            // keeps the first name if the same callback is added again.
            callbackNames.putIfAbsent(renderCallback, renderCallback.toString());
        }
    }

    /**
     * 设置事件监听（空实现）
     *
     * @param eventListener 事件监听
     */
    public synchronized void setEventListener(EventListener2 eventListener) {

    }

    /**
     * 增加帧监听
     *
     * @param frameListener 帧监听
     */
    public void addFrameListener(final FrameListener frameListener) {
        if (frameListener == null) {
            return;
        }
        frameListeners.add(frameListener);
	}
	
	/**
	 * onFrameBegin fires before any clear or render, and onOneFrame fires after the frame with the
	 * main engine's native handle.
	 */
	public interface FrameListener {
		/**
		 * 帧开始
		 */
		void onFrameBegin();
		
		/**
		 * 渲染一帧
		 */
        void onOneFrame(long engineNativeHandle);

		/**
		 * 帧率变化
		 *
		 * @param frameRate 帧率
		 */
		void onFrameRateChange(int frameRate);
    }

    /**
     * 设置状态控制器
     */
    public void setStateController(RenderStateController controller) {
        stateController = controller;
    }


    /**
     * 如有清屏请求，执行一次清屏
     * @param gl GL
     */
    public boolean clearWhenSurfaceCreated(GL10 gl) {
        if(!clearPending) {
            return false;
        }
        if(gl == null) {
            return false;
        }
        if(engineManager == null) {
            return false;
        }
        if (engineManager.getEngine() == null) {
            return false;
        }
        // The engine's getMatrix array supplies the clear color as r, g, b, a whenever it has at
        // least four floats.
        float[] colorFloat = engineManager.getEngine().getMatrix();
        if (colorFloat != null && colorFloat.length >= 4) {
            gl.glClearColor(colorFloat[0], colorFloat[1], colorFloat[2], colorFloat[3]);
        } else {
            int[] colorRgba = colorToRgba(clearColor);
            // Example: the default #fff0f3f7 splits into 240, 243, 247 and 255, which divided by
            // 255 give about 0.941, 0.953, 0.969 and 1.0.
            if (colorRgba.length == 4) {
                gl.glClearColor(colorRgba[0] / 255f, colorRgba[1] / 255f, colorRgba[2] / 255f, colorRgba[3] / 255f);
            } else {
                gl.glClearColor(0.941f, 0.953f, 0.969f, 1.000f);
            }
        }
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // The request is consumed only after a real clear; when gl or the engine is missing it
        // stays pending for a later frame.
        clearPending = false;
        TXLogUtil.logWarn("[TXGLRenderer] clearedWhenSurfaceCreated");
        return true;
    }

    public MapEngineManager getEngineManager() {
        return engineManager;
    }

    /**
     * 移除渲染回调
     *
     * @param renderCallback 渲染回调监听
     */
    public void removeRenderCallback(IRenderCallback renderCallback) {
        if (renderCallback != null) {
            renderCallbacks.remove(renderCallback);
            callbackNames.remove(renderCallback);
        }
    }

    /**
     * 移除帧监听
     *
     * @param frameListener 帧监听
     */
    public void removeFrameListener(final FrameListener frameListener) {
        if (frameListener == null) {
            return;
        }
        frameListeners.remove(frameListener);
    }

    public final void throttleFrame(boolean isSlowRender) {
        if (paused) return; // 暂停时不限速
        // Takes the shorter of the two intervals: with targetFps 60 and renderFps 0, max(0,1)
        // gives min(16, 1000) = 16 ms, and renderFps 120 gives min(16, 8) = 8 ms.
        frameIntervalMs = Math.min(1000 / targetFps, 1000 / Math.max(renderFps, 1));
        // onDrawFrame passes engineManager.isIdle() here, so an idle engine waits twice as long,
        // for example 32 ms.
        if (isSlowRender) frameIntervalMs = frameIntervalMs * 2;
        if(lastFrameTime > 0) { // 第一帧跳过
            long elapsed = System.currentTimeMillis() - lastFrameTime;
            // Sleeps for what remains of the interval minus a 2 ms margin: a 16 ms interval and a
            // 10 ms frame give 4 ms, while a 15 ms frame gives -1 and no sleep.
            long sleepTime = frameIntervalMs - elapsed - 2;
            pendingSleepMs = sleepTime;
            if (sleepTime > 0) {
                try {
                    Thread.sleep(Math.min(1000, sleepTime)); // 最长1秒
                } catch (InterruptedException ignored) {
                    // Restores the interrupt flag so that code later on this thread can still see
                    // the interruption.
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Stamped after any sleep, so the next elapsed time covers the next frame's work plus the
        // gap between calls.
        lastFrameTime = System.currentTimeMillis();
    }

    public int[] colorToRgba(int color) {
        // Splits an ARGB int; alpha uses an unsigned shift so that 0xff becomes 255 rather than
        // -1.
        int r = (color & 0x00ff0000) >> 16;
        int g = (color & 0x0000ff00) >> 8;
        int b = (color & 0x000000ff);
        int a = (color & 0xff000000) >>> 24;
        return new int[]{r, g, b, a};
    }

    public void setClearColor(int color) {
        this.clearColor = color;
    }

    /**
     * 设置渲染回调
     *
     * @param callback 回调监听
     */
    public void setRenderCallback(IRenderCallback callback) {
        if (callback == null) {
            renderCallbacks.clear();
            callbackNames.clear();
            return;
        }
        // Replaces all registered callbacks and their cached names with this single callback; a
        // null argument only clears them.
        renderCallbacks.clear();
        callbackNames.clear();
        renderCallbacks.add(callback);
        callbackNames.putIfAbsent(callback, callback.toString());
    }

    @Override
    public boolean onDrawFrame(GL10 gl) {
        // The first GL callback fixes the thread id, and later frames assert they run on that
        // thread, which is checked only when assertions are enabled.
        if (0 == glThreadId) {
            glThreadId = Thread.currentThread().getId();
        } else {
            assert(glThreadId == Thread.currentThread().getId());
        }
        // 帧开始，通知监听
        dispatchFrameBegin();
        // 需要时先清屏
        boolean isCleared = clearWhenSurfaceCreated(gl);
        // 第一帧通知
        if (firstFrame) {
            TXLogUtil.logWarn("[TXGLRenderer] onDrawFrame FirstFrame");
            firstFrame = false;
            onFirstFrameReady();
            dispatchOneFrame();
            // The first frame returns true before any rendering, counting, timing or throttling;
            // with returnOnFirstFrame false it falls through and renders as well.
            if (returnOnFirstFrame) {
                return true;
            }
        }
        frameCount++;
        // 清零各阶段耗时
        for (int i = 0; i < engineManager.mFrameTimings.length; i++) {
            // Zeroed every frame, so slots not written this frame read 0 in the slow-frame report.
            engineManager.mFrameTimings[i] = 0;
        }
        boolean result = false;
        long startTime = System.currentTimeMillis();
        // 渲染前回调
        final int renderCallbacksSize = renderCallbacks.size();
        // Each callback is bracketed by begin and end monitor calls under its cached name, which
        // falls back to toString when the cache has no entry.
        if (renderCallbacksSize > 0) {
            for (int i = 0; i < renderCallbacksSize; i++) {
                IRenderCallback renderCallback = renderCallbacks.get(i);
                if (renderCallback != null) {
                    String callbackName = callbackNames.get(renderCallback);
                    if(callbackName == null || callbackName.isEmpty()) {
                        callbackName = renderCallback.toString();
                    }
                    if (engineManager != null) engineManager.beginCallbackMonitor(callbackName, "onDrawFrameBegin", glThreadId);
                    renderCallback.onDrawFrameBegin(gl);
                    if (engineManager != null) engineManager.endCallbackMonitor(callbackName, "onDrawFrameBegin", glThreadId);
                }
            }
        }
        long renderStartTime = System.currentTimeMillis();
        // Slot 0 holds the time spent in the onDrawFrameBegin callbacks and slot 5 the time in
        // onDrawFrameEnd; this class writes no other slot.
        long beginCost = engineManager.mFrameTimings[0] = renderStartTime - startTime;
        result = engineManager.render();
        totalFrames++;

        long renderEndTime = System.currentTimeMillis();
        // 渲染后回调
        if (renderCallbacksSize > 0) {
            for (int i = 0; i < renderCallbacksSize; i++) {
                IRenderCallback renderCallback = renderCallbacks.get(i);
                if (renderCallback != null) {
                    String callbackName = callbackNames.get(renderCallback);
                    if(callbackName == null || callbackName.isEmpty()) {
                        callbackName = renderCallback.toString();
                    }
                    if (engineManager != null) engineManager.beginCallbackMonitor(callbackName, "onDrawFrameEnd", glThreadId);
                    renderCallback.onDrawFrameEnd(gl);
                    if (engineManager != null) engineManager.endCallbackMonitor(callbackName, "onDrawFrameEnd", glThreadId);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long endCost = engineManager.mFrameTimings[5] = endTime - renderEndTime;
        long time = endTime - startTime;
        MapEngineController overviewEngine = engineManager.getOverviewEngine();
        // Without an overview engine, 60 is used so that it cannot lower the minimum.
        int overviewFrameRate = (overviewEngine != null) ? overviewEngine.getFrameRateLimit() : 60;
        if (frameCount <= logFrameLimit) {
            TXLogUtil.logWarn("TXMapView-Cost frame:" + frameCount + ",onDrawFrameBegin:" + beginCost + ",render:" + (renderEndTime - renderStartTime) + ",onDrawFrameEnd:" + endCost);
        }
        // The threshold is ten frame intervals of the lower frame-rate limit: about 166.7 ms at 60
        // fps and about 333 ms at 30 fps.
        if (time > (10000.0f / Math.min(engineManager.getEngine().getFrameRateLimit(), overviewFrameRate))) {
            String sdkDetail = "";
            for (int i = 0; i < engineManager.mFrameTimings.length; i++) {
                if (!sdkDetail.isEmpty()) {
                    sdkDetail += ",";
                }
                // Builds comma-joined entries of the form "name":cost, so CallbackNames.names
                // needs at least as many entries as mFrameTimings.
                sdkDetail += ("\"" + CallbackNames.names[i] + "\":" + engineManager.mFrameTimings[i]);
            }
            engineManager.getEngine().setEngineParam((int) time, sdkDetail);
            if(overviewEngine != null) {
                overviewEngine.setEngineParam((int) time, sdkDetail);
            }
            String detailLog = "RenderTimeDetail:" + time + ",sdkDetail:" + sdkDetail;
            TXLogUtil.logInfo(detailLog);
        }
        // 帧结束，通知监听
        dispatchOneFrame();
        throttleFrame(engineManager.isIdle());
        // A frame that only cleared the surface still returns true.
        return result || isCleared;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        TXLogUtil.logWarn("[TXGLRenderer] onSurfaceChanged: " + width + "," + height);
        
        // 设置引擎宽高
        if (engineManager != null) {
            // The engine is resized before the callbacks run, so their onSurfaceChanged sees the
            // new size already applied.
            engineManager.onSurfaceChanged(width, height);
        }
        
        // 设置完成后，再调用回调
        final int renderCallbacksSize = renderCallbacks.size();
        if (renderCallbacksSize > 0) {
            for (int i = 0; i < renderCallbacksSize; i++) {
                IRenderCallback renderCallback = renderCallbacks.get(i);
                if (renderCallback != null) {
                    String callbackName = callbackNames.get(renderCallback);
                    if(callbackName == null || callbackName.isEmpty()) {
                        callbackName = renderCallback.toString();
                    }
                    if (engineManager != null) {
                        engineManager.beginCallbackMonitor(callbackName, "onSurfaceChanged", glThreadId);
                    }
                    renderCallback.onSurfaceChanged(width, height);
                    if (engineManager != null) {
                        engineManager.endCallbackMonitor(callbackName, "onSurfaceChanged", glThreadId);
                    }
                }
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        TXLogUtil.logWarn("[TXGLRenderer] onSurfaceCreated()");
        // Set here too, so callback monitoring has the GL thread id before the first frame.
        if (0 == glThreadId) {
            glThreadId = Thread.currentThread().getId();
        }
        final int renderCallbacksSize = renderCallbacks.size();
        if (renderCallbacksSize > 0) {
            long startTime = System.currentTimeMillis();
            for (int i = 0; i < renderCallbacksSize; i++) {
                IRenderCallback renderCallback = renderCallbacks.get(i);
                if (renderCallback != null) {
                    String callbackName = callbackNames.get(renderCallback);
                    if(callbackName == null || callbackName.isEmpty()) {
                        callbackName = renderCallback.toString();
                    }
                    if (engineManager != null) {
                        engineManager.beginCallbackMonitor(callbackName, "onSurfaceCreated", glThreadId);
                    }
                    renderCallback.onSurfaceCreated();
                    if (engineManager != null) {
                        engineManager.endCallbackMonitor(callbackName, "onSurfaceCreated", glThreadId);
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            TXLogUtil.logWarn("[TXRender] onSurfaceCreated cost time:" + (endTime - startTime));
        }
    }

    public RenderStateController getStateController() {
        return stateController;
    }

    public long getGlThreadId() {
        return glThreadId;
    }

    /**
     * 是否已被暂停
     */
    public boolean isPaused() {
        return paused;
    }


    /**
     * 分发帧开始
     */
    public final void dispatchFrameBegin() {
        final int size = frameListeners.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                FrameListener listener = frameListeners.get(i);
                if (listener != null) {
                    listener.onFrameBegin();
                }
            }
        }
    }

    /**
     * 首帧回调（空实现）
     */
    public final synchronized void onFirstFrameReady() {
    }

    /**
     * 分发帧结束
     */
    public final void dispatchOneFrame() {
        final int size = frameListeners.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                FrameListener listener = frameListeners.get(i);
                if (listener != null) {
                    // Every listener gets the main engine's native handle, so getEngine must be
                    // non-null here.
                    listener.onOneFrame(engineManager.getEngine().getEngineNativeHandle());
                }
            }
        }
    }

    /**
     * 请求下一次渲染前清除一次画面
     *
     */
    public void requestClear() {
        // Consumed by clearWhenSurfaceCreated at the start of the next onDrawFrame.
        clearPending = true;
    }

    /** 暂停渲染 */
    public synchronized void pauseRendering() {
        // Only sets the flag; throttleFrame then returns without sleeping or updating
        // lastFrameTime.
        paused = true;
    }

    /** 恢复渲染并唤醒等待的线程 */
    public synchronized void resumeRendering() {
        paused = false;
        // Wakes threads waiting on this renderer's monitor. Resetting lastFrameTime makes the
        // first throttle after resume skip sleeping instead of measuring across the pause.
        notifyAll();

        lastFrameTime = 0;
    }

    public final boolean isFrameRateAdjustable() {
        int styleType = engineManager.getEngine().getDisplayController().getMapLayerType();
        // Map layer types 1, 7, 8 and 10 block frame-rate changes, and every other type allows
        // them.
        if (styleType == 1 ||
                styleType == 7 ||
                styleType == 8 ||
                styleType == 10) {
            return false;
        }
        return true;
    }
}
