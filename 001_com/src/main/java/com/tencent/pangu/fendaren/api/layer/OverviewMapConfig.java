/*
 * Display switches for the overview map: flow arrows off when overlooking, on when following, zoom
 * capped at 30.
 */
package com.tencent.pangu.fendaren.api.layer;

public class OverviewMapConfig {

    /**
     * 路线全览态是否展示路况箭头
     */
    public boolean route_flow_arrow_overlook_visible = false;

    /**
     * 路线贴路态是否展示路况箭头
     */
    public boolean route_flow_arrow_followed_visible = true;

    /**
     * 最大显示地图等级
     */
    public int max_display_level = 30;
}
