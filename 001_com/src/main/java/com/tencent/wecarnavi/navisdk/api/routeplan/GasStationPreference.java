/*
 * Mutable pair of a brand type code and whether it is selected; RoutePlanManager saves the checked
 * flag for each type.
 */
package com.tencent.wecarnavi.navisdk.api.routeplan;

/**
 * 沿途加油站品牌偏好
 */
public class GasStationPreference {
    /** 品牌类型: 16 中石化, 17 中石油 */
    public int type;
    public boolean checked;

    public GasStationPreference(int type, boolean checked) {
        this.type = type;
        this.checked = checked;
    }
}
