/*
 * Carries map rendering options as public fields that callers read and write directly: nested
 * layer info objects, many on/off switches for map features and effects, a performance type and
 * several frame rates. The no-argument constructor gives every primitive field an explicit default
 * and leaves the nested objects null. toString builds a readable listing by hand.
 */
package com.tencent.navibiz.bean.config;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

public class MapPropertyConfigInfo extends BaseConfigInfo {
    private static final String TAG = "MapPropertyConfigInfo";

    /**
     * The constructor does not set these nested objects, so they stay null until assigned, and
     * toString then prints them as "null".
     */
    public TreeLayerInfo treeLayerInfo;
    public FarmLandInfo farmLandInfo;
    public LaneInfo laneInfo;
    public BuildingInfo buildingInfo;
    /**
     * Defaults to false in the constructor, whereas useDotStyle below defaults to true.
     */
    public boolean clearBuildingLayer;
    public CommonModelInfo commonModelInfo;
    public boolean useDotStyle;

    // 地图属性
    public boolean landMarkVisible;     // 地图地标相关配置
    public boolean l3BuildingVisible;   // 地图3D建筑相关配置
    public boolean extEffectEnabled;    // 扩展效果

    /**
     * 构件楼墙体是否可见
     */
    public boolean buildingUnitWallVisible;

    /**
     * 构件楼轮廓是否可见
     */
    public boolean buildingUnitRoofLineVisible;
    /**
     * 是否开启全局阴影
     */
    public boolean enableGlobalShadow;

    /**
     * 是否开启建筑物光照效果
     */
    public boolean buildingLightEnabled;

    /**
     * 是否开启地形
     */
    public boolean demEnabled;

    /**
     * 是否开启AOI
     */
    public boolean aoiEnable;

    /**
     * 是否开启3D POI
     */
    public boolean poi3dEnable;

    /**
     * 是否开启道路名称半透明展示
     */
    public boolean roadNameTranslucent;


    /**
     * 是否开启动态天空盒
     */
    public boolean dynamicSkyBoxEnable;

    /**
     * 是否开启行人天桥展示
     */
    public boolean pedestrianOverpassEnable;

    /**
     * 是否开启桥梁展示
     */
    public boolean bridgeEnable;

    /**
     * 是否开启停车场建筑
     */
    public boolean parkingEnable;

    /**
     * 是否开启半透明建筑
     */
    public boolean translucentBuildingEnable;

    /**
     * 是否开启绿化带，护栏模型
     */
    public boolean pedestrianGuardrailEnable;
    /**
     * Defaults to false in the constructor, like the guardrail switch above it.
     */
    public boolean medianBarrierEnable;

    /**
     * 是否开启路灯模型
     */
    public boolean roadLightModelEnable;
    /*
        是否开启世界地图
     */
    public boolean worldMapEnable;
    /*
        是否开启交通指示牌
     */
    public boolean trafficSignPoleEnable;
    /*
        是否开启高速门架
     */
    public boolean highwayGantryEnable;
    /*
        是否开启室内楼层变换
     */
    public boolean indoorFloorTransitionEnable;

    /*
    室外光效
     */
    public boolean outdoorLightEnable;

    /**
     * This group of outdoor and indoor effect switches, together with globalMapEnable and
     * particleEnable, all default to false in the constructor.
     */
    public boolean outdoorSSAOEnable;

    public boolean outdoorReflectionEnable;

    public boolean globalMapEnable;

    public boolean particleEnable;

    public boolean indoorReflectionEnable;

    public boolean indoorSSAOEnable;

    public boolean indoorLightEnable;

    /**
     * 是否开启测速摄像头模型
     */
    public boolean speedCameraModelEnable;

    /**
     * 是否开启古建筑模型
     */
    public boolean ancientBuildingModelEnable;

    /**
     * 地图性能类型
     */
    public int mapPerformanceType;

    /**
     * OpenGL渲染帧率
     */
    public int frameRate;

    /**
     * 在导航沉浸态下OpenGL渲染帧率
     */
    public int naviImmersiveStateFrameRate;

    /**
     * 在导航操作态下OpenGL渲染帧率
     */
    public int naviOperationStateFrameRate;

    /**
     * Defaults to 30, the same value as naviImmersiveStateFrameRate.
     */
    public int junctionMapFrameRate;

