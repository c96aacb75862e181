/*
 * Implements NaviSettingModel by mapping each setting to a SettingManager navigation or display
 * setting, reading config objects for location mode and vehicle type, and storing the plate as a
 * user asset. isNewEnergyVehicle picks the plate path: when true, plates live in the "motorInfo"
 * domain as MotorPlate records matched by mapped energy type; otherwise they live in the
 * "carNumberPlate" domain as CarNumberPlate records, and the first one is used. savePlate is the
 * entry point that chooses add, update or remove by comparing the stored plate with the new text.
 */
package app.dratalin;

import android.text.TextUtils;

import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.ConfigurationConfigInfo;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.taes.util.GsonUtils;
import com.tencent.tsdm.usercenter.userassets.CarNumberPlate;
import com.tencent.tsdm.usercenter.userassets.MotorPlate;

import java.util.ArrayList;
import java.util.List;

public class SettingModel implements NaviSettingModel{
    /**
     * Reads the location mode from the "configuration" config object through the adapter service,
     * returning 0 when no such object exists.
     */
    public static int getLocationModeConfig() {
        ConfigurationConfigInfo configManager = ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("configuration", ConfigurationConfigInfo.class);
        return configManager != null ? configManager.getLocationMode() : 0;
    }

    @Override
    public int getLocationMode() {
        return getLocationModeConfig();
    }

    @Override
    public CarNumberPlate getCarNumberPlate() {
        // Delegates to getCarPlateAsset, so for a motor vehicle the result is a new CarNumberPlate
        // holding only the motor plate text, not a stored record.
        CarNumberPlate carPlate = SettingModel.this.getCarPlateAsset();
        return carPlate != null ? carPlate : null;
    }

    @Override
    public void setAutoSwitch(boolean selected) {
        // Writes the cruise search-box visibility setting; isVoiceOn reads the same setting back.
        SettingManager.NaviSettings.setCruiseSearchBoxVisibility(selected);
    }

    @Override
    public int getMotorDisplacement() {
        // Returns the map viewport mode used in navigation, not a value from the vehicle config.
        return SettingManager.MapDisplaySettings.getMapViewportModeInNavi();
    }

    @Override
    public int getPowerType() {
        // Reads the navigation road-conditions mode, the same setting that setPowerMode writes.
        return SettingManager.NaviSettings.getNaviRoadConditionsMode();
    }

    @Override
    public boolean hasCarPlate() {
        // True only when isPlateEnabled holds and the navi mode feature, which setLocationMode
        // writes, is 0.
        return isPlateEnabled() && SettingManager.NaviSettings.getNaviModeFeature() == 0;
    }

    @Override
    public boolean isNewEnergyVehicle() {
        NewSelvoFenInfo config = EasyConfigHelper.getConfig("new_energy_config",
                NewSelvoFenInfo.class);
        // A missing "new_energy_config" counts as not a motor vehicle, which sends all plate
        // handling down the car-plate branch.
        return config != null && config.isMotor();
    }

////////////////////////////////////////CarPlate///////////////////////////////////////////

    @Override
    public void setLocationMode(int locationMode2) {
        SettingManager.NaviSettings.setNaviModeFeature(locationMode2);
    }

    public void addCarPlate(String carPlate,  int powerType2) {
        // A MotorPlate takes its energy type and displacement from config, so powerType2 is
        // ignored on this branch.
        if (isNewEnergyVehicle()) {
            MotorPlate plate2 = new MotorPlate();
            plate2.motorPlate = carPlate;
            plate2.energyType = SettingModel.this.getMotorEnergyType();;
            plate2.displacement = SettingModel.this.getMotorDisplacement2();;
            ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().updateAssets(plate2);
        } else {
            CarNumberPlate carNumberPlate = new CarNumberPlate();
            carNumberPlate.carNumber = carPlate;
            // An explicit power type is mapped through mapPowerType; otherwise it is derived from
            // plate length, so an 8-character plate gets 1 and a 7-character one gets 0.
            if (powerType2 > 0) {
                carNumberPlate.powerType = mapPowerType(powerType2);
            } else {
                carNumberPlate.powerType = carPlate.length() > 7 ? 1 : 0;
            }
            carNumberPlate.domain = "carNumberPlate";
            carNumberPlate.weCarId = ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId();
            // Stored in seconds, not milliseconds.
            carNumberPlate.createTime = (System.currentTimeMillis() / 1000);
            ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().updateAssets(carNumberPlate);
        }
    }

