/*
 * Draws POIs from AI chat results as markers on the map's chat POI layer and tracks a bounding
 * rectangle of what was drawn, so callers can frame the map. Streamed results arrive one at a time
 * through show(CraftAiMultiData): an index of 1 starts a fresh set, and later indices add markers
 * and grow the shared bounds. showPoiList replaces the whole set in one call. Backup POIs are kept
 * as separate markers that can be removed on their own, and ticking selects one marker by id.
 * Without a map scene the layer is null, and the marker-drawing methods do nothing and return
 * null.
 */
package com.tencent.wecarnavi.ai.ui.chat.overlay;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.tsdm.ai.bean.commonData.AiPoiInfo;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.tsdm.ai.bean.commonData.GeoCoordinate;
import com.tencent.tsdm.ai.bean.commonData.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.IMarkerClickListener;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.AiChatPoiMarkerLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.List;

import app.ai.AiSceneUtils;

@Keep
public class PoiOverlayController extends BaseOverlayController<CraftAiMultiData> {

    private static final String TAG = "PoiOverlayController";

    @Nullable
    private final AiChatPoiMarkerLayer mAiChatPoiMarkerLayer;

    /**
     * Markers added by showBackupPoiList, kept so that clearBackupMarkers can remove just these
     * and leave the main markers in place.
     */
    private final List<Marker> mBackupMarkers = new ArrayList<>();

    /**
     * Accumulated bounds of the main POIs from showPoi and showPoiList. Backup POIs are measured
     * separately and never added here.
     */
    private final BoundaryCalculator boundaryCalculator = new BoundaryCalculator();

    public PoiOverlayController() {
        // The layer is looked up once. If the scene is missing, the layer stays null for the
        // controller's whole lifetime.
        SceneMap sceneMap =
                ServiceManager.getInstance().getNaviBizService().getMapApiManager().get(SceneMap.class);
        mAiChatPoiMarkerLayer = sceneMap == null ? null
                : sceneMap.getMap().getCustomLayerController().getCustomLayer(AiChatPoiMarkerLayer.class);
    }

    private void showPoi(@NonNull AiPoiInfo aiPoiInfo) {
        if (mAiChatPoiMarkerLayer == null) {
            return;
        }
        if (aiPoiInfo.poiList == null || aiPoiInfo.poiList.isEmpty()) {
            return;
        }

        // The index is 1-based. An index of 1 starts a new result set by dropping old markers and
        // bounds, while 2, 3 and so on add to the current set. For index 3, the marker goes to
        // layer position 2.
        if (aiPoiInfo.index == 1) {
            boundaryCalculator.reset();
            mAiChatPoiMarkerLayer.clear();
        }

        // Only the first POI of each entry is shown.
        PoiInfo aiPoiInfo1 = aiPoiInfo.poiList.get(0);
        mAiChatPoiMarkerLayer.show();
        mAiChatPoiMarkerLayer.setNeedScale(true);
        mAiChatPoiMarkerLayer.showMarker(convert(aiPoiInfo1), aiPoiInfo.index - 1);
        GeoCoordinate coordinate = aiPoiInfo1.getCoordinate();
        // A POI without a coordinate still gets a marker but does not widen the bounds.
        if (coordinate != null) {
            boundaryCalculator.update(
                    new com.tencent.pangu.mapbase.common.GeoCoordinate(coordinate.getLng(), coordinate.getLat()));
        }
    }

    @Override
    public void clear() {
        super.clear();
        mBackupMarkers.clear();
        if (mAiChatPoiMarkerLayer != null) {
            mAiChatPoiMarkerLayer.clear();
        }
    }

    public void clearBackupMarkers() {
        // Nothing is removed when the layer is missing, and the list is then kept as it is.
        if (!mBackupMarkers.isEmpty() && mAiChatPoiMarkerLayer != null) {
            for (Marker backupMarker : mBackupMarkers) {
                mAiChatPoiMarkerLayer.removeMarker(backupMarker);
            }
            mBackupMarkers.clear();
        }
    }

    /**
     * Returns the main-POI bounds only; backups are excluded.
     */
    @Nullable
    @Override
    public RectF getOverviewRect() {
        return boundaryCalculator.getRect();
    }

