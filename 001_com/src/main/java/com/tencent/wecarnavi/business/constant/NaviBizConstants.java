/*
 * Holds two config key strings for walking-arrow spacing: one for the on/off switch and one for
 * the configured value.
 */
package com.tencent.wecarnavi.business.constant;

public class NaviBizConstants {
    /**
     * 步行箭头间距开关
     */
    public static final String KEY_SWITCH_ENABLE_CONFIG_PARK_WALK_ARROW_SPACE = "key_switch_enable_config_park_walk_arrow_space";
    /**
     * 步行箭头间距配置信息
     */
    public static final String KEY_VALUE_CONFIG_PARK_WALK_ARROW_SPACE = "key_value_config_park_walk_arrow_space";
}
