/*
 * Declares indoor building controls: floor and visibility transitions, style index, active floor
 * by id or name, masks, highlights and parking spaces. It also declares getters for the active
 * building's id, floor, name, floor names, bounds and center.
 */
package com.tencent.mapsdk2.api.controllers.layers;

import android.graphics.RectF;

import com.tencent.mapsdk2.api.models.data.IndoorRenderOptions;
import com.tencent.mapsdk2.api.models.layers.IndoorBuilding;
import com.tencent.mapsdk2.api.models.layers.IndoorParkSpaceInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.List;

public interface IndoorController {

    /**
     * Interface fields are implicitly public static final; these four take the consecutive int
     * values 0 to 3.
     */
    int INDOOR_BUILDING_DAY = 0;
    int INDOOR_BUILDING_NIGHT = 1;
    int INDOOR_BUILDING_MINIMAP_DAY = 2;
    int INDOOR_BUILDING_MINIMAP_NIGHT = 3;
    /**
     * Declared as strings rather than ints, so compare them with equals, not ==.
     */
    String INDOOR_PARKING_CHARGING = "90"; // 停车区域收费标识
    String INDOOR_PARKING_ELEVATOR = "91"; // 停车区域电梯标识

    void setIndoorFloorTransition(boolean transition, int step, int type);

    void setIndoorVisibleChangeTransition(boolean transition, int duration);

    void setIndoorBuildingStyleIndex(int index);

    void setIndoorBuildingActiveFloorId(int index);

    void setIndoorBuildingActiveFloorName(String floorName);

    void setIndoorBuildingPickEnabled(boolean enable);

    void setIndoorBuildingMaskColor(int color);

    /**
     * Takes the area as separate min and max screen coordinates rather than as a RectF.
     */
    void setIndoorBuildingActiveScreenArea(
            float minScreenX, float minScreenY, float maxScreenX, float maxScreenY);

    void setIndoorBuildingSelectedGUIDAndFloorName(String guid, String floorName);

    void setIndoorBuildingWhiteBlackList(boolean isWhiteList, String[] blackList);

    RectF getBoundOfActivatedFloor();
    RectF getIndoorBuildingActiveBound();

    void resetIndoorParkSpaceColors();

    /**
     * Returns the building GUID as a long, while the setters above and below take building GUIDs
     * as a String.
     */
    long getIndoorBuildingActiveGUID();

    int getIndoorBuildingActiveFloorId();

    String getActiveIndoorBuildingName();

    String[] getIndoorBuildingFloorNames();

    void setIndoorBuildingParkingAreaLightWallEnabled(String buildingGuid, boolean enabled, int est);

    void setIndoorBuildingTextAttachBuildingInfoOnTapEnable(boolean enable);

    void setThemeMapSceneID(String sceneID);

    IndoorBuilding getFocusedBuilding();

    GeoCoordinate getActiveIndoorBuildingCenter();

    void setEnableModels(boolean enable, int type);

    void setIndoorRenderOptions(IndoorRenderOptions indoorRendererParam);

    void setEnableIndoorMask(boolean enable, String buildingID, String floorName);

    void setIndoorRegionHighLight(GeoCoordinate coordinate, int color);

    /**
     * The counterpart to setIndoorRegionHighLight; it takes no arguments.
     */
    void clearIndoorRegionHighLight();

    void setIndoorMapGroupName(String groupName);

    void setParkSpaceInfos(List<IndoorParkSpaceInfo> infos);

    void setIndoorParkingRound(float shrink, float angleX, float angleY);

    void setIndoorMaskColor(int color);
}
