/*
 * Builds each layer kind by constructing a new implementation around the shared map operator, and
 * keeps no record of the layers it hands out. The bubble draw callback is forwarded to the manager
 * only when one was supplied.
 */
package com.tencent.tsdm.map.layer;

import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.tsdm.map.IMapViewOperator;

import com.tencent.pangu.fendaren.api.listener.IDrawBubbleCallback;

public class MapLayerController implements LayerController {

    public final IMapViewOperator mapViewOperator;
    public final CarFendaRenManager carFendaRenManager;

    public MapLayerController(IMapViewOperator mapViewOperator, CarFendaRenManager fendaRenManager) {
        this.mapViewOperator = mapViewOperator;
        this.carFendaRenManager = fendaRenManager;
    }

    @Override
    public LineLayer addLineLayer() {
        return new LineLayerImpl(mapViewOperator);
    }

    @Override
    public MarkerLayer addMarkerLayer(int capacity) {
        return new MarkerListLayer(mapViewOperator, capacity);
    }

    @Override
    public PolygonLayer addPolygonLayer() {
        return new PolygonListLayer(mapViewOperator);
    }

    /**
     * Only a BaseLayer gets destroyed; any other Layer is ignored. For LineLayerImpl, destroy
     * clears every line from the map.
     */
    @Override
    public void remove(Layer layer) {
        // 销毁
        if (layer instanceof BaseLayer) {
            ((BaseLayer) layer).destroy();
        }
    }

    @Override
    public void setDrawOverlayCallback(IDrawBubbleCallback drawOverlayCallback) {
        if (carFendaRenManager == null) {
            return;
        }
        carFendaRenManager.setDrawOverlayCallback(drawOverlayCallback);
    }
}
