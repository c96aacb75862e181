/*
 * Controls how the 3D car locator looks on the map. It registers obstacle models, configures the
 * radar renderer, and animates the turn/brake light and eight radar sectors by swapping textures
 * and stepping UV offsets across sprite sheets. The constructor first reads the locator config,
 * then registers the models and radar geometry, and then resolves resource names and builds the
 * initial material set. setModel3DContentWithAnchor installs the model and materials on a Locator.
 * updateLightStatus and showRadar act only after setMapSceneType enables them, and they compare
 * input against cached state so unchanged values draw nothing. Every animation first stops
 * whatever is running on its material ids.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter.locator;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.autonavirenderengine.base.RadarConfig;
import com.tencent.mapsdk2.api.listeners.status.IAnimationListener;
import com.tencent.mapsdk2.api.models.data.Material;
import com.tencent.mapsdk2.api.models.data.MaterialAnimation;
import com.tencent.mapsdk2.api.models.enums.Model3DFormat;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.mapsdk2.api.models.overlays.MaterialOptions;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.taes.cloudres.resmgr.ResManager;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.wecarnavi.business.bean.LocatorConfigInfo;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the resolved resource names, the initial material set and the cached light and radar state
 * for one locator. It is bound to one map view operator and looks the Locator up again on every
 * call.
 */
public class LocatorModelAnimation {
    private static final String TAG = "LocatorModelAnimation";
    /**
     * Material ids inside the locator model. The eight radar ids run contiguously from 3 to 10, so
     * radar list index i maps to id i + 3. Only ids 1 and 3 to 11 get a Material in initResource.
     */
    private static final int MATERIALS_CAR = 0;
    private static final int MATERIALS_CAR_LIGHT = 1;
    private static final int MATERIALS_CAR_WHEEL = 2;
    private static final int MATERIALS_CAR_RADAR_TOP = 3;
    private static final int MATERIALS_CAR_RADAR_TOP_LEFT = 4;
    private static final int MATERIALS_CAR_RADAR_LEFT = 5;
    private static final int MATERIALS_CAR_RADAR_BOTTOM_LEFT = 6;
    private static final int MATERIALS_CAR_RADAR_BOTTOM = 7;
    private static final int MATERIALS_CAR_RADAR_BOTTOM_RIGHT = 8;
    private static final int MATERIALS_CAR_RADAR_RIGHT = 9;
    private static final int MATERIALS_CAR_RADAR_TOP_RIGHT = 10;
    private static final int MATERIALS_CAR_LIGHT_EFFECT = 11;

    /**
     * Light states add up: braking contributes 4 and the turn signal adds 1, 2 or 3. For example,
     * 4 + 2 = 6 is BRAKE_RIGHT. These values also index mLightResName.
     */
    private static final int LIGHT_STATUS_UNKNOWN = 0;
    private static final int LIGHT_STATUS_LEFT = 1;
    private static final int LIGHT_STATUS_RIGHT = 2;
    private static final int LIGHT_STATUS_DOUBLE_FLASH = 3;
    private static final int LIGHT_STATUS_BRAKE = 4;
    private static final int LIGHT_STATUS_BRAKE_LEFT = 5;
    private static final int LIGHT_STATUS_BRAKE_RIGHT = 6;
    private static final int LIGHT_STATUS_BRAKE_DOUBLE_FLASH = 7;

    /**
     * Sprite type under which initTargetPos3DResource registers the target-position model.
     */
    public static final int OBSTACLE_TYPE_LADING_POINT = 5001;

    /**
     * Per-sector radar states as received by showRadar. Only WARN and ERROR turn a sector on;
     * NORMAL, UNKNOWN and any other value turn it off.
     */
    private static final int RADAR_STATUS_UNKNOWN = 0;
    private static final int RADAR_STATUS_NORMAL = 1;
    private static final int RADAR_STATUS_WARN = 2;
    private static final int RADAR_STATUS_ERROR = 3;

    private IMapViewOperator mMapViewOperator = null;
    /**
     * Last turn and brake values seen by updateLightStatus. The -1 sentinel makes the first update
     * after construction or setMapSceneType(nonzero) count as a change, unless the caller itself
     * passes -1.
     */
    private int mTurnLight = -1;
    private int mBrakeLight = -1;
    /**
     * Base folder for locator images, used as the fallback prefix when ResManager has no file for
     * a name. initLocatorRadarConfig replaces it with the configured path plus "/".
     */
    private String mLocatorResourcePath = "";

    private Material[] mMaterials;
    /**
     * Last applied state of the eight radar sectors, indexed 0 to 7 in material order from TOP to
     * TOP_RIGHT.
     */
    private ArrayList<Integer> mRadarStatus;
    /**
     * Gate for updateLightStatus and showRadar. It stays false until setMapSceneType receives a
     * nonzero type, so light and radar input before that is dropped.
     */
    private AtomicBoolean mIsNeedResponse = new AtomicBoolean(false);

