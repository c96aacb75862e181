/*
 * Connects the app to the diagnostics monitoring library. init picks a monitor configuration,
 * turns its flags into a Config.MonitorConfig, builds a Config and starts the library with a
 * logger that forwards to LogHelper. The configuration comes from localConfigOverride when it is
 * set, and otherwise from TsdapmConfigManager's stored slots. fetchCloudConfig refreshes those
 * stored slots through an asynchronous query callback, so fetched values are only used when init
 * next reads the store. A non-null override also makes fetchCloudConfig skip the query.
 * dumpJavaHeap and dumpNativeHeap start heap dumps on demand with file names stamped by the
 * current time.
 */
package app.diagnostics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.tsdapm.apmcore.TSDAPM;
import com.tencent.tsdapm.apmcore.common.logger.ILogger;
import com.tencent.tsdapm.apmcore.config.Config;
import com.tencent.tsdapm.apmcore.config.StorageOverflowMonitorConfig;
import com.tencent.tsdapm.apmcore.memory.dump.DumpResult;
import com.tencent.tsdapm.apmcore.memory.dump.MemoryDumper;
import com.tencent.tsdm.TsdapmConfig;
import com.tencent.tsdm.TsdmConfig;
import com.tencent.tsdm.cloudcontrol.CloudConfigType;
import com.tencent.tsdm.cloudcontrol.ICloudControl;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.log2.LogHelper;

public class TsdapmHelper {
    /**
     * Null means no override. It is volatile so that a value set on one thread is seen by init and
     * fetchCloudConfig running on another.
     */
    public static volatile com.tencent.tsdm.TsdapmConfig localConfigOverride = null;

    /**
     * Adapter that passes each of the library's five log levels (v, d, i, w, e) straight to the
     * matching LogHelper method with the same tag and message.
     */
    public static final ILogger tsdapmLogger = new ILogger() {

        @Override
        public void v(@NonNull String tag, @NonNull String msg) {
            LogHelper.verbose(tag, msg);
        }

        @Override
        public void d(@NonNull String tag, @NonNull String msg) {
            LogHelper.debug(tag, msg);
        }

        @Override
        public void i(@NonNull String tag, @NonNull String msg) {
            LogHelper.info(tag, msg);
        }

        @Override
        public void w(@NonNull String tag, @NonNull String msg) {
            LogHelper.warn(tag, msg);
        }

        @Override
        public void e(@NonNull String tag, @NonNull String msg) {
            LogHelper.error(tag, msg);
        }
    };

    public static void dumpJavaHeap() {
        MemoryDumper memoryDumper = MemoryDumper.INSTANCE;
        // Each name makes its own currentTimeMillis call, so the hprof and system-info names can
        // carry timestamps that differ by a few milliseconds.
        String fileName = "heap_" + System.currentTimeMillis() + ".hprof";
        String systemInfoFileName = "system_info_" + System.currentTimeMillis() + ".json";
        Function1<DumpResult, Unit> jniCallback = TsdapmHelper::onJavaHeapDumped;
        // The dump runs through a forked process, and its DumpResult is delivered to
        // onJavaHeapDumped.
        memoryDumper.dumpJavaHeapByFork(fileName, systemInfoFileName, jniCallback);
    }

    public static Unit onJavaHeapDumped(DumpResult dumpResult) {
        return null;
    }

    /**
     * Requests four output files (hprof, native heap JSON, native heap text, system info) and
     * hands the DumpResult, together with a Boolean flag, to onNativeHeapDumped.
     */
    public static void dumpNativeHeap() {
        MemoryDumper memoryDumper = MemoryDumper.INSTANCE;
        String hprofFileName = "heap_" + System.currentTimeMillis() + ".hprof";
        String nativeHeapJsonFileName = "native_heap_" + System.currentTimeMillis() + ".json";
        String nativeHeapTxtFileName = "native_heap_" + System.currentTimeMillis() + ".txt";
        String systemInfoFileName = "system_info_" + System.currentTimeMillis() + ".json";
        Function2<DumpResult, Boolean, Unit> jniCallback = TsdapmHelper::onNativeHeapDumped;
        memoryDumper.dumpNativeHeap(hprofFileName, nativeHeapJsonFileName, nativeHeapTxtFileName, systemInfoFileName, jniCallback);
    }

