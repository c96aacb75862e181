package com.tencent.pangu.tdb.sensor;

/**
 * GSV Prn信息
 */
@SuppressWarnings("all")
public class GSVPrnData {
    // 卫星编号
    public int prn;

    // 卫星仰角
    public int elevation;

    // 卫星方位角
    public int azimuth;

    // 卫星信噪比
    public int snr;

    /**
     * GNSS constellation which the satellite belongs to
     */
    public int gnssType;

    //是否参与过卫星定位
    public boolean isFix;
}
