package com.tencent.mapsdk2.api.listeners.status;

import com.tencent.mapsdk2.api.models.data.BillboardInfo;

import java.util.List;

/**
 * poiIds holds ModelID entries in the shape that BillboardInfo.decode produces.
 */
public interface IBillBoardRequestListener {

    /**
     * 封面数据请求
     *
     * @param poiIds 需要请求的矢量封面的 poi id 列表
     */
    void onBillBoardRequest(List<BillboardInfo.ModelID> poiIds);

}
