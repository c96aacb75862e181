/*
 * Holds the app's performance settings: a mode index, a map rendering level, a machine-performance
 * level, a set of per-feature switches and a block of monitoring switches. A list of per-mode
 * presets can be attached with setDefaultConfig, indexed by the APP_PERFORMANCE_MODE_* values.
 * refreshAppPerformanceMode then stores a new mode and, when a preset exists at that index, copies
 * its map, machine and feature values into this object. The feature switches are copied into a
 * fresh FeaturePerformance, so later edits never reach the preset list.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * 应用性能配置
 */
@Keep
public class AppPerformanceConfig extends BaseConfigInfo {
    /**
     * 默认配置，按性能模式索引
     */
    private List<AppPerformanceConfig> defaultConfig;

    /**
     * 性能模式
     */
    private int appPerformanceMode;
    /**
     * 地图设置值
     */
    private int mapPropertyMode;
    /**
     * 机器性能
     */
    private int machinePerformance;
    /**
     * 功能点性能配置
     */
    private FeaturePerformance featurePerformance;

    /**
     * 打点相关配置
     */
    private TsdapmConfig tsdapmConfig;

    public int getAppPerformanceMode() {
        return appPerformanceMode;
    }

    /**
     * Presets read by refreshAppPerformanceMode with the mode as list index (0 HIGH, 1 PUBLIC, 2
     * LOW, 3 CUSTOM); null until set, in which case a refresh only stores the mode.
     */
    public List<AppPerformanceConfig> getDefaultConfig() {
        return defaultConfig;
    }

    public FeaturePerformance getFeaturePerformance() {
        return featurePerformance;
    }

    public int getMachinePerformance() {
        return machinePerformance;
    }

    /**
     * True only when machinePerformance is MACHINE_PERFORMANCE_DEFAULT (0); any value other than 0
     * or 1 makes both this and getMachinePerformanceIsLow return false.
     */
    public boolean getMachinePerformanceIsHigh() {
        return machinePerformance == MACHINE_PERFORMANCE_DEFAULT;
    }

    /**
     * True only when machinePerformance is MACHINE_PERFORMANCE_FAST (1).
     */
    public boolean getMachinePerformanceIsLow() {
        return machinePerformance == MACHINE_PERFORMANCE_FAST;
    }

    public int getMapPropertyMode() {
        return mapPropertyMode;
    }

    public TsdapmConfig getTsdapmConfig() {
        return tsdapmConfig;
    }

    /**
     * Overrides the BaseConfigInfo default of false for this config type.
     */
    @Override
    public boolean isSaveAllConfigJson() {
        return true;
    }

    /**
     * Stores the new mode first, so the mode changes even when no preset can be applied. It then
     * looks up defaultConfig at that index and, if an entry is there, takes mapPropertyMode and
     * machinePerformance from it plus a copy of its feature switches. tsdapmConfig and
     * defaultConfig itself are left untouched.
     */
    public void refreshAppPerformanceMode(int appPerformanceMode) {
        this.appPerformanceMode = appPerformanceMode;
        // 更新mapPropertyMode、machinePerformance、featurePerformance
        if (defaultConfig == null) {
            return;
        }
        // Example: with three presets (indices 0 to 2), passing APP_PERFORMANCE_MODE_CUSTOM (3)
        // returns here, leaving mode 3 stored but the other values from the previous mode. A
        // negative mode passes this check and makes get throw IndexOutOfBoundsException.
        if (appPerformanceMode >= defaultConfig.size()) {
            return;
        }
        // A null slot in the list is skipped in the same way, keeping the previous values.
        if (defaultConfig.get(appPerformanceMode) == null) {
            return;
        }
        AppPerformanceConfig appPerformanceConfig = defaultConfig.get(appPerformanceMode);
        this.mapPropertyMode = appPerformanceConfig.mapPropertyMode;
        this.machinePerformance = appPerformanceConfig.machinePerformance;
        // The preset's featurePerformance must be non-null because the copy reads it directly. A
        // preset without it throws NullPointerException here, after mapPropertyMode and
        // machinePerformance have already been overwritten.
        this.featurePerformance = getFeaturePerformanceForFreeMode(appPerformanceConfig.featurePerformance);
    }

