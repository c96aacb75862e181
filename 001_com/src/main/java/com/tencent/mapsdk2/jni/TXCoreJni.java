/*
 * Loads the native map library and declares the engine's native calls, many of which are static
 * and take a long handle as their first argument. Constructing a TXCoreJni loads the library, if
 * loading is allowed and not yet done, and then stores an EngineCallbackDispatcher; callback()
 * forwards typed events to that dispatcher and returns its result. loadLibraryEnabled and
 * libraryLoaded are static and shared by all instances, so setLoadLibraryInternal(false) must run
 * before the first construction to stop this class from loading the library. Calls that take no
 * handle, such as the logger and config-check calls, act without any engine handle.
 */
package com.tencent.mapsdk2.jni;

import android.util.Log;
import android.view.Surface;

import com.tencent.mapsdk2.api.controllers.OneMapController;
import com.tencent.mapsdk2.api.listeners.callbacks.IFrameDebugMessage;
import com.tencent.mapsdk2.api.listeners.callbacks.ILogCallback;
import com.tencent.mapsdk2.api.listeners.provider.IDeviceInfoProvider;
import com.tencent.mapsdk2.api.models.data.DayInfo;
import com.tencent.mapsdk2.internal.config.TXCopyAssetsUnzipCallback;
import com.tencent.mapsdk2.internal.gesture.TappedInfo;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.LoggerConfig;
import com.tencent.txmapsdk.EngineCallbackDispatcher;

public class TXCoreJni {

    /**
     * System.loadLibrary adds the platform prefix and suffix, so on Android this name resolves to
     * libtxmapsdk.so.
     */
    public static final String LIBRARY_NAME = "txmapsdk";
    public static final String TEST_LIB_PATH = "/libtxmapsdk.so";

    /**
     * Defaults to true; within this class, only setLoadLibraryInternal changes it.
     */
    public static boolean loadLibraryEnabled = true;
    /**
     * Set only after System.loadLibrary returns, so a failed load leaves it false, and a later
     * construction tries to load again.
     */
    public static boolean libraryLoaded;
    public EngineCallbackDispatcher callbackTarget;

    public TXCoreJni(EngineCallbackDispatcher dispatcher) {
        // Loading runs before the dispatcher is stored; if it throws, the constructor fails and no
        // instance is created.
        checkToLoadLibrary();
        callbackTarget = dispatcher;
    }

    public static void checkToLoadLibrary() {
        if (loadLibraryEnabled && !libraryLoaded) {
            // If the library cannot be found, loadLibrary throws UnsatisfiedLinkError, which
            // reaches the caller and leaves libraryLoaded false.
            System.loadLibrary(TXCoreJni.LIBRARY_NAME);
            libraryLoaded = true;
        } else {
            // This branch covers both a disabled load and an already loaded library, so every
            // construction after a successful load logs a warning such as
            // sLoadLibrary:true;sLibraryLoaded:true.
            Log.w("TXCoreJni", "sLoadLibrary:" + loadLibraryEnabled + ";sLibraryLoaded:" + libraryLoaded);
        }
    }

    public static boolean getLoadLibraryInternal() {
        return loadLibraryEnabled;
    }

    public static void setLoadLibraryInternal(boolean load) {
        // Changing the flag does not unload a library that is already loaded; it only matters for
        // a later checkToLoadLibrary while libraryLoaded is still false.
        loadLibraryEnabled = load;
        Log.w("TXCoreJni", "setLoadLibraryInternal " + loadLibraryEnabled);
    }

    /**
     * Returns null both when no dispatcher is set and when dispatching throws, so a caller cannot
     * tell either case apart from a dispatcher that returned null.
     */
    public Object callback(int type, int subType, int arg1, int arg2, byte[] arg3, byte[] arg4) {
        if (callbackTarget == null) {
            return null;
        }
        Object ret = null;
        // Catching Throwable keeps any dispatcher exception or error inside this method. Example:
        // type=3 and subType=1, with the dispatcher throwing IllegalStateException("x"), logs
        // callback failed, type=3, reason=1, err=IllegalStateException: x and returns null.
        try {
            ret = callbackTarget.dispatchCallback(type, subType, arg1, arg2, arg3, arg4);
        } catch (Throwable e) {
            Log.e("TXCoreJni", "callback failed, type=" + type +
                    ", reason=" + subType + ", err=" + e.getClass().getSimpleName() + ": " + e.getMessage());
        }
        return ret;
    }

