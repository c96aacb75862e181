/*
 * Mutable holder of on/off switches and per-monitor settings for the APM monitors, read and
 * written through plain getters and setters. The eight boolean switches start as false. Five of
 * them have a matching settings object that starts as a fresh default instance, so a caller that
 * only turns a switch on still gets settings to work with. Frame rate, system base info and
 * storage overflow have a switch but no settings object, and toString prints only the switches.
 */
package com.tencent.tsdm;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.tsdapm.apmcore.config.CpuMonitorConfig;
import com.tencent.tsdapm.apmcore.config.JavaHeapMonitorConfig;
import com.tencent.tsdapm.apmcore.config.NativeHeapMonitorConfig;
import com.tencent.tsdapm.apmcore.config.NetworkMonitorConfig;
import com.tencent.tsdapm.apmcore.config.SystemResourceExhaustMonitorConfig;

/**
 * TSDAPM 配置类
 */
@Keep
public class TsdapmConfig {

    /**
     * Switches are independent of the settings objects: a monitor's settings may be filled in
     * while the monitor stays disabled.
     */
    private boolean enableJavaHeapMonitor;

    private boolean enableCpuMonitor;

    private boolean enableNetworkMonitor;

    private boolean enableFrameRateMonitor;

    private boolean enableNativeHeapMonitor;

    private boolean enableSystemBaseInfoMonitor;

    /**
     * Its getter and setter use the isEnabled/setEnabled prefix, unlike the other switches.
     */
    private boolean enabledSystemResourceExhaustMonitor;

    /**
     * Set to false explicitly, which matches the Java default the other switches rely on.
     */
    private boolean enableStorageOverflowMonitor = false;

    /**
     * Starts as a default instance; setJavaHeapConfig replaces the reference rather than copying
     * values into it.
     */
    @NonNull
    private JavaHeapMonitorConfig javaHeapConfig = new JavaHeapMonitorConfig();

    @NonNull
    private CpuMonitorConfig cpuConfig = new CpuMonitorConfig();

    @NonNull
    private NetworkMonitorConfig networkConfig = new NetworkMonitorConfig();

    @NonNull
    private NativeHeapMonitorConfig nativeHeapConfig = new NativeHeapMonitorConfig();

    @NonNull
    private SystemResourceExhaustMonitorConfig systemResourceExhaustConfig = new SystemResourceExhaustMonitorConfig();

    /**
     * Returns the stored object itself, so a caller's edits to it change this config directly.
     */
    public CpuMonitorConfig getCpuConfig() {
        return cpuConfig;
    }

    public JavaHeapMonitorConfig getJavaHeapConfig() {
        return javaHeapConfig;
    }

    public NativeHeapMonitorConfig getNativeHeapConfig() {
        return nativeHeapConfig;
    }

    public NetworkMonitorConfig getNetworkConfig() {
        return networkConfig;
    }

    public SystemResourceExhaustMonitorConfig getSystemResourceExhaustConfig() {
        return systemResourceExhaustConfig;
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

    /**
     * Stores the argument as given; a null here would be handed back by getCpuConfig.
     */
    public void setCpuConfig(CpuMonitorConfig cpuConfig) {
        this.cpuConfig = cpuConfig;
    }

    /**
     * Setters change only the flag; turning a monitor on neither creates nor checks its settings
     * object.
     */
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

    public void setJavaHeapConfig(JavaHeapMonitorConfig javaHeapConfig) {
        this.javaHeapConfig = javaHeapConfig;
    }

    public void setNativeHeapConfig(NativeHeapMonitorConfig nativeHeapConfig) {
        this.nativeHeapConfig = nativeHeapConfig;
    }

    public void setNetworkConfig(NetworkMonitorConfig networkConfig) {
        this.networkConfig = networkConfig;
    }

    public void setSystemResourceExhaustConfig(SystemResourceExhaustMonitorConfig systemResourceExhaustConfig) {
        this.systemResourceExhaustConfig = systemResourceExhaustConfig;
    }

    @Override
    @NonNull
    public String toString() {
        // Only the eight switches are printed, so two configs that differ only in their settings
        // objects produce the same text.
        return "TsdapmConfig{" +
                "enableJavaHeapMonitor=" + enableJavaHeapMonitor +
                ", enableCpuMonitor=" + enableCpuMonitor +
                ", enableNetworkMonitor=" + enableNetworkMonitor +
                ", enableFrameRateMonitor=" + enableFrameRateMonitor +
                ", enableNativeHeapMonitor=" + enableNativeHeapMonitor +
                ", enableSystemBaseInfoMonitor=" + enableSystemBaseInfoMonitor +
                ", enabledSystemResourceExhaustMonitor=" + enabledSystemResourceExhaustMonitor +
                ", enableStorageOverflowMonitor=" + enableStorageOverflowMonitor +
                '}';
    }
}
