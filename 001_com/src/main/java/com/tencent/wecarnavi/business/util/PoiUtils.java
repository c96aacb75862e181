/*
 * Classifies search POIs into groups such as entrances, parking, hospitals, scenery, fuel and
 * charging stations, ticket offices and transport stops. Most checks test the numeric route POI
 * type against fixed codes or ranges, and some fall back to the class string. Display helpers add
 * a bus or subway suffix to a name, and getPoiName then splits long names with a tab for a
 * two-line layout. Converters map CommonPoiInfo or park search results into PoiInfo objects, and
 * the park path uses coTypeToRoutePoiType and extractParkNum. All methods are static and keep no
 * state; a null argument yields false, null, 0, an empty string or -1 rather than an exception.
 */
package com.tencent.wecarnavi.business.util;

import android.text.TextUtils;

import com.tencent.navicommon.bean.poi.DynamicPoiInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.ParkRich;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

/**
 * <p>
 * func: POI类业务工具
 **/
public class PoiUtils {

    private static final String TAG = "PoiUtils";

    /**
     * isHospital tests HOSPITAL_POI_TYPE through HOSPITAL_POI_TYPE2 as an inclusive range, so both
     * bounds count as hospitals.
     */
    private static final int HOSPITAL_POI_TYPE = 200000;
    private static final int HOSPITAL_POI_TYPE2 = 209900;

    /**
     * The scenery range is half-open: isScenery includes START and excludes END, so 240000 itself
     * is not scenery by code.
     */
    private static final int SCENERY_POI_TYPE_START = 220000;
    private static final int SCENERY_POI_TYPE_END = 240000;
    public static final String SCENERY = "旅游景点"; //class

    private static final int PETROL_POI_TYPE = 191000;
    public static final String GAS_STATION = "加油站"; //class

    /**
     * isPark checks only the exact PARK_POI_TYPE. isParkType also accepts FACILITIES..OTHER_SPACE
     * and ENTRANCE_AND_EXIT..EXIT as inclusive ranges.
     */
    private static final int PARK_POI_TYPE = 191100;
    private static final int PARK_POI_TYPE_FACILITIES = 192500;
    private static final int PARK_POI_TYPE_OTHER_SPACE = 192513;
    private static final int PARK_POI_TYPE_ENTRANCE_AND_EXIT = 801018;
    private static final int PARK_POI_TYPE_EXIT = 801020;
    private static final String PARK_CLASS = "停车场"; //class

    /**
     * These codes, together with the train and airport pick-up and drop-off codes below, form the
     * whole set that isEntryRoutePoiType accepts. A new entry code has to be added to that method
     * as well.
     */
    private static final int ENTRY_POI_TYPE = 801010;
    private static final int INNER_ENTRY_POI_TYPE = 801013;
    private static final int SHOP_ENTRY_POI_TYPE = 801014;
    private static final int SHOP_ENTRY_POI_TYPE2 = 801027;
    private static final int MAIN_ENTRY_POI_TYPE = 801015;
    private static final int SHOP_EXTERNAL_ENTRY_POI_TYPE = 801016;
    private static final int EXTERNAL_ENTRY_POI_TYPE = 801017;
    private static final int EXTERNAL_ENTRY_POI_TYPE2 = 801025;
    private static final int OTHER_EXTERNAL_ENTRY_POI_TYPE = 801026;

    private static final int FILLING_POI_TYPE = 191013;
    private static final int OTHER_PETROL_STATION_POI_TYPE = 191099;
    private static final int SINOPEC_POI_TYPE = 191010;
    private static final int PETROCHINA_POI_TYPE = 191011;
    private static final int PETROL_FILLING_POI_TYPE = 191012;


    private static final int SCENERY_TICKETING_POI_TYPE = 141114;
    private static final int OTHER_TICKETING_POI_TYPE = 141199;

    private static final int AIRPORT_POI_TYPE = 271020;
    private static final int AIRPORT_POI_TYPE_1 = 271040;
    public static final String AIRPORT = "飞机场";
    public static final String AIRPORT_FACILITY = "机场附属";

