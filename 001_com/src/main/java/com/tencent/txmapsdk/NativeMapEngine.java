/*
 * Wraps one native map engine behind a long handle and forwards calls through a TXCoreJni bridge
 * built around the dispatcher passed in. createEngine must run first to set nativeHandle; before
 * that, and after destroy resets it to 0, most methods return early or give a default such as
 * null, 0, false, an empty string, -1 or opaque black. Two lock pairs coordinate with teardown:
 * this object's own read/write lock orders download writes against engineAlive turning false, and
 * the MapEngineController's read/write lock keeps selected calls from overlapping
 * nativeDestroyEngine.
 */
package com.tencent.txmapsdk;

import android.os.Build;
import android.view.Surface;

import com.tencent.mapsdk2.api.controllers.OneMapController;
import com.tencent.mapsdk2.api.listeners.callbacks.IFrameDebugMessage;
import com.tencent.mapsdk2.api.models.data.DayInfo;
import com.tencent.mapsdk2.internal.gesture.TappedInfo;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.jni.TXCoreJni;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

/**
 * C++层引擎接口封装
 */
public class NativeMapEngine {
    /**
     * 地图引擎native句柄
     */
    public long nativeHandle = 0;
    /**
     * Most native calls pass nativeHandle as their first argument; nativeCreateEngine receives the
     * bridge itself, and nativeWriteRoadClosureData takes no handle.
     */
    public TXCoreJni coreJni;
    /**
     * Held weakly so this wrapper does not keep the controller reachable; methods that take the
     * controller's lock skip their work, or return false, once it has been collected.
     */
    public WeakReference<MapEngineController> mapContextRef;

    /**
     * Cleared by destroy under writeLock; downloadDataWriter checks it under readLock, so a write
     * that has started finishes before destroy proceeds and any later write sees false.
     */
    public boolean engineAlive = true;
    /**
     * Local lock pair used only around engineAlive, separate from the MapEngineController locks
     * used by other methods.
     */
    public ReadWriteLock rwLock = new ReentrantReadWriteLock();
    public Lock readLock = rwLock.readLock();
    public Lock writeLock = rwLock.writeLock();


    //下载数据写入引擎
    public DataCallback2 downloadDataWriter = new DataCallback2() {
        @Override
        public void onData(String dataName, byte[] data, int size) {
            // While this read lock is held, destroy cannot take writeLock to clear engineAlive, so
            // the native write never runs after destroy has passed that step.
            readLock.lock();
            if (nativeHandle != 0 && true == engineAlive) {
                coreJni.nativeWriteDownloadData(nativeHandle, dataName, data, size);
            } else {
                TXLogUtil.f("[TXCore] trying to write after engine destroy !!!!");
            }
            readLock.unlock();
        }
    };

    //路况封闭事件更新通知
    public DataCallback2 roadClosureWriter = new DataCallback2() {
        @Override
        public void onData(String dataName, byte[] data, int size) {
            // Goes through writeRoadClosureData, which drops the data while no engine handle
            // exists.
            writeRoadClosureData(dataName, data);
        }
    };

    /**
     * The bridge is created here, before any engine exists, because both writers may receive data
     * before createEngine; until then both discard it because nativeHandle is 0.
     */
    public NativeMapEngine(MapEngineController mapContext, EngineCallbackDispatcher coreJni2Java) {
        this.coreJni = new TXCoreJni(coreJni2Java);
        this.mapContextRef = new WeakReference<>(mapContext);

        // Both writers are passed to dispatch on process-wide singletons; destroy later passes the
        // same objects to enqueue on those singletons.
        ResettableSingleton.getInstance().dispatch(downloadDataWriter);
        ReforwardRequestManager.getInstance().dispatch(roadClosureWriter);
    }

    /**
     * 设置夜间显示回调
     */
    public void setNightShowCallback() {
        // Before createEngine or after destroy the request is dropped without reaching the native
        // side.
        if (nativeHandle == 0) {
            return;
        }
        coreJni.nativeSetNightShowCallback(nativeHandle);
    }

    /**
     * 暂停地图
     */
    public void pauseMap() {
        if (nativeHandle == 0) {
            return;
        }
        coreJni.nativeMapPause(nativeHandle);
    }

    /**
     * 恢复地图
     */
    public void resumeMap() {
        if (nativeHandle == 0) {
            return;
        }
        coreJni.nativeMapResume(nativeHandle);
    }

