/*
 * Common base for layers: each instance gets a random UUID, starts visible, stores the map
 * operator and derives a z-index band from its index, then calls the subclass init hook. That call
 * runs before any subclass field is assigned. destroy only delegates to release.
 */
package com.tencent.tsdm.map.layer;

import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;
import com.tencent.tsdm.map.IMapViewOperator;

import java.util.UUID;

public abstract class BaseLayer implements Layer {
    public final ILogger logger = new DefaultLogger();
    public IMapViewOperator mapViewOperator;
    public final String layerUid;
    public boolean visible;
    public final int zIndexMax;
    public final int zIndexMin;

    public BaseLayer(IMapViewOperator mapViewOperator, int index) {
        this.layerUid = UUID.randomUUID().toString();
        this.visible = true;
        this.mapViewOperator = mapViewOperator;
        // Each index owns a band of 100 z-values; for example, index 2 gives zIndexMin 200 and
        // zIndexMax 299.
        this.zIndexMax = (index + 1) * 100 - 1;
        this.zIndexMin = index * 100;
        init();
    }

    public abstract void init();

    public abstract void release();

    public final void destroy() {
        release();
    }

    public ILogger getLogger() {
        return this.logger;
    }

    @Override
    public String getLayerUid() {
        return layerUid;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
