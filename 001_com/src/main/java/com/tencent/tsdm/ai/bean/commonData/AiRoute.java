package com.tencent.tsdm.ai.bean.commonData;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one route with its mode, distance, time, places, label and drawable points. Points can
 * arrive as an encoded number list, which decodeShapePointsArray turns into coordinates.
 */
public class AiRoute {
    public int mode;
    public int distance;
    public int time;
    public List<PoiInfo> pois;
    public AiLabel label;

    public List<Double> shapePointsArray;   // 兼容圈子中@AI助手功能的路线，该类型返回的shape_points是编码的数组
    public List<GeoCoordinate> shapePoints; // 显示路线点

    @Override
    public String toString() {
        return "AiRoute{" +
                "mode=" + mode +
                ", distance=" + distance +
                ", time=" + time +
                ", pois=" + (pois != null ? pois.toString() : "null") +
                ", label=" + (label != null ? label.toString() : "null") +
                ", shapePoints=" + (shapePoints != null? shapePoints.toString() : "null") +
                '}';
    }

    /**
     * Reads the first two numbers as an absolute latitude and longitude, then reads each later
     * pair as offsets, divides them by 1000000 and adds them to the running position. Example:
     * [30.0, 120.0, 1500, -500] gives (30.0, 120.0) and (30.0015, 119.9995). A trailing unpaired
     * number is skipped, and a null list or one with fewer than two entries changes nothing.
     */
    public void decodeShapePointsArray() {
        if (this.shapePointsArray != null &&
                this.shapePointsArray.size() >= 2) {
            List<GeoCoordinate> tempPolylinePoints = new ArrayList<GeoCoordinate>();
            double lat = this.shapePointsArray.get(0) ;
            double lng = this.shapePointsArray.get(1);
            GeoCoordinate expandPoint = new GeoCoordinate(lat, lng);
            tempPolylinePoints.add(expandPoint);
            for (int j = 2; j + 1 < this.shapePointsArray.size(); j += 2) {
                lat = lat + this.shapePointsArray.get(j)/1000000.0;
                lng = lng + this.shapePointsArray.get(j + 1)/1000000.0;
                expandPoint = new GeoCoordinate(lat, lng);
                tempPolylinePoints.add(expandPoint);
            }

            this.shapePoints = tempPolylinePoints;
            // Clearing the source makes a repeat call a no-op, so points already decoded are not
            // rebuilt or overwritten.
            this.shapePointsArray = null;
        }
    }
}
