/*
 * Forwards map rendering requests to a MapEngineController held through a weak reference, so this
 * controller never keeps the engine alive by itself. Most methods fetch the engine, return a
 * neutral value (nothing, 0, false, -1, null or a fixed string) when it is gone, and otherwise
 * pass the call to the engine, its map settings, its core engine object, its layer manager or its
 * gesture manager. Snapshots are the involved path: the request is wrapped in a FrameTask and
 * queued with addGLRunnable. The raw 4-byte-per-pixel buffer from the settings layer is then
 * turned into an Android Bitmap by the static decoders, which flip the rows vertically. Under
 * engine mode 4, pixel coordinates are first multiplied by VulkanSurfaceView.surfaceScale.
 */
package com.tencent.txmapsdk;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Pair;

import com.tencent.mapsdk2.api.controllers.MapRenderController;
import com.tencent.mapsdk2.api.listeners.callbacks.CustomerRunable;
import com.tencent.mapsdk2.api.listeners.callbacks.IMapSnapshotCallback;
import com.tencent.mapsdk2.api.listeners.callbacks.IRenderCallback;
import com.tencent.mapsdk2.api.listeners.status.IMapCycleListener;
import com.tencent.mapsdk2.api.models.data.LaneFishBone;
import com.tencent.mapsdk2.api.models.data.LaneTransparentParam;
import com.tencent.mapsdk2.internal.util.log.MarsLogger;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.internal.view.vulkan_surface_view.VulkanSurfaceView;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MapRenderControllerImpl implements MapRenderController {

    /**
     * 地图场景类型。
     */
    public int mapSceneType = 0;
    /**
     * Weak, so the engine can be collected once its owner drops it; callers of get() must expect
     * null, which is why the methods below check it before use.
     */
    public WeakReference<MapEngineController> engineRef;

    /**
     * Only the reference is stored and no call reaches the engine here, so the engine may be in
     * any state when the controller is built.
     */
    public MapRenderControllerImpl(MapEngineController engine) {
        this.engineRef = new WeakReference<>(engine);
    }

    @Override
    public int Add2DParticleEffect(String sPlistFile, float fScale, int eAlignType, Boolean bCircle, int eStyle) {
        // Returns -1 instead of an effect id when the plist path, the circle flag or the engine is
        // missing; otherwise the settings result is returned unchanged.
        if (sPlistFile == null || bCircle == null || engineRef.get() == null) {
            return -1;
        }
        return engineRef.get().getMapSettings().add2DParticleEffect(sPlistFile, fScale, eAlignType, bCircle, eStyle);
    }

    @Override
    public int AddParticleEffect(String sPlistFile, double fScale, double fAngle, double fTilt, int eAlignType, Boolean bCircle, int eStyle) {
        // Same -1 rule as Add2DParticleEffect, with angle and tilt passed through as doubles.
        if (sPlistFile == null || bCircle == null || engineRef.get() == null) {
            return -1;
        }
        return engineRef.get().getMapSettings().addParticleEffect(sPlistFile, fScale, fAngle, fTilt, eAlignType, bCircle, eStyle);
    }

    @Override
    public void PlayParticleEffect(int puid) {
        if (engineRef.get() == null) {
            return;
        }
        // Pass-through; with no engine the request is dropped without any signal to the caller.
        engineRef.get().getMapSettings().playParticleEffect(puid);
    }

    @Override
    public void RemoveParticleEffect(int puid) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().removeParticleEffect(puid);
    }

    @Override
    public void SetParticlePosAndRotate(int puid, GeoCoordinateZ coordinate, float rotation) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setParticlePosAndRotate(puid, coordinate, rotation);
    }

    @Override
    public void addRenderCallback(IRenderCallback renderCallback) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().addRenderCallback(renderCallback);
    }

    @Override
    public void addRunable(CustomerRunable runnable) {
        if (engineRef.get() == null) {
            return;
        }
        // The runnable's type is read for the log before queuing, so a null runnable throws
        // NullPointerException at this point.
        MarsLogger mb = MarsLogger.getInstance();
        mb.logDebug("[Runnable]:type:" + runnable.getType());
        // Queued on the engine's GL runnable queue rather than run on the calling thread.
        engineRef.get().addGLRunnable(runnable);
    }

    @Override
    public void enableFrameDebug(boolean enable, Point ltPoint, float movingSpeed, int frameNumber, int type) {
        if (engineRef.get() == null) {
            return;
        }
        // A null point means the origin, so frame debug then starts at (0, 0).
        int x = (ltPoint != null) ? ltPoint.x : 0;
        int y = (ltPoint != null) ? ltPoint.y : 0;
        // Vulkan 模式下按 surface 缩放比例换算坐标
        if (engineRef.get().getEngineMode() == 4) {
            float surfaceScale = VulkanSurfaceView.surfaceScale;
            // The int cast truncates toward zero: x = 101 at scale 0.5 becomes 50.
            x = (int) (x * surfaceScale);
            y = (int) (y * surfaceScale);
        }
        engineRef.get().getMapSettings().enableFrameDebug(enable, x, y, movingSpeed, frameNumber, type);
    }

    @Override
    public void forceRender() {
        if (engineRef.get() == null){
            return;
        }
        // Only marks the engine as needing display; the frame itself is drawn when the engine next
        // renders.
        engineRef.get().getEngine().setNeedDisplay(true);
    }

    @Override
    public int getBackgroundColor() {
        if (engineRef.get() == null) {
            return 0;
        }
        return engineRef.get().getMapSettings().getBackgroundColor();
    }

    @Override
    public int getFontSize() {
        if (engineRef.get() == null) {
            return 0;
        }
        return engineRef.get().getMapSettings().getFontSize();
    }

    @Override
    public int getFps() {
        if (engineRef.get() == null) {
            return 0;
        }
        // Reads the configured frame rate limit, while getRealFps reads the engine's measured rate
        // through getEngineFps.
        return engineRef.get().getFrameRateLimit();
    }

    @Override
    public boolean getIsSupportCompressedTexture() {
        if (engineRef.get() == null) {
            // With no engine this reports compressed textures as supported, not unsupported.
            return true;
        }
        return engineRef.get().getMapSettings().isSupportCompressedTexture();
    }

    @Override
    public String getLanguageType() {
        if (engineRef.get() == null) {
            return "zh-cn";
        }
        // Codes map 1 to zh-cn, 2 to zh-tw and 3 to en; any other code, and a missing engine, also
        // yield zh-cn. setLanguageType applies the inverse mapping.
        int language = engineRef.get().getEngine().getMapLanguage();
        if (language == 1) {
            return "zh-cn";
        } else if (language == 2) {
            return "zh-tw";
        } else if (language == 3) {
            return "en";
        }
        return "zh-cn";
    }

    @Override
    public int getMapSceneType() {
        // Reads only the local field, so it works without an engine and returns the last value
        // given to setMapSceneType.
        return mapSceneType;
    }

    @Override
    public int getRealFps() {
        if (engineRef.get() == null) {
            return 0;
        }
        return engineRef.get().getEngineFps();
    }

    @Override
    public android.util.Pair<String, Long> getRunnableExceuteTimeResult() {
        if (engineRef.get() == null) {
            // With no engine the pair holds an empty name and 0.
            return new Pair<String, Long>("", 0L);
        }
        return engineRef.get().getRenderInfo();
    }

    @Override
    public float getScreenDensity() {
        if (engineRef.get() == null) {
            return 0;
        }
        // Returns the engine's scale factor; 0 when there is no engine, so callers dividing by it
        // must guard for that.
        return engineRef.get().getEngineScale();
    }

    @Override
    public Rect getViewport() {
        if (engineRef.get() == null) {
            // Callers must handle null here whenever the engine is gone.
            return null;
        }
        return engineRef.get().getViewRect();
    }

    @Override
    public void reloadAllTexture() {
        if (engineRef.get() == null) {
            return;
        }
        // Sends pipe key 24 with value 0; the reload itself happens inside the settings layer.
        engineRef.get().getMapSettings().setPipe(24, 0);
    }

    @Override
    public void removeRenderCallback(IRenderCallback renderCallback) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().removeRenderCallback(renderCallback);
    }

    @Override
    public void setBuildingAnimationEnable(int enable, boolean add) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setEnableBuildingAnimation(enable, add);
    }

    @Override
    public void setContentVisible(int id, boolean visible) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setContentVisible(id, visible);
    }

    @Override
    public void setContentVisibleScaleLevel(int id, int scaleLevel) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setContentVisibleScaleLevel(id, scaleLevel);
    }

    @Override
    public void setEnableAnnotationSubContent(boolean enable, int content) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setEnableAnnotationSubContent(enable, content);
    }

    @Override
    public void setEnableCompressedTexture(boolean enable) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setEnableCompressedTexture(enable);
    }

    @Override
    public void setEnableGuideAroundModelAlpha(boolean enable) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setEnableGuideAroundModelAlpha(enable);
    }

    @Override
    public void setEnableGuideAvoidPoi(boolean enable) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setEnableGuideAvoidPoi(enable);
    }

    @Override
    public void setEnableRenderUnitReuse(int value) {
        if (engineRef.get() == null) {
            return;
        }
        // The integer goes unchanged to pipe key 20, so its accepted range is whatever the
        // settings layer takes.
        engineRef.get().getMapSettings().setPipe(20, value);
    }

    @Override
    public void setFadingTime(double fadeInTime, double fadeOutTime) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getEngine().setFadingTime(fadeInTime, fadeOutTime);
    }

    @Override
    public boolean setFontSize(int size) {
        if (engineRef.get() == null) {
            return false;
        }
        // Returns the settings layer's own result; false also when the engine is gone, so false
        // alone does not tell the two cases apart.
        return engineRef.get().getMapSettings().setFontSize(size);
    }

    @Override
    public void setFps(int fps) {
        if (engineRef.get() == null) {
            return;
        }
        // The value reaches setFrameRate unchecked; getFps later reads getFrameRateLimit.
        engineRef.get().setFrameRate(fps);
    }

    @Override
    public void setFrustumScopeOption(int option) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setMapFrustumScopeOption(option);
    }

    @Override
    public void setGroundColorForDefault(int colorHex) {
        // Logs before the engine check, so the decimal and hex forms are recorded even when the
        // call is dropped; for example -16777216 is logged with hex ff000000.
        TXLogUtil.logWarnWithTag("MapRenderController", "setGroundColorForDefault argbColor:" + colorHex + ";colorHex:" + Integer.toHexString(colorHex));
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setGroundColorForDefault(colorHex);
    }

    @Override
    public void setGroundEnabled(boolean enable) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setGroundEnabled(enable);
    }

    @Override
    public void setGuideLaneTunnelScene(int typeDu, float alpha) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setGuideLaneTunnelScene(typeDu, alpha);
    }

    @Override
    public void setLaneFishBone(LaneFishBone params) {
        if (engineRef.get() == null || params == null) {
            return;
        }
        // A null parameter object is dropped here just like a missing engine, so the settings
        // layer never receives null from this method.
        engineRef.get().getMapSettings().setLaneFishBone(params);
    }

    @Override
    public void setLaneTransparentParam(LaneTransparentParam params) {
        if (engineRef.get() == null || params == null) {
            return;
        }
        engineRef.get().getMapSettings().setLaneTransparentParam(params);
    }

    @Override
    public void setLaneTransparentScene(int sceneNo) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setLaneTransparentScene(sceneNo);
    }

    @Override
    public void setLanguageType(String type) {
        if (engineRef.get() == null) {
            return;
        }
        // Anything other than zh-tw or en, including zh-cn and unknown strings, selects code 1;
        // equals is case-sensitive, so "EN" also selects 1.
        int language = 1;
        if (type.equals("zh-tw")) {
            language = 2;
        } else if (type.equals("en")) {
            language = 3;
        }
        engineRef.get().getEngine().setMapLanguage(language);
    }

    @Override
    public void setMacro4KContentEnable(int functionId, boolean enable) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setMacro4KContentEnable(functionId, enable);
    }

    @Override
    public void setMapSceneType(int type) {
        // Stored before the engine check, so the type is kept even with no engine; only type 1
        // with a live engine triggers the scene changes below, and other values are only recorded.
        mapSceneType = type;
        if (mapSceneType == 1 && engineRef.get() != null) {
            // These three calls run only when type 1 is set; nothing in this class restores the
            // content, background or locator afterwards.
            engineRef.get().getMapSettings().setContentVisible(65535, false);
            engineRef.get().getMapSettings().setBackgroundImage("PerceptBackground.png");
            engineRef.get().getLayerManager().setLocatorVisible(false);
        }
    }

    @Override
    public void setMaxTileCount(int mapType, int count) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setMaxTileCount(mapType, count);
    }

    @Override
    public void setModelComponentReportEnable(int id, boolean enable) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setModelComponentReportEnable(id, enable);
    }

    @Override
    public void setModelInitalScaleForScene(int id, int scene, float scale) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setMapModelScale(id, scene, scale);
    }

    @Override
    public void setOnMapDestroyListener(IMapCycleListener onMapDestroyListener) {
        MapEngineController engine = engineRef.get();
        if (engine != null) {
            // Hands the listener to setMapCycleListener; with no engine the listener is dropped.
            engine.setMapCycleListener(onMapDestroyListener);
        }
    }

    @Override
    public void setOnMapLoadedListener(EventListener2 onMapLoadedListener) {
        if (engineRef.get() == null) {
            return;
        }
        // The listener is registered through addRenderObject, as one of the engine's render
        // objects.
        engineRef.get().addRenderObject(onMapLoadedListener);
    }

    @Override
    public void setOptimizedZfarRatio(float ratio) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setOptimizedZfarRatio(ratio);
    }

    @Override
    public void setOverviewStyle(boolean transparent, int goodLevel, int badLevel, float goodSpeed, float badSpeed) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().setOverviewStyle(transparent, goodLevel, badLevel, goodSpeed, badSpeed);
    }

    @Override
    public void setPoiEnlargeMarginInDP(float weight, float height) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getEngine().setPoiEnlargeMarginInDP(weight, height);
    }

    @Override
    public void setSKyMaxRatioAndMinSkew(float maxRatio, float minSkew) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setSkyMaxRatioAndMinSkew(maxRatio, minSkew);
    }

    @Override
    public void setShowDebugInfoOnMap(boolean debugInfo) {
        if (engineRef.get() == null) {
            return;
        }
        // The boolean is sent to pipe key 14 as 1 or 0.
        engineRef.get().getMapSettings().setPipe(14, (debugInfo ? 1 : 0));
    }

    @Override
    public void setShowDebugTileOnMap(boolean enable) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setShowDebugTileOnMap(enable);
    }

    @Override
    public void setTranslucentBuildingEnable(boolean enable) {
        if (engineRef.get() == null) {
            return;
        }
        // Translucency options for buildings and landmarks go to the gesture manager, not to the
        // map settings like most options here.
        engineRef.get().getGestureManager().setTranslucentBuildingEnable(enable);
    }

    @Override
    public void setTranslucentBuildingMinAlpha(float minAlpha) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getGestureManager().setTranslucentBuildingMinAlpha(minAlpha);
    }

    @Override
    public void setTranslucentLandmarkMinAlpha(float minAlpha) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getGestureManager().setTranslucentLandmarkMinAlpha(minAlpha);
    }

    @Override
    public boolean setUpscalerEnabled(boolean enable) {
        if (engineRef.get() == null) {
            return false;
        }
        // As with setFontSize, false covers both a refused request and a missing engine.
        return engineRef.get().getMapSettings().setUpscalerEnabled(enable);
    }

    @Override
    public void setUseDynamicRedrawControl(boolean enable) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().setUseDynamicRedrawControl(enable);
    }

    @Override
    public void setViewport(int x, int y, int width, int height) {
        // Logs the requested rectangle and the current engine reference, which may print as null,
        // before the check.
        TXLogUtil.logWarn("[MapRenderController] setViewport: " + x + "," + y + "," + width + "," + height + "mapengine:" + engineRef.get());
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().setViewport(x, y, width, height);
    }

    @Override
    public byte[] snapshot(Rect bound) {
        // Blocks the caller for up to 2000 ms and returns the raw pixel bytes from the settings
        // layer, or null on missing input, when isRendererAlive() is true, on error, on timeout or
        // on interruption.
        MapEngineController engine = engineRef.get();
        if (engine == null || bound == null) {
            TXLogUtil.logWarn("[MapRenderController] snapshot null geoBound or engine");
            return null;
        }

        // 后台/暂停态直接返回空。
        if (engine.isRendererAlive()) {
            TXLogUtil.logWarn("[MapRenderController] snapshot skipped: engine paused (background)");
            return null;
        }

        TXLogUtil.logWarn("[MapRenderController] snapshot: " + bound.toString());

        // Scales the caller's Rect in place, so afterwards it holds surface pixels; at scale 0.5,
        // (0, 0, 200, 100) becomes (0, 0, 100, 50).
        if (engine.getEngineMode() == 4) {
            float surfaceScale = VulkanSurfaceView.surfaceScale;
            bound.set(
                    (int) (bound.left * surfaceScale),
                    (int) (bound.top * surfaceScale),
                    (int) (bound.right * surfaceScale),
                    (int) (bound.bottom * surfaceScale));
        }

        // On the render thread the snapshot runs inline, because queuing it and then waiting on
        // the latch would block the very thread that has to run the queued task, until the
        // timeout.
        if (engine.isRenderThread()) {
            try {
                return engine.getMapSettings().snapshot(bound);
            } catch (Throwable t) {
                TXLogUtil.logWarn("[MapRenderController] snapshot-sync on-render inner error: " + t);
            }
            return null;
        }

        CountDownLatch latch = new CountDownLatch(1);
        // A one-slot array lets the lambda hand back its result, since locals captured by a lambda
        // must be effectively final.
        final byte[][] buffer = new byte[1][];

        FrameTask runnable = new FrameTask(() -> {
            try {
                buffer[0] = engine.getMapSettings().snapshot(bound);
            } catch (Throwable t) {
                TXLogUtil.logWarn("[MapRenderController] snapshot-sync inner error: " + t);
            } finally {
                // Counting down in finally releases the waiting thread even when snapshot throws;
                // the slot then stays null and null is returned.
                latch.countDown();
            }
        });
        runnable.setType("TXMap-snapshotRunnable");
        int delayRunFrame = 0;
        // Zero delay here, unlike the asynchronous snapshots below, which wait at least 15 frames.
        runnable.setDelayRunFrame(delayRunFrame);
        engine.addGLRunnable(runnable);

        try {
            // After a timeout the queued task can still run later and fill the slot, but by then
            // no caller reads it.
            if (!latch.await(2000, TimeUnit.MILLISECONDS)) {
                TXLogUtil.logWarn("[MapRenderController] snapshot-sync timeout after 2000ms, return null");
                MarsLogger.getInstance().logDebug("[MapRenderController] snapshot-sync-timeout");
                return null;
            }
        } catch (InterruptedException ignored) {
            // Restores the interrupt flag so code further up the caller's stack can still see the
            // interruption.
            Thread.currentThread().interrupt();
            TXLogUtil.logWarn("[MapRenderController] snapshot-sync interrupted");
            return null;
        }
        return buffer[0];
    }

    @Override
    public void snapshotLossless(Rect bound, IMapSnapshotCallback callback) {
        // Needs engine, callback and bound; otherwise it only logs the inputs and the callback is
        // never called.
        if (engineRef.get() == null || callback == null || bound == null) {
            TXLogUtil.logWarn("[MapRenderController] snapshotLossless callback:" + callback + ",geoBound:" + bound);
            return;
        }

        // 通过 FrameTask 延迟若干帧后在引擎中截图并生成 Bitmap。
        FrameTask runnable = new FrameTask(new Runnable() {
            @Override
            public void run() {
                float surfaceScale;
                Bitmap bitmap;
                // surfaceScale is read only in mode 4; at scale 1.0 the plain branch runs, which
                // avoids building a second Bitmap.
                if((engineRef.get().getEngineMode() == 4) && ((surfaceScale = VulkanSurfaceView.surfaceScale) != 1.0f)) {
                    // The Rect is changed inside the task, so the caller's Rect holds scaled
                    // values once the task has run.
                    bound.set(
                            (int) (bound.left * surfaceScale),
                            (int) (bound.top * surfaceScale),
                            (int) (bound.right * surfaceScale),
                            (int) (bound.bottom * surfaceScale));
                    // Decoded as ARGB_8888, which keeps alpha and full 8-bit channels; a null byte
                    // array gives a null bitmap and skips the rescale.
                    bitmap = bytesToArgb8888Bitmap(engineRef.get().getMapSettings().snapshot(bound), bound.width(), bound.height());
                    if (bitmap != null) {
                        // Example: at scale 0.5 a bound of (0, 0, 200, 100) captures 100 by 50
                        // surface pixels, which are enlarged to 200 by 100 (100 / 0.5, 50 / 0.5),
                        // the size the caller asked for.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bound.width() / surfaceScale), (int) (bound.height() / surfaceScale), true);
                        bitmap = scaledBitmap;
                    }
                } else {
                    bitmap = bytesToArgb8888Bitmap(engineRef.get().getMapSettings().snapshot(bound), bound.width(), bound.height());
                }
                // The callback runs on the thread that executes the FrameTask, and gets null if no
                // pixels came back.
                callback.onSnapshotFinish(bitmap);
                TXLogUtil.logWarn("[MapRenderController] snapshotLossless Finish:" + bitmap);
            }
        });
        runnable.setType("TXMap-snapshotLosslessRunnable");
        // Waits as many frames as the frame rate limit, but never fewer than 15: a limit of 30
        // gives 30 frames, a limit of 10 gives 15.
        int delayRunFrame = Math.max(engineRef.get().getFrameRateLimit(), 15);
        runnable.setDelayRunFrame(delayRunFrame);
        engineRef.get().addGLRunnable(runnable);
        TXLogUtil.logWarn("[MapRenderController] snapshotLossless: " + bound.toString() + ",start , cur FPS:" + engineRef.get().getFrameRateLimit() + ", delayFrame=" + delayRunFrame);
    }

    @Override
    public void switchRoute(String routeId) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().switchRoute(routeId);
    }

    @Override
    public void updatePassedLaneGroupID(String routeId, long[] groupId) {
        if (engineRef.get() == null) {
            return;
        }
        engineRef.get().getMapSettings().updatePassedLaneGroupID(routeId, groupId);
    }

    /**
     * 异步截图：延迟若干帧后在引擎中截图，结果以 RGB_565 Bitmap 回调。
     */
    @Override
    public void snapshot(Rect bound, IMapSnapshotCallback callback) {
        // Same checks, scaling and delay as snapshotLossless; the only difference is that the
        // pixels are decoded to RGB_565.
        if (engineRef.get() == null || callback == null || bound == null) {
            TXLogUtil.logWarn("[MapRenderController] snapshot callback:" + callback + ",geoBound:" + bound);
            return;
        }
        // 与 snapshotLossless 相同的延迟策略。
        FrameTask runnable = new FrameTask(new Runnable() {
            @Override
            public void run() {
                float surfaceScale;
                Bitmap bitmap;
                if((engineRef.get().getEngineMode() == 4) && ((surfaceScale = VulkanSurfaceView.surfaceScale) != 1.0f)) {
                    bound.set(
                            (int) (bound.left * surfaceScale),
                            (int) (bound.top * surfaceScale),
                            (int) (bound.right * surfaceScale),
                            (int) (bound.bottom * surfaceScale));
                    // RGB_565 drops alpha and keeps 5, 6 and 5 bits for red, green and blue, so
                    // the bitmap needs half the memory of ARGB_8888 but loses colour precision.
                    bitmap = bytesToRgb565Bitmap(engineRef.get().getMapSettings().snapshot(bound), bound.width(), bound.height());
                    if (bitmap != null) {
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bound.width() / surfaceScale), (int) (bound.height() / surfaceScale), true);
                        bitmap = scaledBitmap;
                    }
                } else {
                    bitmap = bytesToRgb565Bitmap(engineRef.get().getMapSettings().snapshot(bound), bound.width(), bound.height());
                }
                callback.onSnapshotFinish(bitmap);
                TXLogUtil.logWarn("[MapRenderController] snapshot Finish:" + bitmap);
            }
        });
        // Uses the same task type string as the synchronous snapshot, so the two cannot be told
        // apart by type in logs.
        runnable.setType("TXMap-snapshotRunnable");
        int delayRunFrame = Math.max(engineRef.get().getFrameRateLimit(), 15);
        runnable.setDelayRunFrame(delayRunFrame);
        engineRef.get().addGLRunnable(runnable);
        TXLogUtil.logWarn("[MapRenderController] snapshot: " + bound.toString() + ",start , cur FPS:" + engineRef.get().getFrameRateLimit() + ", delayFrame=" + delayRunFrame);
    }

    /**
     * 将 4 字节像素数组转换为 ARGB_8888 Bitmap。
     */
    public static Bitmap bytesToArgb8888Bitmap(byte[] originArray, int w, int h) {
        // Delegates unchanged; decodeArgb8888Bitmap holds the logic.
        return decodeArgb8888Bitmap(originArray, w, h);
    }

    /**
     * 将 4 字节像素数组转换为 RGB_565 Bitmap。
     */
    public static Bitmap bytesToRgb565Bitmap(byte[] originArray, int w, int h) {
        return decodeRgb565Bitmap(originArray, w, h);
    }
    /**
     * 解码原始像素数据为 ARGB_8888 Bitmap。
     */
    public static Bitmap decodeArgb8888Bitmap(byte[] originArray, int w, int h) {
        // A null buffer gives a null Bitmap, which the snapshot callbacks pass on unchanged.
        if (originArray == null) {
            return null;
        }

        int bytesPerPixel = 4;
        // The pixel array is sized from the buffer length, while the loops visit w*h pixels and
        // createBitmap reads w*h colours, so the buffer must hold at least w*h*4 bytes; a 100 by
        // 50 image needs 20000.
        int pixelCount = originArray.length / bytesPerPixel;

        // 按行上下翻转，再拼接 ARGB。
        int[] pixels = new int[pixelCount];

        for (int yIndex = 0; yIndex < h; yIndex++) {
            for (int xIndex = 0; xIndex < w; xIndex++) {
                // Output row y reads source row h-1-y, so with h = 3 output row 0 comes from
                // source row 2; this turns a bottom-up buffer into the top-down order Bitmap
                // expects.
                int byteIndex = ((h - 1 - yIndex) * w + xIndex) * bytesPerPixel;
                // Bytes are read in R, G, B, A order and masked with 0xFF to undo Java's sign
                // extension, so byte -1 becomes 255.
                int r = originArray[byteIndex] & 0xFF;
                int g = originArray[byteIndex + 1] & 0xFF;
                int b = originArray[byteIndex + 2] & 0xFF;
                int a = originArray[byteIndex + 3] & 0xFF;

                // 使用位运算组合 ARGB 颜色
                pixels[yIndex * w + xIndex] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }

        // Each int is read as a packed ARGB colour, the layout built in the loop above.
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * 解码原始像素数据为 RGB_565 Bitmap。
     */
    public static Bitmap decodeRgb565Bitmap(byte[] originArray, int w, int h) {
        if (originArray == null) {
            return null;
        }

        int bytesPerARGB = 4;
        // Sized from the buffer as in the ARGB decoder, while the flip loop below needs at least
        // w*h entries.
        int pixelCount = originArray.length / bytesPerARGB;

        // 直接使用 int 数组存储像素
        int[] pixels = new int[pixelCount];
        int[] rgba = new int[pixelCount];

        // 先解码原始 ARGB 数据
        for (int i = 0; i < pixelCount; i++) {
            int baseIndex = i * bytesPerARGB;
            // This pass reads byte 0 as blue and byte 2 as red, the reverse of
            // decodeArgb8888Bitmap.
            int a = originArray[baseIndex + 3] & 0xFF;
            int r = originArray[baseIndex + 2] & 0xFF;
            int g = originArray[baseIndex + 1] & 0xFF;
            int b = originArray[baseIndex] & 0xFF;
            rgba[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }

        // 按行上下翻转，并交换 R 与 B 分量
        for (int yIndex = 0; yIndex < h; yIndex++) {
            for (int xIndex = 0; xIndex < w; xIndex++) {
                int srcPos = yIndex * w + xIndex;
                // Row y goes to row h-1-y, the same vertical flip as the ARGB decoder, done here
                // through the destination index rather than the source index.
                int dstPos = (h - yIndex - 1) * w + xIndex;
                int color = rgba[srcPos];

                // 提取 ARGB 各分量
                int a = (color >> 24) & 0xFF;
                int r = (color >> 16) & 0xFF;
                int g = (color >> 8) & 0xFF;
                int b = color & 0xFF;

                // 保留 Alpha 与 G，交换 R 与 B
                pixels[dstPos] = (a << 24) | (b << 16) | (g << 8) | r;
            }
        }

        // The RGB_565 config discards alpha and reduces each channel's precision when the bitmap
        // is built from the packed colours.
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.RGB_565);
    }

}
