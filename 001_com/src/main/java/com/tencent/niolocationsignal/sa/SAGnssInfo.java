/*
 * Wraps one GnssLocationBean with a LocInfo timestamp set at construction, separate from the
 * bean's own timestamp field.
 */
package com.tencent.niolocationsignal.sa;

public class SAGnssInfo extends SAInfoBase {

    private GnssLocationBean mGnssData;

    public SAGnssInfo(long timeStamp) {
        setTimestamp(timeStamp);
    }

    public GnssLocationBean getGnssData() {
        return mGnssData;
    }

    public void setGnssData(GnssLocationBean gnssData) {
        this.mGnssData = gnssData;
    }
}
