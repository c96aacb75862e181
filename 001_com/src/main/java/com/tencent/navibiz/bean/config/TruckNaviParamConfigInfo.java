/*
 * Holds truck navigation parameters with defaults for a small vehicle: size, weights, axle data,
 * and coded categories for plate color, trailer, truck type, energy, function, emission and pass.
 * Dimension, weight and axle fields are private behind getters and setters, while the seven int
 * category fields are public and set directly. getRearDoorConfigJson overrides the BaseConfigInfo
 * hook by putting all fifteen values into a map and serializing it with JSONObject. toString lists
 * the same fifteen fields for logs. No setter checks ranges or checks that a code matches the
 * constants.
 */
package com.tencent.navibiz.bean.config;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * In every code group the constant 0 means none or invalid, and every int category field starts at
 * that zero code.
 */
public class TruckNaviParamConfigInfo extends BaseConfigInfo {
    // 无效的货车类型
    public static final int TRUCK_TYPE_INVALID = 0x0;

    // 微型车
    public static final int TRUCK_TYPE_MINI = 0x1;

     // 轻型车
    public static final int TRUCK_TYPE_LIGHT = 0x2;

    // 中型车
    public static final int TRUCK_TYPE_MEDIUM = 0x3;

     // 重型车
    public static final int TRUCK_TYPE_HEAVY = 0x4;

    // 无效的尾气排放类型
    public static final int EMISSION_NONE = 0x0;

    // 国1
    public static final int EMISSION_I = 0x01;

    // 国2
    public static final int EMISSION_II = 0x02;

    // 国3
    public static final int EMISSION_III = 0x03;

    // 国4
    public static final int EMISSION_IV = 0x04;

    // 国5
    public static final int EMISSION_V = 0x05;

    // 国6
    public static final int EMISSION_VI = 0x06;

    // 无效通行证
    public static final int PASS_INVALID = 0x00;

    // 有通行证
    public static final int PASS_HAVE = 0x01;

    // 无通行证
    public static final int PASS_NO = 0x02;

    // 预置通行证
    public static final int PASS_PRE = 0x03;

    // 不支持燃料类型
    public static final int ENERGY_TYPE_INVALID = 0X0;

    // 柴油
    public static final int ENERGY_TYPE_DIESEL = 0X1;

    // 混动
    public static final int ENERGY_TYPE_HYBRID = 0X2;

    // 电动
    public static final int ENERGY_TYPE_ELECTRIC = 0X3;

    // 燃气
    public static final int ENERGY_TYPE_GAS = 0X4;

    // 挂车-无
    public static final int TRUCK_TRAILER_INVALID = 0;

    // 挂车-平板
    public static final int TRUCK_TRAILER_FLATBED = 1;

    // 挂车-槽罐
    public static final int TRUCK_TRAILER_CONTAINER = 2;

    // 挂车-半挂
    public static final int TRUCK_TRAILER_SEMITRAILER = 3;

    // 挂车-全挂
    public static final int TRUCK_TRAILER_FULL = 4;

    // 车牌颜色-无
    public static final int TRUCK_PLATE_COLOR_INVALID = 0;

    // 车牌颜色-蓝牌
    public static final int TRUCK_PLATE_COLOR_BLUE = 1;

    // 车牌颜色-黄牌
    public static final int TRUCK_PLATE_COLOR_YELLOW = 2;

    // 车牌颜色-黑牌
    public static final int TRUCK_PLATE_COLOR_BLACK = 3;

    // 车牌颜色-白牌
    public static final int TRUCK_PLATE_COLOR_WHITE = 4;

    // 车牌颜色-绿牌
    public static final int TRUCK_PLATE_COLOR_GREEN = 5;

    // 车牌颜色-黄绿牌
    public static final int TRUCK_PLATE_COLOR_YELLOW_GREEN = 6;

    // 功能类型-无
    public static final int FUNCTION_TYPE_NONE = 0;

    // 功能类型-危险品运输
    public static final int FUNCTION_TYPE_DANGER = 1;

