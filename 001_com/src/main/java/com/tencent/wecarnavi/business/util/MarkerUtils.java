/*
 * Helper methods for POI markers: deciding whether tips should be shown, formatting the marker's
 * name label, and choosing drawable resources by POI category. Category checks all go through
 * PoiUtils predicates tested in a fixed if-else order, so a POI matching several categories gets
 * the resource of the first match. The byte arrays and integer ids are shared constants for marker
 * text directions and marker ids, and the class cannot be instantiated.
 */
package com.tencent.wecarnavi.business.util;

import android.text.TextUtils;

import com.tencent.navicommon.bean.poi.DynamicPoiInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.wecarnavi.business.R;

/**
 * Marker展示所需各种方法
 */
public class MarkerUtils {

    public static final String TAG = "MarkerUtils";

    /**
     * Three text direction codes; the selected-POI variant keeps only the first of them and the
     * park variant drops the middle one.
     */
    public static final byte[] DEFAULT_MARKER_TEXT_DIRECTIONS = {2, 6, 4};


    public static final byte[] MARKER_TEXT_DIRECTIONS_SELECTED_POI = {2};

    public static final byte[] DEFAULT_MARKER_PARK_TEXT_DIRECTIONS = {2, 4};

    /**路线上列表搜停车场的marker对应id*/
    public static final int MARKER_ROUTE_LIST_PARK_RECOMMEND = 21;

    /**路线上列表搜充电站的marker对应id*/
    public static final int MARKER_ROUTE_LIST_CHARGE_STATION_RECOMMEND = 22;

    /**推荐停车场的对应id*/
    public static final int MARKER_RECOMMENDATION_PARK = 3;

    /**泊位的对应id*/
    public static final int MARKER_RECOMMENDATION_PARK_BAYS = 17;

    private MarkerUtils() {
    }

    /**
     * Returns true as soon as any of three sources reports data: a positive dynamic total, a
     * dynamic info object that merely contains the key "total" (its value is not checked, so a
     * total of 0 still counts), or a positive park total in the rich info. Null input gives false.
     */
    public static boolean checkShowTips(PoiInfo info) {
        if (info == null) {
            return false;
        }

        if (info instanceof DynamicPoiInfo) {
            DynamicPoiInfo dynamicInfo = (DynamicPoiInfo) info;
            if (dynamicInfo.getPoiDynamic() != null && dynamicInfo.getPoiDynamic().total > 0) {
                return true;
            }
            if (dynamicInfo.getDynamicInfo() != null &&
                    dynamicInfo.getDynamicInfo().has("total")) {
                return true;
            }
        }
        RichInfo richInfo = info.richInfo;
        if (richInfo != null && richInfo.parkRich != null &&
                info.getRichInfo().parkRich.totalNum > 0) {
            return true;
        }
        return false;
    }

    /**
     * Null input or an empty raw name gives null; otherwise the label is built from
     * PoiUtils.getTransportPoiName, not from the raw name that was checked. Names under 8
     * characters come back unchanged, and longer ones get a tab inserted between two parts.
     */
    public static String getPoiName(CommonPoiInfo poiInfo, boolean isParent) {
        if (poiInfo == null || TextUtils.isEmpty(poiInfo.getPoiName())) {
            return null;
        }
        StringBuilder poiName = new StringBuilder();
        String name = PoiUtils.getTransportPoiName(poiInfo);
        poiName.append(name);
        int nameLength = poiName.length();
        if (nameLength >= 8) {
            // Parent names of 12 or more characters are cut to 12, with "..." appended when the
            // name was longer, then split after the sixth character: a 15-character name becomes 6
            // characters, a tab, 6 characters and "...".
            if (nameLength >= 12 && isParent) {
                StringBuilder newName = new StringBuilder();
                newName.append(poiName.substring(0, 12));
                if (nameLength == 12) {
                    newName.append("");
                } else {
                    newName.append("...");
                }
                String qName = newName.substring(0, 6);
                qName = qName + "\t";
                qName = qName + newName.substring(6);
                return qName;
            } else {
                // Reached by non-parent names of 8 or more and by parent names of 8 to 11; up to
                // 12 characters the split comes after the sixth, so a 10-character name becomes 6,
                // a tab, then 4.
                if (nameLength < 13) {
                    String qName = poiName.substring(0, 6);
                    qName = qName + "\t";
                    qName = qName + poiName.substring(6, nameLength);
                    return qName;
                }

                // From 13 characters on, non-parent names are split in the middle, with the odd
                // character going to the first half: 14 gives 7 and 7, and 15 gives 8 and 7.
                if (nameLength % 2 == 0) {
                    String qName = poiName.substring(0, nameLength / 2);
                    qName = qName + "\t";
                    qName = qName + poiName.substring(nameLength / 2, nameLength);
                    return qName;
                } else {
                    String qName = poiName.substring(0, nameLength / 2 + 1);
                    qName = qName + "\t";
                    qName = qName + poiName.substring(nameLength / 2 + 1, nameLength);
                    return qName;
                }

            }

        }
        return poiName.toString();
    }


