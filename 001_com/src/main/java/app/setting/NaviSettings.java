/*
 * Declares the debug navigation settings as getters and setters. They cover simulated navigation
 * and its speed, trajectory recording, the locator turn, brake and plume animations, and the
 * enlarged-view switches and arrow color. They also cover the very-clear mode and the Fendaren
 * auto scale, FOV and debug-info switches. NaviSettingsImpl implements it over SettingManager, a
 * debug model and SharedPreferences.
 */
package app.setting;

public interface NaviSettings {
    boolean isVeryClearEnabled();

    boolean isLocatorTurnAnimEnabled();

    /**
     * Takes the speed together with the switch; setSimulateSpeed changes the speed alone.
     */
    void setSimulateNavigation(boolean val, int speed);

    void setSimulateSpeed(int speed);

    void setEnlargeConfigArrowColor(String val);

    boolean isLocatorBrakeAnimEnabled();

    String getEnlargeConfigArrowColor();

    void setEnlargeConfigEnabled(boolean val);

    void setTrackEnabled(boolean val);

    void setEnlargeMapCornerEnabled(boolean val);

    void setEnlargedMiniRoundedCornersEnabled(boolean val);

    void setExtremeSpeedDarkMode(boolean val);

    boolean isEnlargedMiniRoundedCornersEnabled();

    boolean isLocatorPlumeAnimEnabled();

    void setLocatorPlumeAnimEnabled(boolean val);

    void setLocatorBrakeAnimEnabled(boolean val);

    void setTrackRecording(boolean val, int speed);

    boolean isEnlargedMiniRoundEnabled();

    void setFendarenAutoScale(boolean val);

    void setGreenWaveDebugInfo(boolean val);

    void setFendarenAutoScaleDebugInfo(boolean val);

    int getSimulateSpeed();

    boolean isFendarenScaleEnabled();

    boolean isFendarenFovEnabled();

    boolean isFendarenScaleDebugInfoEnabled();

    void setFendarenFovEnabled(boolean val);

    boolean isEnlargeMapCornerEnabled();
}
