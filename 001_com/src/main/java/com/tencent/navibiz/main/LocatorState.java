/*
 * Enumerates the car locator display states, each with a numeric code from 0 to 8 and a Chinese
 * description.
 */
package com.tencent.navibiz.main;

// 车标状态
public enum LocatorState {

    // 无效
    NULL_STAT(0, "无效"),
    NORMAL_GPS(1, "有GPS信号"),
    CIRCLE_DIRECTION_GPS(2, "GPS带方向小圆点"),
    NORMAL_SPEED_LOCATOR_GPS(3, "车速车标"),
    OVER_SPEED_LOCATOR(4, "车速超速车标"),
    GAME_IP_LOCATOR_GPS(5, "主题车标"),
    HD_LANE_LOCATOR(6, "HD车道级车标"),
    AD_LANE_LOCATOR(7, "AD车道级车标"),
    CUSTOM_CAR_LOCATOR(8, "自定义车标");

    public int value;
    /**
     * This field is separate from Enum.name(), which still returns the constant's identifier.
     */
    public String name;

    private LocatorState(int value, String name) {
        this.value = value;
        this.name = name;
    }
}
