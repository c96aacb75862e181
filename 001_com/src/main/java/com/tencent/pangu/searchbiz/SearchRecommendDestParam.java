/*
 * Recommend-destination search parameters whose default constructor passes the fixed search type
 * 29 to SearchParam; toPaopJson emits only an empty object under the class name and leaves pos
 * out.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.json.JSONObject;

public class SearchRecommendDestParam extends SearchParam {
    public GeoCoordinate pos;

    public SearchRecommendDestParam() {
        this(29);
    }

    public JSONObject toPaopJson() {
        JSONObject json = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            json.put(getClass().getSimpleName(), obj);
        } catch (Exception e) {

        }
        return json;
    }

    public SearchRecommendDestParam(int searchType) {
        super(searchType);
    }
}
