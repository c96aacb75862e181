/*
 * Drives the destination-scene overlays: a destination marker layer, a destination area polygon
 * layer, and start and end circle markers set through the car map layer manager. init fetches the
 * marker layer from the map's custom layer controller, and the other marker methods return
 * silently while that layer is null; updateSelectPointDestMarker is the one that fetches the layer
 * itself. The polygon layer is fetched lazily by addDestAreaPolygon, so the other polygon methods
 * act only after that first add. onDestroy removes the marker layer but leaves the polygon layer
 * to removeDestAreaPolygonLayer.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter.destination;

import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;
import com.tencent.wecarnavi.business.map.Map;
import com.tencent.wecarnavi.business.map.controller.customlayer.BaseCustomLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.DestinationMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.polygon.DestinationAreaPolygonLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.BaseLayerController;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.carmap.CarMapLayerManager;
import app.skin3.ResourceUtils2;

/**
 * 目的地场景下btmap的控制器
 */
public class DestinationSceneController extends BaseLayerController {
    private static final String TAG = "DestinationSceneController";
    @Nullable
    private Map mMap;
    @Nullable
    private DestinationMarkerLayer mDestinationMarkerLayer;
    @Nullable
    private DestinationAreaPolygonLayer mDestinationAreaPolygonLayer;

