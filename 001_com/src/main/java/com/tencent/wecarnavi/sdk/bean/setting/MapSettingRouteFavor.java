/*
 * Mutable name and mode pair for one route preference. Name starts null and mode 0, and setters
 * accept any value.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

/**
 * 单个算路偏好的开关状态：name为偏好名称，mode为SdkConfig.ConfigNaviRouteFavor中的取值.
 */
public class MapSettingRouteFavor {
    private String name;
    private int mode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
