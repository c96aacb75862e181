/*
 * Styles POI-area polygons with the destination layer's 6/4 dash and the district layer's fill and
 * stroke resource colors, at stroke width 3.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.polygon;

import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.ScoutPolygonOptions;

import app.skin3.ResourceUtils2;

/**
 * description: poi对象区域多边形图层. <br>
 */
public class PoiAreaPolygonLayer extends CustomPolygonLayer {

    private static final float POI_AREA_STROKE_WIDTH = 3f;

    @Override
    public String getLayerType() {
        return "poiArea";
    }

    @Override
    public ScoutPolygonOptions getPolygonOptions() {
        // Built anew on every addPolygon call, so a change in the district color resources shows
        // up in polygons added afterwards.
        ScoutPolygonOptions destAreaInfo = new ScoutPolygonOptions();
        destAreaInfo.setSolidLineLength(6);
        destAreaInfo.setBlankLength(4);
        destAreaInfo.setFillColor(ResourceUtils2.getColor(R.color.district_filler_color));
        destAreaInfo.setStrokeColor(ResourceUtils2.getColor(R.color.district_stroke_color));
        destAreaInfo.setStrokeWidth(POI_AREA_STROKE_WIDTH);
        return destAreaInfo;
    }

}
