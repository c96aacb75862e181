/*
 * Wraps a list of PoiInfo results behind a getter and setter, naming itself to the
 * ProtocolBaseModel constructor.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;
import com.tencent.wecarnavi.sdk.bean.search.PoiInfo;

import java.util.List;

public class ParkPoiModel extends ProtocolBaseModel {

    public ParkPoiModel(){
        super("ParkPoiModel");
    }

    /**
     * Stores the list passed to the setter without copying it; it is null until set.
     */
    List<PoiInfo> mPoiInfoList;

    public List<PoiInfo> getPoiInfoList() {
        return mPoiInfoList;
    }

    public void setPoiInfoList(List<PoiInfo> poiInfoList) {
        mPoiInfoList = poiInfoList;
    }

    @Override
    public String toString() {
        // Prints the list through List.toString, which formats each PoiInfo with its own toString;
        // an unset list prints as "null".
        return "ParkPoiModel{" +
                "mPoiInfoList=" + mPoiInfoList +
                '}';
    }
}
