package com.tencent.wecarnavi.business.scenemap;

/**
 * 常量
 */
public class Constants {

    /**
     * 通勤
     */
    public static final String PARAM_IS_COMMUTE = "is_commute";

    /**
     * 模拟导航
     */
    public static final String PARAM_IS_SIMULATE_NAVIGATION = "is_simulate_navigation";
}
