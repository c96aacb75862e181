/*
 * Carries the identifiers of a plan-save request and the AI travel guide behind it, and can
 * flatten that guide into a JSON string. prepareTravelDaysJson walks travelGuideData.trip day by
 * day and each day's POI list. It copies each value into nested maps keyed by snake_case names and
 * then serializes the root map with Gson.
 */
package com.tencent.tsdm.usercenter.group;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.tsdm.ai.bean.commonData.AiTrip;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTravelGuideData;
import com.tencent.tsdm.ai.bean.commonData.GeoCoordinate;
import com.tencent.tsdm.ai.bean.commonData.PoiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SavePlanReq {
    public long              planId;
    public String            messageId;
    public int               messageSeq;
    public CraftAiTravelGuideData travelGuideData;

    /**
     * 准备旅游行程数据JSON字符串
     */
    private String prepareTravelDaysJson() {
        // A missing guide or a null trip list yields an empty string rather than JSON, so callers
        // must treat "" as no data. An empty trip list still passes and produces a trip array with
        // no days.
        if (travelGuideData == null || travelGuideData.trip == null) {
            return "";
        }

        // These are HashMaps, so key order in the resulting JSON is not fixed and readers must
        // look values up by key.
        Map<String, Object> root               = new HashMap<>();
        List<AiTrip>        aiTripList         = travelGuideData.trip;
        String              title              = travelGuideData.title;
        List<Map<String, Object>> travelDaysList = new ArrayList<>();

        // 构建行程天数据
        for (AiTrip aiTrip : aiTripList) {
            Map<String, Object> travelDayMap = new HashMap<>();
            travelDayMap.put("day_index", aiTrip.dayIndex);

            // 构建景点数据
            List<Map<String, Object>> dayPois   = new ArrayList<>();
            List<PoiInfo> aiPois = aiTrip.pois;
            // A day whose POI list is null still gets an entry, with "pois" written as an empty
            // array.
            if (aiPois != null) {
                for (PoiInfo poi : aiPois) {
                    Map<String, Object> poiMap = new HashMap<>();
                    // 设置poi_id和poi_name
                    poiMap.put("poi_id", poi.getPoiId() != null ? poi.getPoiId() : "");
                    // A null id or name becomes "", so each POI object carries both keys.
                    poiMap.put("poi_name", poi.getPoiName() != null ? poi.getPoiName() : "");

                    // 构建坐标数据
                    Map<String, Object> coordinateMap = new HashMap<>();
                    GeoCoordinate       coordinate   = poi.getCoordinate();
                    // Without a coordinate the POI is placed at 0.0, 0.0, so a POI whose
                    // coordinate is null is written as "coordinate":{"lat":0.0,"lng":0.0}.
                    if (coordinate != null) {
                        coordinateMap.put("lat", coordinate.getLat());
                        coordinateMap.put("lng", coordinate.getLng());
                    } else {
                        coordinateMap.put("lat", 0.0);
                        coordinateMap.put("lng", 0.0);
                    }
                    poiMap.put("coordinate", coordinateMap);

                    // 构建城市信息
                    Map<String, Object> cityInfoMap = new HashMap<>();
                    cityInfoMap.put("city_name", poi.getCityInfo().getCityName());
                    cityInfoMap.put("city", poi.getCityInfo().getCity());
                    poiMap.put("city_info", cityInfoMap);
                    dayPois.add(poiMap);
                }
            }
            travelDayMap.put("pois", dayPois);
            travelDaysList.add(travelDayMap);
        }

        // For a guide titled T with one day of dayIndex 1 holding one POI, the result has the
        // shape
        // {"title":T,"trip":[{"day_index":1,"pois":[{"poi_id":..,"poi_name":..,"coordinate":{"lat":..,"lng":..},"city_info":{"city_name":..,"city":..}}]}]}.
        root.put("title", title);
        // 设置行程天数组
        root.put("trip", travelDaysList);
        // 设置标题
        root.put("title", travelGuideData.title);

        // 转换为JSON字符串
        return new Gson().toJson(root);
    }

    @NonNull
    @Override
    public String toString() {
        return "SavePlanReq{" +
                "planId=" + planId +
                ", messageId='" + messageId + '\'' +
                ", messageSeq=" + messageSeq +
                ", travelGuideData=" + travelGuideData +
                '}';
    }
}
