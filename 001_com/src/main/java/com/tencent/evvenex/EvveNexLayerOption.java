/*
 * Mutable parameter holder for createLayer, in which every field has a getter and setter, so an
 * option can be adjusted after construction. Unlike CustomEvveNexLayerOption, it carries the style
 * string itself and no template or layer config.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

/**
 * Carries the parameters for EvveNexManager.createLayer.
 */
@Keep
public class EvveNexLayerOption {

    /**
     * 图层id
     */
    private String layerId;

    private String style;

    private String mapInstanceName;

    /**
     * There is no check here, so any value, zero included, is passed on exactly as given.
     */
    private long mapEngineHandler;

    /**
     * Null unless given to the five-argument constructor or to setDefaultCustomData.
     */
    private String defaultCustomData;

    /**
     * Leaves defaultCustomData null; the other constructor is identical except that it also sets
     * that field.
     */
    public EvveNexLayerOption(String layerId, String style, String mapInstanceName, long mapEngineHandler) {
        this.layerId = layerId;
        this.style = style;
        this.mapInstanceName = mapInstanceName;
        this.mapEngineHandler = mapEngineHandler;
    }

    public String getDefaultCustomData() {
        return defaultCustomData;
    }

    public String getLayerId() {
        return layerId;
    }

    public long getMapEngineHandler() {
        return mapEngineHandler;
    }

    public String getMapInstanceName() {
        return mapInstanceName;
    }

    public String getStyle() {
        return style;
    }

    public void setDefaultCustomData(String defaultCustomData) {
        this.defaultCustomData = defaultCustomData;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public void setMapEngineHandler(long mapEngineHandler) {
        this.mapEngineHandler = mapEngineHandler;
    }

    public void setMapInstanceName(String mapInstanceName) {
        this.mapInstanceName = mapInstanceName;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public EvveNexLayerOption(String layerId, String style, String mapInstanceName, long mapEngineHandler, String defaultCustomData) {
        this.layerId = layerId;
        this.style = style;
        this.mapInstanceName = mapInstanceName;
        this.mapEngineHandler = mapEngineHandler;
        this.defaultCustomData = defaultCustomData;
    }
}
