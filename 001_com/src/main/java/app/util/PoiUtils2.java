/*
 * Static helpers that convert between the app's point-of-interest models and classify them by
 * numeric route type and class string. The models are search results, suggestions, favorites,
 * frequent places, route nodes, park entries and nav records. Converters copy fields one at a time
 * and fill gaps: an empty busiKey falls back to the POI id or a random UUID, an empty point id
 * comes from PoiUtils, and an empty nav POI id comes from a coordinate-based fake id. Matching
 * helpers compare ids when both sides have one and otherwise fall back to coordinate equality or a
 * distance limit. Park conversions recurse into sub-park lists, dividing walk time by 60 on the
 * way into park records and multiplying by 60 on the way back. The only shared state is the static
 * routeLines reference, read and written through its accessor pair.
 */
package app.util;

import android.text.TextUtils;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navibiz.bean.route.RichInfoEx;
import com.tencent.navibiz.frequentpoi.FrequentPoi;
import com.tencent.navibiz.history.navihistory.NaviHistoryBean;
import com.tencent.navicommon.bean.poi.DynamicPoiInfo;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.RouteNodeEx;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ParcelableUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.mapbase.common.ExtraInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.ParkRich;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;
import com.tencent.pangu.searchbiz.TransportLine;
import com.tencent.tsdm.usercenter.userassets.CommonPoi;
import com.tencent.tsdm.usercenter.userassets.FaviDetailData;
import com.tencent.tsdm.usercenter.userassets.FrequentPlaceData;
import com.tencent.tsdm.usercenter.userassets.NavPoi;
import com.tencent.wecarnavi.business.bean.ChargingRouteNode;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;

