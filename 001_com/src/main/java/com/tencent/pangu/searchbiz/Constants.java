/*
 * Defines the integer codes used by the search business layer. Each group of codes sits in its own
 * nested holder class of public static final ints, and most groups are paired with a
 * source-retained annotation. Where that annotation carries @IntDef, Android lint checks at build
 * time that an annotated int holds one of the listed constants. The annotation is dropped at
 * compile time, so nothing checks values at run time, and callers must compare against the named
 * constants themselves. Several groups have gaps or are declared out of numeric order, so code
 * should match on names rather than assume a contiguous range.
 */
package com.tencent.pangu.searchbiz;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Final, and its only members are nested annotations and holder classes, so it cannot be
 * subclassed, and values are reached as Constants.Group.NAME, for example
 * Constants.SearchTypeConstants.SearchByName.
 */
public final class Constants {
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
          SearchTypeConstants.Invalid,
          SearchTypeConstants.SearchByName,
          SearchTypeConstants.SearchByPos,
          SearchTypeConstants.SearchNearbyByCategory,
          SearchTypeConstants.SearchByRoute,
          SearchTypeConstants.SearchNearbyByName,
          SearchTypeConstants.SearchSuggestion,
          SearchTypeConstants.SearchById,
          SearchTypeConstants.SearchAdminAreaInfo,
          SearchTypeConstants.SearchChargingPile,
          SearchTypeConstants.SearchDigitLimit,
          SearchTypeConstants.SearchDistrictByPos,
          SearchTypeConstants.SearchLimitCityList,
          SearchTypeConstants.SearchLimitCityRules,
          SearchTypeConstants.SearchRecommendPark,
          SearchTypeConstants.SearchLimitRulesById,
          SearchTypeConstants.SearchLimitNumInfo,
          SearchTypeConstants.SearchPoiParkInfo,
          SearchTypeConstants.SearchMiniProgramById,
          SearchTypeConstants.SearchPoiDynamicInfo,
          SearchTypeConstants.SearchByNameIndoor,
          SearchTypeConstants.SearchMultiPoiDynamicInfo,
          SearchTypeConstants.SearchBatchRichInfo,
          SearchTypeConstants.SearchByIdList,
          SearchTypeConstants.SearchNearbyByIndoorInfo,
          SearchTypeConstants.RequestRoadClosureDetail,
          SearchTypeConstants.SearchBuildingIndoorInfo,
          SearchTypeConstants.SearchWeatherInfo,
          SearchTypeConstants.SearchPoiPopularity,
          SearchTypeConstants.SearchRecommendDest,
          SearchTypeConstants.SearchPerformInfo,
          SearchTypeConstants.SearchPerformInfoList,
          SearchTypeConstants.SearchMatchPoi,
  })
  public @interface SearchType {
  }

  /**
   * Request kinds take every value from 0 to 32. Because Invalid is 0, an int field that was never
   * assigned reads as Invalid rather than as a real search, which lets callers tell an unset type
   * apart from SearchByName (1).
   */
  public static class SearchTypeConstants {
    public static final int Invalid = 0;

    public static final int SearchByName = 1;

    public static final int SearchByPos = 2;

    public static final int SearchNearbyByCategory = 3;

    public static final int SearchByRoute = 4;

    public static final int SearchNearbyByName = 5;

    public static final int SearchSuggestion = 6;

    public static final int SearchById = 7;

    public static final int SearchAdminAreaInfo = 8;

    public static final int SearchChargingPile = 9;

    public static final int SearchDigitLimit = 10;

    public static final int SearchDistrictByPos = 11;

    public static final int SearchLimitCityList = 12;

    public static final int SearchLimitCityRules = 13;

    public static final int SearchRecommendPark = 14;

    public static final int SearchLimitRulesById = 15;

    public static final int SearchLimitNumInfo = 16;

    public static final int SearchPoiParkInfo = 17;

    public static final int SearchMiniProgramById = 18;

    public static final int SearchPoiDynamicInfo = 19;

    public static final int SearchByNameIndoor = 20;

    public static final int SearchMultiPoiDynamicInfo = 21;

    public static final int SearchBatchRichInfo = 22;

    /**
     * Declared ahead of SearchNearbyByIndoorInfo even though its value, 24, is one higher. Callers
     * see only the numbers, so reordering these lines is harmless, but changing either value would
     * swap the meaning of the two requests.
     */
    public static final int SearchByIdList = 24;

    public static final int SearchNearbyByIndoorInfo = 23;

    public static final int RequestRoadClosureDetail = 25;

    public static final int SearchBuildingIndoorInfo = 26;

    public static final int SearchWeatherInfo = 27;

    public static final int SearchPoiPopularity = 28;

    public static final int SearchRecommendDest = 29;

    public static final int SearchPerformInfo = 30;

    public static final int SearchPerformInfoList = 31;

    /**
     * Highest request code so far, so a new type would take 33 and would also need an entry in the
     * SearchType list above.
     */
    public static final int SearchMatchPoi = 32;
  }

  /**
   * Covers all five result kinds. Unlike the request codes, the invalid marker here is -1, so zero
   * is a real value.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
          SearchResultConstants.Invalid,
          SearchResultConstants.SearchResultTypePOI,
          SearchResultConstants.SearchResultTypeCityList,
          SearchResultConstants.SearchResultTypeDistrictConflict,
          SearchResultConstants.SearchResultTypeWeatherList,})
  public @interface SearchResultType {
  }
  /**
   * Invalid is -1 and POI is 0, so an int field that was never assigned reads as a POI result, not
   * as invalid. Code that builds a result must set the type explicitly whenever it is not a POI
   * list.
   */
  public static class SearchResultConstants {
    /**
     * 无效
     */
    public static final int Invalid = -1;
    /**
     * POI
     */
    public static final int SearchResultTypePOI = 0;
    /**
     * 城市列表
     */
    public static final int SearchResultTypeCityList = 1;
    /**
     * 行政区冲突列表
     */
    public static final int SearchResultTypeDistrictConflict = 2;

    /**
     * Weather list results are part of the SearchResultType set, so an annotated result type may
     * range from -1 to 3.
     */
    public static final int SearchResultTypeWeatherList = 3;
  }

  /**
   * POI 分类类型
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
          PoiDistrictTypeConstants.Default,
          PoiDistrictTypeConstants.District
  })
  public @interface PoiDistrictType {
  }
  /**
   * Only two values. Default is 0, so an unset district type behaves as the default administrative
   * area rather than a scenic district.
   */
  public static class PoiDistrictTypeConstants {
    /**
     * 默认行政区
     */
    public static final int Default = 0;
    /**
     * 名胜区
     */
    public static final int District = 1;
  }

  /**
   * 限行规则类型
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
          LimitRuleTypeConstants.ALL,
          LimitRuleTypeConstants.FEATURE_ONLY,
          LimitRuleTypeConstants.TEXT_ONLY
  })
  public @interface LimitRuleType {
  }
  /**
   * ALL is 0 and keeps both kinds of rule, while FEATURE_ONLY (1) and TEXT_ONLY (2) each drop one
   * kind. So an unset field asks for everything.
   */
  public static class LimitRuleTypeConstants {
    /**
     * 所有规则，文本型加图形
     */
    public static final int ALL = 0;
    /**
     * 只保留图形
     */
    public static final int FEATURE_ONLY = 1;
    /**
     * 只保留文本型
     */
    public static final int TEXT_ONLY = 2;
  }

  /**
   * 本地外地类型
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
          LocalTypeConstants.LOCAL_TYPE_ALL,
          LocalTypeConstants.LOCAL_TYPE_LOCAL,
          LocalTypeConstants.LOCAL_TYPE_OUTSIDE
  })
  public @interface LocalType {
  }
  /**
   * Three codes from 0 to 2, all listed in LocalType.
   */
  public static class LocalTypeConstants {
    /**
     * The only value here without a description. As the zero value, it is what an unset field
     * carries.
     */
    public static final int LOCAL_TYPE_ALL = 0;
    /**
     * 本地
     */
    public static final int LOCAL_TYPE_LOCAL = 1;
    /**
     * 外地
     */
    public static final int LOCAL_TYPE_OUTSIDE = 2;
  }

  /**
   * 区域类型
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
          // The order inside this list carries no meaning. The numbers come from
          // FeatureTypeConstants below.
          FeatureTypeConstants.FEATURE_TYPE_AREAS,
          FeatureTypeConstants.FEATURE_TYPE_LINES,
          FeatureTypeConstants.FEATURE_TYPE_ALL
  })
  public @interface FeatureType {
  }
  /**
   * Here ALL is 2, while in LimitRuleTypeConstants ALL is 0. So a zero default means areas only
   * for this group but all rules for that one. Do not copy a value between the two groups by name
   * alone.
   */
  public static class FeatureTypeConstants {
    /**
     * 面类型
     */
    public static final int FEATURE_TYPE_AREAS = 0;
    /**
     * 线类型
     */
    public static final int FEATURE_TYPE_LINES = 1;
    /**
     * Numbered after the two single kinds, so 0 and 1 each select one geometry and 2 selects both.
     */
    public static final int FEATURE_TYPE_ALL = 2;
  }

  /**
   * 查询的是否为限行规则
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
          LimitLabelConstants.LIMIT_LABEL_NONE,
          LimitLabelConstants.LIMIT_LABEL_YES,
          LimitLabelConstants.LIMIT_LABEL_NO
  })
  public @interface LimitLabel {
  }

  /**
   * Three states with NONE at 0, so a boolean cannot be converted by casting. For example, true
   * becomes 1 and maps to YES, but false becomes 0 and maps to NONE, not NO (2). Convert with an
   * explicit choice between YES and NO.
   */
  public static class LimitLabelConstants {
    /**
     * 不限制
     */
    public static final int LIMIT_LABEL_NONE = 0;
    /**
     * 是
     */
    public static final int LIMIT_LABEL_YES = 1;
    /**
     * 否
     */
    public static final int LIMIT_LABEL_NO = 2;
  }

  /*
  POI 富信息类型
 */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
          // Lists all nine rich-info codes from PoiRichTypeConstants, so any value from 0 to 8
          // passes the PoiRichType check.
          PoiRichTypeConstants.POI_RICH_TYPE_UNKNOWN,
          PoiRichTypeConstants.POI_RICH_TYPE_CATE,
          PoiRichTypeConstants.POI_RICH_TYPE_SCENERY,
          PoiRichTypeConstants.POI_RICH_TYPE_GAS,
          PoiRichTypeConstants.POI_RICH_TYPE_PARK,
          PoiRichTypeConstants.POI_RICH_TYPE_HOUSE,
          PoiRichTypeConstants.POI_RICH_TYPE_CHARGE,
          PoiRichTypeConstants.POI_RICH_TYPE_HOTEL,
          PoiRichTypeConstants.POI_RICH_TYPE_CINEMA,

  })
  public @interface PoiRichType {
  }

  /**
   * Codes run without gaps from 0 to 8, and UNKNOWN is the zero default.
   */
  public static class PoiRichTypeConstants {
    /*
     未定义
   */
    public static final int POI_RICH_TYPE_UNKNOWN = 0;

    /*
     美食
   */
    public static final int POI_RICH_TYPE_CATE = 1;

    /*
     景点
   */
    public static final int POI_RICH_TYPE_SCENERY = 2;

    /*
     加油站
   */
    public static final int POI_RICH_TYPE_GAS = 3;

    /*
     停车场
   */
    public static final int POI_RICH_TYPE_PARK = 4;

    /*
     房产
   */
    public static final int POI_RICH_TYPE_HOUSE = 5;

    /*
     充电站
   */
    public static final int POI_RICH_TYPE_CHARGE = 6;

    /*
     酒店
   */
    public static final int POI_RICH_TYPE_HOTEL = 7;

    /*
     影院
   */
    public static final int POI_RICH_TYPE_CINEMA = 8;
  }

  /*
      tag标记类型
     */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
          // The list order follows the declarations in RichTagTypeConstants, not numeric order.
          // Every constant declared there appears here, so a new tag must be added in both places.
          RichTagTypeConstants.RICH_TAG_TYPE_UNKNOWN,
          RichTagTypeConstants.RICH_TAG_TYPE_CATE_GROUPBY,
          RichTagTypeConstants.RICH_TAG_TYPE_SCENERY_BOOKING,
          RichTagTypeConstants.RICH_TAG_TYPE_HOTEL_BOOKING,
          RichTagTypeConstants.RICH_TAG_TYPE_MOVIE_SEAT,
          RichTagTypeConstants.RICH_TAG_TYPE_TELECOM_BOOKING,
          RichTagTypeConstants.RICH_TAG_TYPE_CATE_BOOKING,
          RichTagTypeConstants.RICH_TAG_TYPE_CATE_QUEUE,
          RichTagTypeConstants.RICH_TAG_TYPE_CATE_TAKEAWAY,
          RichTagTypeConstants.RICH_TAG_TYPE_TEMPLE,
          RichTagTypeConstants.RICH_TAG_TYPE_COUPONS,
          RichTagTypeConstants.RICH_TAG_TYPE_APPLETS_CATEINFO,
          RichTagTypeConstants.RICH_TAG_TYPE_APPLETS_BOOKING,
          RichTagTypeConstants.RICH_TAG_TYPE_HOUSE_BUILDING,
          RichTagTypeConstants.RICH_TAG_TYPE_SPRING_ACTIVITY,
          RichTagTypeConstants.RICH_TAG_TYPE_FOUR_A,
          RichTagTypeConstants.RICH_TAG_TYPE_THREE_A,
          RichTagTypeConstants.RICH_TAG_TYPE_TWO_A,
          RichTagTypeConstants.RICH_TAG_TYPE_FIVE_A,
          RichTagTypeConstants.RICH_TAG_TYPE_ONE_A,
          RichTagTypeConstants.RICH_TAG_TYPE_DIAN,
          RichTagTypeConstants.RICH_TAG_TYPE_WAI,
          RichTagTypeConstants.RICH_TAG_TYPE_PAI,
          RichTagTypeConstants.RICH_TAG_TYPE_SONG,
          RichTagTypeConstants.RICH_TAG_TYPE_VIP,
          RichTagTypeConstants.RICH_TAG_TYPE_TI,
          RichTagTypeConstants.RICH_TAG_TYPE_NOT_OPEN,
          RichTagTypeConstants.RICH_TAG_TYPE_NOT_BUSINESS,
          RichTagTypeConstants.RICH_TAG_TYPE_NOT_WORK,
          RichTagTypeConstants.RICH_TAG_TYPE_PAUSE_OPEN,
          RichTagTypeConstants.RICH_TAG_TYPE_PAUSE_BUSINESS,
          RichTagTypeConstants.RICH_TAG_TYPE_PAUSE_WORK,
          RichTagTypeConstants.RICH_TAG_TYPE_CLOSE,
          RichTagTypeConstants.RICH_TAG_TYPE_LIKE_STOP,
          RichTagTypeConstants.RICH_TAG_TYPE_STOP,
          RichTagTypeConstants.RICH_TAG_TYPE_PLANING,
          RichTagTypeConstants.RICH_TAG_TYPE_OPENING,
          RichTagTypeConstants.RICH_TAG_TYPE_VIP_BOOK,
          RichTagTypeConstants.RICH_TAG_TYPE_SHOP_LEADING,
          RichTagTypeConstants.RICH_TAG_TYPE_NEW_SHOP,
          RichTagTypeConstants.RICH_TAG_TYPE_HAS_DISCOUNT,
          RichTagTypeConstants.RICH_TAG_TYPE_CONSTRUCTION,
          RichTagTypeConstants.RICH_TAG_NEAREST,
          RichTagTypeConstants.RICH_TAG_TYPE_BUY_MEDICINE,
          RichTagTypeConstants.RICH_TAG_TYPE_SEND,
          RichTagTypeConstants.RICH_TAG_TYPE_TICKET,
          RichTagTypeConstants.RICH_TAG_TYPE_PAY,
          RichTagTypeConstants.RICH_TAG_TYPE_BAOYANG,
          RichTagTypeConstants.RICH_TAG_TYPE_CAR_RENTAL,
          RichTagTypeConstants.RICH_TAG_TYPE_BUY,
          RichTagTypeConstants.RICH_TAG_TYPE_REGISTER,
          RichTagTypeConstants.RICH_TAG_TYPE_ORDER,
          RichTagTypeConstants.RICH_TAG_TYPE_MANAGE,
          RichTagTypeConstants.RICH_TAG_TYPE_SERVICE,
          RichTagTypeConstants.RICH_TAG_TYPE_EXPERIENCE,
          RichTagTypeConstants.RICH_TAG_TYPE_RESERVE,
          RichTagTypeConstants.RICH_TAG_TYPE_MAIN_SCHOOL,
          RichTagTypeConstants.RICH_TAG_TYPE_BRANCH_SCHOOL,
          RichTagTypeConstants.RICH_TAG_TYPE_MAIN_HOSPITAL,
          RichTagTypeConstants.RICH_TAG_TYPE_BRANCH_HOSPITAL,
          RichTagTypeConstants.RICH_TAG_TYPE_SOCIETY,
          RichTagTypeConstants.RICH_TAG_TYPE_COOPERATE,
          RichTagTypeConstants.RICH_TAG_TYPE_JOIN,
          RichTagTypeConstants.RICH_TAG_TYPE_SELF_EMPLOYED,
          RichTagTypeConstants.RICH_TAG_TYPE_FLAG_SHIP,})

  public @interface RichTagType {
  }

  /**
   * Codes fall into a low band, 0 to 11 with no constant at 10, and a high band from 1001 to 1080.
   * The high band has unassigned numbers, among them 1010, 1030, 1040 to 1049 and 1066 to 1079.
   * Within that band, declaration order does not follow value (1003 comes before 1002, and 1007
   * before 1006), so check the whole class before picking a number for a new tag.
   */
  public static class RichTagTypeConstants {
    /*
       未定义
     */
    public static final int RICH_TAG_TYPE_UNKNOWN = 0;
    /*
       美食团购
     */
    public static final int RICH_TAG_TYPE_CATE_GROUPBY = 1;
    /*
       景点订票
     */
    public static final int RICH_TAG_TYPE_SCENERY_BOOKING = 2;
    /*
       酒店订房
     */
    public static final int RICH_TAG_TYPE_HOTEL_BOOKING = 3;
    /*
       电影选座
     */
    public static final int RICH_TAG_TYPE_MOVIE_SEAT = 4;
    /*
       激活营销
     */
    public static final int RICH_TAG_TYPE_TELECOM_BOOKING = 5;
    /*
       美食订位
     */
    public static final int RICH_TAG_TYPE_CATE_BOOKING = 6;
    /*
       美食排队
     */
    public static final int RICH_TAG_TYPE_CATE_QUEUE = 7;
    /*
       美食外卖
     */
    public static final int RICH_TAG_TYPE_CATE_TAKEAWAY = 8;
    /*
       寺庙祈福
     */
    public static final int RICH_TAG_TYPE_TEMPLE = 9;

    /**
     * Follows 9 directly. No constant in this class uses 10.
     */
    public static final int RICH_TAG_TYPE_COUPONS = 11;

    /*
       小程序，美食频道信息
     */
    public static final int RICH_TAG_TYPE_APPLETS_CATEINFO = 1003;
    /*
       小程序，美食预订
     */
    public static final int RICH_TAG_TYPE_APPLETS_BOOKING = 1004;
    /*
       房产资讯
     */
    public static final int RICH_TAG_TYPE_HOUSE_BUILDING = 1002;
    /*
       春游专题
     */
    public static final int RICH_TAG_TYPE_SPRING_ACTIVITY = 1001;
    /*
       4A景区
     */
    public static final int RICH_TAG_TYPE_FOUR_A = 1005;
    /*
       3A景区
     */
    public static final int RICH_TAG_TYPE_THREE_A = 1007;
    /*
       2A景区
     */
    public static final int RICH_TAG_TYPE_TWO_A = 1008;
    /*
       5A景区
     */
    public static final int RICH_TAG_TYPE_FIVE_A = 1006;
    /*
       1A景区
     */
    public static final int RICH_TAG_TYPE_ONE_A = 1009;
    /*
       点
     */
    public static final int RICH_TAG_TYPE_DIAN = 1011;
    /*
       外
     */
    public static final int RICH_TAG_TYPE_WAI = 1013;
    /*
       拍
     */
    public static final int RICH_TAG_TYPE_PAI = 1012;
    /*
       送
     */
    public static final int RICH_TAG_TYPE_SONG = 1015;
    /*
       VIP
     */
    public static final int RICH_TAG_TYPE_VIP = 1014;
    /*
       停
     */
    public static final int RICH_TAG_TYPE_TI = 1016;
    /*
       店铺今日处于暂未营业状态
     */
    public static final int RICH_TAG_TYPE_NOT_OPEN = 1050;
    /*
       店铺今日处于停止营业状态
     */
    public static final int RICH_TAG_TYPE_NOT_BUSINESS = 1051;
    /*
       店铺今日处于歇业状态
     */
    public static final int RICH_TAG_TYPE_NOT_WORK = 1052;
    /*
       店铺今日处于休息状态（业务暂时休业），但是明天起正常营业
     */
    public static final int RICH_TAG_TYPE_PAUSE_OPEN = 1053;
  /*对应停止营业状态，该店被企业微信标记的状态*/
    public static final int RICH_TAG_TYPE_PAUSE_BUSINESS = 1054;

    /**
     * Sits between 1054 above and 1056, which is declared further down under another name, so the
     * status codes 1050 to 1065 are spread across this block.
     */
    public static final int RICH_TAG_TYPE_PAUSE_WORK = 1055;

  /*店铺关闭*/
    public static final int RICH_TAG_TYPE_CLOSE = 1057;

  /*
      如停业
   */
    public static final int RICH_TAG_TYPE_LIKE_STOP = 1060;

  /*
      停业
   */
    public static final int RICH_TAG_TYPE_STOP = 1058;

  /*
      规划中
   */
    public static final int RICH_TAG_TYPE_PLANING = 1059;

  /*
      筹备中
   */
    public static final int RICH_TAG_TYPE_OPENING = 1061;

  /*
      VIP预定
   */
    public static final int RICH_TAG_TYPE_VIP_BOOK = 1063;

  /*
      导览
   */
    public static final int RICH_TAG_TYPE_SHOP_LEADING = 1062;

  /*
      新店
   */
    public static final int RICH_TAG_TYPE_NEW_SHOP = 1064;

  /*
      有优惠
   */
    public static final int RICH_TAG_TYPE_HAS_DISCOUNT = 1065;

  /*
      施工
   */
    public static final int RICH_TAG_TYPE_CONSTRUCTION = 1056;


    /*
       上新
     */
    public static final int RICH_TAG_NEAREST = 1080;
    /*
       药品配送
     */
    public static final int RICH_TAG_TYPE_BUY_MEDICINE = 1025;
    /*
       配送
     */
    public static final int RICH_TAG_TYPE_SEND = 1020;
    /*
       购票
     */
    public static final int RICH_TAG_TYPE_TICKET = 1021;
    /*
       支付
     */
    public static final int RICH_TAG_TYPE_PAY = 1022;
    /*
       保养
     */
    public static final int RICH_TAG_TYPE_BAOYANG = 1023;
    /*
       租车
     */
    public static final int RICH_TAG_TYPE_CAR_RENTAL = 1024;
    /*
       购买
     */
    public static final int RICH_TAG_TYPE_BUY = 1019;

    /*
       会员注册
     */
    public static final int RICH_TAG_TYPE_REGISTER = 1026;
    /*
       订购
     */
    public static final int RICH_TAG_TYPE_ORDER = 1027;
    /*
       专业管家
     */
    public static final int RICH_TAG_TYPE_MANAGE = 1028;
    /*
       技术服务
     */
    public static final int RICH_TAG_TYPE_SERVICE = 1029;
    /*
       免费体验
     */
    public static final int RICH_TAG_TYPE_EXPERIENCE = 1017;
    /*
       立即预约
     */
    public static final int RICH_TAG_TYPE_RESERVE = 1018;
    /*
       总校
     */
    public static final int RICH_TAG_TYPE_MAIN_SCHOOL = 1036;
    /*
       分校
     */
    public static final int RICH_TAG_TYPE_BRANCH_SCHOOL = 1037;
    /*
       总院
     */
    public static final int RICH_TAG_TYPE_MAIN_HOSPITAL = 1038;
    /*
       分院
     */
    public static final int RICH_TAG_TYPE_BRANCH_HOSPITAL = 1039;
    /*
       社区
     */
    public static final int RICH_TAG_TYPE_SOCIETY = 1035;
    /*
       合作
     */
    public static final int RICH_TAG_TYPE_COOPERATE = 1034;
    /*
       入驻
     */
    public static final int RICH_TAG_TYPE_JOIN = 1033;
    /*
       自由职业者
     */
    public static final int RICH_TAG_TYPE_SELF_EMPLOYED = 1032;
    /*
       旗舰店
     */
    public static final int RICH_TAG_TYPE_FLAG_SHIP = 1031;
  }

  /**
   * Layout codes start at 1, so 0 is outside the set. An int field that was never assigned
   * therefore fails the FilterType check instead of silently meaning one of the layouts.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
          FilterTypeConstants.LIST,
          FilterTypeConstants.TAG_TITLE,
          FilterTypeConstants.TAG,
          FilterTypeConstants.PULL_DOWN,
          FilterTypeConstants.HORIZONTAL_TAG,
  })
  public @interface FilterType {
  }

  /**
   * 筛选类型
   */
  public static class FilterTypeConstants {
    /**
     * 列表
     */
    public static final int LIST = 1;

    /**
     * 点击收起模板
     */
    public static final int TAG_TITLE = 2;

    /**
     * 可横滑
     */
    public static final int TAG = 3;

    /**
     * 列表下拉
     */
    public static final int PULL_DOWN = 4;

    /**
     * Highest layout code, and it is included in the FilterType list along with the four above.
     */
    public static final int HORIZONTAL_TAG = 5;
  }

  /**
   * 天气状态描述（文本）
   *
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef( {
          // Covers every condition code in WeatherStateCodeConstants except the last two declared
          // there.
          WeatherStateCodeConstants.Sunny,
          WeatherStateCodeConstants.Cloudy,
          WeatherStateCodeConstants.Overcast,
          WeatherStateCodeConstants.Shower,
          WeatherStateCodeConstants.ThunderShower,
          WeatherStateCodeConstants.ThunderShowerWithHail,
          WeatherStateCodeConstants.IceRain,
          WeatherStateCodeConstants.LightRain,
          WeatherStateCodeConstants.ModerateRain,
          WeatherStateCodeConstants.HeavyRain,
          WeatherStateCodeConstants.Rainstorm,
          WeatherStateCodeConstants.Downpour,
          WeatherStateCodeConstants.HeavyDownpour,
          WeatherStateCodeConstants.SnowShower,
          WeatherStateCodeConstants.LightSnow,
          WeatherStateCodeConstants.ModerateSnow,
          WeatherStateCodeConstants.HeavySnow,
          WeatherStateCodeConstants.Blizzard,
          WeatherStateCodeConstants.Fog,
          WeatherStateCodeConstants.Sleet,
          WeatherStateCodeConstants.DustStorm,
          WeatherStateCodeConstants.LightToModerateRain,
          WeatherStateCodeConstants.ModerateToheavyRain,
          WeatherStateCodeConstants.HeavyToRainstorm,
          WeatherStateCodeConstants.RainStormToDownpour,
          WeatherStateCodeConstants.DownpourToHeavyDownpour,
          WeatherStateCodeConstants.LightToModerateSnow,
          WeatherStateCodeConstants.ModerateToHeavySnow,
          WeatherStateCodeConstants.HeavyToBlizzard,
          WeatherStateCodeConstants.FloatDust,
          WeatherStateCodeConstants.RaisingSand,
          WeatherStateCodeConstants.StrongDustStorm,
          WeatherStateCodeConstants.ThickFog,
          WeatherStateCodeConstants.Haze,
          WeatherStateCodeConstants.ModerateHaze,
          WeatherStateCodeConstants.SevereHaze,
          WeatherStateCodeConstants.StrongServreHaze,
          WeatherStateCodeConstants.DenseFog,
          WeatherStateCodeConstants.StrongThickFog,
          WeatherStateCodeConstants.StrongerThickFog,
          WeatherStateCodeConstants.Unkown,})
  public @interface WeatherStateCode {}

  /**
   * Codes 0 to 32 run without gaps. After that, the fog grade is 49, the haze and fog grades are
   * 53 to 58, and 99 is the unknown marker. Because of these gaps, a condition cannot be looked up
   * by using its code as an array index.
   */
  public static class WeatherStateCodeConstants {
    /*
     晴
    */
    public static final int Sunny = 0;
    /*
     多云
       */
    public static final int Cloudy = 1;
    /*
     阴
       */
    public static final int Overcast = 2;
    /*
     阵雨
       */
    public static final int Shower= 3;
    /*
     雷阵雨
       */
    public static final int ThunderShower = 4;
    /*
     雷阵雨伴有冰雹
       */
    public static final int ThunderShowerWithHail = 5;
    /*
     雨夹雪
       */
    public static final int IceRain = 6;
    /*
     小雨
       */
    public static final int LightRain = 7;
    /*
     中雨
       */
    public static final int ModerateRain = 8;
    /*
     大雨
       */
    public static final int HeavyRain= 9;
    /*
     暴雨
       */
    public static final int Rainstorm= 10;
    /*
     大暴雨
       */
    public static final int Downpour = 11;
    /*
     特大暴雨
       */
    public static final int HeavyDownpour= 12;
    /*
     阵雪
       */
    public static final int SnowShower = 13;
    /*
     小雪
       */
    public static final int LightSnow = 14;
    /*
     中雪
       */
    public static final int ModerateSnow= 15;
    /*
     大雪
       */
    public static final int HeavySnow = 16;
    /*
     暴雪
       */
    public static final int Blizzard = 17;
    /*
     雾
       */
    public static final int  Fog = 18;
    /*
     冻雨
       */
    public static final int  Sleet= 19;
    /*
     沙尘暴
       */
    public static final int  DustStorm= 20;
    /*
     小到中雨
       */
    public static final int  LightToModerateRain= 21;
    /*
     中到大雨
       */
    public static final int  ModerateToheavyRain= 22;
    /*
     大到暴雨
       */
    public static final int  HeavyToRainstorm= 23;
    /*
     暴雨到大暴雨
       */
    public static final int  RainStormToDownpour = 24;
    /*
     大暴雨到特大暴雨
       */
    public static final int  DownpourToHeavyDownpour= 25;
    /*
     小到中雪
       */
    public static final int  LightToModerateSnow = 26;
    /*
     中到大雪
   */
    public static final int  ModerateToHeavySnow = 27;
    /*
     大到暴雪
   */
    public static final int  HeavyToBlizzard = 28;
    /*
     浮尘
   */
    public static final int  FloatDust = 29;
    /*
     扬沙
   */
    public static final int  RaisingSand = 30;
    /*
     强沙尘暴
   */
    public static final int  StrongDustStorm= 31;
    /*
     浓雾
   */
    public static final int  ThickFog = 32;
    /*
     霾
   */
    public static final int  Haze= 53;
    /*
     中度霾
   */
    public static final int  ModerateHaze = 54;

    /*
     重度霾
   */
    public static final int  SevereHaze= 55;

    /*
     严重霾
   */
    public static final int  StrongServreHaze= 56;
    /*
     大雾
   */
    public static final int  DenseFog= 57;
    /*
     特强浓雾
   */
    public static final int  StrongerThickFog= 58;

    /**
     * Declared after 58 but numbered below the 53 to 58 band. In WeatherStateCode it appears just
     * before StrongerThickFog (58).
     */
    public static final int  StrongThickFog= 49;

    /*
     未知天气
   */
    public static final int  Unkown = 99;

    /**
     * Rain (301) and Snow (302) are kept apart from the per-condition codes above. They are not
     * members of the WeatherStateCode list.
     */
    public static final int  Rain = 301;
    public static final int  Snow = 302;

  }


  /*
停车场子类型
PoiParkSubType_Gate：停车场出入口
PoiParkSubType_Park：停车场
PoiParkSubType_Terminal：停车场航站楼
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        // PARK is listed first, but the numbers come from PoiParkSubTypeConstants, where GATE is
        // 0.
        PoiParkSubTypeConstants.PARK,
        PoiParkSubTypeConstants.TERMINAL,
        PoiParkSubTypeConstants.GATE,})
public @interface PoiParkSubType {
}

  /**
   * GATE is 0, so an unset subtype reads as an entrance, not as the parking lot (1).
   */
  public static class PoiParkSubTypeConstants {
    /*
    停车场出入口
    */
    public static final int GATE = 0;
    /*
    停车场
    */
    public static final int PARK = 1;
    /*
    停车场航站楼
    */
    public static final int TERMINAL = 2;
  }

  /*
  室内 POI 的类型
 */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
          // A single permitted value, so any other int passed where @IndoorPoiClass is expected is
          // flagged by lint.
          IndoorPoiClassConstants.ParkingPlace,})
  public @interface IndoorPoiClass {
  }

  /**
   * ParkingPlace is 1, so 0 is not an accepted indoor class.
   */
  public static class IndoorPoiClassConstants {
    /*
       停车场
     */
    public static final int ParkingPlace = 1;
  }

  /**
   * Values are sparse (1, 4, 10 and 11), so code cannot loop over request types by incrementing or
   * use them as array indexes. Each must be named.
   */
  public static class WeatherReqTypeConstants {
    public static final int WeatherForecastDay = 1;
    public static final int WeatherForecast15Day = 10;
    public static final int WeatherForecast40Day = 11;
    public static final int WeatherReal = 4;
  }

  /**
   * Declared after its holder class, which Java allows because the constants are referenced by
   * name. All four are listed.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
          WeatherReqTypeConstants.WeatherForecastDay,
          WeatherReqTypeConstants.WeatherForecast15Day,
          WeatherReqTypeConstants.WeatherForecast40Day,
          WeatherReqTypeConstants.WeatherReal,
  })
  public @interface WeatherReqType {

  }

  /*
  尾号开关
 */
  @Retention(RetentionPolicy.SOURCE)
  public @interface LetterSwitch {
  }

  /**
   * ONE to NINE equal their digit, but ZERO is 10 because 0 is already taken by LITTER_SWITCH_NO.
   * To turn a plate digit d into a code, use d == 0 ? 10 : d, so digit 0 gives 10 and digit 7
   * gives 7.
   */
  public static class LetterSwitchConstants {
    public static final int LITTER_SWITCH_NO = 0;
    public static final int LITTER_SWITCH_ONE = 1;
    public static final int LITTER_SWITCH_TWO = 2;
    public static final int LITTER_SWITCH_THREE = 3;
    public static final int LITTER_SWITCH_FOUR = 4;
    public static final int LITTER_SWITCH_FIVE = 5;
    public static final int LITTER_SWITCH_SIX = 6;
    public static final int LITTER_SWITCH_SEVEN = 7;
    public static final int LITTER_SWITCH_EIGHT = 8;
    public static final int LITTER_SWITCH_NINE = 9;
    public static final int LITTER_SWITCH_ZERO = 10;
    /**
     * The only negative value, so it can never collide with the digit codes 0 to 10.
     */
    public static final int LITTER_SWITCH_LAST_NUM = -1;
  }

  /*
  限行字母类型
 */
  @Retention(RetentionPolicy.SOURCE)
  public @interface LimitLetterType {
  }

  /**
   * Four codes from 0 to 3, with NO as the zero value that an unset field holds.
   */
  public static class LimitLetterTypeConstants {
    public static final int LIMIT_LETTER_NO = 0;
    public static final int LIMIT_LETTER_ALL = 1;
    public static final int LIMIT_LETTER_ODD = 2;
    public static final int LIMIT_LETTER_EVEN = 3;
  }

  /*
  排放标准
 */
  @Retention(RetentionPolicy.SOURCE)
  public @interface GasEmissionStand {
  }

  /**
   * Levels 1 to 6 equal their own number, so level n maps directly to the constant n, and 0 means
   * no standard is given.
   */
  public static class GasEmissionStandConstants {
    public static final int GAS_EMISSION_STAND_NO = 0;
    public static final int GAS_EMISSION_STAND_1 = 1;
    public static final int GAS_EMISSION_STAND_2 = 2;
    public static final int GAS_EMISSION_STAND_3 = 3;
    public static final int GAS_EMISSION_STAND_4 = 4;
    public static final int GAS_EMISSION_STAND_5 = 5;
    public static final int GAS_EMISSION_STAND_6 = 6;
  }

  /*
  车牌颜色
 */
  @Retention(RetentionPolicy.SOURCE)
  public @interface PlateColor {
  }

  /**
   * Seven codes from 0 to 6. NO is 0, the value an unset colour field carries.
   */
  public static class PlateColorConstants {
    public static final int PLATE_COLOR_NO = 0;
    public static final int PLATE_COLOR_BLUE = 1;
    public static final int PLATE_COLOR_YELLOW = 2;
    public static final int PLATE_COLOR_BLACK = 3;
    public static final int PLATE_COLOR_WHITE = 4;
    public static final int PLATE_COLOR_GREEN = 5;
    public static final int PLATE_COLOR_YELLOW_GREEN = 6;
  }

  /*
  能源类型
 */
  @Retention(RetentionPolicy.SOURCE)
  public @interface EnergyType {
  }

  /**
   * ENERGY_UNKNOW is 0, so a field that was never assigned reads as an unknown energy type.
   */
  public static class EnergyTypeConstants {
    public static final int ENERGY_UNKNOW = 0;
    public static final int ENERGY_DIESEL = 1;
    public static final int ENERGY_OIL_ELECTRICITY = 2;
    public static final int ENERGY_ELECTRICITY = 3;
    public static final int ENERGY_GASOLINE = 4;
  }

}
