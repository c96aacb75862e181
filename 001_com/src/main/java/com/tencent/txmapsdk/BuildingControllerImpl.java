/*
 * Implements the building layer API by forwarding each call to a MapEngineController reached
 * through a weak reference. Most calls go to its gesture manager, listener calls go to its
 * animation manager, and a few property calls go to its map settings. Each method reads the
 * reference first. When the engine has been collected, setters do nothing,
 * getParkingSpaceInfosByPoiIDs and queryPoiPositionAndBox return null, and the two 3D checks
 * return false. Besides the reference, the only state kept here is the current window texture,
 * whose cache reference is released when it is replaced.
 */
package com.tencent.txmapsdk;

import android.graphics.Rect;

import com.tencent.mapsdk2.api.controllers.layers.BuildingController;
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
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.lang.ref.WeakReference;
import java.util.List;

public class BuildingControllerImpl implements BuildingController {
    /**
     * Weak so this controller never keeps the engine alive; every method calls get() again instead
     * of caching the engine.
     */
    public WeakReference<MapEngineController> mapRef;
    /**
     * Texture most recently passed to setBuildingWindowTexture, held so its cache reference can be
     * released on the next call.
     */
    public BitmapDescriptor windowTexture;

    public BuildingControllerImpl(MapEngineController map) {
        this.mapRef = new WeakReference<>(map);
    }

