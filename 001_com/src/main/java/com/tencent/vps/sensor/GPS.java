/*
 * Plain holder for one positioning fix: a long timestamp, integer codes for source, fix status,
 * mode and hemisphere flags, and doubles for coordinates, motion, accuracy and dilution values.
 * All sixteen fields are public and set once by the constructor, with nothing checked or derived.
 */
package com.tencent.vps.sensor;

public class GPS {

    public long timestamp;  //算法时间戳
    public int provider; //1:gps; 2:fusion; 3:rtk

    public int status; //定位状态，0：未定位，1：单点定位，2：伪距差分，4：固定解，5：浮点解，6：航位推算，8：仿真模式，15：卫星直播
    public int isEW; //经度方向，1：东经，0：西经
    public double longitude; //经度
    public int isNS; //纬度方向， 1：北纬，0：南纬
    public double latitude; //纬度，
    public double alt; //高度，
    public double speed; //速度
    public double course; //参考heading方向
    public double accuracy; //定位精度
    public int mode; //定位模式，1：单点定位，2：差分，3：仿真模式
    public double hdop; //HDOP水平精度因子，0.5-1：优，1-2：良，2-5：中，5-10较差，10-20：差
    public double vdop; //VDOP垂直精度因子，<3: 理想，3-6：可接受，>6:不可用
    public double pdop; //PDOP位置精度因子，0.50-1.99:优，2-6：一般，7-100:差，>100:很差
    public double utc; //基于UTC的时间标记

    /**
     * Parameters follow the field order exactly; many neighbours share a type, such as isEW/isNS
     * and hdop/vdop/pdop, so swapped arguments still compile and are stored silently.
     */
    public GPS(long timestamp,int provider,int status,int isEW, double longitude,int isNS, double latitude,double alt,double speed,
               double course, double accuracy,int mode, double hdop,double vdop, double pdop,double utc) {
        this.timestamp = timestamp;
        this.provider = provider;
        this.status = status;
        this.isEW = isEW;
        this.longitude = longitude;
        this.isNS = isNS;
        this.latitude = latitude;
        this.alt = alt;
        this.speed = speed;
        this.course = course;
        this.accuracy = accuracy;
        this.mode = mode;
        this.hdop = hdop;
        this.vdop = vdop;
        this.pdop = pdop;
        this.utc = utc;
    }
}
