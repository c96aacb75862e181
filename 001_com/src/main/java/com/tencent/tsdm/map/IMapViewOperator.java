/*
 * Declares the per-map operator that MapService creates: it exposes a native map handle as a long,
 * a LayerController, and one getter per car-map manager, covering locator, view, overview, route,
 * guide, layers, indoor, settings, connection and AD rendering. setVirtualBus attaches a
 * SceneRegistry event bus to the operator. @Keep keeps the interface and its members through code
 * shrinking.
 */
package com.tencent.tsdm.map;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.carmapmanager.CarMapConnectManager;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.layer.MapLayerDefine;
import com.tencent.tsdm.map.layer.LayerController;

import app.carmap.ADRenderManager;
import app.carmap.CarMapControlManager;
import app.carmap.CarMapGuideManager;
import app.carmap.CarMapLayerManager;
import app.carmap.CarMapLocatorManager;
import app.carmap.CarMapOverViewManager;
import app.carmap.CarMapRouteManager;
import app.carmap.CarBaseMapManager;
import app.carmap.CarMapViewManager;
import app.carmap.CarMapViewToolManager;
import app.indoor2.IndoorLayerManager;
import scene.events.SceneRegistry;

@Keep
public interface IMapViewOperator {

    public LayerController getLayerController();

    long getMapHandle();

    // scene 总线
    void setVirtualBus(SceneRegistry scene);

    void setMapDestroy();

    // 车机专有
    CarMapLocatorManager getCarMapLocatorManager();

    CarMapViewManager getCarMapViewManager();

    CarMapOverViewManager getCarMapOverViewManager();

    CarMapRouteManager getCarMapRouteManager();

    CarMapGuideManager getCarMapGuideManager();

    CarMapViewToolManager getCarMapViewToolManager();

    CarMapLayerManager getCarMapLayerManager();

    IndoorLayerManager getIndoorLayerManager();

    /**
     * Returns a CarMapControlManager, not a type matching the getter's name.
     */
    CarMapControlManager getCarFendaRenPipManager();

    /**
     * Returns a CarBaseMapManager, not a type matching the getter's name.
     */
    CarBaseMapManager getCarMapSettingManager();

    CarMapConnectManager getCarMapConnectManager();

    ADRenderManager getADRenderManager();

    /**
     * Deprecated pair with getLayerConfig, which reads a config back by its
     * MapLayerDefine.LayerTypeInfo; both arguments are marked non-null.
     */
    @Deprecated
    void updateLayerConfig(@NonNull MapLayerConfig.LayerBaseConfig baseConfig);

    @Deprecated
    MapLayerConfig.LayerBaseConfig getLayerConfig(@NonNull MapLayerDefine.LayerTypeInfo typeInfo);

}
