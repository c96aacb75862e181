/*
 * Holds comparison info for a route: an int info flag, two description strings and a map from
 * integer keys to LongRouteCmpInfoDetail entries. The MODE_* constants are int codes from 0 to 19,
 * each named for a route measure such as total length, tunnel count, camera count or toll fee. The
 * class defines no equals or hashCode, so two instances are equal only when they are the same
 * object.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.HashMap;

public class LongRouteCmpInfo {
    /*
    infoFlag : 主路线包含的信息
    */
    public int infoFlag;

    public String routeDesc;

    /**
     * Keyed by Integer. When toString prints this HashMap, entry order is not guaranteed to follow
     * key order.
     */
    public HashMap<Integer, LongRouteCmpInfoDetail> routeInfoMap;

    public String detailPageRouteDesc;

    public static final int MODE_PROP_2_LANE_LESS = 0;
    public static final int MODE_PROP_3_LANE_MORE = 1;
    public static final int MODE_HIGHWAY_LENGTH = 3;
    public static final int MODE_ROUTE_LENGTH = 2;
    public static final int MODE_NATIONAL_HIGHWAY_LENGTH = 4;
    public static final int MODE_TUNNEL_NUM = 5;
    public static final int MODE_TUNNEL_LENGTH = 6;
    public static final int MODE_SA_NUM = 7;
    public static final int MODE_GAS_SA_NUM = 8;
    public static final int MODE_CHARGE_SA_NUM = 9;
    public static final int MODE_QUJIAN_CAMERA_NUM = 10;
    public static final int MODE_SPEED_LIMIT_CAMERA_NUM = 11;
    public static final int MODE_LIGHT_NUM = 12;
    public static final int MODE_SMOOTH_LENGTH = 13;
    public static final int MODE_JAM_LENGTH = 14;
    public static final int MODE_CONSTRUCT_NUM = 15;
    public static final int MODE_TRUNK_LENGTH = 16;
    public static final int MODE_TOLL_FEE = 17;
    public static final int MODE_TOLL_NUM = 18;
    public static final int MODE_CAMERA_NUM = 19;


    @Override
    public String toString() {
        // Prints the map through HashMap.toString, which in turn calls each
        // LongRouteCmpInfoDetail's own toString.
        return "LongRouteCmpInfo{" + "infoFlag=" + infoFlag + ",routeDesc=" + routeDesc + "\'"
                + ",routeInfoMap=" + routeInfoMap
                + ",detailPageRouteDesc=" + detailPageRouteDesc + "\'"
                + '}';
    }

}
