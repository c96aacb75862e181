/*
 * A mutable bean holding energy and range figures that a static Gson instance converts to JSON and
 * back through two static helpers. No field annotations are present, so Gson uses the Java field
 * names as JSON keys, and renaming a field changes the format on both sides of a cross-process
 * exchange.
 */
package com.tencent.tai.pal.api.power;

import com.google.gson.Gson;
import com.tencent.tai.pal.INoProguardClass;

/**
 * 电量与续航信息，跨进程时以json传递
 */
public class PowerInfo implements INoProguardClass {

    /**
     * Gson instances are thread-safe, so one shared static instance serves every toJson and
     * fromJson call.
     */
    private static final Gson GSON = new Gson();

    private int drivingMode;
    private float powerCapacity;
    private int percentageOfPowerRemaining;
    private int totalDrivingRange;
    /**
     * Read against totalDrivingRange, it gives the share of range left: 150000 of 500000 metres is
     * 30%.
     */
    private int currentDrivingRange;

    public int getDrivingMode() {
        return drivingMode;
    }

    public void setDrivingMode(int drivingMode) {
        this.drivingMode = drivingMode;
    }

    /**
     * 电池容量，单位 kWh
     */
    public float getPowerCapacity() {
        return powerCapacity;
    }

    public void setPowerCapacity(float powerCapacity) {
        this.powerCapacity = powerCapacity;
    }

    /**
     * 剩余电量百分比 0~100
     */
    public int getPercentageOfPowerRemaining() {
        return percentageOfPowerRemaining;
    }

    public void setPercentageOfPowerRemaining(int percentageOfPowerRemaining) {
        this.percentageOfPowerRemaining = percentageOfPowerRemaining;
    }

    /**
     * 满电续航里程，单位米
     */
    public int getTotalDrivingRange() {
        return totalDrivingRange;
    }

    public void setTotalDrivingRange(int totalDrivingRange) {
        this.totalDrivingRange = totalDrivingRange;
    }

    /**
     * 当前续航里程，单位米
     */
    public int getCurrentDrivingRange() {
        return currentDrivingRange;
    }

    public void setCurrentDrivingRange(int currentDrivingRange) {
        this.currentDrivingRange = currentDrivingRange;
    }

    /**
     * Serializes the private fields directly; a null argument yields the JSON text null.
     */
    public static String toJson(PowerInfo powerInfo) {
        return GSON.toJson(powerInfo);
    }

    /**
     * Fields missing from the JSON stay at 0 or 0.0; malformed text makes Gson throw
     * JsonSyntaxException.
     */
    public static PowerInfo fromJson(String json) {
        return GSON.fromJson(json, PowerInfo.class);
    }
}
