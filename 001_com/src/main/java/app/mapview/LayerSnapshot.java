/*
 * Saves the visibility of map layers and their highlighted markers, hides each layer whose tag is
 * not protected, and later puts both back. snapshotAndHide records state into four maps and sets
 * snapshotTaken. Further calls made while the flag is set only hide layers again, so
 * restoreSnapshot brings back the state from the first call. restoreSnapshot replays the maps onto
 * the same layer objects and then clearSnapshot empties them, so each snapshot is used once. Two
 * layer families are handled side by side: AbstractMarkerLayer overlays and BaseCustomLayer
 * layers, with extra handling for CustomMarkerLayer.
 */
package app.mapview;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.map.controller.customlayer.BaseCustomLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.CustomLayerController;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;

import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 负责记录与恢复 Overlay/图层的可见性和高亮状态，
 * 便于 AI 场景退出后恢复用户界面。
 */
public class LayerSnapshot {
    public final CustomLayerController layerController;
    /**
     * Layers with these tags are neither hidden nor recorded for visibility, but their highlights
     * are still saved and reloaded.
     */
    public static final Set<String> KEEP_LAYER_TAGS = new HashSet<>(Arrays.asList(
            "aiChatPoi",
            "Route",
            "Destination",
            "Via",
            "Navi"
    ));
    /**
     * Visibility each unprotected overlay had before it was hidden, keyed by the layer object
     * itself.
     */
    public final Map<AbstractMarkerLayer, Boolean> hiddenBusinessLayers = new HashMap<>();
    public final Map<BaseCustomLayer, Boolean> layerVisibility = new HashMap<>();
    /**
     * Copies of each layer's highlighted markers, taken before the highlights are reset; protected
     * layers are included.
     */
    public final Map<AbstractMarkerLayer, List<Marker>> overlayHighlights = new HashMap<>();
    public final Map<CustomMarkerLayer<?>, List<Marker>> layerHighlights = new HashMap<>();
    /**
     * Keeps a second snapshot from overwriting the saved state with the already-hidden state.
     */
    public boolean snapshotTaken = false;

    public LayerSnapshot(CustomLayerController layerController) {
        this.layerController = layerController;
    }

    /**
     * 记录当前图层/高亮状态，并按需隐藏，确保仅需要 snapshot 一次。
     */
    public void snapshotAndHide(Collection<AbstractMarkerLayer> overlayLayers,
                                Collection<BaseCustomLayer> customLayers) {
        // Layers added or shown since the first snapshot are hidden here, but their state is not
        // recorded, so restore does not touch them.
        if (snapshotTaken) {
            hideUnprotectedLayers(overlayLayers, customLayers);
            return;
        }
        // Starts from empty maps, so only the state captured by this call can be restored.
        clearSnapshot();
        snapshotOverlays(overlayLayers);
        snapshotLayers(customLayers);
        // Runs after both snapshot passes have already copied the highlight lists.
        OverlayLayerManager.resetHighlights();
        if (null != layerController) {
            layerController.resetAllHighLightMarker();
        }
        snapshotTaken = true;
        TLog.i("AiSceneLayerSnapshot", "snapshotAndHide done, old=" + hiddenBusinessLayers.size()
                + ", new=" + layerVisibility.size());
    }

