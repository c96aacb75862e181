/*
 * Performs static, process-wide setup before maps are created: storage paths, the HTTP client used
 * by the native layer, provider registration, host overrides and cache clearing. The shared
 * httpClient field is filled with a default client on first need, and the setters replace it.
 * Every client that is stored is also registered with the native side as its HTTP delegate, so
 * Java and native code use the same instance. Path setup creates the default client before storage
 * paths are handed to TXStorageManager.
 */
package com.tencent.mapsdk2.api;

import android.content.Context;

import com.tencent.mapsdk2.api.listeners.provider.IConfigProvider;
import com.tencent.mapsdk2.api.listeners.provider.IDeviceInfoProvider;
import com.tencent.mapsdk2.api.listeners.provider.INetProvider;
import com.tencent.mapsdk2.api.listeners.provider.IStatisticsReporter;
import com.tencent.mapsdk2.api.utils.IHttpReceiveListener;
import com.tencent.mapsdk2.api.utils.NetProvider;
import com.tencent.mapsdk2.internal.util.TXStorageManager;
import com.tencent.mapsdk2.internal.util.log.MarsLogger;
import com.tencent.mapsdk2.jni.TXCoreJni;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.txmapsdk.OfflineDataManager;
import com.tencent.txmapsdk.TxHttpClient;
import com.tencent.txmapsdk.HostUrlManager;
import com.tencent.txmapsdk.MapSkinManager;
import com.tencent.txmapsdk.ProviderRegistry;
import com.tencent.txmapsdk.DebugSoHelper;

import java.util.HashMap;
import java.util.Map;

public class TencentMapInitializer {

    /**
     * Holds the client most recently registered through nativeSetNetHttpDelegate; it is wrapped in
     * TxHttpClient wherever it is created here.
     */
    private static HttpInterface httpClient;

    private static IHttpReceiveListener trafficListener;

    /**
     * 初始化路径
     */
    public static void initMapPath(String data_path, String satellite_path, String offline_path, String log_path) {
        // Creates the default client only if none exists yet, so a client set earlier through
        // setHttpClient is kept.
        initDefaultHttpClient();
        TXStorageManager.getInstance().setMapPath(data_path, satellite_path, satellite_path, offline_path, log_path);
    }


    /**
     * Holds the cache directories as plain public fields. The four-argument constructor sets
     * config_path and dem_path to empty strings. clearAllCacheBeforeInit reads only the data,
     * satellite, offline and log paths.
     */
    public static class MapCachePath {

        public String config_path;
        public String data_path;
        public String satellite_path;
        public String dem_path;
        public String offline_path;
        public String log_path;

        public MapCachePath(String config_path, String data_path, String satellite_path, String dem_path, String offline_path, String log_path) {
            this.config_path = config_path;
            this.data_path = data_path;
            this.satellite_path = satellite_path;
            this.dem_path = dem_path;
            this.offline_path = offline_path;
            this.log_path = log_path;
        }

        public MapCachePath(String data_path, String satellite_path, String offline_path, String log_path) {
            this.config_path = "";
            this.data_path = data_path;
            this.satellite_path = satellite_path;
            this.dem_path = "";
            this.offline_path = offline_path;
            this.log_path = log_path;
        }
    }

    public static void initMapPath(String config_path, String data_path, String satellite_path, String dem_path, String offline_path) {
        initDefaultHttpClient();
        TXStorageManager.getInstance().setMapPath(config_path, data_path, satellite_path, dem_path, offline_path);
    }

    public static HttpInterface getHttpClient() {
        // Creates the default client lazily, so this never returns null.
        if (httpClient == null) {
            initDefaultHttpClient();
        }
        return httpClient;
    }

    /**
     * 设置Http
     *
     * @param httpClient HttpClient
     */
    public static void setHttpClient(HttpInterface httpClient) {
        // A null argument leaves the current client in place. Otherwise the given client is
        // wrapped and replaces any existing one, including the default, both here and on the
        // native side.
        if (httpClient != null) {
            TencentMapInitializer.httpClient = new TxHttpClient(httpClient);
            TXCoreJni.nativeSetNetHttpDelegate(TencentMapInitializer.httpClient);
        }
    }

    /**
     * 设置流量上报 callback
     *
     * @param trafficListener IHttpReceiveListener
     */
    public static void setTrafficReceiveCallback(IHttpReceiveListener trafficListener) {
        // Only stored for later lookup through getTrafficListener; passing null clears it.
        TencentMapInitializer.trafficListener = trafficListener;
    }

