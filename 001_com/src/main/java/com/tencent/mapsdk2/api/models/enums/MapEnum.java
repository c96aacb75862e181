/*
 * Groups the enums that name map properties by value type (string, double, int, float and their
 * array forms), along with the feature switches and the terrain camera modes. Every property enum
 * and MapFeature ends with a Count entry, so the ordinal of Count equals the number of entries
 * before it. Entries are told apart only by position, so inserting or reordering one shifts the
 * ordinal of every later entry.
 */
package com.tencent.mapsdk2.api.models.enums;

public class MapEnum {

    //add new property leads to constant recompile !!!
    //use complete recompile
    //Be very careful
    public enum MapStringProperty {
        /**
         * XXX takes ordinal 0 here, so WorldStatus is 1 and Count is 4.
         */
        XXX,

        WorldStatus, //DTME状态
        GlobalLightingConfig,
        GlobalReflectionConfig,

        Count
    };
    public enum MapDoubleProperty {
        XXX,

        Count
    };
    /**
     * Unlike the other property enums, this one puts ShadowStartScaleLevel before XXX at ordinal
     * 0, which pushes XXX to 1. Count ends at 15.
     */
    public enum MapIntProperty {
        ShadowStartScaleLevel,

        XXX,

        RoadNameAnimDuration,
        PerformanceLevel,
        /**
         * This entry still holds ordinal 4. Removing it would shift every later entry down by one.
         */
        Poi3DOcclusionAlphaStartScaleLevel, //Obsolete, has been integrated into Poi3DOcclusionInfo
        LandmarkLodLevel,
        SkyboxShapeType,
        GroundDefaultColor,
        SSAOStartLevel,
        ReflectionStartLevel,
        PoiAvoidRouteType, /*poi避让路线类型*/
        LabelAvoidRouteType, /*label避让路线类型*/
        PoiOccludeBlacklist,
        Private_SurfaceChange,
        Private_SurfaceDestroyed,
        Count
    };

    /**
     * Float properties: Count's ordinal is 9, one past TunnelAlpha at 8.
     */
    public enum MapFloatProperty {
        XXX,

        PickL1Transparency,
        PickL4Transparency,
        Poi3DOcclusionAlpha, //Obsolete, has been integrated into Poi3DOcclusionInfo
        CompassGroupIconsMinDepthScale,
        CameraMaxZalneVan,
        ShadowLightMockHour,
        MapDensity,
        TunnelAlpha,

        Count
    };

    /**
     * Feature switches are numbered by position from Shadow at 0, so ThermalFps is 51 and Count is
     * 52.
     */
    public enum MapFeature{
        Shadow,
        HandDrawMap,
        PoiRich,
        Poi3DOcclusion,
        BuildingRich,
        AppPoiRich,
        PoiCorner,
        Traffic,
        RoadClosure,
        Satellite,
        DTME,
        IndoorBuilding,
        IndoorBuildingDraw,
        kMapEnableDEM,
        kShowDebugTileOnMap,
        AnnotationClickTextEnabled,
        StreetViewEnable,
        Globe,
        DefaultTree,
        LandMark,
        MapAnnotationPoi3D,
        MapAnnotationAoi3D,
        ForceUseExternalGroundColor,
        MapEnableOverlayCollisionDetailLog, /*MapEnableOverlayCollisionDetailLog*/
        DensityCamera, /*DensityCamera*/
        MapEnableNewStandplate,        /*新版站官*/
        MapEnableBridgeHighlight,    /*桥梁高亮*/
        CycleMapEnable,                /*自行车图*/
        MapEnableIndoor3DAOI,         /*室内 aoi*/
        Lighting,                          /*lighting*/
        PointLight,                     /*pointlight*/
        SSAO,                            /**SSAO*/
        Reflection,                     /*Reflection*/
        FullLaneReflection,             /*FullLaneReflection*/
        Shadow3DReceiver,              /*Shadow3DReceiver*/
        IndoorLighting,              /*IndoorLighting*/
        IndoorSSAO,                    /*IndoorSSAO*/
        IndoorReflection,               /*IndoorReflection*/
        Map3DOverlayReflection,         /*Map3DOverlayReflection*/
        Road4KShadow,               /*Road4KShadow*/
        SubwayOverModelIn2D,        /*地铁图上模型*/
        Watermark,
        kMapLocatorLightDecal,
        MapViewShow_Private,        /*MapViewShow_Private*/
        MapRouteAlphaForTerrain,    /*二维图地形相关线透明*/
        HighPerfAnnotationAnim,    /*高性能的anno动画*/
        L3RoundAngleIntegrationEnable,          /*圆角强开*/
        RoadClosureMarkerAvoidByRoute,
        kMapSD,             /*地图图层开关*/
        kMapHD,             /*地图图层开关*/
        kMapBuilding,                  /*地图图层开关*/
        ThermalFps,
        Count
    };

    /**
     * The four array-property enums hold only XXX and Count, so each Count has ordinal 1.
     */
    public enum MapFloatArrayProperty {
        XXX,

        Count
    }

    public enum MapDoubleArrayProperty {
        XXX,

        Count
    }

    public enum MapIntArrayProperty {
        XXX,

        Count
    }

    public enum MapStringArrayProperty {
        XXX,

        Count
    }

    /**
     * This enum has no Count entry, so its three modes take ordinals 0 to 2 with nothing after
     * them.
     */
    public enum TerrainCameraType {
        TerrainCamNone,    //无地形碰撞
        TerrainCamCenter,  //中心碰撞
        TerrainCamCollision,   //中心无碰撞，周围碰撞
    }
}
