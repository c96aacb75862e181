/*
 * Serves as the base for map layers that draw data items as markers. onCreate registers a
 * MarkerLayer with the map's layer controller at the subclass priority, derives a z-index range
 * from that priority and installs a reload interceptor. showMarker and showMarkers turn items into
 * MarkerOptions through the subclass's getMarkerOptions, add them through addMarkerInner and let
 * setMarkerConfig attach per-marker settings. Reloads of markers tagged with MarkerPoiInfo are
 * routed to onMarkerReload. Two volatile flags, mPauseDrawing (set by safeClearMarkers) and
 * mDestroyed (set by onDestroy), block any further adds. onCreate must run first, because most
 * methods delegate to mMarkerLayer.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.content.Context;
import android.graphics.Rect;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.tsdm.map.layer.MarkerLayer;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.BaseCustomLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.ICustomLayerStatusChangeListener;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.IMarkerClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * marker图层抽象基类
 */
public abstract class CustomMarkerLayer<T> extends BaseCustomLayer {
    private static final String TAG = "CustomMarkerLayer";

    protected Rect mVisibleMapRect;

    /**
     * Holds a single listener; addMarkerClickListener replaces any previous one rather than adding
     * to a list.
     */
    protected IMarkerClickListener mMarkerClickListener;

    /**
     * Created in onCreate and null before that; isLayerVisible and safeClearMarkers are the only
     * methods that check it for null.
     */
    private MarkerLayer mMarkerLayer;

    /**
     * For priority p the range runs from p*100 to p*100+99. For example, priority 810 gives 81000
     * to 81099.
     */
    protected int mDefaultMinIndex, mDefaultMaxIndex;

    /**
     * Filters reload callbacks down to markers whose tag is a MarkerPoiInfo; markers tagged
     * otherwise are reloaded without calling onMarkerReload.
     */
    private final MarkerLayer.MarkerReloadInterceptor mInterceptor = (markerOverlay, old, selected) -> {
        if (markerOverlay != null && markerOverlay.getTag() instanceof MarkerPoiInfo) {
            MarkerPoiInfo poiInfo = (MarkerPoiInfo) markerOverlay.getTag();
            if (poiInfo != null) {
                onMarkerReload(markerOverlay, old, poiInfo, selected);
            }
        }
    };

    // 是否需要缩放
    private boolean mIsNeedScale = false;
    private boolean mIsAddScene = false;

    /**
     * Declared volatile so that a pause or destroy written on one thread is seen by addMarkerInner
     * and the showMarkers loop on another.
     */
    protected volatile boolean mPauseDrawing = false;
    protected volatile boolean mDestroyed = false;

    /**
     * 设置marker点击服务
     */
    public void addMarkerClickListener(IMarkerClickListener markerClickListener) {
        mMarkerClickListener = markerClickListener;
    }

    /**
     * Returns null while paused or destroyed. It is final, so every subclass add goes through this
     * guard.
     */
    public final Marker addMarkerInner(MarkerOptions markerOptions) {
        if (mPauseDrawing || mDestroyed) {
            return null;
        }
        return mMarkerLayer.add(markerOptions);
    }

    public final void addMarkerReloadInterceptorInner(MarkerLayer.MarkerReloadInterceptor interceptor) {
        mMarkerLayer.addMarkerReloadInterceptor(interceptor);
    }

    /**
     * Clears the markers before letting the base class clear its own state.
     */
    @Override
    public void clear() {
        mMarkerLayer.clear();
        super.clear();
    }

    public abstract int getLayerPriority();

