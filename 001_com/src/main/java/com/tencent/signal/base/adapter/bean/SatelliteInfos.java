/*
 * Holds one satellite's readings as mutable int fields, exposes them through the
 * GsvSignalSatelliteInfo getters and writes them as a space-separated record through toDataFormat.
 * The setters fill the fields, and getSnrL1 reads the value stored by setSnrLl.
 */
package com.tencent.signal.base.adapter.bean;

public class SatelliteInfos implements GsvSignalSatelliteInfo {
    private int prn;
    private int snrLl;
    private int elevation;
    private int azimuth;
    // 卫星类型
    private int constellationType = 1;

    @Override
    public int getAzimuth() {
        return azimuth;
    }

    @Override
    public int getConstellationType() {
        return constellationType;
    }

    @Override
    public int getElevation() {
        return elevation;
    }

    @Override
    public int getPrn() {
        return prn;
    }

    @Override
    public int getSnrL1() {
        return snrLl;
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

    /**
     * Returns true for every instance, whatever the fields hold.
     */
    @Override
    public boolean usedInFix() {
        return true;
    }

    @Override
    public String toString() {
        return "SatelliteInfos{" +
                "prn=" + prn +
                ", snrLl=" + snrLl +
                ", elevation=" + elevation +
                ", azimuth=" + azimuth +
                ", constellationType=" + constellationType +
                '}';
    }

    /**
     * Writes prn, snrLl, elevation, azimuth and constellationType in that order, each followed by
     * one space. For example, prn 5, snrLl 40, elevation 30, azimuth 120 and the default type 1
     * give "5 40 30 120 1 ", with a trailing space.
     */
    @Override
    public String toDataFormat() {
        StringBuilder sb = new StringBuilder();
        sb.append(prn).append(" ")
                .append(snrLl).append(" ")
                .append(elevation).append(" ")
                .append(azimuth).append(" ")
                .append(constellationType).append(" ");
        return sb.toString();
    }
}
