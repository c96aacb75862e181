/*
 * Holds one synchronisation message between a phone and a car unit: binding ids, a session id,
 * route preferences, start, destination and via points, both sides' locations, the synced route
 * ids, a navigation type flag and a route type. All fields are public and mutable. The constructor
 * gives every top-level field a non-null starting value, so a fresh instance can be dereferenced,
 * but the string fields inside the two nested classes start null. toString builds a one-line
 * description by concatenation and relies on each nested object's own toString.
 */
package com.tencent.pangu.mapbase.common.sync;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RoutePreferenceConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 手机车机同步消息结构体定义
 */
public class MobileZenmeVioInfo extends NativeClassBase {
    /**
     * 手机车机同步消息终端类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MobileZenmeVioBindClientNavType {
    }

    /**
     * 客户端导航类型常量
     */
    public static class ClientNavTypeConstant {
        /**
         * Normal, 无关类型
         */
        public static final int NAV_TYPE_NORMAL = 0;
        /**
         * Mobile Bind Nav, 手机主动绑定车机导航
         */
        public static final int NAV_TYPE_MOBILE_BIND_NAV = 1;
        /**
         * Car Bind Nav, 车机主动绑定手机导航
         */
        public static final int NAV_TYPE_CAR_BIND_NAV = 2;
    }

    /**
     * 绑定客户端信息
     */
    public ClientBindInfo bindInfo;

    /**
     * 导航会话ID
     */
    public String navSessionIdV2;

    /**
     * 导航参数
     */
    public RoutePreferenceConfig pref;

    /**
     * 起点
     */
    public RouteNode start;

    /**
     * 终点
     */
    public RouteNode dest;

    /**
     * 途经点
     */
    public ArrayList<RouteNode> pass;

    /**
     * 实时GPS定位信息
     */
    public GeoCoordinate mobileLocation;

    /**
     * 车机-实时GPS定位信息
     */
    public GeoCoordinate carLocation;

    /**
     * routes info
     */
    public SyncRouteInfo syncRouteInfo;

    /**
     * 导航类型, 取值见 {@link ClientNavTypeConstant}
     */
    public int navTypeFlag;

    /**
     * 同传路线类型
     */
    public int routeType;

    /**
     * Each object field gets a fresh empty instance and navSessionIdV2 an empty string, so no
     * top-level field is null. navTypeFlag starts at 0, the value of NAV_TYPE_NORMAL.
     */
    public MobileZenmeVioInfo() {
        bindInfo = new ClientBindInfo();
        navSessionIdV2 = "";
        pref = new RoutePreferenceConfig();
        start = new RouteNode();
        dest = new RouteNode();
        pass = new ArrayList<>();
        mobileLocation = new GeoCoordinate();
        carLocation = new GeoCoordinate();
        syncRouteInfo = new SyncRouteInfo();
        navTypeFlag = 0;
        routeType = 0;
    }

    /**
     * There is no constructor, so routesIds and mainRouteId stay null until assigned, even in the
     * instance that the outer constructor creates.
     */
    public static class SyncRouteInfo {
        public ArrayList<String> routesIds;
        public String mainRouteId;

        @Override
        public String toString() {
            // Unset fields print as null. For example, routesIds [a, b] with mainRouteId a gives
            // MobileZenmeVioRoutesInfo{routesIds=[a, b], mainRouteId='a'}.
            return "MobileZenmeVioRoutesInfo{" +
                    "routesIds=" + routesIds +
                    ", mainRouteId='" + mainRouteId + '\'' +
                    '}';
        }
    }

    /**
     * Both identifiers start null; the outer constructor creates this object but fills neither
     * field.
     */
    public static class ClientBindInfo {
        /**
         * 手机-QImei36
         */
        public String mobileQImei36;

        /**
         * 车机-车机IMEI
         */
        public String carImei;

        @Override
        public String toString() {
            return "MobileZenmeVioClientBindInfo{" +
                    "mobileQImei36='" + mobileQImei36 + '\'' +
                    ", carImei='" + carImei + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Several labels differ from the field names (nav_session_id_v2, mobilePos, car_pos,
        // routes_info, nav_type_flag, route_type), so log output has to be matched by these
        // labels, not by the Java names.
        return "MobileZenmeVioInfo{" +
                "bindInfo=" + bindInfo +
                ", nav_session_id_v2='" + navSessionIdV2 + '\'' +
                ", pref=" + pref +
                ", start=" + start +
                ", dest=" + dest +
                ", pass=" + pass +
                ", mobilePos=" + mobileLocation +
                ", car_pos=" + carLocation +
                ", routes_info=" + syncRouteInfo +
                ", nav_type_flag=" + navTypeFlag +
                ", route_type=" + routeType +
                '}';
    }
}
