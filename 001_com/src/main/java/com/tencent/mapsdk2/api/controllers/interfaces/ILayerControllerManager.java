/*
 * Declares twelve accessors, one for each map layer controller, so callers can reach terrain,
 * indoor, building, tile, POI, arrow, road and custom tile layers through a single object.
 */
package com.tencent.mapsdk2.api.controllers.interfaces;

import com.tencent.mapsdk2.api.controllers.OutdoorParkingController;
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

public interface ILayerControllerManager {
    TerrainController getTerrainController();

    IndoorController getIndoorController();

    /**
     * The method name says feature type, but it returns a DataFeatureController, whose Builder
     * writes straight into that controller's config collections.
     */
    DataFeatureController getFeatureTypeController();

    BuildingController getBuildingController();

    TileController getTileController();

    DynamicPoiController getDynamicPoiController();

    ScanController getScanController();

    ArrowController getArrowController();

    RoadClosureController getRoadClosureController();

    RouteNameController getRouteNameController();

    CustomTileController getCustomTileController();

    /**
     * This is the only returned type imported from the controllers package rather than the layers
     * package.
     */
    OutdoorParkingController getOutdoorParkingController();
}
