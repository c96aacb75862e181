/*
 * Holds new-energy vehicle settings and energy-model parameters, mapped from JSON and kept as a
 * config entry. copyFrom overwrites everything from another instance. updateEvModeParams
 * overwrites only the energy-model and charge-model groups, taken from an ExternalEvParamsBean.
 * Numeric codes use the constants at the top, and all getters and setters are plain field access.
 * Table fields are held as raw text. The default airtable has ten '|'-separated rows of four
 * numbers whose first two values form contiguous bounds from -999 to 999. The charge models are
 * ';'-separated pairs, and dcChargeModel's first literal ends in ';' so the concatenated halves
 * keep the separator.
 */
package com.tencent.navibiz.bean.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;
import com.tencent.navicommon.service.adapter.bean.ExternalEvParamsBean;

/**
 * 新能源配置信息，json定义
 */
@Keep
public class NewSelvoFenInfo extends BaseConfigInfo {
    //汽油
    public static final int POWER_TYPE_FUEL = 1;

    //纯电
    public static final int POWER_TYPE_ELECTRIC = 2;

    //插电混合
    public static final int POWER_TYPE_PLUGIN_HYBRID = 4;

    /**
     * Codes for airConditionerMode, whose default 0 means off.
     */
    public static final int AIR_CONDITIONING_OFF = 0;
    public static final int AIR_CONDITIONING_REFRIGERATION = 1;
    public static final int AIR_CONDITIONING_HEATING = 2;

    /**
     * Calculation mode codes 0 to 2; manualSwitchRouteCalMode below is a boolean, not one of these
     * codes.
     */
    public static final int COMMON_CALC = 0;
    public static final int FULLY_AUTOMATIC_CALC = 1;
    public static final int SEMI_AUTOMATIC_CALC = 2;

    /**
     * Codes for drivingMode; its default 1 equals DRIVING_MODE_NORMAL.
     */
    public static final int DRIVING_MODE_UNKNOWN = 0;
    public static final int DRIVING_MODE_NORMAL = 1;
    public static final int DRIVING_MODE_ECONOMIC = 2;
    public static final int DRIVING_MODE_SPORT = 3;

    /**
     * Codes for chargingPreference; its default 0 equals FEWER_TIMES.
     */
    public static final int FEWER_TIMES = 0;
    public static final int SHORTER_DURATION = 1;
    private static final String TAG = "NewSelvoFenInfo";

    /**
     * Holds one of the POWER_TYPE_* codes (1, 2 or 4); setPowerType stores any int without
     * checking it.
     */
    public int powerType = POWER_TYPE_FUEL;//动力类型 1汽油 2纯电动 4混动 默认为1

    /**
     * copyFrom and its setter change it, but updateEvModeParams never does.
     */
    public boolean manualSwitchRouteCalMode = false;//默认是自动充电  true-为半自动充电模式

    public int chargingPreference = 0;// 0:更少次数、1：更短的充电时间

    public int drivingMode = 1;// 0 未知 1：正常、2：经济、3：运动

    /**
     * Setters store these values unchecked, so a batteryCapacity of 0 or a negative mileage is
     * kept exactly as given.
     */
    public float totalMileage;//总续航里程 单位km

    public float remainMileage;//剩余续航里程 单位km

    public float mileageUnitElectricity;  //能效（续航里程*电池消耗量）单位 kWh/100km

    public float remainPower;//当前剩余电量/电池容量单位 kWh

    public float batteryCapacity; //电池容量单位kWh

    /**
     * Unlike most numeric fields it starts at 10 rather than 0, so a fresh instance already has a
     * reminder threshold.
     */
    public float lowBatteryReminder = 10; //低电量提醒阈值百分比

    public float chargingUpperLimit;//充电上限百分比

    public float chargingLowerLimit;//充电下限 （也就是建议，目标充电百分比）

    public float lowestChargingLimit;//最低充电百分比 （也就是建议，最低充电百分比）

    public int airConditionerMode = 0;// 0 关闭，1：制冷 2：制热

    public boolean isSeatHeater = false;//座椅加热

    // 展示地图上悬浮框续航信息的刷新间隔
    public int rangeOnMapRefreshTime;

    // 车机下发目的地电量百分比
    public float destinationPowerPercent;

    /**
     * Null until set; updateEvModeParams replaces it together with the other energy-model fields
     * when enableEvTable is set.
     */
    public String evTable;

    // 标识是否用菜单项里面的续航里程来覆盖evTable里面的值
    public boolean useMileageInsteadofEvTable;

