/*
 * Manages custom tile layers that are addressed by int. addLayer, add3DObjLayer and addRasterLayer
 * each return an int, and the update, removal, visibility, refresh and query methods take an int
 * index or an array of them. Point data comes back either from the query methods or through the
 * registered ICustomTilePointCallback.
 */
package com.tencent.mapsdk2.api.controllers.layers;

import android.util.Pair;

import com.tencent.mapsdk2.api.models.layers.CustomTilePointQueryResult;
import com.tencent.mapsdk2.api.models.layers.CustomTileStyle;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.txmapsdk.CustomTileControllerImpl;

import java.util.ArrayList;

public interface CustomTileController {

    int addLayer(String layerName, ArrayList<Pair<GeoCoordinate, GeoCoordinate>> points, int zIndex, int level, ArrayList<CustomTileStyle> styleList);

    int add3DObjLayer(String layerName, ArrayList<Pair<GeoCoordinate, GeoCoordinate>> points, int zIndex, int level, ArrayList<CustomTileStyle> styleList);

    void updateLayer(int index, ArrayList<CustomTileStyle> styleList);

    void removeLayer(int index);

    void setVisible(int index, boolean visible);

    void refreshLayer(int index);

    void setLayerAttachInfo(int index, int attachType);

    /**
     * A static interface method, so it needs no controller instance. It only forwards to
     * CustomTileControllerImpl.serializeStyleVec, which ties this API interface to that class at
     * compile time.
     */
    static byte[] serializeStyleVec(ArrayList<CustomTileStyle> styleList) {
        return CustomTileControllerImpl.serializeStyleVec(styleList);
    }

    void setCustomTilePointCallback(ICustomTilePointCallback callback);

    /**
     * Takes a screen rectangle as x, y, width and height, plus the layer indices to search, and
     * returns the matches as an ArrayList.
     */
    ArrayList<CustomTilePointQueryResult> queryCustomTilePointInfo(int[] indices, int x, int y, int width, int height);

    ArrayList<CustomTilePointQueryResult> queryCustomTilePointLoadedInScreen(int index);

    CustomTilePointQueryResult queryCustomTilePointByID(int index, String geoID);

    void setCustomTileUseLodCull(int index, int lodLevel);

    int addRasterLayer(String layerName, RasterPriority rasterPriority, String urlTemplate, int minZoomLevel, int maxZoomLevel, GeoCoordinate corner1, GeoCoordinate corner2);

    void removeRasterLayerFileCache(String customTileUrl);

    void setCustomTileLayerAttachPoi(int layerAttachType);

    void setRichGenerateFun(ICustomTileRichImageGenerator iCustomTileRichImageGenerator);

    void setAgileRichInfo(String geoId, String content, String img, String textcolor, String minimums);

    void setAgileMarkerInfo(String geoId, String markerId, String deltaSize);

    void setComponentOperationRegion(String polygon);

    void removeComponentOperationRegion(int[] layerIds);

    void setTreeOperationRegion(String treePolygon);

    void removeTreeOperationRegion(int[] layerIds);
}
