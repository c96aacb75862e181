/*
 * Holds one on/off switch per 3D model kind: lighthouse, metro, repair station, Ferris wheel, bus
 * station, parking signpost, charging station and gas station. All eight fields are public and
 * default to false.
 */
package com.tencent.navibiz.bean.config;

public class CommonModelInfo {



    /**
     * 航灯模型
     */
    public boolean lighthouseEnable;

    /**
     * 地铁模型
     */
    public boolean metroEnable;

    /**
     * 维修站模型
     */
    public boolean repairStationEnable;

    /**
     * 摩天轮模型
     */
    public boolean ferrisEnable;

    /**
     * 公交站模型
     */
    public boolean busStationEnable;

    /**
     * 停车指示牌模型
     */
    public boolean parkingSignpostEnable;


    /**
     * 充电站模型
     */
    public boolean chargingStationEnable;

    /**
     * 加油站模型
     */
    public boolean gasStationEnable;

    /**
     * Only six of the eight flags have getters and setters; busStationEnable and
     * parkingSignpostEnable can be reached only through their public fields.
     */
    public boolean isChargingStationEnable() {
        return chargingStationEnable;
    }

    public boolean isFerrisEnable() {
        return ferrisEnable;
    }

    public boolean isGasStationEnable() {
        return gasStationEnable;
    }

    public boolean isLighthouseEnable() {
        return lighthouseEnable;
    }

    public boolean isMetroEnable() {
        return metroEnable;
    }

    public boolean isRepairStationEnable() {
        return repairStationEnable;
    }

    public void setChargingStationEnable(boolean chargingStationEnable) {
        this.chargingStationEnable = chargingStationEnable;
    }

    public void setFerrisEnable(boolean ferrisEnable) {
        this.ferrisEnable = ferrisEnable;
    }

    public void setGasStationEnable(boolean gasStationEnable) {
        this.gasStationEnable = gasStationEnable;
    }

    public void setLighthouseEnable(boolean lighthouseEnable) {
        this.lighthouseEnable = lighthouseEnable;
    }

    public void setMetroEnable(boolean metroEnable) {
        this.metroEnable = metroEnable;
    }

    public void setRepairStationEnable(boolean repairStationEnable) {
        this.repairStationEnable = repairStationEnable;
    }
}
