package com.tencent.mapsdk2.api.listeners.status;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * landmarkId is all zeros by default, which sets it apart from the IDs of third-party models.
 */
public interface ILandmarkStatusListener {

    /**
     * LandMark 模型加载完成的回调接口
     *
     * @param landmarkId 默认为全0的 ID (区分 LandMark 第三方模型ID)
     */
    void LandMarkLoaded(String landmarkId);

    /**
     * 首次绘制的回调函数
     *
     * @param landMarkId   默认为全 0 的 ID
     * @param buildingGuid 建筑 ID (没有建筑 ID 为 NULL)
     * @param polygonGT    模型底面信息
     * @param dCurScale    模型巡航比例尺
     * @param fHeight      模型高度
     */
    void LandMarkDrawFirstTime(String landMarkId, String buildingGuid, GeoCoordinate[] polygonGT,
            double dCurScale, float fHeight);

}
