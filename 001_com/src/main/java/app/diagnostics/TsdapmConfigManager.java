/*
 * Saves and loads two diagnostics monitor configurations, a test slot and a release slot, as Gson
 * JSON strings in a preference store named "tsdapm_cloud_config". Callers get the shared instance
 * through getInstance and write the slots with saveTestConfig or saveReleaseConfig.
 * getCurrentConfig reads back one slot, chosen by BuildFlags.testMode. When a slot is empty or
 * cannot be read or parsed, the reader logs it and returns a newly built fallback. The release
 * slot falls back to createDefaultConfig and the test slot to createTestConfig, so each read gives
 * a fresh object.
 */
package app.diagnostics;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.tsdm.TsdapmConfig;

import app.log2.LogHelper;
import app.storage.PreferenceStore;

/**
 * 负责tsdapm诊断配置的保存和获取
 */
public class TsdapmConfigManager {
    /**
     * Double-checked lock holder; volatile so a thread that sees a non-null value also sees the
     * fully constructed manager and its store.
     */
    public static volatile TsdapmConfigManager instance;

    public PreferenceStore store;

    public Gson gson;

    public TsdapmConfigManager(Context context) {
        // The application context is kept rather than the caller's context, so the singleton does
        // not hold on to a shorter-lived context.
        store = new PreferenceStore("tsdapm_cloud_config", context.getApplicationContext());
        gson = new Gson();
    }

    /**
     * Only the first call's context is used to build the store; contexts passed later are ignored
     * once instance is set.
     */
    public static TsdapmConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TsdapmConfigManager.class) {
                if (instance == null) {
                    instance = new TsdapmConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Chooses the test or release slot by BuildFlags.testMode at call time, so flipping the flag
     * changes which stored config is read next.
     */
    public TsdapmConfig getCurrentConfig() {
        if (BuildFlags.testMode) {
            LogHelper.info("TsdapmConfigManager", "getCurrentConfig: use test config");
            return getTestConfig();
        } else {
            LogHelper.info("TsdapmConfigManager", "getCurrentConfig: use release config");
            return getReleaseConfig();
        }
    }

    /**
     * Fallback for the release slot: only system base info and resource exhaustion monitoring are
     * on, and every other monitor is off.
     */
    public final TsdapmConfig createDefaultConfig() {
        TsdapmConfig config = new TsdapmConfig();
        config.setEnableJavaHeapMonitor(false);
        config.setEnableCpuMonitor(false);
        config.setEnableNetworkMonitor(false);
        config.setEnableFrameRateMonitor(false);
        config.setEnableNativeHeapMonitor(false);
        config.setEnableSystemBaseInfoMonitor(true);
        config.setEnabledSystemResourceExhaustMonitor(true);
        config.setEnableStorageOverflowMonitor(false);
        return config;
    }

    /**
     * Fallback for the test slot: compared with createDefaultConfig it also turns on Java heap,
     * native heap and storage overflow monitoring.
     */
    public final TsdapmConfig createTestConfig() {
        TsdapmConfig config = new TsdapmConfig();

        // java内存监控
        config.setEnableJavaHeapMonitor(true);
        // CPU监控
        config.setEnableCpuMonitor(false);

        // 网络监控
        config.setEnableNetworkMonitor(false);
        // FPS监控
        config.setEnableFrameRateMonitor(false);

        // Native内存监控
        config.setEnableNativeHeapMonitor(true);

        // 设备基本信息
        config.setEnableSystemBaseInfoMonitor(true);

        // 设备资源耗尽监控
        config.setEnabledSystemResourceExhaustMonitor(true);

        // 存储溢出监控
        config.setEnableStorageOverflowMonitor(true);
        return config;
    }

    public TsdapmConfig getReleaseConfig() {
        try {
            // The "" default makes a missing key take the same path as an empty stored value and
            // fall through to the fallback below. A stored non-String value fails the cast and is
            // caught below.
            String configJson = (String) store.get("release_config", "");
            if (!TextUtils.isEmpty(configJson)) {
                // A JSON syntax error from Gson is caught by the handler below, logged, and then
                // replaced by the default config.
                TsdapmConfig config = gson.fromJson(configJson, TsdapmConfig.class);
                LogHelper.info("TsdapmConfigManager", "getReleaseConfig success: " + configJson);
                return config;
            }
        } catch (Exception e) {
            LogHelper.errorWithThrowable("TsdapmConfigManager", "getReleaseConfig error", e);
        }

        LogHelper.info("TsdapmConfigManager", "getReleaseConfig: no cached config, return default");
        return createDefaultConfig();
    }

    public TsdapmConfig getTestConfig() {
        try {
            // Same read-parse-fallback sequence as getReleaseConfig, but on the "test_config" key.
            String configJson = (String) store.get("test_config", "");
            if (!TextUtils.isEmpty(configJson)) {
                TsdapmConfig config = gson.fromJson(configJson, TsdapmConfig.class);
                LogHelper.info("TsdapmConfigManager", "getTestConfig success: " + configJson);
                return config;
            }
        } catch (Exception e) {
            LogHelper.errorWithThrowable("TsdapmConfigManager", "getTestConfig error", e);
        }

        LogHelper.info("TsdapmConfigManager", "getTestConfig: no cached config, return default");
        return createTestConfig();
    }

    public void saveReleaseConfig(TsdapmConfig config) {
        // A null config is refused with a warning, so the slot keeps its earlier value instead of
        // being cleared.
        if (config == null) {
            LogHelper.warn("TsdapmConfigManager", "saveReleaseConfig: config is null");
            return;
        }
        try {
            String json = gson.toJson(config);
            // Overwrites the slot; a manager already running keeps its config until
            // getCurrentConfig or a getter is called again.
            store.put("release_config", json);
            LogHelper.info("TsdapmConfigManager", "saveReleaseConfig success: " + json);
        } catch (Exception e) {
            LogHelper.errorWithThrowable("TsdapmConfigManager", "saveReleaseConfig error", e);
        }
    }

    public void saveTestConfig(TsdapmConfig config) {
        if (config == null) {
            LogHelper.warn("TsdapmConfigManager", "saveTestConfig: config is null");
            return;
        }
        try {
            String json = gson.toJson(config);
            store.put("test_config", json);
            LogHelper.info("TsdapmConfigManager", "saveTestConfig success: " + json);
        } catch (Exception e) {
            LogHelper.errorWithThrowable("TsdapmConfigManager", "saveTestConfig error", e);
        }
    }
}
