/*
 * A mutable record for one satellite, exposed through GsvSignalSatelliteInfo: PRN, signal
 * strength, elevation, azimuth, constellation, and whether it was used in the fix. toDataFormat
 * writes only prn, snrLl, elevation and azimuth, each followed by a space.
 */
package com.tencent.navicommon.service.adapter.bean;

/**
 * 卫星信息
 */
public class SatelliteInfos implements GsvSignalSatelliteInfo{

    private int prn;
    private int snrLl;
    private int elevation;
    private int azimuth;
    /**
     * Defaults to true, so an entry counts as used in the fix until setIfUsedInFix(false) is
     * called.
     */
    private boolean ifUsedInFix = true;
    /**
     * Defaults to 1 when setConstellationType is never called; toDataFormat does not write it.
     */
    private int constellationType= 1;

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
        // getSnrL1 reads the field that setSnrLl writes, although the two names differ in their
        // last character.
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

    public void setIfUsedInFix(boolean ifUsedInFix) {
        this.ifUsedInFix = ifUsedInFix;
    }

    public void setPrn(int prn) {
        this.prn = prn;
    }

    public void setSnrLl(int snrLl) {
        this.snrLl = snrLl;
    }

    @Override
    public String toDataFormat() {
        // Writes four tokens in a fixed order; when several entries are concatenated, the trailing
        // space is the only separator between them.
        StringBuilder dataBuilder = new StringBuilder();
        dataBuilder.append(prn + " ");
        dataBuilder.append(snrLl + " ");
        dataBuilder.append(elevation + " ");
        dataBuilder.append(azimuth + " ");
        return dataBuilder.toString();
    }

    @Override
    public String toString() {
        return "StatelliteInfos{" +
                "prn=" + prn +
                ", snrLl=" + snrLl +
                ", elevation=" + elevation +
                ", azimuth=" + azimuth +
                '}';
    }

    @Override
    public boolean usedInFix() {
        return ifUsedInFix;
    }
}
