package app.dratalin;

import com.tencent.navibiz.preference.PreferenceChangeListener;

/**
 * Settings screen callbacks; the presenter calls these after changing a setting.
 */
public interface SettingView extends PreferenceChangeListener {

    void showPowerSwitch(boolean value);

    void showRouteSyncSwitch(boolean value);

    void showCarPlateSwitch(boolean value);

    void showAutoSwitch(boolean selected);

    void showNoPlateTip();

    void clearPlateText();

    void showPlateSwitch(boolean value);

    /**
     * Display the user's vehicle plate number in the plate area
     *
     * @param carPlate car plate
     */
    void showPlateNumber(String carPlate);
}