    public static IHttpReceiveListener getTrafficListener() {
        return trafficListener;
    }

    /**
     * Synchronized so that concurrent first calls create and register a single default client.
     */
    private static synchronized void initDefaultHttpClient() {
        if (httpClient == null) {
            httpClient = new TxHttpClient(new NetProvider());
            TXCoreJni.nativeSetNetHttpDelegate(httpClient);
        }
    }

    /**
     * 重置本地配置资源版本号
     *
     * @param context context
     */
    public static void resetAllConfigVersion(Context context) {
        // Delegates to OfflineDataManager.initStyles, while resetLocalConfigVersion below goes
        // through the native reset with an unzip callback.
        OfflineDataManager.getInstance().initStyles(context);
    }

    public static void resetLocalConfigVersion(Context context) {
        TXCoreJni.nativeResetAllConfigVersion(OfflineDataManager.getInstance().getUnzipCallback(context));
    }

    @Deprecated
    public static void setNetProvider(INetProvider netProvider) {
        // Behaves like setHttpClient, but wraps an INetProvider and likewise replaces any existing
        // client.
        if (null == netProvider) return;

        httpClient = new TxHttpClient(netProvider);
        TXCoreJni.nativeSetNetHttpDelegate(httpClient);
    }

    public static void setConfigProvider(IConfigProvider configProvider) {
        MarsLogger.getInstance().logDebug("setConfigProvider");
        ProviderRegistry.getInstance().setConfigProvider(configProvider);
    }

    public static void setDeviceInfoProvider(IDeviceInfoProvider deviceInfoProvider) {
        // The provider is registered both in the Java registry and with the native side, together
        // with a fixed version string.
        ProviderRegistry.getInstance().setDeviceInfoProvider(deviceInfoProvider);

        TXCoreJni.nativeSetDeviceInfoProvider(deviceInfoProvider, "6.26.4");
    }

    public static void setStatReportProvider(IStatisticsReporter statisticsReporter) {
        ProviderRegistry.getInstance().setStatisticsReporter(statisticsReporter);
    }

    //不读写外置sd卡
    public static void setForceUseInnerStorage(boolean enabled) {
        TXStorageManager.getInstance().setUseInnerStorageOnly(enabled);
    }

    public static void setLoadNativeLibraryInternal(boolean enabled) {
        TXCoreJni.setLoadLibraryInternal(enabled);
    }

    public static String getSkinTag(Context context) {
        return MapSkinManager.getInstance().getBaseConfigTag(context);
    }

    public static String getStylizationTag(Context context) {
        return MapSkinManager.getInstance().getStylizationConfigTag(context);
    }

    /**
     * MapCachePath must not be null, since its fields are read directly. If the config path is not
     * yet known, it is initialised from the context first, so the final clear has a path to work
     * on.
     */
    public static void clearAllCacheBeforeInit(MapCachePath MapCachePath, Context context) {
        TXStorageManager.getInstance().clearAllCache(MapCachePath.data_path);
        TXStorageManager.getInstance().clearAllCache(MapCachePath.satellite_path);
        TXStorageManager.getInstance().clearAllCache(MapCachePath.offline_path);
        TXStorageManager.getInstance().clearAllCache(MapCachePath.log_path);
        if (TXStorageManager.getInstance().getCfgPath() == null) {
            TXStorageManager.getInstance().checkToInitPath(context);
        }
        TXStorageManager.getInstance().clearAllCache(TXStorageManager.getInstance().getCfgPath());
    }

    public static boolean enableDebugMode(Context context) {
        return DebugSoHelper.enableDebugMode(context);
    }

    public static void setCustomHost(HashMap<Integer, String> customHost) {
        // Null or empty maps return before logging. Each remaining entry is forwarded to
        // HostUrlManager, one host type per key.
        if (customHost == null || customHost.isEmpty()) return;

        MarsLogger.getInstance().logDebug("[TXHostUrlManager] setCustomHost");
        for (Map.Entry<Integer, String> each : customHost.entrySet()) {
            HostUrlManager.getInstance().setHostUrl(each.getKey(), each.getValue());
        }
    }

    public static void EnableConfigDebugMode(boolean enabled) {
        TXStorageManager.getInstance().EnableConfigDebug(enabled);
    }
}
