/*
 * Holds the offline fallback phrases, each kept in its own array. SWITCH_PREFERENCE_NO_NETWORK
 * carries a %s to fill in with the preference name before it is spoken.
 */
package com.tencent.wecarnavi.agent.constants;

/**
 * 无网络时功能不可用的播报话术，播报时随机选一条
 */
public class NoFunctionWords {
    /**
     * Each array holds a single phrase, so the random pick always returns that phrase.
     */
    public static final String[] ROUTE_TIME_NO_NETWORK = {"网络不给力，暂时查不到路程时间"};
    public static final String[] FLEET_NO_NETWORK = {"网络不给力，暂时不能使用车队功能"};
    public static final String[] TAFFIC_RESTRICTION_NO_NETWORK = {"网络不给力，暂时查不到限行信息"};
    public static final String[] QUERY_TRAFFIC_NO_NETWORK = {"网络不给力，暂时查不到路况"};
    // 参数为要切换的偏好
    public static final String[] SWITCH_PREFERENCE_NO_NETWORK = {"网络不给力，暂时不能%s"};
}
