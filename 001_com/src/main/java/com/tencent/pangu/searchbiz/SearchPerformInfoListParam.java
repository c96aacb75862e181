/*
 * Holds the request parameters for the performance-info list search and turns them into JSON with
 * toPaopJson. Plain public fields hold the source, radius, tag and category filters, page number
 * and a nested LocationParam. LocationParam holds the map corners and centre, the user position,
 * city names and codes, and the map scale. positionToJson turns each Position into a lng/lat
 * object, and toPaopJson nests the whole tree under the runtime class name.
 */
package com.tencent.pangu.searchbiz;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPerformInfoListParam extends SearchParam {

    /**
     * Every field starts non-null, so toPaopJson can read all four positions without null checks.
     * Assigning null to one makes positionToJson throw, and toPaopJson then returns an empty
     * object.
     */
    public static class LocationParam {
        public Position mapCenter = new Position();
        public Position mapLeftTop = new Position();
        public Position mapRightBottom = new Position();
        public Position userLocate = new Position();
        public String userLocateCityName = "";
        public String mapCityName = "";
        public String userLocateCityCode = "";
        public String mapCityCode = "";
        public float mapScale = 0;
    }

    public static class Position {
        public double lng = 0;
        public double lat = 0;

        public Position() {
        }

        public Position(double lng, double lat) {
            this.lng = lng;
            this.lat = lat;
        }
    }

    public String source = "";
    public int radius = 0;
    public ArrayList<String> tagList = new ArrayList<String>();
    public ArrayList<Integer> categoryIdList = new ArrayList<Integer>();
    public int pageNumber = 0;
    public SearchPerformInfoListParam.LocationParam locationParam = new SearchPerformInfoListParam.LocationParam();

    /**
     * Declared to throw because JSONObject.put rejects NaN or infinite doubles. For example, lng =
     * NaN aborts the whole toPaopJson call.
     */
    private static JSONObject positionToJson(SearchPerformInfoListParam.Position src) throws Exception {
        JSONObject dst = new JSONObject();
        dst.put("lng", src.lng);
        dst.put("lat", src.lat);
        return dst;
    }

    public JSONObject toPaopJson() {
        JSONObject obj = new JSONObject();
        try {
            JSONObject subObj = new JSONObject();
            subObj.put("source", this.source);
            subObj.put("radius", this.radius);
            subObj.put("tagList", new JSONArray(this.tagList));
            subObj.put("categoryIdList", new JSONArray(this.categoryIdList));
            subObj.put("pageNumber", this.pageNumber);
            JSONObject locationParamObj = new JSONObject();
            locationParamObj.put("mapCenter", positionToJson(this.locationParam.mapCenter));
            locationParamObj.put("mapLeftTop", positionToJson(this.locationParam.mapLeftTop));
            locationParamObj.put("mapRightBottom", positionToJson(this.locationParam.mapRightBottom));
            locationParamObj.put("userLocate", positionToJson(this.locationParam.userLocate));
            locationParamObj.put("userLocateCityName", this.locationParam.userLocateCityName);
            locationParamObj.put("mapCityName", this.locationParam.mapCityName);
            locationParamObj.put("userLocateCityCode", this.locationParam.userLocateCityCode);
            locationParamObj.put("mapCityCode", this.locationParam.mapCityCode);
            locationParamObj.put("mapScale", this.locationParam.mapScale);
            subObj.put("locationParam", locationParamObj);
            // Keyed by getClass().getSimpleName(), so a subclass instance is wrapped under its own
            // name. This put comes last, so any earlier exception leaves obj as {}.
            obj.put(this.getClass().getSimpleName(), subObj);
        }
        catch (Exception e) {}
        return obj;
    }

    public SearchPerformInfoListParam() {
        this(31);
    }

    public SearchPerformInfoListParam(int type) {
        super(type);
    }
}
