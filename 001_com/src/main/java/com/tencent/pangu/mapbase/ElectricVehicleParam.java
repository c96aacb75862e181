/*
 * Holds an electric vehicle's state, energy table, charge model and brand preferences for route
 * planning, and renders them as text or as JSON. toPaopJson nests the fields under the class's
 * simple name, and it writes nested objects and lists as their string form, not as nested JSON.
 */
package com.tencent.pangu.mapbase;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * State and model of an electric vehicle that route planning uses to forecast its energy.
 */
public class ElectricVehicleParam {
    public double vehicleMass;
    public int airconditionStatus;
    public int seatheaterStatus;
    public int driveMode;
    public float remainPower;
    public float batteryCapacity;
    public float remainDist;
    public int outsideDegree;
    public int limitSpeed;
    public boolean enableEnergyTable;
    public ElectricEnergyTable energyTable;
    /**
     * chargeModel and preferBrands start non-null, so a new instance has an empty model and an
     * empty brand list, while energyTable stays null until it is assigned.
     */
    public ChargeModel chargeModel = new ChargeModel();
    public ArrayList<ChargeStationBrand> preferBrands = new ArrayList<>();
    public int preferChargePower;

    /**
     * Returns {"ElectricVehicleParam": {...}}. A failing put, such as org.json rejecting a NaN
     * remainPower, is swallowed. The outer put then never runs, so the result is an empty JSON
     * object.
     */
    public JSONObject toPaopJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            info.put("vehicleMass", vehicleMass);
            info.put("airconditionStatus", airconditionStatus);
            info.put("seatheaterStatus", seatheaterStatus);
            info.put("driveMode", driveMode);
            info.put("remainPower", remainPower);
            info.put("batteryCapacity", batteryCapacity);
            info.put("remainDist", remainDist);
            info.put("outsideDegree", outsideDegree);
            info.put("limitSpeed", limitSpeed);
            info.put("enableEnergyTable", enableEnergyTable);
            // String.valueOf writes a null energyTable as the text "null" instead of leaving the
            // key out.
            info.put("energyTable", String.valueOf(energyTable));
            info.put("chargeModel", String.valueOf(chargeModel));
            info.put("preferBrands", String.valueOf(preferBrands));
            info.put("preferChargePower", preferChargePower);
            jsonObject.put(this.getClass().getSimpleName(), info);
        } catch (Exception ignored) {
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "ElectricVehicleParam{" +
                "vehicleMass=" + vehicleMass +
                ", airconditionStatus=" + airconditionStatus +
                ", seatheaterStatus=" + seatheaterStatus +
                ", driveMode=" + driveMode +
                ", remainPower=" + remainPower +
                ", batteryCapacity=" + batteryCapacity +
                ", remainDist=" + remainDist +
                ", outsideDegree=" + outsideDegree +
                ", limitSpeed=" + limitSpeed +
                ", enableEnergyTable=" + enableEnergyTable +
                ", energyTable=" + energyTable +
                ", chargeModel=" + chargeModel +
                ", preferBrands=" + preferBrands +
                ", preferChargePower=" + preferChargePower +
                '}';
    }
}
