/*
 * Adds the stop's address and transport details, both read once from PoiInfo after the base
 * constructor runs. getAddress returns this copy rather than the base class's own address field.
 */
package com.tencent.navibiz.poidetail.richdata;

import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.TransportInfo;

public class BusAndSubwayRichData extends BaseRichData {

    private TransportInfo mTransportInfo = null;
    private String mAddress = null; //地址

    public BusAndSubwayRichData(PoiInfo poiInfo) {
        super(poiInfo);
        this.mAddress = poiInfo.getAddress();
        mTransportInfo = poiInfo.getTransportInfo();
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    public TransportInfo getTransportInfo() {
        return mTransportInfo;
    }

}