    public static Unit onNativeHeapDumped(DumpResult dumpResult, Boolean genHprof) {
        return null;
    }

    /**
     * isInitWithFirstFragment sets the library's debug mode and isApmTestServer sets its log-debug
     * mode. tsdmConfig supplies the offline data, cache and log paths used below.
     */
    public static void init(Context context, boolean isInitWithFirstFragment, boolean isApmTestServer, String tenantId, String cuid, String appId, TsdmConfig tsdmConfig) {
        if (context == null) {
            LogHelper.warn("TsdapmHelper", "initTsdapm mContext is null.");
        }

        TsdapmConfig tsdapmConfig;

        // The override takes priority, so a cached cloud config is not read at all while one is
        // set.
        if (isLocalConfigOverridden()) {
            tsdapmConfig = localConfigOverride;
            LogHelper.info("TsdapmHelper", "use local config override, skip cloud config");
        } else {
            tsdapmConfig = TsdapmConfigManager.getInstance(context).getCurrentConfig();
        }

        LogHelper.info("TsdapmHelper", "init tsdapm, config: " + tsdapmConfig + ", channel: " + tenantId + ", wecarId: " + cuid + ", version: " + appId);

        // Each optional monitor is switched on and given its sub-config only when its flag is
        // true. When the flag is false, monitorConfig is left untouched for that monitor.
        Config.MonitorConfig monitorConfig = new Config.MonitorConfig();
        if (tsdapmConfig.isEnableJavaHeapMonitor()) {
            monitorConfig.setEnableJavaHeapMonitor(true);
            monitorConfig.setJavaHeapMonitorConfig(tsdapmConfig.getJavaHeapConfig());
        }

        if (tsdapmConfig.isEnableNativeHeapMonitor()) {
            monitorConfig.setEnableNativeHeapMonitor(true);
            monitorConfig.setNativeHeapMonitorConfig(tsdapmConfig.getNativeHeapConfig());
        }

        if (tsdapmConfig.isEnableNetworkMonitor()) {
            monitorConfig.setEnableNetworkMonitor(true);
            monitorConfig.setTrafficMonitorConfig(tsdapmConfig.getNetworkConfig());
        }

        if (tsdapmConfig.isEnabledSystemResourceExhaustMonitor()) {
            monitorConfig.setEnabledSystemResourceExhaustMonitor(true);
            monitorConfig.setSystemResourceExhaustMonitorConfig(tsdapmConfig.getSystemResourceExhaustConfig());
        }

        if (tsdapmConfig.isEnableCpuMonitor()) {
            monitorConfig.setEnableCpuMonitor(true);
            monitorConfig.setCpuMonitorConfig(tsdapmConfig.getCpuConfig());
        }

        // The storage overflow flag enables its monitor here, and the
        // StorageOverflowMonitorConfig built below is attached to monitorConfig.
        if (tsdapmConfig.isEnableStorageOverflowMonitor()) {
            monitorConfig.setEnableStorageOverflowMonitor(true);

            StorageOverflowMonitorConfig storageOverflowMonitorConfig = new StorageOverflowMonitorConfig();

            // TextUtils.isEmpty covers both null and "", so the global exclusion is added only
            // when a real offline data path exists.
            String offlineDataPath = tsdmConfig.getOfflineDataPath();
            if (!TextUtils.isEmpty(offlineDataPath)) {
                storageOverflowMonitorConfig.addGlobalExcludePath(offlineDataPath);
            }

            // Two key directories under the root cache path are registered, each with the numeric
            // arguments as written. The path is built by plain string concatenation, so
            // getRootCachePath is expected to have no trailing slash.
            storageOverflowMonitorConfig.addKeyDirConfig(new StorageOverflowMonitorConfig.KeyDirConfig(
                    tsdmConfig.getRootCachePath() + "/nerd/cache",
                    1752, 1000, 1, 5));

            storageOverflowMonitorConfig.addKeyDirConfig(new StorageOverflowMonitorConfig.KeyDirConfig(
                    tsdmConfig.getRootCachePath() + "/map/sat",
                    500, 0, 1, 5));

            monitorConfig.setStorageOverflowMonitorConfig(storageOverflowMonitorConfig);
        }

        // Unlike the blocks above, base info and frame rate are always written from their flags,
        // so false is set explicitly rather than left untouched.
        monitorConfig.setEnableSystemBaseInfoMonitor(tsdapmConfig.isEnableSystemBaseInfoMonitor());

        // The frame-rate monitor follows the config's own flag.
        monitorConfig.setEnableFrameRateMonitor(tsdapmConfig.isEnableFrameRateMonitor());

        // The assembled MonitorConfig and the log upload path (the root log path) go into the
        // builder. Identity values cuid, tenantId and appId are passed to build together with the
        // context.
        Config config = new Config.Builder()
                .setMonitorConfig(monitorConfig)
                .setDebug(isInitWithFirstFragment)
                .setLogDebug(isApmTestServer)
                .setLogUploadPath(tsdmConfig.getRootLogPath())
                .useYunReporter()
                .build(cuid, tenantId, appId, context);

        // The logger adapter is installed before TSDAPM.init is called.
        TSDAPM.setLoggerImpl(tsdapmLogger);
        TSDAPM.init(config);
    }

