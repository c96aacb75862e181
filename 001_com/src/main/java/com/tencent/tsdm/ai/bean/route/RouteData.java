/*
 * Route planning result with start and end points and the routes as raw JSON.
 */
package com.tencent.tsdm.ai.bean.route;

import com.google.gson.JsonArray;

//路线规划结果：起终点及各方式的路线
public class RouteData {
    /**
     * The snake_case field names match the reply's keys; the getters expose them under camelCase
     * names.
     */
    private RoutePoint begin_point;
    private RoutePoint end_point;
    /**
     * Kept as an untyped Gson JsonArray, so each caller must parse the route elements itself.
     */
    private JsonArray routes;

    public RoutePoint getBeginPoint() {
        return begin_point;
    }

    public RoutePoint getEndPoint() {
        return end_point;
    }

    public JsonArray getRoutes() {
        return routes;
    }

    /**
     * Read-only endpoint with coordinates, place names and an id; unfilled strings read as null.
     */
    public static class RoutePoint {
        private double lat;
        private double lng;
        private String name;
        private String city;
        private String province;
        private String poi_id;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public String getPoi_id() {
            return poi_id;
        }
    }
}
