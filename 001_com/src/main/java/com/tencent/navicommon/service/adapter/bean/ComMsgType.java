/*
 * Enumerates the kinds of messages the adapter layer can carry: vendor-specific families grouped
 * by prefix, followed by generic location, sensor, perception, driving-assist and vision signals.
 */
package com.tencent.navicommon.service.adapter.bean;

/**
 * The constants have no fields, so code can tell them apart only by identity, name or ordinal.
 * Inserting a constant mid-list shifts the ordinal of every later constant.
 */
public enum ComMsgType {
    HAOMO_MESSAGE,
    HAOMO_DRAWINFO,
    HAOMO_SETTING,
    HAOMO_STATE,
    HAOMO_WIDGET,

    YIHANG_LOCATION,
    YIHANG_OBSTACLES,
    YIHANG_LANEINFO,

    BMW_LANEMARKINGLIST,
    BMW_LANEMARKINGNEXT,
    BMW_CURVATURE,
    BMW_SEMANTICLANE,
    BMW_ODOMETRY,
    BMW_LATERALGRADIENT,
    BMW_SUAAR,
    BMW_ODOMETRYTIMESTAMP,
    BMW_STEERINGANGLE,
    BMW_STEERINGANGLENOCRC,
    BMW_FRONTAXLE,
    BMW_LINECHANGE,
    BMW_NMEA,
    BMW_LEFTGEOMETRY,
    BMW_RIGHTGEOMETRY,
    BMW_LEFTPROPERTY,
    BMW_RIGHTPROPERTY,
    BMW_VEHICLESPEED,
    BMW_LONGITUDEUPDATE,

    /** 六期相关的几类数据 */
    LIUQI_NOAPACKET,

    HONGQI_ROUTE,

    JIANGHUAI_AD2HMI,
    JIANGHUAI_VEHICLE,
    JIANGHUAI_PBOX,
    // J2信号
    JIANGHUAI_J2,

    // GSV 定位信息（原始数据）
    GSV_SIGNAL,
    // 定位信息
    LOCATION_SIGNAL,
    //感知信息
    PERCEPTION_SIGNAL,
    SATELLITES_SIGNAL,
    ACC_SENSOR_SIGNAL,
    GYRO_SENSOR_SIGNAL,
    //车速信息
    VEHICLE_SPEED_SIGNAL,
    //ad2hmi 信息
    AD2HMI_SIGNAL,
    // UGC数据
    REQUEST_UGS,
    //自驾相关信息
    EHP_DEBUGINFO,
    //自驾 ad融合数据
    AD_FUSION_SIGNAL,
    //自研rtk
    RTK_SIGNAL,
    // 视觉数据
    VISION_SIGNAL
}