    /**
     * Takes many positional arguments of the same types, including five path Strings in a row and
     * then density, dpi, text scale, two flags and the screen size. The compiler cannot catch
     * swapped arguments, so keep this order matched to the native signature; the result is a long.
     */
    public static native long nativeCreateEngine(Object callbackObject, int engineType, String workPath, String configPath, String resourcePath,
                                                 String cachePath, String extraPath, float density, int screenDpi, float textScale, boolean enableFirst, boolean enableSecond,
                                                 int screenWidth, int screenHeight, String deviceId, boolean nightMode, boolean offlineMode, int language, String extraConfig);

    public static native void nativeDestroyEngine(long handle);

    public static native boolean nativeDrawFrame(long handle);

    public static native void nativeSurfaceCreated(long handle, Surface surface);

    public static native void nativeEngineInitCfg(long handle, String config);

    public static native void nativeUpdateFrame(long handle, double timestamp);

    public static native void nativeMapPause(long handle);

    public static native void nativeReleaseGlobalCallbacks();

    public static native boolean nativeLoadResource(long handle);

    public static native void nativeMapResume(long handle);

    public static native int nativeProbeMaxPushConstantsSize();

    public static native void nativeReloadConfigAndRes(long handle);

    public static native void nativeSetStylizationAssetPath(long handle, String path);

    public static native void nativeSetSkyboxProAssetPath(long handle, String path);

    public static native void nativeSetSkyBoxTexture(long handle, String texture);

    public static native void nativeSetStylizationParam(long handle, String key, float value);

    public static native void nativeSetSkyboxProParam(long handle, String key, float value);

    public static native void nativeSetSkyBoxModelParam(long handle, float scale, float offsetY);

    public static native void nativeSetSkyboxAB(long handle, boolean enabled);

    public static native DayInfo nativeGetDayInfo(long handle, float lat, float lng, int unixTime, int date, int flag, int count);

    /**
     * length is passed separately from data, so callers keep the two consistent;
     * nativeSetMapObjectAnimation takes the same data-and-length pair.
     */
    public static native void nativeWriteDownloadData(long handle, String url, byte[] data, int length);

    /**
     * Takes no handle, like the config-check, logger and log-handler calls, so it does not act on
     * one particular engine.
     */
    public static native void nativeResetAllConfigVersion(TXCopyAssetsUnzipCallback callback);

    public static native int nativeGetMapconfigVersion(String configPath);

    public static native String nativeGetStylizationConfigTag(String configPath);

    public static native String nativeGetBaseMapConfigTag(String configPath);

    public static native String nativeGetOneMapTag(long handle);

    public static native void nativeFetchMapVersions(long handle);

    public static native void nativeSetServerHost(long handle, String host);

    public static native void nativeSetServerUrlTag(long handle, int serverType, String tag);

    public static native void nativeSetServerUrlDirectly(long handle, int serverType, String url);

    public static native void nativeInitLogger(String logPath, int level, int mode);

    public static native void nativeClearDownloadUrlCache(long handle);

    public static native void nativeEnableDrawLog(long handle, boolean enable);

    public static native void nativeSetCSFileUpdateReqID(String reqId);

    public static native void nativeSetThemeMapSceneID(long handle, String sceneId);

    /**
     * The caller supplies color, and native code can fill it in place because arrays are passed by
     * reference.
     */
    public static native void nativeGetMapClearColor(long handle, float[] color);

    public static native long nativeGetMapHandle(long handle);

    public static native void nativeSetNightShowCallback(long handle);

