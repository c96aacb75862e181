/*
 * Vehicle and energy parameters for route and range calculation. They include power type, battery
 * and mileage figures, charging limits, climate and seat-heater state, vehicle mass, slope values,
 * and string-encoded consumption and charging models. Every field is public and also has
 * accessors, so either path can change state. copyFrom mirrors another instance field by field.
 * updateEvModeParams merges selected groups from an ExternalEvParamsBean only when that bean's
 * enable flags are set. isSaveAllConfigJson overrides BaseConfigInfo to answer true, and toString
 * gives a one-line dump for logs.
 */
package com.tencent.navicommon.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;
import com.tencent.navicommon.service.adapter.bean.ExternalEvParamsBean;

@Keep
public class NewSelvoFenInfo extends BaseConfigInfo {

    /**
     * carType holds one of these two values; isMotor treats only CAR_TYPE_MOTORCYCLE as a
     * motorcycle, so any other int counts as an automobile.
     */
    public static final int CAR_TYPE_AUTOMOBILE = 0;
    public static final int CAR_TYPE_MOTORCYCLE = 1;


    public static final int SHORTER_DURATION = 1;
    public static final int FEWER_TIMES = 0;

    // 普通路线规划模式
    public static final int COMMON_CALC = 0;
    // 全自动路线规划模式
    public static final int FULLY_AUTOMATIC_CALC = 1;
    // 半自动路线规划模式
    public static final int SEMI_AUTOMATIC_CALC = 2;

    /**
     * drivingMode starts at 1, which equals DRIVING_MODE_NORMAL.
     */
    public static final int DRIVING_MODE_UNKNOWN = 0;
    public static final int DRIVING_MODE_NORMAL = 1;
    public static final int DRIVING_MODE_ECONOMIC = 2;
    public static final int DRIVING_MODE_SPORT = 3;

    /**
     * airConditionerMode starts at 0, which equals AIR_CONDITIONING_OFF.
     */
    public static final int AIR_CONDITIONING_OFF = 0;
    public static final int AIR_CONDITIONING_REFRIGERATION = 1;
    public static final int AIR_CONDITIONING_HEATING = 2;
    /**
     * powerType starts at 1, which equals POWER_TYPE_FUEL.
     */
    public static final int POWER_TYPE_FUEL = 1; // 燃油
    public static final int POWER_TYPE_ELECTRIC = 2; // 纯电
    public static final int POWER_TYPE_PLUGIN_HYBRID = 4; // 插电混动

    /**
     * motoEnergyType starts at 0, which equals MOTO_ENERGY_TYPE_UNKNOWN.
     */
    public static final int MOTO_ENERGY_TYPE_UNKNOWN = 0;
    public static final int MOTO_ENERGY_TYPE_DIESEL = 1;
    public static final int MOTO_ENERGY_TYPE_HYBRID = 2;
    public static final int MOTO_ENERGY_TYPE_ELECTRIC = 3;
    public static final int MOTO_ENERGY_TYPE_GASOLINE = 4;

    /**
     * Tag passed to TLog.d in updateEvModeParams.
     */
    private static final String TAG = "NewSelvoFenInfo";

