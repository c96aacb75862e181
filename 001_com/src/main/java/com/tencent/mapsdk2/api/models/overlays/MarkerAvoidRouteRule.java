package com.tencent.mapsdk2.api.models.overlays;

import java.util.Arrays;

/**
 * 避让路线信息
 */
public class MarkerAvoidRouteRule {
    /**
     * 不避让线路
     */
    public final static int AVOID_ROUTE_TYPE_NONE = 0;
    /**
     * 避让所有线路
     */
    public final static int AVOID_ROUTE_TYPE_ALL = 1;
    /**
     * 避让指定道路
     */
    public final static int AVOID_ROUTE_TYPE_APPOINTED = 2;
    /**
     * 避让主路
     */
    public final static int AVOID_ROUTE_TYPE_MAINROAD = 3;
    /**
     * 必须避让主路，并尝试避让其他路线
     */
    public final static int AVOID_ROUTE_TYPE_MustMainRoadAndTryOther = 4;

    /**
     * @see MarkerAvoidRouteRule.AVOID_ROUTE_TYPE_xxxx
     * 整数型，枚举对应的值，具体看上面的值
     */
    private int mType;
    
    /**
     * route id ,when mType = MarkerAvoidRouteRule.AVOID_ROUTE_TYPE_APPOINTED,can set the value, if not, will ignore
     */
    private int[] mAvoidRouteIds;
    
    /**
     * The type is not checked against the AVOID_ROUTE_TYPE constants.
     */
    public MarkerAvoidRouteRule(int type, int[] avoidRouteIds){
        this.mType = type;
        
        // A null or empty id array leaves mAvoidRouteIds null. Otherwise the ids are copied, so
        // the caller may reuse its array.
        if (avoidRouteIds != null && avoidRouteIds.length > 0){
            mAvoidRouteIds = new int[avoidRouteIds.length];;
            mAvoidRouteIds = Arrays.copyOf(avoidRouteIds, avoidRouteIds.length);
        }
    }
    
    /**
     * @return the mAvoidRouteIds
     */
    public int[] getAvoidRouteIds() {
        // May be null. Returns the internal array itself.
        return mAvoidRouteIds;
    }

    /**
     * 获取类型
     * @return 路线类型值
     * @see MarkerAvoidRouteRule#AVOID_ROUTE_TYPE_NONE 等
     */
    public int getType() {
        return mType;
    }
}