    /**
     * 设置地图语言
     *
     * @param mapLanguage
     */
    public void setMapLanguage(int mapLanguage) {
        // Most setters below share this guard: with no engine the call is silently dropped and
        // nothing is queued for later.
        if (0 != nativeHandle) {
            coreJni.nativeSetMapLanguage(nativeHandle, mapLanguage);
        }
    }
    /**
     * 设置地图请求文件用的tag
     *
     * @param tagIndex
     * @param tag
     */
    public void setServerUrlTag(int tagIndex, String tag) {
        if (0 != nativeHandle) {
            coreJni.nativeSetServerUrlTag(nativeHandle, tagIndex, tag);
        }
    }

    /**
     * 直接设置地图请求地址
     *
     * @param urlIndex
     * @param url
     */
    public void setServerUrlDirectly(int urlIndex, String url) {
        if (0 != nativeHandle) {
            coreJni.nativeSetServerUrlDirectly(nativeHandle, urlIndex, url);
        }
    }

    /**
     * 设置地图服务host
     *
     * @param host
     */
    public void setServerHost(String host) {
        if (0 != nativeHandle) {
            coreJni.nativeSetServerHost(nativeHandle, host);
        }
    }

    /**
     * 设置手绘地图自定义版本号
     *
     * @param versionStr 版本号
     */
    public void setHandDrawServerVersion(String versionStr) {
        // A version string that is not an integer, or is null, falls back to 1; for example "v2"
        // sends version 1.
        if (0 != nativeHandle) {
            int version;
            try {
                version = Integer.parseInt(versionStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                version = 1;
            }
            coreJni.nativeSetHandDrawServerVersion(nativeHandle, version);
        }
    }

    /**
     * 设置是否需要显示
     *
     * @param isDisplay
     */
    public void setNeedDisplay(boolean isDisplay) {
        if (0 != nativeHandle) {
            // The handle is tested again after taking the context's read lock, because destroy
            // resets it to 0 under the matching write lock and it may have changed since the first
            // test.
            final MapEngineController mapContext = mapContextRef.get();
            if (mapContext != null) {
                Lock readLock = mapContext.getReadLock();
                readLock.lock();
                if (0 != nativeHandle) {
                    coreJni.nativeSetNeedDisplay(nativeHandle, isDisplay);
                }
                readLock.unlock();
            }
        }
    }

    /**
     * 取消设置地图皮肤
     * @param loadType
     */
    public void cancelSetSkin(int loadType){
        if (nativeHandle != 0){
            coreJni.nativeCancelSetSkin(nativeHandle, loadType);
        }
    }

    /**
     * 设置天空盒模式
     * @param bUseSkybox
     */
    public void setSkyboxAB(boolean bUseSkybox){
        if (nativeHandle == 0){
            return;
        }
        coreJni.nativeSetSkyboxAB(nativeHandle, bUseSkybox);
    }

    /**
     * 设置天空盒参数
     * @param paramName
     * @param paramVal
     */
    public void setSkyboxProParam(String paramName, float paramVal){
        // Null names or paths are dropped along with the no-engine case, so the native side never
        // receives null for these skybox and stylization strings.
        if (nativeHandle != 0 && paramName != null){
            coreJni.nativeSetSkyboxProParam(nativeHandle, paramName, paramVal);
        }
    }

    /**
     * 设置天空盒资源路径
     * @param skyboxAssetPath
     */
    public void setSkyboxProAssetPath(String skyboxAssetPath){
        if (nativeHandle != 0 && skyboxAssetPath != null){
            coreJni.nativeSetSkyboxProAssetPath(nativeHandle, skyboxAssetPath);
        }
    }

    /**
     * 设置画风渲染基础参数
     * @param paramName
     * @param paramVal
     */
    public void setStylizationParam(String paramName, float paramVal){
        if (nativeHandle != 0 && paramName != null){
            coreJni.nativeSetStylizationParam(nativeHandle, paramName, paramVal);
        }
    }

    /**
     * 配置画风渲染通用资源根路径
     * @param realRootPath
     */
    public void setStylizationAssetPath(String realRootPath){
        if (nativeHandle != 0 && realRootPath != null){
            coreJni.nativeSetStylizationAssetPath(nativeHandle, realRootPath);
        }
    }

    /**
     * 设置天空盒模型参数
     * @param width
     * @param height
     */
    public void setSkyBoxModelParam(float width, float height){
        coreJni.nativeSetSkyBoxModelParam(nativeHandle, width, height);
    }

    /**
     * 设置天空盒纹理图片路径
     * @param skyboxTexture
     */
    public void setSkyBoxTexture(String skyboxTexture){
        if (nativeHandle != 0 && skyboxTexture != null){
            coreJni.nativeSetSkyBoxTexture(nativeHandle, skyboxTexture);
        }
    }

    /**
     * 获取路况封闭事件信息
     *
     * @param event_id 封闭事件id
     */
    public long[] getRoadClosureInfo(int event_id) {
        if (nativeHandle == 0) {
            return null;
        }

        // The native call fills this two-element array in place and it is returned as is; callers
        // get null instead when no engine exists.
        long[] ret = new long[2];
        coreJni.nativeGetRoadClosureInfo(nativeHandle, event_id, ret);
        return ret;
    }

    /**
     * 写入路况封闭数据
     */
    public void writeRoadClosureData(String dataName, byte[] data) {
        if (nativeHandle != 0) {
            // The handle is only checked here, not passed; the native write receives just the name
            // and the bytes.
            coreJni.nativeWriteRoadClosureData(dataName, data);
        }
    }

    public void updateFrame(double elapsedTime) {
        if (nativeHandle != 0) {
            coreJni.nativeUpdateFrame(nativeHandle, elapsedTime);
        }
    }

    public boolean drawFrame() {
        // Returns the native draw result, or false when no engine exists.
        if (nativeHandle != 0) {
            return coreJni.nativeDrawFrame(nativeHandle);
        }
        return false;
    }

    public void onSurfaceCreated(Surface surface) {
        if (nativeHandle == 0) {
            return;
        }
        coreJni.nativeSurfaceCreated(nativeHandle, surface);
    }

    public boolean setMapObjectAnimation(int type, byte[] data, int roadType) {
        final MapEngineController mapContext = mapContextRef.get();
        if (mapContext == null) {
            return false;
        }

        Lock readLock = mapContext.getReadLock();
        readLock.lock();
        boolean result;
        // Checked under the read lock so the call cannot overlap nativeDestroyEngine; the result
        // is false when the context is gone or the engine has been destroyed.
        if (nativeHandle == 0) {
            result = false;
        } else {
            result = coreJni.nativeSetMapObjectAnimation(nativeHandle, type, data, roadType);
        }
        readLock.unlock();
        return result;
    }

    public void logRenderTimeDetail(int id, String log) {
        if (nativeHandle != 0) {
            coreJni.nativeLogRenderTimeDetail(nativeHandle, id, log);
        }
    }

    /**
     * 获取地图语言
     */
    public int getMapLanguage() {
        if (nativeHandle != 0) {
            return coreJni.nativeGetMapLanguage(nativeHandle);
        }
        return 0;
    }

    /**
     * 获取OneMap的tag
     */
    public String getOneMapTag() {
        if (nativeHandle != 0) {
            return coreJni.nativeGetOneMapTag(nativeHandle);
        }
        // An empty string, not null, is returned when no engine exists.
        return "";
    }

    /**
     * The tap coordinates are logged even when no engine exists; only the native call depends on
     * the handle.
     */
    public void execute3DOnTap(float x, float y, boolean isDoubleTap) {
        TXLogUtil.f("[execute3DTap]:" + x + "," + y);
        if (nativeHandle != 0) {
            coreJni.nativeExecute3DOnTap(nativeHandle, x, y, isDoubleTap);
        }
    }

    /**
     * 获取地图句柄
     */
    public long getMapHandle() {
        if (0 == nativeHandle) {
            return 0;
        }
        // Returns what nativeGetMapHandle reports for this engine, which differs from
        // getNativeHandle; 0 means no engine.
        return coreJni.nativeGetMapHandle(nativeHandle);
    }

    /**
     * 主题地图，设置地图场景ID
     *
     * @param sceneID
     */
    public void setThemeMapSceneID(String sceneID) {
        if (0 != nativeHandle) {
            coreJni.nativeSetThemeMapSceneID(nativeHandle, sceneID);
        }
    }

    /**
     * Returns the raw field without the native lookup that getMapHandle performs.
     */
    public long getNativeHandle() {
        return nativeHandle;
    }

    public float getSightLength() {
        if (nativeHandle == 0) {
            return 0.f;
        }

        return coreJni.nativeGetSightLength(nativeHandle);
    }

    public boolean isDisplayNeeded() {
        if (nativeHandle == 0) {
            return false;
        }

        // false when no engine exists, otherwise the native answer.
        return coreJni.nativeIsDisplayNeeded(nativeHandle);
    }

    public void fetchMapVersions() {
        if (nativeHandle != 0) {
            coreJni.nativeFetchMapVersions(nativeHandle);
        }
    }

    public void reloadConfigAndRes() {
        final MapEngineController mapContext = mapContextRef.get();
        if (mapContext == null) {
            return;
        }

        Lock readLock = mapContext.getReadLock();
        readLock.lock();

        // The lock is released on this early return as well as after the native call, so every
        // path that locked also unlocks.
        if (nativeHandle == 0) {
            readLock.unlock();
            return;
        }

        coreJni.nativeReloadConfigAndRes(nativeHandle);
        readLock.unlock();
    }

    public void setIndoorMapGroupName(String indoorMapGroupName) {
        if (nativeHandle != 0) {
            coreJni.nativeSetIndoorMapGroupName(nativeHandle, indoorMapGroupName);
        }
    }

    /**
     * OneMap换肤
     */
    public int setOneMapSkin(
            int version,
            final String noticesTxtPath,
            final String skinZipPath,
            int skinZipSize,
            int mMapId,
            String tag,
            int type,
            OneMapController.ISetOneMapSkinCallbackEx callback) {
        // Returns the native result code, or -1 when no engine exists; the callback is handed to
        // the native side unchanged.
        if (nativeHandle != 0) {
            return coreJni.nativeSetOneMapSkin(nativeHandle, version, noticesTxtPath, skinZipPath, skinZipSize,
                    mMapId, tag, type, callback);
        } else {
            return -1;
        }
    }

    /**
     * OneMap本地换肤
     */
    public int setOneMapSkinLocal(String mapFilePath, String skinZipPath, String aimPath, String skinUid,
                                  int level, OneMapController.ISetOneMapSkinCallbackEx callback) {
        if (nativeHandle != 0) {
            return coreJni.nativeSetOneMapSkinLocal(nativeHandle, mapFilePath, skinZipPath, aimPath, skinUid, level, callback);
        } else {
            return -1;
        }
    }

    public void setFrameDebugInfoCallback(IFrameDebugMessage debugMessageCallback) {
        if (nativeHandle != 0) {
            coreJni.nativeSetFrameDebugInfoCallback(nativeHandle, debugMessageCallback);
        }
    }

    public float[] getMapClearColor() {
        // Default RGBA is opaque black {0, 0, 0, 1}, returned as is without an engine; otherwise
        // the native call overwrites the array in place.
        float[] clr = {0, 0, 0, 1};
        if (nativeHandle == 0) {
            return clr;
        }
        coreJni.nativeGetMapClearColor(nativeHandle, clr);
        return clr;
    }

    public final TappedInfo doOnTap(float x, float y, boolean bGetTappedInfo) {
        if (nativeHandle == 0) {
            return null;
        } else {
            // Logs before and after the native hit test; a null result is logged again and
            // returned as null.
            TXLogUtil.f("[doOnTap] start x:" + x + ", y:" + y +"，ignoreCallback：" + bGetTappedInfo );
            TappedInfo tapped = coreJni.nativeOnTap(nativeHandle, x, y, bGetTappedInfo);
            TXLogUtil.f("[doOnTap] end x:" + x + ", y:" + y );
            if (tapped == null) {
                TXLogUtil.f("[doOnTap] null" + " x:" + x + ", y:" + y);
                return null;
            }
            // Only non-null results reach this log of type, parameter, name, screen point and
            // latitude/longitude.
            TXLogUtil.a(String.format(Locale.CHINESE,
                    "doOnTap type=%d, param=%d, name=%s, screen=(%.2f, %.2f), Coordinate=(%f, %f)",
                    tapped.getType(), tapped.getParam(), tapped.getName(), x, y, tapped.getCoordinate().getLat(),
                    tapped.getCoordinate().getLng()));
            return tapped;
        }
    }

    /**
     * 获取白天黑夜状态信息
     *
     * @return DayInfo
     */
    public DayInfo getDayInfo(float tilt, float heading, int nYear, int nMonth, int nDay, int nHour) {
        return coreJni.nativeGetDayInfo(nativeHandle, tilt, heading, nYear, nMonth, nDay, nHour);
    }

    /**
     * 获取TappedInfo
     * @param x,y
     */
    public TappedInfo onTapForGetTappedInfo(float x, float y){
        TXLogUtil.f("[onTapForGetTappedInfo]");
        // Same as onTap except the third argument passed on to nativeOnTap is true instead of
        // false.
        return doOnTap(x, y, true);
    }

    public TappedInfo onTap(float x, float y) {
        TXLogUtil.f("[onTap]");
        return doOnTap(x, y, false);
    }

    public TappedInfo onDoubleTap(float x, float y) {
        if (nativeHandle != 0) {
            return coreJni.nativeOnDoubleTapped(nativeHandle, x, y);
        }
        return null;
    }

    public TappedInfo onTripleTap(float x, float y) {
        if (nativeHandle != 0) {
            return coreJni.nativeOnTripleTap(nativeHandle, x, y);
        }
        return null;
    }

    public void initEngineConfig(String configStr) {
        if (nativeHandle != 0) {
            try {
                // The JSON is parsed only to copy its satellitegrid boolean into
                // MapImageCallback.debugLabels; a parse error or missing key leaves that flag
                // unchanged, and the raw string is still passed to the engine.
                JSONObject config = new JSONObject(configStr);
                MapImageCallback.debugLabels = config.getBoolean("satellitegrid");
            } catch (Exception ex) {
            }
            coreJni.nativeEngineInitCfg(nativeHandle, configStr);
        }
    }

    public void setDemServerVersion(String versionStr) {
        if (0 != nativeHandle) {
            int version;
            try {
                // An unparseable DEM version falls back to 0, while the hand-draw version falls
                // back to 1.
                version = Integer.parseInt(versionStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                version = 0;
            }
            coreJni.nativeSetDemServerVersion(nativeHandle, version);
        }
    }

    /**
     * 设置卫星图自定义版本号
     *
     * @param versionStr 版本号
     */
    public void setSatelliteServerVersion(String versionStr) {
        if (0 != nativeHandle) {
            int version;
            try {
                version = Integer.parseInt(versionStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                version = 0;
            }
            coreJni.nativeSetSatelliteServerVersion(nativeHandle, version);
        }
    }

    public void setFadingTime(double durationIn, double durationOut) {
        if (nativeHandle != 0) {
            coreJni.nativeSetFadingTime(nativeHandle, durationIn, durationOut);
        }
    }

    public void setPoiEnlargeMarginInDP(float horizontalPoiEnlargeMarginInDP, float verticalPoiEnlargeMarginInDP) {
        if (nativeHandle == 0) {
            return;
        }
        coreJni.nativeSetPoiEnlargeMarginInDP(nativeHandle, horizontalPoiEnlargeMarginInDP, verticalPoiEnlargeMarginInDP);
    }

    public void destroy() {
        // The writers are handed back first, before the engine is marked dead or destroyed.
        ResettableSingleton.getInstance().enqueue(downloadDataWriter);
        ReforwardRequestManager.getInstance().enqueue(roadClosureWriter);

        // Taking the write lock waits for any download write holding readLock, then marks the
        // engine dead so later writes are dropped.
        writeLock.lock();
        engineAlive = false;
        writeLock.unlock();

        if (nativeHandle == 0) {
            return;
        }

        // The native destroy and the handle reset happen together under the context's write lock,
        // so calls that re-check the handle under its read lock see either a live engine or 0; if
        // the context is already collected, nativeDestroyEngine is not called and nativeHandle
        // keeps its value.
        if (mapContextRef.get() != null) {
            Lock writeLock = mapContextRef.get().getWriteLock();
            writeLock.lock();
            coreJni.nativeDestroyEngine(nativeHandle);
            nativeHandle = 0;
            writeLock.unlock();
        }
    }

    public void createEngine(int mapType, String cachePath, String skinCachePath, String appData, String version, String configPath, float dpi,
                             int ppi, boolean isOversea, int language, int mapLanguage, String packageIdentifier, boolean indoorUseHD, boolean openClosedPlacemark) {
        TXLogUtil.f("[TXCore] Create map engine: " + dpi + "  " + isOversea);
        TXLogUtil.f("[TXCore] " + cachePath + "  " + skinCachePath + "  " + appData + "  " + configPath);
        try {
            // The process name is read from the controller's context, so the MapEngineController
            // must still be reachable when this runs.
            String sdkInfo = SdkInfoHelper.getProcessName(mapContextRef.get().getContext());
            // dpi is passed in two argument positions and a fixed false in another; the platform
            // SDK level and the process name are appended after the caller's options.
            nativeHandle = coreJni.nativeCreateEngine(
                    coreJni,
                    mapType,
                    cachePath,
                    skinCachePath,
                    appData,
                    version,
                    configPath,
                    dpi,
                    ppi,
                    dpi,
                    false,
                    isOversea,
                    language,
                    mapLanguage,
                    packageIdentifier,
                    indoorUseHD,
                    openClosedPlacemark,
                    Build.VERSION.SDK_INT,
                    sdkInfo
            );
        } catch (UnsatisfiedLinkError e) {
            // When the native library cannot be linked, nativeHandle stays 0 and most later calls
            // take their no-engine path.
            TXLogUtil.b("[TXCore] Failed to load native library !!! OMG !!!");
        }
    }

}