    /**
     * Matches by comparing poi ids with equals. Markers whose tag has no PoiInfo are skipped, and
     * the first match in list order is returned.
     */
    public Marker findMarkerByPoiInfo(PoiInfo poiInfo) {
        List<Marker> markerList = getMarkerList();
        if (markerList != null && !markerList.isEmpty()) {
            for (Marker marker : markerList) {
                if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
                    MarkerPoiInfo tag = (MarkerPoiInfo) marker.getTag();
                    if (tag != null && tag.getPoiInfo() != null && tag.getPoiInfo().getPoiId().equals(poiInfo.getPoiId
                            ())) {
                        return marker;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取HighlightMarkers
     *
     * @return
     */
    public List<Marker> getHighlightMarkers() {
        return mMarkerLayer.getHighlightMarkers();
    }

    /**
     * 获取LayerUid
     *
     * @return
     */
    public String getLayerUid() {
        return mMarkerLayer.getLayerUid();
    }

    /**
     * 获取Marker列表
     *
     * @return
     */
    public List<Marker> getMarkerList() {
        return mMarkerLayer.getMarkerList();
    }

    public void handleMarkerClick(Marker marker, MarkerPoiInfo markerPoiInfo, float wx, float wy) {
    }

    /**
     * 是否存在可见的marker
     *
     * @return
     */
    public boolean haveVisibleMarker() {
        // Stops at the first visible non-null marker and returns false for a null or empty list.
        List<Marker> markerList = getMarkerList();
        if (markerList != null && !markerList.isEmpty()) {
            Iterator<Marker> it = markerList.iterator();
            while (it.hasNext()) {
                Marker marker = it.next();
                if (marker != null && marker.isVisible()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void hide() {
        mMarkerLayer.setVisible(false);
        super.hide();
    }

    public void highLightMarker(PoiInfo poiInfo) {
        if (poiInfo == null || poiInfo.getPoiId() == null) {
            return;
        }
        List<Marker> markers = getMarkerList();
        for (Marker marker : markers) {
        }
    }

    public boolean isAddScene() {
        return mIsAddScene;
    }

    /**
     * 判断图层是否可见
     *
     * @return
     */
    public boolean isLayerVisible() {
        // Null-safe, so it returns false before onCreate has created the marker layer.
        return mMarkerLayer != null && mMarkerLayer.isVisible();
    }

    public boolean isNeedScale() {
        return mIsNeedScale;
    }

    @Override
    public void onCreate(IMapViewOperator mapViewOperator, ICustomLayerStatusChangeListener layerStatusChangeListener,
                         Context context) {
        super.onCreate(mapViewOperator, layerStatusChangeListener, context);
        // Must follow super.onCreate, which supplies the mMapViewOperator used here.
        mMarkerLayer = mMapViewOperator.getLayerController().addMarkerLayer(getLayerPriority());
        mDefaultMaxIndex = (getLayerPriority() + 1) * 100 - 1;
        mDefaultMinIndex = getLayerPriority() * 100;
        // Registers the interceptor last, once mMarkerLayer exists; onDestroy and remove
        // unregister it.
        addMarkerReloadInterceptorInner(mInterceptor);
    }

    @Override
    public void onDestroy() {
        // If there is no operator or controller, it returns before setting mDestroyed, so the
        // layer can still add markers.
        if (mMapViewOperator == null || mMapViewOperator.getLayerController() == null) {
            return;
        }
        // The flag is set before the layer is removed, so a showMarkers loop running on another
        // thread stops at its next check.
        mDestroyed = true;
        removeMarkerReloadInterceptorInner(mInterceptor);
        mMapViewOperator.getLayerController().remove(mMarkerLayer);
        super.onDestroy();
    }

    /**
     * Marker重载回调
     *
     * @param markerOverlay
     * @param old
     * @param poiInfo
     * @param isSelected
     */
    public void onMarkerReload(Marker markerOverlay, MarkerOptions old, MarkerPoiInfo poiInfo, boolean isSelected) {
    }

    /**
     * 全部图标重载
     */
    public void reloadAllMarkers() {
        mMarkerLayer.reloadAllMarkers();
    }

    /**
     * 重载指定的Marker
     *
     * @param markerOverlay
     * @param updateFlag
     * @return
     */
    public Marker reloadMarker(Marker markerOverlay, boolean updateFlag) {
        return mMarkerLayer.reloadMarker(markerOverlay, updateFlag);
    }

    @Override
    public void remove() {
        // Detaches the layer like onDestroy, but leaves mDestroyed false and also drops the click
        // listener.
        if (mMapViewOperator == null || mMapViewOperator.getLayerController() == null) {
            return;
        }
        removeMarkerReloadInterceptorInner(mInterceptor);
        mMapViewOperator.getLayerController().remove(mMarkerLayer);
        mMarkerClickListener = null;
        super.remove();
    }

    public void removeMarker(Marker markerOverlay) {
        mMarkerLayer.remove(markerOverlay);
    }

    /**
     * 移除marker点击服务
     */
    public void removeMarkerClickListener(IMarkerClickListener markerClickListener) {
        // Clears the listener only if the caller passes the currently registered one, so an older
        // owner cannot remove a newer listener.
        if (mMarkerClickListener == markerClickListener) {
            mMarkerClickListener = null;
        }
    }

    public final void removeMarkerReloadInterceptorInner(MarkerLayer.MarkerReloadInterceptor interceptor) {
        mMarkerLayer.removeMarkerReloadInterceptor(interceptor);
    }

    /**
     * 重命名Marker
     *
     * @param marker
     * @param markerName
     * @return
     */
    public Marker renameMarker(Marker marker, String markerName) {
        return mMarkerLayer.renameMarker(marker, markerName);
    }

    /**
     * 清除高亮显示
     */
    public void resetHighLightMarker() {
        mMarkerLayer.resetHighLightMarker();
    }

    /**
     * 安全清空marker
     */
    public void safeClearMarkers() {
        // Pauses first so that in-flight showMarkers loops break and addMarkerInner refuses new
        // markers. Nothing in this class clears the pause again.
        mPauseDrawing = true;
        if (mMarkerLayer != null) {
            mMarkerLayer.clear();
        }
    }

    public void setAddScene(boolean addScene) {
        mIsAddScene = addScene;
    }

    public void setMarkerScaleParams(Marker selectedMarker) {
        // 先设为0.6倍，再以动画恢复到1倍
        selectedMarker.setScale(0.6f, 0.6f, null);
        selectedMarker.setScale(1.0f, 1.0f, new AnimationParam(150));
    }

    public void setMarkersClickable(boolean isClickable, List<Marker> markers) {
        for (Marker marker : markers) {
            if (marker != null) {
                marker.setClickable(isClickable);
                TLog.d(TAG, "setMarkersClickable marker.id = " + marker.getId() + ",marker.isClickable = " +
                        marker.isClickable());
            }
        }
    }

    /**
     * 设置marker可见性
     *
     * @param isVisible
     */
    public void setMarkersVisibility(boolean isVisible) {
        // A null list returns quietly, and null entries are skipped.
        List<Marker> markers = getMarkerList();
        if (markers == null) {
            return;
        }
        Iterator<Marker> markerIterator = markers.iterator();
        while (markerIterator.hasNext()) {
            Marker marker = markerIterator.next();
            if (marker != null) {
                marker.setVisible(isVisible);
            }
        }
    }

    public void setNeedScale(boolean isNeedScale) {
        mIsNeedScale = isNeedScale;
    }

    public void setVisibleRect(Rect rect) {
        mVisibleMapRect = rect;
    }

    @Override
    public void show() {
        mMarkerLayer.setVisible(true);
        super.show();
    }

    /**
     * 图层中展示一个图标
     *
     * @param info 数据
     */
    public Marker showMarker(T info) {
        // Does not check info for null or call setMarkerConfig. A marker added while the layer is
        // hidden is made invisible so it matches the layer.
        MarkerOptions markerOptions = getMarkerOptions(info, 0);
        Marker marker = null;
        if (markerOptions != null) {
            marker = addMarkerInner(markerOptions);
            if (marker != null) {
                if (!mMarkerLayer.isVisible()) {
                    marker.setVisible(false);
                }
            }
        }
        return marker;
    }

    /**
     * 图层中展示多个图标
     *
     * @param infos 数据
     */
    public List<Marker> showMarkers(List<T> infos) {
        // Returns null for empty input or when drawing is blocked. Otherwise the list may be
        // shorter than the input, and the index passed on is each item's position in the input,
        // skipped items included.
        if (infos == null || infos.isEmpty()) {
            return null;
        }
        if (mPauseDrawing || mDestroyed) {
            return null;
        }
        List<Marker> markerList = new ArrayList<Marker>();
        for (int i = 0; i < infos.size(); ++i) {
            T t = infos.get(i);
            // Rechecks the flags on every item, so a pause or destroy during the loop returns only
            // the markers added so far.
            if (mPauseDrawing || mDestroyed) {
                break;
            }
            MarkerOptions markerOptions = getMarkerOptions(t, i);
            if (markerOptions != null) {
                Marker marker = addMarkerInner(markerOptions);
                if (marker != null) {
                    setMarkerConfig(marker, t, i, markerOptions);
                    markerList.add(marker);
                }
            }
        }
        return markerList;
    }

    /**
     * 构建MarkerOptions
     * 子类必须重载，用于重新定义marker的点位内容，以及锚点等
     *
     * @param info  点位数据
     * @param index 点位在数据集中的索引顺序
     * @return
     */
    public abstract MarkerOptions getMarkerOptions(T info, int index);

    /**
     * 设置Marker配置
     * 子类必须重载，用于重新定义marker的点位内容，以及个性化属性等
     *
     * @param marker
     * @param info   点位数据
     * @param index  点位在数据集中的索引顺序
     * @param option 点位配置
     */
    public abstract void setMarkerConfig(Marker marker, T info, int index, MarkerOptions option);
}
