/*
 * Carries one satellite-view report: a timestamp, a satellite count and an array of
 * GsvSatelliteBean entries, annotated at indices 0 to 2 and filled through setters.
 */
package com.tencent.niolocationsignal.sa;

import com.tencent.niolocationsignal.annotation.CommonApiDataType;
import com.tencent.niolocationsignal.annotation.CommonApiField;
import com.tencent.niolocationsignal.annotation.CommonApiStruct;
import com.tencent.niolocationsignal.bean.CommonApiData;

import java.io.Serializable;

@CommonApiStruct
public class GsvDataBean implements CommonApiData, Serializable {

    @CommonApiField(index = 0, dataType = CommonApiDataType.U_INT64)
    public long timestamp;

    /**
     * Set separately from the array, so nothing here keeps satelliteNum equal to
     * satelliteBeanArray.length.
     */
    @CommonApiField(index = 1, dataType = CommonApiDataType.U_INT16)
    public int satelliteNum;

    /**
     * An ARRAY slot whose elements are GsvSatelliteBean structs; it stays null until
     * setSatelliteBeanArray is called.
     */
    @CommonApiField(index = 2, dataType = CommonApiDataType.ARRAY)
    public GsvSatelliteBean[] satelliteBeanArray;

    public void setSatelliteBeanArray(GsvSatelliteBean[] satelliteBeanArray) {
        this.satelliteBeanArray = satelliteBeanArray;
    }

    public void setSatelliteNum(int satelliteNum) {
        this.satelliteNum = satelliteNum;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Prints only the timestamp and the satellite count; the array entries are left out.
     */
    @Override
    public String toString() {
        return "GsvDataBean{" +
                "timestamp=" + timestamp +
                ", satelliteNum=" + satelliteNum +
                '}';
    }
}
