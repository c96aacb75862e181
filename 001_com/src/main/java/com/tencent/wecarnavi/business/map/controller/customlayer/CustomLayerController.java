/*
 * Connects a Map to a CustomLayerManager built from the map's view operator. Layer lookup, reloads
 * and highlight resets go through the manager, and the controller turns marker taps from the map's
 * event controller into manager click handling. The click listener is registered in the
 * constructor and unregistered in onDestroy, which must run before the controller is dropped so
 * the event controller stops calling into it.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.map.Map;
import com.tencent.wecarnavi.business.map.controller.mapevent.IMapEventListener;

import java.util.Collection;
import java.util.List;

public class CustomLayerController {

    private static String TAG = "CustomMarkerPresenter";
    private CustomLayerManager mCustomLayerManager;
    private Map mMap;
    private IMapEventListener mMapEventListener = new IMapEventListener() {
        @Override
        public boolean onOverlayClick(List<BaseOverlay> list, float x, float y, int type) {
            // Returns false for a missing or empty list or a null first entry; only the first
            // overlay in the list is considered.
            if (list == null || list.size() == 0 || list.get(0) == null) {
                return false;
            }

            BaseOverlay baseOverlay = list.get(0);

            // 仅处理点标记物的点击事件
            if (baseOverlay instanceof Marker) {
                Marker clickMark = (Marker) baseOverlay;
                TLog.d(TAG, "handleOverlayClick marker.id = " + clickMark.getId() + ",marker.clickable = " + clickMark.isClickable());
                // A clickable marker goes to the manager with the tap coordinates and the event is
                // consumed; any other overlay, or a marker that isn't clickable, returns false.
                if (clickMark.isClickable()) {
                    mCustomLayerManager.handleMarkerClick(clickMark, x, y);

                    // 该处拦截标记物的点击事件，后续的MarkerClick监听器会收不到回调
                    return true;
                }
            }

            return false;
        }
    };

    public CustomLayerController(Map map, Context context) {
        this.mMap = map;
        this.mCustomLayerManager = new CustomLayerManager(mMap.getMapViewOperator(), context);
        this.mMap.getMapEventController().registerMapEventListener(mMapEventListener);
    }

    /**
     * 使用此方法获取自定义层
     *
     * @param layerClass 自定义层的实现类
     * @param <T>        自定义层
     * @return 自定义层的实现类实例
     */
    public <T> T getCustomLayer(@NonNull Class<T> layerClass) {
        return this.mCustomLayerManager.getLayer(layerClass);
    }

    public void onDestroy() {
        // Unregisters while mMap is still set, since the event controller is reached through it;
        // nulling mMap first would make this call throw.
        this.mMap.getMapEventController().unRegisterMapEventListener(mMapEventListener);
        this.mMap = null;
        this.mCustomLayerManager.onDestroy();
    }

    public void reloadAllLayerMarkers() {
        this.mCustomLayerManager.reloadAllLayerMarkers();
    }

    public void resetAllHighLightMarker() {
        this.mCustomLayerManager.resetAllHighLightMarker();
    }

    public Collection<BaseCustomLayer> getAllLayers() {
        return this.mCustomLayerManager.getAllLayers();
    }
}