    private static final int SUBWAY_POI_TYPE = 271014;
    public static final String SUBWAY_STATION = "地铁站";

    private static final int BUS_POI_TYPE = 271013;
    public static final String BUS = "公交车站";
    public static final String BUS_1 = "公交站";

    private static final int RAILWAY_POI_TYPE = 271016;
    private static final int RAILWAY_POI_TYPE_1 = 271050;
    public static final String RAILWAY = "火车站";
    public static final String RAILWAY_FACILITY = "火车站附属";

    private static final int TRAIN_ENTRY_POI_TYPE = 271413;  //上车点
    private static final int TRAIN_EXIT_POI_TYPE = 271412;   //下车点
    private static final int AIRPORT_ENTRY_POI_TYPE = 271313;  //上车点
    private static final int AIRPORT_EXIT_POI_TYPE = 271312;   //下车点

    /**
     * 是否是吸附点
     * @param poiInfo
     * @return
     */
    public static boolean isEntry(PoiInfo poiInfo) {
        if (poiInfo == null) {
            return false;
        }
        return isEntryRoutePoiType(poiInfo.getRoutePoiType());
    }

    /**
     * Exact match against thirteen codes. Drop-off codes count as entries too, so
     * TRAIN_EXIT_POI_TYPE returns true.
     */
    private static boolean isEntryRoutePoiType(int routePoiType) {
        return ENTRY_POI_TYPE == routePoiType
                || INNER_ENTRY_POI_TYPE == routePoiType
                || SHOP_ENTRY_POI_TYPE == routePoiType
                || SHOP_ENTRY_POI_TYPE2 == routePoiType
                || MAIN_ENTRY_POI_TYPE == routePoiType
                || SHOP_EXTERNAL_ENTRY_POI_TYPE == routePoiType
                || EXTERNAL_ENTRY_POI_TYPE == routePoiType
                || EXTERNAL_ENTRY_POI_TYPE2 == routePoiType
                || OTHER_EXTERNAL_ENTRY_POI_TYPE == routePoiType
                || TRAIN_ENTRY_POI_TYPE == routePoiType
                || TRAIN_EXIT_POI_TYPE == routePoiType
                || AIRPORT_ENTRY_POI_TYPE == routePoiType
                || AIRPORT_EXIT_POI_TYPE == routePoiType;
    }

    /**
     * 是否是停车场
     * @param poiInfo
     * @return
     */
    public static boolean isPark(PoiInfo poiInfo) {
        if (poiInfo == null) {
            return false;
        }

        // Either the exact park code or an exact class match is enough. Unlike isParkType, the
        // facility and entrance/exit ranges are not accepted here.
        return poiInfo.getRoutePoiType() == PARK_POI_TYPE || PARK_CLASS.equals(poiInfo.getClasses());
    }

    public static boolean isParkType(int routePoiType) {
        // && binds tighter than ||, so each pair of bounds is grouped correctly. For example,
        // 192510 and 801019 return true, and 192514 returns false.
        return routePoiType == PARK_POI_TYPE
                || routePoiType >= PARK_POI_TYPE_FACILITIES && routePoiType <= PARK_POI_TYPE_OTHER_SPACE
                || routePoiType >= PARK_POI_TYPE_ENTRANCE_AND_EXIT && routePoiType <= PARK_POI_TYPE_EXIT;
    }

    /**
     * 是否是医院
     * @param poiInfo
     * @return
     */
    public static boolean isHospital(PoiInfo poiInfo) {
        if (poiInfo == null) {
            return false;
        }
        int poiType = poiInfo.getRoutePoiType();

        // Inclusive on both ends: 205000 and 209900 return true, 209901 returns false.
        return poiType >= HOSPITAL_POI_TYPE && poiType <= HOSPITAL_POI_TYPE2;
    }

