package com.tencent.mapsdk2.api.controllers.layers;

import com.tencent.mapsdk2.api.models.layers.RouteNameStyleAtScale;
import com.tencent.mapsdk2.api.models.layers.RouteSegmentName;
import com.tencent.mapsdk2.api.models.layers.RouteSegmentNameStyle;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * 面向路名的控制器
 */
public interface RouteNameController {
    /**
     * 添加路名
     * @param segments 路名路段描述数组
     * @param nodes 路名对应路段分割点数组
     * @param style 路名显示样式
     * @return 路名的唯一标志
     */

    int addRouteNameSegments(RouteSegmentName[] segments, GeoCoordinate[] nodes, RouteSegmentNameStyle style);


    /**
     * 设置路名显示样式
     * @param segmentId 要调整的路名唯一标志
     * @param style 路名显示样式
     */
    void modifyRouteNameStyle(int segmentId, RouteSegmentNameStyle style);

    /**
     * 删除一条路名
     * @param segmentId 要删除的路名的唯一标志
     */
    void removeRouteNameSegments(int segmentId);

    /**
     * 设置路名等级
     * @param segmentId 要设置的路名唯一标志
     * @param level 路名等级
     */
    void setRouteNameRank(int segmentId, int level);

    /**
     * 清空所有路名
     */
    void clearRouteNameSegments();

    /**
     * 按照级别重设路线样式
     * @param segmentId
     * @param styles
     */
    void modifyRouteNameStyleByScale(int segmentId, RouteNameStyleAtScale[] styles);

}
