/*
 * Base class for map marker layers. It binds one SDK marker layer to a map controller and turns
 * lists of items into markers through the subclass's buildMarker. It also passes clear, reload,
 * highlight and removal calls on to that SDK layer. attach must run before any other call, because
 * it creates markerLayer and then calls registerListeners; detach undoes both and removes the
 * layer's entry from OverlayLayerManager. The released and disposed flags stop new markers from
 * being added, and desiredVisible keeps the last show or hide, so markers created while hidden
 * stay hidden.
 */
package app.marker;

import android.graphics.Rect;
import android.os.Trace;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.map.layer.MarkerLayer;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import app.mapview.MapController;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMarkerLayer {

    public MarkerLayer markerLayer;
    public MapController mapContext;
    public Rect bounds;
    public String layerTag;
    public boolean animated = false;
    /**
     * Layer-wide highlight flag, separate from the highlight of a single marker; FavoriteLayer
     * passes it to its icon factory.
     */
    public boolean highlighted = false;
    /**
     * Checked by createMarkers and addMarker; while either this or disposed is true, no marker is
     * added.
     */
    public volatile boolean released = false;

    /**
     * The z-index band for this layer is set in attach from the layer type; for example, type 810
     * gives 81000 to 81099.
     */
    public int minZIndex;
    public int maxZIndex;
    public volatile boolean disposed = false;

    /**
     * 当前“期望可见”的状态：由 show/hide 驱动，createMarkers 据此在期望不可见时保持图层隐藏。
     */
    public volatile boolean desiredVisible = true;

    public abstract int getLayerType();

    public abstract void registerListeners();

    public abstract void unregisterListeners();


    public void setLayerTag(String tag) {
        this.layerTag = tag;
    }

    /**
     * Sets the scale to 0.6 with no animation, then animates it back to 1.0 with an AnimationParam
     * of 150, so the marker seems to grow in.
     */
    public void animateMarkerIn(Marker marker) {
        marker.setScale(0.6f, 0.6f, null);
        AnimationParam params = new AnimationParam(150);
        marker.setScale(1.0f, 1.0f, params);
    }

    /**
     * Null entries are skipped, and each changed marker is logged with its id and the clickable
     * state read back from it.
     */
    public void setMarkersClickable(boolean clickable, List<Marker> markers) {
        for (Marker marker : markers) {
            if (marker != null) {
                marker.setClickable(clickable);
                TLog.d("AbstractMarkerLayer", "setMarkersClickable marker.id = " + marker.getId() + ",marker.isClickable = " + marker.isClickable());
            }
        }
    }

    /**
     * 绘制marker时是否带有放大动画
     *
     * @param animated : true有动画，false无动画
     */
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public void show() {
        desiredVisible = true;
        markerLayer.setVisible(true);
    }

    public abstract <T> Marker buildMarker(T tParam, int index);

    /**
     * Builds one marker with index 0 and hides it when the layer is hidden at that moment. It does
     * not check released or disposed itself; the shown subclasses' buildMarker calls addMarker,
     * which does.
     */
    public <T> Marker createMarker(T tParam) {
        Marker marker = buildMarker(tParam, 0);
        if (marker != null && !markerLayer.isVisible()) {
            marker.setVisible(false);
        }
        return marker;
    }

    /**
     * Returns null for a null list or a released or disposed layer. Otherwise it returns the built
     * markers in list order, each built with its list position as index. Null results from
     * buildMarker are dropped, so the result can be shorter than the input: three items with the
     * second rejected give two markers, built with indices 0 and 2.
     */
    public <T> List<Marker> createMarkers(List<T> list) {
        if (list == null || released || disposed) {
            return null;
        }

        List<Marker> markers = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            T tParam = list.get(i);

            // Checked again for each item, so a release or dispose during the loop stops building
            // and returns the markers made so far.
            if (released || disposed) {
                break;
            }
            Marker marker = buildMarker(tParam, i);
            if (marker != null) {
                markers.add(marker);
            }

        }

        // 期望不可见时（已 hide()），强制隐藏图层及新建的 marker
        if (!desiredVisible && markerLayer != null) {
            TLog.i("AbstractMarkerLayer", "showMarkers but mDesiredVisible=false, keep layer hidden. layer=" + getClass().getSimpleName() + ", added=" + markers.size());
            if (markerLayer.isVisible()) {
                markerLayer.setVisible(false);
            }
            for (Marker m : markers) {
                if (m != null && m.isVisible()) {
                    m.setVisible(false);
                }
            }
        }
        return markers;
    }

    public final Marker addMarker(MarkerOptions options) {
        if (released || disposed) {
            return null;
        }
        return markerLayer.add(options);
    }

    public final void addReloadInterceptor(MarkerLayer.MarkerReloadInterceptor interceptor) {
        markerLayer.addMarkerReloadInterceptor(interceptor);
    }

    public void clearMarkers() {
        markerLayer.clear();
    }

    /**
     * 清空图层上的 marker，子类可重写以同时重置自身状态
     */
    public void clear() {
        markerLayer.clear();
    }

    public final void attach(MapController mapController) {
        // The SDK layer must exist before registerListeners runs, because the shown subclasses
        // register their reload interceptor on markerLayer.
        Trace.beginSection("createOverlayLayer");

        mapContext = mapController;
        markerLayer = mapContext
                .getLayerController()
                .addMarkerLayer(getLayerType());
        minZIndex = getLayerType() * 100;
        maxZIndex = (getLayerType() + 1) * 100 - 1;

        registerListeners();

        Trace.endSection();
    }

    public final void detach() {
        // The manager entry is keyed by this layer's uid, which is read from markerLayer. The
        // listeners are then removed before the SDK layer itself is handed back to the layer
        // controller.
        OverlayLayerManager.removeLayer(getLayerUid());

        unregisterListeners();
        mapContext.getLayerController().remove(markerLayer);
    }

    public final float getMapScale() {
        return mapContext.getScale();
    }

    public List<Marker> getHighlightMarkers() {
        return markerLayer.getHighlightMarkers();
    }

    public String getLayerTag() {
        return layerTag;
    }

    public String getLayerUid() {
        return markerLayer.getLayerUid();
    }

    public List<Marker> getMarkers() {
        return markerLayer.getMarkerList();
    }

    /**
     * desiredVisible is cleared first, so a createMarkers that reads it after building keeps the
     * layer and its new markers hidden.
     */
    public void hide() {
        desiredVisible = false;
        markerLayer.setVisible(false);
    }

    /**
     * Reloads with highlight every marker whose MarkerPoiInfo tag has the same poi id, not only
     * the first one; markers without such a tag are skipped.
     */
    public void selectPoi(PoiInfo info) {
        if (info == null || info.getPoiId() == null) return;
        for (Marker marker : getMarkers()) {
            if (marker.getTag() instanceof MarkerPoiInfo) {
                MarkerPoiInfo morePoiInfo = (MarkerPoiInfo) marker.getTag();
                if (info.getPoiId().equals(morePoiInfo.getPoiInfo().getPoiId())) {
                    reloadMarker(marker, true);
                }
            }
        }
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isVisible() {
        // Null-safe, so it returns false before attach.
        return markerLayer != null && markerLayer.isVisible();
    }

    /**
     * 绘制标注时是否带放大动画
     * true： 是
     * false： 否
     *
     * @return 是否带动画
     */
    public boolean isAnimated() {
        return animated;
    }

    public void reloadMarkers() {
        markerLayer.reloadAllMarkers();
    }

    public Marker reloadMarker(Marker marker, boolean highLight) {
        return markerLayer.reloadMarker(marker, highLight);
    }

    public void removeMarker(Marker marker) {
        markerLayer.remove(marker);
    }

    public final void removeReloadInterceptor(MarkerLayer.MarkerReloadInterceptor interceptor) {
        markerLayer.removeMarkerReloadInterceptor(interceptor);
    }

    public void renameMarker(Marker marker, String name) {
        markerLayer.renameMarker(marker, name);
    }

    public void resetHighlight() {
        markerLayer.resetHighLightMarker();
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
