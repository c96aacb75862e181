/*
 * Drives the map's car locator through its display modes: 2D normal and speed icons, and 3D models
 * for game skins, custom logos and the car model. Each show method fetches the locator from the
 * map view operator, sets its type first, loads icons or model content, then applies compass style
 * and transparency, and the transparency call picks its 2D or 3D setter from the type just set.
 * The last animation name, the radar/light response flag and the transparency flags live on this
 * controller and are shared by the show, animation and radar methods. Layer warp settings are sent
 * separately as a JSON string built from stored preferences.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter.locator;

import android.text.TextUtils;
import android.util.Pair;

import com.tencent.mapsdk2.api.listeners.overlay.ILocatorModel3DParseResultListener;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.enums.LocatorModel3DType;
import com.tencent.mapsdk2.api.models.enums.LocatorType;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.mapsdk2.api.models.overlays.LocatorOptions;
import com.tencent.mapsdk2.api.models.overlays.MaterialOptions;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.taes.cloudres.resmgr.ResManager;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.CustomCarLogoInfo;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.BaseLayerController;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method re-reads the locator from the operator and returns quietly when it is null,
 * so calls made before the map has a locator are dropped rather than queued.
 */
public class LocatorViewController extends BaseLayerController {

    private static final String TAG = "LocatorViewController";
    public static final String LOCATOR_ANIMATION_NAME_WALK = "walk";//步行状态
    public static final String LOCATOR_ANIMATION_NAME_RUN = "run";//跑步状态
    public static final String LOCATOR_ANIMATION_NAME_STOP = "stop";//停止状态
    private static final float SPEED_LOCATOR_RATION = 0.43f;
    private static final int RADAR_STATUS_UNKNOWN = 0;
    private static final int RADAR_STATUS_NORMAL = 1;
    private static final int RADAR_STATUS_WARN = 2;
    private static final int RADAR_STATUS_ERROR = 3;
    /**
     * Gate for radar updates: true only after setCarAnimationEnabled(true) or a non-zero
     * setADMapSceneType, and false again on disable or scene type 0.
     */
    private AtomicBoolean mIsNeedResponse = new AtomicBoolean(false);
    private OnModel3DLoadedListener mModelLoadedListener;
    private final int compassIconResId = R.drawable.compass_direction_circle;
    private final int gpsDisableCompassIconResId = R.drawable.compass_direction_circle_disable;

    private float mLocatorMaxSkew;
    // 为 true 时车标保持不透明
    private AtomicBoolean mIsLocatorTransparentDisable = new AtomicBoolean(false);
    // 是否展示计划详情
    private final AtomicBoolean mIsShowPlanDetailRectF = new AtomicBoolean(false);
    /**
     * Captured once in the constructor; the locator itself is not cached because the operator may
     * hand back a different or null instance between calls.
     */
    private final IMapViewOperator mMapViewOperator;
    private final ECLocatorModelAnimation mLocatorModelAnimation;
    /**
     * Holds the name last requested, not the action last applied: it is updated even when the
     * locator is not 3D, so a later request with the same name is skipped unless forced.
     */
    private String lastRunLocatorAnimationName = LOCATOR_ANIMATION_NAME_STOP;

    public LocatorViewController(SceneMapContext context, SceneMap sceneMap) {
        super(context, sceneMap);
        // The same operator is handed to the model animation helper, so light and radar updates
        // act on the locator that this controller shows.
        mMapViewOperator = getMap().getMapViewOperator();
        mLocatorModelAnimation = new ECLocatorModelAnimation(getMap().getMapViewOperator(), sceneMap, "gameIp/");
    }



    private Locator getLocator() {
        return mMapViewOperator.getCarMapLocatorManager().getLocator();
    }


    @Override
    public void onEnabledChanged(boolean isEnable) {


    }




