/*
 * Declares turn arrow controls: geometry data by type, 2D and 3D style, index ranges, scale, edge
 * width, bounds and second-arrow animation progress.
 */
package com.tencent.mapsdk2.api.controllers.layers;

import android.graphics.RectF;

import com.tencent.mapsdk2.api.models.overlays.ArrowStyle;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.List;

public interface ArrowController {

    boolean setTurnArrowData(int type, List<GeoCoordinate> geoPointList);

    void setTurnArrowStyle(int type);

    /**
     * Takes the array and a separate length count; the interface does not state how the two must
     * agree.
     */
    void setTurnArrowIndices(int[] index, int length);

    void setTurnArrowIndex(int type, int start, int end);

    void setTurnArrowScale(float scale, float leftOffset);

    boolean setTurnArrowEdgeWidth(float edgeWidth);

    RectF getTurnArrowBound();

    void setTurnArrow2DStyleData(int styleID, int length);

    void setTurnArrow3DStyleData(int styleID, ArrowStyle arrowStyle);

    void setSecondTurnArrowAnimatinProgress(float ratio);
}
