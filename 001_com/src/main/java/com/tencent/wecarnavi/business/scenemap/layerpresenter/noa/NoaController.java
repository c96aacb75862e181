/*
 * Keeps the latest route NOA info pushed by the route scene controller and draws the NOA areas of
 * the current route on a marker layer. init looks up the map and the NoaMarkerLayer, then
 * registers this object as the update listener. onRouteNOAInfoUpdate stores the info and calls
 * updateNoaInfo, which passes the area list to the Callback and draws the area whose routeId
 * matches the callback's current route id. The layer methods do nothing before init finds a map
 * and after onDestroy, because the layer reference is null then.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter.noa;

import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.NodsArea;
import com.tencent.pangu.mapbase.RouteNOAInfo;
import com.tencent.taes.util.GsonUtils;
import com.tencent.wecarnavi.business.map.Map;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.NoaMarkerLayer;
import com.tencent.wecarnavi.business.scenemap.RouteSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.BaseLayerController;

import java.util.ArrayList;

public class NoaController extends BaseLayerController implements RouteSceneController.RouteNoaInfoListener {
    private static final String TAG = "NoaController";

    /**
     * Lets teardown run at most once; volatile so a destroy done on one thread is seen by others.
     */
    private volatile boolean mDestroyed = false;

    /**
     * Null until init finds a map and again after onDestroy; every layer method checks it first
     * and does nothing while it is null.
     */
    @Nullable
    private NoaMarkerLayer mNoaMarkerLayer;

    @Nullable
    private Map mMap;

    /**
     * Read once into a local in updateNoaInfo, so a concurrent update or destroy cannot swap it
     * partway through.
     */
    private volatile RouteNOAInfo mRouteNOAInfo;

    /**
     * Supplies the route id and display name used to pick and label an area, and receives the full
     * area list on each successful update.
     */
    public interface Callback {
        @Nullable String getCurrentRouteId();

        @NonNull String getNoaName();

        void onNoaInfoUpdated(@Nullable ArrayList<NodsArea> noaInfos);
    }

    @Nullable
    private volatile Callback mCallback;

    public void setCallback(@Nullable Callback callback) {
        mCallback = callback;
    }

    public NoaController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        super(sceneMapContext, sceneMap);
        TLog.d(TAG, "NoaController constructed");
    }

    /**
     * If getMap returns null, mMap is still overwritten with null, no listener is registered and
     * the controller stays inert.
     */
    public void init() {
        final Map map = mSceneMap.getMap();
        mMap = map;
        if (map == null) {
            TLog.w(TAG, "init ignored: map is null");
            return;
        }

        TLog.d(TAG, "init");

        mNoaMarkerLayer = mMap.getCustomLayerController().getCustomLayer(NoaMarkerLayer.class);

        // Registered only after the layer has been looked up, so updates arriving through this
        // listener find the layer already set.
        mSceneMap.getRouteSceneController().setRouteNoaInfoUpdateListener(this, true);
    }

    @Override
    public void onDestroy() {
        // A repeated call returns here, so the layer is removed and the listener unregistered only
        // once.
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;

        TLog.d(TAG, "onDestroy");

        mCallback = null;

        mRouteNOAInfo = null;

        if (mNoaMarkerLayer != null) {
            mNoaMarkerLayer.remove();
            mNoaMarkerLayer = null;
        }

        mMap = null;

        mSceneMap.getRouteSceneController().setRouteNoaInfoUpdateListener(null, true);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }

    @Override
    public void setVisible(boolean visible) {
        TLog.d(TAG, "setVisible: " + visible);

        if (visible) {
            showNoaMarkerLayer();
        } else {
            hideNoaMarkers();
        }
    }

    public void setVisibleRect(@Nullable Rect visibleRect) {
        if (mNoaMarkerLayer != null) {
            mNoaMarkerLayer.setVisibleRect(visibleRect);
        }
    }

    public void clearRouteNoaMarkers() {
        if (mNoaMarkerLayer != null) {
            mNoaMarkerLayer.clear();
        }
    }

    public @Nullable RouteNOAInfo getNoaInfo() {
        return mRouteNOAInfo;
    }

    public void hideNoaMarkers() {
        if (mNoaMarkerLayer != null) {
            mNoaMarkerLayer.hide();
        }
    }

    public void reloadAllMarkers() {
        if (mNoaMarkerLayer != null) {
            mNoaMarkerLayer.reloadAllMarkers();
        }
    }

    public void showNoaMarkerLayer() {
        if (mNoaMarkerLayer != null) {
            mNoaMarkerLayer.show();
        }
    }

    /**
     * A null noaName keeps whatever name the layer already has; nothing is drawn if info or the
     * layer is null.
     */
    public void showRouteNoaMarkers(@Nullable NodsArea info, @Nullable String noaName) {
        if (mNoaMarkerLayer != null && info != null) {
            if (noaName != null) {
                mNoaMarkerLayer.setNoaName(noaName);
            }
            mNoaMarkerLayer.showMarkers(info.oddAreas);
        }
    }

    /**
     * Example: with stat 0 and areas for routes "A" and "B" while the current route is "B", the
     * callback receives both areas, then the markers are cleared and only B's oddAreas are drawn.
     * With no match, the existing markers are left as they are. Null info or a non-zero stat
     * clears them, and a null area list with stat 0 changes nothing.
     */
    public void updateNoaInfo() {
        TLog.d(TAG, "updateNoaInfo");
        final RouteNOAInfo info = mRouteNOAInfo;
        if (info != null && info.stat == 0) {
            TLog.d(TAG, "updateNoaInfo => " + GsonUtils.toJson(info));
            final ArrayList<NodsArea> areaList = info.areaResults;
            if (areaList != null) {
                final Callback callback = mCallback;
                if (callback != null) {
                    callback.onNoaInfoUpdated(areaList);
                }

                // With no callback this is null, and since equals(null) is false, no area gets
                // drawn.
                final String currentRouteId = callback == null ? null : callback.getCurrentRouteId();

                TLog.d(TAG, "updateNoaInfo " +
                        "areaResults.size() = " + areaList.size() + ", " +
                        "currentRouteId = " + currentRouteId);

                for (NodsArea noaInfo : areaList) {
                    if (noaInfo != null) {
                        // Areas with a null or empty route id are skipped and never drawn.
                        if (!TextUtils.isEmpty(noaInfo.routeId)) {
                            if (noaInfo.routeId.equals(currentRouteId)) {
                                // Cleared right before each matching area is drawn, so markers
                                // from an earlier update are dropped first.
                                clearRouteNoaMarkers();
                                showRouteNoaMarkers(noaInfo, callback == null ? null : callback.getNoaName());
                            }
                        }
                    }
                }
            }
        } else {
            clearRouteNoaMarkers();
        }
    }

    @Override
    public void onRouteNOAInfoUpdate(RouteNOAInfo noaInfo) {
        mRouteNOAInfo = noaInfo;
        updateNoaInfo();
    }
}
