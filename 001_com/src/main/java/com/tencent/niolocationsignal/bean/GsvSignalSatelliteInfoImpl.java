/*
 * Mutable holder implementing the fusion-location satellite interface. The setters fill azimuth,
 * elevation, PRN and L1 SNR, and the matching getters return them; all four are 0 until set.
 */
package com.tencent.niolocationsignal.bean;

import com.tencent.map.fusionlocation.GsvSignalSatelliteInfo;

public class GsvSignalSatelliteInfoImpl implements GsvSignalSatelliteInfo {
    private int azimuth;
    private int elevation;
    private int prn;
    private int snrL1;

    @Override
    public int getConstellationType() {
        return 0;
    }

    @Override
    public int getPrn() {
        return prn;
    }

    @Override
    public int getAzimuth() {
        return azimuth;
    }

    @Override
    public int getElevation() {
        return elevation;
    }

    @Override
    public int getSnrL1() {
        return snrL1;
    }

    @Override
    public boolean usedInFix() {
        return false;
    }

    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public void setPrn(int prn) {
        this.prn = prn;
    }

    public void setSnrL1(int snrL1) {
        this.snrL1 = snrL1;
    }
}
