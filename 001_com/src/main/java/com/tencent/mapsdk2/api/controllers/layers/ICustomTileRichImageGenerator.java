package com.tencent.mapsdk2.api.controllers.layers;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.layers.CustomTilePointQueryResult;

import java.util.ArrayList;

/**
 * Supplies images for the rich info of custom tile points, either one point at a time or in
 * batches.
 */
public interface ICustomTileRichImageGenerator {
    /**
     * @param point
     * @return The icon info which to be displayed
     */
    BitmapDescriptor generateRichInfoBitmap(CustomTilePointQueryResult point);

    /**
     * @param points
     * @return The icon info which to be displayed
     */
    int[] generateRichInfoBitmapBatch(ArrayList<CustomTilePointQueryResult> points);
}
