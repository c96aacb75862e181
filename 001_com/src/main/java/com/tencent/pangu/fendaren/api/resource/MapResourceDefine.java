/*
 * Defines packed integer resource ids for the locator, guidance, warning, traffic-event,
 * walking-route and route-point groups. Each id holds a type in bits 23-16, a day (0) or night (1)
 * variant in bits 15-8 and an index in bits 7-0. Every field of an interface is a static final
 * compile-time constant, so there is no mutable state and every user reads the same values. A
 * night id is normally its day id plus 0x100, so 0x00000a becomes 0x00010a. Some ids are a group
 * base plus an offset, and several names share one value, so a value alone does not always map
 * back to a single name.
 */
package com.tencent.pangu.fendaren.api.resource;

/**
 *
 * Encode resourceId:
 * ID field definition
 *  ----------------------------
 *  | 23 ~ 16 | 15-8    | 7-0   |
 *  |type     | X-resV  | index |
 *  ----------------------------
 *  any resource belonging to same type considered as same group
 */
public interface MapResourceDefine {
    /** ---- 地图渲染前贴层资源：定位，导航，大图 ---- (Canvas 绘制背景和前景) start */
    /****************************************************************************
     * X-resV :
     *         0x0000  :   day
     *         0x0001  :   night
     ****************************************************************************/
    // 首图 2D、首图 3D ---- 第一组资源
    int LOCATOR_MASK_DAY = 0x000000;
    /**
     * The locator group uses type byte 0x00, so this id decodes as type 0, day variant 0, index 1.
     */
    int LOCATOR_COMPASS_OVERVIEW_IMAGE_DAY = 0x000001;
    int LOCATOR_INDICATOR_OVERVIEW_IMAGE_DAY = 0x000002;
    /**
     * Indices 3 and 5 are not assigned in this group: the numbering jumps from 2 to 4 and from 4
     * to 6.
     */
    int LOCATOR_INDICATOR_DAY = 0x000004;
    int LOCATOR_COMPASS_EAST_DAY = 0x000006;
    int LOCATOR_COMPASS_SOUTH_DAY = 0x000007;
    int LOCATOR_COMPASS_WEST_DAY = 0x000008;
    int LOCATOR_COMPASS_NORTH_DAY = 0x000009;
    int LOCATOR_COMPASS_RING_DAY = 0x00000a;
    int LOCATOR_INDICATOR_GPS_DAY = 0x00000b;
    /**
     * Index 0x0e follows 0x0b, so indices 0x0c and 0x0d are left unassigned in the locator group.
     */
    int LOCATOR_INDICATOR_BACKGROUND_DAY = 0x00000e;

    /**
     * The night locator set repeats each day index with the middle byte set to 1. For example,
     * LOCATOR_INDICATOR_DAY 0x000004 pairs with LOCATOR_INDICATOR_NIGHT 0x000104, so a new day id
     * needs a matching night id at +0x100.
     */
    int LOCATOR_MASK_NIGHT = 0x000100;
    int LOCATOR_COMPASS_OVERVIEW_IMAGE_NIGHT = 0x000101;
    int LOCATOR_INDICATOR_OVERVIEW_IMAGE_NIGHT = 0x000102;
    int LOCATOR_INDICATOR_NIGHT = 0x000104;
    int LOCATOR_COMPASS_EAST_NIGHT = 0x000106;
    int LOCATOR_COMPASS_SOUTH_NIGHT = 0x000107;
    int LOCATOR_COMPASS_WEST_NIGHT = 0x000108;
    int LOCATOR_COMPASS_NORTH_NIGHT = 0x000109;
    int LOCATOR_COMPASS_RING_NIGHT = 0x00010a;
    int LOCATOR_INDICATOR_GPS_NIGHT = 0x00010b;
    int LOCATOR_INDICATOR_BACKGROUND_NIGHT = 0x00010e;

    // 导航
    int GUIDANCE_ROUTE_NODES_MASK_DAY = 0x010000;
    /**
     * This is the night copy of the route-nodes base 0x010000. Type byte 0x01 is shared by the
     * guidance, walking-route and route-point ids further down, which the encoding counts as one
     * group.
     */
    int GUIDANCE_ROUTE_NODES_MASK_NIGHT = 0x010100;

