/*
 * Declares the navigation settings the UI reads and writes: boolean switches, a map scale read and
 * a search radius write. It also lets a caller push a change report to a listener with
 * notifyConfigChanged and read the device performance level from configuration.
 */
package app.settings;

/**
 * 设置访问器。
 */
public interface SettingsAccess {

    void setTrafficEnabled(boolean trafficEnabled);

    boolean isVoiceEnabled();

    boolean isNightMode();

    void setVoiceEnabled(boolean voiceEnabled);

    void setAutoZoom(boolean autoZoom);

    void setShowTraffic(boolean showTraffic);

    boolean isShowSpeed();

    boolean isAutoRoute();

    boolean isShowLane();

    boolean isMapLabel();

    void setKeepScreenOn(boolean keepScreenOn);

    boolean isTollEnabled();

    void setHighwayPriority(boolean highwayPriority);

    void setSafeDriveTip(boolean safeDriveTip);

    int getMapScale();

    void setSearchRadius(int searchRadius);

    void setDayNightAuto(boolean dayNightAuto);

    boolean isCarOrientationEnabled();

    /**
     * 通知配置变化。
     */
    void notifyConfigChanged();

    /**
     * 返回机器性能级别（来自配置 app_performance_config）。
     *
     * @return 机器性能级别
     */
    int getDevicePerformanceLevel();

    void setRouteAnimation(boolean routeAnimation);
}
