/*
 * Holds a car number, an electric flag and preference switches keyed by int for route
 * recalculation, and serializes all three for paop. The map is copied on set and read one key at a
 * time, so the stored map never leaves the object.
 */
package com.tencent.pangu.routebiz;

import java.util.HashMap;

import org.json.JSONObject;

public class ReCalcParam {
    /**
     * 车牌号
     */
    private String carNumber;
    /**
     * 偏好设置
     */
    private HashMap<Integer, Boolean> preferenceMap = new HashMap<Integer, Boolean>();
    /**
     * 是否是电动车
     */
    private boolean isElectric = false;


    public String getCarNumber() {
        return carNumber;
    }

    /**
     * A missing key reads as false, the same as a key stored with false, so the two cases cannot
     * be told apart here.
     */
    public boolean getPreference(int key) {
        Boolean value = preferenceMap.get(key);
        if (value != null) {
            return value;
        }
        return false;
    }

    public boolean isElectric() {
        return isElectric;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setPreference(HashMap<Integer, Boolean> preferenceMap) {
        // Because the map is copied, later edits to the caller's map leave this object unchanged.
        // A null argument makes the HashMap copy constructor throw NullPointerException.
        this.preferenceMap = new HashMap<>(preferenceMap);
    }

    public void setElectric(boolean isElectric) {
        this.isElectric = isElectric;
    }

    @Override
    public String toString() {
        return "ReCalcParam{" +
                ", carNumber='" + carNumber + '\'' +
                ", preferenceMap=" + preferenceMap + '\'' +
                ", isElectric=" + isElectric + '\'' +
                '}';
    }

    /**
     * paop需要的json串
     */
    public JSONObject toPaopJson() {
        JSONObject ndmJson = new JSONObject();
        try {
            ndmJson.put("carNumber", carNumber);
            // The map is copied into a nested JSONObject whose keys
            // are the string form of the Integer keys.
            JSONObject preferenceJson = new JSONObject();
            for (Integer key : preferenceMap.keySet()) {
                preferenceJson.put(String.valueOf(key), preferenceMap.get(key));
            }
            ndmJson.put("preferenceMap", preferenceJson);
            ndmJson.put("isElectric", isElectric);
        } catch (Exception e) {

        }
        return ndmJson;
    }
}