    /**
     * 是否是旅游景点
     * @param poiInfo
     * @return
     */
    public static boolean isScenery(PoiInfo poiInfo) {
        if (poiInfo == null) {
            return false;
        }
        int poiType = poiInfo.getRoutePoiType();
        // The code range is checked first. The class text is the fallback and matches by
        // substring, so any class that contains SCENERY counts.
        if (poiType >= SCENERY_POI_TYPE_START && poiType < SCENERY_POI_TYPE_END) {
            return true;
        }

        // The isEmpty guard keeps contains from being called on a null class.
        return !TextUtils.isEmpty(poiInfo.getClasses()) && poiInfo.getClasses().contains(SCENERY);
    }

    /**
     * 是否是加油站
     * @param poiInfo
     * @return
     */
    public static boolean isGasStion(PoiInfo poiInfo) {
        if (poiInfo == null) {
            return false;
        }
        int poiType = poiInfo.getRoutePoiType();

        // Accepts five specific fuel codes plus PETROL_POI_TYPE, or a class exactly equal to
        // GAS_STATION; there is no substring match here.
        return  poiType == SINOPEC_POI_TYPE
                || poiType == PETROCHINA_POI_TYPE
                || poiType == PETROL_FILLING_POI_TYPE
                || poiType == FILLING_POI_TYPE
                || poiType == OTHER_PETROL_STATION_POI_TYPE
                || poiType == PETROL_POI_TYPE
                || GAS_STATION.equals(poiInfo.getClasses());
    }

    /**
     * 是否是充电站
     * @param poiInfo
     * @return
     */
    public static boolean isChargeStation(PoiInfo poiInfo) {
        if (poiInfo == null) {
            return false;
        }

        // convertCommonPoiInfoToPoiInfo uses the same literal code when it fills in the charging
        // class, so the two checks must stay in step.
        return  poiInfo.getRoutePoiType() == 191014
                || "充电站".equals(poiInfo.getClasses());
    }

    /**
     * 是否是售票处
     * @param poiInfo
     * @return
     */
    public static boolean isTicketing(PoiInfo poiInfo) {
        if (poiInfo == null) {
            return false;
        }

        // Ticketing is decided by the two codes only; the class string is not consulted.
        return  poiInfo.getRoutePoiType() == SCENERY_TICKETING_POI_TYPE
                || poiInfo.getRoutePoiType() == OTHER_TICKETING_POI_TYPE;
    }

    /**
     * 能路线查询的POI类型
     * @param coType
     * @return
     */
    private static int coTypeToRoutePoiType(String coType) {
        // Null or empty text gives 0, which matches none of the type codes or ranges in this
        // class. Other text goes through NumberParseUtil.safeParseInt.
        if (TextUtils.isEmpty(coType)) {
            return 0;
        }

        return NumberParseUtil.safeParseInt(coType);
    }

    public static String getPoiName(CommonPoiInfo commonPoiInfo, boolean isDoubleName) {
        // A null info or an empty name returns null, not an empty string.
        if (commonPoiInfo == null || TextUtils.isEmpty(commonPoiInfo.getPoiName())) {
            return null;
        }
        StringBuilder name = new StringBuilder();
        // The suffix is added first, so it counts toward the length limits below.
        name.append(getTransportPoiName(commonPoiInfo));
        int nameLength = name.length();
        // Names shorter than 8 chars come back unchanged. From 8 chars up, a tab is inserted as
        // the line-break point; for example, 10 chars gives 6 + tab + 4.
        if (nameLength >= 8) {
            // Double-name mode caps the text at 12 chars. A 15-char name becomes its first 12
            // chars plus "..." (15 in total), then a tab after the 6th, giving 6 + tab + 9. A name
            // of exactly 12 chars gets no ellipsis.
            if (nameLength >= 12 && isDoubleName) {
                name = new StringBuilder(name.substring(0, 12) + (nameLength == 12 ? "" : "..."));
                name = new StringBuilder(name.substring(0, 6) + "\t" + name.substring(6));
            } else if (nameLength < 13) {
                // Covers 8..12 chars when not in double-name mode, and 8..11 in double-name mode;
                // the split falls after 6 chars.
                name = new StringBuilder(name.substring(0, 6) + "\t" + name.substring(6, nameLength));
            } else {
                // Handles 13 or more chars without double-name mode by splitting near the middle,
                // with the longer half first. For example, 15 gives bound 8 (8 + tab + 7), and 14
                // gives 7 + tab + 7.
                if (nameLength % 2 == 0) {
                    int bound = nameLength / 2;
                    name = new StringBuilder(name.substring(0, bound) + "\t" + name.substring(bound, nameLength));
                } else {
                    int bound = nameLength / 2 + 1;
                    name = new StringBuilder(name.substring(0, bound) + "\t" + name.substring(bound, nameLength));
                }
            }
        }
        return name.toString();
    }

