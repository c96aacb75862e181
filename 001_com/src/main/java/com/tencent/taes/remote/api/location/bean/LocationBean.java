/*
 * Mutable holder of one location result, with public fields and no methods. It is passed through
 * the location service, its listeners and trace reporting. Nothing here checks ranges or fills
 * defaults, so numeric fields stay zero and strings stay null until a producer sets them.
 */
package com.tencent.taes.remote.api.location.bean;

/**
 * 定位结果
 */
public class LocationBean {
    public double latitude;
    public double longitude;
    public float speed;
    public float direction;
    public double accuracy;
    public int satellitesNum;
    public double altitude;
    public int type;
    public long time;
    public int gpsQuality;
    public int loctype;
    public boolean isSimulateLoc;
    public String provider;
    public int inPark;
    public int fixmode;
    public double hdop;
    public double vdop;
    public double pdop;
    public double phonedir;
    public double azimuth;
    public double elevation;
    public String province;
    public String city;
    public String district;
    public String street;
}
