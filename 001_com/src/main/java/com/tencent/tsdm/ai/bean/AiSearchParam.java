/*
 * Carries POI candidates and a route id from intent recognition and serializes them to the JSON
 * keys poi_list, route_id, match_index and total_count. toJsonString wraps toJsonObject and falls
 * back to "{}" on JSONException.
 */
package com.tencent.tsdm.ai.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ai搜索的参数信息以及意图识别出来的数据
 *
 */
public class AiSearchParam {
    public List<PoiItem> poiList;
    public String routeId;
    public int matchIndex = 0; //在candidates中命中的索引，如果没命中则传-1
    public int totalCount = 0; //candidates的个数

    public AiSearchParam() {
        this.poiList = new ArrayList<>();
    }

    public AiSearchParam(List<PoiItem> poiList, String routeId, int matchIndex, int totalCount) {
        // A null list is replaced by an empty one, so later iteration never meets null; a non-null
        // list is stored by reference, not copied.
        this.poiList = poiList == null ? new ArrayList<>() : poiList;
        this.routeId = routeId;
        this.matchIndex = matchIndex;
        this.totalCount = totalCount;
    }

    /**
     * 将对象转换为JSONObject
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        // poi_list is written in both branches: an empty or null list becomes [] instead of the
        // key being left out.
        if (poiList != null && !poiList.isEmpty()) {
            JSONArray jsonList = new JSONArray();
            for (PoiItem item:poiList) {
                jsonList.put(item.toJsonObject());
            }
            json.put("poi_list", jsonList);
        } else {
            json.put("poi_list", new JSONArray());
        }
        // JSONObject.put drops a null value, so route_id is absent when routeId is null. For
        // example, two POIs with matchIndex -1 and totalCount 2 give a poi_list of two objects,
        // match_index -1 and total_count 2.
        json.put("route_id", routeId);
        json.put("match_index", matchIndex);
        json.put("total_count", totalCount);
        return json;
    }

    /**
     * 序列化成json字符串
     */
    public String toJsonString() {
        try {
            JSONObject bean = toJsonObject();
            return bean.toString();
        } catch (JSONException e) {}
        return "{}";
    }

    @Override
    public String toString() {
        return "AiSearchParam{" +
                "poiList=" + poiList +
                ", routeId='" + routeId + '\'' +
                ", matchIndex=" + matchIndex +
                ", totalCount=" + totalCount +
                '}';
    }
}
