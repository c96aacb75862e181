/*
 * Collects the integer result codes for route calculation and via-point handling, grouped by sign.
 * -1 is a generic failure, and -10001 to -10007 cover via-point, route-sync and scene problems.
 * The positive codes from 1000 up cover unpacking, network, parameter, missing-data and online or
 * offline calculation failures. Each value is distinct, so one code names one condition.
 */
package com.tencent.navicommon.service.navibiz.bean;

public class RouteCalculateConstans {
    /**
     * 其它错误
     */
    public static final int CODE_OTHER_ERROR = -1;

    /**
     * 添加的途经点参数有误，要么全部不合法，要么经纬度相同
     */
    public static final int CODE_VIA_POINT_ERROR_PARAMS = -10001;

    /**
     * 设置途经点和导航发起透传的非技术人员理解的codeMsg为空
     */
    public static final int CODE_ROUTE_SYNC_NULL_RETURN_MSG = -10002;

    /**
     * 设置途经点数目超过限制
     */
    public static final int CODE_VIA_POINT_OVER_MAX = -10003;

    /**
     * 设置途经点存在相同途经点（经纬度相同）
     */
    public static final int CODE_VIA_POINT_EXISTED = -10004;

    /**
     * 删除途经点时，找不到匹配的点
     */
    public static final int CODE_VIA_POINT_NOT_EXISTED = -10005;

    /**
     * 场景错误
     */

    public static final int CODE_ERROR_SCENE = -10006;

    /**
     * 导航发起透传的路线同步删除路线数据缺失
     */
    public static final int CODE_ROUTE_SYNC_NULL_ROUTE = -10007;

    /**
     * 异常错误
     */
    public static final int CODE_UNKNOW_ERROR=1000;
    /**
     *  导航数据解包错误
     */
    public static final int CODE_JCE_PARSE_ERROR =1001;
    /**
     * 网络错误
     */
    public static final int CODE_NETWORK_ERROR =1002;
    /**
     * 无效输入参数，算路起终点不能为空......
     */
    public static final int CODE_INVALID_PARAMS =1003;
    /**
     * 离线算路所需数据缺失
     */
    public static final int CODE_OFFLINE_DATA_MISSING =1004;

    /**
     * This code has no description; its value sits between the missing-offline-data code and the
     * online-failure code in the 1000 series.
     */
    public static final int CODE_REJECTED_YAW = 1005;
    /**
     * 网络算路失败
     */
    public static final int CODE_ROUTE_FAILURE_ONLINE=1006;

    /**
     * 离线算路失败
     */
    public static final int CODE_ROUTE_FAILURE_OFLINE=1007;
    /**
     * 在线离线同时失败
     */
    public static final int CODE_ROUTE_FAILURE_ONLINE_AND_OFFLINE=1008;
    /**
     * （离线算路场景）算路失败，相邻算路点距离某一阈值内时，提示起终点距离太近!
     */
    public static final int CODE_ROUTE_FAILURE_TERMINAL_TOO_CLOSE=1207;
    /**
     * （离线算)路失败：离线算路失败，离线数据不存在或质量不过关，取消导航
     */
    public static final int CODE_ROUTE_FAILURE_NO_OFFLINE_DATA_NO_NETWORK=1299;


}
