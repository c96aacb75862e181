/*
 * Draws restriction data from LimitRules and a route-limit list onto one layer in three forms.
 * Restricted areas become polygons through the inherited addPolygon with this class's fixed
 * colors. Restricted lines become plain polylines, and route-limit segments become route lines
 * with arrows. addData is the entry point, and the two private helpers wrap each point list in
 * options and pass them to the base layer's overloads of the same name.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.polygon;

import com.tencent.mapsdk2.api.models.overlays.PolylineOptions;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineColorOptions;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.LimitRules;
import com.tencent.pangu.searchbiz.ShapePoints;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.RouteLimitGeoList;
import com.tencent.wecarnavi.business.bean.ScoutPolygonOptions;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

/**
 * description: 禁限行多边形图层. <br>
 */
public class LimitAreaPolygonLayer extends CustomPolygonLayer {

    private static final String TAG = "LimitAreaPolygonLayer";
    /**
     * Fill and stroke colors here are fixed ARGB ints rather than resource colors. LIMIT_COLOR
     * serves as both the polygon stroke and the polyline color.
     */
    private static final int LIMIT_FILL_COLOR = 0xFFE6E880;
    private static final int LIMIT_COLOR = 0xFF0000FF;
    private static final float LIMIT_STROKE_WIDTH = 3f;
    private static final float ROUTE_LINE_WIDTH = 8f;

    /**
     * Overloads the base addPolyline by parameter type: an ArrayList of points lands here, and the
     * PolylineOptions call below goes to the base. Null or empty lists draw nothing.
     */
    private void addPolyline(ArrayList<GeoCoordinate> points) {
        if (points != null && points.size() > 0) {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.setColor(LIMIT_COLOR);
            polylineOptions.setWidth(LIMIT_STROKE_WIDTH);
            polylineOptions.setPoints(points);
            addPolyline(polylineOptions);
        }
    }

    private void addRouteLine(List<GeoCoordinate> routeLimitPoint) {
        if (routeLimitPoint != null && routeLimitPoint.size() > 0) {
            RoutelineColorOptions routeLineOption = new RoutelineColorOptions();
            routeLineOption.setCoordinates(routeLimitPoint);
            routeLineOption.setColor(ResourceUtils2.getColor(R.color.limit_route_color));
            routeLineOption.setStrokeColor(ResourceUtils2.getColor(R.color.limit_route_stroke_color));
            routeLineOption.setStrokeWidth(LIMIT_STROKE_WIDTH);
            routeLineOption.setWidth(ROUTE_LINE_WIDTH);
            // The base call can return null, so arrow spacing, arrow visibility and selection are
            // applied only when a line was created.
            Routeline limitLine = addRouteLine(routeLineOption);
            if (limitLine != null) {
                limitLine.setArrowSpace(20.0F);
                limitLine.setArrowVisible(true);
                limitLine.setSelected();
            }
        }
    }

    /**
     * rules and geoList are handled independently: either may be null and the other is still
     * drawn. Entries with null point lists are skipped here, and empty ones are dropped by the
     * null-and-empty checks further down.
     */
    public void addData(LimitRules rules, RouteLimitGeoList geoList) {
        if (rules != null) {
            ArrayList<ShapePoints> shapeAreasPoints = rules.areas;
            if (shapeAreasPoints != null && !shapeAreasPoints.isEmpty()) {
                TLog.d(TAG, "updatePolygonInfo shapeAreasPoints size : " + shapeAreasPoints.size());
                for (ShapePoints shapePoints : shapeAreasPoints) {
                    ArrayList<GeoCoordinate> polygonPoints = shapePoints.shapePoints;
                    if (polygonPoints != null) {
                        addPolygon(polygonPoints);
                    }
                }
            }

            ArrayList<ShapePoints> shapeLinesPoints = rules.lines;
            if (shapeLinesPoints != null && shapeLinesPoints.size() > 0) {
                TLog.d(TAG, "updatePolygonInfo shapeLinesPoints size : " + shapeLinesPoints.size());
                for (ShapePoints shapePoints : shapeLinesPoints) {
                    ArrayList<GeoCoordinate> polyPoints = shapePoints.shapePoints;
                    if (polyPoints != null) {
                        addPolyline(polyPoints);
                    }
                }
            }
        }

        if (geoList != null && geoList.getRouteLimitGeoList() != null && geoList.getRouteLimitGeoList().size() > 0) {
            for (List<GeoCoordinate> routeLimitArray : geoList.getRouteLimitGeoList()) {
                addRouteLine(routeLimitArray);
            }
        }
    }

    @Override
    public String getLayerType() {
        return "limitArea";
    }

    @Override
    public ScoutPolygonOptions getPolygonOptions() {
        // No dash lengths are set here, unlike the destination, district and POI layers.
        ScoutPolygonOptions limitInfo = new ScoutPolygonOptions();
        limitInfo.setFillColor(LIMIT_FILL_COLOR);
        limitInfo.setStrokeColor(LIMIT_COLOR);
        limitInfo.setStrokeWidth(LIMIT_STROKE_WIDTH);
        return limitInfo;
    }

}
