/*
 * Energy forecast for one route: the arrival status with and without charging, the maximum
 * distance without charging, the remaining energy, whether a preferred brand is present, a run-out
 * position and battery warning points. Its JSON form nests these under the class's simple name.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Energy forecast of an electric vehicle along one route.
 */
public class EnergyConsumeInfo {
    public int arrivalStatus;
    public int noChargeArrivalStatus;
    public double noChargeMaxDist;
    public float remainEnergy;
    public boolean hasPreferBrand;
    public GeoCoordinateZ runOutPos;
    public ArrayList<GeoCoordinateZ> batteryWarningPoints = new ArrayList<>();

    public JSONObject toPaopJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            info.put("arrivalStatus", arrivalStatus);
            info.put("noChargeArrivalStatus", noChargeArrivalStatus);
            info.put("noChargeMaxDist", noChargeMaxDist);
            info.put("remainEnergy", remainEnergy);
            info.put("hasPreferBrand", hasPreferBrand);
            // runOutPos goes in as nested JSON only when it is set. The warning points list is
            // written as its string form, and a failing put is swallowed.
            if (runOutPos != null) {
                info.put("runOutPos", runOutPos.toPaopJson());
            }
            info.put("batteryWarningPoints", String.valueOf(batteryWarningPoints));
            jsonObject.put(this.getClass().getSimpleName(), info);
        } catch (Exception ignored) {
        }
        return jsonObject;
    }
}