    /**
     * Falls back to the generic indicator; bus-type POIs match their branch but keep that
     * fallback, and because hospital is tested first, a POI that is also an entry gets the
     * hospital icon.
     */
    public static int getSpecialTypeMarkerIconResId(PoiInfo poiInfo) {
        int id = R.drawable.ic_poi_type_indicator;

        if (PoiUtils.isHospital(poiInfo)) {
            // 医院
            id = R.drawable.ic_poi_type_indicator_hospital;
        } else if (PoiUtils.isBusType(poiInfo)) {
            // 公交
        } else if (PoiUtils.isEntry(poiInfo)) {
            // 出入口
            id = R.drawable.ic_poi_type_indicator_entry;
        } else if (PoiUtils.isScenery(poiInfo)) {
            // 景区
            id = R.drawable.ic_poi_type_indicator_scenery;
        } else if (PoiUtils.isAirportType(poiInfo)) {
            // 机场
            id = R.drawable.ic_poi_type_indicator_airport;
        } else if (PoiUtils.isRailwayType(poiInfo)) {
            // 火车
            id = R.drawable.ic_poi_type_indicator_train;
        } else if (PoiUtils.isTicketing(poiInfo)) {
            // 车票
            id = R.drawable.ic_poi_type_indicator_ticketing;
        } else if (PoiUtils.isPark(poiInfo)) {
            // 停车场
            id = R.drawable.ic_poi_type_indicator_park;
        }else if (PoiUtils.isChargeStation(poiInfo)) {
            // 充电桩
            id = R.drawable.ic_poi_type_indicator_charge ;
        }
        return id;
    }


    /**
     * Starts from the default pair for the chosen state, which is returned as is for null input.
     * Railway, entry, park and airport share one selected background, and ticketing reuses the
     * default selected background, so only their unselected icons differ. The check order differs
     * from getSpecialTypeMarkerIconResId, so a POI matching two categories can resolve to
     * different categories in the two methods.
     */
    public static int getSpecialTypePoiMarkerResourceId(PoiInfo poiInfo, boolean selected) {
        int id = selected ? R.drawable.bg_select_toliet : R.drawable.ic_sub_poi_marker_default;
        if (poiInfo == null) {
            return id;
        }

        if (PoiUtils.isRailwayType(poiInfo)) {
            // 火车
            id = selected ? R.drawable.bg_select_gas_service_repair
                    : R.drawable.ic_sub_poi_marker_train;
        } else if (PoiUtils.isEntry(poiInfo)) {
            // 出入口
            id = selected ? R.drawable.bg_select_gas_service_repair
                    : R.drawable.ic_sub_poi_marker_entry;
        } else if (PoiUtils.isPark(poiInfo)) {
            // 停车场
            id = selected ? R.drawable.bg_select_gas_service_repair
                    : R.drawable.ic_sub_poi_marker_parking;
        } else if (PoiUtils.isAirportType(poiInfo)) {
            // 机场
            id = selected ? R.drawable.bg_select_gas_service_repair
                    : R.drawable.ic_sub_poi_marker_airport;
        } else if (PoiUtils.isTicketing(poiInfo)) {
            // 车票
            id = selected ? R.drawable.bg_select_toliet
                    : R.drawable.ic_sub_poi_marker_ticketing;
        } else if (PoiUtils.isHospital(poiInfo)) {
            // 医院
            id = selected ? R.drawable.bg_select_hospital
                    : R.drawable.ic_sub_poi_marker_hospital;
        }else if (PoiUtils.isScenery(poiInfo)) {
            // 景区
            id = selected ? R.drawable.bg_select_scenary
                    : R.drawable.ic_sub_poi_marker_scenery;
        }else if (PoiUtils.isChargeStation(poiInfo)) {
            // 充电桩
            id = selected ? R.drawable.bg_select_chargestation
                    : R.drawable.ic_sub_poi_marker_charge;
        }
        return id;
    }

}