    /**
     * Index 0x0b sits in type 0x01 beside ROUTE_VIA_POINT_2 at 0x0a and ROUTE_VIA_POINT_BASE at
     * 0x0c, so any new index in this group must avoid the slots the route ids already take.
     */
    int GUIDANCE_TRAFFIC_LIGHT_DAY = 0x01000B;
    /**
     * Index 0x81 keeps this id in type 0x01 and the day variant, well above the low indices used
     * elsewhere in the group. Its night form is 0x010181.
     */
    int HD_GUIDANCE_TRAFFIC_LIGHT_DAY = 0x010081;//超清在此处

    int GUIDANCE_TRAFFIC_LIGHT_NIGHT = 0x01010B;
    int HD_GUIDANCE_TRAFFIC_LIGHT_NIGHT = 0x010181;//超清在此处


    /**
     * Warning group base, with type 0x03 and index 0. Each warning id below adds an offset to this
     * base, and the offset becomes the index byte, so +28 gives 0x03001C.
     */
    int GUIDANCE_WARNING_DEFAULT_DAY = 0x030000; //当对应图标没有时候所使用的图标
    /**
     * Night warning base 0x030100. Adding the same offset here as to the day base keeps each
     * day/night pair exactly 0x100 apart.
     */
    int GUIDANCE_WARNING_DEFAULT_NIGHT = 0x030100;
    /**
     * Traffic-event group base, with type 0x02. The event ids further down add their offsets to
     * this value or to its night twin 0x020100.
     */
    int GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY = 0x020000;
    int GUIDANCE_TRAFFIC_EVENT_DEFAULT_NIGHT = 0x020100;
    /**
     * This is an alias, not a new id: it holds exactly the day warning base 0x030000, so a
     * comparison against either name matches the same value.
     */
    int GUIDANCE_WARNING_TIP_MASK_DAY = GUIDANCE_WARNING_DEFAULT_DAY; //根据后端定义转换后的值，不做区分
    int GUIDANCE_WARNING_TIP_MASK_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT; //根据后端定义转换后的值，不做区分

    /**
     * Offsets are not declared in numeric order: +28 sits beside +1, +4 appears near the end and
     * 37 follows 38. Pick a new offset by checking values, not positions.
     */
    int GUIDANCE_WARNING_AlongMountain_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 1;
    /**
     * Each night warning uses the same offset as its day twin, here 1, giving 0x030101 against
     * 0x030001.
     */
    int GUIDANCE_WARNING_AlongMountain_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 1;
    /**
     * Offset 28 is 0x1C, so this decodes to 0x03001C and its night twin to 0x03011C.
     */
    int GUIDANCE_WARNING_DownSteepSlope_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 28;
    int GUIDANCE_WARNING_DownSteepSlope_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 28;

    int GUIDANCE_WARNING_AlongMountainEx_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 2;
    int GUIDANCE_WARNING_AlongMountainEx_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 2;
    int GUIDANCE_WARNING_UpSteepSlope_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 3;
    int GUIDANCE_WARNING_UpSteepSlope_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 3;
    int GUIDANCE_WARNING_Caution_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 5;
    int GUIDANCE_WARNING_Caution_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 5;
    int GUIDANCE_WARNING_ContinuousDownSlope_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 6;
    int GUIDANCE_WARNING_ContinuousDownSlope_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 6;
    int GUIDANCE_WARNING_Detour_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 7;
    int GUIDANCE_WARNING_Detour_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 7;
    int GUIDANCE_WARNING_DetourLeft_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 8;
    int GUIDANCE_WARNING_DetourLeft_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 8;
    int GUIDANCE_WARNING_DetourRight_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 9;
    int GUIDANCE_WARNING_DetourRight_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 9;
    int GUIDANCE_WARNING_MindCrosswind_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 10;
    int GUIDANCE_WARNING_MindCrosswind_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 10;
    int GUIDANCE_WARNING_MindLeftMerge_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 11;
    int GUIDANCE_WARNING_MindLeftMerge_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 11;
    int GUIDANCE_WARNING_MindRightMerge_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 12;
    int GUIDANCE_WARNING_MindRightMerge_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 12;
    int GUIDANCE_WARNING_NarrowBridge_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 13;
    int GUIDANCE_WARNING_NarrowBridge_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 13;
    int GUIDANCE_WARNING_BothNarrow_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 14;
    int GUIDANCE_WARNING_BothNarrow_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 14;
    int GUIDANCE_WARNING_LeftNarrow_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 15;
    int GUIDANCE_WARNING_LeftNarrow_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 15;
    int GUIDANCE_WARNING_RightNarrow_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 16;
    int GUIDANCE_WARNING_RightNarrow_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 16;
    int GUIDANCE_WARNING_NoOvertake_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 17;
    int GUIDANCE_WARNING_NoOvertake_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 17;
    int GUIDANCE_WARNING_RailwayCrossingManaged_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 18;
    int GUIDANCE_WARNING_RailwayCrossingManaged_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 18;
    int GUIDANCE_WARNING_ReverseRoadLeft_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 19;
    int GUIDANCE_WARNING_ReverseRoadLeft_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 19;
    int GUIDANCE_WARNING_ReverseRoadRight_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 20;
    int GUIDANCE_WARNING_ReverseRoadRight_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 20;
    int GUIDANCE_WARNING_MindRock_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 21;
    int GUIDANCE_WARNING_MindRock_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 21;
    int GUIDANCE_WARNING_MindRockEx_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 22;
    int GUIDANCE_WARNING_MindRockEx_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 22;
    int GUIDANCE_WARNING_UnevenRoad_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 23;
    int GUIDANCE_WARNING_UnevenRoad_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 23;
    int GUIDANCE_WARNING_MindChildren_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 24;
    int GUIDANCE_WARNING_MindChildren_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 24;
    int GUIDANCE_WARNING_SharpLeftRoad_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 25;
    int GUIDANCE_WARNING_SharpLeftRoad_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 25;
    int GUIDANCE_WARNING_SharpRightRoad_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 26;
    int GUIDANCE_WARNING_SharpRightRoad_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 26;
    int GUIDANCE_WARNING_SlipperyRoad_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 27;
    int GUIDANCE_WARNING_SlipperyRoad_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 27;