    //按分类或交通类型给公交站、地铁站名称加后缀
    public static String getTransportPoiName(CommonPoiInfo commonPoiInfo) {
        if (commonPoiInfo == null) {
            return "";
        }
        String name = commonPoiInfo.getPoiName();
        // The bus check comes first. A class naming a bus stop, or transport type 1, gets the bus
        // suffix unless the name already contains it.
        if (isBusType(commonPoiInfo.getClasses())
                || (commonPoiInfo instanceof PoiInfo && ((PoiInfo)commonPoiInfo).getTransportInfo() != null
                        && ((PoiInfo)commonPoiInfo).getTransportInfo().getTransportPoiType() == 1)) {
            if (!name.contains("(公交站)")) {
                name = commonPoiInfo.getPoiName() + "(公交站)";
            }
        } else if (isSubwayType(commonPoiInfo.getClasses())
                || (commonPoiInfo instanceof PoiInfo && ((PoiInfo)commonPoiInfo).getTransportInfo() != null
                        && ((PoiInfo)commonPoiInfo).getTransportInfo().getTransportPoiType() == 2)) {
            if (!name.contains("(地铁站)")) {
                name = commonPoiInfo.getPoiName() + "(地铁站)";
            }
        } else if (!isSubwayType(commonPoiInfo.getClasses())  //不为地铁站点
                    && (!(commonPoiInfo instanceof PoiInfo)
                        || ((PoiInfo)commonPoiInfo).getTransportInfo() == null
                        || ((PoiInfo)commonPoiInfo).getTransportInfo().getTransportPoiType() != 4)) {
            return name;
        } else {
            // Reached only for transport type 4 without a subway class. A bare station word
            // already in the name is wrapped in parentheses in place; otherwise the suffix is
            // appended.
            if (!name.contains("(地铁站)")) {
                if (name.contains("地铁站")) {
                    name = name.replace("地铁站", "(地铁站)");
                }  else {
                    name = commonPoiInfo.getPoiName() + "(地铁站)";
                }
            }
        }
        return name;
    }

    public static boolean isAirportType(int routePoiType) {
        return routePoiType == AIRPORT_POI_TYPE || routePoiType == AIRPORT_POI_TYPE_1;
    }

    public static boolean isRailwayType(int routePoiType) {
        return routePoiType == RAILWAY_POI_TYPE || routePoiType == RAILWAY_POI_TYPE_1;
    }

    public static boolean isSubwayType(int routePoiType) {
        return SUBWAY_POI_TYPE == routePoiType;
    }

    public static boolean isBusType(int routePoiType) {
        return BUS_POI_TYPE == routePoiType;
    }

    /**
     * The PoiInfo overloads of the type checks pass both the route type and the class to the
     * two-argument versions.
     */
    public static boolean isAirportType(PoiInfo poiInfo) {
        if (poiInfo == null) {
            return false;
        }
        return isAirportType(poiInfo.getRoutePoiType(), poiInfo.getClasses());
    }

    public static boolean isBusType(PoiInfo poiInfo) {
        if (poiInfo != null) {
            return isBusType(poiInfo.getRoutePoiType(), poiInfo.getClasses());
        }
        return false;
    }

    public static boolean isRailwayType(PoiInfo poiInfo) {
        if (poiInfo == null) {
            return false;
        }
        return isRailwayType(poiInfo.getRoutePoiType(), poiInfo.getClasses());
    }

    public static boolean isSubwayType(PoiInfo poiInfo) {
        if (poiInfo != null) {
            return isSubwayType(poiInfo.getRoutePoiType(), poiInfo.getClasses());
        }
        return false;
    }

