package app.setting;

/**
 * Debug-setting surface; some calls go to a local debug model, others straight to SettingManager,
 * so persistence differs per method.
 */
public interface NaviSettings {
    boolean isFendarenFlagA();

    boolean isFendarenFlagC();

    /**
     * The switch and the speed are stored together in one call, so a speed is passed even when
     * disabling.
     */
    void setSimulateNavigation(boolean val, int speed);

    void setSimulateSpeed(int speed);

    void setEnlargeConfigArrowColor(String val);

    boolean isFendarenFlagG();

    String getEnlargeConfigArrowColor();

    void setEnlargeConfigEnabled(boolean val);

    void setTrackEnabled(boolean val);

    void setFendarenFlagJ(boolean val);

    void setEnlargeConfigFlagJ(boolean val);

    void setExtremeSpeedDarkMode(boolean val);

    boolean isEnlargeConfigFlagL();

    boolean isFendarenFlagM();

    void setTrackFlagM(boolean val);

    void setTrackFlagN(boolean val);

    /**
     * Enables trajectory generation and sets its speed in a single call.
     */
    void setTrackRecording(boolean val, int speed);

    boolean isAutoScaleFlagP();

    void setFendarenAutoScale(boolean val);

    void setGreenWaveDebugInfo(boolean val);

    void setFendarenAutoScaleDebugInfo(boolean val);

    int getSimulateSpeed();

    boolean isFendarenFlagY();

    boolean isFendarenFlagB();

    boolean isFendarenFlagC1();

    void setFendarenFlagC3(boolean val);

    boolean isFendarenFlagJ();
}
