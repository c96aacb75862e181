/*
 * Carries one high-precision GNSS fix as public fields, each tagged with a CommonApiField data
 * type and an index from 0 to 35. Besides the raw position, velocity, attitude, their standard
 * deviations, GPS time, satellite counts and dilution-of-precision values, it derives horizontal
 * accuracy, a non-negative heading and horizontal speed from those fields. toSDString builds a
 * summary from raw and derived values, and toHDString extends that summary with the remaining
 * fields. The named constants give the codes that posType, initState and insState carry.
 */
package com.tencent.niolocationsignal.adc;

import com.tencent.niolocationsignal.annotation.CommonApiDataType;
import com.tencent.niolocationsignal.annotation.CommonApiField;
import com.tencent.niolocationsignal.annotation.CommonApiStruct;
import com.tencent.niolocationsignal.bean.CommonApiData;

import java.io.Serializable;

/**
 * The annotation indexes run from 0 to 35 without gaps, in declaration order. The three INT8
 * status fields and the U_INT32 counters are held in Java int, and the U_INT64 publishTime is held
 * in long.
 */
@CommonApiStruct
public class ADCGNSSBean implements CommonApiData, Serializable {
    public static final int HP_GNSS_LLH_VALID_BIT = 1;//当这个比特位为1 是有效
    /**
     * Codes for posType: the named values are 0, 1, 2, 4, 5 and 11, so 3 and 6 to 10 have no
     * constant here.
     */
    public static final int HP_GNSS_POS_TYPE_NONE = 0;//GPS定位不可用。
    public static final int HP_GNSS_POS_TYPE_SINGLE = 1;//GPS 定位可用。
    public static final int HP_GNSS_POS_TYPE_DGPS = 2;//GPS 定位可用，使用了差分信号改正。
    public static final int HP_GNSS_POS_TYPE_FIX = 4;//使用PPP/RTK 技术实现的一般精度的定位。
    public static final int HP_GNSS_POS_TYPE_FLOAT = 5;//使用PPP/RTK 技术实现的更高精度的定位。4  5所代表定位结果的准确度要优于软件计算的INS+GPS的结果。
    public static final int HP_GNSS_POS_TYPE_INS_ONLY = 11;//IMU+软件算法计算INS 结果+GPS 结果。

    //HP_GNSS_INIT_STATE_HEADING ,HP_GNSS_INIT_STATE_VEL, HP_GNSS_INIT_STATE_POS 1:INIT 0:NOT INIT
    public static final int HP_GNSS_INIT_STATE_POS = 0x01;//Gps位置初始化完成状态
    /**
     * The init-state constants are single-bit masks. An initState with position and velocity done
     * reads 0x03, and one with all three done reads 0x0B; bit 0x04 is not named here.
     */
    public static final int HP_GNSS_INIT_STATE_VEL = 0x02;//Gps速度初始化完成状态
    public static final int HP_GNSS_INIT_STATE_HEADING = 0x08;//Gps姿态（航向）初始化完成状态