    /**
     * Builds a new FeaturePerformance holding the same eight switches as the argument. Later
     * setters on this object's switches therefore never write into the shared preset entry.
     */
    private FeaturePerformance getFeaturePerformanceForFreeMode(FeaturePerformance featurePerformance) {
        FeaturePerformance result = new FeaturePerformance();
        result.setLaneGuideEnabled(featurePerformance.isLaneGuideEnabled());
        result.setEnableIndoorBuildingVisible(featurePerformance.isEnableIndoorBuildingVisible());
        result.setEnableOutdoorParkingVisible(featurePerformance.isEnableOutdoorParkingVisible());
        result.setMultiRouteEnable(featurePerformance.isMultiRouteEnable());
        result.setSecurityAlertEnable(featurePerformance.isSecurityAlertEnable());
        result.setDestinationRecommendEnable(featurePerformance.isDestinationRecommendEnable());
        result.setElectronicEyeDistanceEnable(featurePerformance.isElectronicEyeDistanceEnable());
        result.setLocatorAnimEnable(featurePerformance.isLocatorAnimEnable());
        return result;
    }

    /**
     * Plain setter: unlike refreshAppPerformanceMode it changes no other field.
     */
    public void setAppPerformanceMode(int appPerformanceMode) {
        this.appPerformanceMode = appPerformanceMode;
    }

