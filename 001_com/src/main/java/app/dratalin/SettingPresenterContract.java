/*
 * Declares the calls the settings screen makes on its presenter: current switch states, a change
 * handler for each switch, power-type options and plate refresh. SettingPresenter implements it;
 * loadPreferences is not defined there, so it comes from what SettingPresenter inherits.
 */
package app.dratalin;

import com.tencent.navibiz.preference.PreferencePresenterContract;

import java.util.List;

public interface SettingPresenterContract extends PreferencePresenterContract {

    List<RouteFavorItem> getPowerTypes();

    void onPowerModeChanged(boolean selected);

    void loadPreferences();

    boolean isCarPlateEnabled();

    void onRouteSyncChanged(boolean selected);

    boolean isVoiceOn();

    boolean isRouteSyncOn();

    void onCarPlateChanged(boolean selected);

    void setAutoSwitch(boolean selected);

    void onPlateSwitchChanged(boolean selected);

    int getPowerType();

    int getMotorDisplacement();

    ////////////////////////////////////////CarPlate///////////////////////////////////////////
    void setLocationMode(int locationMode);

    boolean isMotor();

    /**
     * 刷新车牌号
     */
    void refreshPlate();
}
