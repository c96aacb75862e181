/*
 * Exposes the map component's current configuration to Java as query methods that are all declared
 * native, so every value comes from native code on each call and nothing is cached on the Java
 * side. Flags come back as booleans and modes as plain ints. getLayerConfig is generic in its
 * return type: the caller picks T by assignment, and because of erasure a T that does not match
 * the returned object fails with ClassCastException at the caller's line, not inside this class.
 */
package com.tencent.pangu.fendaren;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.fendaren.api.common.GlobalConfig;
import com.tencent.pangu.fendaren.api.layer.BubbleLayerConfigContainer;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOption;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOptionEx;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.layer.MapLayerDefine;
import com.tencent.pangu.fendaren.api.layer.MarkerNameStyleOption;
import com.tencent.pangu.fendaren.api.layer.TurnArrowStyleOption;

/**
 * 地图组件配置上下文
 */
public class FendaRenConfigContext extends NativeClassBase {

    /**
     * The private, empty constructor stops other Java code from creating an instance with new, so
     * an instance has to be obtained rather than built.
     */
    private FendaRenConfigContext() {
    }

    /**
     * 获取地图是否2D方式渲染
     */
    public native boolean is2DMap();

    /**
     * 获取导航模式
     */
    public native int getNavMode();

    /**
     * 获取车头朝上
     */
    public native boolean isHeadingUp();

    /**
     * 获取自动放缩
     */
    public native boolean isAutoScaleEnabled();

    /**
     * 获取自动2.5D
     */
    public native boolean isAutoSkewEnabled();

    /**
     * 获取跟随GPS
     */
    public native boolean isLocationFollowed();

    /**
     * 获取定位点资源数据否限流
     *
     * @return true为限流,false为不限流
     */
    public native boolean getLocatorResCtrlMode();

    /**
     * 获取地图模式
     */
    public native int getMapMode();

    /**
     * 获取自定义路况样式
     */
    public native ColorRouteStyleOption getCustomRouteStyle();

    /**
     * 获取自定义路况样式
     */
    public native ColorRouteStyleOptionEx getCustomRouteStyleEx();

    /**
     * 获取自定义转向箭头样式
     */
    public native TurnArrowStyleOption getTurnArrowStyle();

    /**
     * 获取自定义marker name样式
     *
     * @param markerId markerId
     */
    public native MarkerNameStyleOption getMarkerNameStyleOption(int markerId);

    /**
     * 获取圖層配置
     *
     * @param layerTypeInfo 圖層信息
     * @param <T>           圖層配置類型
     * @return 配置
     */
    public native <T extends MapLayerConfig.LayerBaseConfig> T getLayerConfig(MapLayerDefine.LayerTypeInfo layerTypeInfo);

    /**
     * 获取地图全局配置
     */
    public native GlobalConfig getGlobalConfig();

    /**
     * 获取气泡图层配置
     */
    public native BubbleLayerConfigContainer getBubbleLayerConfig();
}