    /**
     * Replacing the presets does not change the current values until refreshAppPerformanceMode is
     * called again.
     */
    public void setDefaultConfig(List<AppPerformanceConfig> defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    public void setFeaturePerformance(FeaturePerformance featurePerformance) {
        this.featurePerformance = featurePerformance;
    }

    public void setMachinePerformance(int machinePerformance) {
        this.machinePerformance = machinePerformance;
    }

    public void setMapPropertyMode(int mapPropertyMode) {
        this.mapPropertyMode = mapPropertyMode;
    }

    public void setTsdapmConfig(TsdapmConfig tsdapmConfig) {
        this.tsdapmConfig = tsdapmConfig;
    }

    /**
     * 高性能定制模式
     */
    public static final int APP_PERFORMANCE_MODE_HIGH = 0;
    /**
     * 公共空间模式
     */
    public static final int APP_PERFORMANCE_MODE_PUBLIC = 1;
    /**
     * 非定制模式
     */
    public static final int APP_PERFORMANCE_MODE_LOW = 2;
    /**
     * 自定义模式
     */
    public static final int APP_PERFORMANCE_MODE_CUSTOM = 3;

    /**
     * 机器性能：默认
     */
    public static final int MACHINE_PERFORMANCE_DEFAULT = 0;
    /**
     * 机器性能：快速出图
     */
    public static final int MACHINE_PERFORMANCE_FAST = 1;

    /**
     * 地图渲染用自定义设置值
     */
    public static final int MAP_PROPERTY_MODE_CUSTOM = 0;
    /**
     * 地图渲染中等细节模式
     */
    public static final int MAP_PROPERTY_MODE_MIDDLE = 1;
    /**
     * 地图渲染低细节模式
     */
    public static final int MAP_PROPERTY_MODE_LOW = 2;
    /**
     * 地图渲染高细节模式
     */
    public static final int MAP_PROPERTY_MODE_HIGH = 3;

    /**
     * 功能点性能配置
     */
    @Keep
    public static class FeaturePerformance {

        /**
         * 车道引导开关
         */
        private boolean laneGuideEnabled;

        /**
         * 室内选址开关
         */
        private boolean enableIndoorBuildingVisible;

        /**
         * 室外车库开关
         */
        private boolean enableOutdoorParkingVisible;

        /**
         * 多路线开关
         */
        private boolean multiRouteEnable;

        /**
         * 安全告警开关
         */
        private boolean securityAlertEnable;

        /**
         * 到达目的地来车推荐开关
         */
        private boolean destinationRecommendEnable;

        /**
         * 电子眼距离开关
         */
        private boolean electronicEyeDistanceEnable;

        /**
         * 定位标动画开关
         */
        private boolean locatorAnimEnable;

        public boolean isDestinationRecommendEnable() {
            return destinationRecommendEnable;
        }

        public boolean isElectronicEyeDistanceEnable() {
            return electronicEyeDistanceEnable;
        }

        public boolean isEnableIndoorBuildingVisible() {
            return enableIndoorBuildingVisible;
        }

        public boolean isEnableOutdoorParkingVisible() {
            return enableOutdoorParkingVisible;
        }

        public boolean isLaneGuideEnabled() {
            return laneGuideEnabled;
        }

        public boolean isLocatorAnimEnable() {
            return locatorAnimEnable;
        }

        public boolean isMultiRouteEnable() {
            return multiRouteEnable;
        }

        public boolean isSecurityAlertEnable() {
            return securityAlertEnable;
        }

        public void setDestinationRecommendEnable(boolean destinationRecommendEnable) {
            this.destinationRecommendEnable = destinationRecommendEnable;
        }

        public void setElectronicEyeDistanceEnable(boolean electronicEyeDistanceEnable) {
            this.electronicEyeDistanceEnable = electronicEyeDistanceEnable;
        }

        public void setEnableIndoorBuildingVisible(boolean enableIndoorBuildingVisible) {
            this.enableIndoorBuildingVisible = enableIndoorBuildingVisible;
        }

        public void setEnableOutdoorParkingVisible(boolean enableOutdoorParkingVisible) {
            this.enableOutdoorParkingVisible = enableOutdoorParkingVisible;
        }

        public void setLaneGuideEnabled(boolean laneGuideEnabled) {
            this.laneGuideEnabled = laneGuideEnabled;
        }

        public void setLocatorAnimEnable(boolean locatorAnimEnable) {
            this.locatorAnimEnable = locatorAnimEnable;
        }

        public void setMultiRouteEnable(boolean multiRouteEnable) {
            this.multiRouteEnable = multiRouteEnable;
        }

        public void setSecurityAlertEnable(boolean securityAlertEnable) {
            this.securityAlertEnable = securityAlertEnable;
        }

    }

    /**
     * Monitoring switches plus storage-watch settings. Every switch starts false and logUploadPath
     * starts empty, so a freshly constructed instance turns on no monitor.
     */
    @Keep
    public static class TsdapmConfig {
        // 各监控开关默认关闭
        private boolean enableJavaHeapMonitor = false;
        private boolean enableCpuMonitor = false;
        private boolean enableNetworkMonitor = false;
        private boolean enableFrameRateMonitor = false;
        private boolean enableNativeHeapMonitor = false;
        private boolean enableSystemBaseInfoMonitor = false;
        private boolean enabledSystemResourceExhaustMonitor = false;
        private boolean enableStorageOverflowMonitor = false;
        /**
         * Starts as an empty string rather than null.
         */
        private String logUploadPath = "";
        /**
         * Null until set; the getter then returns null rather than an empty list, so readers need
         * a null check.
         */
        private List<String> globalExcludePaths;
        /**
         * Per-directory storage watch entries; likewise null until setKeyDirConfigs is called.
         */
        private List<KeyDirConfig> keyDirConfigs;

        public List<String> getGlobalExcludePaths() {
            return globalExcludePaths;
        }

        public List<KeyDirConfig> getKeyDirConfigs() {
            return keyDirConfigs;
        }

        public String getLogUploadPath() {
            return logUploadPath;
        }

        public boolean isEnableCpuMonitor() {
            return enableCpuMonitor;
        }

        public boolean isEnableFrameRateMonitor() {
            return enableFrameRateMonitor;
        }

        public boolean isEnableJavaHeapMonitor() {
            return enableJavaHeapMonitor;
        }

        public boolean isEnableNativeHeapMonitor() {
            return enableNativeHeapMonitor;
        }

        public boolean isEnableNetworkMonitor() {
            return enableNetworkMonitor;
        }

        public boolean isEnableStorageOverflowMonitor() {
            return enableStorageOverflowMonitor;
        }

        public boolean isEnableSystemBaseInfoMonitor() {
            return enableSystemBaseInfoMonitor;
        }

        public boolean isEnabledSystemResourceExhaustMonitor() {
            return enabledSystemResourceExhaustMonitor;
        }

        public void setEnableCpuMonitor(boolean enableCpuMonitor) {
            this.enableCpuMonitor = enableCpuMonitor;
        }

        public void setEnableFrameRateMonitor(boolean enableFrameRateMonitor) {
            this.enableFrameRateMonitor = enableFrameRateMonitor;
        }

        public void setEnableJavaHeapMonitor(boolean enableJavaHeapMonitor) {
            this.enableJavaHeapMonitor = enableJavaHeapMonitor;
        }

        public void setEnableNativeHeapMonitor(boolean enableNativeHeapMonitor) {
            this.enableNativeHeapMonitor = enableNativeHeapMonitor;
        }

        public void setEnableNetworkMonitor(boolean enableNetworkMonitor) {
            this.enableNetworkMonitor = enableNetworkMonitor;
        }

        public void setEnableStorageOverflowMonitor(boolean enableStorageOverflowMonitor) {
            this.enableStorageOverflowMonitor = enableStorageOverflowMonitor;
        }

        public void setEnableSystemBaseInfoMonitor(boolean enableSystemBaseInfoMonitor) {
            this.enableSystemBaseInfoMonitor = enableSystemBaseInfoMonitor;
        }

        public void setEnabledSystemResourceExhaustMonitor(boolean enabledSystemResourceExhaustMonitor) {
            this.enabledSystemResourceExhaustMonitor = enabledSystemResourceExhaustMonitor;
        }

        public void setGlobalExcludePaths(List<String> globalExcludePaths) {
            this.globalExcludePaths = globalExcludePaths;
        }

        public void setKeyDirConfigs(List<KeyDirConfig> keyDirConfigs) {
            this.keyDirConfigs = keyDirConfigs;
        }

        public void setLogUploadPath(String logUploadPath) {
            this.logUploadPath = logUploadPath;
        }

        @Override
        @NonNull
        public String toString() {
            // Reports the heap, CPU, network, frame-rate, system-info and resource-exhaust
            // switches, but not logUploadPath, globalExcludePaths or keyDirConfigs.
            return "TsdapmConfig{" +
                    "enableJavaHeapMonitor=" + enableJavaHeapMonitor +
                    ", enableCpuMonitor=" + enableCpuMonitor +
                    ", enableNetworkMonitor=" + enableNetworkMonitor +
                    ", enableFrameRateMonitor=" + enableFrameRateMonitor +
                    ", enableNativeHeapMonitor=" + enableNativeHeapMonitor +
                    ", enableSystemBaseInfoMonitor=" + enableSystemBaseInfoMonitor +
                    ", enabledSystemResourceExhaustMonitor=" + enabledSystemResourceExhaustMonitor +
                    '}';
        }
    }

    /**
     * One watched directory: an absolute path and a size threshold in MB, plus report settings.
     * The only constructor takes the path and the threshold; priority, subDirMaxDepth and
     * subDirTopN start at 0, 1 and 5 until changed through their setters.
     */
    @Keep
    public static class KeyDirConfig {

        /**
         *监控文件夹的绝对路径，例如 /data/data/com.example.app
         */
        String absolutePath;
        /**
         * 设置要监控的“根目录”本身的阈值（MB）。
         */
        int thresholdMB;

        /**
         *优先级
         */
        int priority = 0;

        /**
         * 在报告中最多显示多少层子目录（默认1）
         */
        int subDirMaxDepth = 1;

        /**
         * 每层最多显示多少个最大的子目录（默认5）
         */
        int subDirTopN = 5;

        public KeyDirConfig(String absolutePath, int thresholdMB) {
            this.absolutePath = absolutePath;
            this.thresholdMB = thresholdMB;
        }

        public String getAbsolutePath() {
            return absolutePath;
        }

        public int getPriority() {
            return priority;
        }

        public int getSubDirMaxDepth() {
            return subDirMaxDepth;
        }

        public int getSubDirTopN() {
            return subDirTopN;
        }

        public int getThresholdMB() {
            return thresholdMB;
        }

        public void setAbsolutePath(String absolutePath) {
            this.absolutePath = absolutePath;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setSubDirMaxDepth(int subDirMaxDepth) {
            this.subDirMaxDepth = subDirMaxDepth;
        }

        public void setSubDirTopN(int subDirTopN) {
            this.subDirTopN = subDirTopN;
        }

        public void setThresholdMB(int thresholdMB) {
            this.thresholdMB = thresholdMB;
        }
    }
}
