/*
 * Pairs a timestamp, stored by ADCInfoBase, with one ADCGSVBean satellite-view report, which is
 * null until setGsvData runs.
 */
package com.tencent.niolocationsignal.adc;

public class ADCGsvInfo extends ADCInfoBase{

    private ADCGSVBean mGsvData;

    public ADCGsvInfo(long timestamp) {
        super(timestamp);
    }

    public ADCGSVBean getGsvData() {
        return mGsvData;
    }

    public void setGsvData(ADCGSVBean mGsvData) {
        this.mGsvData = mGsvData;
    }
}
