/*
 * Pairs a timestamp with one ADCIMUBean, stored by setGnssData and read by getIMUData, apart from
 * ADCInfoBase's field.
 */
package com.tencent.niolocationsignal.adc;

public class ADCIMUInfo extends ADCInfoBase{

    private ADCIMUBean mImuData;

    public ADCIMUInfo(long timestamp) {
        super(timestamp);
    }

    public ADCIMUBean getIMUData() {
        return mImuData;
    }

    public void setGnssData(ADCIMUBean mImuData) {
        this.mImuData = mImuData;
    }
}
