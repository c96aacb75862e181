/*
 * Forwards terrain visibility and height queries to the map settings of a weakly held engine. It
 * also remembers the last enable, city-reload and camera-type choice so the getters can answer
 * without the engine.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.controllers.layers.TerrainController;
import com.tencent.mapsdk2.api.models.enums.MapEnum;

import java.lang.ref.WeakReference;

/**
 * Terrain (DTM) switch of the weakly held engine; the camera type is kept for getCameraType.
 */
public class TerrainControllerImpl implements TerrainController {
    public WeakReference<MapEngineController> mapRef;
    public MapEnum.TerrainCameraType cameraType = MapEnum.TerrainCameraType.TerrainCamNone;
    public boolean terrainEnabled = false;
    public boolean withCity = false;

    public TerrainControllerImpl(MapEngineController mapContext) {
        this.mapRef = new WeakReference<>(mapContext);
    }

    /**
     * reload asks the engine to rebuild the city models on the terrain as well.
     */
    @Override
    public void setTerrainEnabled(boolean enable, boolean reload, MapEnum.TerrainCameraType type) {
        MapEngineController engine = mapRef.get();
        if (engine == null) {
            return;
        }
        // The fields are updated only when the engine exists, so once it is gone the getters keep
        // reporting the previous choice.
        terrainEnabled = enable;
        withCity = reload;
        cameraType = type;
        // The camera type is sent as its ordinal, so the order of the enum's constants decides the
        // value the engine receives.
        engine.getMapSettings().setDTMVisible(enable, reload, type.ordinal());
    }

    @Override
    public MapEnum.TerrainCameraType getCameraType() {
        return cameraType;
    }

    @Override
    public boolean isTerrainEnabled() {
        return terrainEnabled;
    }

    @Override
    public boolean isWithCity() {
        return withCity;
    }

    @Override
    public float getTerrainHeight(float scrX, float scrY, boolean withScene) {
        MapEngineController engine = mapRef.get();
        // Returns 0 when the engine is gone.
        return engine == null ? 0 : engine.getMapSettings().searchTerrainHeight(scrX, scrY, withScene);
    }
}
