/*
 * Public-field settings for the indoor layer. The constructor turns on only the layer itself, at
 * scale level 17, and leaves the picking, parking, render-option, model and floor-transition
 * switches off. Callers change the fields directly after construction.
 */
package com.tencent.tsdm.map.indoor.config;

import androidx.annotation.Keep;

@Keep
public class MapIndoorConfig {
    /**
     * 是否启用室内图层
     **/
    public boolean enableIndoorLayer;

    /**
     * 室内图层级别
     **/
    public int scaleLevel;

    /**
     * 是否启用室内建筑物选取
     **/
    public boolean enableIndoorBuildingPick;

    /**
     * 是否启用室内停车场区域
     **/
    public boolean enableIndoorParkingRound;

    /**
     * 是否启用室内渲染配置
     **/
    public boolean enableIndoorRenderOptions;

    /**
     * 是否启用室内模型
     **/
    public boolean enableIndoorModels;

    /**
     * 是否启用室内楼层切换
     **/
    public boolean enableIndoorFloorTransition;

    /**
     * Defaults are enableIndoorLayer true, scaleLevel 17 and every other switch false.
     */
    public MapIndoorConfig() {
        this.enableIndoorLayer = true;
        this.scaleLevel = 17;
        this.enableIndoorBuildingPick = false;
        this.enableIndoorParkingRound = false;
        this.enableIndoorRenderOptions = false;
        this.enableIndoorModels = false;
        this.enableIndoorFloorTransition = false;
    }

    /**
     * Prints all seven fields in declaration order.
     */
    @Override
    public String toString() {
        return "MapIndoorConfig{" +
                "enableIndoorLayer=" + enableIndoorLayer +
                ", scaleLevel=" + scaleLevel +
                ", enableIndoorBuildingPick=" + enableIndoorBuildingPick +
                ", enableIndoorParkingRound=" + enableIndoorParkingRound +
                ", enableIndoorRenderOptions=" + enableIndoorRenderOptions +
                ", enableIndoorModels=" + enableIndoorModels +
                ", enableIndoorFloorTransition=" + enableIndoorFloorTransition +
                '}';
    }
}
