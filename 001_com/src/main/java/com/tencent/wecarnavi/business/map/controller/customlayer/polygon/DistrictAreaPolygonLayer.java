/*
 * Styles district-area polygons with a long dashed border (40 solid, 10 blank), district fill and
 * stroke colors from resources, and stroke width 3.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.polygon;

import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.ScoutPolygonOptions;

import app.skin3.ResourceUtils2;

/**
 * description: 区域多边形图层. <br>
 */
public class DistrictAreaPolygonLayer extends CustomPolygonLayer {

    private static final float DISTRICT_STROKE_WIDTH = 3f;

    @Override
    public String getLayerType() {
        return "districtArea";
    }

    @Override
    public ScoutPolygonOptions getPolygonOptions() {
        // Built fresh on each call. This is the longest dash among the polygon layers shown; the
        // destination and POI layers use 6 and 4.
        ScoutPolygonOptions destAreaInfo = new ScoutPolygonOptions();
        destAreaInfo.setSolidLineLength(40);
        destAreaInfo.setBlankLength(10);
        destAreaInfo.setFillColor(ResourceUtils2.getColor(R.color.district_filler_color));
        destAreaInfo.setStrokeColor(ResourceUtils2.getColor(R.color.district_stroke_color));
        destAreaInfo.setStrokeWidth(DISTRICT_STROKE_WIDTH);
        return destAreaInfo;
    }

}
