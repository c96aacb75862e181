/*
 * Immutable pair of a layer type code and its value, both fixed at construction. No check limits
 * the value to 0 or 1.
 */
package com.tencent.wecarnavi.sdk.bean.map;

/**
 * 图层开关状态：layerType为图层类型，value为1开启、0关闭.
 */
public class LayerMapModel {
    private int layerType;
    private int value;

    public LayerMapModel(int layerType, int value) {
        this.layerType = layerType;
        this.value = value;
    }

    public int getLayerType() {
        return layerType;
    }

    public int getValue() {
        return value;
    }
}
