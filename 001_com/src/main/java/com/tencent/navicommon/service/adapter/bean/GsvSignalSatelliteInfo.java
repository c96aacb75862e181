/*
 * Read-only view of one satellite in a GSV snapshot: azimuth, elevation, PRN, L1 signal strength,
 * a constellation code from the constants below, whether it was used in the fix, and its
 * record-line form.
 */
package com.tencent.navicommon.service.adapter.bean;

public interface GsvSignalSatelliteInfo {
    //未定义星座类型
    int CONSTELLATION_UNKNOWN = 0;
    //美国GPS系统
    int CONSTELLATION_GPS = 1;
    //星基增强系统
    int CONSTELLATION_SBAS = 2;
    //前苏联Glonass系统
    int CONSTELLATION_GLONASS = 3;
    //QZSS系统
    int CONSTELLATION_QZSS = 4;
    //中国北斗系统
    int CONSTELLATION_BEIDOU = 5;
    //欧盟Galileo系统
    int CONSTELLATION_GALILEO = 6;
    //印度IRNSS系统
    int CONSTELLATION_IRNSS = 7;

    int getAzimuth();

    int getElevation();

    int getPrn();

    int getSnrL1();

    int getConstellationType();

    String toDataFormat();

    boolean usedInFix();
}