    /**
     * Declared before offset 29 but holds offset 30 (0x1E); the value, not the line order, fixes
     * the index.
     */
    int GUIDANCE_WARNING_RailwayCrossingWild_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 30;
    int GUIDANCE_WARNING_RailwayCrossingWild_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 30;
    int GUIDANCE_WARNING_TextWarning_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 29;
    int GUIDANCE_WARNING_TextWarning_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 29;
    int GUIDANCE_WARNING_TurnOnLightInTunnel_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 31;
    int GUIDANCE_WARNING_TurnOnLightInTunnel_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 31;
    int GUIDANCE_WARNING_Village_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 32;
    int GUIDANCE_WARNING_Village_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 32;
    int GUIDANCE_WARNING_WaterRoad_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 33;
    int GUIDANCE_WARNING_WaterRoad_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 33;
    int GUIDANCE_WARNING_ContinuousDetour_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 34;
    int GUIDANCE_WARNING_ContinuousDetour_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 34;
    int GUIDANCE_WARNING_LaneSlideSlop_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 35;
    int GUIDANCE_WARNING_LaneSlideSlop_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 35;
    int GUIDANCE_WARNING_DirtRoad_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 36;
    int GUIDANCE_WARNING_DirtRoad_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 36;
    /**
     * Collapse takes 38 and GroundSink 37, declared in reverse order of their offsets.
     */
    int GUIDANCE_WARNING_Collapse_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 38;
    int GUIDANCE_WARNING_Collapse_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 38;
    int GUIDANCE_WARNING_GroundSink_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 37;
    int GUIDANCE_WARNING_GroundSink_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 37;
    int GUIDANCE_WARNING_OppositeRoad_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 39;
    int GUIDANCE_WARNING_OppositeRoad_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 39;
    int GUIDANCE_WARNING_MindLivestock_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 40;
    int GUIDANCE_WARNING_MindLivestock_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 40;
    int GUIDANCE_WARNING_DamRoad_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 41;
    int GUIDANCE_WARNING_DamRoad_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 41;
    int GUIDANCE_WARNING_DamRoadEx_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 42;
    int GUIDANCE_WARNING_DamRoadEx_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 42;
    int GUIDANCE_WARNING_CamelBackBridge_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 43;
    int GUIDANCE_WARNING_CamelBackBridge_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 43;
    int GUIDANCE_WARNING_AllowOvertake_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 44;
    int GUIDANCE_WARNING_AllowOvertake_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 44;
    int GUIDANCE_WARNING_Honking_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 45;
    int GUIDANCE_WARNING_Honking_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 45;
    int GUIDANCE_WARNING_StopGiveway_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 46;
    int GUIDANCE_WARNING_StopGiveway_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 46;
    int GUIDANCE_WARNING_EncounterGiveway_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 47;
    int GUIDANCE_WARNING_EncounterGiveway_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 47;
    int GUIDANCE_WARNING_SlowdownGiveway_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 48;
    int GUIDANCE_WARNING_SlowdownGiveway_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 48;
    int GUIDANCE_WARNING_TidalLane_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 49;
    int GUIDANCE_WARNING_TidalLane_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 49;
    int GUIDANCE_WARNING_ProtrudingRoad_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 50;
    int GUIDANCE_WARNING_ProtrudingRoad_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 50;
    int GUIDANCE_WARNING_SinkingRoad_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 51;
    int GUIDANCE_WARNING_SinkingRoad_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 51;
    int GUIDANCE_WARNING_TrafficAccidentBlackSpots_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 52;
    int GUIDANCE_WARNING_TrafficAccidentBlackSpots_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 52;
    /**
     * Offset 4 fills the slot between UpSteepSlope at 3 and Caution at 5, although it is declared
     * near the end.
     */
    int GUIDANCE_WARNING_AccidentProneSection_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 4;
    int GUIDANCE_WARNING_AccidentProneSection_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 4;
    int GUIDANCE_WARNING_QuarantineStation_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 53;
    int GUIDANCE_WARNING_QuarantineStation_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 53;
    /**
     * Offset 54 (0x36) is the highest warning offset. Offsets 1 through 54 are each used exactly
     * once, so the next free one is 55, and any offset above 255 would carry into the variant
     * byte.
     */
    int GUIDANCE_WARNING_Zebra_DAY = GUIDANCE_WARNING_DEFAULT_DAY + 54;
    int GUIDANCE_WARNING_Zebra_NIGHT = GUIDANCE_WARNING_DEFAULT_NIGHT + 54;

