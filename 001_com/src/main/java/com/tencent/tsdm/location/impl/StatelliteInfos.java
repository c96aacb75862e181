/*
 * Describes one satellite for GsvSignalSatelliteInfo through PRN, signal strength, elevation,
 * azimuth and constellation type, each set by a setter and returned unchanged.
 */
package com.tencent.tsdm.location.impl;

import androidx.annotation.Keep;

import com.tencent.map.fusionlocation.GsvSignalSatelliteInfo;

@Keep
public class StatelliteInfos implements GsvSignalSatelliteInfo {

    private int prn;
    private int snrLl;
    private int elevation;
    private int azimuth;
    /**
     * constellationType starts at 1, so getConstellationType returns 1 until setConstellationType
     * is called.
     */
    private int constellationType = 1;

    @Override
    public int getPrn() {
        return prn;
    }

    /**
     * Reads the field snrLl, which setSnrLl writes.
     */
    @Override
    public int getSnrL1() {
        return snrLl;
    }

    @Override
    public int getElevation() {
        return elevation;
    }

    @Override
    public int getAzimuth() {
        return azimuth;
    }

    /**
     * Returns true for every satellite; no field backs this value.
     */
    @Override
    public boolean usedInFix() {
        return true;
    }

    @Override
    public int getConstellationType() {
        return constellationType;
    }

    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
    }

    public void setConstellationType(int constellationType) {
        this.constellationType = constellationType;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public void setPrn(int prn) {
        this.prn = prn;
    }

    public void setSnrLl(int snrLl) {
        this.snrLl = snrLl;
    }

    @Override
    public String toString() {
        return "StatelliteInfos{" +
                "prn=" + prn +
                ", snrLl=" + snrLl +
                ", elevation=" + elevation +
                ", azimuth=" + azimuth +
                ", constellationType=" + constellationType +
                '}';
    }
}
