/*
 * Keeps a layer of map polygons in step with the SDK overlay controller, pairing each polygon it
 * creates with a PolygonWrapper that holds its options and the z-index the controller gave it. The
 * wrapper list drives lookup by id, reloads, visibility changes and removal. A reload puts the
 * stored z-index back and then calls every registered interceptor with the polygon and its
 * original options. There is no highlight or click handling, and init does nothing.
 */
package com.tencent.tsdm.map.layer;

import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.models.overlays.Polygon;
import com.tencent.mapsdk2.api.models.overlays.PolygonOptions;
import com.tencent.tsdm.map.IMapViewOperator;
import constants.CommonPolygonOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PolygonListLayer extends BaseLayer implements PolygonLayer {

    public PolygonListLayer(final IMapViewOperator map) {
        // The layer passes Integer.MAX_VALUE as its own z-index to BaseLayer; each polygon's
        // z-index comes from the controller at creation, not from this value.
        super(map, Integer.MAX_VALUE);
    }

    private final CopyOnWriteArrayList<PolygonWrapper> polygonWrappers = new CopyOnWriteArrayList<PolygonWrapper>();

    private final CopyOnWriteArrayList<PolygonLayer.PolygonReloadInterceptor> polygonReloadInterceptors =
            new CopyOnWriteArrayList<PolygonReloadInterceptor>();

    @Override
    public Polygon add(final PolygonOptions polygonOptions) {
        final Polygon polygon = addPolygon(polygonOptions);
        if (polygon != null) {
            // No z-index is computed here: the value the controller assigned at creation is
            // recorded as the one that reloads restore.
            final PolygonWrapper polygonWrapper =
                    new PolygonWrapper(polygon, polygonOptions, polygon.getZIndex());
            polygonWrappers.add(polygonWrapper);
        } else {
            return null;
        }
        return polygon;
    }

    @Override
    public void addPolygonReloadInterceptor(final PolygonReloadInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        // Duplicates are skipped, so each reload calls an interceptor only once; null is ignored.
        polygonReloadInterceptors.addIfAbsent(interceptor);
    }

    @Override
    public void clear() {
        // Controller removal walks the list, so it must run before the list is cleared.
        removeAllFromController();
        polygonWrappers.clear();
    }

    @Override
    public void init() {

    }

    @Override
    public void release() {
        clear();
    }

    private List<Polygon> collectPolygons() {
        final List<Polygon> polygons = new ArrayList<Polygon>();
        if (!polygonWrappers.isEmpty()) {
            for (PolygonWrapper polygonWrapper : polygonWrappers) {
                if (polygonWrapper != null) {
                    polygons.add(polygonWrapper.getPolygon());
                }
            }
        }
        return polygons;
    }

    /**
     * Linear scan by polygon id that returns null for an empty list or no match, which reload and
     * remove then treat as nothing to do.
     */
    private PolygonWrapper findWrapperById(final int polygonId) {
        if (polygonWrappers.isEmpty()) {
            return null;
        }
        for (PolygonWrapper polygonWrapper : polygonWrappers) {
            if (polygonId == polygonWrapper.getPolygonId()) {
                return polygonWrapper;
            }
        }
        return null;
    }

    private Polygon addPolygon(final PolygonOptions polygonOptions) {
        final OverlayController overlayController =
                mapViewOperator.getCarMapViewManager().getOverlayController();
        if (overlayController == null) {
            return null;
        }
        return overlayController.addPolygon(polygonOptions);
    }

    private void reloadPolygonInternal(final Polygon polygon) {
        if (polygon == null) {
            getLogger().e("PolygonLayerImpl", "reloadPolygonInner, polygon is null");
            return;
        }
        // A polygon this layer does not hold yields a null wrapper, which reloadWrapper logs and
        // skips.
        final PolygonWrapper wrapper = findWrapperById(polygon.getId());
        reloadWrapper(wrapper);
    }

    @Override
    public List<Polygon> getPolygonList() {
        return collectPolygons();
    }

    private void reloadWrapper(final PolygonWrapper wrapper) {
        if (wrapper == null) {
            getLogger().e("PolygonLayerImpl", "reloadPolygonInner, wrapper == null");
            return;
        }
        final PolygonOptions polygonOptions = wrapper.options;
        final int zIndex = wrapper.zIndex;
        // 给Polygon设置zIndex
        wrapper.getPolygon().setZIndex(zIndex);
        for (PolygonLayer.PolygonReloadInterceptor polygonReloadInterceptor : polygonReloadInterceptors) {
            polygonReloadInterceptor.onPolygonReload(wrapper.getPolygon(), polygonOptions);
        }
    }

    private void removeAllFromController() {
        if (!polygonWrappers.isEmpty()) {
            for (PolygonWrapper polygonWrapper : polygonWrappers) {
                removeFromController(polygonWrapper);
            }
        }
    }

    private void removeFromController(final PolygonWrapper polygonWrapper) {
        if (polygonWrapper != null) {
            // A null controller leaves the polygon on the map, while remove still drops the
            // wrapper from the list.
            polygonWrapper.removeFromController(mapViewOperator
                    .getCarMapViewManager().getOverlayController());
        }
    }

    @Override
    public void reloadAllPolygons() {
        if (!polygonWrappers.isEmpty()) {
            for (PolygonWrapper polygonWrapper : polygonWrappers) {
                reloadWrapper(polygonWrapper);
            }
        }
    }

    @Override
    public Polygon reloadPolygon(final Polygon polygon) {
        if (polygon == null) {
            getLogger().e("PolygonLayerImpl", "reloadPolygon, polygon is null");
            return null;
        }
        reloadPolygonInternal(polygon);
        return polygon;
    }

    @Override
    public boolean remove(final Polygon polygon) {
        if (polygon == null) {
            return false;
        }
        // Returns true for any non-null polygon, even one this layer does not hold. In that case
        // the null wrapper is skipped by removeFromController, and list removal does nothing.
        final PolygonWrapper polygonWrapper = findWrapperById(polygon.getId());
        removeFromController(polygonWrapper);
        polygonWrappers.remove(polygonWrapper);
        return true;
    }

    @Override
    public void removePolygonReloadInterceptor(final PolygonReloadInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        polygonReloadInterceptors.remove(interceptor);
    }

    @Override
    public void setVisible(final boolean visible) {
        super.setVisible(visible);
        // Every polygon gets the layer's visibility, overriding any earlier per-polygon setting.
        if (!polygonWrappers.isEmpty()) {
            for (PolygonWrapper polygonWrapper : polygonWrappers) {
                if (polygonWrapper != null) {
                    polygonWrapper.setVisible(visible);
                }
            }
        }
    }

    @Override
    public Polygon add(final CommonPolygonOptions spec) {
        throw null;
    }
}
