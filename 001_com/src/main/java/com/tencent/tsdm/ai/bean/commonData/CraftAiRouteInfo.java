/*
 * Bundles a user with a name, id and location, the details of one route, and a scene string.
 * RouteDetail keeps distance and time as strings, along with the places on the route, traffic
 * details, ids and via places, and it can turn an encoded point list into coordinates. Fields are
 * reached through getters and setters, except the encoded list, which has none; within this class
 * only decodeShapePointsArray reads or clears it.
 */
package com.tencent.tsdm.ai.bean.commonData;

import java.util.ArrayList;
import java.util.List;

public class CraftAiRouteInfo {
    private RouteUser user;
    private RouteDetail route;
    private String scene;

    /**
     * Names the user and gives their location; toString prints the location through its own
     * toString.
     */
    public static class RouteUser {
        private String name;
        private String userId;
        private GeoCoordinate location;

        public GeoCoordinate getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public String getUserId() {
            return userId;
        }

        public void setLocation(GeoCoordinate location) {
            this.location = location;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "RouteUser{" +
                    "name='" + name + '\'' +
                    ", userId='" + userId + '\'' +
                    ", location=" + location +
                    '}';
        }
    }

    /**
     * distance and time are strings here, unlike the int fields of AiRoute, so any numeric use
     * needs parsing first.
     */
    public static class RouteDetail {
        private String distance;
        private String time;
        private List<PoiInfo> pois;
        private List<Double> shapePointsArray;   // 兼容圈子中@AI助手功能的路线，该类型返回的shape_points是编码的数组
        private List<GeoCoordinate> shapePoints; // 显示路线点
        private String trafficType;
        private String trafficName;
        private int trafficLightCount;
        private String routeId;
        private String sessionId;
        /**
         * passes is a single string rather than a list.
         */
        private String passes;

        public String getDistance() {
            return distance;
        }

        public String getPasses() {
            return passes;
        }

        public List<PoiInfo> getPois() {
            return pois;
        }

        public String getRouteId() {
            return routeId;
        }

        public String getSessionId() {
            return sessionId;
        }

        /**
         * Within this class, only setShapePoints and decodeShapePointsArray assign shapePoints.
         */
        public List<GeoCoordinate> getShapePoints() {
            return shapePoints;
        }

        public String getTime() {
            return time;
        }

        public int getTrafficLightCount() {
            return trafficLightCount;
        }

        public String getTrafficName() {
            return trafficName;
        }

        public String getTrafficType() {
            return trafficType;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setPasses(String passes) {
            this.passes = passes;
        }

        public void setPois(List<PoiInfo> pois) {
            this.pois = pois;
        }

        public void setRouteId(String routeId) {
            this.routeId = routeId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setShapePoints(List<GeoCoordinate> shapePoints) {
            this.shapePoints = shapePoints;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTrafficLightCount(int trafficLightCount) {
            this.trafficLightCount = trafficLightCount;
        }

        public void setTrafficName(String trafficName) {
            this.trafficName = trafficName;
        }

        public void setTrafficType(String trafficType) {
            this.trafficType = trafficType;
        }

        /**
         * Prints only the point count for shapePoints, which keeps log lines short for long
         * routes; pois are printed in full.
         */
        @Override
        public String toString() {
            return "RouteDetail{" +
                    "distance='" + distance + '\'' +
                    ", time='" + time + '\'' +
                    ", pois=" + pois +
                    ", shapePoints=" + (shapePoints != null? shapePoints.size() + " points": "null") +
                    ", trafficType='" + trafficType + '\'' +
                    ", trafficName='" + trafficName + '\'' +
                    ", trafficLightCount=" + trafficLightCount +
                    ", routeId='" + routeId + '\'' +
                    ", sessionId='" + sessionId + '\'' +
                    ", passes='" + passes + '\'' +
                    '}';
        }

        /**
         * Decodes the same way as AiRoute: the first pair is absolute, and each later pair is
         * offsets scaled by 1/1000000 and summed. Example: [31.2, 121.5, 500, 250, 7] gives (31.2,
         * 121.5) and (31.2005, 121.50025); the trailing 7 is dropped because j = 4 fails the test
         * j + 1 < 5. A null list or one shorter than two leaves shapePoints untouched.
         */
        public void decodeShapePointsArray() {
            if (this.shapePointsArray != null && this.shapePointsArray.size() >= 2) {
                List<GeoCoordinate> tempPolylinePoints = new ArrayList<>();
                double lat = this.shapePointsArray.get(0);
                double lng = this.shapePointsArray.get(1);
                GeoCoordinate expandPoint = new GeoCoordinate(lat, lng);
                tempPolylinePoints.add(expandPoint);
                int j = 2;
                while (j + 1 < this.shapePointsArray.size()) {
                    lat = lat + this.shapePointsArray.get(j)/1000000.0;
                    lng = lng + this.shapePointsArray.get(j + 1)/1000000.0;
                    expandPoint = new GeoCoordinate(lat, lng);
                    tempPolylinePoints.add(expandPoint);
                    j += 2;
                }
                this.shapePoints = tempPolylinePoints;
                // Nulling the source makes later calls return at once, so points already decoded
                // or set are kept.
                this.shapePointsArray = null;
            }
        }
    }

    /**
     * Returns the stored detail object itself, so decoding it changes what this record holds.
     */
    public RouteDetail getRoute() {
        return route;
    }

    public String getScene() {
        return scene;
    }

    public RouteUser getUser() {
        return user;
    }

    public void setRoute(RouteDetail route) {
        this.route = route;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setUser(RouteUser user) {
        this.user = user;
    }

    /**
     * Nests the user and route strings, so the route's points appear only as a count.
     */
    @Override
    public String toString() {
        return "CraftAiRouteInfo{" +
                "user=" + user +
                ", route=" + route +
                ", scene='" + scene + '\'' +
                '}';
    }
}
