/*
 * Implements the indoor map controller by forwarding each call to the gesture manager of a
 * MapEngineController, or to its engine for the group name and theme scene id. The controller is
 * held weakly, so once it is collected the setters do nothing and the getters return null, or 0
 * for numeric results. Coordinates cross this boundary in different forms: geographic positions
 * from callers are projected to Mercator before forwarding, and Mercator bounds from the manager
 * are projected back to geographic rectangles.
 */
package com.tencent.txmapsdk;

import android.graphics.RectF;

import com.tencent.mapsdk2.api.controllers.layers.IndoorController;
import com.tencent.mapsdk2.api.models.data.IndoorRenderOptions;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.models.layers.IndoorBuilding;
import com.tencent.mapsdk2.api.models.layers.IndoorParkSpaceInfo;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.lang.ref.WeakReference;
import java.util.List;

public class IndoorControllerImpl implements IndoorController {

    /**
     * Held weakly so this wrapper does not keep the map scene alive; every call reads the
     * reference again and checks it for null.
     */
    public WeakReference<MapEngineController> sceneRef;

    public IndoorControllerImpl(MapEngineController scene) {
        sceneRef = new WeakReference<>(scene);
    }

    @Override
    public void clearIndoorRegionHighLight() {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().clearIndoorRegionHighLight();
        }
    }

    /**
     * The building center and the name both come from the active floor info, and are null when
     * getActiveInfo returns null.
     */
    @Override
    public GeoCoordinate getActiveIndoorBuildingCenter() {
        if (sceneRef.get() == null) {
            return null;
        }
        IndoorFloorInfo activeInfo = sceneRef.get().getGestureManager().getActiveInfo();
        if (activeInfo != null) {
            return activeInfo.getGeoCoordinate();
        }
        return null;
    }

    @Override
    public String getActiveIndoorBuildingName() {
        if (sceneRef.get() == null) {
            return null;
        }
        IndoorFloorInfo activeInfo = sceneRef.get().getGestureManager().getActiveInfo();
        if (activeInfo != null) {
            return activeInfo.getName();
        }
        return null;
    }

    /**
     * The manager reports bounds in Mercator units, which are converted to a geographic RectF
     * before returning.
     */
    @Override
    public RectF getBoundOfActivatedFloor() {
        if (sceneRef.get() == null) {
            return null;
        }
        return Projection.fromMercatorToGeo(sceneRef.get().getGestureManager().getActivatedFloorBounds());
    }

    /**
     * Builds the building from the active floor id and the floor names, read from the manager in
     * two separate calls.
     */
    @Override
    public IndoorBuilding getFocusedBuilding() {
        if (sceneRef.get() == null) {
            return null;
        }
        return IndoorBuilding.create(sceneRef.get().getGestureManager().getActiveFloorId(), sceneRef.get().getGestureManager().getFloorNames());
    }

    @Override
    public RectF getIndoorBuildingActiveBound() {
        if (sceneRef.get() == null) {
            return null;
        }
        return Projection.fromMercatorToGeo(sceneRef.get().getGestureManager().getActiveBounds());
    }

    /**
     * 0 is also what a collected controller yields, so callers cannot tell that case apart from a
     * real floor id of 0.
     */
    @Override
    public int getIndoorBuildingActiveFloorId() {
        if (sceneRef.get() == null) {
            return 0;
        }
        return sceneRef.get().getGestureManager().getActiveFloorId();
    }

    /**
     * The GUID is read as a long, and 0 doubles as the value returned when the controller is gone.
     */
    @Override
    public long getIndoorBuildingActiveGUID() {
        if (sceneRef.get() == null)
            return 0;
        return sceneRef.get().getGestureManager().getActiveGuid();
    }

    @Override
    public String[] getIndoorBuildingFloorNames() {
        if (sceneRef.get() == null) {
            return null;
        }
        return sceneRef.get().getGestureManager().getFloorNames();
    }

    @Override
    public void resetIndoorParkSpaceColors() {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().reset();
        }
    }

    /**
     * Both paths are forwarded as given, including null; nothing here checks that the files exist.
     */
    @Override
    public void setEnableIndoorMask(boolean enableMask, String maskImagePath, String ruleJsonPath) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorEnableIndoorMask(enableMask, maskImagePath, ruleJsonPath);
        }
    }

    @Override
    public void setEnableModels(boolean enableModel, int showInPlace) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorEnableModels(enableModel, showInPlace);
        }
    }

    @Override
    public void setIndoorBuildingActiveFloorId(int floorId) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setActiveFloorId(floorId);
        }
    }

    /**
     * Resolved through the active building: its GUID is turned into a decimal string, so 1024
     * becomes "1024", and sent with the floor name as a selection.
     */
    @Override
    public void setIndoorBuildingActiveFloorName(String floorName) {
        if (sceneRef.get() != null) {
            setIndoorBuildingSelectedGUIDAndFloorName(String.valueOf(getIndoorBuildingActiveGUID()), floorName);
        }
    }

    @Override
    public void setIndoorBuildingActiveScreenArea(float left, float top, float right, float bottom) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorActiveScreenArea(left, top, right, bottom);
        }
    }

    @Override
    public void setIndoorBuildingMaskColor(int color) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorBuildingMaskColor(color);
        }
    }

    @Override
    public void setIndoorBuildingParkingAreaLightWallEnabled(String name, boolean enable, int color) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorParkingAreaLightWallEnabled(name, enable, color);
        }
    }

    @Override
    public void setIndoorBuildingPickEnabled(boolean enable) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorPickEnabled(enable);
        }
    }

    @Override
    public void setIndoorBuildingSelectedGUIDAndFloorName(String guid, String floorName) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorSelectedGuidAndFloorName(guid, floorName);
        }
    }

    @Override
    public void setIndoorBuildingStyleIndex(int idx) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorStyleIndex(idx);
        }
    }

    @Override
    public void setIndoorBuildingTextAttachBuildingInfoOnTapEnable(boolean enable) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorTextAttachOnTapEnable(enable);
        }
    }

    /**
     * The varargs array is passed on as is, so a call with no values sends an empty array.
     */
    @Override
    public void setIndoorBuildingWhiteBlackList(boolean enable, String... valueList) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorBuildingWhiteList(enable, 0, valueList);
        }
    }

    /**
     * Duration and easing flag are forwarded unchanged, with no range check here.
     */
    @Override
    public void setIndoorFloorTransition(boolean enable, int duration, int easingFlag) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorFloorTransition(enable, duration, easingFlag);
        }
    }

    /**
     * The group name and the theme scene id go to the engine rather than to the gesture manager.
     */
    @Override
    public void setIndoorMapGroupName(String groupName) {
        if (sceneRef.get() != null) {
            sceneRef.get().getEngine().setIndoorMapGroupName(groupName);
        }
    }

    @Override
    public void setIndoorMaskColor(int color) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorMaskColor(color);
        }
    }

    /**
     * The center is given in screen pixels, unlike the geographic and Mercator positions used
     * elsewhere in this class.
     */
    @Override
    public void setIndoorParkingRound(float centerPixelX, float centerPixelY, float round) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorParkingRound(centerPixelX, centerPixelY, round);
        }
    }

    /**
     * The geographic position is projected to Mercator and sent as separate x and y values.
     */
    @Override
    public void setIndoorRegionHighLight(GeoCoordinate position, int highLightMode) {
        if (sceneRef.get() != null) {
            MercatorCoordinate tmp = Projection.fromGeoToMercator(position);
            sceneRef.get().getGestureManager().setIndoorRegionHighLight(tmp.getX(), tmp.getY(), highLightMode);
        }
    }

    @Override
    public void setIndoorRenderOptions(IndoorRenderOptions options) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorRenderOptions(options);
        }
    }

    @Override
    public void setIndoorVisibleChangeTransition(boolean enable, int duration) {
        if (sceneRef.get() != null) {
            sceneRef.get().getGestureManager().setIndoorVisibleChangeTransition(enable, duration);
        }
    }

    /**
     * Splits the list into parallel arrays in which index i holds the area id and color of entry
     * i, so two entries give two ids and two colors. An empty list sends nothing to the manager.
     */
    @Override
    public void setParkSpaceInfos(List<IndoorParkSpaceInfo> parkSpaceInfos) {
        if (sceneRef.get() != null && parkSpaceInfos.size() > 0) {
            String[] idList = new String[parkSpaceInfos.size()];
            int[] colorList = new int[parkSpaceInfos.size()];
            for (int i = 0; i < parkSpaceInfos.size(); ++i) {
                idList[i] = parkSpaceInfos.get(i).getAreaId();
                colorList[i] = parkSpaceInfos.get(i).getColor();
            }
            sceneRef.get().getGestureManager().setIndoorParkSpaceColors(idList, colorList);
        }
    }

    @Override
    public void setThemeMapSceneID(String sceneId) {
        if (sceneRef.get() != null) {
            sceneRef.get().getEngine().setThemeMapSceneID(sceneId);
        }
    }

}
