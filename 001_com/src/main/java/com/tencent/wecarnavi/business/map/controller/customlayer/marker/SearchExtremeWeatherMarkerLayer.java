/*
 * Inherits all behavior from SearchWeatherMarkerLayer and only reports the layer type
 * "ExtremeWeather".
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

/**
 * 极端天气Marker图层
 */
public class SearchExtremeWeatherMarkerLayer extends SearchWeatherMarkerLayer{
    
    private static final String TAG = "SearchExtremeWeatherMarkerLayer";

    @Override
    public String getLayerType() {
        return "ExtremeWeather";
    }
}