    // trafficEvent 事件 事故事件和事故点事件
    int GUIDANCE_TRAFFIC_EVENT_MASK_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY;
    /**
     * Both event masks are the group bases themselves, 0x020000 and 0x020100, not separate ids.
     */
    int GUIDANCE_TRAFFIC_EVENT_MASK_NIGHT = GUIDANCE_TRAFFIC_EVENT_DEFAULT_NIGHT;
    /**
     * Event offsets 1 to 14 are declared in order, with day and night 0x100 apart, as in 0x020001
     * and 0x020101 here.
     */
    int GUIDANCE_TRAFFIC_EVENT_ACCIDENT_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY + 1;
    int GUIDANCE_TRAFFIC_EVENT_ACCIDENT_NIGHT = GUIDANCE_TRAFFIC_EVENT_DEFAULT_NIGHT + 1;
    int GUIDANCE_TRAFFIC_EVENT_BADWEATHER_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY + 2;
    int GUIDANCE_TRAFFIC_EVENT_BADWEATHER_NIGHT = GUIDANCE_TRAFFIC_EVENT_DEFAULT_NIGHT + 2;
    int GUIDANCE_TRAFFIC_EVENT_CHECK_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY + 3;
    int GUIDANCE_TRAFFIC_EVENT_CHECK_NIGHT = GUIDANCE_TRAFFIC_EVENT_DEFAULT_NIGHT + 3;
    int GUIDANCE_TRAFFIC_EVENT_CONGESTION_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY + 4;
    int GUIDANCE_TRAFFIC_EVENT_CONGESTION_NIGHT = GUIDANCE_TRAFFIC_EVENT_DEFAULT_NIGHT + 4;
    int GUIDANCE_TRAFFIC_EVENT_CONSTRUCTION_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY + 5;
    int GUIDANCE_TRAFFIC_EVENT_CONSTRUCTION_NIGHT = GUIDANCE_TRAFFIC_EVENT_DEFAULT_NIGHT + 5;
    int GUIDANCE_TRAFFIC_EVENT_CONTROL_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY + 6;
    int GUIDANCE_TRAFFIC_EVENT_CONTROL_NIGHT = GUIDANCE_TRAFFIC_EVENT_DEFAULT_NIGHT + 6;
    int GUIDANCE_TRAFFIC_EVENT_DISASTER_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY + 7;
    int GUIDANCE_TRAFFIC_EVENT_DISASTER_NIGHT = GUIDANCE_TRAFFIC_EVENT_DEFAULT_NIGHT + 7;
    int GUIDANCE_TRAFFIC_EVENT_OBSTRUCTION_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY + 8;
    int GUIDANCE_TRAFFIC_EVENT_OBSTRUCTION_NIGHT = GUIDANCE_TRAFFIC_EVENT_DEFAULT_NIGHT + 8;
    int GUIDANCE_TRAFFIC_EVENT_ROUTE_CLOSE_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY + 9;
    int GUIDANCE_TRAFFIC_EVENT_ROUTE_CLOSE_NIGHT = GUIDANCE_TRAFFIC_EVENT_DEFAULT_NIGHT + 9;
    int GUIDANCE_TRAFFIC_EVENT_ROUTE_GHAT_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY + 10;
    int GUIDANCE_TRAFFIC_EVENT_ROUTE_GHAT_NIGHT = GUIDANCE_TRAFFIC_EVENT_DEFAULT_NIGHT + 10;
    int GUIDANCE_TRAFFIC_EVENT_ROUTE_NARROW_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY + 11;
    int GUIDANCE_TRAFFIC_EVENT_ROUTE_NARROW_NIGHT = GUIDANCE_TRAFFIC_EVENT_DEFAULT_NIGHT + 11;
    int GUIDANCE_TRAFFIC_EVENT_POINT_ACTIVITY_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY + 12;
    /**
     * The night name reuses the day value 0x02000C, so this event resolves to the day variant in
     * both modes and has no 0x0201xx id.
     */
    int GUIDANCE_TRAFFIC_EVENT_POINT_ACTIVITY_NIGHT = GUIDANCE_TRAFFIC_EVENT_POINT_ACTIVITY_DAY;
    int GUIDANCE_TRAFFIC_EVENT_POINT_RAIN_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY + 13;
    /**
     * Same reuse as the activity event: 0x02000D serves both modes.
     */
    int GUIDANCE_TRAFFIC_EVENT_POINT_RAIN_NIGHT = GUIDANCE_TRAFFIC_EVENT_POINT_RAIN_DAY;
    int GUIDANCE_TRAFFIC_EVENT_POINT_BULLETIN_DAY = GUIDANCE_TRAFFIC_EVENT_DEFAULT_DAY + 14;
    /**
     * Reuses 0x02000E, which leaves offsets 1 to 11 as the only events with distinct night ids.
     */
    int GUIDANCE_TRAFFIC_EVENT_POINT_BULLETIN_NIGHT = GUIDANCE_TRAFFIC_EVENT_POINT_BULLETIN_DAY;