    public DestinationSceneController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        super(sceneMapContext, sceneMap);
        TLog.d(TAG, "DestinationSceneController constructed");
    }
    @Nullable
    private DestinationAreaPolygonLayer ensureDestAreaPolygonLayer() {
        if (mDestinationAreaPolygonLayer == null) {
            Map map = mSceneMap == null ? null : mSceneMap.getMap();
            if (map != null) {
//                Lazy load
                mDestinationAreaPolygonLayer = map.getCustomLayerController()
                        .getCustomLayer(DestinationAreaPolygonLayer.class);
            }
        }
        return mDestinationAreaPolygonLayer;
    }

    /**
     * 添加面图层
     */

    public void addDestAreaPolygon(ArrayList<GeoCoordinate> pointList) {
        DestinationAreaPolygonLayer layer = ensureDestAreaPolygonLayer();
        if (layer != null) {
            // Clearing first keeps only one polygon on the layer; when no layer is available, the
            // points are dropped.
            layer.clear();
            layer.addPolygon(pointList);
        }
    }

    /**
     * 隐藏图层
     */

    public void hideDestinationMarkerLayer() {
        if (mDestinationMarkerLayer != null) {
            mDestinationMarkerLayer.hide();
        }
    }

    public void init() {
        TLog.d(TAG, "init");
        // The map is cached here; when it is null the marker layer stays null, and marker calls do
        // nothing until init or updateSelectPointDestMarker runs again with a map present.
        mMap = mSceneMap.getMap();
        if (mMap == null) {
            TLog.w(TAG, "init ignored: map is null");
            return;
        }
        mDestinationMarkerLayer = mMap.getCustomLayerController().getCustomLayer(DestinationMarkerLayer.class);
    }

    /**
     * True only between a successful fetch of the marker layer (init or
     * updateSelectPointDestMarker) and removeDestinationMarkerLayer.
     */
    public boolean isExist() {
        return mDestinationMarkerLayer != null;
    }

    /**
     * Removes only the marker layer and forgets the map; the polygon layer stays until
     * removeDestAreaPolygonLayer is called.
     */
    @Override
    public void onDestroy() {
        TLog.d(TAG, "onDestroy");
        //移除图层
        removeDestinationMarkerLayer();
        mMap = null;
    }

    /**
     * Enabled and visibility callbacks are ignored; showing and hiding go through setVisible.
     */
    @Override
    public void onEnabledChanged(boolean enabled) {

    }

    @Override
    public void onVisibilityChanged(boolean visibility) {

    }


    /**
     * 更新Marker信息
     */

    public void refreshDestinationMarker(@Nullable PoiParkInfoEX item, @Nullable PoiDynamic poiDynamic) {
        if (mDestinationMarkerLayer == null) {
            return;
        }
        // The park navigation tag is updated only when rich park info is present; otherwise the
        // layer keeps its previous tag.
        if (item != null && item.poiParkRichInfo != null) {
            mDestinationMarkerLayer.setParkNavigation(item.poiParkRichInfo.parkNavigationTag);
        }
        if (poiDynamic != null) {
            try {
                // The dynamic parking data is copied into a JSON object under these keys for the
                // layer; if a put fails, the error is logged, the old dynamic info stays, and the
                // markers still reload below.
                JSONObject parkEntryObj = new JSONObject();
                parkEntryObj.put("total", poiDynamic.total);
                parkEntryObj.put("left", poiDynamic.left);
                parkEntryObj.put("update_time", poiDynamic.updateTime);
                parkEntryObj.put("wait_time_type", poiDynamic.waitTimeType);
                parkEntryObj.put("wait_time_desc", poiDynamic.waitTimeDesc);
                parkEntryObj.put("timestamp", poiDynamic.timestamp);
                mDestinationMarkerLayer.setParkEntryDynamicInfo(parkEntryObj);
            } catch (JSONException e) {
                TLog.e(TAG, "refreshDestinationMarker err: " + e.getMessage());
            }
        } else {
            // A null poiDynamic clears any dynamic info set earlier.
            mDestinationMarkerLayer.setParkEntryDynamicInfo(null);
        }
        // Reload runs on every path past the null-layer check, so the new tag and dynamic info are
        // applied.
        mDestinationMarkerLayer.reloadAllMarkers();
    }


    public void reloadAllMarkers() {
        if (mDestinationMarkerLayer != null) {
            mDestinationMarkerLayer.reloadAllMarkers();
        }
    }


    /**
     * 清除面图层
     */

    public void removeDestAreaPolygon() {
        // Clears the polygons but keeps the layer, so a later addDestAreaPolygon reuses it;
        // removeDestAreaPolygonLayer instead drops the layer and forces a fresh fetch.
        if (mDestinationAreaPolygonLayer != null) {
            mDestinationAreaPolygonLayer.clear();
        }
    }

    public void removeDestAreaPolygonLayer() {
        if (mDestinationAreaPolygonLayer != null) {
            mDestinationAreaPolygonLayer.remove();
            mDestinationAreaPolygonLayer = null;
        }

    }

    public void removeDestinationMarkerLayer() {
        if (mDestinationMarkerLayer != null) {
            mDestinationMarkerLayer.remove();
            // Nulling the field makes isExist false and turns the other marker methods into no-ops
            // until the layer is fetched again.
            mDestinationMarkerLayer = null;
        }
    }

    public void setDestAreaPolygonVisible(boolean destAreaPolygonVisible) {
        if (mDestinationAreaPolygonLayer != null) {
            if (destAreaPolygonVisible) {
                mDestinationAreaPolygonLayer.show();
            } else {
                mDestinationAreaPolygonLayer.hide();
            }
        }
    }

    public void setEndCircleMarkerVisible(boolean visible) {
        // Reads the config for layer type 1002, flips its visible flag and applies it back; a
        // missing config leaves things unchanged.
        CarMapLayerManager layerManager = getMap().getMapViewOperator().getCarMapLayerManager();
        MapLayerConfig.LayerBaseConfig layerBaseConfig =
                (MapLayerConfig.MarkerLayerConfig) layerManager.getLayerConfigByType(1002);
        if (layerBaseConfig == null) {
            return;
        }
        layerBaseConfig.visible = visible;
        layerManager.applyLayerConfig(layerBaseConfig);
    }

    public void setStartCircleMarkerVisible(boolean visible) {
        CarMapLayerManager layerManager = getMap().getMapViewOperator().getCarMapLayerManager();
        MapLayerConfig.LayerBaseConfig layerBaseConfig =
                (MapLayerConfig.MarkerLayerConfig) layerManager.getLayerConfigByType(1000);
        if (layerBaseConfig == null) {
            return;
        }
        layerBaseConfig.visible = visible;
        layerManager.applyLayerConfig(layerBaseConfig);
    }

    /**
     * Uses the same layer type 1000 as setStartCircleMarkerVisible, so the two methods toggle one
     * and the same config.
     */
    public void setStartMarkerVisible(boolean show) {
        CarMapLayerManager layerManager = getMap().getMapViewOperator().getCarMapLayerManager();
        MapLayerConfig.LayerBaseConfig layerBaseConfig =
                (MapLayerConfig.MarkerLayerConfig) layerManager.getLayerConfigByType(1000);
        if (layerBaseConfig == null) {
            return;
        }
        layerBaseConfig.visible = show;
        layerManager.applyLayerConfig(layerBaseConfig);
    }

    @Override
    public void setVisible(boolean visible) {
        // Only the marker layer follows this flag; the polygon layer has its own
        // setDestAreaPolygonVisible.
        TLog.d(TAG, "setVisible: " + visible);
        if (visible) {
            showDestinationMarkerLayer();
        } else {
            hideDestinationMarkerLayer();
        }
    }

    public void showDestinationMarkerLayer() {
        if (mDestinationMarkerLayer != null) {
            mDestinationMarkerLayer.show();
        }
    }

    /**
     * 展示出入口Marker
     */

    public void showParkEntryMarker(@Nullable PoiInfo info, String parkEntryName, String parkEntryContent) {
        if (mDestinationMarkerLayer == null) {
            return;
        }
        // With a POI, the destination marker is cleared and replaced by the entry marker with its
        // tips, using 1 as the second showMarker argument, as updateDestinationMarker does when
        // isGlbPass is false; a null POI clears the whole layer.
        if (info != null) {
            mDestinationMarkerLayer.clearDest();
            mDestinationMarkerLayer.setParkEntryMarkerTips(parkEntryName, parkEntryContent);
            mDestinationMarkerLayer.showMarker(info, 1);
        } else {
            mDestinationMarkerLayer.clear();
        }
    }

    /**
     * 更新目的地区域面的样式
     */

    public void updateDestAreaPolygonStyle() {
        // Reads the fill and border colors from resources again and applies them; does nothing
        // before the polygon layer is fetched.
        if (mDestinationAreaPolygonLayer != null) {
            mDestinationAreaPolygonLayer
                    .refreshStyle(ResourceUtils2.getColor(R.color.navi_map_dest_area_filler_color),
                            ResourceUtils2.getColor(R.color.navi_map_dest_area_border_color));
        }
    }

    /**
     * 对已添加的目的点Marker 进行更新标记
     * @param isGlbPass 是否经过更新
     */

    public void updateDestinationMarker(boolean isGlbPass) {
        // Nothing happens if the layer is missing, has no markers, or its first marker's tag is
        // not a MarkerPoiInfo.
        if (mDestinationMarkerLayer != null && !mDestinationMarkerLayer.getMarkerList().isEmpty()) {
            BaseOverlay overlay = mDestinationMarkerLayer.getMarkerList().get(0); //只有一个值不用for循环
            Marker marker = null;
            if (overlay != null) {
                marker = (Marker) overlay;
            }
            if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
                MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
                //重新赋值poi
                PoiInfo poiInfo = markerPoiInfo.getPoiInfo();
                // The POI is read from the tag before clear, so it survives removal of the marker
                // that carried it; it is then redrawn with 0 when isGlbPass is true and 1
                // otherwise.
                mDestinationMarkerLayer.clear();
                mDestinationMarkerLayer.showMarker(poiInfo, isGlbPass ? 0 : 1);

            }
        }
    }


    /**
     * 更新选择点目的位置的Marker
     */

    public void updateSelectPointDestMarker(ViaCommonPoi poi) {
        if (mDestinationMarkerLayer == null) {
            // As in init, a missing map leaves the layer null and the call is ignored.
            Map map = mSceneMap.getMap();
            if (map == null) {
                TLog.w(TAG, "updateSelectPointDestMarker ignored: map is null");
                return;
            }
            mDestinationMarkerLayer = map.getCustomLayerController()
                    .getCustomLayer(DestinationMarkerLayer.class);
        }
        // Shown with 0, as updateDestinationMarker does when isGlbPass is true; unlike
        // showParkEntryMarker, existing markers are not cleared first.
        mDestinationMarkerLayer.showMarker(poi, 0);
    }
}
