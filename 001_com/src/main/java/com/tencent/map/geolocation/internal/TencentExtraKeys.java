package com.tencent.map.geolocation.internal;

import android.content.Context;
import android.util.SparseArray;

import c.t.m.location.CoordTransform;

import com.tencent.map.geolocation.bridge.IExtraKeys;
import com.tencent.pangu.plog.LoggerConfig;
import com.tencent.pangu.plog.LoggingSettings;
import com.tencent.pangu.plog.Plog;

/**
 * Process-wide switches of the location SDK: the context, the mock-location filter, replay mode
 * and the loggers created for each parent module. The data-bus services come from the location
 * core behind the IExtraKeys bridge, loaded by name on first use and again after resetIExtraKeys.
 */
public class TencentExtraKeys {
    private static final String LOGGER_NAME = "TencentLocation";

    /** When true, locations from mock providers are filtered out. */
    public static volatile boolean MOCK_LOCATION_FILTER = true;
    private static volatile boolean sReplayMode = false;
    private static volatile Context sContext;
    private static final SparseArray<Plog> sLoggers = new SparseArray<>();
    private static final String IMPL_CLASS = "c.t.m.location.ExtraKeysImpl";
    private static volatile IExtraKeys sImpl;

    private static IExtraKeys impl() throws ReflectiveOperationException {
        IExtraKeys impl = sImpl;
        if (impl == null) {
            synchronized (TencentExtraKeys.class) {
                impl = sImpl;
                if (impl == null) {
                    impl = (IExtraKeys) Class.forName(IMPL_CLASS).getConstructor().newInstance();
                    sImpl = impl;
                }
            }
        }
        return impl;
    }

    /**
     * The factory (a DataProListener) that makes the bus data objects native code sends.
     */
    public static Object getBusDataGenerator() throws ReflectiveOperationException {
        return impl().getBusDataGenerator();
    }

    /**
     * A value native code asks for, by reflect type (the DataBus LOC_REFELCT_TYPE_* values).
     */
    public static String getCommValueByJni(int paramFlag, String businessType, String jniData)
            throws ReflectiveOperationException {
        return impl().getCommValueByJni(paramFlag, businessType, jniData);
    }

    public static void setContext(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getScontext() {
        return sContext;
    }

    public static void enableMockLocationFilter(boolean enable) {
        MOCK_LOCATION_FILTER = enable;
    }

    public static void enableReplayMode(boolean enable) {
        sReplayMode = enable;
    }

    public static boolean isReplayMode() {
        return sReplayMode;
    }

    /**
     * Creates the logger of a parent module once; later calls for the same module keep the first
     * logger.
     */
    public static void initObjLogger(int parentType, String path, int maxLogFileSize, int logCacheSize) {
        synchronized (sLoggers) {
            if (sLoggers.get(parentType) != null) {
                return;
            }
            LoggingSettings settings = new LoggingSettings(LOGGER_NAME + parentType, Plog.Level.INFO, path);
            settings.rotateSize = maxLogFileSize;
            settings.mmapSize = logCacheSize;
            sLoggers.put(parentType, new Plog(settings));
        }
    }

    /**
     * The config of the logger created by initObjLogger, or null when there is none.
     */
    public static LoggerConfig getLogerConfig(int parentType) {
        synchronized (sLoggers) {
            Plog plog = sLoggers.get(parentType);
            return plog == null ? null : plog.getLoggerConfig();
        }
    }

    /**
     * Writes the GCJ-02 position of wgs84 {lat, lng} into gcj02. Positions outside China are
     * copied unchanged.
     */
    public static boolean wgs84ToGcj02(double[] wgs84, double[] gcj02) {
        CoordTransform.convert(wgs84, gcj02);
        return true;
    }

    /**
     * Drops the location core link, the switches and the loggers, as when the location service
     * thread is destroyed.
     */
    public static void resetIExtraKeys() {
        sImpl = null;
        MOCK_LOCATION_FILTER = true;
        sReplayMode = false;
        synchronized (sLoggers) {
            sLoggers.clear();
        }
    }
}
