package com.tencent.mapsdk2.api.controllers;

/**
 * 图层风格化参数控制
 */
public interface StylizationController {
    /**
     * 设置图层风格化配置文件
     * @param assetPath 图层风格化配置文件路径
     */
    public void setStylizationAssetPath(String assetPath);
    
    /**
     * 设置图层风格化指定字段的风格化数值
     * @param effectName 风格化属性字段
     * @param effectValue 风格化属性值
     */
    public void setStylizationParam(String effectName, float effectValue);
}
