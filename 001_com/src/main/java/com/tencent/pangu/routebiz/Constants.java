/*
 * Groups the integer codes used in route calculation into nested classes, each paired with an
 * annotation on the same topic: route preference (0 to 6), calculation reason (0 to 9, then 14),
 * route count type (0 to 3), async response type (0, 1, then 200 to 202), route type (0 to 2) and
 * charge preference (0 and 1). The annotations have no members and SOURCE retention, so the
 * compiler drops them and they limit nothing a caller passes. Values are distinct within a class
 * but recur across classes, so a code can only be read knowing which class it came from.
 */
package com.tencent.pangu.routebiz;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 公共常量类
 */
public final class Constants {

    /**
     * 路线算路优先规则
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoutePreference {
    }

    /**
     * 路线算路优先规则
     */
    public static class RoutePreferenceConstants {
        // 0-NoHighWay(默认)
        public static final int NoHighWay = 0;
        // 1-NoToll
        public static final int NoToll = 1;
        // 2-Traffic
        public static final int Traffic = 2;
        // 3-HighWay
        public static final int HighWay = 3;
        // 4-AvoidLimit
        public static final int AvoidLimit = 4;
        // 5-BigRoad
        public static final int BigRoad = 5;

        // 6-ShortTime
        public static final int ShortTime = 6;
    }

    /**
     * 路线算路原因
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteReasonType {
    }
    /**
     * 路线算路原因手段
     */
    public static class RouteReasonConstants {
        /**
         * 正常获取路线
         */
        public static final int Normal = 0;

        /**
         * 偏航
         */
        public static final int OutWay = 1;

        /**
         * 组件更新
         */
        public static final int ComponentUpdate = 2;
        /**
         * 交通策略更新,例如:心跳传入交通策略变更
         */
        public static final int TrafficUpdate = 3;

        /**
         * 平行高架偏航
         */
        public static final int ParallelSwitch = 4;

        /**
         * 刷新路径
         */
        public static final int Refresh = 5;

        /**
         * 偏好改变
         */
        public static final int PreferenceChange = 6;

        /**
         * 添加途经点
         */
        public static final int AddViaPoint = 7;

        /**
         * 删除已有途经点
         */
        public static final int RemoveViaPoint = 8;

        /**
         * 预约主动途经点自动被动化
         */
        public static final int ReservePassiveViaPoint = 9;

        /**
         * ADHD刷新路线
         */
        public static final int RefreshADHD = 14;
    }

    /**
     * 路线算路数量类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoutePlanQuantityType {
    }
    /**
     * 路线算路数量类型
     */
    public static class RoutePlanQuantityConstants {
        /**
         * 算单路线
         */
        public static final int SINGLE_ROUTE = 0;

        /**
         * 保留字段
         */
        public static final int RESERVED_FIELDS = 1;

        /**
         * 算几条多路线
         */
        public static final int FEW_MULTI_ROUTES = 2;

        /**
         * 算多路线
         */
        public static final int MULTIPLE_ROUTES = 3;
    }

    /**
     * 异步算路回包Type类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AsyncGuidanceType {
    }

    /**
     * 异步算路回包Type类型
     */
    public static class AsyncGuidanceConstants {

        /**
         * 同步回包
         */
        public static final int GRT_NORMAL = 0;

        /**
         * 算路分包，只包含导航引导
         */
        public static final int GRT_GUIDE_SEP = 1;

        /**
         * 粗粒度精细化VGL，不包括均衡策略，车道线
         */
        public static final int GRT_ROUTE_SIM_GUIDE_SLICE = 200;

        /**
         * 精细化VGL，包含均衡策略，车道线
         */
        public static final int GRT_ROUTE_COM_GUIDE_SLICE = 201;

        /**
         * 细粒度精细化VGL，包括所有功能
         */
        public static final int GRT_ROUTE_VERY_SIM_GUIDE_SLICE = 202;
    }

    /**
     * 路线算路类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteType {
    }

    /**
     * 路线算路类型
     */
    public static class RouteTypeConstants {
        /**
         * Route type codes 0, 1 and 2 stand for normal, auto and semi-auto routes and travel as
         * bare ints. They share their numbers with SINGLE_ROUTE, RESERVED_FIELDS and
         * FEW_MULTI_ROUTES, so a route type must come from a route type field, not a quantity
         * field.
         */
        public static final int NORMAL_ROUTE = 0;
        public static final int AUTO_ROUTE = 1;
        public static final int SEMI_AUTO_ROUTE = 2;
    }

    /**
     * 光柱充电偏好规则
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChargePreference {
    }

    /**
     * 光柱充电偏好规则
     */
    public static class ChargePreferenceConstants {
        /**
         * Charge preference codes: 0 favours fewer charging stops and 1 a shorter charging time.
         * Like the other groups these are plain ints, and the ChargePreference annotation does not
         * check that only these two are used.
         */
        public static final int FEWER_TIMES = 0;
        public static final int SHORTER_DURATION = 1;
    }
}
