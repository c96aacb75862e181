/*
 * Declares building and landmark rendering settings: 3D display, transparency, lighting and
 * highlight colors, collision, billboards, parking spaces and POI queries. Most methods are void
 * setters. The boolean queries, getParkingSpaceInfosByPoiIDs and queryPoiPositionAndBox are the
 * only methods that return data. Landmark collision and building change listeners are registered
 * in add/remove pairs, while billboard requests use a single setter.
 */
package com.tencent.mapsdk2.api.controllers.layers;

import android.graphics.Rect;

import com.tencent.mapsdk2.api.listeners.status.IBillBoardRequestListener;
import com.tencent.mapsdk2.api.listeners.status.IBuildingChangeListener;
import com.tencent.mapsdk2.api.listeners.status.ILandmarkCollisionListener;
import com.tencent.mapsdk2.api.models.data.BillboardInfo;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.BuildingIndoorParkSpaceInfo;
import com.tencent.mapsdk2.api.models.data.BuildingLightInfo;
import com.tencent.mapsdk2.api.models.data.LandMarkSimpleModeInfo;
import com.tencent.mapsdk2.api.models.data.ParkingSpaceInfo;
import com.tencent.mapsdk2.api.models.enums.LandmarkLodLevel;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.util.List;

public interface BuildingController {

    void setBuildings3DEnabled(boolean visible);

    boolean isBuildingShow3DEffect();

    void setBuildingsTransparent(String[] buildingsIds, float alpha);

    void setBillBoardInfoList(BillboardInfo[] jsonFileNames);

    /**
     * This is a separate method from isBuildingShow3DEffect, and the interface does not tie their
     * results together.
     */
    boolean isBuilding3DEffectEnabled();

    void setBuildingLightStatic(boolean isStatic);

    void setLandMarkSimpleMode(LandMarkSimpleModeInfo info);

    void setGrassDirection(float direct, float elec);

    void setBuildingGrowAnimation(boolean isUp, float growSeconds);
    void setBuildingCollisionHeightThreshold(float heightThreshold);

    void switchCameraBuildingCollision(boolean enable);

    void setBuildingVisitRect(GeoCoordinate minvalue,GeoCoordinate  maxvalue);

    void setLandmarkBuildingWhiteBlackList(boolean isWhiteMode, String[] ids);

    /**
     * Paired with removeOnLandmarkCollisionChangeListener; pass the same instance to both to
     * unregister it.
     */
    void addOnLandmarkCollisionChangeListener(ILandmarkCollisionListener listener);

    void removeOnLandmarkCollisionChangeListener(ILandmarkCollisionListener listener);

    void setWholeBuildingCollisionMode(boolean needCollision);

    void setBuildingLightInfo(BuildingLightInfo info, int flag);

    void setUnderStoreHighLight(String storeGuid, int uFlag);

    void setUnderStoreHighLightTexture(String storeGuid, boolean enable);

    void setUniversalModelHighlight(String storeGuid, int uFlag);

    void setUniversalModelHighlightTexture(String storeGuid, boolean enable);

    void setBuildingWindowTexture(BitmapDescriptor uri);

    void setBuildingCentroidPickEnabled(boolean enable);

    void setExtEffectEnabled(boolean enable);

    /**
     * 重新计算poi点优先级
     * @param poiId 传入的poi的id
     * @param isOpenRichData 传入的poi的富信息数据是否打开. true:打开 false:关闭
     */
    void modifyPoiPriority(String poiId, boolean isOpenRichData);

    /**
     * The interface does not say how the returned list lines up with poiIDs, or what an unknown ID
     * yields.
     */
    List<ParkingSpaceInfo> getParkingSpaceInfosByPoiIDs(List<String> poiIDs);

    void setBuildingAvoidRectList(Rect[] rectList);

    void setBuildingUnitVisible(int visible, boolean unitIds);

    void setHighlightColorInfo(BuildingLightInfo highLightSetting);

    void setPickTransparency(float transparency);

    void setPickBuildingTransparency(float transparency);

    void addOnBuildingChangeListener(IBuildingChangeListener listener);

    void removeOnBuildingChangeListener(IBuildingChangeListener listener);

    void setBuildingsOrtholookingEnabled(boolean isOurdoorEnable);

    @Deprecated
    void setBuildingLightThreshold(float threshold);

    /**
     * Besides returning a GeoCoordinateZ, it takes two float arrays; the interface does not fix
     * their required lengths.
     */
    GeoCoordinateZ queryPoiPositionAndBox(String poiId, float[] loc, float[] outBox);

    /**
     * Unlike the two listener kinds above, billboard requests have one setter and no remove
     * method.
     */
    void setBillBoardListener(IBillBoardRequestListener listener);

    void setBuildingActiveParkSpaceColorBatch(BuildingIndoorParkSpaceInfo[] indoorParkingStructInfos);

    void setBuildingSpotLightColor(BuildingLightInfo buildingLightInfo);

    void setLandMarkLodLevel(LandmarkLodLevel landmarkLodLevel);

    void setBuildingReload();

    void refreshPoiRich(String poi);
}
