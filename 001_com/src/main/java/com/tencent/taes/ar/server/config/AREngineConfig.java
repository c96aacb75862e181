package com.tencent.taes.ar.server.config;

/**
 * AREngine初始化配置信息
 */
public class AREngineConfig {

    //BYDSPDMI车型类型
    public static final String VEHICLE_TYPE_BYDSPDMI = "";

    //车型类型，初始化时客户端设置，AR使用方即获取此值
    public String vehicleTypeString;

}
