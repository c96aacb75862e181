/*
 * Hands out one controller per map layer kind. Each is created on first request from the same
 * engine controller and cached in a field, so later calls return the same instance. Most getters
 * build the matching Impl class, while road closures use WeakRoadClosureController, feature types
 * use FeatureLayerManager and outdoor parking uses OutdoorParkingController directly. Nothing here
 * releases or resets a controller once it is created.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.controllers.OutdoorParkingController;
import com.tencent.mapsdk2.api.controllers.interfaces.ILayerControllerManager;
import com.tencent.mapsdk2.api.controllers.layers.ArrowController;
import com.tencent.mapsdk2.api.controllers.layers.BuildingController;
import com.tencent.mapsdk2.api.controllers.layers.CustomTileController;
import com.tencent.mapsdk2.api.controllers.layers.DataFeatureController;
import com.tencent.mapsdk2.api.controllers.layers.DynamicPoiController;
import com.tencent.mapsdk2.api.controllers.layers.IndoorController;
import com.tencent.mapsdk2.api.controllers.layers.RoadClosureController;
import com.tencent.mapsdk2.api.controllers.layers.RouteNameController;
import com.tencent.mapsdk2.api.controllers.layers.ScanController;
import com.tencent.mapsdk2.api.controllers.layers.TerrainController;
import com.tencent.mapsdk2.api.controllers.layers.TileController;

public class LayerControllerManagerImpl implements ILayerControllerManager {

    /**
     * Passed to every controller that the getters create. It is held strongly here, while
     * CustomTileControllerImpl wraps it in a weak reference.
     */
    public MapEngineController map;

    /**
     * Each of these fields starts null and is filled by its getter on the first call.
     */
    public ArrowController arrowController;
    public BuildingController buildingController;
    public CustomTileController customTileController;
    public DynamicPoiController dynamicPoiController;
    public IndoorController indoorController;
    public RoadClosureController roadClosureController;
    public RouteNameController routeNameController;
    public TerrainController terrainController;
    public TileController tileController;
    public ScanController scanController;
    public DataFeatureController featureTypeController;
    public OutdoorParkingController outdoorParkingController;

    public LayerControllerManagerImpl(MapEngineController mapEngineController) {
        this.map = mapEngineController;
    }

    @Override
    public ArrowController getArrowController() {
        if(arrowController == null) {
            arrowController = new ArrowControllerImpl(map);
        }
        return arrowController;
    }

    @Override
    public BuildingController getBuildingController() {
        if(buildingController == null) {
            buildingController = new BuildingControllerImpl(map);
        }
        return buildingController;
    }

    @Override
    public CustomTileController getCustomTileController() {
        // The custom tile controller keeps its image cache per instance. Reusing this one instance
        // lets removeLayer release images registered by earlier addLayer calls.
        if (customTileController == null) {
            customTileController = new CustomTileControllerImpl(map);
        }
        return customTileController;
    }

    @Override
    public DynamicPoiController getDynamicPoiController() {
        if (dynamicPoiController == null) {
            dynamicPoiController = new DynamicPoiControllerImpl(map);
        }
        return dynamicPoiController;
    }

    @Override
    public DataFeatureController getFeatureTypeController() {
        if (featureTypeController == null) {
            // The feature controller is a FeatureLayerManager, held through the
            // DataFeatureController interface.
            featureTypeController=new FeatureLayerManager(map);
        }
        return featureTypeController;
    }

    @Override
    public IndoorController getIndoorController() {
        if (indoorController == null) {
            indoorController = new IndoorControllerImpl(map);
        }
        return indoorController;
    }

    @Override
    public OutdoorParkingController getOutdoorParkingController(){
        if(outdoorParkingController == null){
            outdoorParkingController = new OutdoorParkingController(map);
        }
        return outdoorParkingController;
    }

    @Override
    public RoadClosureController getRoadClosureController() {
        if (roadClosureController == null) {
            // Road closures are served by WeakRoadClosureController rather than an Impl class.
            roadClosureController = new WeakRoadClosureController(map);
        }
        return roadClosureController;
    }

    @Override
    public RouteNameController getRouteNameController() {
        if (routeNameController == null) {
            routeNameController = new RouteNameControllerImpl(map);
        }
        return routeNameController;
    }

    @Override
    public ScanController getScanController() {
        if (scanController == null) {
            scanController = new ScanControllerImpl(map);
        }
        return scanController;
    }

    @Override
    public TerrainController getTerrainController() {
        if (terrainController == null) {
            terrainController = new TerrainControllerImpl(map);
        }
        return terrainController;
    }

    @Override
    public TileController getTileController() {
        if (tileController == null) {
            // The tile controller is MapTileControllerImpl, which forwards overlay calls to the
            // engine's traffic manager and map settings.
            tileController = new MapTileControllerImpl(map);
        }
        return tileController;
    }
}