    /**
     * Indexed by the summed light status, so the order must match the LIGHT_STATUS_* values. Slot
     * 0 is never shown because status 0 takes the turnLightOff path. initResource rewrites each
     * entry in place to its resolved path.
     */
    private String[] mLightResName = { "place-holder", "ic_locator_left_light.png",
                                       "ic_locator_right_light.png", "ic_locator_double_flash_light.png",
                                       "ic_locator_brake_light.png","ic_locator_brake_left_light.png" ,
                                       "ic_locator_brake_right_light.png", "ic_locator_brake_double_flash_light.png"};

    /**
     * Model data, texture and two skeleton json files. setModel3DContentWithAnchor uses index 2
     * when the model zooms with the map and index 3 otherwise.
     */
    private String[] mLocatorResName = { "ic_locator_car.dat",
                                         "ic_locator_car.png",
                                         "ic_locator_car.json",
                                         "ic_locator_car_small.json"};

    /**
     * Full image list handed to the locator. Code elsewhere reads it by position: index 2 is the
     * default light texture and the last entry is the light-effect image, so reordering changes
     * what those spots show.
     */
    private String[] mImages = { "ic_locator_brake_light.png",
                                 "ic_locator_left_light.png",
                                 "ic_locator_right_light.png",
                                 "ic_locator_left_normal.png",
                                 "ic_locator_left_warn.png",
                                 "ic_locator_left_error.png",
                                 "ic_locator_top_normal.png",
                                 "ic_locator_top_warn.png",
                                 "ic_locator_top_error.png",
                                 "ic_locator_top_left_normal.png",
                                 "ic_locator_top_left_warn.png",
                                 "ic_locator_top_left_error.png",
                                 "ic_locator_top_right_normal.png",
                                 "ic_locator_top_right_warn.png",
                                 "ic_locator_top_right_error.png",
                                 "ic_locator_double_flash_light.png",
                                 "ic_locator_brake_left_light.png",
                                 "ic_locator_brake_right_light.png",
                                 "ic_locator_brake_double_flash_light.png",
                                 "ic_locator_radar_normal.png",
                                 "ic_locator_radar_warn.png",
                                 "ic_locator_radar_error.png",
                                 "light_shadow.png"};


    /**
     * Material id groups passed to stopMaterialAnimations and UV params: the light, the eight
     * radar sectors, and the light effect.
     */
    private int[] mLightMaterialIds = {1};
    private int[] mRadarMaterialIds = {3,4,5,6,7,8,9,10};
    private int[] mLightShadowMaterialIds = {11};

    /**
     * Read once in the constructor and used for UV grid sizes, durations, delay and the radar
     * texture naming scheme.
     */
    private LocatorConfigInfo mLocatorConfig;

    /**
     * Call order matters here. initLocatorRadarConfig overwrites mLocatorResourcePath with the
     * configured path, so the resourcePath argument is replaced before initResource resolves names
     * against it. initResource also needs mLocatorConfig already set, because getRadarTextureName
     * reads it.
     */
    public LocatorModelAnimation(IMapViewOperator mapViewOperator, SceneMap sceneMap, String resourcePath) {
        mMapViewOperator = mapViewOperator;
        mLocatorResourcePath = resourcePath;
        mLocatorConfig = getLocatorConfig();

        initTargetPos3DResource();
        initLocatorRadarConfig(mLocatorConfig);
        initResource();
    }

    /**
     * Resolves the model, image and json names, falling back to the obstacle/ folder. It then
     * registers them with the overlay controller under the given sprite type, so obstacles of that
     * type are drawn with this model.
     */
    private void add3DModelMaterial(String name3Db, String name, String jsonName, int type, int modelFile) {
        MaterialOptions materialOptions = new MaterialOptions();
        materialOptions.setModelName(getRealResourceName(name3Db, "obstacle/"))
                .setImageName(getRealResourceName(name, "obstacle/"))
                .setJsonName(getRealResourceName(jsonName, "obstacle/"))
                .setFormat(modelFile)
                .setSpiritType(type);
        mMapViewOperator.getCarMapViewManager().getOverlayController().add3DModelMaterial(materialOptions);
    }

    /**
     * Uses ResManager's path when the returned Pair's second element is non-empty; otherwise it
     * joins defaultPath and name. Example: with no entry, ("car.png", "obstacle/") gives
     * "obstacle/car.png".
     */
    private String getRealResourceName(String name, String defaultPath) {
        Pair path = ResManager.getInstance().getFilePath(name);
        String filePath = defaultPath + name;
        if (!TextUtils.isEmpty((CharSequence) path.second)) {
            filePath = (String) path.second;
        }
        return filePath;
    }

