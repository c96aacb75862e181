package com.tencent.mapsdk2.api.controllers;

import com.tencent.mapsdk2.api.listeners.status.IMapSdHdSwitchListener;
import com.tencent.mapsdk2.api.listeners.status.IMapStyleChangeListener;
import com.tencent.mapsdk2.api.models.enums.MapMode;

/**
 * 风格控制
 */
@SuppressWarnings("unused")
abstract public interface StyleController {
    /**
     * 异形屏特殊宽度地图, 黑屏区域取色模式
     */
    int MAP_4K_MODE_DEFAULT = 0;
    /**
     * 异形屏特殊宽度地图, 黑屏区域取纯黑色
     */
    int MAP_4K_MODE_4K = 1;
    /**
     * 异形屏特殊宽度地图, 黑屏区域取暗紫色
     */
    int MAP_4K_MODE_NO_4K = 2;

    /**
     * 添加地图风格变更监听
     */
    void addOnMapStyleChangeListener(IMapStyleChangeListener listener);

    /**
     * 删除地图风格变更监听
     */
    void removeOnMapStyleChangeListener(IMapStyleChangeListener listener);

    /**
     * 设置地图模式参数开关
     *
     * @param param 1地图开关参数
     * @param mode  2开or 关
     */
    void setMapMode(int param, boolean mode);

    /**
     * 设置地图模式参数开关
     *
     * @param param 1地图开关参数
     * @param mode  2开or 关
     */
    void setMapMode(MapMode param, boolean mode);

    /**
     * 计算地图style index
     *
     * @return mapStyle
     */
    int calcMapStyleIndex(boolean isNight, int mapSkin, boolean isRain, boolean isSnow, boolean isSky, boolean enable2D, boolean enable4K);

    /**
     * 设置地图风格
     *
     * @param style 地图风格
     * @param isPreview 是否是预览状态
     * @param mapSkin 地图皮肤类型
     */
    void setMapStyle(int style, boolean isPreview, int mapSkin);

    /**
     * false Provider + 2D
     * true HD
     */
    boolean isHdScene();

    /**
     * HD/SD 资源加载自外部 面向外部可选
     * @param use SD/HD
     * @param mapSkin 不同皮肤style
     */
    void useHdSdExternalConfig(boolean use, int mapSkin);

    /**
     * 设置地图3D、2D公路显示比例
     *
     * @param ratio 比例，0为默认比例
     */
    void setMapSDRoadScale(float ratio);

    /**
     * 地图打开/关闭雨景效果
     */
    void switchRain(boolean bEnable);

    /**
     * 地图打开/关闭下雪效果
     */
    void switchSnow(boolean bEnable);

    /**
     * 地图反锯齿开关
     */
    void switchEnlargeMapAntialias(boolean bEnable);

    /**
     * 开启/关闭地图阴影绘制
     *
     * @param enableShadow 是否开启
     */
    void switchShadow(boolean enableShadow);

    /**
     * 打开/关闭水波纹效果
     *
     * @param enable 是否打开
     */
    void setWaterWave(boolean enable);

    /**
     * 获取地图实时天气风格
     *
     * @return 地图风格
     */
    int getMapStyle();

    /**
     * 获取地图实时光照风格
     *
     * @return 光照风格
     */
    int getLightStyle();

    /**
     * 设置地图日夜状态, 用于计算风格
     *
     * @param style      日夜状态
     * @param duration   状态切换的时间间隔
     */
    void setLightStyle(int style, int duration);

    /**
     * Overload without a duration argument.
     */
    void setLightStyle(int style);

    /**
     * 地图抗锯齿设置
     *
     * @param grade          抗锯齿等级
     * @param offScreenGrade 离屏抗锯齿等级
     */
    void switchMapAntialias(int grade, int offScreenGrade);

    /**
     * 设置下雨强度
     */
    void setRainParam(float rate);

    /**
     * 设置下雪强度
     */
    void setSnowParam(float rate);

    /**
     * Takes no arguments and returns nothing, so any result has to be observed through listeners.
     */
    void pullStyleFromRemote();

    /**
     * 设置4K地图模式
     */
    void set4KMapMode(int mode4k);

    /**
     * 添加地图HD/SD状态检测监听
     */
    void addOnMapSdHdSwitchListener(IMapSdHdSwitchListener listener);

    /**
     * 删除地图HD/SD状态检测监听
     */
    void removeOnMapSdHdSwitchListener(IMapSdHdSwitchListener listener);


    /**
     * 阴影级别设置
     * @param level 阴影级别
     * @param lmsLevel 清晰度级别
     */
    void setShadowCascade(int level, int lmsLevel);

}