    /**
     * Skips the call when the name matches the stored one and isForce is false. Only "run" and
     * "walk" map to their own skeleton actions, and any other name, including null, plays "stop";
     * for example "jump" plays stop but is still stored as "jump".
     */
    public void showGameIpLocatorAnimation(String animName, boolean isForce) {
        if (!lastRunLocatorAnimationName.equals(animName) || isForce) {
            // Stored before the 3D check, so a request made while a 2D locator shows is remembered
            // and replayed by showLastRunLocatorAnimation or a forced call later.
            lastRunLocatorAnimationName = animName;
            Locator locator = getLocator();
            if (locator != null && locator.getLocatorType() == LocatorType.Locator_Model3D) {
                TLog.i(TAG, "showGameIpLocatorAnimation animName = " + animName);
                if (LOCATOR_ANIMATION_NAME_RUN.equals(lastRunLocatorAnimationName)) {//跑步
                    locator.setSkeletonAnimAction(LOCATOR_ANIMATION_NAME_RUN);
                } else if (LOCATOR_ANIMATION_NAME_WALK.equals(lastRunLocatorAnimationName)) {//步行
                    locator.setSkeletonAnimAction(LOCATOR_ANIMATION_NAME_WALK);
                } else {//停止
                    locator.setSkeletonAnimAction(LOCATOR_ANIMATION_NAME_STOP);
                }
            }
        }
    }

    /**
     * Not forced, so it only changes the model when the stored name differs from the one passed,
     * which is never true here; it applies only through the isForce path of other callers.
     */
    public void showLastRunLocatorAnimation() {
        showGameIpLocatorAnimation(lastRunLocatorAnimationName, false);
    }

    /**
     * Builds the three skeleton-model file names from one base path: for a base of "dir/skin" the
     * model reads "dir/skin.dat", "dir/skin.png" and "dir/skin.json".
     */
    private void setLocatorAnimation(Locator locator, String themeName) {

        // The fallback directory is "<filesDir>/gameIp", used only when the resource manager has
        // no file and the name lacks "normal".
        String tempThemeName = getRealResourceName(themeName,
                new File(AppUtils.getContext().getFilesDir(), "/gameIp/").getAbsolutePath());
        TLog.d(TAG, "setModel3DContent: resourceName = " + tempThemeName);
        MaterialOptions options = new MaterialOptions();
        options.setSpiritType(0);
        options.setFormat(LocatorModel3DType.Model3D_Skeleton);
        options.setModelName(tempThemeName + ".dat");
        options.setImageName(tempThemeName + ".png");
        options.setJsonName(tempThemeName + ".json");
        options.setZoomWithMap(false);
        locator.setModel3DContent(options);
    }

    /**
     * Resolution order: a path from the resource manager for "<name>.png" wins; otherwise names
     * containing "normal" become the relative "gameIp/<name>"; anything else is placed under
     * defaultPath. The result never carries an extension, because callers append one.
     */
    private String getRealResourceName(String name, String defaultPath) {
        Pair<Boolean, String> carLogoImagePair = ResManager.getInstance().getFilePath(name + ".png");
        String realResourceName = "";
        if (!TextUtils.isEmpty(carLogoImagePair.second)) {
            // replace removes every ".png" in the path, not just the suffix, so a directory name
            // containing ".png" would be altered too.
            realResourceName = carLogoImagePair.second.replace(".png", "");
        } else if (name.contains("normal")) {
            realResourceName = "gameIp/" + name;// 如果是正常资源
        } else {
            realResourceName = defaultPath + "/" + name;
        }

        return realResourceName;
    }

    /**
     * 显示游戏皮肤的车标
     */
    public void show3DLocator(String resourceName, boolean isCompassVisible, boolean isGpsEnabled) {
        // The parse-result listener is registered before the model is set, so the load callback
        // for this model reaches mModelLoadedListener.
        set3DLocatorLoadedListener(mLocatorLoadListener);
        Locator locator = getLocator();
        if (locator != null) {
            TLog.d(TAG, "showGameIpLocator,resourceName =" + resourceName);
            locator.setLocatorType(LocatorType.Locator_Model3D);
            // 设置游戏皮肤的车标动画
            setLocatorAnimation(locator, resourceName);
            // Resetting to stop makes any non-stop name from the listener differ from the stored
            // one, so it is pushed to the freshly loaded model without forcing.
            lastRunLocatorAnimationName = LOCATOR_ANIMATION_NAME_STOP;
            // mModelLoadedListener must be set through setOnModel3DLoadedListener before this
            // method runs, because its animation name is read here without a null check.
            showGameIpLocatorAnimation(mModelLoadedListener.getGameIpLocatorAnimationName(), false);
            updateCompassStyleAndVisibility(locator, isCompassVisible, isGpsEnabled);
            updateLocatorTransparency(locator);
        }
    }

