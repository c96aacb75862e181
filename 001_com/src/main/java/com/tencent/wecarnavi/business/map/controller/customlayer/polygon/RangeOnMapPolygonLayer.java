/*
 * Styles the range polygon drawn on the map with fill and stroke colors from two resource entries
 * and stroke width 4, the widest of the polygon layers shown.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.polygon;

import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.ScoutPolygonOptions;

import app.skin3.ResourceUtils2;

/**
 * 地图上的剩余面板多边形图层
 */
public class RangeOnMapPolygonLayer extends CustomPolygonLayer {

    private static final float RANGE_ON_MAP_STROKE_WIDTH = 4f;

    @Override
    public String getLayerType() {
        return "rangeOnMap";
    }

    @Override
    public ScoutPolygonOptions getPolygonOptions() {
        // No dash lengths are set here, unlike the destination, district and POI layers.
        ScoutPolygonOptions scoutPolygonOptions = new ScoutPolygonOptions();
        scoutPolygonOptions.setFillColor(ResourceUtils2.getColor(R.color.text_eco_new_energy_10_rgba));
        scoutPolygonOptions.setStrokeColor(ResourceUtils2.getColor(R.color.text_eco_new_energy_rgba));
        scoutPolygonOptions.setStrokeWidth(RANGE_ON_MAP_STROKE_WIDTH);
        return scoutPolygonOptions;
    }
}
