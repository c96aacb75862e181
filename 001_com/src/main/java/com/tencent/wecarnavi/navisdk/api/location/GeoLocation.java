package com.tencent.wecarnavi.navisdk.api.location;

/**
 * 一次定位结果
 */
public class GeoLocation {
    public double latitude;
    public double longitude;
    /** 米/秒 */
    public float speed;
    /** 米 */
    public float accuracy;
    public float direction;
    /** 定位来源, "gps" / "network" */
    public String provider;
    /** 定位类型, 0 为卫星/网络定位 */
    public int type;
    /** 米 */
    public double altitude;
    /** 定位时间, 毫秒 */
    public long time;
    /** 坐标系类型 */
    public int coordinateType;
    /** GPS 质量, -1 为未知 */
    public int gpsQuality = -1;
    /** 是否为模拟定位 */
    public boolean isSimulate;

    public boolean isValid() {
        return latitude != 0 || longitude != 0;
    }
}