    // 新能源计算
    public int powerType = 1;
    /**
     * Read through isManualSwitchRouteCalMode; this class offers no setter, so changes go through
     * the public field or copyFrom.
     */
    public boolean manualSwitchRouteCalMode = false;
    public int chargingPreference = 0;
    public int drivingMode = 1;
    /**
     * totalMileage has accessors, while remainMileage is reached only through the public field,
     * copyFrom and toString.
     */
    public float totalMileage;
    public float remainMileage;
    // 电耗
    public float mileageUnitElectricity;
    // 电池容量
    public float batteryCapacity;
    // 车载电池百分比
    public float remainPower;
    /**
     * The three charging limits are stored independently; nothing here keeps lower below upper.
     */
    public float chargingUpperLimit;
    public float chargingLowerLimit;
    public float lowestChargingLimit;
    // 低电量智能提醒
    public float lowBatteryReminder = 10.0F;
    // 空调模式
    public int airConditionerMode = 0;
    // 座椅加热
    public boolean isSeatHeater = false;
    // 续航里程沿线图刷新间隔
    public int rangeOnMapRefreshTime;
    /**
     * Starts at 0f; plain get/set access with no range check.
     */
    public float destinationPowerPercent;
    /**
     * Starts null. Replaced by setEvTable, copyFrom, or updateEvModeParams when the bean's
     * enableEvTable flag is set.
     */
    public String evTable;
    /**
     * No accessor; read and written only through the public field, copyFrom and toString.
     */
    public boolean useMileageInsteadofEvTable;
    public boolean isPublicVersion = true;
    /**
     * @see #CAR_TYPE_AUTOMOBILE
     * @see #CAR_TYPE_MOTORCYCLE
     */
    public int carType = 0;
    public int motoEnergyType = 0;
    public int motoEngineDisplacement = 0;
    /**
     * outsideDegree, vehicleMass, slopeUp and slopeDown have defaults of 25, 2440, 3132000 and
     * 3384000. updateEvModeParams overwrites all four when enableEvTable is set.
     */
    public int outsideDegree = 25;
    /**
     * Starts at 0; copyFrom copies it, but updateEvModeParams never changes it.
     */
    public int limitSpeed = 0;
    public double vehicleMass = 2440;
    public int slopeUp = 3132000;
    public int slopeDown = 3384000;
    /**
     * Kept and replaced as one whole string; this class never parses it, so its format is fixed by
     * whatever consumes it.
     */
    public String airtable = "-999,-20,1.3,4.0|-20,-10,1.2,3.0|-10,-5,1.2,2.0|-5,0,1.1,1.5|0,10,1.1,1.0|10,15,1.0,0.5|15,20,1.0,0.3|20,30,1.0,0.5|30,40,1.1,1.0|40,999,1.2,2.0";
    /**
     * Both auxiliary costs start at 1.0 and are replaced together by updateEvModeParams when
     * enableEvTable is set.
     */
    public double seatHeaterCost = 1.0d;
    public double otherAuxCost = 1.0d;
    /**
     * Starts false. updateEvModeParams can only switch it on; switching it off takes
     * setEnableChargeModel, copyFrom or the public field.
     */
    public boolean enableChargeModel = false;
    /**
     * The DC and AC charge models, like airtable, are opaque strings here, replaced together when
     * the bean's enableChargeModel is set.
     */
    public String dcChargeModel = "0.00,33497;14.82,119183;21.79,114138;50.37,79067;59.72,64050;70.57,49039;79.67,39022;91.84,29014;98.16,23927;100.00,3675";
    public String acChargeModel = "81.30,1200;88.30,2300;89.20,2800;90.30,3700;93.00,7400;93.10,9600;93.20,11000;94.20,22000";

    /**
     * A null source returns with no change. Otherwise each field listed below is assigned from the
     * source; String fields share the source's references. Only these assignments carry over, so a
     * new field must be added here to be copied.
     */
    public void copyFrom(NewSelvoFenInfo externalEvParams) {
        if (externalEvParams == null) return;
        powerType = externalEvParams.powerType;
        manualSwitchRouteCalMode = externalEvParams.manualSwitchRouteCalMode;
        chargingPreference = externalEvParams.chargingPreference;
        drivingMode = externalEvParams.drivingMode;
        totalMileage = externalEvParams.totalMileage;
        remainMileage = externalEvParams.remainMileage;
        mileageUnitElectricity = externalEvParams.mileageUnitElectricity;
        remainPower = externalEvParams.remainPower;
        batteryCapacity = externalEvParams.batteryCapacity;
        chargingUpperLimit = externalEvParams.chargingUpperLimit;
        chargingLowerLimit = externalEvParams.chargingLowerLimit;
        lowestChargingLimit = externalEvParams.lowestChargingLimit;
        lowBatteryReminder = externalEvParams.lowBatteryReminder;
        airConditionerMode = externalEvParams.airConditionerMode;
        isSeatHeater = externalEvParams.isSeatHeater;
        rangeOnMapRefreshTime = externalEvParams.rangeOnMapRefreshTime;
        destinationPowerPercent = externalEvParams.destinationPowerPercent;
        evTable = externalEvParams.evTable;
        useMileageInsteadofEvTable = externalEvParams.useMileageInsteadofEvTable;
        isPublicVersion = externalEvParams.isPublicVersion;
        outsideDegree = externalEvParams.outsideDegree;
        limitSpeed = externalEvParams.limitSpeed;
        vehicleMass = externalEvParams.vehicleMass;
        slopeUp = externalEvParams.slopeUp;
        slopeDown = externalEvParams.slopeDown;
        airtable = externalEvParams.airtable;
        seatHeaterCost = externalEvParams.seatHeaterCost;
        otherAuxCost = externalEvParams.otherAuxCost;
        enableChargeModel = externalEvParams.enableChargeModel;
        dcChargeModel = externalEvParams.dcChargeModel;
        acChargeModel = externalEvParams.acChargeModel;
    }

