/*
 * Creates, caches and dispatches to the map's custom overlay layers, keeping one instance per
 * layer class. getLayer builds a layer on first request through createCustomLayer's switch on the
 * class's simple name. It then initialises the layer with the map operator, context and a removal
 * listener via onCreate, and stores it in a concurrent map keyed by class. The listener lets a
 * layer drop itself from that map, so a later getLayer builds a fresh instance. Marker clicks,
 * reloads and highlight resets walk the cached layers but reach only CustomMarkerLayer instances,
 * and onDestroy tears all layers down and releases the shared references.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer;

import android.content.Context;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.ICustomLayerStatusChangeListener;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.AiChatPoiMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.ChargingRouteNodeMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.ChargingStationInDrivingMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CityActivityCardMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.DestinationInNaviMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.DestinationMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.FirstLevelSubMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.FreeTrackRecordLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.ZendaRaMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.LowPowerMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.Marker10hzPointLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.NewEnergyAutoViaPointMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.NoaMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.PoiMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.PowerExhaustionMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.RoadTripMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.SearchCenterMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.SearchEventMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.SearchExtremeWeatherMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.SearchWeatherMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.TrackHistoryLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.VotePoiMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.polygon.DestinationAreaPolygonLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.polygon.DistrictAreaPolygonLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.polygon.LimitAreaPolygonLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.polygon.PoiAreaPolygonLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.polygon.RangeOnMapPolygonLayer;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class CustomLayerManager {

    private static String TAG = "CustomLayerManager";

    /**
     * Holds at most one layer per class key; getLayer writes to it under a lock, the listener and
     * onDestroy remove from it, and the other methods iterate its live values view.
     */
    private ConcurrentHashMap<Class<?>, BaseCustomLayer> mLayerHashMap = new ConcurrentHashMap<>();
    private IMapViewOperator mMapViewOperator;
    private Context mContext;

    /**
     * Passed to every layer in onCreate; when a layer reports removal its class key is dropped, so
     * the next getLayer for that class creates and initialises a new layer rather than returning
     * the removed one.
     */
    private ICustomLayerStatusChangeListener mCustomLayerStatusChangeListener = new ICustomLayerStatusChangeListener() {

        @Override
        public void onLayerRemove(Class<? extends BaseCustomLayer> clazz) {
            if (mLayerHashMap.containsKey(clazz)) {
                mLayerHashMap.remove(clazz);
            }
        }
    };

    public CustomLayerManager(IMapViewOperator mapViewOperator, Context context) {
        mMapViewOperator = mapViewOperator;
        mContext = context;
    }

    /**
     * Maps a class to a new, uninitialised layer by comparing its simple name, not the class
     * itself; for example DestinationMarkerLayer.class yields a new DestinationMarkerLayer. Any
     * name not listed returns null, so a new layer type needs its own case here.
     */
    private <T> BaseCustomLayer createCustomLayer(Class<T> tClass) {
        TLog.i(TAG, "createCustomLayer: " + tClass.getSimpleName());

        switch (tClass.getSimpleName()) {
            case "DestinationMarkerLayer":
                return new DestinationMarkerLayer();
            case "NoaMarkerLayer":
                return new NoaMarkerLayer();
            case "PoiMarkerLayer":
                return new PoiMarkerLayer();
            case "Marker10hzPointLayer":
                return new Marker10hzPointLayer();
            case "NewEnergyAutoViaPointMarkerLayer":
                return new NewEnergyAutoViaPointMarkerLayer();
            case "CityActivityCardMarkerLayer":
                return new CityActivityCardMarkerLayer();
            case "ZendaRaMarkerLayer":
                return new ZendaRaMarkerLayer();
            case "LimitAreaPolygonLayer":
                return new LimitAreaPolygonLayer();
            case "LowPowerMarkerLayer":
                return new LowPowerMarkerLayer();
            case "PowerExhaustionMarkerLayer":
                return new PowerExhaustionMarkerLayer();
            case "DistrictAreaPolygonLayer":
                return new DistrictAreaPolygonLayer();
            case "PoiAreaPolygonLayer":
                return new PoiAreaPolygonLayer();
            case "RangeOnMapPolygonLayer":
                return new RangeOnMapPolygonLayer();
            case "FreeTrackRecordLayer":
                return new FreeTrackRecordLayer();
            case "TrackHistoryLayer":
                return new TrackHistoryLayer();
            case "DestinationAreaPolygonLayer":
                return new DestinationAreaPolygonLayer();
            case "AiChatPoiMarkerLayer":
                return new AiChatPoiMarkerLayer();
            case "FirstLevelSubMarkerLayer":
                return new FirstLevelSubMarkerLayer();
            case "ParkWalkRouteLineLayer":
                return new ParkWalkRouteLineLayer();
            case "VotePoiMarkerLayer":
                return new VotePoiMarkerLayer();
            case "RoadTripMarkerLayer":
                return new RoadTripMarkerLayer();
            case "SearchWeatherMarkerLayer":
                return new SearchWeatherMarkerLayer();
            case "SearchExtremeWeatherMarkerLayer":
                return new SearchExtremeWeatherMarkerLayer();
            case "SearchEventMarkerLayer":
                return new SearchEventMarkerLayer();
            case "SearchCenterMarkerLayer":
                return new SearchCenterMarkerLayer();
            case "ChargingRouteNodeMarkerLayer":
                return new ChargingRouteNodeMarkerLayer();
            case "ChargingStationInDrivingMarkerLayer":
                return new ChargingStationInDrivingMarkerLayer();
            case "DestinationInNaviMarkerLayer":
                return new DestinationInNaviMarkerLayer();
            default:
                break;
        }
        return null;
    }

    /**
     * Returns the map's live values view, so layers added or removed later show through to a
     * caller holding it; it is not a snapshot.
     */
    public Collection<BaseCustomLayer> getAllLayers() {
        return mLayerHashMap.values();
    }

    /**
     * Returns the single cached layer for the class, creating it on first request; returns null
     * when createCustomLayer has no case for the class, and in that case nothing is cached.
     */
    public <T> T getLayer(Class<T> tClass) {
        BaseCustomLayer baseCustomLayer = mLayerHashMap.get(tClass);
        // Double-checked: the unlocked read serves the common cached case, and the second read
        // inside the lock stops two threads that both missed from each creating and initialising a
        // layer for the same class.
        if (baseCustomLayer == null) {
            synchronized (mLayerHashMap) {
                baseCustomLayer = mLayerHashMap.get(tClass);
                if (baseCustomLayer == null) {
                    baseCustomLayer = createCustomLayer(tClass);

                    if (baseCustomLayer != null) {
                        // onCreate runs before the put, so no other thread can fetch the layer
                        // from the map until it has been given the operator, listener and context.
                        baseCustomLayer.onCreate(mMapViewOperator, mCustomLayerStatusChangeListener, mContext);
                        mLayerHashMap.put(tClass, baseCustomLayer);
                    }
                }
            }
        }
        // cast passes null through unchanged, and throws ClassCastException only if the cached
        // layer is not an instance of tClass.
        return tClass.cast(baseCustomLayer);
    }

    /**
     * marker点击事件
     */
    public void handleMarkerClick(Marker marker, float curX, float curY) {
        // The tag's type is what selects the handling layer, so markers without a MarkerPoiInfo
        // tag have nothing to route on and are ignored.
        if (marker.getTag() == null || !(marker.getTag() instanceof MarkerPoiInfo)) {
            return;
        }

        MarkerPoiInfo info = (MarkerPoiInfo) marker.getTag();
        // The tag's type string is compared with each marker layer's getLayerType; the first match
        // handles the click and the loop returns, so at most one layer receives it, and with no
        // match nothing happens.
        for (BaseCustomLayer layer : mLayerHashMap.values()) {
            if (layer instanceof CustomMarkerLayer) {
                CustomMarkerLayer customMarkerLayer = (CustomMarkerLayer) layer;
                if (info.getType().equals(customMarkerLayer.getLayerType())) {
                    customMarkerLayer.handleMarkerClick(marker, info, curX, curY);
                    return;
                }
            }
        }
    }

    public void onDestroy() {
        // Destroys every cached layer first, then empties the map and drops the manager's
        // references to the listener, map operator and context.
        for (BaseCustomLayer layer : mLayerHashMap.values()) {
            layer.onDestroy();
        }

        mLayerHashMap.clear();
        mCustomLayerStatusChangeListener = null;
        mMapViewOperator = null;
        mContext = null;
    }

    public void reloadAllLayerMarkers() {
        // Only marker-based layers reload; layers that are not CustomMarkerLayer, such as
        // ParkWalkRouteLineLayer, are skipped.
        for (BaseCustomLayer layer : mLayerHashMap.values()) {
            if (layer instanceof CustomMarkerLayer) {
                CustomMarkerLayer customMarkerLayer = (CustomMarkerLayer) layer;
                customMarkerLayer.reloadAllMarkers();
            }
        }
    }

    public void resetAllHighLightMarker() {
        // Same filtering as reloadAllLayerMarkers: each cached CustomMarkerLayer resets its
        // highlighted marker, and layers not yet created through getLayer are unaffected.
        for (BaseCustomLayer layer : mLayerHashMap.values()) {
            if (layer instanceof CustomMarkerLayer) {
                CustomMarkerLayer customMarkerLayer = (CustomMarkerLayer) layer;
                customMarkerLayer.resetHighLightMarker();
            }
        }
    }
}