import app.location2.LocationController;
import util.hash.Md5Util;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class PoiUtils2 {
    /**
     * Process-wide route polylines, one coordinate list per line, and null until setRouteLines
     * runs. It is a plain public static field: every caller sees the last reference written, and
     * nothing here guards or copies it.
     */
    public static ArrayList<ArrayList<GeoCoordinate>> routeLines = null;

    public static PoiInfo copyPoi(PoiInfo poi) {
        if (poi == null) {
            return null;
        }
        // The result comes from a JSON round trip through ParcelableUtils.copyByJson, not from the
        // field-by-field assignment the converters below use.
        return ParcelableUtils.copyByJson(poi);
    }

    /**
     * Null gives false. Otherwise the POI matches on route type 271016 or 271050, or on one of two
     * exact class values, through isRailwayStation.
     */
    public static boolean isRailwayStationPoi(PoiInfo poi) {
        return poi != null && isRailwayStation(poi.getRoutePoiType(), poi.getClasses());
    }

    public static boolean isAirportPoi(PoiInfo poi) {
        return poi != null && isAirportTypeOrClass(poi.getRoutePoiType(), poi.getClasses());
    }

    public static boolean isBusStationPoi(PoiInfo poi) {
        return poi != null && isBusStationPoiType(poi.getRoutePoiType(), poi.getClasses());
    }

    public static boolean isSubwayStationPoi(PoiInfo poi) {
        return poi != null && isSubwayStation(poi.getRoutePoiType(), poi.getClasses());
    }

    /**
     * Matches type code 191014 or a classes value exactly equal to the literal. toPoiInfo and
     * toViaCommonPoi write that same literal when a 191014 POI has no classes, so their results
     * pass by class as well as by type.
     */
    public static boolean isChargingStationPoi(PoiInfo poi) {
        return poi != null && (poi.getRoutePoiType() == 191014 || "充电站".equals(poi.getClasses()));
    }

    /**
     * Only the route type is tested, against the thirteen codes in isParkNodeType; the class
     * string plays no part.
     */
    public static boolean isParkNodePoi(PoiInfo poi) {
        return poi != null && isParkNodeType(poi.getRoutePoiType());
    }

    /**
     * Linear scan that stops at the first hit. A park counts as the target when isSameParkAsPoi
     * finds equal uids, or equal coordinates when either uid is empty. PoiParkInfoEX is passed
     * where PoiParkInfo is expected, so it is used as that type.
     */
    public static boolean containsParkPoi(ArrayList<PoiParkInfoEX> parkList, PoiInfo target) {
        if (parkList == null || target == null) {
            return false;
        }

        for (PoiParkInfoEX park : parkList) {
            if (isSameParkAsPoi(park, target)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null, not an empty list, for null or empty input, so callers must null-check. Null
     * elements are dropped, so the result can be shorter than poiList. Each element goes through
     * toPoiParkInfoEX, which converts that element's own sub POIs, so the whole nested tree is
     * converted.
     */
    public static ArrayList<PoiParkInfoEX> toPoiParkInfoExList(ArrayList<PoiInfo> poiList) {
        if (poiList == null || poiList.isEmpty()) {
            return null;
        } else {
            ArrayList<PoiParkInfoEX> parkInfoExList = new ArrayList<>(poiList.size());
            for (PoiInfo poi : poiList) {
                if (poi == null) {
                    continue;
                }
                parkInfoExList.add(toPoiParkInfoEX(poi));
            }
            return parkInfoExList;
        }
    }

    /**
     * Like toPoiParkInfoExList but from PoiParkInfo, and null elements are kept as null entries
     * because toPoiParkInfoEx returns null for them. Together with toPoiParkInfoEx this recursion
     * walks nested subInfos to any depth.
     */
    public static ArrayList<PoiParkInfoEX> toPoiParkInfoExListFrom(ArrayList<PoiParkInfo> subInfos) {
        if (subInfos == null || subInfos.isEmpty()) {
            return null;
        } else {
            ArrayList<PoiParkInfoEX> subExInfos = new ArrayList<>(subInfos.size());
            for (PoiParkInfo subInfo : subInfos) {
                subExInfos.add(toPoiParkInfoEx(subInfo));
            }
            return subExInfos;
        }
    }

    /**
     * Returns null when there are no sub POIs. For example, num 3 with five subs gives the first
     * three, and num 10 gives all five. A negative num makes subList throw.
     */
    public static List<PoiInfo> getSubPoiList(PoiInfo poi, int num) {
        if (poi == null || poi.getSubPoiInfo() == null || poi.getSubPoiInfo().size() == 0) {
            return null;
        }

        List<PoiInfo> subPoiInfoList = poi.getSubPoiInfo();
        int len = Math.min(num, subPoiInfoList.size());
        // List.subList returns a view of the POI's own list, not a copy, so writes through the
        // result change the POI's sub list.
        return subPoiInfoList.subList(0, len);
    }

    /**
     * commonPoi must be non-null. Its single coordinate fills both coordinate and navi coordinate,
     * and no other FavoritePoi fields are set.
     */
    public static FavoritePoi toFavoritePoiFromCommonPoi(CommonPoi commonPoi) {
        FavoritePoi favoritePoi = new FavoritePoi();
        favoritePoi.setAddress(commonPoi.sAddr);
        favoritePoi.setCoordinate(commonPoi.coordinate);
        favoritePoi.setPoiId(commonPoi.sUid);
        favoritePoi.setPoiName(commonPoi.sName);
        favoritePoi.setNaviCoordinate(commonPoi.coordinate);
        return favoritePoi;
    }

    /**
     * The same two codes that isAirportTypeOrClass accepts and that getParkSubType maps to 2.
     */
    public static boolean isAirportCode(int type) {
        return type == 271020 || type == 271040;
    }

    /**
     * Type 191100 or an exact class match; isParkTypeCode tests the same code in string form.
     */
    public static boolean isParkingPoi(PoiInfo poi) {
        return poi != null && (poi.getRoutePoiType() == 191100 || "停车场".equals(poi.getClasses()));
    }

    /**
     * Route type in [100000, 110000), so 105000 matches and 110000 does not, or a non-empty
     * classes value that contains the literal anywhere.
     */
    public static boolean isFoodPoi(PoiInfo poi) {
        return poi != null && (poi.getRoutePoiType() >= 100000 && poi.getRoutePoiType() < 110000
                || !TextUtils.isEmpty(poi.getClasses()) && poi.getClasses().contains("美食"));
    }

    /**
     * Same shape as isFoodPoi, over [210000, 220000) and with a different class literal.
     */
    public static boolean isHotelPoi(PoiInfo poi) {
        return poi != null && (poi.getRoutePoiType() >= 210000 && poi.getRoutePoiType() < 220000
                || !TextUtils.isEmpty(poi.getClasses()) && poi.getClasses().contains("酒店"));
    }

    public static boolean isGasStationPoi(PoiInfo poi) {
        if (poi == null) {
            return false;
        } else {
            // isGasStation below accepts the same six types but requires the classes value to
            // equal the literal exactly. A longer class string containing the literal therefore
            // passes here and fails there.
            boolean isContain = poi.getRoutePoiType() == 191010
                    || poi.getRoutePoiType() == 191011
                    || poi.getRoutePoiType() == 191012
                    || poi.getRoutePoiType() == 191013
                    || poi.getRoutePoiType() == 191099
                    || poi.getRoutePoiType() == 191000;
            if (!TextUtils.isEmpty(poi.getClasses()) && poi.getClasses().contains("加油站")) {
                isContain = true;
            }
            return isContain;
        }
    }

    public static boolean isServiceAreaPoi(PoiInfo poi) {
        return poi != null && (poi.getRoutePoiType() == 271211 || "服务区".equals(poi.getClasses()));
    }

    /**
     * True when any tag starts with the literal. A null tag list gives false, but each tag element
     * must be non-null.
     */
    public static boolean hasServiceAreaTag(PoiInfo poiInfo) {
        if (poiInfo == null || poiInfo.getTags() == null) {
            return false;
        }

        for (String tag : poiInfo.getTags()) {
            if (tag.startsWith("服务区")) {
                return true;
            }
        }

        return false;
    }

    public static boolean isGasStation(PoiInfo poi) {
        if (poi == null) {
            return false;
        }

        return (poi.getRoutePoiType() == 191010 || poi.getRoutePoiType() == 191011 || poi.getRoutePoiType() == 191012
                || poi.getRoutePoiType() == 191013 || poi.getRoutePoiType() == 191099
                || poi.getRoutePoiType() == 191000 || "加油站".equals(poi.getClasses()));
    }

    /**
     * Range test through isTravelSpotCode over [220000, 240000), which spans both
     * isInRange220000To229900 and isInRange230000, or a class string containing the literal.
     */
    public static boolean isTravelSpot(CommonPoiInfo poiInfoEx) {
        if (poiInfoEx == null) {
            return false;
        }
        return isTravelSpotCode(poiInfoEx.getRoutePoiType()) || !TextUtils.isEmpty(poiInfoEx.getClasses())
                && poiInfoEx.getClasses().contains("旅游景点");
    }

    public static boolean isTravelSpotCode(int routePoiType) {
        return routePoiType >= 220000 && routePoiType < 240000;
    }

    /**
     * favoritePoi must be non-null. domain is fixed to "fav". busiKey keeps an existing non-empty
     * value; otherwise it takes the POI id; for an empty or "0" id it takes a fresh upper-case
     * random UUID.
     */
    public static FaviDetailData toFaviDetailData(FavoritePoi favoritePoi) {
        FaviDetailData detail = new FaviDetailData();
        detail.poiId = favoritePoi.getPoiId();
        detail.name = favoritePoi.getPoiName();
        detail.nickname = favoritePoi.getNickName();
        detail.address = favoritePoi.getAddress();
        detail.latLng = favoritePoi.getCoordinate();
        detail.domain = "fav";
        detail.busiKey = favoritePoi.getBusiKey();
        if (TextUtils.isEmpty(detail.busiKey)) {
            if (TextUtils.isEmpty(favoritePoi.getPoiId()) || "0".equals(favoritePoi.getPoiId())) {
                // A new UUID is drawn on every call, so converting the same id-less, key-less
                // favorite twice yields two different busiKeys.
                detail.busiKey = UUID.randomUUID().toString().toUpperCase();
            } else {
                detail.busiKey = favoritePoi.getPoiId();
            }
        }
        return detail;
    }

    /**
     * Inverse of toFaviDetailData. latLng fills both coordinates, favorite type is always 0, and
     * the detail's domain is not read.
     */
    public static FavoritePoi toFavoritePoi(FaviDetailData detail) {
        FavoritePoi favoritePoi = new FavoritePoi();
        favoritePoi.setPoiId(detail.poiId);
        favoritePoi.setPoiName(detail.name);
        favoritePoi.setAddress(detail.address);
        favoritePoi.setCoordinate(detail.latLng);
        favoritePoi.setNaviCoordinate(detail.latLng);
        favoritePoi.setFavoriteType(0);
        favoritePoi.setBusiKey(detail.busiKey);
        favoritePoi.setNickName(detail.nickname);
        return favoritePoi;
    }

    /**
     * Copies only id, name, coordinate and address, the four fields toFavoritePoiFromCommonPoi
     * maps back.
     */
    public static CommonPoi toCommonPoi(FavoritePoi favoritePoi) {
        CommonPoi commonPoi = new CommonPoi();
        commonPoi.sUid = favoritePoi.getPoiId();
        commonPoi.sName = favoritePoi.getPoiName();
        commonPoi.coordinate = favoritePoi.getCoordinate();
        commonPoi.sAddr = favoritePoi.getAddress();
        return commonPoi;
    }

    public static boolean isType200000(int type) {
        return type == 200000;
    }

    public static boolean isType201000(int type) {
        return type == 201000;
    }

    public static boolean isType201200(int type) {
        return type == 201200;
    }

    public static boolean isType201300(int type) {
        return type == 201300;
    }

    public static boolean isType201400(int type) {
        return type == 201400;
    }

    public static boolean isType201500(int type) {
        return type == 201500;
    }

    public static boolean isType201600(int type) {
        return type == 201600;
    }

    public static boolean isType201700(int type) {
        return type == 201700;
    }

    public static boolean isType201800(int type) {
        return type == 201800;
    }

    public static boolean isType131600(int type) {
        return type == 131600;
    }

    public static boolean isType131700(int type) {
        return type == 131700;
    }

    public static boolean isType131800(int type) {
        return type == 131800;
    }

    /**
     * Maps a small set of input codes: 1 to 6, 2 to 11, 4 to 20, 6 to 7, and 7 to 10. Every other
     * input, including 3 and 5, gives 0, so callers cannot tell an unmapped input from a mapping
     * to 0.
     */
    public static int convertTypeCode(int type) {
        switch (type) {
            case 1:
                return 6;
            case 2:
                return 11;
            case 4:
                return 20;
            case 6:
                return 7;
            case 7:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * poi must be non-null. domain is fixed and the three timestamps pass through unchanged.
     * busiKey falls back as in toFaviDetailData: existing key, then the POI id unless it is empty
     * or "0", then a random upper-case UUID.
     */
    public static FrequentPlaceData toFrequentPlaceData(FrequentPoi poi) {
        FrequentPlaceData data = new FrequentPlaceData();
        data.poiUid = poi.getPoiId();
        data.name = poi.getPoiName();
        data.poiAddress = poi.getAddress();
        data.point = poi.getCoordinate();
        data.domain = "HomepageCollectionPlace";
        data.busiKey = poi.getBusiKey();
        data.createTime = poi.getAddTime();
        data.modifyTime = poi.getModifyTime();
        data.syncTime = poi.getSyncTime();
        if (TextUtils.isEmpty(data.busiKey)) {
            if (TextUtils.isEmpty(poi.getPoiId()) || "0".equals(poi.getPoiId())) {
                data.busiKey = UUID.randomUUID().toString().toUpperCase();
            } else {
                data.busiKey = poi.getPoiId();
            }
        }
        return data;
    }

    /**
     * Reverse of toFrequentPlaceData. point fills both coordinate and navi coordinate, and the
     * data's domain field is not read.
     */
    public static FrequentPoi toFrequentPoi(FrequentPlaceData data) {
        FrequentPoi poi = new FrequentPoi();
        poi.setPoiId(data.poiUid);
        poi.setPoiName(data.name);
        poi.setAddress(data.poiAddress);
        poi.setCoordinate(data.point);
        poi.setNaviCoordinate(data.point);
        poi.setBusiKey(data.busiKey);
        poi.setAddTime(data.createTime);
        poi.setModifyTime(data.modifyTime);
        poi.setSyncTime(data.syncTime);
        return poi;
    }

    /**
     * Null-safe wrapper over isInRange200000 applied to the route type.
     */
    public static boolean isSpecialCategoryPoi(PoiInfo poiInfo) {
        if (poiInfo == null) {
            return false;
        }

        return isInRange200000(poiInfo.getRoutePoiType());
    }

    /**
     * Inclusive at both ends: 200000 and 209900 match, 209901 does not.
     */
    public static boolean isInRange200000(int type) {
        return type >= 200000 && type <= 209900;
    }

    /**
     * Keeps only ASCII digits and parses them as one number, so signs, points and other characters
     * vanish. "total 120" gives 120, "-5" gives 5, and "1.5" gives 15. Returns -1 for null, empty
     * or digit-free text.
     */
    public static int parseDigitsToInt(String str) {
        if (!TextUtils.isEmpty(str)) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
                    sb.append(str.charAt(i));
                }
            }

            if (!TextUtils.isEmpty(sb)) {
                try {
                    return Integer.parseInt(sb.toString());
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }

        return -1;
    }

    public static void setRouteLines(ArrayList<ArrayList<GeoCoordinate>> routeLines) {
        PoiUtils2.routeLines = routeLines;
    }

    public static ArrayList<ArrayList<GeoCoordinate>> getRouteLines() {
        return routeLines;
    }

    /**
     * Returns the argument itself when it is already a PoiInfo, so writes to the result change the
     * caller's object. Otherwise a new PoiInfo receives the common fields, with the one coordinate
     * used for both coordinate and navi coordinate.
     */
    public static PoiInfo toPoiInfo(CommonPoiInfo poi) {
        if (poi == null) {
            return null;
        }
        if (poi instanceof PoiInfo) {
            return (PoiInfo) poi;
        }
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setPoiId(poi.getPoiId());
        poiInfo.setPoiName(poi.getPoiName());
        poiInfo.setPoiShowName(poi.getPoiShowName());
        poiInfo.setAddress(poi.getAddress());
        poiInfo.setNaviCoordinate(poi.getCoordinate());
        poiInfo.setCoordinate(poi.getCoordinate());
        poiInfo.setRouteDistance(poi.getRouteDistance());
        poiInfo.setRichInfo(poi.getRichInfo());
        poiInfo.setArriveTime(poi.getArriveTime());
        poiInfo.setRoutePoiType(poi.getRoutePoiType());
        poiInfo.setCoType(poi.getCoType());

        TLog.e("PoiUtils", "[Indoor] instance" + poi.getCoType());

        // 数据预处理
        if (poi.getRoutePoiType() == 191014 && TextUtils.isEmpty(poi.getClasses())) {
            // This literal is the one isChargingStationPoi compares against, so a converted 191014
            // POI passes that check by class as well as by type.
            poiInfo.setClasses("充电站");
        } else {
            poiInfo.setClasses(poi.getClasses());
        }

        // A suggestion carries one alias name, routed by its alias type: when the type contains
        // the literal the name becomes the former name, otherwise the alias name. Other sources
        // copy both fields directly.
        if (poi instanceof SuggestionPoiInfo) {
            SuggestionPoiInfo sugInfo = (SuggestionPoiInfo) poi;
            if (!TextUtils.isEmpty(sugInfo.getAliasType()) && sugInfo.getAliasType().contains("曾用名")) {
                poiInfo.setFormerName(sugInfo.getAliasName());
            } else {
                poiInfo.setAliasName(sugInfo.getAliasName());
            }
        } else {
            poiInfo.setAliasName(poi.getAliasName());
            poiInfo.setFormerName(poi.getFormerName());
        }
        return poiInfo;
    }

    /**
     * Never returns null: null input gives an empty list, and null elements are skipped because
     * toViaCommonPoi returns null for them. Elements already of type ViaCommonPoi are added as the
     * same instances.
     */
    public static ArrayList<ViaCommonPoi> toViaCommonPoiList(List<CommonPoiInfo> poiList) {
        ArrayList<ViaCommonPoi> viaList = new ArrayList<>();

        if (poiList == null) {
            return viaList;
        }

        for (CommonPoiInfo poi : poiList) {
            ViaCommonPoi viaPoi = toViaCommonPoi(poi);
            if (viaPoi == null) {
                continue;
            }

            viaList.add(viaPoi);
        }

        return viaList;
    }

    /**
     * Returns the argument when it is already a ViaCommonPoi. Otherwise it builds one with the
     * constructor flag false and copies fields as toPoiInfo does, except that no navi coordinate
     * or coType is set.
     */
    public static ViaCommonPoi toViaCommonPoi(CommonPoiInfo poi) {
        if (poi == null) {
            return null;
        }

        if (poi instanceof ViaCommonPoi) {
            return (ViaCommonPoi) poi;
        }

        ViaCommonPoi via = new ViaCommonPoi(false);
        via.setPoiId(poi.getPoiId());
        via.setPoiName(poi.getPoiName());
        via.setPoiShowName(poi.getPoiShowName());
        via.setAddress(poi.getAddress());
        via.setCoordinate(poi.getCoordinate());
        via.setRouteDistance(poi.getRouteDistance());
        via.setRichInfo(poi.getRichInfo());
        via.setArriveTime(poi.getArriveTime());
        via.setRoutePoiType(poi.getRoutePoiType());

        // 数据预处理
        if (poi.getRoutePoiType() == 191014 && TextUtils.isEmpty(poi.getClasses())) {
            via.setClasses("充电站");
        } else {
            via.setClasses(poi.getClasses());
        }
        if (poi instanceof SuggestionPoiInfo) {
            SuggestionPoiInfo sugInfo = (SuggestionPoiInfo) poi;
            if (!TextUtils.isEmpty(sugInfo.getAliasType()) && sugInfo.getAliasType().contains("曾用名")) {
                via.setFormerName(sugInfo.getAliasName());
            } else {
                via.setAliasName(sugInfo.getAliasName());
            }
            // Suggestions carry building id and floor name directly, so an IndoorInfo is built
            // from them even when both are empty.
            IndoorInfo indoorInfo = new IndoorInfo();
            indoorInfo.buildId = sugInfo.getBuildingId();
            indoorInfo.floorName = sugInfo.getFloorName();
            via.indoorInfo = indoorInfo;
        } else {
            via.setAliasName(poi.getAliasName());
            via.setFormerName(poi.getFormerName());
        }

        // Runs after the suggestion branch, so a PoiInfo source's indoorInfo replaces any value
        // set above, null included.
        if (poi instanceof PoiInfo) {
            via.indoorInfo = ((PoiInfo) poi).indoorInfo;
        }

        return via;
    }

    /**
     * Never returns null; null input gives a blank NavPoi. Degrees are scaled by 1e6, so lat 40.0
     * becomes 40000000.0. Unlike toNavPoiList, no fake id is filled in here.
     */
    public static NavPoi toNavPoi(CommonPoiInfo commonPoi) {
        NavPoi navPoi = new NavPoi();

        if (commonPoi == null) {
            return navPoi;
        }

        navPoi.poiId = commonPoi.getPoiId();
        navPoi.poiName = commonPoi.getPoiName();
        if (commonPoi.getCoordinate() != null) {
            navPoi.lat = commonPoi.getCoordinate().getLat() * 1e6;
            navPoi.lng = commonPoi.getCoordinate().getLng() * 1e6;
        }
        return navPoi;
    }

    /**
     * Never returns null, and null elements are skipped. This reads the public poiId, poiName and
     * coordinate fields directly rather than through getters.
     */
    public static ArrayList<NavPoi> toNavPoiList(List<CommonPoiInfo> poiList) {
        ArrayList<NavPoi> navPoiList = new ArrayList<>();

        if (poiList == null || poiList.isEmpty()) {
            return navPoiList;
        }

        for (CommonPoiInfo poiInfoEx : poiList) {
            if (poiInfoEx == null) {
                continue;
            }

            NavPoi navPoi = new NavPoi();
            navPoi.poiId = poiInfoEx.poiId;
            navPoi.poiName = poiInfoEx.poiName;
            if (poiInfoEx.coordinate != null) {
                navPoi.lat = poiInfoEx.coordinate.getLat() * 1e6;
                navPoi.lng = poiInfoEx.coordinate.getLng() * 1e6;
            }
            // The fake id is built from the already scaled values. For example, lat 40.0 and lng
            // 116.0 give "fake_poiid_4.0E7,1.16E8", because Java prints those doubles in exponent
            // form.
            if (TextUtils.isEmpty(navPoi.poiId)) {
                navPoi.poiId = buildFakePoiId(navPoi.lat, navPoi.lng);
            }

            navPoiList.add(navPoi);
        }
        return navPoiList;
    }

    /**
     * Builds a fresh PoiInfo for the current position from LocationController. Indoor building and
     * floor come from the last matched location when its building id has content; the coordinate
     * comes from getCurrentLocation2.
     */
    public static CommonPoiInfo getCurrentLocationPoi() {
        PoiInfo poi = new PoiInfo();

        GeoCoordinate location = LocationController.getInstance().getCurrentLocation2();
        MatchLocation matchLocation = LocationController.getInstance().getLastMatchLocation();

        if (matchLocation != null) {
            ExtraInfo gpsExtraInfo = matchLocation.getExtraInfo();
            if (gpsExtraInfo != null) {
                if (TextMatchUtils.hasContent(gpsExtraInfo.getBuildingId())) {
                    IndoorInfo indoorInfo = new IndoorInfo();
                    indoorInfo.buildId = gpsExtraInfo.getBuildingId();
                    indoorInfo.floorName = gpsExtraInfo.getFloorName();
                    poi.indoorInfo = indoorInfo;
                    TLog.d("PoiUtils", "getCurrentLocation buildingId : " + poi.indoorInfo.buildId
                            + ", floorName : " + poi.indoorInfo.floorName);
                }
            }
        }

        if (location != null) {
            double lng = location.getLng();
            double lat = location.getLat();
            // Open bounds, so lng exactly 180 fails. Unlike isValidCoordinate, (0, 0) is accepted
            // here. When this test fails or there is no location, null is returned and the indoor
            // data built above is discarded.
            if (lng > -180 && lng < 180 && lat > -90 && lat < 90) {
                poi.setCoordinate(location);
                return poi;
            }
        }
        return null;
    }

    /**
     * Returns null for null input. PoiInfo sources contribute indoor fields only when their build
     * id has content.
     */
    public static RouteNode toRouteNode(CommonPoiInfo commonPoi) {
        if (commonPoi == null) {
            return null;
        }

        RouteNode routeNode = new RouteNode();
        routeNode.setUid(commonPoi.getPoiId());
        routeNode.setName(commonPoi.getPoiName());
        routeNode.setLocation(commonPoi.getCoordinate());

        // Runs after uid, name and location are set, so PoiUtils.getPointIdUniqueId receives a
        // populated node.
        if (TextUtils.isEmpty(routeNode.getPointId())) {
            routeNode.setPointId(PoiUtils.getPointIdUniqueId(routeNode));
        }

        if (commonPoi instanceof PoiInfo) {
            final PoiInfo poiInfo = (PoiInfo) commonPoi;
            if (poiInfo.indoorInfo != null && TextMatchUtils.hasContent(poiInfo.indoorInfo.buildId)) {
                routeNode.setIndoorBuildingId(poiInfo.indoorInfo.buildId);
                routeNode.setIndoorBuildingFloor(poiInfo.indoorInfo.floorName);
            }
        }

        // A suggestion's building id and floor name are set unconditionally, even when empty, and
        // are applied after the PoiInfo branch.
        if (commonPoi instanceof SuggestionPoiInfo) {
            final SuggestionPoiInfo suggestionPoiInfo = (SuggestionPoiInfo) commonPoi;
            String buildingId = suggestionPoiInfo.buildingId;
            String floorName = suggestionPoiInfo.floorName;
            routeNode.setIndoorBuildingId(buildingId);
            routeNode.setIndoorBuildingFloor(floorName);
        }

        return routeNode;
    }

    /**
     * Same id, name and location mapping as toRouteNode plus the address, with the point id
     * derived once those are in place. No indoor fields are set.
     */
    public static RouteNodeEx toRouteNodeEx(CommonPoiInfo poi) {
        if (poi == null) {
            return null;
        }

        RouteNodeEx routeNode = new RouteNodeEx();
        routeNode.setUid(poi.getPoiId());
        routeNode.setName(poi.getPoiName());
        routeNode.setAddress(poi.getAddress());
        routeNode.setLocation(poi.getCoordinate());

        if (TextUtils.isEmpty(routeNode.getPointId())) {
            routeNode.setPointId(PoiUtils.getPointIdUniqueId(routeNode));
        }
        return routeNode;
    }

    /**
     * Rebuilds a PoiInfo from uid, name, address and location. Indoor data is left to
     * PoiUtils.handleRouteNodeIndoorInfo, which receives both the node and the new POI.
     */
    public static CommonPoiInfo toPoiInfoFromNodeEx(RouteNodeEx node) {
        if (node == null) {
            return null;
        }

        PoiInfo poi = new PoiInfo();
        poi.setPoiId(node.getUid());
        poi.setPoiName(node.getName());
        poi.setAddress(node.getAddress());
        poi.setCoordinate(node.getLocation());
        PoiUtils.handleRouteNodeIndoorInfo(node, poi);
        return poi;
    }

    /**
     * poi must be non-null. The POI name fills both name and shortName, and subType comes from
     * getParkSubType. Unlike toPoiParkInfoEXWithSubs, coType, sub parks and walking data are not
     * set.
     */
    public static PoiParkInfo toPoiParkInfo(PoiInfo poi) {
        PoiParkInfo poiParkInfo = new PoiParkInfo();
        poiParkInfo.uid = poi.poiId;
        poiParkInfo.name = poi.poiName;
        poiParkInfo.shortName = poi.poiName;
        poiParkInfo.address = poi.address;
        poiParkInfo.subType = getParkSubType(poi.getRoutePoiType());
        poiParkInfo.coordinate = poi.coordinate;

        if (poi.getRichInfo() != null) {
            poiParkInfo.recommendTipsMain = poi.getRichInfo().naviTextTag;
        }
        return poiParkInfo;
    }

    /**
     * Always asks for sub POIs, so through toPoiParkInfoExList the whole nested sub tree is
     * converted.
     */
    public static PoiParkInfoEX toPoiParkInfoEX(PoiInfo poi) {
        if (poi == null) {
            return null;
        }

        return toPoiParkInfoEXWithSubs(poi, true);
    }

    public static PoiParkInfoEX toPoiParkInfoEXWithSubs(PoiInfo poi, boolean mayHaveSubs) {
        if (poi == null) {
            return null;
        }


        PoiParkInfoEX poiInfoEX = new PoiParkInfoEX();
        poiInfoEX.uid = poi.poiId;
        poiInfoEX.name = poi.poiName;
        poiInfoEX.shortName = poi.poiName;
        poiInfoEX.address = poi.address;
        poiInfoEX.routePoiType = poi.getRoutePoiType();
        // coType holds the route type as decimal text, so 191100 becomes "191100", which
        // isParkTypeCode and parseSafeInt read back later.
        poiInfoEX.coType = String.valueOf(poi.getRoutePoiType());
        poiInfoEX.subType = getParkSubType(poi.getRoutePoiType());
        poiInfoEX.coordinate = poi.coordinate;
        poiInfoEX.areaPoints = poi.areaPoints;

        // With mayHaveSubs false, subExInfos is left as the new object's default.
        if (mayHaveSubs) {
            poiInfoEX.subExInfos = toPoiParkInfoExList(poi.subPoiInfo);
        }

        if (poi.getRichInfo() != null) {
            poiInfoEX.recommendTipsMain = poi.getRichInfo().naviTextTag;
        }

        // 步行距离、步行时间
        if (poi.getDeltaDist() > 0 && poi.getDeltaTime() > 0) {
            // An existing rich info object on the new entry is reused; otherwise one is created.
            // It is attached only when both the distance and time deltas are positive.
            PoiParkInfo.PoiParkRichInfo poiParkRichInfo = poiInfoEX.poiParkRichInfo;
            if (poiParkRichInfo == null) {
                poiParkRichInfo = new PoiParkInfo.PoiParkRichInfo();
            }

            poiParkRichInfo.walkDistance = poi.getDeltaDist();
            // toPoiInfo(PoiParkInfo) multiplies by 60 on the way back, so a deltaTime of 300 is
            // stored as 5 and returns as 300.
            poiParkRichInfo.walkTime = poi.getDeltaTime() / 60;
            poiInfoEX.poiParkRichInfo = poiParkRichInfo;
        }
        return poiInfoEX;
    }

    /**
     * Copies the entry field for field. Nested subInfos are converted recursively through
     * toPoiParkInfoExListFrom, while the poiParkRichInfo reference is shared with the source.
     */
    public static PoiParkInfoEX toPoiParkInfoEx(PoiParkInfo poiParkInfo) {
        if (poiParkInfo == null) {
            return null;
        }

        PoiParkInfoEX parkInfoEX = new PoiParkInfoEX();
        parkInfoEX.uid = poiParkInfo.uid;
        parkInfoEX.name = poiParkInfo.name;
        parkInfoEX.shortName = poiParkInfo.shortName;
        parkInfoEX.address = poiParkInfo.address;
        parkInfoEX.coordinate = poiParkInfo.coordinate;
        parkInfoEX.coType = poiParkInfo.coType;
        parkInfoEX.subType = poiParkInfo.subType;
        parkInfoEX.recommendTipsMain = poiParkInfo.recommendTipsMain;
        parkInfoEX.recommendTipsSub = poiParkInfo.recommendTipsSub;
        parkInfoEX.poiParkRichInfo = poiParkInfo.poiParkRichInfo;
        parkInfoEX.subExInfos = toPoiParkInfoExListFrom(poiParkInfo.subInfos);
        parkInfoEX.distance = poiParkInfo.distance;
        parkInfoEX.masterUid = poiParkInfo.masterUid;
        return parkInfoEX;
    }

    /**
     * The name prefers shortName and falls back to name. coType becomes the route type through
     * parseSafeInt, so empty text gives 0. A RichInfoEx is always attached, even when both tip
     * fields are null.
     */
    public static PoiInfo toPoiInfo(PoiParkInfo poiParkInfo) {
        if (poiParkInfo == null) {
            return null;
        }
        PoiInfo poi = new PoiInfo();
        poi.setPoiId(poiParkInfo.uid);
        poi.setAddress(poiParkInfo.address);
        TLog.d("PoiUtils", "test_overly convertPoiParkInfoToPoiInfo poiId : " + poi.getPoiId());
        poi.setRoutePoiType(parseSafeInt(poiParkInfo.coType));
        poi.setCoordinate(poiParkInfo.coordinate);
        poi.setPoiName(TextUtils.isEmpty(poiParkInfo.shortName) ? poiParkInfo.name : poiParkInfo.shortName);

        RichInfoEx richInfoEx = new RichInfoEx();
        richInfoEx.naviTextTag = poiParkInfo.recommendTipsMain;
        richInfoEx.naviPurposeTag = poiParkInfo.recommendTipsSub;

        // Rich park data, indoor info and walk deltas are set only when poiParkRichInfo exists.
        // totalNum comes from parseDigitsToInt, which gives -1 when the tag has no digits, and
        // leftNum is always -1.
        if (poiParkInfo.poiParkRichInfo != null) {
            ParkRich parkRich = new ParkRich();
            richInfoEx.parkRich = parkRich;
            parkRich.chargeAll = poiParkInfo.poiParkRichInfo.parkChargeAllTag;
            parkRich.parkTypePosition = poiParkInfo.poiParkRichInfo.parkPositionTag;
            parkRich.totalNum = parseDigitsToInt(poiParkInfo.poiParkRichInfo.totalParkTag);
            parkRich.leftNum = -1;
            richInfoEx.setShuttleTag(poiParkInfo.poiParkRichInfo.shuttleTag);

            IndoorInfo indoorInfo = new IndoorInfo();
            poi.indoorInfo = indoorInfo;
            indoorInfo.buildId = poiParkInfo.poiParkRichInfo.buildId;
            indoorInfo.floorName = poiParkInfo.poiParkRichInfo.floorName;
            poi.setDeltaDist(poiParkInfo.poiParkRichInfo.walkDistance);
            // walkTime is multiplied by 60, the inverse of the division in
            // toPoiParkInfoEXWithSubs.
            poi.setDeltaTime(poiParkInfo.poiParkRichInfo.walkTime * 60);
        }
        poi.setRichInfo(richInfoEx);
        return poi;
    }

    /**
     * Same mapping as toPoiInfo(PoiParkInfo) but the result is a DynamicPoiInfo, and the name
     * depends on isAirport. Airports prefer shortName; all other entries use name, even when it is
     * empty.
     */
    public static PoiInfo toDynamicPoiInfo(PoiParkInfo poiParkInfo, boolean isAirport) {
        if (poiParkInfo == null) {
            return null;
        }
        PoiInfo poi = new DynamicPoiInfo();
        poi.setPoiId(poiParkInfo.uid);
        poi.setAddress(poiParkInfo.address);
        poi.setRoutePoiType(parseSafeInt(poiParkInfo.coType));
        poi.setCoordinate(poiParkInfo.coordinate);

        if (isAirport) {
            poi.setPoiName(TextUtils.isEmpty(poiParkInfo.shortName) ? poiParkInfo.name : poiParkInfo.shortName);
        } else {
            poi.setPoiName(poiParkInfo.name);
        }

        RichInfoEx richInfoEx = new RichInfoEx();
        richInfoEx.naviTextTag = poiParkInfo.recommendTipsMain;
        richInfoEx.naviPurposeTag = poiParkInfo.recommendTipsSub;

        if (poiParkInfo.poiParkRichInfo != null) {
            ParkRich parkRich = new ParkRich();
            richInfoEx.parkRich = parkRich;
            parkRich.chargeAll = poiParkInfo.poiParkRichInfo.parkChargeAllTag;
            parkRich.parkTypePosition = poiParkInfo.poiParkRichInfo.parkPositionTag;
            parkRich.totalNum = parseDigitsToInt(poiParkInfo.poiParkRichInfo.totalParkTag);
            parkRich.leftNum = -1;
            richInfoEx.setShuttleTag(poiParkInfo.poiParkRichInfo.shuttleTag);

            IndoorInfo indoorInfo = new IndoorInfo();
            poi.indoorInfo = indoorInfo;
            indoorInfo.buildId = poiParkInfo.poiParkRichInfo.buildId;
            indoorInfo.floorName = poiParkInfo.poiParkRichInfo.floorName;
            poi.setDeltaDist(poiParkInfo.poiParkRichInfo.walkDistance);
            poi.setDeltaTime(poiParkInfo.poiParkRichInfo.walkTime * 60);
        }
        poi.setRichInfo(richInfoEx);
        return poi;
    }

    /**
     * Same mapping again with a third naming rule. When isNotIndoorParkArea holds, name is
     * preferred with shortName as fallback. For a parking-code entry with a parking area type,
     * shortName is preferred with name as fallback.
     */
    public static PoiInfo toDynamicPoiInfoWithNameRule(PoiParkInfo poiParkInfo) {
        if (poiParkInfo == null) {
            return null;
        }
        PoiInfo poi = new DynamicPoiInfo();
        poi.setPoiId(poiParkInfo.uid);
        poi.setAddress(poiParkInfo.address);
        poi.setRoutePoiType(parseSafeInt(poiParkInfo.coType));
        poi.setCoordinate(poiParkInfo.coordinate);

        if (PoiUtils2.isNotIndoorParkArea(poiParkInfo)) {
            poi.setPoiName(TextUtils.isEmpty(poiParkInfo.name) ? poiParkInfo.shortName : poiParkInfo.name);
        } else {
            poi.setPoiName(TextUtils.isEmpty(poiParkInfo.shortName) ? poiParkInfo.name : poiParkInfo.shortName);
        }

        RichInfoEx richInfoEx = new RichInfoEx();
        richInfoEx.naviTextTag = poiParkInfo.recommendTipsMain;
        richInfoEx.naviPurposeTag = poiParkInfo.recommendTipsSub;

        if (poiParkInfo.poiParkRichInfo != null) {
            ParkRich parkRich = new ParkRich();
            richInfoEx.parkRich = parkRich;
            parkRich.chargeAll = poiParkInfo.poiParkRichInfo.parkChargeAllTag;
            parkRich.parkTypePosition = poiParkInfo.poiParkRichInfo.parkPositionTag;
            parkRich.totalNum = parseDigitsToInt(poiParkInfo.poiParkRichInfo.totalParkTag);
            parkRich.leftNum = -1;
            richInfoEx.setShuttleTag(poiParkInfo.poiParkRichInfo.shuttleTag);

            IndoorInfo indoorInfo = new IndoorInfo();
            poi.indoorInfo = indoorInfo;
            indoorInfo.buildId = poiParkInfo.poiParkRichInfo.buildId;
            indoorInfo.floorName = poiParkInfo.poiParkRichInfo.floorName;
            poi.setDeltaDist(poiParkInfo.poiParkRichInfo.walkDistance);
            poi.setDeltaTime(poiParkInfo.poiParkRichInfo.walkTime * 60);
        }
        poi.setRichInfo(richInfoEx);
        return poi;
    }

    /**
     * Null, empty or non-numeric text, including " 191100" with a space, ends in the
     * NumberFormatException branch and returns false after logging.
     */
    public static boolean isParkTypeCode(String coType) {
        try {
            return Integer.parseInt(coType) == 191100;
        } catch (NumberFormatException e) {
            TLog.e("PoiUtils", "isParkType parse : " + e.getMessage());
            return false;
        } catch (Exception e) {
            TLog.e("PoiUtils", "isParkType unexpected error: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * When both nodes have a uid, only the uids decide, so two nodes at one spot with different
     * uids differ. Otherwise equal coordinates, or a calcEarthDist of at most 1, count as the
     * same.
     */
    public static boolean isSameRouteNode(RouteNode node1, RouteNode node2) {
        if (node1 != null && node2 != null) {
            if (TextUtils.isEmpty(node1.getUid()) || TextUtils.isEmpty(node2.getUid())) {
                return isSameCoordinate(node1.getLocation(), node2.getLocation())
                        || DistanceUtils.calcEarthDist(node1.getLocation(), node2.getLocation()) <= 1;
            }
            return node1.getUid().equals(node2.getUid());
        }
        return false;
    }

    /**
     * Relies on GeoCoordinate.equals. Null on either side gives false, so two missing coordinates
     * never match.
     */
    public static boolean isSameCoordinate(GeoCoordinate c1, GeoCoordinate c2) {
        if (c1 != null && c2 != null) {
            return c1.equals(c2);
        }
        return false;
    }

    /**
     * Null or empty lists give null. A coordinate match always wins over an id match.
     */
    public static ViaRemainInfo findViaRemainInfo(List<ViaRemainInfo> remainInfoList, GeoCoordinate coordinate,
                                                  CommonPoiInfo poi) {
        if (remainInfoList != null && !remainInfoList.isEmpty()) {
            ViaRemainInfo info = findViaRemainInfoByCoordinate(remainInfoList, coordinate);

            // The id scan runs only when no coordinate match was found and poi has a non-empty
            // poiId; it returns the first entry with that id.
            if (info == null && poi != null && !TextUtils.isEmpty(poi.poiId)) {
                for (ViaRemainInfo remain : remainInfoList) {
                    if (remain == null) {
                        continue;
                    }

                    if (poi.poiId.equals(remain.poiId)) {
                        return remain;
                    }
                }
            }

            return info;
        }
        return null;
    }

    /**
     * Returns the first non-null entry whose pos equals coordinate. A null list, an empty list or
     * a null coordinate gives null.
     */
    public static ViaRemainInfo findViaRemainInfoByCoordinate(List<ViaRemainInfo> remainInfoList,
                                                              GeoCoordinate coordinate) {
		if (remainInfoList != null && !remainInfoList.isEmpty() && coordinate != null) {
			for (ViaRemainInfo info : remainInfoList) {
				if (info == null) {
					continue;
				}

                // When an entry stores a GeoCoordinateZ, the probe is rebuilt as a GeoCoordinateZ
                // with the same lng and lat and a z of 0 before the equals check.
                if (info.pos instanceof GeoCoordinateZ) {
                    coordinate = new GeoCoordinateZ(coordinate.getLng(), coordinate.getLat(), 0);
                }

				if (PoiUtils2.isSameCoordinate(coordinate, info.pos)) {
					return info;
				}
			}
		}
		return null;
	}

    /**
     * Uid equality when both parks have one, else coordinate equality, the same rule
     * isSameParkAsPoi applies to a park and a POI.
     */
    public static boolean isSameParkInfo(PoiParkInfo park1, PoiParkInfo park2) {
        if (park1 != null && park2 != null) {
            if (TextUtils.isEmpty(park1.uid) || TextUtils.isEmpty(park2.uid)) {
                return isSameCoordinate(park1.coordinate, park2.coordinate);
            }
            return park1.uid.equals(park2.uid);
        }
        return false;
    }

    public static boolean isSameParkAsPoi(PoiParkInfo park, PoiInfo poi) {
        if (park != null && poi != null) {
            if (TextUtils.isEmpty(park.uid) || TextUtils.isEmpty(poi.getPoiId())) {
                return isSameCoordinate(park.coordinate, poi.coordinate);
            }
            return poi.getPoiId().equals(park.uid);
        }
        return false;
    }

    /**
     * Duplicate means equal non-empty names within a calcEarthDist of 100, a distance the log line
     * calls metres. Ids are not compared, so two distinct POIs sharing a name close together count
     * as duplicates.
     */
    public static boolean isDuplicateHistoryPoi(PoiInfo poiInfo1, PoiInfo poiInfo2) {
        if (poiInfo1 != null && poiInfo2 != null && !TextUtils.isEmpty(poiInfo1.getPoiName()) && !TextUtils.isEmpty(poiInfo2.getPoiName())) {
            if (poiInfo1.getPoiName().equals(poiInfo2.getPoiName()) && DistanceUtils.calcEarthDist(poiInfo1.coordinate, poiInfo2.coordinate) <= 100) {
                TLog.d("PoiUtils", "save poi distance is less than 100m of history");
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Compares the charging node's route result node with the via POI: uids when both are
     * non-empty, otherwise coordinates. getRouteResultNode() must return non-null.
     */
    public static boolean isSameChargingNode(ChargingRouteNode poi1, ViaCommonPoi poi2) {
        if (poi1 != null && poi2 != null) {
            if (!TextUtils.isEmpty(poi1.getRouteResultNode().getUid()) && !TextUtils.isEmpty(poi2.getPoiId())) {
                return poi1.getRouteResultNode().getUid().equals(poi2.getPoiId());
            }
            return isSameCoordinate(poi1.getRouteResultNode().getLocation(), poi2.coordinate);
        }
        return false;
    }

    /**
     * Ids decide when both are present. An empty id on either side falls back to coordinate
     * equality, which is false when a coordinate is missing.
     */
    public static boolean isSamePoi(CommonPoiInfo poi1, CommonPoiInfo poi2) {
        if (poi1 != null && poi2 != null) {
            if (!TextUtils.isEmpty(poi1.getPoiId()) && !TextUtils.isEmpty(poi2.getPoiId())) {
                return poi1.getPoiId().equals(poi2.getPoiId());
            }
            return isSameCoordinate(poi1.coordinate, poi2.coordinate);
        }
        return false;
    }

    /**
     * coType 101 or the POI id "0" marks a current-location POI. getCurrentLocationPoi sets
     * neither.
     */
    public static boolean isMyLocationPoi(CommonPoiInfo poi) {
        if (poi == null) {
            return false;
        }

        if (poi.getCoType() == 101) {
            return true;
        }
        String sUid = poi.getPoiId();
        return !TextUtils.isEmpty(sUid) && TextUtils.equals(sUid, "0");
    }

    /**
     * Stricter than isSamePoi: both ids must be non-empty and not "0", and surrounding whitespace
     * is ignored, so " 12 " equals "12". There is no coordinate fallback.
     */
    public static boolean isSamePoiId(PoiInfo poi1, PoiInfo poi2) {
        return poi1 != null && poi2 != null && !TextUtils.isEmpty(poi1.getPoiId()) && !"0".equals(poi1.getPoiId())
                && !TextUtils.isEmpty(poi2.getPoiId()) && !"0".equals(poi2.getPoiId())
                && poi1.getPoiId().trim().equals(poi2.getPoiId().trim());
    }

    public static boolean isSamePoiOrNear(CommonPoiInfo commonPoiInfo, RouteNode
            routeNode) {
        if (commonPoiInfo == null || routeNode == null) {
            return false;
        }

        // When either id is empty, a match needs equal coordinates, or equal non-empty names
        // within 100 by calcEarthDist.
        if (TextUtils.isEmpty(commonPoiInfo.getPoiId()) || TextUtils.isEmpty(routeNode.getUid())) {
            if (PoiUtils2.isSameCoordinate(commonPoiInfo.coordinate, routeNode.getLocation())) {
                return true;
            }

            // 距离在100范围内，并且名称相同
            if (!(TextUtils.isEmpty(commonPoiInfo.getPoiName()) || TextUtils.isEmpty(routeNode.getName()))
                    && commonPoiInfo.getPoiName().equals(routeNode.getName())
                    && DistanceUtils.calcEarthDist(commonPoiInfo.coordinate, routeNode.getLocation()) <= 100) {
                TLog.d("PoiUtils", "save poi distance is less than 100m of history");
                return true;
            }
        }
        // Reached when ids are both present or the near tests failed. The result is whether the
        // POI's non-empty id equals the node uid, which is false whenever the POI id is empty.
        return (!TextUtils.isEmpty(commonPoiInfo.getPoiId()) && !TextUtils.isEmpty(commonPoiInfo.getPoiId()) &&
                TextUtils.equals(commonPoiInfo.getPoiId(), routeNode.getUid()));
    }

    /**
     * Trimmed name equality only. Empty or null names never match, and location is ignored.
     */
    public static boolean isSameNamePoi(PoiInfo poiInfo1, PoiInfo poiInfo2) {
        if (poiInfo1 == null || poiInfo2 == null || TextUtils.isEmpty(poiInfo1.getPoiName())
                || TextUtils.isEmpty(poiInfo2.getPoiName())) {
            return false;
        }

        String name1 = poiInfo1.getPoiName().trim();
        String name2 = poiInfo2.getPoiName().trim();
        return name1.equals(name2);
    }

    /**
     * Same rule as isSamePoiAsNode: uid equality when both exist, else coordinate equality.
     */
    public static boolean isSameUidOrLocation(CommonPoiInfo poi, RouteNode routeNode) {
        if (poi == null || routeNode == null) {
            return false;
        }

        if (TextUtils.isEmpty(poi.getPoiId()) || TextUtils.isEmpty(routeNode.getUid())) {
            return PoiUtils2.isSameCoordinate(poi.coordinate, routeNode.getLocation());
        }
        return poi.getPoiId().equals(routeNode.getUid());
    }

    public static boolean isSamePointId(CommonPoiInfo commonPoiInfo, RouteNode routeNode) {
        if (commonPoiInfo == null || routeNode == null) {
            return false;
        }

        // Compares against the same PoiUtils helper toRouteNode uses to fill point ids. A node
        // built from this POI therefore matches here before the fallback runs.
        if (!TextUtils.isEmpty(routeNode.getPointId()) && routeNode.getPointId().equals(
                PoiUtils.getPointIdUniqueId(commonPoiInfo))) {
            return true;
        }

        return isSamePoiAsNode(commonPoiInfo, routeNode);
    }

    public static boolean isSamePoiAsNode(CommonPoiInfo commonPoiInfo, RouteNode routeNode) {
        if (commonPoiInfo == null || routeNode == null) {
            return false;
        }

        if (TextUtils.isEmpty(commonPoiInfo.getPoiId()) || TextUtils.isEmpty(routeNode.getUid())) {
            return PoiUtils2.isSameCoordinate(commonPoiInfo.coordinate, routeNode.getLocation());
        }
        return commonPoiInfo.getPoiId().equals(routeNode.getUid());
    }

    /**
     * Pass point types 1 and 3 count as via points; any other value does not.
     */
    public static boolean isViaPassPoint(RouteNode node) {
        if (node == null) {
            return false;
        }

        return node.getPassPointType() == 1 || node.getPassPointType() == 3;
    }

    /**
     * Joins the prefix with lat and lng in Java's double text form, so (40.0, 116.0) gives
     * "fake_poiid_40.0,116.0". The caller decides the scale, and toNavPoiList passes values
     * already multiplied by 1e6.
     */
    public static String buildFakePoiId(double navLat, double navLng) {
        return "fake_poiid_" + navLat + "," + navLng;
    }

    /**
     * Uses degrees straight from the POI's coordinate. Gives an empty string when the POI or its
     * coordinate is null.
     */
    public static String getFakePoiIdOf(CommonPoiInfo poi) {
        return poi != null && poi.coordinate != null ? buildFakePoiId(poi.coordinate.getLat(),
                poi.coordinate.getLng()) : "";
    }

    /**
     * Its prefix contains the text isOfflineScenePoi looks for; ids from buildFakePoiId lack it
     * and so are not treated as offline ids.
     */
    public static String buildOfflineFakePoiId(double navLat, double navLng) {
        return "in_nopoi_or_offline_scene_fake_poiid_" + navLat + "," + navLng;
    }

    public static String getOfflineFakePoiIdOf(CommonPoiInfo poi) {
        return poi != null && poi.coordinate != null ? buildOfflineFakePoiId(poi.coordinate.getLat(),
                poi.coordinate.getLng()) : "";
    }

    /**
     * A substring test, so the marker may appear anywhere in the id.
     */
    public static boolean isOfflineScenePoi(CommonPoiInfo poiInfo) {
        return poiInfo != null && !TextUtils.isEmpty(poiInfo.getPoiId())
                && poiInfo.getPoiId().contains("in_nopoi_or_offline_scene_");
    }

    /**
     * True only for distances strictly under 10 by DistanceUtils.geoSphereDistance. A missing
     * coordinate on either POI gives false.
     */
    public static boolean isNearbyPoi(PoiInfo poi1, PoiInfo poi2) {
        if (poi1 == null || poi2 == null || poi1.getCoordinate() == null || poi2.getCoordinate() == null) {
            return false;
        }

        return DistanceUtils.geoSphereDistance(poi1.getCoordinate(), poi2.getCoordinate()) < 10;
    }

    /**
     * Only exactly (0, 0) is rejected by the first test, so (0, 5) passes. Bounds are open, so lng
     * 180 or lat -90 fail.
     */
    public static boolean isValidCoordinate(double navLat, double navLng) {
        if (navLat == 0 && navLng == 0) {
            return false;
        }

        return navLng > -180 && navLng < 180 && navLat > -90 && navLat < 90;
    }

    public static boolean isBusStationPoiType(int routePoiType, String classes) {
        return isType271013(routePoiType) || isBusStationName(classes);
    }

    /**
     * Any class text containing either literal matches; null or empty text gives false.
     */
    public static boolean isBusStationName(String classes) {
        if (TextUtils.isEmpty(classes)) {
            return false;
        }

        return "公交车站".equals(classes) || "公交站".equals(classes)
                || classes.contains("公交车站") || classes.contains("公交站");
    }

    public static boolean isType271013(int routePoiType) {
        return 271013 == routePoiType;
    }

    public static boolean isSubwayStation(int routePoiType, String classes) {
        return isSubwayStationCode(routePoiType) || isSubwayStationName(classes);
    }

    /**
     * Type 271016 or 271050, or an exact class value. isRailwayStationCode checks the same two
     * types without the class.
     */
    public static boolean isRailwayStation(int routePoiType, String classes) {
        return routePoiType == 271016 || routePoiType == 271050
                || "火车站".equals(classes) || "火车站附属".equals(classes);
    }

    public static boolean isAirportTypeOrClass(int routePoiType, String classes) {
        return routePoiType == 271020 || routePoiType == 271040
                || "飞机场".equals(classes) || "机场附属".equals(classes);
    }

    public static boolean isSubwayStationName(String classes) {
        if (TextUtils.isEmpty(classes)) {
            return false;
        }

        return "地铁站".equals(classes) || classes.contains("地铁站");
    }

    public static boolean isRailwayStationCode(int type) {
        return type == 271016 || type == 271050;
    }

    /**
     * Thirteen codes. Five of them, 801010, 271312, 271313, 271412 and 271413, are also the codes
     * isSpecialParkType accepts.
     */
    public static boolean isParkNodeType(int routePoiType) {
        return ((801010 == routePoiType)
                || (801013 == routePoiType)
                || (801014 == routePoiType)
                || (801027 == routePoiType)
                || (801015 == routePoiType)
                || (801016 == routePoiType)
                || (801017 == routePoiType)
                || (801025 == routePoiType)
                || (801026 == routePoiType)
                || (271413 == routePoiType)
                || (271412 == routePoiType)
                || (271313 == routePoiType)
                || (271312 == routePoiType));
    }

    /**
     * Null or empty text gives 0 without calling NumberParseUtil; any other text goes to
     * NumberParseUtil.safeParseInt.
     */
    public static int parseSafeInt(String coType) {
        if (TextUtils.isEmpty(coType)) {
            return 0;
        }

        return NumberParseUtil.safeParseInt(coType);
    }

    /**
     * Tested in order: isSpecialParkType codes give 0, isParkingRouteType codes 1, isAirportCode
     * codes 2, and everything else 0. For example, 192505 gives 1, 271040 gives 2, and 801010
     * gives 0 at the first test.
     */
    public static int getParkSubType(int routePoiType) {
        if (isSpecialParkType(routePoiType)) {
            return 0;
        } else if (isParkingRouteType(routePoiType)) {
            return 1;
        } else if (isAirportCode(routePoiType)) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Inclusive ranges, so each 271xxx range holds exactly two codes.
     */
    public static boolean isSpecialParkType(int routePoiType) {
        return (routePoiType == 801010)
                || (routePoiType >= 271312 && routePoiType <= 271313)
                || (routePoiType >= 271412 && routePoiType <= 271413);
    }

    /**
     * Type 191100, or 192500 to 192513 inclusive, or 801018 to 801020 inclusive.
     */
    public static boolean isParkingRouteType(int routePoiType) {
        return routePoiType == 191100
                || (routePoiType >= 192500 && routePoiType <= 192513)
                || (routePoiType >= 801018 && routePoiType <= 801020);
    }

    public static boolean isSubwayStationCode(int localRouteType) {
        return 271014 == localRouteType;
    }

    /**
     * A null info or a null main node gives null after a debug log; otherwise conversion is left
     * to PoiUtils.convertRouteNodeToCommonPoiInfo.
     */
    public static CommonPoiInfo getDestinationPoi(DestinationInfo destinationInfo) {
        if (destinationInfo == null) {
            TLog.d("PoiUtils", "[Indoor] updateDestNode destinationInfo is null");
            return null;
        }

        DestinationNode destinationNode = destinationInfo.getMainNode();
        if (destinationNode == null) {
            TLog.d("PoiUtils", "[Indoor] isPark destinationNode is null");
            return null;
        }

        return PoiUtils.convertRouteNodeToCommonPoiInfo(destinationNode);
    }

    /**
     * Never returns null. Null input, null fields and caught exceptions all yield empty strings
     * and zero coordinates. Coordinates are scaled by 1e6, as in toNavPoi.
     */
    public static NavPoi toNavPoiFromRouteNode(RouteNode routeNode) {
        NavPoi navPoi = new NavPoi();
        if (routeNode == null) {
            TLog.w("PoiUtils", "convertRouteNodeToNavPoi: routeNode为空");
            navPoi.poiId = "";
            navPoi.poiName = "";
            navPoi.lat = 0;
            navPoi.lng = 0;
            return navPoi;
        }

        try {
            navPoi.poiId = routeNode.getUid() != null ? routeNode.getUid() : "";
            navPoi.poiName = routeNode.getName() != null ? routeNode.getName() : "";
            if (routeNode.getLocation() != null) {
                navPoi.lat = routeNode.getLocation().getLat() * 1e6;
                navPoi.lng = routeNode.getLocation().getLng() * 1e6;
            } else {
                navPoi.lat = 0;
                navPoi.lng = 0;
            }
        } catch (Exception e) {
            // Every field is reset in this branch, so a NavPoi half-filled before the exception is
            // not returned as is.
            TLog.e("PoiUtils", "convertRouteNodeToNavPoi异常: " + e.getMessage(), e);
            navPoi.poiId = "";
            navPoi.poiName = "";
            navPoi.lat = 0;
            navPoi.lng = 0;
        }
        return navPoi;
    }

    /**
     * CommonPoiInfo version of isChargingStationPoi, with the same type and class test.
     */
    public static boolean isChargingStation(CommonPoiInfo poiInfoEx) {
        return poiInfoEx != null && (poiInfoEx.getRoutePoiType() == 191014 || "充电站".equals(poiInfoEx.getClasses()));
    }

    public static boolean isOneCode(int local) {
        return 1 == local;
    }

    /**
     * Changes the given coordinate in place and returns the same object; null gives null. Each
     * axis is cut by truncateSixDecimals, not rounded.
     */
    public static GeoCoordinate roundCoordinate(GeoCoordinate geoCoordinate) {
        if (geoCoordinate == null) {
            return null;
        }

        double lng = truncateSixDecimals(geoCoordinate.getLng());
        geoCoordinate.setLng(lng);

        double lat = truncateSixDecimals(geoCoordinate.getLat());
        geoCoordinate.setLat(lat);

        return geoCoordinate;
    }

    /**
     * Works on the decimal text: digits beyond six after the point are cut off. So 116.1234567
     * becomes 116.123456, and -39.9876549 becomes -39.987654. Exponent text such as 1.0E-7 has the
     * four-character fraction "0E-7" and is returned unchanged.
     */
    public static double truncateSixDecimals(double value) {
        String val = value + "";
        String[] str = val.split("\\.");
        if (str != null && str.length > 1) {
            int len = str[1].length();
            if (len > 6) {
                value = Double.parseDouble(val.substring(0, val.length() - (len - 6)));
            }
        }
        return value;
    }

    /**
     * Above 100000 and not a multiple of 100: 201150 is non-round, while 201100 and 100000 are
     * not.
     */
    public static boolean isNonRoundType(int poiType) {
        return poiType > 100000 && poiType % 100 != 0;
    }

    /**
     * Null gives false, so a missing park counts as neither linked nor unlinked here.
     */
    public static boolean isNotLinkage(PoiParkInfoEX poiInfo) {
        if (poiInfo == null) {
            return false;
        }

        return !poiInfo.isLinkage;
    }

    public static boolean isType141114Poi(PoiInfo park) {
        if (park == null) {
            return false;
        }

        return isType141114(park.getRoutePoiType());
    }

    /**
     * Accepts 141114 and also 141199.
     */
    public static boolean isType141114(int routePoiType) {
        return routePoiType == 141114 || routePoiType == 141199;
    }

    public static boolean isInRange220000To229900(int type) {
        return type >= 220000 && type <= 229900;
    }

    public static boolean isInRange230000(int type) {
        return type >= 230000 && type <= 239900;
    }

    /**
     * Inclusive: 131000 through 131010.
     */
    public static boolean isInRange131000(int routeType) {
        return routeType >= 131000 && routeType <= 131010;
    }

    /**
     * Returns false only when coType parses to the parking code and poiInnerInfo has a non-empty
     * parkingAreaType. A non-numeric or empty coType counts as not indoor.
     */
    // A main park has no master park above it.
    public static boolean isMainPark(PoiParkInfo parkInfo) {
        // parkInfo must be non-null; a null masterUid and an empty one both count.
        return TextUtils.isEmpty(parkInfo.masterUid);
    }

    /**
     * parkInfo must be non-null. Only entries whose coType parses to 191100 are examined, and only
     * for those does the log line serialize poiInnerInfo to JSON. toDynamicPoiInfoWithNameRule
     * uses the result to choose between name and shortName.
     */
    public static boolean isNotIndoorParkArea(PoiParkInfo parkInfo) {
        if (PoiUtils2.isParkTypeCode(parkInfo.coType)) {
            TLog.d("PoiUtils", "[Indoor-showMarker] " + ", poiInnerInfo " +
                    " " + (parkInfo.poiInnerInfo == null ? "null" : GsonUtils.toJson(parkInfo.poiInnerInfo)));
            if (parkInfo.poiInnerInfo != null && !TextUtils.isEmpty(parkInfo.poiInnerInfo.parkingAreaType)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null or empty input gives "", and one doubled region literal collapses to its single form.
     */
    public static String normalizeRegionName(String areaName) {
        if (TextUtils.isEmpty(areaName)) {
            return "";
        }

        if ("中国中国区域".equals(areaName)) {
            return "中国区域";
        }

        // split(",") drops trailing empty parts. So "a,b,," gives [a, b] and returns "b", while
        // "a,,b" gives three parts and is returned whole.
        if (areaName.contains(",,")) {
            String[] areas = areaName.split(",");
            if (areas.length == 2) {
                areaName = areas[1];
            }
        }
        return areaName;
    }

    /**
     * Inclusive: 201100 through 201200, so it also covers the value isType201200 tests.
     */
    public static boolean isInRange201100To201200(int type) {
        return type >= 201100 && type <= 201200;
    }

    /**
     * Concatenates poiId, pass point type and arrival flag of each non-null via, in list order and
     * with no separators, and returns the MD5 of that text. Reordering vias changes the hash. A
     * null or empty list gives "".
     */
    public static String buildViaListHash(CopyOnWriteArrayList<ViaCommonPoi> viaPoiList) {
        if (viaPoiList == null || viaPoiList.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (ViaCommonPoi viaCommonPoi : viaPoiList) {
            if (viaCommonPoi == null) {
                continue;
            }

            sb.append(viaCommonPoi.poiId);
            sb.append(viaCommonPoi.getPassPointType());
            sb.append(viaCommonPoi.isArrival());
        }

        return Md5Util.md5String(sb.toString());
    }

    /**
     * The key text is the destination id, or "lat,lng" when the id is empty, then a comma and the
     * via keys joined by commas, then the electric flag as true or false. For example, destination
     * D with vias V1 and V2 on a non-electric trip hashes "D,V1,V2false". getViaList() must be
     * non-null.
     */
    public static String buildHistoryHash(NaviHistoryBean bean) {
        if (bean == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getPoiId())) {
            sb.append(bean.getPoiId());
        } else if (bean.coordinate != null) {
            sb.append(bean.coordinate.getLat() + "," + bean.coordinate.getLng());
        }

        if (bean.getViaList().size() > 0) {
            sb.append(",");
            for (int i = 0; i < bean.getViaList().size(); i++) {
                CommonPoiInfo via = bean.getViaList().get(i);
                if (via != null) {
                    if (!TextUtils.isEmpty(via.getPoiId())) {
                        sb.append(via.getPoiId());
                    } else if (via.coordinate != null) {
                        sb.append(via.coordinate.getLat() + "," + via.coordinate.getLng());
                    }
                    // A null via contributes neither a key nor its separator.
                    if (i < bean.getViaList().size() - 1) {
                        sb.append(",");
                    }
                }
            }
        }

        // The flag is always appended, so the key text is non-empty whenever this line runs.
        sb.append(bean.isElectric());
        if (TextUtils.isEmpty(sb.toString())) {
            return "";
        }
        return Md5Util.md5String(sb.toString());
    }

    /**
     * Id first, then "lat,lng" in degrees, else "". This is the same per-point text
     * buildHistoryHash uses.
     */
    public static String getPoiKey(CommonPoiInfo poiInfo) {
        if (poiInfo == null) {
            return "";
        }

        if (!TextUtils.isEmpty(poiInfo.getPoiId())) {
            return poiInfo.getPoiId();
        }

        if (poiInfo.coordinate != null) {
            return poiInfo.coordinate.getLat() + "," + poiInfo.coordinate.getLng();
        }
        return "";
    }

    /**
     * Log-friendly summary of five fields; null gives the text "null".
     */
    public static String toSimpleString(CommonPoiInfo poiInfo) {
        if (poiInfo == null) {
            return "null";
        }

        return "SimplePoiInfo{poiId='" + poiInfo.poiId + "', poiName='" + poiInfo.poiName + "', coordinate="
                + poiInfo.coordinate + ", routePoiType=" + poiInfo.routePoiType + ", coType=" + poiInfo.coType + "}";
    }

    /**
     * A non-empty address is returned as is. Without one, non-null, non-empty transport line names
     * are joined with commas: lines A, null and B give "A,B". When every name is empty this gives
     * "" rather than the address. With no lines, the possibly null address is returned.
     */
    public static String getAddressOrTransportLines(CommonPoiInfo poiInfo) {
        if (poiInfo == null) {
            return "";
        }

        // 没有地址时，用途经的公交/地铁线路名代替
        if (TextUtils.isEmpty(poiInfo.getAddress())) {
            // toPoiInfo returns a PoiInfo argument itself, so that POI's transport info is read
            // directly.
            PoiInfo poi = toPoiInfo(poiInfo);
            if (poi.getTransportInfo() != null && poi.getTransportInfo().getTransportLines() != null
                    && poi.getTransportInfo().getTransportLines().size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < poi.getTransportInfo().getTransportLines().size(); i++) {
                    TransportLine line = poi.getTransportInfo().getTransportLines().get(i);
                    if (line != null && !TextUtils.isEmpty(line.name)) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(line.name);
                    }
                }
                return sb.toString();
            }
        }
        return poiInfo.getAddress();
    }

    /**
     * Non-round district types stay visible up to scale level 12, round ones up to 11. For
     * example, at level 12 type 201150 is visible while 201100 is not.
     */
    public static boolean isDistrictAreaVisible(int districtType, int scaleLevel) {
        if (isNonRoundType(districtType)) {
            return !(scaleLevel > 12);
        }
        return !(scaleLevel > 11);
    }

    /**
     * Appends a bracketed suffix unless the name already contains it, and the first matching
     * branch wins. isBusStationName or transport type 1 appends the first suffix.
     * isSubwayStationName or type 2 appends the second. Type 4 brackets a bare station word or
     * appends the second suffix. Kind 271014 also appends the second suffix. The POI name must be
     * non-null.
     */
    public static String getDisplayNameWithTag(CommonPoiInfo poiInfo) {
        if (poiInfo == null) {
            return "";
        }

        String poiName = poiInfo.getPoiName();
        if (isBusStationName(poiInfo.getClasses())
                || (poiInfo instanceof PoiInfo
                && (((PoiInfo) poiInfo).getTransportInfo() != null)
                && ((PoiInfo) poiInfo).getTransportInfo().getTransportPoiType() == 1)) {
            // 公交站点
            if (!poiName.contains("(公交站)")) {
                poiName = poiInfo.getPoiName() + "(公交站)";
            }
        } else if (isSubwayStationName(poiInfo.getClasses())
                || (poiInfo instanceof PoiInfo
                && (((PoiInfo) poiInfo).getTransportInfo() != null)
                && ((PoiInfo) poiInfo).getTransportInfo().getTransportPoiType() == 2)) {
            // 地铁站点
            if (!poiName.contains("(地铁站)")) {
                poiName = poiInfo.getPoiName() + "(地铁站)";
            }
        } else if (isSubwayStationName(poiInfo.getClasses())
                || (poiInfo instanceof PoiInfo
                && (((PoiInfo) poiInfo).getTransportInfo() != null)
                && ((PoiInfo) poiInfo).getTransportInfo().getTransportPoiType() == 4)) {
            if (!poiName.contains("(地铁站)")) {
                // When the name already holds the bare station word, that word is replaced by its
                // bracketed form, so it is not repeated.
                if (poiName.contains("地铁站")) {
                    poiName = poiInfo.getPoiName().replace("地铁站", "(地铁站)");
                } else {
                    poiName = poiInfo.getPoiName() + "(地铁站)";
                }
            }
        } else if (isSubwayStationCode(poiInfo.getKind())) {
            // 地铁站
            if (!poiName.contains("(地铁站)")) {
                poiName = poiInfo.getPoiName() + "(地铁站)";
            }
        }
        return poiName;
    }
}