    public void removeCarPlate() {
        // Removes whichever record the matching getter finds; for a motor vehicle that is the
        // first plate whose energy type matches the current config.
        if (isNewEnergyVehicle()) {
            MotorPlate plate = getMotorPlateAsset();
            ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().removeAssets(plate);
        } else {
            ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().removeAssets(getCarPlateAsset());
        }
    }

    @Override
    public boolean isRouteSyncOn() {
        // Reads the auto-cruise switch, the setting that setRouteSync writes.
        return SettingManager.NaviSettings.isAutoCruiseSwitch();
    }

    @Override
    public boolean isVoiceOn() {
        return SettingManager.NaviSettings.isCruiseSearchBoxVisible();
    }

    @Override
    public boolean isPlateAutoSwitchOn() {
        // Reads the avoid-car-plate-limit flag that setTrafficPrefer writes; savePlate also turns
        // it on for a first add and off on removal.
        return SettingManager.NaviSettings.isAvoidCarPlateLimit();
    }

    @Override
    public void setPowerMode(int powerMode) {
        SettingManager.NaviSettings.setNaviRoadConditionsMode(powerMode, true);
    }

    @Override
    public void setTrafficPrefer(boolean enabled) {
        SettingManager.NaviSettings.setAvoidCarPlateLimit(enabled);
    }

    @Override
    public void setRouteSync(boolean enabled) {
        SettingManager.NaviSettings.setAutoCruiseSwitch(enabled);
    }

    /**
     * Save vehicle plate number.
     */
    @Override
    public void savePlate(String carPlate, int powerType) {
        // Four cases by whether the stored and new plate text are empty: stored empty and new set
        // adds the plate and turns the plate-limit flag on; both empty only logs; both set updates
        // the record in place and leaves the flag unchanged; stored set and new empty removes the
        // record.
        CarNumberPlate currentAsset = getCarNumberPlate();
        // A missing asset is treated the same as one with empty text.
        boolean currentIsEmpty = TextUtils.isEmpty(currentAsset != null ? currentAsset.carNumber : "");
        boolean isEmpty = TextUtils.isEmpty(carPlate);
        if (currentIsEmpty) {
            if (!isEmpty) {
                addCarPlate(carPlate, powerType);
                setTrafficPrefer(true);
            } else {
                TLog.e("SettingMapNaviModel", "setCarPlate do nothing");
            }
        } else if (!isEmpty) {
            updateCarPlate(carPlate, powerType);
        } else { // 云端记录不为空，但是参数传为空，删除云端记录
            removeCarPlate();
            setTrafficPrefer(false);
        }
    }

    @Override
    public boolean isPlateEnabled() {
        // Reads isLaneGuideEnabled2, which also gates hasCarPlate.
        return SettingManager.NaviSettings.isLaneGuideEnabled2();
    }

    public final CarNumberPlate getCarPlateAsset() {
        // For a motor vehicle the stored MotorPlate is copied into a fresh CarNumberPlate with
        // only carNumber set, so callers get one plate type; writing to that copy changes no
        // stored record.
        if (isNewEnergyVehicle()) {
            MotorPlate motorPlate = getMotorPlateAsset();
            if (motorPlate == null) {
                return null;
            }
            CarNumberPlate carNumberPlate = new CarNumberPlate();
            carNumberPlate.carNumber = motorPlate.motorPlate;
            return carNumberPlate;
        }
        // Only the first record is used when several car plates are stored; the result is null for
        // a null or empty list.
        List<CarNumberPlate> carPlates = (ArrayList<CarNumberPlate>) ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().getAssets("carNumberPlate");
        if (carPlates != null && !carPlates.isEmpty()) {
            TLog.d("SettingMapNaviModel", "carPlates="+ GsonUtils.toJson(carPlates));
            return carPlates.get(0);
        }
        return null;
    }

