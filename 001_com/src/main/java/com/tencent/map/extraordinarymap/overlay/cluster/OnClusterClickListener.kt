package com.tencent.map.extraordinarymap.overlay.cluster

import com.tencent.map.extraordinarymap.overlay.model.LatLng

/**
 * 聚合点击监听.
 *
 */
interface OnClusterClickListener {
    /**
     * 聚合点击回调
     *
     * @param itemIds 聚合中的poi id
     * @param level 地图级别
     * @param clickPosition 聚合绘制点
     * @param points 聚合中的poi position
     */
    fun onClick(itemIds: List<String?>?, level: Int, clickPosition: LatLng, points: List<LatLng>?)
}