    /**
     * 显示自定义车标
     */
    public void showCustomLocator(String resourceName, boolean isCompassVisible, boolean isGpsEnabled) {
        // Same listener registration as the skin path, so both kinds of 3D model report load
        // completion the same way.
        set3DLocatorLoadedListener(mLocatorLoadListener);

        Locator locator = getLocator();
        if (locator != null) {
            TLog.d(TAG, "showCustomLocator,themeId =" + resourceName);
            locator.setLocatorType(LocatorType.Locator_Model3D);
            // Paths come from the files on disk; when the logo directory is missing, the info's
            // paths are left unset and go to the options as they are.
            CustomCarLogoInfo customCarLogoInfo = getCarLogoInfo(resourceName);
            MaterialOptions options = new MaterialOptions();
            options.setSpiritType(0);
            options.setFormat(LocatorModel3DType.Model3D_Skeleton);
            options.setModelName(customCarLogoInfo.getDatPath());
            options.setImageName(customCarLogoInfo.getPicPath());
            options.setJsonName(customCarLogoInfo.getJsonPath());
            options.setZoomWithMap(false);
            locator.setModel3DContent(options, false);
            // 自定义的车标默认使用停止动画
            showGameIpLocatorAnimation(LOCATOR_ANIMATION_NAME_STOP, false);
            // 是否显示罗盘及朝向
            updateCompassStyleAndVisibility(locator, isCompassVisible, isGpsEnabled);
            updateLocatorTransparency(locator);
        }
    }

    /**
     * A null argument falls back to the current locator. Transparency is recomputed from scratch
     * on each call, so the flag setters below only take effect when this runs next.
     */
    public void updateLocatorTransparency(Locator locator) {
        if (locator == null) {
            locator = getLocator();
        }
        if (locator == null) {
            TLog.w(TAG, "updateLocatorTransparency: locator is null, skip");
            return;
        }
        // Base value: 0.6 in navigation or cruise scenes, 1.0 in any other scene.
        float transparency = 1.0f;
        if (mSceneMap.getCurrentSceneType() == SceneMap.SceneMapType.NAVIGATION
                || mSceneMap.getCurrentSceneType() == SceneMap.SceneMapType.CRUISE) {
            transparency = 0.6f;
        }

        boolean isIndoor = false;
        if (getLocationManager() != null) {
            isIndoor = getLocationManager().getIndoorStatus();
        }

        boolean isInOverview = getSceneMap().getCameraViewController().isInOverview();
        boolean isLocatorTransparentDisable = mIsLocatorTransparentDisable.get();
        boolean isShowPlanDetailRectF = mIsShowPlanDetailRectF.get();

        // Any one of indoor positioning, overview camera, the disable flag or the plan-detail flag
        // forces full opacity; for example, cruise plus overview gives 1 instead of 0.6.
        if (isIndoor || isInOverview || isLocatorTransparentDisable || isShowPlanDetailRectF) {
            transparency = 1;
            TLog.i(TAG, "isIndoor: " + isIndoor + ",isInOverview: " + isInOverview + ",isLocatorTransparentDisable: "
                    + isLocatorTransparentDisable + ",isShowPlanDetailRectF: " + isShowPlanDetailRectF);
        }

        TLog.i(TAG, "updateLocatorTransparency: transparency = " + transparency);
        // The setter follows the locator type, which is why the show methods set the type before
        // calling here.
        if (is2DLocator(locator)) {
            locator.setLocatorTransparency2D(transparency);
        } else {
            locator.setLocatorTransparency(transparency);
        }
    }

    /**
     * 获取自定义车标信息，主要获取，dat、pic、json的全路径
     *
     * @param carLogoId 自定义车标ID
     * @return 自定义车标信息
     */
    public CustomCarLogoInfo getCarLogoInfo(String carLogoId) {
        // Files are looked up under "<filesDir>/carlogos/<id>/dat"; when several files share an
        // extension, the last one in listing order wins.
        CustomCarLogoInfo customCarLogoInfo = new CustomCarLogoInfo();
        File carLogoFile = new File(AppUtils.getContext().getFilesDir(), "/carlogos/" + carLogoId + "/dat");
        if (carLogoFile.exists() && carLogoFile.isDirectory()) {
            for (File file : carLogoFile.listFiles()) {
                if (file.getName().endsWith(".dat")) {
                    customCarLogoInfo.setDatPath(file.getAbsolutePath());
                } else if (file.getName().endsWith(".png")) {
                    customCarLogoInfo.setPicPath(file.getAbsolutePath());
                } else if (file.getName().endsWith(".json")) {
                    customCarLogoInfo.setJsonPath(file.getAbsolutePath());
                }
            }
        }
        return customCarLogoInfo;
    }

