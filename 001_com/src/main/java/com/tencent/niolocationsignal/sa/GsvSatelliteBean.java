/*
 * Describes one satellite entry of a GsvDataBean array: its svId, an fdbSatelliteLocType code,
 * cN0Dbhz, elevation, azimuth and an options mask, in annotated slots 0 to 5. Every field has a
 * setter that stores the value unchanged, and toString prints all six fields in index order.
 */
package com.tencent.niolocationsignal.sa;

import com.tencent.niolocationsignal.annotation.CommonApiDataType;
import com.tencent.niolocationsignal.annotation.CommonApiField;
import com.tencent.niolocationsignal.annotation.CommonApiStruct;
import com.tencent.niolocationsignal.bean.CommonApiData;

import java.io.Serializable;

@CommonApiStruct
public class GsvSatelliteBean implements CommonApiData, Serializable {

    /**
     * U_INT16, so values from 0 to 65535 fit in the int.
     */
    @CommonApiField(index = 0, dataType = CommonApiDataType.U_INT16)
    public int svId;

    /**
     * U_INT8 holding 0 to 255; the setter does not restrict it to the FdbSateliteLocType constants
     * 0 to 6.
     */
    @CommonApiField(index = 1, dataType = CommonApiDataType.U_INT8)
    public int fdbSatelliteLocType;

    @CommonApiField(index = 2, dataType = CommonApiDataType.FLOAT)
    public float cN0Dbhz;

    @CommonApiField(index = 3, dataType = CommonApiDataType.FLOAT)
    public float elevation;

    @CommonApiField(index = 4, dataType = CommonApiDataType.FLOAT)
    public float azimuth;

    /**
     * U_INT8 bit mask of 0 to 255; setGnssSvOptionsMask does no masking, so any int passed in is
     * kept as given.
     */
    @CommonApiField(index = 5, dataType = CommonApiDataType.U_INT8)
    public int gnssSvOptionsMask;

    public void setAzimuth(float azimuth) {
        this.azimuth = azimuth;
    }

    /**
     * The parameter CN0Dbhz is stored in the field cN0Dbhz; only the case of the first letter
     * differs.
     */
    public void setCN0Dbhz(float CN0Dbhz) {
        this.cN0Dbhz = CN0Dbhz;
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
    }

    public void setFdbSatelliteLocType(int fdbSatelliteLocType) {
        this.fdbSatelliteLocType = fdbSatelliteLocType;
    }

    public void setGnssSvOptionsMask(int gnssSvOptionsMask) {
        this.gnssSvOptionsMask = gnssSvOptionsMask;
    }

    public void setSvId(int svId) {
        this.svId = svId;
    }

    @Override
    public String toString() {
        return "GsvSatelliteBean{" +
                "svId=" + svId +
                ", fdbSatelliteLocType=" + fdbSatelliteLocType +
                ", cN0Dbhz=" + cN0Dbhz +
                ", elevation=" + elevation +
                ", azimuth=" + azimuth +
                ", gnssSvOptionsMask=" + gnssSvOptionsMask +
                '}';
    }
}