    //ins model state
    public static final int HP_GNSS_INS_STATE_NOT_COMBINED = 0;//未组合 GNSS数据直接输出
    /**
     * The insState codes run from 0 to 4 without gaps; states 3 and 4 differ only in whether wheel
     * speed is available.
     */
    public static final int HP_GNSS_INS_STATE_ATTITUDE_INIT = 1;//姿态初始化 姿态初始化状态，因车辆运动状态无法完成姿态初始化，此状态下输出的航向等角度信息不可信
    public static final int HP_GNSS_INS_STATE_NORMAL_COMBINED = 2;//组合正常 正常的GPS+IMU+DW组合导航状态
    public static final int HP_GNSS_INS_STATE_DR_WITHOUT_SPEED = 3;//组合dr无轮速 无轮速、里程计的时候进DR导航状态
    public static final int HP_GNSS_INS_STATE_DR_WITH_SPEED = 4;//组合dr有轮速 有轮速、里程计的时候进DR导航状态
    //校验位 必须放在第一位. 若为0，则不使用此信号
    @CommonApiField(dataType = CommonApiDataType.INT32, index = 0)
    public int validFlag_HP;
    //Gps模块初始化状态, 大于0，即有初始化或部分模块初始化完成
    @CommonApiField(dataType = CommonApiDataType.INT8, index = 1)
    public int initState;
    //模块组合状态
    @CommonApiField(dataType = CommonApiDataType.INT8, index = 2)
    public int insState;
    //Gps模块定位状态
    @CommonApiField(dataType = CommonApiDataType.INT8, index = 3)
    public int posType;
    //Bd97 纬度
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 4)
    public double latitudeHP;
    //Bd97 经度
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 5)
    public double longitudeHP;
    //Gps模块输出高度,此高度为椭球面高度
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 6)
    public double heightHP;
    //大地起伏，gps模块输出的高度减去这个值，
    // 为自定义算法的正常高。
    // heightHP -undulation = normal_height
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 7)
    public double undulation;
    //Bd97　北向速度
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 8)
    public double velocityNorth;
    //Bd97　东向速度
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 9)
    public double velocityEast;
    //Bd97　天向速度
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 10)
    public double velocityUp;
    //Roll角（-90到90之间），车体坐标系(y轴向前) X轴朝右转为正
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 11)
    public double attitudeRoll;
    //Pitch角（-90到90之间），车体坐标系(y轴向前) Y轴朝上转为负
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 12)
    public double attitudePitch;
    //车体坐标系(y轴向前),右朝正北度为正，（0<=Azimuth<360）
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 13)
    public double attitudeAzimuth;
    //纬度方向标准差
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 14)
    public float STDlatitude;
    //经度方向标准差
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 15)
    public float STDlongitude;
    //高度方向标准差
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 16)
    public float STDheight;
    //北向速度方向标准差
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 17)
    public float STDvelocityNorth;
    //东向速度方向标准差
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 18)
    public float STDvelocityEast;
    //天向速度方向标准差
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 19)
    public float STDvelocityUp;
    //Roll角方向标准差，车行坐标系(y轴向前) X轴朝右转为正
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 20)
    public float STDattitudeRoll;
    //Pitch角方向标准差，车行坐标系(y轴向前) Y轴朝上转为负
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 21)
    public float STDattitudePitch;
    //航向方向标准差
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 22)
    public float STDattitudeAzimuth;
    //周秒
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 23)
    public double timeofweekMs;
    //周数
    @CommonApiField(dataType = CommonApiDataType.U_INT32, index = 24)
    public int GPSweek;
    //当前历元搜索卫星数
    @CommonApiField(dataType = CommonApiDataType.U_INT32, index = 25)
    public int SatelliteTracking;
    //当前历元用于定位的卫星数
    @CommonApiField(dataType = CommonApiDataType.U_INT32, index = 26)
    public int SatelliteUsed;
    //TBD差分定位信号源
    @CommonApiField(dataType = CommonApiDataType.U_INT32, index = 27)
    public int SatelliteDfrq;
    //高精度数据关联标志
    @CommonApiField(dataType = CommonApiDataType.U_INT32, index = 28)
    public int updateFlag;
    //推算的GPS模块信号输出性延时时间
    @CommonApiField(dataType = CommonApiDataType.U_INT32, index = 29)
    public int propagateTime;
    //发布的时标　精度是微妙
    @CommonApiField(dataType = CommonApiDataType.U_INT64, index = 30)
    public long publishTime;
    //position dilution of precision ,位置精度因子
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 31)
    public float pdop;
    //水平精度
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 32)
    public float hdop;
    //垂直精度
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 33)
    public float vdop;
    //综合精度
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 34)
    public float gdop;
    //时间精度
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 35)
    public float tdop;

    /**
     * Combines the latitude and longitude standard deviations into one horizontal figure, the root
     * of their squared sum, so 3 and 4 give 5. Height deviation is left out. The squares are taken
     * in float, Math.sqrt works in double, and the result is cast back to float.
     */
    public float getAccuracy() {

        return (float) Math.sqrt((STDlatitude * STDlatitude) + (STDlongitude * STDlongitude));
    }

    /**
     * Adds one full turn to a negative azimuth, so -90 becomes 270, and returns other values
     * unchanged. Only one 360 is added, so -400 comes out as -40, and values at or above 360 are
     * not reduced.
     */
    public float getHeading() {

        return (float) (attitudeAzimuth < 0 ? attitudeAzimuth + 360 : attitudeAzimuth);
    }

    /**
     * Horizontal ground speed as the length of the north/east velocity vector, so north 3 and east
     * 4 give 5; velocityUp does not enter it. The result is in whatever units the velocity fields
     * use.
     */
    public float getSpeed() {

        return (float) Math.sqrt((velocityNorth * velocityNorth) + (velocityEast * velocityEast));
    }

    /**
     * Appends the detailed fields to the summary from toSDString, so the summary always comes
     * first; several labels after Azi have no separator.
     */
    public String toHDString() {
        // The summary prefix ends with '}', so the detailed fields follow outside the braces, and
        // insState is printed in both parts.
        return toSDString() + ",velNorth=" + velocityNorth +
                ",insState=" + insState +
                ",velEast=" + velocityEast +
                ",velUp=" + velocityUp +
                ",Roll=" + attitudeRoll +
                ",Pitch=" + attitudePitch +
                "Azi=" + attitudeAzimuth +
                "stdLat=" + STDlatitude +
                "stdLon=" + STDlongitude +
                "stdHeight=" + STDheight +
                "stdVelNorth=" + STDvelocityNorth +
                "stdVelEast=" + STDvelocityEast +
                "stdVelUp=" + STDvelocityUp +
                "stdRoll=" + STDattitudeRoll +
                "stdRitch=" + STDattitudePitch +
                "stdAzimuth=" + STDattitudeAzimuth +
                "timeofweekMs=" + timeofweekMs +
                "GPSweek=" + GPSweek +
                "tdop=" + tdop +
                "undulation=" + undulation +
                "SatelliteDfrq=" + SatelliteDfrq;
    }

    /**
     * Builds the short summary by calling getSpeed, getHeading and getAccuracy, so it shows
     * derived speed, heading and accuracy rather than the raw velocity, azimuth and
     * standard-deviation fields. toHDString uses it as its prefix.
     */
    public String toSDString() {
        return "ADCGNSSDataBean{" +
                "validFag=" + validFlag_HP +
                ", initState" + initState +
                ", insState=" + insState +
                ", longitude=" + longitudeHP +
                ", speed=" + getSpeed() +
                ", heading=" + getHeading() +
                ", accuracy=" + getAccuracy() +
                ", publishTime=" + publishTime +
                ", SatelliteTracking=" + SatelliteTracking +
                ", SatelliteUsed=" + SatelliteUsed +
                ", height=" + heightHP +
                ", pdop=" + pdop +
                ", hdop=" + hdop +
                ", vdop=" + vdop +
                ", gdop=" + gdop +
                ", posType=" + posType +
                '}';

    }
}