    /**
     * 显示普通车标
     *
     * @param locatorResId 车标资源id
     */
    public void showNormalLocator(int locatorResId) {
        TLog.d(TAG, "showNormalLocator");
        // The normal icon hides the compass unconditionally, unlike the speed and 3D modes, which
        // take compass visibility from the caller.
        Locator locator = getLocator();
        if (locator == null) {
            TLog.d(TAG, "mMapViewOperate.getLocator is null");
            return;
        }
        locator.setLocatorType(LocatorType.Locator_Normal);
        locator.setCompassVisible(false);
        updateLocatorTransparency(locator);
        // The options are read before the icon changes and written back afterwards, so this method
        // leaves the locator's other options as they were before the icon swap.
        LocatorOptions locatorOptions = locator.getOptions();
        locator.setIndicatorIcon(getBitmapDescriptor(locatorResId));
        locator.setOptions(locatorOptions);
    }

    /**
     * 显示超速车标
     *
     * @param isCompassVisible 罗盘是否可见
     */
    public void showOverSpeedLocator(boolean isCompassVisible) {
        // Uses the fixed over-speed drawable as the middle icon with a 0.5/0.5 anchor and always
        // passes GPS as enabled, so the normal compass icon is used whenever the compass is
        // visible.
        Locator locator = getLocator();
        if (locator != null) {
            locator.setLocatorType(LocatorType.Locator_Speed);
            locator.setIndicatorIcon(null, getBitmapDescriptor(R.drawable.compass_direction_over_speed), null,
                    0.5f, 0.5f);
            updateCompassStyleAndVisibility(locator, isCompassVisible, true);
            updateLocatorTransparency(locator);
            setLocatorSpeedTextStyle(locator);
        }
    }

    /**
     * Produces {"enable": bool, "max_raise_angle": float}, the shape shared by the locator and
     * compass raise entries.
     */
    private JSONObject toAngleRaiseConfigJson(boolean isEnable, float maxRaiseAngle) throws JSONException {
        JSONObject locatorRaiseConfig = new JSONObject();
        locatorRaiseConfig.put("enable", isEnable);
        locatorRaiseConfig.put("max_raise_angle", maxRaiseAngle);
        return locatorRaiseConfig;
    }

    /**
     * Null content is skipped so no key is written with a null value.
     */
    private void toJsonObject(JSONObject jsonObject, String title, JSONObject content) throws JSONException {
        if (content == null) {
            return;
        }
        jsonObject.put(title, content);
    }

    /**
     * In HD the raise switches and angles come from stored preferences, defaulting to enabled with
     * 5.0 for the locator and 20.0 for the compass; outside HD both entries are disabled with
     * angle 0.
     */
    private JSONObject toLocatorPersonalConfigJson(boolean isHd) throws JSONException {
        JSONObject livingAreaConfigJson = new JSONObject();

        if (isHd) {
            boolean isLocatorRaiseEnable = (Boolean) LocalDataStoreUtils.getSP(AppUtils.getContext(),
                    "key_switch_car_logo_wrap_angle", Boolean.class, true);
            boolean isCompassRaiseEnable = (Boolean) LocalDataStoreUtils.getSP(AppUtils.getContext(),
                    "key_switch_compass_wrap_angle", Boolean.class, true);
            float locatorRaiseAngle = (Float) LocalDataStoreUtils.getSP(AppUtils.getContext(),
                    "key_value_car_logo_wrap_angle", Float.class, 5.0f);
            float compassRaiseAngle = (Float) LocalDataStoreUtils.getSP(AppUtils.getContext(),
                    "key_value_compass_wrap_angle", Float.class, 20.0f);

            livingAreaConfigJson.put("locator_raise_config",
                    toAngleRaiseConfigJson(isLocatorRaiseEnable, locatorRaiseAngle));
            livingAreaConfigJson.put("compass_raise_config",
                    toAngleRaiseConfigJson(isCompassRaiseEnable, compassRaiseAngle));
        } else {
            // Non-HD still sends both entries rather than omitting them, so a previously enabled
            // raise is switched off explicitly.
            livingAreaConfigJson.put("locator_raise_config", toAngleRaiseConfigJson(false, 0));
            livingAreaConfigJson.put("compass_raise_config", toAngleRaiseConfigJson(false, 0));
        }
        return livingAreaConfigJson;
    }