    public static boolean isLocalConfigOverridden() {
        return localConfigOverride != null;
    }

    public static void fetchCloudConfig(ICloudControl cloudControl, Context context) {
        // With an override active, cloud results would never be read by init, so the query is
        // skipped entirely.
        if (isLocalConfigOverridden()) {
            LogHelper.info("TsdapmHelper", "use local config override, skip cloud config query");
            return;
        }

        // 云端返回的配置按分组保存到本地，供下次初始化使用
        cloudControl.queryCloudConfig(CloudConfigType.TSDAPM_CONFIG, new TsdapmCloudConfigCallback() {

            @Override
            public void onConfigsParsed(HashMap<String, TsdapmConfig> groupConfig) {
                TsdapmConfigManager tsdapmConfigManager = TsdapmConfigManager.getInstance(context);

                if (groupConfig.containsKey("test")) {
                    TsdapmConfig testConfig = groupConfig.get("test");
                    LogHelper.info("QueryTsdapmCloudConfigCallback", "onQueryTsdapmConfig, testConfig: " + testConfig);
                    tsdapmConfigManager.saveTestConfig(testConfig);
                }

                if (groupConfig.containsKey("release")) {
                    TsdapmConfig releaseConfig = groupConfig.get("release");
                    LogHelper.info("QueryTsdapmCloudConfigCallback", "onQueryTsdapmConfig, releaseConfig: " + releaseConfig);
                    tsdapmConfigManager.saveReleaseConfig(releaseConfig);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Nothing is written on error, so the previously stored configs and fallbacks stay
                // in effect.
                LogHelper.warn("QueryTsdapmCloudConfigCallback", "queryTsdapmCloudConfig error, code: " + code + ", msg: " + msg);
            }
        });
    }


    /**
     * Passing null clears the override, so the next init and fetchCloudConfig go back to using the
     * stored cloud config.
     */
    public static void setLocalConfigOverride(com.tencent.tsdm.TsdapmConfig config) {
        localConfigOverride = config;
        LogHelper.info("TsdapmHelper", "setLocalConfigOverride, config: " + config);
    }
}