    /**
     * Replaces every name in the three arrays with its resolved path, then builds the initial
     * materials. The light uses mImages[2], each radar sector uses its NORMAL texture, and the
     * light effect uses the last image. Ids 0 (car) and 2 (wheel) get no Material here.
     */
    private void initResource() {
        // light locator
        for (int i = 0; i < mLightResName.length; i++) {
            // Each entry is overwritten in place, so later lookups by index return full paths.
            mLightResName[i] = getRealResourceName(mLightResName[i], mLocatorResourcePath);
        }

        // car locator
        for (int i = 0; i < mLocatorResName.length; i++) {
            mLocatorResName[i] = getRealResourceName(mLocatorResName[i], mLocatorResourcePath);
        }

        // car images
        for (int i = 0; i < mImages.length; i++) {
            mImages[i] = getRealResourceName(mImages[i], mLocatorResourcePath);
        }

        // car materials
        mMaterials = new Material[]{
                new Material(MATERIALS_CAR_LIGHT, mImages[2]),
                new Material(MATERIALS_CAR_RADAR_TOP, getRadarTextureName(MATERIALS_CAR_RADAR_TOP, RADAR_STATUS_NORMAL)),
                new Material(MATERIALS_CAR_RADAR_TOP_LEFT, getRadarTextureName(MATERIALS_CAR_RADAR_TOP_LEFT, RADAR_STATUS_NORMAL)),
                new Material(MATERIALS_CAR_RADAR_LEFT, getRadarTextureName(MATERIALS_CAR_RADAR_LEFT, RADAR_STATUS_NORMAL)),
                new Material(MATERIALS_CAR_RADAR_BOTTOM_LEFT, getRadarTextureName(MATERIALS_CAR_RADAR_BOTTOM_LEFT, RADAR_STATUS_NORMAL)),
                new Material(MATERIALS_CAR_RADAR_BOTTOM, getRadarTextureName(MATERIALS_CAR_RADAR_BOTTOM, RADAR_STATUS_NORMAL)),
                new Material(MATERIALS_CAR_RADAR_BOTTOM_RIGHT, getRadarTextureName(MATERIALS_CAR_RADAR_BOTTOM_RIGHT, RADAR_STATUS_NORMAL)),
                new Material(MATERIALS_CAR_RADAR_RIGHT, getRadarTextureName(MATERIALS_CAR_RADAR_RIGHT, RADAR_STATUS_NORMAL)),
                new Material(MATERIALS_CAR_RADAR_TOP_RIGHT, getRadarTextureName(MATERIALS_CAR_RADAR_TOP_RIGHT, RADAR_STATUS_NORMAL)),
                new Material(MATERIALS_CAR_LIGHT_EFFECT, mImages[mImages.length - 1])
        };
    }

    private Locator getLocator() {
        // Fetched from the operator on every call rather than kept in a field.
        return mMapViewOperator.getCarMapLocatorManager().getLocator();
    }

