/*
 * Extends LocInfo with one ADCGNSSData and one ADCIMUData sample. The constructor passes the
 * timestamp to LocInfo's setTimestamp, and both samples stay null until their setters run.
 */
package com.tencent.niolocationsignal.adc;

import com.tencent.niolocationsignal.bean.LocInfo;

import java.io.Serializable;

public class ADCInfo extends LocInfo implements Serializable {

    private ADCGNSSData gnssData;
    private ADCIMUData imuData;

    public ADCInfo(long timestamp) {
        setTimestamp(timestamp);
    }

    public ADCGNSSData getGnssData() {
        return gnssData;
    }

    public ADCIMUData getImuData() {
        return imuData;
    }

    public void setGnssData(ADCGNSSData gnssData) {
        this.gnssData = gnssData;
    }

    public void setImuData(ADCIMUData imuData) {
        this.imuData = imuData;
    }
}
