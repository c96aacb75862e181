/*
 * Carries one high-precision GNSS fix as public fields tagged with CommonApiField data types and
 * indexes 0 to 30, the same slots and types ADCGNSSBean uses for these fields. It has none of
 * ADCGNSSBean's dilution-of-precision fields, status constants or helper methods, and it is the
 * GNSS type that ADCInfo stores.
 */
package com.tencent.niolocationsignal.adc;

import com.tencent.niolocationsignal.annotation.CommonApiDataType;
import com.tencent.niolocationsignal.annotation.CommonApiField;
import com.tencent.niolocationsignal.annotation.CommonApiStruct;
import com.tencent.niolocationsignal.bean.CommonApiData;

import java.io.Serializable;

@CommonApiStruct
public class ADCGNSSData implements CommonApiData, Serializable {
    @CommonApiField(dataType = CommonApiDataType.INT32, index = 0)
    public int validFlag_HP;//校验位 必须放在第一位. 若为0，则不使用此信号
    /**
     * initState, insState and posType are declared INT8 in their annotations but are kept in int
     * fields.
     */
    @CommonApiField(dataType = CommonApiDataType.INT8, index = 1)
    public int initState;//Gps模块初始化状态, 大于0，即有初始化或部分模块初始化完成
    @CommonApiField(dataType = CommonApiDataType.INT8, index = 2)
    public int insState;//模块组合状态
    @CommonApiField(dataType = CommonApiDataType.INT8, index = 3)
    public int posType;//Gps模块定位状态
    /**
     * longitudeHP is declared before latitudeHP, but its index is 5 and latitude's is 4, matching
     * ADCGNSSBean; the annotation records the index, not the declaration order.
     */
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 5)
    public double longitudeHP;//Bd97 经度
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 4)
    public double latitudeHP;//Bd97 纬度
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 6)
    public double heightHP;//Gps模块输出高度,此高度为椭球面高度
    /**
     * A worked case of the relation noted below: heightHP 52.0 and undulation 12.0 give a normal
     * height of 40.0.
     */
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 7)
    public double undulation;//大地起伏，gps模块输出的高度减去这个值，
    // 为自定义算法的正常高。
    // heightHP -undulation = normal_height
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 8)
    public double velocityNorth;//Bd97　北向速度
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 9)
    public double velocityEast;//Bd97　东向速度
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 10)
    public double velocityUp;//Bd97　天向速度
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 11)
    public double attitudeRoll;//Roll角（-90到90之间），车体坐标系(y轴向前) X轴朝右转为正
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 12)
    public double attitudePitch;//Pitch角（-90到90之间），车体坐标系(y轴向前) Y轴朝上转为负
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 13)
    public double attitudeAzimuth;//车体坐标系(y轴向前),右朝正北度为正，（0<=Azimuth<360）
    /**
     * The nine standard deviations at indexes 14 to 22 are FLOAT and held in float, unlike the
     * DOUBLE values they describe.
     */
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 14)
    public float STDlatitude;//纬度方向标准差
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 15)
    public float STDlongitude;//经度方向标准差
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 16)
    public float STDheight;//高度方向标准差
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 17)
    public float STDvelocityNorth;//北向速度方向标准差
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 18)
    public float STDvelocityEast;//东向速度方向标准差
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 19)
    public float STDvelocityUp;//天向速度方向标准差
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 20)
    public float STDattitudeRoll;//Roll角方向标准差，车行坐标系(y轴向前) X轴朝右转为正
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 21)
    public float STDattitudePitch;//Pitch角方向标准差，车行坐标系(y轴向前) Y轴朝上转为负
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 22)
    public float STDattitudeAzimuth;//航向方向标准差
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 23)
    public double timeofweekMs;//周秒
    /**
     * GPSweek and the other U_INT32 fields up to propagateTime are held in Java int, and the
     * U_INT64 publishTime is held in long.
     */
    @CommonApiField(dataType = CommonApiDataType.U_INT32, index = 24)
    public int GPSweek;//周数
    @CommonApiField(dataType = CommonApiDataType.U_INT32, index = 25)
    public int SatelliteTracking;//当前历元搜索卫星数
    @CommonApiField(dataType = CommonApiDataType.U_INT32, index = 26)
    public int SatelliteUsed;//当前历元用于定位的卫星数
    @CommonApiField(dataType = CommonApiDataType.U_INT32, index = 27)
    public int SatelliteDfrq;//TBD差分定位信号源
    @CommonApiField(dataType = CommonApiDataType.U_INT32, index = 28)
    public int updateFlag;//高精度数据关联标志
    @CommonApiField(dataType = CommonApiDataType.U_INT32, index = 29)
    public int propagateTime;//推算的GPS模块信号输出性延时时间
    /**
     * Index 30 is the last slot here; ADCGNSSBean continues with pdop through tdop at 31 to 35.
     */
    @CommonApiField(dataType = CommonApiDataType.U_INT64, index = 30)
    public long publishTime;//发布的时标　精度是微妙
}