    /**
     * Returns a default-constructed LocatorConfigInfo when nothing is stored under
     * "locator_config", so callers read it without a null check.
     */
    private LocatorConfigInfo getLocatorConfig() {
        LocatorConfigInfo locatorConfig = (LocatorConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager().
                getConfigInfo("locator_config", LocatorConfigInfo.class);
        if (locatorConfig == null) {
            locatorConfig = new LocatorConfigInfo();
        }

        return locatorConfig;
    }

    private void initLocatorRadarConfig(LocatorConfigInfo config) {
        // This path becomes the fallback prefix for every later locator image lookup, including
        // the radar textures built in getRadarTextureName.
        mLocatorResourcePath = config.getLocatorResourcePath() + "/";
        RadarConfig radarConfig = new RadarConfig.Builder()
                .setLength(config.getLength())
                .setWidth(config.getWidth())
                .setHeight(config.getHeight())
                .setDangerDist(config.getDangerRangeDist())
                .setWarningDist(config.getWarningRangeDist())
                .setNormalDist(config.getNormalRangeDist())
                .setAngleDirectionMap(config.getAngleDirectionMap())
                .build();

        // Hands the vehicle length, width and height, the danger, warning and normal distances,
        // and the angle-to-direction map to the AD render manager.
        mMapViewOperator.getADRenderManager().setRadarConfig(radarConfig);

        // Eight zeros, one per sector, all UNKNOWN. The first showRadar call therefore redraws
        // every sector whose reported state is not 0.
        mRadarStatus = new ArrayList<>(Collections.nCopies(8, 0));
    }

    /**
     * Registers a colour for each of the keys 0 to 3 with the AD render manager. It is called only
     * on the branch that registers the obstacle models.
     */
    private void initObstacleColorMap(){
        HashMap<Integer, Integer> colorMap = new HashMap<>();
        colorMap.put(0, 0xFFFFFFFF);
        colorMap.put(1, 0xFFBE5DFF);
        colorMap.put(2, 0xFF776FFF);
        colorMap.put(3, 0x5A9CFBFF);

        mMapViewOperator.getADRenderManager().setObstacleColorMap(colorMap);
    }

    // registers the 3D obstacle models, unless the simulation mode uses the map SDK's own resources
    public void initTargetPos3DResource(){
        // Reads a boolean shared preference that defaults to false. When it is true, neither the
        // models nor the colour map are registered, and only an error line is logged.
        if ((boolean)LocalDataStoreUtils.getSP(AppUtils.getContext(), "key_show_bmw_ad_simulation",
                Boolean.class, false)) {
            TLog.e(TAG, "use mapsdk resource in simulation mode!");
        } else {
            add3DModelMaterial("target_pos_texture.dat", "target_pos_texture.png", "target_pos_texture.json", OBSTACLE_TYPE_LADING_POINT, Model3DFormat.Model3D_Skeleton);
            add3DModelMaterial("car.dat", "car.png", "car.json", 1, Model3DFormat.Model3D_Skeleton);
            add3DModelMaterial("bus.dat", "bus.png", "bus.json", 2, Model3DFormat.Model3D_Skeleton);
            add3DModelMaterial("truck.dat", "truck.png", "truck.json", 3, Model3DFormat.Model3D_Skeleton);
            add3DModelMaterial("suv.dat", "suv.png", "suv.json", 4, Model3DFormat.Model3D_Skeleton);
            // Registration is per sprite type, so types 4 to 7 each need their own call even
            // though they all use the suv files. The same applies to people under types 8 and 20.
            add3DModelMaterial("suv.dat", "suv.png", "suv.json", 5, Model3DFormat.Model3D_Skeleton);
            add3DModelMaterial("suv.dat", "suv.png", "suv.json", 6, Model3DFormat.Model3D_Skeleton);
            add3DModelMaterial("suv.dat", "suv.png", "suv.json", 7, Model3DFormat.Model3D_Skeleton);

            add3DModelMaterial("people.dat", "people.png", "people.json", 8, Model3DFormat.Model3D_Skeleton);
            add3DModelMaterial("people.dat", "people.png", "people.json", 20, Model3DFormat.Model3D_Skeleton);
            add3DModelMaterial("moto.dat", "moto.png", "moto.json", 9, Model3DFormat.Model3D_Skeleton);
            add3DModelMaterial("bike.dat", "bike.png", "bike.json", 19, Model3DFormat.Model3D_Skeleton);

            add3DModelMaterial("cone.dat", "cone.png", "cone.json", 10, Model3DFormat.Model3D_Skeleton);
            add3DModelMaterial("FZT.dat", "FZT.png", "FZT.json", 11, Model3DFormat.Model3D_Skeleton);
            add3DModelMaterial("GLD.dat", "GLD.png", "GLD.json", 12, Model3DFormat.Model3D_Skeleton);
            add3DModelMaterial("GLZ.dat", "GLZ.png", "GLZ.json", 13, Model3DFormat.Model3D_Skeleton);

            // 初始化颜色配置表
            initObstacleColorMap();
            TLog.i(TAG, "initTargetPos3DResource: end ");
        }
    }

    /**
     * A nonzero type clears the cached light values to -1 and the radar cache to zeros, so the
     * next updates redraw, and then enables responses. Type 0 disables responses first, then
     * resets the light and turns all radar sectors off without animation; the caches keep their
     * values.
     */
    public void setMapSceneType(int mapSceneType) {
        if (mapSceneType != 0) {
            mTurnLight = -1;
            mBrakeLight = -1;
            mRadarStatus = new ArrayList<>(Collections.nCopies(8, 0));
            mIsNeedResponse.set(true);
        } else {
            mIsNeedResponse.set(false);
            turnLightOff();
            resetRadar();
        }
    }

    /**
     * The {0.5, 0.6} literals are always replaced by the anchor from a freshly read config. With
     * nothing stored, the anchor is whatever a default LocatorConfigInfo returns.
     */
    private float[] getModel3DContentWithAnchor() {
        float[] pointF = {0.5f, 0.6f};

        LocatorConfigInfo locatorConfig = getLocatorConfig();
        pointF[0] = locatorConfig.getModel3DContentWithAnchorX();
        pointF[1] = locatorConfig.getModel3DContentWithAnchorY();

        return pointF;
    }

    /**
     * Installs the skeleton model with the full image list and the materials built in
     * initResource, anchored at the configured point. A null locator is ignored.
     */
    public void setModel3DContentWithAnchor(Locator locator, boolean isZoomWithMap) {
        if (locator == null) {
            return;
        }

        MaterialOptions materialOptions = new MaterialOptions();
        materialOptions.setMaterialImages(mImages);
        materialOptions.setMaterials(mMaterials);
        materialOptions.setFormat(Model3DFormat.Model3D_Skeleton).
                setModelName(mLocatorResName[0]).
                setImageName(mLocatorResName[1]).
                setJsonName(isZoomWithMap ? mLocatorResName[2] : mLocatorResName[3]);

        // The same flag chose the json file above, so the zoom mode and skeleton file always
        // agree.
        materialOptions.setZoomWithMap(isZoomWithMap);
        float[] pointF = getModel3DContentWithAnchor();
        locator.setModel3DContentWithAnchor(materialOptions, pointF[0], pointF[1]);
    }

    /**
     * Redraws only when responses are enabled and either value differs from the last call.
     * Example: brakeLight 1 with turnLight 3 gives 4 + 3 = 7, the brake-with-double-flash texture.
     * brakeLight 0 with turnLight 0 gives 0 and turns the light off. Turn values other than 1 to 3
     * add nothing.
     */
    public void updateLightStatus(int turnLight, int brakeLight) {
        int lightStatus = LIGHT_STATUS_UNKNOWN;

        if (!mIsNeedResponse.get()) {
            TLog.d(TAG, "no need refresh in sd mode");
            return;
        }

        // Values are cached before drawing, so the next call with the same pair returns here.
        if (mBrakeLight == brakeLight && mTurnLight == turnLight) {
            return;
        } else {
            TLog.d(TAG, "turnLight: " + turnLight + ", brakeLight: " + brakeLight);
            mBrakeLight = brakeLight;
            mTurnLight = turnLight;
        }

        // Only a brakeLight of exactly 1 counts as braking; any other value leaves the base at 0.
        if (brakeLight == 1) {
            lightStatus = LIGHT_STATUS_BRAKE;
        }

        switch (turnLight) {
            case 1:
                lightStatus += LIGHT_STATUS_LEFT;
                break;
            case 2:
                lightStatus += LIGHT_STATUS_RIGHT;
                break;
            case 3:
                lightStatus += LIGHT_STATUS_DOUBLE_FLASH;
                break;
            default:
                break;
        }

        // Status 0 means no brake and no known signal, so the light is reset instead of reading
        // the place-holder slot.
        if (LIGHT_STATUS_UNKNOWN == lightStatus) {
            turnLightOff();
        } else {
            setTurnLightOn(mLightResName[lightStatus]);
        }
    }

    /**
     * Accepts only a non-null list of exactly eight sector states and ignores anything else. Only
     * sectors whose value differs from the cache are redrawn. Example: with the cache all 0, the
     * input [2,0,0,0,0,0,0,0] turns the TOP sector on with its warn texture and leaves the other
     * seven alone.
     */
    public void showRadar(ArrayList<Integer> radarStatus, boolean isAnimation) {
        if (!mIsNeedResponse.get()) {
            TLog.d(TAG, "no need refresh in sd mode");
            return;
        }

        if (null == radarStatus) {
            return;
        }

        if (radarStatus.size() != 8) {
            return;
        }

        for (int i = 0; i < radarStatus.size(); ++i) {
            if (radarStatus.get(i).intValue() != mRadarStatus.get(i).intValue()) {
                // Index 0 maps to MATERIALS_CAR_RADAR_TOP (3) and index 7 to
                // MATERIALS_CAR_RADAR_TOP_RIGHT (10).
                int direction = i + MATERIALS_CAR_RADAR_TOP;
                showRadar(direction, radarStatus.get(i), isAnimation);
                TLog.d(TAG, "direction = " + direction + ", status = " + radarStatus.get(i) + ", isAnimation = " + isAnimation);
            }
        }

        // The caller's list becomes the cache itself, not a copy. Later changes the caller makes
        // to it shift what the next call compares against.
        mRadarStatus = radarStatus;
    }

    /**
     * WARN and ERROR turn the sector on with the matching texture; every other value, including
     * NORMAL and UNKNOWN, turns it off.
     */
    private void showRadar(int direction, int radarStatus, boolean isAnimation) {
        if (radarStatus == RADAR_STATUS_ERROR ||
                radarStatus == RADAR_STATUS_WARN) {
            turnRadarOn(direction, radarStatus, isAnimation);
        } else {
            turnRadarOff(direction, isAnimation);
        }
    }

    /**
     * Snaps the light material back to its first UV frame (0,0) with zero duration and zero steps,
     * and restores the default light texture mImages[2].
     */
    private void resetLight() {
        MaterialAnimation.UVAnimationParam[] uvAnimationParams = new MaterialAnimation.UVAnimationParam[1];
        uvAnimationParams[0] = new MaterialAnimation.UVAnimationParam(
                new PointF(0, 0),
                new PointF(0, 0.25f), 0);

        MaterialAnimation.MaterialUVAnimationParams[] materialUVAnimationParams = new MaterialAnimation.MaterialUVAnimationParams[1];
        materialUVAnimationParams[0] = new MaterialAnimation.MaterialUVAnimationParams(mLightMaterialIds, uvAnimationParams);

        Material[] materials = new Material[] {
                new Material(MATERIALS_CAR_LIGHT, mImages[2]) };

        MaterialAnimation materialAnimation = new MaterialAnimation(0, 0, materialUVAnimationParams, false, null);
        getLocator().setMaterialsWithAnimation(materials, materialAnimation);
    }

    /**
     * Unlike updateLightStatus, this runs even when mIsNeedResponse is false and leaves mTurnLight
     * and mBrakeLight untouched. A following update with the same values therefore returns early
     * and does not switch the light back on.
     */
    public void turnLightOff() {
        getLocator().stopMaterialAnimations(mLightMaterialIds);
        resetLight();
    }

    /**
     * Shows one half of the light-effect texture at a fixed UV offset: u = 0.5 when on and u = 0
     * when off, with zero duration and zero steps. Any running animation on material 11 is stopped
     * first.
     */
    public void turnOnOffLightingEffects(Boolean on) {
        TLog.d(TAG, "turnOnOffLightingEffects, on = " + on);
        getLocator().stopMaterialAnimations(mLightShadowMaterialIds);
        String materialImage = mImages[mImages.length - 1];
        Material[] materials = new Material[] {
                new Material(MATERIALS_CAR_LIGHT_EFFECT, materialImage) };

        float uOffset = on ? 0.5f : 0f;
        MaterialAnimation.UVAnimationParam[] uvAnimationParams = new MaterialAnimation.UVAnimationParam[1];
        uvAnimationParams[0] = new MaterialAnimation.UVAnimationParam(
                new PointF(uOffset, 0),
                new PointF(uOffset, 0), 0);

        MaterialAnimation.MaterialUVAnimationParams[] materialUVAnimationParams = new MaterialAnimation.MaterialUVAnimationParams[1];
        materialUVAnimationParams[0] = new MaterialAnimation.MaterialUVAnimationParams(mLightShadowMaterialIds, uvAnimationParams);

        MaterialAnimation materialAnimation = new MaterialAnimation(0, 0, materialUVAnimationParams, false, null);
        getLocator().setMaterialsWithAnimation(materials, materialAnimation);
    }

    /**
     * Walks a sprite sheet whose grid size comes from the config. For each column it starts at v =
     * 0 and steps down one row (1/rowCount) rowCount - 1 times, then adds a zero-step track back
     * to (0,0). Example: 4 rows and 2 columns give steps of 0.25 and columns at u = 0 and u = 0.5,
     * for eight frames before returning to the first.
     */
    private void setTurnLightOn(String name) {
        // Stops any previous light animation before the new texture and walk are applied.
        getLocator().stopMaterialAnimations(mLightMaterialIds);

        TLog.d(TAG, "setTurnLightOn");
        int rowCount = mLocatorConfig.getUvLightRow();
        PointF pointStep = new PointF(0, 1f/rowCount);
        int colCount = mLocatorConfig.getUvLightCol();
        ArrayList<MaterialAnimation.UVAnimationParam> uvAnimationParams = new ArrayList<>();
        for (int i = 0; i < colCount; ++i) {
            // Column i starts at u = i / colCount, v = 0; with colCount 2, that is 0 and 0.5.
            PointF pointStart = new PointF(1f/colCount*i, 0);
            uvAnimationParams.add(new MaterialAnimation.UVAnimationParam(pointStart, pointStep, rowCount - 1));
        }
        PointF pointStart = new PointF(0, 0);
        // This final track returns the material to the first frame at the end of each cycle.
        uvAnimationParams.add(new MaterialAnimation.UVAnimationParam(pointStart, pointStep, 0));

        MaterialAnimation.MaterialUVAnimationParams[] materialUVAnimationParams = new MaterialAnimation.MaterialUVAnimationParams[1];
        materialUVAnimationParams[0] = new MaterialAnimation.MaterialUVAnimationParams(mLightMaterialIds, uvAnimationParams.toArray(new MaterialAnimation.UVAnimationParam[0]));

        Material[] materials = new Material[] {
                new Material(MATERIALS_CAR_LIGHT, name) };

        Locator locator = getLocator();
        // Duration and delay come from the config. The listener calls this method again when a
        // cycle finishes, so the blink repeats for as long as each cycle reports finished.
        float duration = mLocatorConfig.getUvLightDuration();
        float delay = mLocatorConfig.getUvLightDelay();
        LightAnimationListener animationListener = new LightAnimationListener(name);
        MaterialAnimation materialAnimation = new MaterialAnimation(duration, delay, materialUVAnimationParams, true, animationListener);
        locator.setMaterialsWithAnimation(materials, materialAnimation);
    }
    /**
     * Restarts the blink cycle with the stored texture whenever the animation reports finished. An
     * unfinished result only logs, which ends the repetition. Each restart goes through
     * setTurnLightOn and so creates a fresh listener.
     */
    public class LightAnimationListener implements IAnimationListener {
        private String textureName;

        public LightAnimationListener(String name){
            textureName = name;
        }

        /**
         * Changes the texture the next restart will use.
         */
        public void setTextureName(String name){
            textureName = name;
        }

        @Override
        public void onAnimationFinish(boolean finished) {
            if (finished) {
                TLog.d(TAG, "onAnimationFinish finished!");
                setTurnLightOn(textureName);
            } else {
                TLog.d(TAG, "onAnimationFinish abort!");
            }
        }
    }

    /**
     * Mirrored sectors share one texture family: bottom uses top, bottom_left uses top_left, right
     * uses left, and bottom_right uses top_right. Ids outside 3 to 10 give an empty string.
     */
    private String getRadarDirectionString(int direction) {
        switch (direction) {
            case MATERIALS_CAR_RADAR_TOP:
            case MATERIALS_CAR_RADAR_BOTTOM:
                return "top";
            case MATERIALS_CAR_RADAR_TOP_LEFT:
            case MATERIALS_CAR_RADAR_BOTTOM_LEFT:
                return "top_left";
            case MATERIALS_CAR_RADAR_LEFT:
            case MATERIALS_CAR_RADAR_RIGHT:
                return "left";
            case MATERIALS_CAR_RADAR_BOTTOM_RIGHT:
            case MATERIALS_CAR_RADAR_TOP_RIGHT:
                return "top_right";
        }

        return "";
    }

    /**
     * Maps ERROR, WARN and NORMAL to the suffix used in radar file names; UNKNOWN and any other
     * value give an empty string.
     */
    private String getRadarStatusString(int radarStatus) {
        switch (radarStatus) {
            case RADAR_STATUS_ERROR :
                return "error";
            case RADAR_STATUS_WARN:
                return "warn";
            case RADAR_STATUS_NORMAL:
                return "normal";
        }
        return "";
    }

    /**
     * Builds a file name by one of two schemes and resolves it against mLocatorResourcePath. With
     * isUvRadarHypoDisperse set, every direction shares "ic_locator_radar_<status>.png"; otherwise
     * the name carries the direction family. Example: direction 7 (BOTTOM) with status 2 gives
     * "ic_locator_top_warn.png".
     */
    private String getRadarTextureName(int direction, int radarStatus) {
        TLog.d(TAG, "getRadarTextureName locatorConfig.isUvRadarHypoDisperse = " + mLocatorConfig.isUvRadarHypoDisperse());

        StringBuilder locatorResourceName = new StringBuilder();

        if (mLocatorConfig.isUvRadarHypoDisperse()) {
            locatorResourceName.append("ic_locator_radar_").append(getRadarStatusString(radarStatus)).append(".png");
        } else {
            locatorResourceName.append("ic_locator_").append(getRadarDirectionString(direction)).append("_").append(getRadarStatusString(radarStatus)).append(".png");
        }

        String realResourceName = getRealResourceName(locatorResourceName.toString(), mLocatorResourcePath);
        TLog.d(TAG, "getRadarTextureName realResourceName = " + realResourceName);

        return realResourceName;
    }

    /**
     * The config flag that picks the texture name also picks the UV layout here. turnRadarOff
     * branches on the same flag, so on and off walks always match the texture in use.
     */
    private void turnRadarOn(int direction, int radarStatus, boolean isAnimation) {
        if (mLocatorConfig.isUvRadarHypoDisperse()) {
            turnRadarOnHypoDisperse(direction, radarStatus, isAnimation);
        } else {
            turnRadarOnOldVersion(direction, radarStatus, isAnimation);
        }
    }

    /**
     * Fixed two-column layout. The first track steps down column u = 0 and the second down column
     * u = 0.337, each taking three steps of 0.247 through v = 0, 0.247, 0.494 and 0.741. The
     * sector texture is switched to the status texture, and without animation the duration is 0.
     */
    private void turnRadarOnOldVersion(int direction, int radarStatus, boolean isAnimation) {
        int[] materialIds = new int[]{direction};
        getLocator().stopMaterialAnimations(materialIds);

        PointF pointStart1 = new PointF(0.337f, 0);
        PointF pointStart2 = new PointF(0, 0);
        PointF pointStep = new PointF(0, 0.247f);

        MaterialAnimation.UVAnimationParam[] uvAnimationParams = new MaterialAnimation.UVAnimationParam[2];
        uvAnimationParams[0] = new MaterialAnimation.UVAnimationParam(pointStart2, pointStep, 3);
        uvAnimationParams[1] = new MaterialAnimation.UVAnimationParam(pointStart1, pointStep, 3);

        Material[] materials = new Material[] {
                new Material(direction, getRadarTextureName(direction, radarStatus)) };

        MaterialAnimation.MaterialUVAnimationParams[] materialUVAnimationParams = new MaterialAnimation.MaterialUVAnimationParams[1];
        materialUVAnimationParams[0] = new MaterialAnimation.MaterialUVAnimationParams(materialIds, uvAnimationParams);

        Locator locator = getLocator();
        MaterialAnimation materialAnimation = new MaterialAnimation(isAnimation ? mLocatorConfig.getUvRadarDuration() : 0, 0, materialUVAnimationParams, false, null);
        locator.setMaterialsWithAnimation(materials, materialAnimation);
    }

    /**
     * Same grid walk as the turn light, but with the radar grid sizes and no return-to-first-frame
     * track, delay or restart listener. Without animation the duration is 0.
     */
    private void turnRadarOnHypoDisperse(int direction, int radarStatus, boolean isAnimation) {
        int[] materialIds = new int[]{direction};
        getLocator().stopMaterialAnimations(materialIds);

        int rowCount = mLocatorConfig.getUvRadarRow();
        PointF pointStep = new PointF(0, 1f/rowCount);
        int colCount = mLocatorConfig.getUvRadarCol();
        ArrayList<MaterialAnimation.UVAnimationParam> uvAnimationParams = new ArrayList<>();
        for (int i = 0; i < colCount; ++i) {
            PointF pointStart = new PointF(1f/colCount*i, 0);
            // Each column takes rowCount - 1 steps, so a 4-row sheet visits v = 0, 0.25, 0.5 and
            // 0.75.
            uvAnimationParams.add(new MaterialAnimation.UVAnimationParam(pointStart, pointStep, rowCount - 1));
        }

        Material[] materials = new Material[] {
                new Material(direction, getRadarTextureName(direction, radarStatus)) };

        MaterialAnimation.MaterialUVAnimationParams[] materialUVAnimationParams = new MaterialAnimation.MaterialUVAnimationParams[1];
        materialUVAnimationParams[0] = new MaterialAnimation.MaterialUVAnimationParams(materialIds, uvAnimationParams.toArray(new MaterialAnimation.UVAnimationParam[0]));

        Locator locator = getLocator();
        MaterialAnimation materialAnimation = new MaterialAnimation(isAnimation ? mLocatorConfig.getUvRadarDuration() : 0, 0, materialUVAnimationParams, false, null);
        locator.setMaterialsWithAnimation(materials, materialAnimation);
    }

    /**
     * Routes on the same config flag as turnRadarOn, so the reverse walk matches the layout used
     * to turn the sector on.
     */
    private void turnRadarOff(int direction, boolean isAnimation) {
        if (mLocatorConfig.isUvRadarHypoDisperse()) {
            turnRadarOffHypoDisperse(direction, isAnimation);
        } else {
            turnRadarOffOldVersion(direction, isAnimation);
        }
    }

    /**
     * Plays the on-walk backwards: column u = 0.337 from v = 0.741 down to 0 in three steps of
     * -0.247, then column u = 0 the same way. With isAnimation false, a single one-step track from
     * (0,0) with zero duration is used instead.
     */
    private void turnRadarOffOldVersion(int direction, boolean isAnimation) {
        int[] materialIds = new int[]{direction};
        getLocator().stopMaterialAnimations(materialIds);

        PointF pointStart1 = new PointF(0.337f, 0.741f);
        PointF pointStart2 = new PointF(0, 0.741f);
        PointF pointStart3 = new PointF(0, 0);
        PointF pointStep = new PointF(0, -0.247f);

        MaterialAnimation.UVAnimationParam[] uvAnimationParams = new MaterialAnimation.UVAnimationParam[2];
        uvAnimationParams[0] = new MaterialAnimation.UVAnimationParam(pointStart1, pointStep, 3);
        uvAnimationParams[1] = new MaterialAnimation.UVAnimationParam(pointStart2, pointStep, 3);

        MaterialAnimation.UVAnimationParam[] uvAnimationParamsReset = new MaterialAnimation.UVAnimationParam[1];
        uvAnimationParamsReset[0] = new MaterialAnimation.UVAnimationParam(pointStart3, pointStep, 1);

        MaterialAnimation.MaterialUVAnimationParams[] materialUVAnimationParams = new MaterialAnimation.MaterialUVAnimationParams[1];
        materialUVAnimationParams[0] = new MaterialAnimation.MaterialUVAnimationParams(materialIds, isAnimation ? uvAnimationParams : uvAnimationParamsReset);

        Locator locator = getLocator();
        MaterialAnimation materialAnimation = new MaterialAnimation(isAnimation ? mLocatorConfig.getUvRadarDuration() : 0, 0, materialUVAnimationParams, false, null);
        // Null materials leave the sector's current status texture in place while it walks back.
        locator.setMaterialsWithAnimation(null, materialAnimation);
    }

    /**
     * Reverses the on-walk: columns run from last to first, each starting at the bottom row v =
     * (rowCount - 1)/rowCount and stepping by -1/rowCount. Example: 4 rows and 2 columns start at
     * (0.5, 0.75) and then (0, 0.75), each stepping by -0.25 to v = 0.
     */
    private void turnRadarOffHypoDisperse(int direction, boolean isAnimation) {
        int[] materialIds = new int[]{direction};
        getLocator().stopMaterialAnimations(materialIds);

        int rowCount = mLocatorConfig.getUvRadarRow();
        PointF pointStep = new PointF(0, -1f/rowCount);
        int colCount = mLocatorConfig.getUvRadarCol();
        ArrayList<MaterialAnimation.UVAnimationParam> uvAnimationParams = new ArrayList<>();
        for (int i = colCount - 1; i >= 0; --i) {
            PointF pointStart = new PointF(1f/colCount*i, (1f/rowCount*(rowCount - 1)));
            uvAnimationParams.add(new MaterialAnimation.UVAnimationParam(pointStart, pointStep, rowCount - 1));
        }

        PointF pointStart = new PointF(0, 0);
        MaterialAnimation.UVAnimationParam[] uvAnimationParamsReset = new MaterialAnimation.UVAnimationParam[1];
        // The non-animated path uses this one-step track from (0,0) with zero duration in place of
        // the full reverse walk.
        uvAnimationParamsReset[0] = new MaterialAnimation.UVAnimationParam(pointStart, pointStep, 1);

        MaterialAnimation.MaterialUVAnimationParams[] materialUVAnimationParams = new MaterialAnimation.MaterialUVAnimationParams[1];
        materialUVAnimationParams[0] = new MaterialAnimation.MaterialUVAnimationParams(materialIds, isAnimation ? uvAnimationParams.toArray(new MaterialAnimation.UVAnimationParam[0]) : uvAnimationParamsReset);

        Locator locator = getLocator();
        MaterialAnimation materialAnimation = new MaterialAnimation(isAnimation ? mLocatorConfig.getUvRadarDuration() : 0, 0, materialUVAnimationParams, false, null);
        // Null materials keep the sector's current texture.
        locator.setMaterialsWithAnimation(null, materialAnimation);
    }

    /**
     * Turns all eight sectors off without animation. mRadarStatus keeps its values, so a later
     * showRadar with unchanged states does not redraw those sectors.
     */
    public void resetRadar() {
        for (int i = 0; i < mRadarMaterialIds.length; ++i) {
            turnRadarOff(mRadarMaterialIds[i], false);
        }
    }
}
