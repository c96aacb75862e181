/*
 * Pairs a GsvDataBean with the timestamp given to the constructor; the bean stays null until
 * setGsvData is called.
 */
package com.tencent.niolocationsignal.sa;

public class SAGsvInfo extends SAInfoBase {

    private GsvDataBean gsvData;


    public SAGsvInfo(long timeStamp) {
        setTimestamp(timeStamp);
    }

    public GsvDataBean getGsvData() {
        return gsvData;
    }

    public void setGsvData(GsvDataBean gsvData) {
        this.gsvData = gsvData;
    }
}
