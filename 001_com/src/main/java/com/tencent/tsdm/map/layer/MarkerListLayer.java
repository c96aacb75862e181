/*
 * Keeps a layer of map markers in step with the SDK overlay controller. Each marker created
 * through the controller is paired with a MarkerWrapper that holds its options, base z-index and
 * highlight flag, and that wrapper list is what lookups, reloads, visibility changes and removal
 * walk. Highlighting lifts a marker to Integer.MAX_VALUE, and reloading without highlight drops it
 * back to the stored base, with registered interceptors told after each reload. Taps arrive
 * through one overlay click listener that init registers and release removes, and they reach
 * marker click listeners only for markers this layer holds.
 */
package com.tencent.tsdm.map.layer;

import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.listeners.click.ClusterTappedInfo;
import com.tencent.mapsdk2.api.listeners.click.IOverlayClickListener;
import com.tencent.mapsdk2.api.models.data.RoadClosureInfo;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.tsdm.map.layer.option.ICarMarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MarkerListLayer extends BaseLayer implements MarkerLayer {

    public MarkerListLayer(final IMapViewOperator map, final int zindex) {
        super(map, zindex);
    }

    /**
     * Kept in insertion order; the list size at add time feeds computeZIndex, so later markers get
     * lower base z-indices. Copy-on-write iteration works on a snapshot, so the loops below are
     * not disturbed by an add or remove made while they run.
     */
    private final CopyOnWriteArrayList<MarkerWrapper> markerWrappers = new CopyOnWriteArrayList<MarkerWrapper>();

    private final CopyOnWriteArrayList<MarkerReloadInterceptor> markerReloadInterceptors =
            new CopyOnWriteArrayList<MarkerReloadInterceptor>();

    private final CopyOnWriteArrayList<OnMarkerClickListener> markerClickListeners =
            new CopyOnWriteArrayList<OnMarkerClickListener>();

    private final IOverlayClickListener overlayClickListener = new IOverlayClickListener() {
        @Override
        public void onRoadClosureMarkerClick(final RoadClosureInfo roadClosureInfo) {

        }

        @Override
        public void onClusterClick(final ClusterTappedInfo clusterTappedInfo) {

        }

        @Override
        public void onCompassClick(final int compassMode) {

        }

        @Override
        public void onLocatorClick(final int state) {

        }

        @Override
        public boolean onOverlayClick(final List<BaseOverlay> overlays, final float xScreen,
                                      final float yScreen, final int latLngType) {
            boolean ret = false;
            // Only the first overlay in the tapped list is considered; an empty list or a null
            // first entry reports the tap as not handled.
            if (overlays == null || overlays.size() == 0 ||
                    overlays.get(0) == null) {
                return ret;
            }
            final BaseOverlay overlay = overlays.get(0);

            getLogger().e("MarkerListLayerImpl", "overlay.getId = " + overlay.getId());
            // A marker tap is forwarded only when its id matches a wrapper in this layer, so
            // markers held by other layers on the same controller return false here.
            if (overlay instanceof Marker) {
                final MarkerWrapper markerWrapper = findWrapperById(overlay.getId());
                final boolean canFindOverlay = markerWrapper != null;
                getLogger().d("MarkerListLayerImpl", "canFindOverlay:" + canFindOverlay);
                if (canFindOverlay) {
                    ret = notifyMarkerClick((Marker) overlay, xScreen, yScreen);
                }
            }
            return ret;
        }
    };

    @Override
    public Marker add(final ICarMarkerOptions options, final boolean highlighted) {
        // addMarkerInternal has already set the live z-index. When highlighted, the marker itself
        // sits at Integer.MAX_VALUE, so the base is recomputed from the list size before this
        // wrapper is appended; otherwise the marker already carries that base.
        final Marker marker = addMarkerInternal(options.getMarkerOptions(), highlighted);
        if (marker != null) {
            final MarkerWrapper markerWrapper =
                    new MarkerWrapper(marker, options.getMarkerOptions(),
                            highlighted ? computeZIndex(markerWrappers.size()) : marker.getZIndex(),
                            highlighted);
            // The wrapper records the base z-index the marker would have without highlight, and
            // reloading without highlight restores exactly that value.
            markerWrappers.add(markerWrapper);
        } else {
            // A null marker (no controller, or the controller returned none) leaves the wrapper
            // list untouched.
            return null;
        }
        return marker;
    }

    @Override
    public Marker add(final MarkerOptions options) {
        // Plain options are never highlighted, so the base z-index is whatever addMarkerInternal
        // just assigned.
        final Marker marker = addMarkerInternal(options, false);
        if (marker != null) {
            final MarkerWrapper markerWrapper =
                    new MarkerWrapper(marker, options, marker.getZIndex(), false);
            markerWrappers.add(markerWrapper);
        } else {
            return null;
        }
        return marker;
    }

    @Override
    public void addMarkerReloadInterceptor(final MarkerReloadInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        // addIfAbsent stops an interceptor that is registered twice from being called twice per
        // reload; null is ignored.
        markerReloadInterceptors.addIfAbsent(interceptor);
    }

    @Override
    public void addOnMarkerClickListener(final OnMarkerClickListener listener) {
        if (listener == null) {
            return;
        }
        // The same dedup rule as for interceptors applies: a listener registered twice is still
        // called once per tap.
        markerClickListeners.addIfAbsent(listener);
    }

    @Override
    public void clear() {
        // Controller removal must run before the list is cleared, because removeAllFromController
        // walks the list to find what to remove.
        removeAllFromController();
        markerWrappers.clear();
    }

    @Override
    public void init() {
        // Taps reach this layer only after init; without it, onOverlayClick is never called.
        mapViewOperator.getCarMapViewManager().getOverlayController()
                .addOnOverlayClickListener(overlayClickListener);
    }

    @Override
    public void release() {
        // Markers are cleared first, then the listener is detached; taps are not delivered again
        // until init registers it anew.
        clear();
        mapViewOperator.getCarMapViewManager().getOverlayController()
                .removeOnOverlayClickListener(overlayClickListener);
    }

    private Marker addMarkerInternal(final MarkerOptions markerOptions, final boolean highlight) {
        final Marker marker = createMarker(markerOptions);
        if (marker == null) {
            getLogger().e("MarkerListLayerImpl", "addMarker return marker is null");
            return null;
        }
        getLogger().e("MarkerListLayerImpl", "marker.getId = " + marker.getId());
        // 给marker设置zIndex
        if (highlight) {
            marker.setZIndex(Integer.MAX_VALUE);
        } else {
            final int zIndex = computeZIndex(markerWrappers.size());
            marker.setZIndex(zIndex);
        }
        return marker;
    }

    @Override
    public List<Marker> getHighlightMarkers() {
        final List<Marker> markers = new ArrayList<Marker>();
        for (MarkerWrapper markerWrapper : markerWrappers) {
            // Reads the flag kept by add and reloadWrapper, so a marker highlighted later through
            // reloadMarker shows up here too.
            if (markerWrapper.highlighted) {
                markers.add(markerWrapper.getMarker());
            }
        }
        return markers;
    }

    @Override
    public List<Marker> getMarkerList() {
        return collectMarkers();
    }

    @Override
    public boolean remove(final Marker marker) {
        if (marker == null) {
            getLogger().e("MarkerListLayerImpl", "remove marker is null");
            return false;
        }
        // Returns true whenever marker is non-null. When no wrapper matches, findWrapperById
        // yields null, removeFromController skips it, and removing null from the list changes
        // nothing.
        final MarkerWrapper markerWrapper = findWrapperById(marker.getId());
        removeFromController(markerWrapper);
        markerWrappers.remove(markerWrapper);
        return true;
    }

    @Override
    public void removeMarkerReloadInterceptor(final MarkerReloadInterceptor interceptor) {
        markerReloadInterceptors.remove(interceptor);
    }

    @Override
    public void removeOnMarkerClickListener(final OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    @Override
    public Marker renameMarker(final Marker marker, final String name) {
        if (marker == null) {
            getLogger().e("MarkerListLayerImpl", "renameMarker, marker is null");
            return null;
        }
        // Only markers built from MarkerAnnotationOptions are renamed. The text is written into
        // the stored options' annotation info, so a later reload hands interceptors the new name,
        // and the info is then pushed to the live marker. Any other marker comes back unchanged.
        final MarkerWrapper markerWrapper = findWrapperById(marker.getId());
        if (markerWrapper != null && markerWrapper.options instanceof MarkerAnnotationOptions) {
            final MarkerAnnotationOptions markerAnnotationOptions =
                    (MarkerAnnotationOptions) markerWrapper.options;
            final MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo =
                    markerAnnotationOptions.getAnnotationInfo();
            if (annotationInfo != null) {
                annotationInfo.setText(name);
            }
            marker.setAnnotationInfo(annotationInfo);
        }
        return marker;
    }

    @Override
    public void reloadAllMarkers() {
        // Each wrapper is reloaded with its own current highlight flag, so z-indices are reapplied
        // without changing which markers are highlighted.
        if (markerWrappers.size() > 0) {
            for (MarkerWrapper markerWrapper : markerWrappers) {
                reloadWrapper(markerWrapper, markerWrapper.highlighted);
            }
        }
    }

    @Override
    public Marker reloadMarker(final Marker marker, final boolean highlight) {
        if (marker == null) {
            getLogger().e("MarkerListLayerImpl", "reloadMarker, marker is null");
            return null;
        }
        // A marker not held by this layer is logged and skipped inside reloadWrapper, but the same
        // marker is still returned.
        reloadMarkerInternal(marker, highlight);
        return marker;
    }

    @Override
    public void resetHighLightMarker() {
        // Works from a list taken before any reload, so clearing each highlight flag does not
        // change which markers are visited.
        final List<Marker> markers = getHighlightMarkers();
        if (markers != null && !markers.isEmpty()) {
            for (Marker marker : markers) {
                reloadMarker(marker, false);
            }
        }
    }

    @Override
    public void setVisible(final boolean visible) {
        super.setVisible(visible);
        // Every wrapper gets the layer's visibility, overriding any per-marker visibility set
        // earlier.
        if (markerWrappers.size() > 0) {
            for (MarkerWrapper markerWrapper : markerWrappers) {
                if (markerWrapper != null) {
                    markerWrapper.setVisible(visible);
                }
            }
        }
    }

    private Marker createMarker(final MarkerOptions markerOptions) {
        final OverlayController overlayController =
                mapViewOperator.getCarMapViewManager().getOverlayController();
        // Returns null when the map view has no overlay controller yet; callers then skip creating
        // a wrapper.
        if (overlayController == null) {
            getLogger().e("MarkerListLayerImpl", "addMarker getOverlayController is null");
            return null;
        }
        return overlayController.addMarker(markerOptions);
    }

    /**
     * Counts down from zIndexMax by the number of markers already held, clamped at zIndexMin.
     * With, say, zIndexMax 100 and zIndexMin 90, the fifth marker (recentIndex 4) gets 96, and the
     * twelfth (recentIndex 11) would get 89, so it is clamped to 90, and every later marker shares
     * that floor. Because the count drops on remove, a marker added after removals can get an
     * index already in use.
     */
    private int computeZIndex(final int recentIndex) {
        int index = zIndexMax - recentIndex;
        if (index < zIndexMin) {
            index = zIndexMin;
        }
        return index;
    }

    private List<Marker> collectMarkers() {
        final List<Marker> markers = new ArrayList<Marker>();
        if (markerWrappers.size() > 0) {
            for (MarkerWrapper markerWrapper : markerWrappers) {
                if (markerWrapper != null) {
                    markers.add(markerWrapper.getMarker());
                }
            }
        }
        return markers;
    }

    /**
     * Linear scan that returns the first wrapper whose marker id matches; it returns null when the
     * list is empty or nothing matches.
     */
    private MarkerWrapper findWrapperById(final int markerId) {
        if (markerWrappers.size() == 0) {
            getLogger().e("MarkerListLayerImpl", "findMarkerById mMarkerWrapperList.size() == 0");
            return null;
        }
        for (MarkerWrapper markerWrapper : markerWrappers) {
            if (markerId == markerWrapper.getMarkerId()) {
                return markerWrapper;
            }
        }
        return null;
    }

    private boolean notifyMarkerClick(final Marker marker, final float xScreen,
                                      final float yScreen) {
        boolean ret = false;
        // Every listener is called even after one returns true; the result is true if any of them
        // handled the tap.
        for (OnMarkerClickListener onMarkerClickListener : markerClickListeners) {
            if (onMarkerClickListener != null) {
                if (onMarkerClickListener.onMarkerClick(marker, xScreen, yScreen)) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    private void reloadMarkerInternal(final Marker marker, final boolean selected) {
        if (marker == null) {
            getLogger().e("MarkerListLayerImpl", "reloadMarkerInner, marker is null");
            return;
        }
        final MarkerWrapper wrapper = findWrapperById(marker.getId());
        reloadWrapper(wrapper, selected);
    }

    /**
     * A selected wrapper goes to Integer.MAX_VALUE, otherwise back to the base stored at add time.
     * The flag is updated so that getHighlightMarkers and reloadAllMarkers follow it. Interceptors
     * run last, so they see the marker already at its final z-index, along with the options it was
     * created from.
     */
    private void reloadWrapper(final MarkerWrapper wrapper, final boolean selected) {
        if (wrapper == null) {
            getLogger().e("MarkerListLayerImpl", "reloadMarkerInner, wrapper == null");
            return;
        }
        final MarkerOptions markerOptions = wrapper.options;
        // 获取index
        int zIndex = wrapper.zIndex;
        if (selected) {
            zIndex = Integer.MAX_VALUE;
        }
        wrapper.highlighted = selected;
        // 给marker设置zIndex
        wrapper.getMarker().setZIndex(zIndex);
        for (MarkerReloadInterceptor markerReloadInterceptor : markerReloadInterceptors) {
            markerReloadInterceptor.onMarkerReload(wrapper.getMarker(), markerOptions, selected);
        }
    }

    private void removeAllFromController() {
        if (markerWrappers.size() > 0) {
            for (MarkerWrapper markerWrapper : markerWrappers) {
                removeFromController(markerWrapper);
            }
        }
    }

    /**
     * The controller is fetched on each call; a null wrapper or a null controller leaves the
     * marker on the map.
     */
    private void removeFromController(final MarkerWrapper markerWrapper) {
        if (markerWrapper != null) {
            markerWrapper.removeFromController(mapViewOperator
                    .getCarMapViewManager().getOverlayController());
        }
    }
}