    /**
     * Walking-route ids occupy type 0x01 indices 0x2E to 0x36, directly after the indoor point at
     * 0x2D. The indoor floor ids take 0x37 and 0x38, so this run cannot grow in place.
     */
    int ROUTE_Walk_bad_route_DAY = 0x01002E; //非优路段
    int ROUTE_Walk_ferry_DAY = 0x01002F; //轮渡
    int ROUTE_Walk_footbridge_DAY = 0x010030; //人行天桥
    int ROUTE_Walk_inner_route_DAY = 0x010031; //道路内部分
    int ROUTE_Walk_retrograde_DAY = 0x010032; //栈道
    int ROUTE_Walk_steps_DAY = 0x010033; //台阶
    int ROUTE_Walk_underground_DAY = 0x010034; //地下通道
    int ROUTE_Walk_cross_walk_DAY = 0x010035; //过街天桥
    int ROUTE_Walk_default_DAY = 0x010036; //默认

    /**
     * The night walking ids repeat the day indices 0x2E to 0x36 with variant byte 1.
     */
    int ROUTE_Walk_bad_route_NIGHT = 0x01012E; //非优路段
    int ROUTE_Walk_ferry_NIGHT = 0x01012F; //轮渡
    int ROUTE_Walk_footbridge_NIGHT = 0x010130; //人行天桥
    int ROUTE_Walk_inner_route_NIGHT = 0x010131; //道路内部分
    int ROUTE_Walk_retrograde_NIGHT = 0x010132; //栈道
    int ROUTE_Walk_steps_NIGHT = 0x010133; //台阶
    int ROUTE_Walk_underground_NIGHT = 0x010134; //地下通道
    int ROUTE_Walk_cross_walk_NIGHT = 0x010135; //过街天桥
    int ROUTE_Walk_default_NIGHT = 0x010136; //默认
    /** ---- 地图渲染前贴层资源：定位，导航，大图 ---- (Canvas 绘制背景和前景) end */

