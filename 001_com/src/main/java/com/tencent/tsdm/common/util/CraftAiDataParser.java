/*
 * Turns JSON strings from AI card payloads into typed beans through GsonUtils. Most methods are
 * one-line mappings; parseMultiData picks a target type by card template id, while
 * parseTravelGuideData and parseRouteInfoList also call decodeShapePointsArray on every route
 * after parsing. Gson exceptions from malformed JSON reach the caller.
 */
package com.tencent.tsdm.common.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.tsdm.ai.bean.commonData.AiEnd;
import com.tencent.tsdm.ai.bean.commonData.AiPoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRecommendPoiSummary;
import com.tencent.tsdm.ai.bean.commonData.AiRoute;
import com.tencent.tsdm.ai.bean.commonData.AiTrip;
import com.tencent.tsdm.ai.bean.commonData.CraftAiCmdOperationData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiRouteData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiRouteInfo;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTeamChatData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTravelGuideData;

import java.util.List;

public class CraftAiDataParser {

    /**
     * Like the other single-type parsers, this returns null for null or empty input, as Gson does,
     * and throws on malformed JSON.
     */
    public static CraftAiTeamChatData parseTeamChatData(String jsonData) {
        return GsonUtils.fromJson(jsonData, CraftAiTeamChatData.class);
    }

    public static CraftAiRouteData parseRouteData(String jsonData) {
        return GsonUtils.fromJson(jsonData, CraftAiRouteData.class);
    }

    public static CraftAiCmdOperationData parseCmdOperationData(String jsonData) {
        return GsonUtils.fromJson(jsonData, CraftAiCmdOperationData.class);
    }


    /**
     * At most one of poiInfo, summary or routePlan is filled, chosen by template; for example,
     * "carmap_poi_summary" fills summary. An unknown or null template returns an object holding
     * only templateId, and detail is ignored.
     */
    public static CraftAiMultiData parseMultiData(String cardTemplateId, String detail) {
        CraftAiMultiData multiData = new CraftAiMultiData();
        multiData.templateId = cardTemplateId;
        if ("carmap_poi_info".equals(cardTemplateId)) {
            multiData.poiInfo = parsePoiInfo(detail);
        } else if ("carmap_poi_operator".equals(cardTemplateId)
                || "carmap_poi_summary".equals(cardTemplateId)) {
            multiData.summary = parsePoiSummary(detail);
        } else if ("carmap_plan_route".equals(cardTemplateId)) {
            multiData.routePlan = parsePlanRoute(detail);
        }
        return multiData;
    }


    public static AiEnd parsePlanRoute(String planRoute) {
        return GsonUtils.fromJson(planRoute, AiEnd.class);
    }

    public static AiRecommendPoiSummary parsePoiSummary(String summary) {
        return GsonUtils.fromJson(summary, AiRecommendPoiSummary.class);
    }


    public static AiPoiInfo parsePoiInfo(String poiInfo) {
        return GsonUtils.fromJson(poiInfo, AiPoiInfo.class);
    }

    public static CraftAiTravelGuideData parseTravelGuideData(String jsonData) {
        CraftAiTravelGuideData data = GsonUtils.fromJson(jsonData, CraftAiTravelGuideData.class);
        // 解码 shapePointsArray 中的 lineString
        if (data != null && data.trip != null) {
            // A null trip list or a trip without routes is skipped rather than treated as an
            // error.
            for (AiTrip trip : data.trip) {
                if (trip.routes != null) {
                    for (AiRoute route : trip.routes) {
                        route.decodeShapePointsArray();
                    }
                }
            }
        }
        return data;
    }

    /**
     * Returns null rather than an empty list for null or empty text, a non-object root, a missing
     * or empty routes array, or routes that parse to nothing. For
     * {"scene":"park","routes":[{…},{…}]} it returns two entries, each with scene "park".
     */
    public static List<CraftAiRouteInfo> parseRouteInfoList(String jsonData) {
        if (jsonData == null || jsonData.isEmpty()) {
            return null;
        }
        // 解析 JSON
        JsonElement root = JsonParser.parseString(jsonData);
        if (!root.isJsonObject()) {
            return null;
        }
        JsonObject rootObject = root.getAsJsonObject();

        // 解析 scene
        String scene = "";
        // A missing scene stays empty, while a JSON null or object here makes getAsString throw.
        if (rootObject.has("scene")) {
            scene = rootObject.get("scene").getAsString();
        }

        // 解析 routes 数组
        JsonArray routesArray = rootObject.getAsJsonArray("routes");
        // getAsJsonArray returns null when routes is absent and throws when routes is present but
        // is not an array.
        if (routesArray == null || routesArray.size() == 0) {
            return null;
        }

        // 解析 routes，并注入到 CraftAiRouteInfo 中
        List<CraftAiRouteInfo> routeInfoList = GsonUtils.fromJson(routesArray, new TypeToken<List<CraftAiRouteInfo>>() {
        }.getType());
        if (routeInfoList == null || routeInfoList.isEmpty()) {
            return null;
        }

        // 注入 scene 并解码 shapePointsArray
        for (CraftAiRouteInfo routeInfo : routeInfoList) {
            // Every entry gets the same top-level scene, and entries without a route object are
            // kept but not decoded.
            routeInfo.setScene(scene);
            // 解码 shapePointsArray 中的 lineString
            if (routeInfo.getRoute() != null) {
                routeInfo.getRoute().decodeShapePointsArray();
            }
        }

        return routeInfoList;
    }
}
