package com.tencent.mapsdk2.api.listeners.status;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * Reports how a 3D model and its components were drawn.
 */
public interface IMapModelComponentReportListener {

    /**
     * 3d 模型和部件绘制状态回调
     *
     * @param sModelID           模型 ID
     * @param iModelSrcType      模型类型 例如 LOC 模型、LM 模型等
     * @param modelPos           模型位置 经纬度坐标
     * @param iAnchor            模型部件类型 例如 支持 7 个方位
     * @param iComponentCount    实际绘制部件数量 没有上限
     * @param iAnchorCount       模型部件类型总数 最多 7 个,取决于选择的部件
     */
    void onModelAndComponentReport(String sModelID, int iModelSrcType, GeoCoordinate modelPos,
            int iAnchor, int iComponentCount, int iAnchorCount);

}