    /** ---- 地图渲染后贴层资源：路线 ---- (Canvas 绘制背景和前景) start */
    /** X-resV : 0x0000  :   day */
    /** X-resV : 0x0001  :   night */
    // 路线偏航开始区点
    int ROUTE_START_POINT_DAY = 0x010004;       // 偏航开始区点(startPoint)
    // 路线偏航完成区点
    int ROUTE_END_POINT_DAY = 0x010005;         // 偏航结束区点(endPoint)
    // 路线偏航无终点点标
    int ROUTE_END_BUBBLE_DAY = 0x010007;        // 偏航无终点点标(end flag)
    // 路线偏航无起点点标
    int ROUTE_START_BUBBLE_DAY = 0x010006;      // 偏航无起点点标(start flag)
    // 路线途经点
    int ROUTE_VIA_POINT_DAY = 0x010008;         // 途经点(via point)
    // 路线所有途经点
    int ROUTE_VIA_POINT_BASE_DAY = 0x01000C;         // 途经点(via point base)
    /**
     * Via points 1 and 2 take indices 0x09 and 0x0A, between ROUTE_VIA_POINT at 0x08 and the base
     * at 0x0C, with 0x0B held by the guidance traffic light.
     */
    int ROUTE_VIA_POINT_1_DAY = 0x010009;         // 途经点(via point 1)
    int ROUTE_VIA_POINT_2_DAY = 0x01000A;         // 途经点(via point 2)

    // 室内起点，终点，大巴图标
    int ROUTE_INDOOR_POINT_DAY = 0x01002D;
    // 室内楼层切换图标
    int ROUTE_INDOOR_UNSELECT_FLOOR_POINT_DAY = 0x010038;
    /**
     * The selected floor id takes index 0x37, one below the unselected id, although it is declared
     * after it.
     */
    int ROUTE_INDOOR_SELECT_FLOOR_POINT_DAY = 0x010037;

    // 路线偏航开始区点夜版
    int ROUTE_START_POINT_NIGHT = 0x010104;
    // 路线偏航完成区点 夜版
    int ROUTE_END_POINT_NIGHT = 0x010105;
    // 路线偏航无终点点标夜版
    int ROUTE_END_BUBBLE_NIGHT = 0x010107;
    // 路线偏航无起点点标 夜版
    int ROUTE_START_BUBBLE_NIGHT = 0x010106;
    // 路线途经点夜版
    int ROUTE_VIA_POINT_NIGHT = 0x010108;
    // 室内起点， 终点 大巴图标
    int ROUTE_INDOOR_POINT_NIGHT = 0x01012D;
    // 楼层切换点标 蓝色图标
    int ROUTE_INDOOR_UNSELECT_FLOOR_POINT_NIGHT = 0x010138;
    // 楼层切换点标 白色图标
    int ROUTE_INDOOR_SELECT_FLOOR_POINT_NIGHT = 0x010137;
    // 路线所有途经点 夜版
    int ROUTE_VIA_POINT_BASE_NIGHT = 0x01010C;
    /**
     * The night via ids mirror the day indices 0x09 and 0x0A under variant byte 1.
     */
    int ROUTE_VIA_POINT_1_NIGHT = 0x010109;
    int ROUTE_VIA_POINT_2_NIGHT = 0x01010A;

    // 策略柱子图标
    int ROUTE_STRATEGY_VIA_START_DAY = 0x010040;
    /**
     * Strategy ids step by 0x10 in the index byte: 0x40, 0x50, 0x60.
     */
    int ROUTE_STRATEGY_VIA_END_DAY = 0x010050;
    /**
     * This has the same value as ROUTE_STRATEGY_VIA_START_DAY (0x010040), and CUSTOM_START below
     * equals VIA_END (0x010050). A switch cannot list both names of a pair as cases, and a lookup
     * by value cannot tell them apart.
     */
    int ROUTE_STRATEGY_VIA_CHARGER_DAY = 0x010040;
    int ROUTE_STRATEGY_VIA_CUSTOM_START_DAY = 0x010050;
    /**
     * Index 0x60 is the only strategy id whose value no other name shares.
     */
    int ROUTE_STRATEGY_VIA_CUSTOM_END_DAY = 0x010060;

    // 策略柱子图标 夜版
    int ROUTE_STRATEGY_VIA_START_NIGHT = 0x010140;
    /**
     * The night strategy ids share values the same way: 0x010140 for start and charger, 0x010150
     * for end and custom start, and 0x010160 alone.
     */
    int ROUTE_STRATEGY_VIA_END_NIGHT = 0x010150;
    int ROUTE_STRATEGY_VIA_CHARGER_NIGHT = 0x010140;
    int ROUTE_STRATEGY_VIA_CUSTOM_START_NIGHT = 0x010150;
    int ROUTE_STRATEGY_VIA_CUSTOM_END_NIGHT = 0x010160;
    /** ---- 地图渲染后贴层资源：路线 ---- (Canvas 绘制背景和前景) end */

}
