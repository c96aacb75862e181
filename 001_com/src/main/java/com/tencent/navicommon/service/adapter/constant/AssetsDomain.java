/*
 * Names the domain strings that tag each kind of user asset, such as frequent places, favorites,
 * home and company settings, route preferences, car plate and parking spot.
 */
package com.tencent.navicommon.service.adapter.constant;

public @interface AssetsDomain {

    /**
     * 我的-常用地点
     */
    String DOMAIN_TYPE_FREQUENT_PLANCE = "HomepageCollectionPlace";

    /**
     *导航 - 沿途搜 - 偏好设置
     */
    String DOMAIN_TYPE_ROUTE_PREFERENCE = "carRoutePreferPlate";

    /**
     * 汽车支持件 - 车牌
     */
    String DOMAIN_TYPE_CAR_PLATE = "carNumberPlate";

    /**
     * 汽车数据埋点
     */
    String DOMAIN_TYPE_CAR_TRACK = "carTrack";

    /*
     * 电开大飞埋点
     */
    String DOMAIN_TYPE_MOTORCYCLE_TRACK = "motorcycleTrack";

    /**
     * 汽车支持件 - 车辆信息
     */
    String DOMAIN_TYPE_MOTOR_INFO = "motorInfo";

    /**
     * 支持件 - 电开大飞偏好
     */
    String DOMAIN_TYPE_MOTOR_ROUTE_PREFERENCE = "motorRoutePrefer";

    /**
     * 汽车支持件 - 路线偏好
     */
    String DOMAIN_TYPE_FAVI_ROUTE = "carFavoriteRoute";

    /**
     * Motorcycle favorite-route domain, paired with the car one above.
     */
    String DOMAIN_TYPE_MOTORCYCLE_FAVI_ROUTE = "motorcycleFavoriteRoute";

    /**
     * 汽车支持件 - 车位
     */
    String DOMAIN_TYPE_PARKING_SPOT = "carMapParkingSpot";

    /**
     * 我的 - 我的收藏
     */
    String DOMAIN_TYPE_FAVORITE = "fav";

    /**
     * 我的 - 收藏地点
     */
    String DOMAIN_TYPE_FAV_LABEL = "favLabel";

    /**
     * 我的 - 添加公司
     */
    String DOMAIN_TYPE_COMPANY = "companySetting";

    /**
     * 我的 - 添加家
     */
    String DOMAIN_TYPE_HOME = "homeSetting";

    /**
     * 通行证
     */
    String DOMAIN_TYPE_PASS_CERTIFICATE = "cydeTec";

    /**
     * 数据交换开关
     */
    String DOMAIN_TYPE_DATA_EXCHANGE_SWITCH = "dataExchangeSwitch";

}
