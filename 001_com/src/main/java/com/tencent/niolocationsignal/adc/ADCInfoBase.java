/*
 * Extends LocInfo with one ADCGNSSBean and one ADCIMUBean sample for ADCGnssInfo, ADCGsvInfo and
 * ADCIMUInfo to build on. The constructor hands the timestamp to setTimestamp, and both samples
 * stay null until set.
 */
package com.tencent.niolocationsignal.adc;

import com.tencent.niolocationsignal.bean.LocInfo;

import java.io.Serializable;

public class ADCInfoBase extends LocInfo implements Serializable {

    private ADCGNSSBean gnssData;
    private ADCIMUBean imuData;

    public ADCInfoBase(long timestamp) {
        setTimestamp(timestamp);
    }

    public ADCGNSSBean getGnssData() {
        return gnssData;
    }

    public ADCIMUBean getImuData() {
        return imuData;
    }

    public void setGnssData(ADCGNSSBean gnssData) {
        this.gnssData = gnssData;
    }

    public void setImuData(ADCIMUBean imuData) {
        this.imuData = imuData;
    }
}
