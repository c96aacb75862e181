/*
 * Mutable name and mode pair for one cruise broadcast setting. Name is null and mode 0 until set,
 * and nothing checks the mode value.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

/**
 * 单个巡航播报开关的状态：name为设置项名称，mode为SdkConfig.CruiseBroadcastMode中的取值.
 */
public class CruiseBroadcastMode {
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
