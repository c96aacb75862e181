/*
 * Orders a raster layer against polygon and polyline layers; CustomTileController.addRasterLayer
 * takes it.
 */
package com.tencent.mapsdk2.api.controllers.layers;

public enum RasterPriority {
    /**
     * 栅格层在polygon层之下
     */
    kBelowRegion,
    /**
     * 栅格层在polygon和polyline层之间
     */
    kAboveRegionBelowLine,
    /**
     * 栅格层在polyline层之上
     */
    kAboveLine
}