    /**
     * 恢复之前记录的图层与高亮状态，并清理快照。
     */
    public void restoreSnapshot() {
        // A restore without a prior snapshotAndHide does nothing.
        if (!snapshotTaken) {
            return;
        }
        // Restore old framework layer visibility
        for (Map.Entry<AbstractMarkerLayer, Boolean> entry : hiddenBusinessLayers.entrySet()) {
            AbstractMarkerLayer layer = entry.getKey();
            if (layer == null) continue;
            Boolean visible = entry.getValue();
            // Boolean.TRUE.equals treats a null stored value as hidden.
            if (Boolean.TRUE.equals(visible)) {
                layer.show();
            } else {
                layer.hide();
            }
        }
        // Restore new framework layers (CustomLayer) visibility
        for (Map.Entry<BaseCustomLayer, Boolean> entry : layerVisibility.entrySet()) {
            BaseCustomLayer layer = entry.getKey();
            if (layer == null) continue;
            Boolean visible = entry.getValue();
            if (Boolean.TRUE.equals(visible)) {
                layer.show();
            } else {
                layer.hide();
            }
        }
        // Restore old framework layer highlights
        for (Map.Entry<AbstractMarkerLayer, List<Marker>> entry : overlayHighlights.entrySet()) {
            AbstractMarkerLayer layer = entry.getKey();
            if (layer == null || entry.getValue() == null) {
                continue;
            }
            for (Marker marker : entry.getValue()) {
                if (marker != null) {
                    // Null markers, and layers whose saved list is null, are skipped; each
                    // remaining marker is reloaded with the flag true.
                    layer.reloadMarker(marker, true);
                }
            }
        }
        // Restore new framework layer highlights
        for (Map.Entry<CustomMarkerLayer<?>, List<Marker>> entry : layerHighlights.entrySet()) {
            CustomMarkerLayer<?> layer = entry.getKey();
            if (layer == null || entry.getValue() == null) {
                continue;
            }
            for (Marker marker : entry.getValue()) {
                if (marker != null) {
                    layer.reloadMarker(marker, true);
                }
            }
        }
        TLog.i("AiSceneLayerSnapshot", "restore done");
        // Clearing also resets snapshotTaken, so the next snapshotAndHide records fresh state.
        clearSnapshot();
    }

    public final void snapshotOverlays(Collection<AbstractMarkerLayer> overlayLayers) {
        if (overlayLayers == null) {
            return;
        }
        for (AbstractMarkerLayer overlay : overlayLayers) {
            if (overlay == null) continue;
            // Highlights are captured before the tag check, so protected overlays get theirs
            // reloaded by restoreSnapshot.
            List<Marker> highlights = overlay.getHighlightMarkers();
            if (highlights != null && !highlights.isEmpty()) {
                overlayHighlights.put(overlay, new ArrayList<>(highlights));
            }
            if (isProtectedTag(overlay.getLayerTag())) {
                continue;
            }
            // isVisible is recorded before hide(); an overlay that was already hidden is stored as
            // false and stays hidden on restore.
            hiddenBusinessLayers.put(overlay, overlay.isVisible());
            overlay.hide();
        }
    }

    public final void snapshotLayers(Collection<BaseCustomLayer> customLayers) {
        if (customLayers == null) {
            return;
        }
        for (BaseCustomLayer layer : customLayers) {
            if (layer == null) continue;
            if (layer instanceof CustomMarkerLayer) {
                CustomMarkerLayer<?> markerLayer = (CustomMarkerLayer<?>) layer;
                List<Marker> highlights = markerLayer.getHighlightMarkers();
                if (highlights != null && !highlights.isEmpty()) {
                    layerHighlights.put(markerLayer, new ArrayList<>(highlights));
                }
            }
            if (isProtectedTag(layer.getLayerTag())) {
                continue;
            }
            // CustomMarkerLayer reports visibility through isLayerVisible and other layers through
            // isShowing; restoreSnapshot shows or hides each layer according to the value recorded
            // here.
            boolean visible = (layer instanceof CustomMarkerLayer)
                    ? ((CustomMarkerLayer<?>) layer).isLayerVisible()
                    : layer.isShowing();
            layerVisibility.put(layer, visible);
            layer.hide();
        }
    }

    /**
     * Hides layers without recording anything; snapshotAndHide uses this for repeat calls while a
     * snapshot is held.
     */
    public final void hideUnprotectedLayers(Collection<AbstractMarkerLayer> overlayLayers,
                                       Collection<BaseCustomLayer> customLayers) {
        if (overlayLayers != null) {
            for (AbstractMarkerLayer overlay : overlayLayers) {
                if (overlay == null) continue;
                if (isProtectedTag(overlay.getLayerTag())) continue;
                overlay.hide();
            }
        }
        if (customLayers != null) {
            for (BaseCustomLayer layer : customLayers) {
                if (layer == null) continue;
                if (isProtectedTag(layer.getLayerTag())) continue;
                layer.hide();
            }
        }
    }

    public final boolean isProtectedTag(String tag) {
        // A null tag counts as unprotected. For example, "Route" stays visible, while any tag
        // outside the set, such as "Poi", is hidden.
        return tag != null && KEEP_LAYER_TAGS.contains(tag);
    }

    public final void clearSnapshot() {
        hiddenBusinessLayers.clear();
        layerVisibility.clear();
        overlayHighlights.clear();
        layerHighlights.clear();
        snapshotTaken = false;
    }
}
