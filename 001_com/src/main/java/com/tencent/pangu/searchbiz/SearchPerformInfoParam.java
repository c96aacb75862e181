/*
 * Holds the request parameters for the single performance-info search: a source, a city code, and
 * lists of POI ids and performance unique ids. toPaopJson nests them under the runtime class name
 * and turns each list into a JSON array. The no-arg constructor fixes the search type at 30.
 */
package com.tencent.pangu.searchbiz;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPerformInfoParam extends SearchParam {

    public String source = "";
    public ArrayList<String> poiIdList = new ArrayList<String>();
    public String cityCode = "";
    public ArrayList<String> performanceUniqueIdList = new ArrayList<String>();

    public JSONObject toPaopJson() {
        JSONObject obj = new JSONObject();
        try {
            JSONObject subObj = new JSONObject();
            subObj.put("source", this.source);
            subObj.put("cityCode", this.cityCode);
            subObj.put("poiIdList", new JSONArray(this.poiIdList));
            subObj.put("performanceUniqueIdList", new JSONArray(this.performanceUniqueIdList));
            obj.put(this.getClass().getSimpleName(), subObj);
        }
        catch (Exception e) {}
        return obj;
    }

    public SearchPerformInfoParam() {
        this(30);
    }

    public SearchPerformInfoParam(int type) {
        super(type);
    }
}
