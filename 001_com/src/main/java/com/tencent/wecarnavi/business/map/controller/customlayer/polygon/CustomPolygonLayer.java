/*
 * Turns coordinate lists into map polygons styled by each subclass. addPolygon asks the subclass's
 * getPolygonOptions for a style, then copies the points, dash pattern, fill, stroke color and
 * stroke width into a PolygonOptions. It hands that to the base layer's addPolygon overload.
 * addPolygons repeats this once per list.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.polygon;

import com.tencent.mapsdk2.api.models.overlays.Polygon;
import com.tencent.mapsdk2.api.models.overlays.PolygonOptions;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.wecarnavi.business.bean.ScoutPolygonOptions;
import com.tencent.wecarnavi.business.map.controller.customlayer.BaseCustomLayer;

import java.util.ArrayList;

/**
 * description: 自定义多边形图层基类. <br>
 */
public abstract class CustomPolygonLayer extends BaseCustomLayer {

    private static final String TAG = "CustomPolygonLayer";

    /**
     * 添加多边形
     *
     * @param points 点的集合
     */
    public Polygon addPolygon(ArrayList<GeoCoordinate> points) {
        if (points == null || points.size() == 0) {
            return null;
        }
        ScoutPolygonOptions scoutPolygonOptions = getPolygonOptions();
        if (scoutPolygonOptions == null) {
            return null;
        }
        PolygonOptions options = new PolygonOptions();
        options.addAll(points);
        // A dash pattern is set only when the solid length is positive. For example, 6 and 4 give
        // the pattern {6, 4], while 0 leaves the stroke with no pattern set.
        if (scoutPolygonOptions.getSolidLineLength() > 0) {
            options.setPattern(
                    new int[]{scoutPolygonOptions.getSolidLineLength(),
                            scoutPolygonOptions.getBlankLength()});// 实线长度 + 空白长度
        }
        options.setFillColor(scoutPolygonOptions.getFillColor());
        options.setStrokeColor(scoutPolygonOptions.getStrokeColor());
        options.setStrokeWidth(scoutPolygonOptions.getStrokeWidth());
        return addPolygon(options);
    }

    /**
     * 添加多个多边形
     */
    public void addPolygons(ArrayList<ArrayList<GeoCoordinate>> polyList) {
        if (polyList == null || polyList.size() == 0) {
            return;
        }
        // Each list goes through addPolygon on its own, so a null or empty entry, or a null style,
        // returns early for that list without stopping the rest.
        for (ArrayList<GeoCoordinate> points : polyList) {
            addPolygon(points);
        }
    }

    /**
     * 获取多边形样式
     *
     * @return ScoutPolygonOptions
     */
    public abstract ScoutPolygonOptions getPolygonOptions();
}
