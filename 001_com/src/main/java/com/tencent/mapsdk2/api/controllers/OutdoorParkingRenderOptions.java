package com.tencent.mapsdk2.api.controllers;

/**
 * Builder-style options: setters return this for chaining, and both flags default to false.
 */
public class OutdoorParkingRenderOptions {

    private boolean enabled = false;
    private boolean parkingSpotsVivid = false;

    /**
     * 启用室外停车渲染
     *
     * @param enable true 启用 false 禁用
     */
    public OutdoorParkingRenderOptions enabled(boolean enable) {
        this.enabled = enable;
        return this;
    }

    /**
     * 设置停车位的醒目显示
     *
     * @param enable true 开启 false 关闭
     */
    public OutdoorParkingRenderOptions parkingSpotsVivid(boolean enable) {
        this.parkingSpotsVivid = enable;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isParkingSpotsVivid() {
        return parkingSpotsVivid;
    }
}
