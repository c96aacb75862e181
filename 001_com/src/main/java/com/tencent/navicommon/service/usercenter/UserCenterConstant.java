/*
 * Shared string keys, fragment names, page addresses, numeric codes and enums for the user center
 * screens. Most entries are bundle keys or fragment tags, and the nested LocationShare class and
 * FragmentType enum group the values for location sharing and screen kinds.
 */
package com.tencent.navicommon.service.usercenter;

/**
 * UserCenter专用常量类
 */
public class UserCenterConstant {
    public static final String USER_CENTER = "UserCenter_";
    public static final String TARGET_FRAGMENT = "PolicyLinkFragment";
    public static final String TRAVEL_PLAN_DETAIL_FRAGMENT = "TravelPlanDetailFragment";
    public static final String FAVORITE_ROUTE_FRAGMENT = "FavoriteRouteFragment";
    public static final String KEY_IS_TRAVEL_PLAN = "isTravelPlan";
    public static final String KEY_GROUP_ID = "groupId";
    public static final String BUNDLE_KEY_FROM = "from";
    public static final String WECHAT_LINK_FROM_UNBIND_NOTICE = "from_unbind_notice";
    /**
     * The error code is held as a string, so it must be compared with equals against a string
     * code, not with a number.
     */
    public static final String VALUE_ERR_CODE_GROUP_DETAIL_DATA_FAILED = "30006";
    /**
     * The private-page and privacy-policy addresses come in day and night pairs, matching the
     * separate day and night bundle keys below.
     */
    public static final String URL_QMAP_PRIVATE_DAY = "https://assets.example/ua/v5/qmap-private-day.html";
    public static final String URL_QMAP_PRIVATE_NIGHT = "https://assets.example/ua/v5/qmap-private-night.html";
    public static final String URL_PRIVACY_POLICY_DAY = "https://assets.example/ua/v5/map_car_andmobile_privacy_agreement_day.html";
    public static final String URL_PRIVACY_POLICY_NIGHT = "https://assets.example/ua/v5/map_car_andmobile_privacy_agreement_night.html";
    public static final String BUNDLE_DEFAULT_TITLE = "隐私协议";
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    public static final String BUNDLE_KEY_WECHAT_LINK_FROM = "wechat_link_from";
    public static final String BUNDLE_KEY_DAY_URL = "BUNDLE_KEY_URL_DAY";
    public static final String BUNDLE_KEY_NIGHT_URL = "BUNDLE_KEY_URL_NIGHT";
    public static final String URL_TRIP_QR_CODE = "https://assets.example/wxCode/wxTripQrCode/regularQrCode.png";
    /**
     * Multiplying by this factor keeps six decimal places as whole units, for example 39.908722
     * times 1000000 gives 39908722.
     */
    public static final int COORDINATE_SCALE_FACTOR = 1000000;
    public static final String USER_LOGIN_STRONG_TIPS_FRAGMENT = "UserLoginStrongTipsDialogFragment";


    public static class LocationShare {
        public static final int NOTICE_TYPE_POI = 1;
        public static final int NOTICE_TYPE_UNBIND = 2;
        /**
         * -1 marks an unset source, apart from the two real sources 1 and 2.
         */
        public static final int LOCATION_SHARE_FROM_DEFAULT = -1;
        public static final int LOCATION_SHARE_FROM_WECHAT = 1;
        public static final int LOCATION_SHARE_FROM_MOBILE = 2;
        public static final String FROM_WECHAT_LOCATION_SHARE = "微信";
        public static final String FROM_MOBILE_LOCATION_SHARE = "腾讯地图";
    }

    /**
     * GroupInfoBean.getEffectiveAction picks the teams action only for GROUP_MEET_DETAIL and maps
     * every other value, null included, to the plan-update action.
     */
    public enum FragmentType {
        LOGIN, HAND_CAR_LINK, TRAVEL_LIST,
        TRAVEL_GUIDE_DETAIL, GROUP_MEET_DETAIL, USER_CENTER, WECHAT_LINK,
        RECEIVE_LOCATION, FAVORITE_ROUTE, CAMPAIGN_DETAIL
    }
}
