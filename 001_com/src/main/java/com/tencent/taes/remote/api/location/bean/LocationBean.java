package com.tencent.taes.remote.api.location.bean;

public class LocationBean {
    public int latitude;

    public int longitude;

    public int speed;

    public int direction;

    public int accuracy;

    public int satellitesNum;

    public int altitude;

    public int type;

    public int time;

    public int gpsQuality;

    public int loctype;

    public int isSimulateLoc;

    public int provider;

    public int inPark;

    public int fixmode;

    public int hdop;

    public int vdop;

    public int pdop;

    public int phonedir;

    public int azimuth;

    public int elevation;

    public int province;

    public int city;

    public int district;

    public int street;
}