    /**
     * Returns an int and also takes a callback object; nativeSetOneMapSkinLocal has a similar
     * shape but takes local paths instead of url, version and timeout.
     */
    public static native int nativeSetOneMapSkin(long handle, int skinType, String skinId, String url, int version, int flag, String localPath, int timeout, OneMapController.ISetOneMapSkinCallbackEx callback);

    public static native int nativeSetOneMapSkinLocal(long handle, String skinId, String configPath, String resourcePath, String extra, int flag, OneMapController.ISetOneMapSkinCallbackEx callback);

    public static native void nativeCancelSetSkin(long handle, int requestId);

    public static native void nativeSetNeedDisplay(long handle, boolean needDisplay);

    public static native boolean nativeIsDisplayNeeded(long handle);

    /**
     * The tile range is given as level, minX, minY, maxX, maxY, and the result is an int array
     * built by native code.
     */
    public static native int[] nativeCheckTrafficBlockCache(long handle, int level, int minX, int minY, int maxX, int maxY);

    public static native int nativeWriteTrafficData(long handle, byte[] data);

    public static native void nativeClearTrafficData(long handle);

    /**
     * The tap calls return a TappedInfo built by native code, while nativeExecute3DOnTap returns
     * nothing.
     */
    public static native TappedInfo nativeOnTap(long handle, float x, float y, boolean flag);

    public static native void nativeExecute3DOnTap(long handle, float x, float y, boolean flag);

    public static native TappedInfo nativeOnDoubleTapped(long handle, float x, float y);

    public static native TappedInfo nativeOnTripleTap(long handle, float x, float y);

    public static native float nativeGetSightLength(long handle);

    public static native void nativeSetFrameDebugInfoCallback(long handle, IFrameDebugMessage callback);

    public static native void nativeSetPoiEnlargeMarginInDP(long handle, float horizontal, float vertical);

    /**
     * count is passed separately from ids, so callers keep it consistent with the array's length.
     */
    public static native void nativeGetRoadClosureInfo(long handle, int count, long[] ids);

    public static native void nativeWriteRoadClosureData(String key, byte[] data);

    public static native void nativeReExecuteRemoteConfigCheck(int type, String configPath);

    public static native void nativeExceuteRemoteConfigCheck(int type, String configPath);

    public static native void nativeExceuteLocalConfigCheck(String assetsPath, String configPath, String resourcePath, String tag, TXCopyAssetsUnzipCallback callback);

    public static native boolean nativeMapIconIncr(String basePath, String incrPath, String outPath, String version, String md5, String tag);

    public static native void nativeSetIndoorMapGroupName(long handle, String groupName);

    public static native void nativeSetMarsXLogInfo(int level, String message);

    public static native void nativeSetMarsXLogHandler(ILogCallback callback);

    public static native void nativeUploadLogInfo(int type, TXLogUtil.UploadLog uploadLog);

    public static native LoggerConfig nativeGetLoggerConfig();

    public static native void nativeSetHandDrawServerVersion(long handle, int version);

    public static native void nativeSetSatelliteServerVersion(long handle, int version);

    public static native void nativeSetDemServerVersion(long handle, int version);

    public static native void nativeLogRenderTimeDetail(long handle, int type, String detail);

    public static native void nativeSetMapLanguage(long handle, int language);

    public static native int nativeGetMapLanguage(long handle);

    public static native void nativeEnablePerformanceLog(boolean enable);

    public static native void nativeSetFadingTime(long handle, double fadeIn, double fadeOut);

    /**
     * Returns a boolean status for installing the HTTP delegate; nativeSetDeviceInfoProvider does
     * the same for a provider with a tag.
     */
    public static native boolean nativeSetNetHttpDelegate(HttpInterface httpInterface);

    public static native boolean nativeSetDeviceInfoProvider(IDeviceInfoProvider provider, String tag);

    public static native void nativeSetDynamicMSAA(long handle, boolean enable);

    public static native boolean nativeSetMapObjectAnimation(long handle, int objectId, byte[] data, int length);

    /**
     * This is the only instance native method in this class, so it needs a TXCoreJni object, and
     * native code receives that object.
     */
    public native void nativeNotifyExternalOverlayCallBack(long handle, int overlayId, int event);
}