    /**
     * Starts true; copyFrom overwrites it like any other field, and updateEvModeParams leaves it
     * alone.
     */
    public boolean isPublicVersion = true;

    // 外部温度
    public int outsideDegree = 25;

    // 车规限速
    public int limitSpeed = 0;

    // 参考质量，kg
    public double vehicleMass = 2440;

    // 上下坡参数 3132000 上坡参数 3384000 下坡参数
    public int slopeUp = 3132000;

    /**
     * Paired with slopeUp; updateEvModeParams replaces both in the same step.
     */
    public int slopeDown = 3384000;

    // 空调辅助功耗对应的表
    public String airtable = "-999,-20,1.3,4.0|-20,-10,1.2,3.0|-10,-5,1.2,2.0|-5,0,1.1,1.5|0,10,1.1,1.0|10,15,1.0,0.5|15,20,1.0,0.3|20,30,1.0,0.5|30,40,1.1,1.0|40,999,1.2,2.0";

    // 座椅加热消耗量 kwh/h
    public double seatHeaterCost = 1.0;

    // 定频空调功耗 kwh/h
    public double otherAuxCost = 1.0;

    // 车机侧是否下发了充电电量、充电功率的表
    public boolean enableChargeModel = false;

    // 直流充电模型
    public String dcChargeModel = "0.00,33497;14.82,119183;21.79,114138;50.37,79067;59.72,64050;70.57,49039;79.67,39022;"
            + "91.84,29014;98.16,23927;100.00,3675";

    // 交流充电模型
    public String acChargeModel = "81.30,1200;88.30,2300;89.20,2800;90.30,3700;93.00,7400;93.10,9600;93.20,11000;94.20,22000";


    /**
     * Overwrites every field declared in this class with the source's values, sharing String
     * references. A null source leaves this object untouched. A new field must be added here and
     * in toString, or it is dropped on copy and missing from logs.
     */
    public void copyFrom(NewSelvoFenInfo newSelvoFenInfo) {
        if (newSelvoFenInfo == null) {
            return;
        }
        powerType = newSelvoFenInfo.powerType;
        manualSwitchRouteCalMode = newSelvoFenInfo.manualSwitchRouteCalMode;
        chargingPreference = newSelvoFenInfo.chargingPreference;
        drivingMode = newSelvoFenInfo.drivingMode;
        totalMileage = newSelvoFenInfo.totalMileage;
        remainMileage = newSelvoFenInfo.remainMileage;
        mileageUnitElectricity = newSelvoFenInfo.mileageUnitElectricity;
        remainPower = newSelvoFenInfo.remainPower;
        batteryCapacity = newSelvoFenInfo.batteryCapacity;
        chargingUpperLimit = newSelvoFenInfo.chargingUpperLimit;
        chargingLowerLimit = newSelvoFenInfo.chargingLowerLimit;
        lowestChargingLimit = newSelvoFenInfo.lowestChargingLimit;
        lowBatteryReminder = newSelvoFenInfo.lowBatteryReminder;
        airConditionerMode = newSelvoFenInfo.airConditionerMode;
        isSeatHeater = newSelvoFenInfo.isSeatHeater;
        rangeOnMapRefreshTime = newSelvoFenInfo.rangeOnMapRefreshTime;
        destinationPowerPercent = newSelvoFenInfo.destinationPowerPercent;
        evTable = newSelvoFenInfo.evTable;
        useMileageInsteadofEvTable = newSelvoFenInfo.useMileageInsteadofEvTable;
        isPublicVersion = newSelvoFenInfo.isPublicVersion;
        outsideDegree = newSelvoFenInfo.outsideDegree;
        limitSpeed = newSelvoFenInfo.limitSpeed;
        vehicleMass = newSelvoFenInfo.vehicleMass;
        slopeUp = newSelvoFenInfo.slopeUp;
        slopeDown = newSelvoFenInfo.slopeDown;
        airtable = newSelvoFenInfo.airtable;
        seatHeaterCost = newSelvoFenInfo.seatHeaterCost;
        otherAuxCost = newSelvoFenInfo.otherAuxCost;
        enableChargeModel = newSelvoFenInfo.enableChargeModel;
        dcChargeModel = newSelvoFenInfo.dcChargeModel;
        acChargeModel = newSelvoFenInfo.acChargeModel;
    }

    public String getACChargeModel() {
        return acChargeModel;
    }

    public int getAirConditionerMode() {
        return airConditionerMode;
    }

    public String getAirtable() {
        return airtable;
    }

