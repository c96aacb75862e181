/*
 * Toggles terrain with a camera type and reload flag, and queries terrain state and the height
 * under a screen point.
 */
package com.tencent.mapsdk2.api.controllers.layers;

import com.tencent.mapsdk2.api.models.enums.MapEnum;

public interface TerrainController {

    void setTerrainEnabled(boolean enable, boolean reload, MapEnum.TerrainCameraType type);

    MapEnum.TerrainCameraType getCameraType();

    boolean isTerrainEnabled();

    boolean isWithCity();

    float getTerrainHeight(float scrX, float scrY, boolean withScene);
}
