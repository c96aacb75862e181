package com.tencent.mapsdk2.api.listeners.overlay;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.util.List;
import java.util.Map;

/**
 * 地图 Marker 状态监听器
 * <p>
 * LOC 连云定位点绘制相关的回调事件（包括模型的移除、生成、位置变化等）
 *
 */
public interface IMarkerStatusListener {
    /**
     * 点中指定 id 的 Marker
     *
     * @param id       需要切换的 Marker 序号
     * @param isUiView 区分是基于 Buble 还是基于 UIView 的切换
     */
    void onMarkerIconSwitch(int id, boolean isUiView);

    /**
     * 指定 id 的 Marker Z 值变化
     *
     * @param id       需要更新的 Marker 序号
     * @param position 位置变化坐标
     */
    void onMarkerPositionChange(int id, GeoCoordinateZ position);

    /**
     * Marker 的数量变化
     *
     * @param removedModelIdArray   移除的定位点 ID
     * @param generateModelIdArray  新生成的定位点 ID
     * @param pointOverlapInfoArray 重叠的定位点ID, value 为所有与 key 重叠的数组
     */
    void onMarkerAvoidedOrAppeared(int[] removedModelIdArray, int[] generateModelIdArray,
            Map<Integer, List<Integer>> pointOverlapInfoArray);

}