    public float getBatteryCapacity() {
        return batteryCapacity;
    }

    public float getChargingLowerLimit() {
        return chargingLowerLimit;
    }

    public int getChargingPreference() {
        return chargingPreference;
    }

    public float getChargingUpperLimit() {
        return chargingUpperLimit;
    }

    public String getDCChargeModel() {
        return dcChargeModel;
    }

    public float getDestinationPowerPercent() {
        return destinationPowerPercent;
    }

    public int getDrivingMode() {
        return drivingMode;
    }

    public String getEvTable() {
        return evTable;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    public float getLowBatteryReminder() {
        return lowBatteryReminder;
    }

    public float getLowestChargingLimit() {
        return lowestChargingLimit;
    }

    public float getMileageUnitElectricity() {
        return mileageUnitElectricity;
    }

    public double getOtherAuxCost() {
        return otherAuxCost;
    }

    public int getOutsideDegree() {
        return outsideDegree;
    }

    public int getPowerType() {
        return powerType;
    }

    public int getRangeOnMapRefreshTime() {
        return rangeOnMapRefreshTime;
    }

    public float getRemainPower() {
        return remainPower;
    }

    public double getSeatHeaterCost() {
        return seatHeaterCost;
    }

    public int getSlopeDown() {
        return slopeDown;
    }

    public int getSlopeUp() {
        return slopeUp;
    }

    public float getTotalMileage() {
        return totalMileage;
    }

    public double getVehicleMass() {
        return vehicleMass;
    }

    public boolean isEnableChargeModel() {
        return enableChargeModel;
    }

    public boolean isManualSwitchRouteCalMode() {
        return manualSwitchRouteCalMode;
    }

    public boolean isPublicVersion() {
        return isPublicVersion;
    }

    /**
     * Fixed true for this class, overriding the BaseConfigInfo hook, so the answer never depends
     * on field values.
     */
    @Override
    public boolean isSaveAllConfigJson() {
        return true;
    }

    public boolean isSeatHeater() {
        return isSeatHeater;
    }

    public void setACChargeModel(String acChargeModel) {
        this.acChargeModel = acChargeModel;
    }

    /**
     * Writes airConditionerMode despite the shorter name; getAirConditionerMode reads it back.
     */
    public void setAirConditioner(int airConditioner) {
        this.airConditionerMode = airConditioner;
    }

    public void setAirtable(String airtable) {
        this.airtable = airtable;
    }

    public void setBatteryCapacity(float batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    public void setChargingLowerLimit(float chargingLowerLimit) {
        this.chargingLowerLimit = chargingLowerLimit;
    }

    public void setChargingPreference(int chargingPreference) {
        this.chargingPreference = chargingPreference;
    }

    public void setChargingUpperLimit(float chargingUpperLimit) {
        this.chargingUpperLimit = chargingUpperLimit;
    }

    public void setDCChargeModel(String dcChargeModel) {
        this.dcChargeModel = dcChargeModel;
    }

    public void setDestinationPowerPercent(float destinationPowerPercent) {
        this.destinationPowerPercent = destinationPowerPercent;
    }

    public void setDrivingMode(int drivingMode) {
        this.drivingMode = drivingMode;
    }

    public void setEnableChargeModel(boolean enableChargeModel) {
        this.enableChargeModel = enableChargeModel;
    }

    public void setEvTable(String evTable) {
        this.evTable = evTable;
    }

    public void setLimitSpeed(int limitSpeed) {
        this.limitSpeed = limitSpeed;
    }

    public void setLowBatteryReminder(float lowBatteryReminder) {
        this.lowBatteryReminder = lowBatteryReminder;
    }

    public void setLowestChargingLimit(float lowestChargingLimit) {
        this.lowestChargingLimit = lowestChargingLimit;
    }

    public void setMileageUnitElectricity(float mileageUnitElectricity) {
        this.mileageUnitElectricity = mileageUnitElectricity;
    }

    public void setOtherAuxCost(double otherAuxCost) {
        this.otherAuxCost = otherAuxCost;
    }

    public void setOutsideDegree(int outsideDegree) {
        this.outsideDegree = outsideDegree;
    }

    /**
     * Expects a POWER_TYPE_* code; the value is stored without validation, so 3 is kept as is.
     */
    public void setPowerType(int newEnergyType) {
        this.powerType = newEnergyType;
    }

    public void setPublicVersion(boolean publicVersion) {
        isPublicVersion = publicVersion;
    }

    public void setRangeOnMapRefreshTime(int rangeOnMapRefreshTime) {
        this.rangeOnMapRefreshTime = rangeOnMapRefreshTime;
    }

    public void setRemainPower(float remainPower) {
        this.remainPower = remainPower;
    }

    public void setSeatHeater(boolean seatHeater) {
        isSeatHeater = seatHeater;
    }

    public void setSeatHeaterCost(double seatHeaterCost) {
        this.seatHeaterCost = seatHeaterCost;
    }

    public void setSlopeDown(int slopeDown) {
        this.slopeDown = slopeDown;
    }

    public void setSlopeUp(int slopeUp) {
        this.slopeUp = slopeUp;
    }

    public void setTotalMileage(float totalMileage) {
        this.totalMileage = totalMileage;
    }

    public void setVehicleMass(double vehicleMass) {
        this.vehicleMass = vehicleMass;
    }

    /**
     * Lists all 31 fields for logging, with string tables in single quotes; long tables such as
     * airtable appear in full.
     */
    @Override
    public String toString() {
        return "NewSelvoFenInfo{" + "powerType=" + powerType + ", manualSwitchRouteCalMode="
                + manualSwitchRouteCalMode + ", chargingPreference=" + chargingPreference + ", drivingMode="
                + drivingMode + ", totalMileage=" + totalMileage + ", remainMileage=" + remainMileage
                + ", mileageUnitElectricity=" + mileageUnitElectricity + ", remainPower=" + remainPower
                + ", batteryCapacity=" + batteryCapacity + ", lowBatteryReminder=" + lowBatteryReminder
                + ", chargingUpperLimit=" + chargingUpperLimit + ", chargingLowerLimit=" + chargingLowerLimit
                + ", lowestChargingLimit=" + lowestChargingLimit + ", airConditionerMode=" + airConditionerMode
                + ", isSeatHeater=" + isSeatHeater + ", rangeOnMapRefreshTime=" + rangeOnMapRefreshTime
                + ", destinationPowerPercent=" + destinationPowerPercent + ", evTable='" + evTable
                + '\'' + ", useMileageInsteadofEvTable=" + useMileageInsteadofEvTable + ", isPublicVersion="
                + isPublicVersion + ", outsideDegree=" + outsideDegree + ", limitSpeed=" + limitSpeed + ", "
                + "vehicleMass=" + vehicleMass + ", slopeUp=" + slopeUp + ", slopeDown=" + slopeDown + ", "
                + "airtable='" + airtable + '\'' + ", seatHeaterCost=" + seatHeaterCost + ", otherAuxCost=" +
                otherAuxCost + ", enableChargeModel=" + enableChargeModel + ", dcChargeModel=" + '\'' + dcChargeModel + '\'' + ", acChargeModel=" + '\'' + acChargeModel + '\'' + '}';
    }

    /**
     * Applies two independent groups from the bean. When enableEvTable is set, evTable,
     * outsideDegree, vehicleMass, slopeUp, slopeDown, airtable, seatHeaterCost and otherAuxCost
     * are replaced. When enableChargeModel is set, both charge models are replaced. Fields outside
     * these groups, such as limitSpeed or remainPower, are never touched, and the result is true
     * if at least one group was applied.
     */
    public boolean updateEvModeParams(@NonNull ExternalEvParamsBean externalEvParams) {
        boolean updated = false;
        // Example: enableEvTable false and enableChargeModel true keep the eight energy-model
        // fields, replace both charge models and return true.
        if (externalEvParams.enableEvTable) {
            evTable = externalEvParams.evTable;
            outsideDegree = externalEvParams.outsideDegree;
            vehicleMass = externalEvParams.vehicleMass;
            slopeUp = externalEvParams.slopeUp;
            slopeDown = externalEvParams.slopeDown;
            airtable = externalEvParams.airtable;
            seatHeaterCost = externalEvParams.seatHeaterCost;
            otherAuxCost = externalEvParams.otherAuxCost;
            updated = true;
        }
        if (externalEvParams.enableChargeModel) {
            // Only ever set to true here; a bean with enableChargeModel false leaves an earlier
            // true in place.
            enableChargeModel = true;
            dcChargeModel = externalEvParams.dcChargeModel;
            acChargeModel = externalEvParams.acChargeModel;
            updated = true;
        }
        // Logged after the updates whatever the outcome, including the bean's own string form.
        TLog.d(TAG, "updateEvModeParams updated = " + updated + ",updateEvModeParams externalEvParams = " + externalEvParams);
        // Both flags false returns false with no field changed.
        return updated;
    }
}
