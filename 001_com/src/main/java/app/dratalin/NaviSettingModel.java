/*
 * Declares the navigation-setting and vehicle-plate operations the settings presenter uses: switch
 * getters and setters, power and location mode, and saving or reading the plate. SettingModel
 * implements it over SettingManager settings, config objects and stored user assets.
 */
package app.dratalin;

import com.tencent.tsdm.usercenter.userassets.CarNumberPlate;

public interface NaviSettingModel {

    boolean isRouteSyncOn();

    boolean isVoiceOn();

    boolean isPlateAutoSwitchOn();

    void setPowerMode(int powerMode);

    void setTrafficPrefer(boolean enabled);

    void setRouteSync(boolean enabled);

    void savePlate(String plateNumber, int powerType);

    boolean isPlateEnabled();

    int getPowerType();

    void setAutoSwitch(boolean selected);

    int getMotorDisplacement();

    ////////////////////////////////////////CarPlate///////////////////////////////////////////

    boolean hasCarPlate();

    int getLocationMode();

    CarNumberPlate getCarNumberPlate();

    void setLocationMode(int locationMode2);

    boolean isNewEnergyVehicle();
}
