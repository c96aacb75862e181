/*
 * Style, template path, template name and layer config are final and fixed at construction, with
 * no getters here. Layer id, map instance name, engine handle, style config and default custom
 * data can still be changed through setters afterwards.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

/**
 * Carries the parameters for EvveNexManager.createCustomLayer.
 */
@Keep
public class CustomEvveNexLayerOption {

    /**
     * 图层id
     */
    private String layerId;

    private final String style;

    /**
     * Stays null when the seven-argument constructor is used, until setStyleConfig is called.
     */
    private String styleConfig;

    private String mapInstanceName;

    private long mapEngineHandler;

    /**
     * Neither constructor sets it, so it is null until setDefaultCustomData is called.
     */
    private String defaultCustomData;


    /**
     * Final with no getter, like style and layerConfig, so only a constructor can supply it.
     */
    private final String templatePath;

    private final String templateName;

    private final String layerConfig;


    /**
     * Leaves styleConfig and defaultCustomData null; use the eight-argument constructor or the
     * setters to supply them.
     */
    public CustomEvveNexLayerOption(String layerId, String style, String mapInstanceName, long mapEngineHandler,
                                     String templatePath, String templateName, String layerConfig) {
        this.style = style;
        this.layerId = layerId;
        this.mapInstanceName = mapInstanceName;
        this.mapEngineHandler = mapEngineHandler;
        this.templatePath = templatePath;
        this.templateName = templateName;
        this.layerConfig = layerConfig;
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

    public String getStyleConfig() {
        return styleConfig;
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

    public void setStyleConfig(String styleConfig) {
        this.styleConfig = styleConfig;
    }


    /**
     * Same as the seven-argument constructor except that it also sets styleConfig;
     * defaultCustomData still stays null.
     */
    public CustomEvveNexLayerOption(String layerId, String style, String mapInstanceName, long mapEngineHandler,
                                     String templatePath, String templateName, String layerConfig, String styleConfig) {
        this.style = style;
        this.layerId = layerId;
        this.mapInstanceName = mapInstanceName;
        this.mapEngineHandler = mapEngineHandler;
        this.templatePath = templatePath;
        this.templateName = templateName;
        this.layerConfig = layerConfig;
        this.styleConfig = styleConfig;
    }
}
