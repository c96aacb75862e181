/*
 * Immutable value for one satellite. copy returns a new equal instance, and each constellation
 * check classifies only by PRN range.
 */
package com.tencent.wecarnavi.navisdk.api.location.gnss;

/**
 * 单颗卫星的信息：编号、信噪比、仰角、方位角，以及是否参与定位
 */
public class SatelliteInfo {
    private final int prn;
    private final float snr;
    private final float elevation;
    private final float azimuth;
    private final boolean usedInFix;

    public SatelliteInfo(int prn, float snr, float elevation, float azimuth, boolean usedInFix) {
        this.prn = prn;
        this.snr = snr;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.usedInFix = usedInFix;
    }

    public int getPrn() {
        return prn;
    }

    public float getSnr() {
        return snr;
    }

    public float getElevation() {
        return elevation;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public boolean usedInFix() {
        return usedInFix;
    }

    /** GPS: prn 1-32 */
    public boolean isNavstar() {
        // True for any prn below 33, including 0 and negative values.
        return prn < 33;
    }

    /** GLONASS: prn 65-88 */
    public boolean isGlonass() {
        // 64 gives false, 65 and 88 give true, and 89 gives false.
        return prn > 64 && prn < 89;
    }

    /** QZSS: prn 201-256 */
    public boolean isQzss() {
        // The upper bound is inclusive: 200 gives false, while 201 and 256 give true.
        return prn > 200 && prn <= 256;
    }

    public SatelliteInfo copy() {
        return new SatelliteInfo(prn, snr, elevation, azimuth, usedInFix);
    }
}