    /**
     * Two independent groups decide the result. Example: a bean with enableEvTable false and
     * enableChargeModel true updates only enableChargeModel, dcChargeModel and acChargeModel, and
     * returns true. If both flags are false, nothing changes, false is returned, and the call is
     * still logged. Reading the bean's fields dereferences it, so a null argument throws
     * NullPointerException.
     */
    public boolean updateEvModeParams(@NonNull ExternalEvParamsBean externalEvParams) {
        boolean updated = false;
        // Consumption group: copies evTable, outsideDegree, vehicleMass, both slopes, airtable and
        // both costs, leaving limitSpeed and the battery figures untouched.
        if (externalEvParams.enableEvTable) {
            updated = true;
            evTable = externalEvParams.evTable;
            outsideDegree = externalEvParams.outsideDegree;
            vehicleMass = externalEvParams.vehicleMass;
            slopeUp = externalEvParams.slopeUp;
            slopeDown = externalEvParams.slopeDown;
            airtable = externalEvParams.airtable;
            seatHeaterCost = externalEvParams.seatHeaterCost;
            otherAuxCost = externalEvParams.otherAuxCost;
        }
        // Sets enableChargeModel to the literal true rather than copying it, since this branch
        // runs only when the bean's flag is already true.
        if (externalEvParams.enableChargeModel) {
            updated = true;
            enableChargeModel = true;
            dcChargeModel = externalEvParams.dcChargeModel;
            acChargeModel = externalEvParams.acChargeModel;
        }

        // Logs the bean through string concatenation, so its toString decides what is printed.
        TLog.d(TAG, "updateEvModeParams updated = " + updated + ",updateEvModeParams externalEvParams = " + externalEvParams);
        return updated;
    }

    public boolean isMotor() {
        return carType == CAR_TYPE_MOTORCYCLE;
    }

    /**
     * Answers true for every instance, whatever its field values.
     */
    @Override
    public boolean isSaveAllConfigJson() {
        return true;
    }

    public float getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(float totalMileage) {
        this.totalMileage = totalMileage;
    }

    public float getRemainPower() {
        return remainPower;
    }

    public void setRemainPower(float remainPower) {
        this.remainPower = remainPower;
    }

    public float getBatteryCapacity() {
        return batteryCapacity;
    }

    public void setBatteryCapacity(float batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    public int getAirConditionerMode() {
        return airConditionerMode;
    }

    /**
     * Any int is stored; the AIR_CONDITIONING_* constants name the expected values, but nothing
     * enforces them.
     */
    public void setAirConditioner(int airConditionerMode) {
        this.airConditionerMode = airConditionerMode;
    }

    public float getDestinationPowerPercent() {
        return destinationPowerPercent;
    }

    public void setDestinationPowerPercent(float destinationPowerPercent) {
        this.destinationPowerPercent = destinationPowerPercent;
    }

    public String getEvTable() {
        return evTable;
    }

    public void setEvTable(String evTable) {
        this.evTable = evTable;
    }

    public int getDrivingMode() {
        return drivingMode;
    }

    /**
     * Stores any int without checking it against the DRIVING_MODE_* constants.
     */
    public void setDrivingMode(int drivingMode) {
        this.drivingMode = drivingMode;
    }

    public float getChargingUpperLimit() {
        return chargingUpperLimit;
    }

    public void setChargingUpperLimit(float chargingUpperLimit) {
        this.chargingUpperLimit = chargingUpperLimit;
    }

    public float getChargingLowerLimit() {
        return chargingLowerLimit;
    }

    public void setChargingLowerLimit(float chargingLowerLimit) {
        this.chargingLowerLimit = chargingLowerLimit;
    }

    public float getLowestChargingLimit() {
        return lowestChargingLimit;
    }

    public void setLowestChargingLimit(float lowestChargingLimit) {
        this.lowestChargingLimit = lowestChargingLimit;
    }

    public int getChargingPreference() {
        return chargingPreference;
    }

    public void setChargingPreference(int chargingPreference) {
        this.chargingPreference = chargingPreference;
    }

    public float getLowBatteryReminder() {
        return lowBatteryReminder;
    }

    public void setLowBatteryReminder(float lowBatteryReminder) {
        this.lowBatteryReminder = lowBatteryReminder;
    }

    public int getOutsideDegree() {
        return outsideDegree;
    }

    public void setOutsideDegree(int outsideDegree) {
        this.outsideDegree = outsideDegree;
    }

    public double getVehicleMass() {
        return vehicleMass;
    }

    public void setVehicleMass(double vehicleMass) {
        this.vehicleMass = vehicleMass;
    }

    public int getSlopeUp() {
        return slopeUp;
    }

    public void setSlopeUp(int slopeUp) {
        this.slopeUp = slopeUp;
    }

    public int getSlopeDown() {
        return slopeDown;
    }

    public void setSlopeDown(int slopeDown) {
        this.slopeDown = slopeDown;
    }

    public String getAirtable() {
        return airtable;
    }

    public void setAirtable(String airtable) {
        this.airtable = airtable;
    }

    public int getPowerType() {
        return powerType;
    }

    /**
     * Unchecked, like the other setters; the POWER_TYPE_* constants give 1, 2 and 4.
     */
    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }

    public boolean isPublicVersion() {
        return isPublicVersion;
    }

    public void setPublicVersion(boolean publicVersion) {
        isPublicVersion = publicVersion;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    public void setLimitSpeed(int limitSpeed) {
        this.limitSpeed = limitSpeed;
    }

    public int getCarType() {
        return carType;
    }

    /**
     * Any value other than CAR_TYPE_MOTORCYCLE makes isMotor return false.
     */
    public void setCarType(int carType) {
        this.carType = carType;
    }

    public double getOtherAuxCost() {
        return otherAuxCost;
    }

    public void setOtherAuxCost(double otherAuxCost) {
        this.otherAuxCost = otherAuxCost;
    }

    public double getSeatHeaterCost() {
        return seatHeaterCost;
    }

    public void setSeatHeaterCost(double seatHeaterCost) {
        this.seatHeaterCost = seatHeaterCost;
    }

    public boolean isManualSwitchRouteCalMode() {
        return manualSwitchRouteCalMode;
    }

    public int getMotoEngineDisplacement() {
        return motoEngineDisplacement;
    }

    public float getMileageUnitElectricity() {
        return mileageUnitElectricity;
    }

    public int getRangeOnMapRefreshTime() {
        return rangeOnMapRefreshTime;
    }

    /**
     * The DC and AC accessors use upper-case prefixes but read and write the same dcChargeModel
     * and acChargeModel fields that updateEvModeParams replaces.
     */
    public String getDCChargeModel() {
        return dcChargeModel;
    }

    public void setDCChargeModel(String dcChargeModel) {
        this.dcChargeModel = dcChargeModel;
    }

    public String getACChargeModel() {
        return acChargeModel;
    }

    public void setACChargeModel(String acChargeModel) {
        this.acChargeModel = acChargeModel;
    }

    public void setMileageUnitElectricity(float mileageUnitElectricity) {
        this.mileageUnitElectricity = mileageUnitElectricity;
    }

    public boolean isEnableChargeModel() {
        return enableChargeModel;
    }

    /**
     * The only method here that can set the flag back to false.
     */
    public void setEnableChargeModel(boolean enableChargeModel) {
        this.enableChargeModel = enableChargeModel;
    }

    public void setRangeOnMapRefreshTime(int rangeOnMapRefreshTime) {
        this.rangeOnMapRefreshTime = rangeOnMapRefreshTime;
    }

    public void setMotoEngineDisplacement(int motoEngineDisplacement) {
        this.motoEngineDisplacement = motoEngineDisplacement;
    }

    public boolean isSeatHeater() {
        return isSeatHeater;
    }

    public void setSeatHeater(boolean seatHeater) {
        isSeatHeater = seatHeater;
    }

    /**
     * Builds one line from the fields. String values are wrapped in single quotes, so a null
     * evTable prints as 'null'.
     */
    @Override
    public String toString() {
        return "NewSelvoFenInfo{" +
                "powerType=" + powerType +
                ", manualSwitchRouteCalMode=" + manualSwitchRouteCalMode +
                ", chargingPreference=" + chargingPreference +
                ", drivingMode=" + drivingMode +
                ", totalMileage=" + totalMileage +
                ", remainMileage=" + remainMileage +
                ", mileageUnitElectricity=" + mileageUnitElectricity +
                ", remainPower=" + remainPower +
                ", batteryCapacity=" + batteryCapacity +
                ", lowBatteryReminder=" + lowBatteryReminder +
                ", chargingUpperLimit=" + chargingUpperLimit +
                ", chargingLowerLimit=" + chargingLowerLimit +
                ", lowestChargingLimit=" + lowestChargingLimit +
                ", airConditionerMode=" + airConditionerMode +
                ", isSeatHeater=" + isSeatHeater +
                ", rangeOnMapRefreshTime=" + rangeOnMapRefreshTime +
                ", destinationPowerPercent=" + destinationPowerPercent +
                ", evTable='" + evTable + '\'' +
                ", useMileageInsteadofEvTable=" + useMileageInsteadofEvTable +
                ", isPublicVersion=" + isPublicVersion +
                ", carType=" + carType +
                ", outsideDegree=" + outsideDegree +
                ", limitSpeed=" + limitSpeed +
                ", vehicleMass=" + vehicleMass +
                ", slopeUp=" + slopeUp +
                ", slopeDown=" + slopeDown +
                ", airtable='" + airtable + '\'' +
                ", seatHeaterCost=" + seatHeaterCost +
                ", otherAuxCost=" + otherAuxCost +
                ", enableChargeModel=" + enableChargeModel +
                ", dcChargeModel='" + dcChargeModel + '\'' +
                ", acChargeModel='" + acChargeModel + '\'' +
                '}';
    }

}
