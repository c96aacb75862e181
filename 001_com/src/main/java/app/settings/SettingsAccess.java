package app.settings;

/**
 * 设置访问器。
 */
public interface SettingsAccess {

    /**
     * Writes go to the debug data store, so notifyConfigChanged can report them through its
     * changed flag.
     */
    void setTrafficEnabled(boolean b);

    boolean isVoiceEnabled();

    boolean isNightMode();

    void setVoiceEnabled(boolean b);

    void setAutoZoom(boolean b);

    void setShowTraffic(boolean b);

    boolean isShowSpeed();

    boolean isAutoRoute();

    boolean isShowLane();

    boolean isMapLabel();

    void setKeepScreenOn(boolean b);

    boolean isTollEnabled();

    void setHighwayPriority(boolean b);

    void setSafeDriveTip(boolean b);

    /**
     * Shares stored value with setSearchRadius in the implementation.
     */
    int getMapScale();

    void setSearchRadius(int i);

    void setDayNightAuto(boolean b);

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

    /**
     * Shares storage with isTollEnabled in the implementation.
     */
    void setRouteAnimation(boolean b);
}