    /**
     * Airport and railway match the class exactly, including the facility classes. Bus and subway
     * below match the class by substring.
     */
    public static boolean isAirportType(int routePoiType, String className) {
        return routePoiType == AIRPORT_POI_TYPE || routePoiType == AIRPORT_POI_TYPE_1 || AIRPORT.equals(className) || (AIRPORT_FACILITY.equals(className));
    }

    public static boolean isRailwayType(int routePoiType, String className) {
        return routePoiType == RAILWAY_POI_TYPE || routePoiType == RAILWAY_POI_TYPE_1 || RAILWAY.equals(className) || RAILWAY_FACILITY.equals(className);
    }

    public static boolean isBusType(int routePoiType, String className) {
        return isBusType(routePoiType) || isBusType(className);
    }

    public static boolean isSubwayType(int routePoiType, String className) {
        return isSubwayType(routePoiType) || isSubwayType(className);
    }

    /**
     * The equals checks are covered by the contains checks, so any class text that contains BUS or
     * BUS_1 anywhere matches.
     */
    public static boolean isBusType(String className) {
        return !TextUtils.isEmpty(className) &&
                (BUS.equals(className) || BUS_1.equals(className) || className.contains(BUS) || className.contains(BUS_1));
    }

    public static boolean isSubwayType(String className) {
        // Any class containing SUBWAY_STATION matches, not only an exact one.
        return !TextUtils.isEmpty(className) && (SUBWAY_STATION.equals(className) || className.contains(SUBWAY_STATION));
    }

    /**
     * 将CommonPoiInfo转换成PoiInfo
     * @param poiInfo 普通点数据
     * @return 算路点数据
     */
    public static PoiInfo convertCommonPoiInfoToPoiInfo(CommonPoiInfo poiInfo) {
        // An input that is already a PoiInfo is returned as the same object, not a copy, so a
        // caller's later changes affect the input too.
        if (poiInfo == null) {
            return null;
        }
        if (poiInfo instanceof PoiInfo) {
            return (PoiInfo)poiInfo;
        }
        PoiInfo phase1PoiInfo = new PoiInfo();
        phase1PoiInfo.setPoiId(poiInfo.getPoiId());
        phase1PoiInfo.setPoiName(poiInfo.getPoiName());
        phase1PoiInfo.setPoiShowName(poiInfo.getPoiShowName());
        phase1PoiInfo.setAddress(poiInfo.getAddress());
        // The source has a single coordinate, and it is used for both the navigation coordinate
        // and the display coordinate.
        phase1PoiInfo.setNaviCoordinate(poiInfo.getCoordinate());
        phase1PoiInfo.setCoordinate(poiInfo.getCoordinate());
        phase1PoiInfo.setRouteDistance(poiInfo.getRouteDistance());
        phase1PoiInfo.setRichInfo(poiInfo.getRichInfo());
        phase1PoiInfo.setArriveTime(poiInfo.getArriveTime());
        phase1PoiInfo.setRoutePoiType(poiInfo.getRoutePoiType());
        phase1PoiInfo.setCoType(poiInfo.getCoType());
        TLog.d(TAG, "[Indoor] instance" + poiInfo.getCoType());
        // The charging class is filled in only when the class is empty and the code matches
        // isChargeStation's literal code.
        if (poiInfo.getRoutePoiType() == 191014 && TextUtils.isEmpty(poiInfo.getClasses())) {
            phase1PoiInfo.setClasses("充电站");
        } else {
            phase1PoiInfo.setClasses(poiInfo.getClasses());
        }
        // For suggestions, the single alias field goes to formerName when the alias type contains
        // the former-name marker, and to aliasName otherwise. Other inputs copy both fields
        // directly.
        if (poiInfo instanceof SuggestionPoiInfo) {
            SuggestionPoiInfo infoSug = (SuggestionPoiInfo)poiInfo;
            if (!TextUtils.isEmpty(infoSug.getAliasType()) && infoSug.getAliasType().contains("曾用名")) {
                phase1PoiInfo.setFormerName(infoSug.getAliasName());
            } else {
                phase1PoiInfo.setAliasName(infoSug.getAliasName());
            }
        } else {
            phase1PoiInfo.setAliasName(poiInfo.getAliasName());
            phase1PoiInfo.setFormerName(poiInfo.getFormerName());
        }
        return phase1PoiInfo;
    }

