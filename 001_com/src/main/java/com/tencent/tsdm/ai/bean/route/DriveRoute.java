/*
 * Drive route model: raw polyline numbers to be read through a getter, with setters that store
 * endpoints and decoded map coordinates.
 */
package com.tencent.tsdm.ai.bean.route;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.List;

//驾车路线
public class DriveRoute {
    /**
     * Only a getter exposes this list; nothing in this class decodes it into coordinates.
     */
    private List<Double> polyline; //差分坐标串
    private List<Point> points; //起终点
    private List<GeoCoordinate> polylineGeoCoordinate; //解析后的路线坐标

    public List<Double> getPolyline() {
        return polyline;
    }

    /**
     * Stores the list reference as given, without copying it.
     */
    public void setPoints(List<Point> points) {
        this.points = points;
    }

    /**
     * Stores the decoded points, which are kept apart from the raw polyline numbers.
     */
    public void setPolylineGeoCoordinate(List<GeoCoordinate> polylineGeoCoordinate) {
        this.polylineGeoCoordinate = polylineGeoCoordinate;
    }

    /**
     * Endpoint record that this class only writes; it has setters and no getters.
     */
    public static class Point {
        private double lat;
        private double lng;
        private String name;
        private String city;
        private String province;
        private String poiId;

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setPoiId(String poiId) {
            this.poiId = poiId;
        }
    }
}