    @Override
    @Deprecated
    public void setBuildingLightThreshold(float threshold) {
        // Deprecated, but still forwarded to the gesture manager's light threshold.
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().setLightThreshold(threshold);
        }
    }

    @Override
    public void setLandMarkLodLevel(LandmarkLodLevel lodLevel) {
        // Needs both the engine and its map settings. The enum is sent as its int value under the
        // LandmarkLodLevel property, so a null lodLevel throws when getValue is called.
        if (this.mapRef.get() != null && this.mapRef.get().getMapSettings() != null) {
            this.mapRef.get().getMapSettings().setIntProperty(MapEnum.MapIntProperty.LandmarkLodLevel, lodLevel.getValue());
        }
    }

    @Override
    public void setLandMarkSimpleMode(LandMarkSimpleModeInfo simpleModeInfo) {
        if (this.mapRef.get() == null) {
            return;
        }
        // A null info is ignored, leaving whatever simple mode the engine already has.
        if (simpleModeInfo == null) {
            return;
        }
        this.mapRef.get().getGestureManager().setLandMarkSimpleMode(simpleModeInfo);
    }

    @Override
    public void setBuildingWindowTexture(BitmapDescriptor bitmapDescriptor) {
        // When the engine is gone, the old texture is neither released nor replaced.
        if (this.mapRef.get() == null) {
            return;
        }
        // The old texture's cache reference is released before the field is overwritten, including
        // when the new argument is null.
        BitmapDescriptor previousTexture = this.windowTexture;
        if (previousTexture != null) {
            previousTexture.deleteCacheRef();
        }
        this.windowTexture = bitmapDescriptor;
        // A null argument only clears the field; no call reaches the engine in that case.
        if (bitmapDescriptor == null) {
            return;
        }
        // Only the descriptor's key is passed to the engine, not the descriptor itself.
        this.mapRef.get().getGestureManager().setWindowTexture(this.windowTexture.getKey());
    }

    @Override
    public void addOnBuildingChangeListener(IBuildingChangeListener iBuildingChangeListener) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getAnimationManager().addBuildingChangeListener(iBuildingChangeListener);
        }
    }

    @Override
    public void addOnLandmarkCollisionChangeListener(ILandmarkCollisionListener iLandmarkCollisionListener) {
        if (this.mapRef.get() != null) {
            // Forwarded to setLandmarkCollisionListener rather than an add method; removal goes
            // through removeLandmarkCollisionListener below.
            this.mapRef.get().getAnimationManager().setLandmarkCollisionListener(iLandmarkCollisionListener);
        }
    }

    @Override
    public List<ParkingSpaceInfo> getParkingSpaceInfosByPoiIDs(List<String> list) {
        if (this.mapRef.get() != null) {
            // Returns the gesture manager's result for the given POI ids. It returns null, not an
            // empty list, when the engine is gone, so callers must check for null.
            return this.mapRef.get().getGestureManager().getParkingSpacesByPoiIds(list);
        }
        return null;
    }

    @Override
    public boolean isBuilding3DEffectEnabled() {
        // A false here cannot be told apart from the effect being off.
        if (this.mapRef.get() == null) {
            return false;
        }
        return this.mapRef.get().getGestureManager().is3DEffectEnabled();
    }

    @Override
    public boolean isBuildingShow3DEffect() {
        if (this.mapRef.get() == null) {
            return false;
        }
        return this.mapRef.get().getGestureManager().isShow3DEffect();
    }

    @Override
    public void modifyPoiPriority(String str, boolean enabled) {
        // Does nothing once the engine has been collected.
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().modifyPoiPriority(str, enabled);
        }
    }

    @Override
    public GeoCoordinateZ queryPoiPositionAndBox(String poiID, float[] poiPosition, float[] poiBoundingBox) {
        // Returns null when the engine is gone.
        if (this.mapRef.get() != null) {
            return this.mapRef.get().getGestureManager().queryPoiPositionAndBox(poiID, poiPosition, poiBoundingBox);
        }
        return null;
    }

    @Override
    public void refreshPoiRich(String str) {
        // Does nothing once the engine has been collected.
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().refreshPoiRich(str);
        }
    }

    @Override
    public void removeOnBuildingChangeListener(IBuildingChangeListener iBuildingChangeListener) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getAnimationManager().removeBuildingChangeListener(iBuildingChangeListener);
        }
    }

    @Override
    public void removeOnLandmarkCollisionChangeListener(ILandmarkCollisionListener iLandmarkCollisionListener) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getAnimationManager().removeLandmarkCollisionListener(iLandmarkCollisionListener);
        }
    }

    @Override
    public void setBillBoardInfoList(BillboardInfo[] billboardInfoArr) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().setBillboardInfos(billboardInfoArr);
        }
    }

    @Override
    public void setBillBoardListener(IBillBoardRequestListener iBillBoardRequestListener) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getAnimationManager().setBillBoardRequestListener(iBillBoardRequestListener);
        }
    }

    @Override
    public void setBuildingActiveParkSpaceColorBatch(BuildingIndoorParkSpaceInfo[] buildingIndoorParkSpaceInfoArr) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().setActiveParkSpaceColors(buildingIndoorParkSpaceInfoArr);
        }
    }

    @Override
    public void setBuildingAvoidRectList(Rect[] rect) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().setAvoidRects(rect);
        }
    }

    @Override
    public void setBuildingCentroidPickEnabled(boolean enabled) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().setCentroidPickEnabled(enabled);
        }
    }

    @Override
    public void setBuildingCollisionHeightThreshold(float threshold) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().setCollisionHeightThreshold(threshold);
        }
    }

    @Override
    public void setBuildingGrowAnimation(boolean enabled, float duration) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().setBuildingGrowAnimation(enabled, duration);
        }
    }

    @Override
    public void setBuildingLightInfo(BuildingLightInfo buildingLightInfo, int type) {
        if (this.mapRef.get() != null) {
            // The type is passed straight through. setBuildingSpotLightColor and
            // setHighlightColorInfo reach the same bridge call with the type fixed at 0 and 1.
            this.mapRef.get().getGestureManager().setHighLightColorInfo(buildingLightInfo, type);
        }
    }

    @Override
    public void setBuildingLightStatic(boolean isStatic) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().setLightStatic(isStatic);
        }
    }

    @Override
    public void setBuildingReload() {
        if (this.mapRef.get() != null) {
            // Asks the bridge to reload buildings; takes no arguments and returns nothing.
            this.mapRef.get().getGestureManager().reloadBuildings();
        }
    }

    @Override
    public void setBuildingSpotLightColor(BuildingLightInfo buildingLightInfo) {
        if (this.mapRef.get() != null) {
            // Same bridge call with the type fixed at 0, so setBuildingSpotLightColor(info) does
            // what setBuildingLightInfo(info, 0) does.
            this.mapRef.get().getGestureManager().setHighLightColorInfo(buildingLightInfo, 0);
        }
    }

    @Override
    public void setBuildingUnitVisible(int unitType, boolean visible) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().setBuildingUnitVisible(unitType, visible);
        }
    }

    @Override
    public void setBuildingVisitRect(GeoCoordinate min, GeoCoordinate max) {
        if (this.mapRef.get() != null) {
            // Both corners are passed as given; their order is not checked here.
            this.mapRef.get().getGestureManager().setVisitRect(min, max);
        }
    }

    @Override
    public void setBuildingsOrtholookingEnabled(boolean enabled) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().setOrtholookingEnabled(enabled);
        }
    }

    @Override
    public void setBuildingsTransparent(String[] idArray, float alphaControl) {
        // A null id array is dropped here; alphaControl is passed on unchecked.
        if (this.mapRef.get() != null && idArray != null) {
            this.mapRef.get().getGestureManager().setBuildingsTransparent(idArray, alphaControl);
        }
    }

    @Override
    public void setExtEffectEnabled(boolean enabled) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().setExtEffectEnabled(enabled);
        }
    }

    @Override
    public void setGrassDirection(float dirX, float dirY) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().setGrassDirection(dirX, dirY);
        }
    }

    @Override
    public void setHighlightColorInfo(BuildingLightInfo buildingLightInfo) {
        if (this.mapRef.get() != null) {
            // Type fixed at 1, so this does what setBuildingLightInfo(info, 1) does.
            this.mapRef.get().getGestureManager().setHighLightColorInfo(buildingLightInfo, 1);
        }
    }

    @Override
    public void setLandmarkBuildingWhiteBlackList(boolean isWhiteList, String[] strArr) {
        if (this.mapRef.get() != null) {
            // The bridge call takes an extra int, fixed here at 1, between the list flag and the
            // ids.
            this.mapRef.get().getGestureManager().setIndoorBuildingWhiteList(isWhiteList, 1, strArr);
        }
    }

    @Override
    public void setBuildings3DEnabled(final boolean enabled) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().setBuilding3DEffectEnabled(enabled);
        }
    }

    @Override
    public void setPickBuildingTransparency(float pickBuildingAlpha) {
        if (this.mapRef.get() != null) {
            // Written as the PickL1Transparency float property of the map settings, not through
            // the gesture manager.
            this.mapRef.get().getMapSettings().setFloatProperty(MapEnum.MapFloatProperty.PickL1Transparency, pickBuildingAlpha);
        }
    }

    @Override
    public void setPickTransparency(float pickAlpha) {
        if (this.mapRef.get() != null) {
            // Same path as setPickBuildingTransparency, but under PickL4Transparency.
            this.mapRef.get().getMapSettings().setFloatProperty(MapEnum.MapFloatProperty.PickL4Transparency, pickAlpha);
        }
    }

    @Override
    public void setUnderStoreHighLight(String storeId, int highlight) {
        if (this.mapRef.get() != null) {
            // The gesture manager is an IndoorBuildingBridge; it is fetched once, and that same
            // instance receives the call below.
            IndoorBuildingBridge mapGestureController = this.mapRef.get().getGestureManager();
            // A null storeId becomes an empty string, so the bridge never receives null; the three
            // methods below apply the same replacement.
            if (storeId == null) {
                storeId = "";
            }
            mapGestureController.setUnderStoreHighLight(storeId, highlight);
        }
    }

    @Override
    public void setUnderStoreHighLightTexture(String textureName, boolean useNormalMap) {
        if (this.mapRef.get() != null) {
            IndoorBuildingBridge mapGestureController = this.mapRef.get().getGestureManager();
            // A null texture name is sent as an empty string.
            if (textureName == null) {
                textureName = "";
            }
            mapGestureController.setUnderStoreHighLightTexture(textureName, useNormalMap);
        }
    }

    @Override
    public void setUniversalModelHighlight(String groupName, int highlight) {
        if (this.mapRef.get() != null) {
            IndoorBuildingBridge mapGestureController = this.mapRef.get().getGestureManager();
            // A null group name is sent as an empty string.
            if (groupName == null) {
                groupName = "";
            }
            mapGestureController.setUniversalModelHighlight(groupName, highlight);
        }
    }

    @Override
    public void setUniversalModelHighlightTexture(String groupName, boolean useTexture) {
        if (this.mapRef.get() != null) {
            IndoorBuildingBridge mapGestureController = this.mapRef.get().getGestureManager();
            // A null group name is sent as an empty string here too.
            if (groupName == null) {
                groupName = "";
            }
            mapGestureController.setUniversalModelHighlightTexture(groupName, useTexture);
        }
    }

    @Override
    public void setWholeBuildingCollisionMode(boolean enabled) {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getGestureManager().setWholeBuildingCollisionMode(enabled);
        }
    }

    @Override
    public void switchCameraBuildingCollision(boolean enabled) {
        if (this.mapRef.get() != null) {
            // Forwarded as setCameraBuildingCollision on the bridge.
            this.mapRef.get().getGestureManager().setCameraBuildingCollision(enabled);
        }
    }
}
