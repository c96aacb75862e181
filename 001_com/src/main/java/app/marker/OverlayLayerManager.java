/*
 * Static registry of the marker layers on the map. createLayer builds a layer from a tag, attaches
 * it and stores it under its SDK layer uid. The lookup, reload and highlight helpers walk every
 * stored layer. A detaching layer removes its own entry, and destroy detaches all of them. The
 * manager also holds a weak reference to the main view and a pointer to the layer the caller marks
 * as current.
 */
package app.marker;

import android.text.TextUtils;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import app.mapview.MapController;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class OverlayLayerManager {

    // 记录每个layer的引用关系
    public static final ConcurrentHashMap<String, AbstractMarkerLayer> layers = new ConcurrentHashMap<>();

    // 当前显示的图层指针
    public static AbstractMarkerLayer currentLayer;

    /**
     * Held weakly, so the registry does not keep the view alive; setActivity replaces it and
     * destroy clears it.
     */
    public static WeakReference<MainNaviViewApi> activityRef = null;

    public static void detachRouteLayer() {
        // Looks up the entry stored under the key "Route"; detach then removes that entry through
        // removeLayer.
        AbstractMarkerLayer layer = layers.get("Route");
        if (layer != null) {
            layer.detach();
        }
    }

    /**
     * 按 tag 新建图层并挂到地图上，以 layerUid 记录
     *
     * @param layerTag : 图层类型
     * @return 新建的图层
     */
    public static AbstractMarkerLayer createLayer(String layerTag, MapController mapController) {
        // newLayer throws IllegalArgumentException for an unknown tag. attach must come before
        // put, because the uid is read from the SDK layer that attach creates.
        AbstractMarkerLayer layer = newLayer(layerTag);
        layer.attach(mapController);
        layer.setLayerTag(layerTag);
        layers.put(layer.getLayerUid(), layer);
        return layer;
    }

    /**
     * 从所有图层找出 Marker
     *
     * @param poiInfo : 要找到的poi
     * @return : 找到的marker，如果没有找到，返回null
     */
    public static Marker findMarker(PoiInfo poiInfo) {
        // Searches every layer and, when several hold the poi, keeps the marker with the larger
        // z-index. On equal z-index the first one found stays, and ConcurrentHashMap gives no
        // fixed iteration order.
        if (poiInfo == null) return null;
        Marker markerReturn = null;
        for (AbstractMarkerLayer layer : layers.values()) {
            if (layer == null) {
                continue;
            }
            Marker marker = findMarkerInLayer(poiInfo, layer);
            if (marker != null) {
                //多个图层都找到时，返回zindex较大的点
                if (markerReturn == null || markerReturn.getZIndex() < marker.getZIndex()) {
                    markerReturn = marker;
                }
            }
        }

        return markerReturn;
    }

    public static Marker findMarkerInLayer(CommonPoiInfo poiInfo, AbstractMarkerLayer layer) {
        if (poiInfo == null) {
            return null;
        }
        // A null layer or a null or empty marker list returns null before the poi id is checked.
        if (!(layer == null)
                && !(layer.getMarkers() == null)
                && !(layer.getMarkers().size() == 0)) {
            String poiId = poiInfo.poiId;
            if (TextUtils.isEmpty(poiId)) {
                TLog.e("OverlayLayerManager",
                        "findMarkerFromLayer poiId is empty");
                return null;
            }
            // Favorite matching applies only when the layer is a FavoriteLayer and the query is a
            // FavoritePoi. It then also needs the same favorite type, so a place saved as both
            // Home (1) and a plain favorite (0) resolves to the marker of the requested type.
            boolean isFavorite = false;
            if (layer instanceof FavoriteLayer
                    && poiInfo instanceof FavoritePoi) {
                isFavorite = true;
            }

            // Returns the first match in the order of the layer's marker list.
            for (Marker marker : layer.getMarkers()) {
                if (marker.getTag() == null || !(marker.getTag() instanceof MarkerPoiInfo)) {
                    continue;
                }
                MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
                CommonPoiInfo tagpoiInfo = markerPoiInfo.getPoiInfo();

                // Even in favorite mode, a tag that is not a FavoritePoi falls through to a plain
                // poi id match.
                if (isFavorite && tagpoiInfo instanceof FavoritePoi) {
                    FavoritePoi favoritePoi = (FavoritePoi) poiInfo;
                    FavoritePoi tagFavoritePoi = (FavoritePoi) tagpoiInfo;
                    if (poiId.equals(tagFavoritePoi.getPoiId())
                            && favoritePoi.getFavoriteType()
                            == tagFavoritePoi.getFavoriteType()) {
                        return marker;
                    }
                } else {
                    if (tagpoiInfo != null
                            && poiId.equals(tagpoiInfo.getPoiId())) {
                        return marker;
                    }
                }

            }
        }
        return null;
    }

    /**
     * Same id match as findMarkerInLayer but without the favorite-type rule; here the empty-id
     * check runs before the layer check.
     */
    public static Marker findMarkerByPoiId(String poiId, AbstractMarkerLayer layer) {

        if (TextUtils.isEmpty(poiId)) {
            TLog.e("OverlayLayerManager",
                    "findMarkerFromLayer poiId is empty");
            return null;
        }

        if (layer == null
                || layer.getMarkers() == null
                || layer.getMarkers().size() == 0) {
            return null;
        }

        for (Marker marker : layer.getMarkers()) {

            if (marker.getTag() == null || !(marker.getTag() instanceof MarkerPoiInfo)) {
                continue;
            }
            MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
            CommonPoiInfo tagpoiInfo = markerPoiInfo.getPoiInfo();

            if (tagpoiInfo != null
                    && poiId.equals(tagpoiInfo.getPoiId())) {
                return marker;
            }

        }
        return null;
    }

    public static AbstractMarkerLayer getLayer(String layerName) {
        // The null check is needed because ConcurrentHashMap.get throws NullPointerException on a
        // null key.
        if (layerName == null) return null;
        return layers.get(layerName);
    }

    public static Collection<AbstractMarkerLayer> getAllLayers() {
        return layers.values();
    }

    public static MainNaviViewApi getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * Maps each tag to its layer class. Favorite, Home and Company all give a FavoriteLayer, and
     * an unmatched tag, null included, throws IllegalArgumentException.
     */
    public static AbstractMarkerLayer newLayer(String tag) {
        if ("Route".equals(tag)) {
            return new SearchAlongTheWayMarkerLayer();
        } else if ("Search".equals(tag)) {
            return new SearchPerimeterMarkerLayer();
        } else if ("SearchInNavi".equals(tag)) {
            return new SearchPerimeterAnnotationMarkerLayer();
        } else if ("RecommendationPark".equals(tag)) {
            return new RecommendationParkMarkerLayer();
        } else if (isFavoriteTag(tag)) {
            return new FavoriteLayer();
        } else if ("secondLevelPoi".equals(tag)) {
            return new SecondLevelSubMarkerLayer();
        } else if ("Poi".equals(tag)) {
            return new PoiMarkerLayer2();
        } else if ("Destination".equals(tag)) {
            return new DestinationLayer();
        } else if ("Via".equals(tag)) {
            return new ViaMarkerLayer();
        } else if ("RecommendParkSubPoi".equals(tag)) {
            return new RecommendParkSubMarkerLayer();
        } else if ("DebugNerdPoi".equals(tag)) {
            return new DebugNerdPoiLayer();
        } else if ("trackPoi".equals(tag)) {
            return new NavMarkerLayer();
        } else if ("Elevator".equals(tag)) {
            return new ElevatorLayer();
        } else if ("roadTripOverView".equals(tag)) {
            return new RoadTripOverViewMarkerLayer();
        } else {
            throw new IllegalArgumentException("create OverLay param can not find, layerTag = " + tag);
        }
    }

    public static AbstractMarkerLayer getCurrentLayer() {
        return currentLayer;
    }

    public static void setActivity(MainNaviViewApi activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static boolean isFavoriteTag(String tag) {
        return "Favorite".equals(tag)
                || "Home".equals(tag)
                || "Company".equals(tag);
    }


    public static void destroy() {
        TLog.d("OverlayLayerManager", "onMainActivityDestroy");
        activityRef = null;
        // detach calls removeLayer during this loop, and the ConcurrentHashMap key set allows
        // removal while iterating; the final clear drops any entry that is left.
        for (String layerTag : layers.keySet()) {
            AbstractMarkerLayer layer = layers.get(layerTag);
            if (layer != null) {
                layer.detach();
            }
        }
        layers.clear();
    }

    /**
     * 该poi是否包含在markerlayer中
     */
    public static boolean existsInLayer(PoiInfo poi, AbstractMarkerLayer layer) {
        boolean result = false;

        if (poi == null) return false;
        if (layer == null
                || layer.getMarkers() == null
                || layer.getMarkers().size() == 0) {
            return false;
        }
        // Matching is by exact equality of the longitude and latitude doubles, not by poi id.
        GeoCoordinate geoCoordinate = poi.coordinate;
        if (geoCoordinate == null) {
            TLog.e("OverlayLayerManager",
                    "poiExistOrNotInLayer geoCoordinate is empty");
            return false;
        }

        // The loop checks every marker even after a match, and the result only records whether any
        // marker matched.
        for (Marker marker : layer.getMarkers()) {

            if (marker.getTag() == null || !(marker.getTag() instanceof MarkerPoiInfo)) {
                continue;
            }
            MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
            CommonPoiInfo tagpoiInfo = markerPoiInfo.getPoiInfo();

            if (tagpoiInfo != null
                    && tagpoiInfo.coordinate.getLng() == geoCoordinate.getLng()
                    && tagpoiInfo.coordinate.getLat() == geoCoordinate.getLat()) {
                result = true;
            }
        }
        return result;
    }

    public static void reloadAllLayers() {
        for (AbstractMarkerLayer layer : layers.values()) {
            if (null == layer) {
                continue;
            }
            layer.reloadMarkers();
        }
    }

    public static void removeLayer(String layerUid) {
        layers.remove(layerUid);
    }

    public static void resetHighlights() {
        for (AbstractMarkerLayer layer : layers.values()) {
            if (layer == null) {
                continue;
            }
            layer.resetHighlight();
        }
    }

    /**
     * Only stores the pointer; it is separate from the layers map, and destroy leaves it as it is.
     */
    public static void setCurrentLayer(AbstractMarkerLayer layer) {
        currentLayer = layer;
    }


}