    public final int mapPowerType(int powerType) {
        // Maps an incoming power type to the stored code: 2 gives 1, 4 gives 2, and any other
        // value gives 0.
        if (powerType == 2) {
            return 1;
        } else if (powerType == 4) {
            return 2;
        }
        return 0;
    }

    /**
     * 获取摩托车排量
     */
    public final int getMotorDisplacement2() {
        // Returns 0 when the config is absent.
        NewSelvoFenInfo config = EasyConfigHelper.getConfig("new_energy_config",
                NewSelvoFenInfo.class);
        return config != null ? config.getMotoEngineDisplacement() : 0;
    }

    /**
     * 获取摩托车动力类型
     */
    public final int getMotorEnergyType() {
        NewSelvoFenInfo config = EasyConfigHelper.getConfig("new_energy_config",
                NewSelvoFenInfo.class);
        if (config == null) {
            return 0;
        }
        // Translates the config code to the code stored on MotorPlate: 1 and 4 give 1, 2 gives 3,
        // 3 gives 2, and anything else gives 0. The result is written on add and update and is
        // also the lookup key in getMotorPlateAsset.
        switch (config.motoEnergyType) {
            case 1:
            case 4:
                return 1;
            case 2:
                return 3;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    public final MotorPlate getMotorPlateAsset() {
        List<MotorPlate> motorPlates = (ArrayList<MotorPlate>) ServiceManager
                .getInstance()
                .getUserCenterService()
                .getUserAssetsRepository()
                .getAssets("motorInfo");
        if (motorPlates != null && !motorPlates.isEmpty()) {
            TLog.d("SettingMapNaviModel", "motorPlates="+ GsonUtils.toJson(motorPlates));
            // Returns the first non-null plate whose energyType equals the mapped config code; for
            // example, config code 2 maps to 3, so a stored plate with energyType 1 is skipped and
            // null can result even though plates exist.
            int motorEnergyType = getMotorEnergyType();
            for (MotorPlate motorPlate : motorPlates) {
                if (motorPlate == null) {
                    continue;
                }
                if (motorPlate.energyType == motorEnergyType) {
                    return motorPlate;
                }
            }
            TLog.i("SettingMapNaviModel", "getMotorPlateAsset: no motor plate matched local energyType=" + motorEnergyType);
            return null;
        }
        return null;
    }

    public void updateCarPlate(String carPlate,  int powerType2) {
        if (isNewEnergyVehicle()) {
            MotorPlate plate = getMotorPlateAsset();
            // When no plate matches the current energy type, nothing is saved; the case is only
            // logged.
            if (plate != null) {
                plate.motorPlate = carPlate;
                plate.energyType = getMotorEnergyType();
                plate.displacement = getMotorDisplacement2();
                // modifyTime is set in seconds and version is reset to 0 before the record is
                // written back.
                plate.modifyTime = (System.currentTimeMillis() / 1000);
                plate.version = 0;
                ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().updateAssets(plate);
            } else {
                TLog.e("SettingMapNaviModel", "motorPlate is null");
            }
        } else {
            CarNumberPlate carNumberPlate = getCarPlateAsset();
            if (carNumberPlate != null) {
                carNumberPlate.carNumber = carPlate;
                // A powerType2 of 0 or less keeps the stored power type, while addCarPlate derives
                // it from plate length in that case.
                if (powerType2 > 0) {
                    carNumberPlate.powerType = mapPowerType(powerType2);
                }
                carNumberPlate.modifyTime = (System.currentTimeMillis() / 1000);
                carNumberPlate.version = 0;
                ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().updateAssets(carNumberPlate);
            } else {
                TLog.e("SettingMapNaviModel", "carNumberPlate is null");
            }
        }
    }
}
