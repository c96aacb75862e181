/*
 * Registers 3D obstacle models with the map overlay controller, applies radar render settings from
 * a locator config, and builds the car locator's skeleton model with its material images and
 * anchor. The constructor runs a fixed sequence: load the config, register obstacle materials,
 * apply the radar config (which also sets the locator resource path), then resolve the locator
 * resource names against that path. Each resource name is looked up through ResManager first and
 * falls back to a folder prefix. Light and radar status updates are passed straight to the map's
 * locator manager.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter.locator;

import android.text.TextUtils;
import android.util.Pair;

import com.tencent.autonavirenderengine.base.RadarConfig;
import com.tencent.mapsdk2.api.models.data.Material;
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

import java.util.HashMap;

public class ECLocatorModelAnimation {

    /**
     * Spirit type under which the target position model is registered in initTargetPos3DResource.
     */
    public static final int OBSTACLE_TYPE_LADING_POINT = 5001;

    private static final String TAG = "ECLocatorModelAnimation";

    private IMapViewOperator mMapViewOperator;
    private SceneMap mSceneMap;
    /**
     * Index order matters: setModel3DContentWithAnchor reads entry 0 as the model, 1 as the image
     * and 2 as the json. initResource replaces each entry with its resolved path.
     */
    private String[] locatorResName = {"car.dat", "car.png", "car.json", "car2.json"};
    private LocatorConfigInfo mLocatorConfig;
    /**
     * Twenty-five material image paths: light.png, then the same eight file names under each of
     * the normal, warn and error folders. They are resolved in place by initResource and passed to
     * the locator as its material image list.
     */
    String[] images = new String[]{
            "light.png",
            "normal/右下安全卡尺.png", "normal/右上安全卡尺.png",
            "normal/右方安全卡尺.png", "normal/中上安全卡尺.png",
            "normal/中下安全卡尺.png", "normal/左上安全卡尺.png",
            "normal/左方安全卡尺.png", "normal/左下安全卡尺.png",
            "warn/右下安全卡尺.png", "warn/右上安全卡尺.png",
            "warn/右方安全卡尺.png", "warn/中上安全卡尺.png",
            "warn/中下安全卡尺.png", "warn/左上安全卡尺.png",
            "warn/左方安全卡尺.png", "warn/左下安全卡尺.png",
            "error/右下安全卡尺.png", "error/右上安全卡尺.png",
            "error/右方安全卡尺.png", "error/中上安全卡尺.png",
            "error/中下安全卡尺.png", "error/左上安全卡尺.png",
            "error/左方安全卡尺.png", "error/左下安全卡尺.png"};
    /**
     * Ten images, each paired by position with a 1-based material id in
     * setModel3DContentWithAnchor. light.png appears at index 0 and index 3, so materials 1 and 4
     * both use it.
     */
    String[] materialsImages = new String[]{
            "light.png",
            "normal/右下安全卡尺.png",
            "normal/右方安全卡尺.png",
            "light.png",
            "normal/右上安全卡尺.png",
            "normal/中上安全卡尺.png",
            "normal/左上安全卡尺.png",
            "normal/左方安全卡尺.png",
            "normal/左下安全卡尺.png",
            "normal/中下安全卡尺.png",
    };
    /**
     * The constructor argument is stored here, but initLocatorRadarConfig replaces it with the
     * config path plus "/" before initResource reads it.
     */
    private String mLocatorResourcePath;
    public ECLocatorModelAnimation(IMapViewOperator mapViewOperator,
                                   SceneMap sceneMap,
                                   String resourcePath) {
        mMapViewOperator = mapViewOperator;
        mSceneMap = sceneMap;
        mLocatorResourcePath = resourcePath;

        // Must come first, because the radar setup reads mLocatorConfig and the resource
        // resolution depends on the path taken from that config.
        mLocatorConfig = getLocatorConfig();
        initTargetPos3DResource();
        initLocatorRadarConfig(mLocatorConfig);
        // Must run after initLocatorRadarConfig, because it prefixes unresolved names with the
        // path set there.
        initResource();
    }

    /**
     * Variant that also sets a night image. Every name is resolved with the "obstacle/" fallback
     * before the options are registered under the given spirit type.
     */
    private void add3DModelMaterial(String modelName, String imageName, String nightImageName,
                                    String jsonName, int spiritType, int format) {
        MaterialOptions options = new MaterialOptions();
        options.setModelName(getRealResourceName(modelName, "obstacle/"))
                .setImageName(getRealResourceName(imageName, "obstacle/"))
                .setNightImageName(getRealResourceName(nightImageName, "obstacle/"))
                .setJsonName(getRealResourceName(jsonName, "obstacle/"))
                .setFormat(format)
                .setSpiritType(spiritType);
        mMapViewOperator.getCarMapViewManager().getOverlayController().add3DModelMaterial(options);
    }

    /**
     * Same as the variant above but without a night image. It is used for the models that have
     * only one texture.
     */
    private void add3DModelMaterial(String modelName, String imageName, String jsonName, int spiritType, int format) {
        MaterialOptions options = new MaterialOptions();
        options.setModelName(getRealResourceName(modelName, "obstacle/"))
                .setImageName(getRealResourceName(imageName, "obstacle/"))
                .setJsonName(getRealResourceName(jsonName, "obstacle/"))
                .setFormat(format)
                .setSpiritType(spiritType);
        mMapViewOperator.getCarMapViewManager().getOverlayController().add3DModelMaterial(options);
    }

    private LocatorConfigInfo getLocatorConfig() {
        LocatorConfigInfo configInfo = (LocatorConfigInfo) ServiceManager.getInstance().getAdapterService()
                .getConfigManager().getConfigInfo("locator_config", LocatorConfigInfo.class);
        // A missing config falls back to a default-constructed LocatorConfigInfo, so callers never
        // receive null.
        return (configInfo == null) ? new LocatorConfigInfo() : configInfo;
    }

    private float[] getModel3DContentWithAnchor() {
        // The 0.5 and 0.6 starting values are overwritten by the config's X and Y anchors. The
        // config is fetched again here instead of reusing mLocatorConfig.
        float[] result = new float[]{0.5f, 0.6f};
        LocatorConfigInfo configInfo = getLocatorConfig();
        result[0] = configInfo.getModel3DContentWithAnchorX();
        result[1] = configInfo.getModel3DContentWithAnchorY();
        return result;
    }

    private String getRealResourceName(String name, String prePath) {
        // pair.second holds the path ResManager knows for this name. A non-empty value wins;
        // otherwise the name is prefixed, so "car.png" with prefix "res/" becomes "res/car.png".
        Pair pair = ResManager.getInstance().getFilePath(name);
        if (!TextUtils.isEmpty((CharSequence) pair.second)) {
            name = (String) pair.second;
        } else {
            name = prePath + name;
        }
        return name;
    }

    private void initLocatorRadarConfig(LocatorConfigInfo locatorConfigInfo) {
        // Side effect that initResource relies on: this sets the prefix used for every locator
        // name that ResManager cannot resolve.
        mLocatorResourcePath = locatorConfigInfo.getLocatorResourcePath() + "/";
        // Vehicle size, the three distance thresholds and the angle-to-direction map all come from
        // the config and are sent to the AD render manager as one RadarConfig.
        RadarConfig config = new RadarConfig.Builder().setLength(locatorConfigInfo.getLength())
                .setWidth(locatorConfigInfo.getWidth())
                .setHeight(locatorConfigInfo.getHeight())
                .setDangerDist(locatorConfigInfo.getDangerRangeDist())
                .setWarningDist(locatorConfigInfo.getWarningRangeDist())
                .setNormalDist(locatorConfigInfo.getNormalRangeDist())
                .setAngleDirectionMap(locatorConfigInfo.getAngleDirectionMap())
                .build();
        mMapViewOperator.getADRenderManager().setRadarConfig(config);
    }

    private void initObstacleColorMap() {
        // Maps keys 0 to 3 to packed colour ints for the render manager. It is called only at the
        // end of initTargetPos3DResource.
        HashMap<Integer, Integer> colorHashMap = new HashMap<>();
        colorHashMap.put(0, 0xFFFFFFFF);
        colorHashMap.put(1, 0xFFBE5DFF);
        colorHashMap.put(2, 0xFF776FFF);
        colorHashMap.put(3, 0x5A9CFBFF);
        mMapViewOperator.getADRenderManager().setObstacleColorMap(colorHashMap);
    }

    private void initResource() {
        // The arrays are rewritten in place, so after this call they hold resolved paths rather
        // than bare file names.
        for (int i = 0; i < locatorResName.length; i++) {
            locatorResName[i] = getRealResourceName(locatorResName[i], mLocatorResourcePath);
        }

        for (int i = 0; i < images.length; i++) {
            images[i] = getRealResourceName(images[i], mLocatorResourcePath);
        }

        for (int i = 0; i < materialsImages.length; i++) {
            materialsImages[i] = getRealResourceName(materialsImages[i], mLocatorResourcePath);
        }
    }

    /**
     * Public and also called from the constructor. It registers one material per spirit type, and
     * several types reuse the same assets.
     */
    public void initTargetPos3DResource() {
        boolean isDefaultSimulationMode = (Boolean) LocalDataStoreUtils.getSP(AppUtils.getContext(),
                "key_show_bmw_ad_simulation", Boolean.class, Boolean.FALSE);

        // When the stored simulation flag is true (the default is false), the method returns
        // early. That skips every material registration below and the obstacle colour map.
        if (isDefaultSimulationMode) {
            TLog.e(TAG, "use mapsdk resource in simulation mode!");
            return;
        }
        add3DModelMaterial("target_pos_texture.dat", "target_pos_texture.png",
                "target_pos_texture.json", OBSTACLE_TYPE_LADING_POINT, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("car.dat", "car_day.png", "car_light_metalroughness.png",
                "car.json", 1, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("bus.dat", "bus_day.png", "bus_light_metalroughness.png",
                "bus.json", 2, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("truck.dat", "truck_day.png", "truck_light_metalroughness.png",
                "truck.json", 3, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("suv.dat", "suv_day.png", "suv_light_metalroughness.png",
                "suv.json", 4, Model3DFormat.Model3D_Skeleton);
        // Types 4, 5, 6 and 7 all register the same suv model and textures.
        add3DModelMaterial("suv.dat", "suv_day.png", "suv_light_metalroughness.png",
                "suv.json", 5, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("suv.dat", "suv_day.png", "suv_light_metalroughness.png",
                "suv.json", 6, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("suv.dat", "suv_day.png", "suv_light_metalroughness.png",
                "suv.json", 7, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("people.dat", "people_day.png", "people_light_metalroughness.png",
                "people.json", 8, Model3DFormat.Model3D_Skeleton);
        // Types 8 and 20 share the people assets.
        add3DModelMaterial("people.dat", "people_day.png", "people_light_metalroughness.png",
                "people.json", 20, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("moto.dat", "moto_day.png", "moto_light_metalroughness.png",
                "moto.json", 9, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("bike.dat", "bike_day.png", "bike_light_metalroughness.png",
                "bike.json", 19, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("coach.dat", "coach_day.png", "coach_light_metalroughness.png",
                "coach.json", 3455, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("sm.dat", "sm.png", "sm.json",
                3454, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("gz.dat", "gz.png", "gz.json",
                3453, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("cone.dat", "cone.png", "cone.json",
                10, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("FZT.dat", "FZT.png", "FZT.json",
                11, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("GLD.dat", "GLD.png", "GLD.json",
                12, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("GLZ.dat", "GLZ.png", "GLZ.json",
                13, Model3DFormat.Model3D_Skeleton);
        add3DModelMaterial("unknown.dat", "unknown.png", "unknown.json",
                21, Model3DFormat.Model3D_Skeleton);

        // Runs only on the non-simulation path, after every material has been added.
        initObstacleColorMap();
        TLog.i(TAG, "initTargetPos3DResource: end ");
    }

    /**
     * Builds the locator's model from the arrays resolved in initResource, so it depends on the
     * constructor having finished. A null locator is ignored.
     */
    public void setModel3DContentWithAnchor(Locator mLocator) {
        // set load's 3DModel
        if (mLocator == null) {
            return;
        }
        MaterialOptions additional = new MaterialOptions();
        additional.setMaterialImages(images);
        Material[] materials = new Material[materialsImages.length];
        // The loop runs from 1 so that material ids start at 1: materialsImages[0] gets id 1 and
        // materialsImages[9] gets id 10.
        for (int i = 1; i <= materialsImages.length; i++) {
            materials[i - 1] = new Material(i, materialsImages[i - 1]);
        }
        additional.setMaterials(materials);
        additional.setFormat(Model3DFormat.Model3D_Skeleton);
        additional.setModelName(locatorResName[0])
                .setImageName(locatorResName[1])
                .setJsonName(locatorResName[2]);
        // The locator model scales with the map zoom.
        additional.setZoomWithMap(true);
        float[] mModel3DContentWithAnchor = getModel3DContentWithAnchor();
        // The anchor X and Y come from the config on every call, not from a cached value.
        mLocator.setModel3DContentWithAnchor(additional, mModel3DContentWithAnchor[0], mModel3DContentWithAnchor[1]);
    }

    /**
     * Passes the values through to the locator manager unchanged.
     */
    public void updateLightStatus(int lightStatus, int index) {
        mMapViewOperator.getCarMapLocatorManager().updateLightStatus(lightStatus, index);
    }

    /**
     * Passes the values through to the locator manager unchanged; isForce is forwarded as given.
     */
    public void updateRadarStatus(int spiritType, int radarStatus, boolean isForce) {
        mMapViewOperator.getCarMapLocatorManager().updateRadarStatus(spiritType, radarStatus, isForce);
    }
}