    @Override
    public void hide() {
        super.hide();
        if (mAiChatPoiMarkerLayer != null) {
            mAiChatPoiMarkerLayer.hide();
        }
    }

    public void setMarkerClickListener(IMarkerClickListener listener) {
        if (mAiChatPoiMarkerLayer != null) {
            mAiChatPoiMarkerLayer.addMarkerClickListener(listener);
        }
    }

    public void setVisibleArea(Rect rect) {
        if (mAiChatPoiMarkerLayer != null) {
            mAiChatPoiMarkerLayer.setVisibleRect(rect);
        }
    }

    public RectF showBackupPoiList(@NonNull List<com.tencent.pangu.searchbiz.PoiInfo> backupPoiList) {
        if (mAiChatPoiMarkerLayer == null || backupPoiList.isEmpty()) {
            return null;
        }

        // Earlier backups are removed first, so at most one backup set is on the map at a time.
        clearBackupMarkers();
        // This local calculator shadows the field, so the returned rectangle covers only the
        // backups and the main bounds stay untouched.
        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        mAiChatPoiMarkerLayer.show();
        mAiChatPoiMarkerLayer.setNeedScale(true);

        // Backups get negative positions counting up to -1. With three backups they are -3, -2 and
        // -1, apart from the non-negative positions that showPoi uses for indices from 1 upward.
        int index = -backupPoiList.size();
        for (com.tencent.pangu.searchbiz.PoiInfo poiInfo : backupPoiList) {
            Marker backupMarker = mAiChatPoiMarkerLayer.showMarker(poiInfo, index);
            mBackupMarkers.add(backupMarker);
            boundaryCalculator.update(poiInfo.getCoordinate());
            index++;
        }

        return boundaryCalculator.getRect();
    }

    public RectF showPoiList(@NonNull List<com.tencent.pangu.searchbiz.PoiInfo> poiList) {
        if (mAiChatPoiMarkerLayer == null || poiList.isEmpty()) {
            return null;
        }
        // Replaces everything on the layer and restarts the bounds from this list alone.
        boundaryCalculator.reset();
        mAiChatPoiMarkerLayer.clear();
        mAiChatPoiMarkerLayer.show();
        mAiChatPoiMarkerLayer.setNeedScale(true);
        mAiChatPoiMarkerLayer.showMarkers(poiList);
        for (com.tencent.pangu.searchbiz.PoiInfo item : poiList) {
            boundaryCalculator.update(item.getCoordinate());
        }
        return boundaryCalculator.getRect();
    }

    public RectF tickPoiMarker(@Nullable String poiId) {
        if (mAiChatPoiMarkerLayer == null) {
            return null;
        }

        // With no id, the first marker on the layer is used, and its POI id is read from its
        // MarkerPoiInfo tag.
        if (TextUtils.isEmpty(poiId)) {
            List<Marker> markerList = mAiChatPoiMarkerLayer.getMarkerList();
            if (markerList != null && !markerList.isEmpty()) {
                poiId = ((MarkerPoiInfo) markerList.get(0).getTag()).getPoiInfo().getPoiId();
            }
        }

        if (TextUtils.isEmpty(poiId)) {
            return null;
        }

        Marker selectedMarker = mAiChatPoiMarkerLayer.tickMarker(poiId);
        if (selectedMarker == null) {
            return null;
        }

        // The returned rectangle is the whole main-POI bounds, not just the area of the ticked
        // marker.
        return boundaryCalculator.getRect();
    }

    @Override
    public void show() {
        super.show();
        if (mAiChatPoiMarkerLayer != null) {
            mAiChatPoiMarkerLayer.show();
        }
    }

    @Override
    public RectF show(CraftAiMultiData data) {
        if (data == null) {
            return null;
        }

        // A POI entry takes precedence over a summary. A summary ticks the first marker only when
        // AiSceneUtils reports auto-select; otherwise it returns null. Data with neither field
        // returns the current bounds unchanged.
        if (data.poiInfo != null) {
            showPoi(data.poiInfo);
        } else if (data.summary != null) {
            if (AiSceneUtils.isAutoSelect(data)) {
                return tickPoiMarker(null);
            }
            return null;
        }
        return boundaryCalculator.getRect();
    }
}