    /**
     * Defaults to false and is exported under the key truckNaviSupportSwitchStatus.
     */
    private boolean truckNaviSupportSwitchStatus = false; //是否支持开关标识
    /**
     * The default size is 4.5 m long, 1.6 m wide and 2 m high. Values are stored and exported as
     * given, with no unit conversion.
     */
    private float truckLength = 4.5f; //车长 单位m
    private float truckWidth = 1.6f;  //车宽 单位m
    private float truckHeight = 2f;   //车高 单位m
    /**
     * The default total mass is 1.8 t against a 1.0 t load. No code checks that the load stays at
     * or below the total mass.
     */
    private float truckTotalLoad = 1.8f; //车辆总质量 单位t
    private float truckLoad = 1.0f; //车吨位 单位t
    /**
     * The default rear axle weight is 10 t with 2 axles. setAxLoad and setAxCnt accept zero or
     * negative values unchanged.
     */
    private float axLoad = 10.0f;  //车后轴重 单位t
    private int axCnt = 2; //轴数
    /**
     * The public category fields have no accessors, and getRearDoorConfigJson and toString read
     * them directly.
     */
    public int truckPlateColor = TRUCK_PLATE_COLOR_INVALID; //车牌颜色
    /**
     * Holds one of the TRUCK_TRAILER_* codes, where 0 means no trailer.
     */
    public int truckTrailer = TRUCK_TRAILER_INVALID;
    public int truckType = TRUCK_TYPE_INVALID; // 货车类型
    public int energyType = ENERGY_TYPE_INVALID; //能源类型
    public int functionType = FUNCTION_TYPE_NONE; // 功能类型
    public int gasEmission = EMISSION_NONE; //尾气排放
    public int pass = PASS_INVALID; //通行证

    public int getAxCnt() {
        return axCnt;
    }

    public float getAxLoad() {
        return axLoad;
    }

    @Override
    public String getRearDoorConfigJson() {
        // Map keys become the JSON keys. HashMap keeps no key order, so the order of keys in the
        // output string is not fixed.
        Map<String, Object> configMap = new HashMap<>(15);
        // Each key matches its field name. Any consumer parsing this string depends on these
        // spellings, so renaming a key changes the output format.
        configMap.put("truckNaviSupportSwitchStatus", truckNaviSupportSwitchStatus);
        configMap.put("truckLength", truckLength);
        configMap.put("truckWidth", truckWidth);
        configMap.put("truckHeight", truckHeight);
        configMap.put("truckTotalLoad", truckTotalLoad);
        configMap.put("truckLoad", truckLoad);
        configMap.put("axLoad", axLoad);
        configMap.put("axCnt", axCnt);
        configMap.put("truckPlateColor", truckPlateColor);
        configMap.put("truckTrailer", truckTrailer);
        configMap.put("truckType", truckType);
        configMap.put("energyType", energyType);
        configMap.put("functionType", functionType);
        configMap.put("gasEmission", gasEmission);
        configMap.put("pass", pass);
        // With the defaults, the output contains entries such as "truckLength":4.5 and "axCnt":2.
        JSONObject jsonObject = new JSONObject(configMap);
        return jsonObject.toString();
    }

    public float getTruckHeight() {
        return truckHeight;
    }

    public float getTruckLength() {
        return truckLength;
    }

    public float getTruckLoad() {
        return truckLoad;
    }

    public float getTruckTotalLoad() {
        return truckTotalLoad;
    }

    public float getTruckWidth() {
        return truckWidth;
    }

    public boolean isTruckNaviSupportSwitchStatus() {
        return truckNaviSupportSwitchStatus;
    }

    /**
     * No range check is done; any count, including zero, is stored and later exported.
     */
    public void setAxCnt(int axCnt) {
        this.axCnt = axCnt;
    }

    public void setAxLoad(float axLoad) {
        this.axLoad = axLoad;
    }

    public void setTruckHeight(float truckHeight) {
        this.truckHeight = truckHeight;
    }

    public void setTruckLength(float truckLength) {
        this.truckLength = truckLength;
    }

    public void setTruckLoad(float truckLoad) {
        this.truckLoad = truckLoad;
    }

    public void setTruckNaviSupportSwitchStatus(boolean truckNaviSupportSwitchStatus) {
        this.truckNaviSupportSwitchStatus = truckNaviSupportSwitchStatus;
    }

    public void setTruckTotalLoad(float truckTotalLoad) {
        this.truckTotalLoad = truckTotalLoad;
    }

    public void setTruckWidth(float truckWidth) {
        this.truckWidth = truckWidth;
    }

    @Override
    public String toString() {
        // Lists the same fifteen values as getRearDoorConfigJson, but always in this fixed order.
        return "TruckNaviParamConfigInfo{" +
                "truckNaviSupportSwitchStatus=" + truckNaviSupportSwitchStatus +
                ", truckLength=" + truckLength +
                ", truckWidth=" + truckWidth +
                ", truckHeight=" + truckHeight +
                ", truckTotalLoad=" + truckTotalLoad +
                ", truckLoad=" + truckLoad +
                ", axLoad=" + axLoad +
                ", axCnt=" + axCnt +
                ", truckPlateColor=" + truckPlateColor +
                ", truckTrailer=" + truckTrailer +
                ", truckType=" + truckType +
                ", energyType=" + energyType +
                ", functionType=" + functionType +
                ", gasEmission=" + gasEmission +
                ", pass=" + pass +
                '}';
    }
}