    /**
     * On a JSON error the partly filled object is still returned after logging, so the layer entry
     * may carry only its type.
     */
    private JSONObject toLocatorLayerConfigJson(boolean isHd) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "hd_layer_locator");
            toJsonObject(json, "personal_config", toLocatorPersonalConfigJson(isHd));
        } catch (Exception e) {
            TLog.e(TAG, "toLocatorLayerConfigJson: " + e.getMessage());
        }
        return json;
    }

    /**
     * Final shape:
     * {"maplayers":[{"type":"hd_layer_locator","personal_config":{"locator_raise_config":{...},"compass_raise_config":{...}}}]}.
     */
    private String toWrapJsonString(boolean isHd) {
        JSONObject json = new JSONObject();
        try {
            JSONArray locatorLayerArray = new JSONArray();
            locatorLayerArray.put(toLocatorLayerConfigJson(isHd));
            json.put("maplayers", locatorLayerArray);
        } catch (Exception e) {
            // Any failure yields an empty string, which is then still passed to applyMapLayerJson.
            return "";
        }
        return json.toString();
    }

    /**
     * The HD raise settings are used only when the current car logo reports itself as a wrap logo
     * and isHd is true; every other case sends the disabled config.
     */
    public void updateWarpConfig(boolean isHd) {
        CarLogoConfigInfo.CarLogoInfo carLogoInfo = ServiceManager.getInstance().getAdapterService().getCarLogoManager()
                .getCurrentCarLogo();
        TLog.d(TAG, "updateWarpConfig currentCarLogo:" + carLogoInfo + " isHD: " + isHd);
        String jsonString = "";
        if (carLogoInfo != null && carLogoInfo.isWrapCarLogo() && isHd) {
            jsonString = toWrapJsonString(true);
        } else {
            jsonString = toWrapJsonString(false);
        }
        TLog.d(TAG, "updateWarpConfig: jsonString = " + jsonString);
        mMapViewOperator.getCarMapLayerManager().applyMapLayerJson(jsonString);
    }

    /**
     * 显示图片资源的车标
     *
     * @param locatorResId 车标id
     */
    public void showSpeedLocator(int locatorResId, int speed, boolean isCompassVisible, boolean isGpsEnabled) {
        // The speed number is set before the icon, and the text style is applied last, after type,
        // icon, compass and transparency are in place.
        TLog.d(TAG, "showSpeedLocator");
        Locator locator = getLocator();
        if (locator == null) {
            return;
        }
        locator.setLocatorType(LocatorType.Locator_Speed);
        locator.setLocatorSpeedNum(speed);
        locator.setIndicatorIcon(null, getBitmapDescriptor(locatorResId), null, 0.5f, 0.5f);
        updateCompassStyleAndVisibility(locator, isCompassVisible, isGpsEnabled);
        updateLocatorTransparency(locator);

        setLocatorSpeedTextStyle(locator);
    }

    /**
     * 显示3D车模车标
     */
    public void showCarModelLocator(boolean isShowCompass, boolean isShowShadow, boolean isGpsEnabled) {
        // The model content and its anchor come from the animation helper rather than from
        // MaterialOptions built here.
        Locator locator = getLocator();
        if (locator != null) {
            locator.setLocatorType(LocatorType.Locator_Model3D);
            initLocatorModel3DContentWithAnchor(locator);
            updateCompassStyleAndVisibility(locator, isShowCompass, isGpsEnabled);
            updateLocatorTransparency(locator);
        }
    }


    /**
     * 更新小车灯光状态
     *
     * @param lightIndex  灯ID
     * @param lightStatus 灯状态
     */
    public void updateLightStatus(int lightIndex, int lightStatus) {
        // Applied without checking mIsNeedResponse, unlike radar updates.
        mLocatorModelAnimation.updateLightStatus(lightIndex, lightStatus);
    }

    /**
     * 状态值减一后交给车模动画
     */
    private void updateRadarStatus(int radarIndex, int status, boolean isShockAlert) {
        // Shifts the status down by one before the helper sees it: warn 2 becomes 1, error 3
        // becomes 2, and the reset value -1 becomes -2.
        mLocatorModelAnimation.updateRadarStatus(radarIndex, status - 1, isShockAlert);
    }

    /**
     * 更新小车雷达的资源
     */
    public void showRadar(ArrayList<Integer> radarStatus, boolean isShockAlert) {
        // Radar input is dropped while the response flag is off, which covers the
        // disabled-animation and scene-type-0 states.
        if (!mIsNeedResponse.get()) {
            TLog.d(TAG, "no need refresh in sd mode");
            return;
        }
        // Exactly eight entries are expected, one per radar index 0 to 7; a null list or any other
        // length is ignored as a whole.
        if (radarStatus != null && radarStatus.size() == 8) {
            for (int i = 0; i < radarStatus.size(); i++) {
                int status = radarStatus.get(i);
                // Statuses 0 (unknown) and 1 (normal) are treated like any other non-alert value
                // and sent as -1, the same value used by resetRadar.
                if (status == RADAR_STATUS_WARN || status == RADAR_STATUS_ERROR) {//只处理 2 3的情况
                    updateRadarStatus(i, status, isShockAlert);
                } else {//其他情况按未知状态处理
                    updateRadarStatus(i, -1, isShockAlert);
                }
            }
        }

    }

    /**
     * 重置全部雷达状态
     */
    public void resetRadar() {
        // Covers the same eight indices as showRadar and does not check mIsNeedResponse, so it
        // always reaches the helper.
        for (int i = 0; i < 8; i++) {
            updateRadarStatus(i, -1, false);
        }
    }

    /**
     * 更新车标速度
     *
     * @param speed 速度
     */
    public void updateLocatorSpeed(int speed) {
        // Only the number changes; type, icon and text style stay as the last show call left them.
        Locator locator = getLocator();
        if (locator != null) {
            TLog.d(TAG, "setLocatorSpeed: speed = " + speed);
            locator.setLocatorSpeedNum(speed);
        }
    }

    /**
     * 设置速度数字样式
     */
    private void setLocatorSpeedTextStyle(Locator locator) {
        locator.setLocatorSpeedTextStyle(3, -5, 12, 7, "km/h");
    }

    private float getLocatorMaxSkew() {
        return mLocatorMaxSkew;
    }

    /**
     * 设置速度数字颜色
     */
    public void updateLocatorTextColor(int lightColor) {
        Locator locator = getLocator();
        if (locator != null) {
            locator.setLocatorSpeedTextColor(lightColor, lightColor);
        }
    }

    private BitmapDescriptor getBitmapDescriptor(int resId) {
        return ScoutBusinessBitmapFactory.Builder.with(resId).buildDescriptor();
    }

    /**
     * Speed and normal types count as 2D; a null locator or a 3D model counts as not 2D.
     */
    private boolean is2DLocator(Locator locator) {
        if (locator == null) {
            return false;
        }
        int locatorType = locator.getLocatorType();
        return locatorType == LocatorType.Locator_Speed ||
                locatorType == LocatorType.Locator_Normal;
    }

    /**
     * Stored only; the next updateLocatorTransparency call reads it.
     */
    public void setIsShowPlanDetailRectF(boolean isShowPlanDetailRectF) {
        mIsShowPlanDetailRectF.set(isShowPlanDetailRectF);
    }

    /**
     * 设置是否禁用车标半透明
     */
    public void setLocatorTransparentDisable(boolean disable) {
        // Stored only, like the plan-detail flag, and also read on the next transparency update.
        mIsLocatorTransparentDisable.set(disable);
    }

    /**
     * 设置放大值和拉伸值
     *
     * @param zoomMapLevel 地图等级
     */
    public void setLocatorZoomWithMapLevel(float zoomMapLevel, boolean autoSkew, float skewMapLevel) {
        Locator locator = mMapViewOperator.getCarMapLocatorManager().getLocator();
        if (locator == null) {
            return;
        }
        TLog.d(TAG, "setLocatorZoomWithMapLevel：level：" + zoomMapLevel);
        // With autoSkew the skew level is passed along with the zoom level; otherwise skewMapLevel
        // is ignored.
        if (autoSkew) {
            locator.setZoomMapLevel(zoomMapLevel, skewMapLevel);
        } else {
            locator.setZoomMapLevel(zoomMapLevel);
        }
    }

    /**
     * 设置车标是否可见
     */
    public void setLocatorVisible(boolean isVisible) {
        Locator locator = getLocator();
        if (locator == null) {
            TLog.d(TAG, "mMapViewOperate.getLocator is null");
            return;
        }
        locator.setIndicatorVisible(isVisible);
    }

    /**
     * 设置车标罗盘是否可见
     */
    public void setCompassVisible(boolean isVisible) {
        Locator locator = getLocator();
        if (locator == null) {
            TLog.d(TAG, "setCompassVisible: locator is null, skip");
            return;
        }
        locator.setCompassVisible(isVisible);
    }

    /**
     * 设置车标罗盘
     */
    private void updateCompassStyleAndVisibility(Locator locator, boolean isCompassVisible, boolean isGpsEnabled) {
        // The compass icon is replaced only when the compass is shown, so hiding it keeps the
        // previous icon for the next time it becomes visible.
        if (locator != null) {
            if (isCompassVisible) {
                if (isGpsEnabled) {
                    locator.setCompassIcon(getBitmapDescriptor(compassIconResId));
                } else {
                    locator.setCompassIcon(getBitmapDescriptor(gpsDisableCompassIconResId));
                }
            }
            locator.setCompassVisible(isCompassVisible);
        }
    }

    /**
     * Does nothing for 2D locators, including leaving mIsNeedResponse unchanged.
     */
    public void setCarAnimationEnabled(boolean isEnable) {
        Locator locator = getLocator();
        if (locator == null || locator.getLocatorType() != LocatorType.Locator_Model3D) {
            TLog.d(TAG, "setCarAnimationEnabled: not 3D locator, skip. enable=" + isEnable);
            return;
        }
        // Enabling replays the stored name with force so the model picks it up even when the name
        // has not changed.
        if (isEnable) {
            mIsNeedResponse.set(true);
            showGameIpLocatorAnimation(lastRunLocatorAnimationName, true);
        } else {
            // Disabling turns the response flag off, resets lights and all eight radars, then
            // forces stop; because stop is now stored, a later enable replays stop until a new
            // name arrives.
            mIsNeedResponse.set(false);
            updateLightStatus(0, 0);
            resetRadar();
            showGameIpLocatorAnimation(LOCATOR_ANIMATION_NAME_STOP, true);
        }
    }


    /**
     * A null locator is ignored, so the helper always receives a live locator.
     */
    public void initLocatorModel3DContentWithAnchor(Locator locator) {
        if (locator != null) {
            mLocatorModelAnimation.setModel3DContentWithAnchor(locator);
        }
    }


    private void set3DLocatorLoadedListener(ILocatorModel3DParseResultListener listener) {
        // Registration is skipped when the overlay controller is absent, in which case no load
        // callback reaches mModelLoadedListener.
        if (mMapViewOperator.getCarMapViewManager().getOverlayController() != null) {
            mMapViewOperator.getCarMapViewManager().getOverlayController().setMapModel3DParseResultListener(listener);
        }
    }

    /**
     * Ignores the model name and the two integers from the parse result and only forwards a
     * completion signal.
     */
    private final ILocatorModel3DParseResultListener mLocatorLoadListener = new ILocatorModel3DParseResultListener() {
        @Override
        public void onMapModel3DParseResult(String name, int i, int i1) {
            // The field is read once into a local so the null check and the call use the same
            // listener even if it is replaced meanwhile.
            OnModel3DLoadedListener listener = mModelLoadedListener;
            if (listener != null) {
                listener.onModel3DLoaded();
            }
        }
    };

    /**
     * 获得加载小车3D模型完成回调的监听。
     */
    public interface OnModel3DLoadedListener {
        /**
         * 加载小车3D模型完成。
         */
        void onModel3DLoaded();

        /**
         * 游戏皮肤车标默认使用的动画名称
         */
        String getGameIpLocatorAnimationName();
    }

    /**
     * 设置回调监听
     */
    public void setOnModel3DLoadedListener(OnModel3DLoadedListener listener) {
        // Also the source of the skin animation name in show3DLocator, so this must be called
        // before that method.
        mModelLoadedListener = listener;
    }


    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }


    public void setADMapSceneType(int type) {
        // Any non-zero scene type turns radar responses on; type 0 turns them off and clears all
        // eight radars so no alert stays shown.
        if (type != 0) {
            mIsNeedResponse.set(true);
            return;
        }
        mIsNeedResponse.set(false);
        resetRadar();
    }

}
