/*
 * Pairs a timestamp with one ADCGNSSBean kept in its own field, which the overridden getter and
 * setter use instead of ADCInfoBase's.
 */
package com.tencent.niolocationsignal.adc;

public class ADCGnssInfo extends ADCInfoBase {

    private ADCGNSSBean mGnssData;

    public ADCGnssInfo(long timestamp) {
        super(timestamp);
    }

    @Override
    public ADCGNSSBean getGnssData() {
        return mGnssData;
    }

    @Override
    public void setGnssData(ADCGNSSBean mGnssData) {
        this.mGnssData = mGnssData;
    }
}