    /**
     * Builds a DynamicPoiInfo from a park search result. When isCommand is true, shortName is
     * preferred as the name if it is non-empty.
     */
    public static PoiInfo convertPoiParkInfoToPoiInfo(PoiParkInfo info, boolean isCommand) {

        if (info == null) {
            return null;
        }
        DynamicPoiInfo dynamicPoiInfo = new DynamicPoiInfo();
        dynamicPoiInfo.setPoiId(info.uid);
        dynamicPoiInfo.setAddress(info.address);
        // The coType string becomes the route type; empty text gives 0.
        dynamicPoiInfo.setRoutePoiType(coTypeToRoutePoiType(info.coType));
        dynamicPoiInfo.setCoordinate(info.coordinate);

        if (isCommand) {
            dynamicPoiInfo.setPoiName(TextUtils.isEmpty(info.shortName) ? info.name : info.shortName);
        } else {
            dynamicPoiInfo.setPoiName(info.name);
        }

        RichInfo richInfo = new RichInfo();
        richInfo.naviTextTag = info.recommendTipsMain;
        richInfo.naviPurposeTag = info.recommendTipsSub;
        //停车场富信息
        if (info.poiParkRichInfo != null) {
            richInfo.parkRich = new ParkRich();
            richInfo.parkRich.chargeAll = info.poiParkRichInfo.parkChargeAllTag;
            richInfo.parkRich.parkTypePosition = info.poiParkRichInfo.parkPositionTag;
            // totalNum is -1 when the tag holds no digits, matching the fixed -1 given to leftNum.
            richInfo.parkRich.totalNum = extractParkNum(info.poiParkRichInfo.totalParkTag);
            richInfo.parkRich.leftNum = -1;

            dynamicPoiInfo.indoorInfo = new IndoorInfo();
            dynamicPoiInfo.indoorInfo.buildId = info.poiParkRichInfo.buildId;
            dynamicPoiInfo.indoorInfo.floorName = info.poiParkRichInfo.floorName;
            dynamicPoiInfo.setDeltaDist(info.poiParkRichInfo.walkDistance);
            // walkTime is multiplied by 60, so a value of 3 is stored as 180.
            dynamicPoiInfo.setDeltaTime(info.poiParkRichInfo.walkTime * 60);
        }
        dynamicPoiInfo.setRichInfo(richInfo);
        return dynamicPoiInfo;
    }

    /**
     * Concatenates every ASCII digit in the text, wherever it occurs, and parses the result; for
     * example, "B1 200" gives 1200. Empty text, no digits, or more digits than an int holds
     * (NumberFormatException, which is logged) all give -1.
     */
    private static int extractParkNum(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return -1;
        }

        StringBuilder numStr = new StringBuilder();
        for (int i = 0; i < keyword.length(); i++) {
            char ch = keyword.charAt(i);
            if (ch >= '0' && ch <= '9') {
                numStr.append(ch);
            }
        }

        if (numStr.length() > 0) {
            try {
                return Integer.parseInt(numStr.toString());
            } catch (NumberFormatException e) {
                TLog.e(TAG, "extractParkNum NumberFormatException: " + e.getMessage());
            }
        }

        return -1;
    }

    /**
     * Maps gate code strings to labels. "5", any unknown code, null or empty text all give an
     * empty string.
     */
    public static String getGateDescription(String gate) {

        if (TextUtils.isEmpty(gate)) {
            return "";
        }
        String result = "";
        switch (gate) {
            case "1":
                result = "仅行人";
                break;
            case "2":
                result = "仅车行";
                break;
            case "3":
                result = "不可通行";
                break;
            case "4":
                result = "消防通道";
                break;
            case "6":
                result = "车不能进";
                break;
            case "7":
                result = "车不能出";
                break;
            default:
                break;
        }
        return result;
    }
}