    /**
     * 是否开启城市活动
     */
    public boolean cityActivityEnable;
    /**
     * The defaults fall into two groups. Switched on are the visibility switches from
     * landMarkVisible through pedestrianOverpassEnable, plus road lights, world map, traffic
     * signs, highway gantries and indoor floor transitions. Switched off are bridges, parking,
     * translucent buildings, guardrails, median barriers, every lighting, SSAO and reflection
     * effect, the global map, particles, speed cameras, ancient buildings and city activity.
     */
    public MapPropertyConfigInfo(){
        useDotStyle = true;
        clearBuildingLayer = false;
        landMarkVisible = true;
        l3BuildingVisible = true;
        extEffectEnabled = true;
        buildingUnitWallVisible = true;
        buildingUnitRoofLineVisible = true;
        enableGlobalShadow = true;
        buildingLightEnabled = true;
        demEnabled = true;
        aoiEnable = true;
        poi3dEnable = true;
        roadNameTranslucent = true;
        dynamicSkyBoxEnable = true;
        pedestrianOverpassEnable = true;
        bridgeEnable = false;
        parkingEnable = false;
        translucentBuildingEnable = false;
        pedestrianGuardrailEnable = false;
        medianBarrierEnable = false;
        roadLightModelEnable = true;
        worldMapEnable = true;
        trafficSignPoleEnable = true;
        highwayGantryEnable = true;
        indoorFloorTransitionEnable = true;
        outdoorLightEnable = false;
        outdoorSSAOEnable = false;
        outdoorReflectionEnable = false;
        globalMapEnable = false;
        particleEnable = false;
        indoorReflectionEnable = false;
        indoorSSAOEnable = false;
        indoorLightEnable = false;
        speedCameraModelEnable = false;
        ancientBuildingModelEnable = false;
        // mapPerformanceType starts at 1. The frame rates default to 60 in general, 45 in the
        // navigation operation state, and 30 both in the immersive navigation state and for the
        // junction map.
        mapPerformanceType = 1;
        frameRate = 60;
        naviImmersiveStateFrameRate = 30;
        naviOperationStateFrameRate = 45;
        junctionMapFrameRate = 30;
        cityActivityEnable = false;
    }

    @Override
    public String toString() {
        // The field list here is maintained by hand, so a field added to the class appears in this
        // output only if it is also appended here.
        return "MapPropertyConfigInfo{" +
                ", treeLayerInfo=" + treeLayerInfo +
                ", farmLandInfo=" + farmLandInfo +
                ", laneInfo=" + laneInfo +
                ", buildingInfo=" + buildingInfo +
                ", clearBuildingLayer=" + clearBuildingLayer +
                ", commonModelInfo=" + commonModelInfo +
                ", landMarkVisible=" + landMarkVisible +
                ", extEffectEnabled=" + extEffectEnabled +
                ", buildingUnitWallVisible=" + buildingUnitWallVisible +
                ", buildingUnitRoofLineVisible=" + buildingUnitRoofLineVisible +
                ", enableGlobalShadow=" + enableGlobalShadow +
                ", buildingLightEnabled=" + buildingLightEnabled +
                ", demEnabled=" + demEnabled +
                ", aoiEnable=" + aoiEnable +
                ", poi3dEnable=" + poi3dEnable +
                ", roadNameTranslucent=" + roadNameTranslucent +
                ", dynamicSkyBoxEnable=" + dynamicSkyBoxEnable +
                ", pedestrianOverpassEnable=" + pedestrianOverpassEnable +
                ", bridgeEnable=" + bridgeEnable +
                ", parkingEnable=" + parkingEnable +
                ", translucentBuildingEnable=" + translucentBuildingEnable +
                ", pedestrianGuardrailEnable=" + pedestrianGuardrailEnable +
                ", medianBarrierEnable=" + medianBarrierEnable +
                ", roadLightModelEnable=" + roadLightModelEnable +
                ", worldMapEnable=" + worldMapEnable +
                ", trafficSignPoleEnable=" + trafficSignPoleEnable +
                ", highwayGantryEnable=" + highwayGantryEnable +
                ", indoorFloorTransitionEnable=" + indoorFloorTransitionEnable +
                ", outdoorLightEnable=" + outdoorLightEnable +
                ", outdoorSSAOEnable=" + outdoorSSAOEnable +
                ", outdoorReflectionEnable=" + outdoorReflectionEnable +
                ", globalMapEnable=" + globalMapEnable +
                ", particleEnable=" + particleEnable +
                ", indoorReflectionEnable=" + indoorReflectionEnable +
                ", indoorSSAOEnable=" + indoorSSAOEnable +
                ", indoorLightEnable=" + indoorLightEnable +
                ", speedCameraModelEnable=" + speedCameraModelEnable +
                ", ancientBuildingModelEnable=" + ancientBuildingModelEnable +
                ", mapPerformanceType=" + mapPerformanceType +
                ", frameRate=" + frameRate +
                ", naviImmersiveStateFrameRate=" + naviImmersiveStateFrameRate +
                ", naviOperationStateFrameRate=" + naviOperationStateFrameRate +
                ", junctionMapFrameRate=" + junctionMapFrameRate +
                ", cityActivityEnable=" + cityActivityEnable +
                '}';
    }
}
