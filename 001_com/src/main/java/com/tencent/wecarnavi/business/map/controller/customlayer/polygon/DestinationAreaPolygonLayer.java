/*
 * Styles destination-area polygons with a dashed 6/4 border, fill and border colors from resources
 * and stroke width 3, and lets polygons already drawn be recolored later.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.polygon;

import com.tencent.mapsdk2.api.models.overlays.Polygon;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.ScoutPolygonOptions;

import app.skin3.ResourceUtils2;

/**
 * description: 目的地区域多边形图层. <br>
 */
public class DestinationAreaPolygonLayer extends CustomPolygonLayer {

    private static final float DESTINATION_AREA_STROKE_WIDTH = 3f;

    @Override
    public String getLayerType() {
        return "destinationArea";
    }

    @Override
    public ScoutPolygonOptions getPolygonOptions() {
        // A new style object is built on each call, so the colors are read from resources every
        // time a polygon is added.
        ScoutPolygonOptions destAreaInfo = new ScoutPolygonOptions();
        destAreaInfo.setSolidLineLength(6);
        destAreaInfo.setBlankLength(4);
        destAreaInfo.setFillColor(ResourceUtils2
                .getColor(R.color.navi_map_dest_area_filler_color));
        destAreaInfo.setStrokeColor(ResourceUtils2
                .getColor(R.color.navi_map_dest_area_border_color));
        destAreaInfo.setStrokeWidth(DESTINATION_AREA_STROKE_WIDTH);
        return destAreaInfo;
    }

    /**
     * Recolors the polygons already on the layer in place, leaving dash pattern and width
     * untouched. Polygons added afterwards still take their colors from getPolygonOptions.
     */
    public void refreshStyle(int fillColor, int strokeColor) {
        if (getPolygons().isEmpty()) {
            return;
        }
        for (Polygon mPolygon : getPolygons()) {
            mPolygon.setFillColor(fillColor);
            mPolygon.setStrokeColor(strokeColor);
        }

    }
}
