/*
 * Keeps the indoor map layer in step with the map. Camera callbacks track whether the zoom meets
 * the threshold, building callbacks rebuild the shared buildingInfo, and both decide through
 * showIndoorMap whether indoor drawing is on. The controllers and the bridge stay null until init,
 * and every map-facing call checks for that. The cloud switch, indoorVisible,
 * scaleLevelAboveThreshold and naviMode together gate drawing, while floor selections go to both
 * the indoor controller and the map bridge through updateSelectedFloor. Registered listeners
 * receive buildingInfo after building, visibility or threshold changes.
 */
package app.indoor2;

import android.text.TextUtils;

import app.carmap.CarBaseMapManager;

import com.tencent.mapsdk2.api.controllers.CameraController;
import com.tencent.mapsdk2.api.controllers.MapStatusController;
import com.tencent.mapsdk2.api.controllers.layers.IndoorController;
import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.listeners.status.IBuildingChangeListener;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;
import com.tencent.tsdm.map.indoor.IndoorVisibilityMode;
import com.tencent.tsdm.map.indoor.config.MapIndoorConfig;
import com.tencent.tsdm.map.indoor.listener.IndoorBuildingChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 室内图层管理类
 * <p>
 * 封装 TSDM 室内图层相关功能，对外提供室内建筑、楼层及显示模式等接口。
 */
public class IndoorLayerManager {

    // 最近创建的实例，云端配置更新时直接应用到该实例
    public static volatile IndoorLayerManager instance;
    /**
     * Null until setCloudConfigEnabled is first called. A non-null value is applied again in init,
     * so a switch that arrives before init is not lost and wins over config.enableIndoorLayer for
     * cloudEnabled.
     */
    public static volatile Boolean cloudConfigCache = null;
    public ICameraChangeListener cameraChangeListener;
    public IBuildingChangeListener buildingChangeListener;
    public MapIndoorConfig config;
    public IndoorController indoorController;
    public CameraController cameraController;
    public MapStatusController mapStatusController;
    public CarBaseMapManager mapBridge;
    /**
     * Gate for setIndoorVisibility: while false, that method returns without touching the map or
     * listeners.
     */
    public boolean cloudEnabled = false;
    /**
     * Last zoom level read from the camera, refreshed only in onScaleLevelChanged.
     */
    public int currentScaleLevel = 7;
    /**
     * One shared object for the active building. It is reset and refilled in place, so every
     * listener callback receives this same instance.
     */
    public final com.tencent.tsdm.map.indoor.bean.IndoorBuildingInfo buildingInfo =
            new com.tencent.tsdm.map.indoor.bean.IndoorBuildingInfo();
    /**
     * Copy-on-write lets listeners be added or removed while a notification loop is iterating,
     * because each loop walks a snapshot.
     */
    public final List<IndoorBuildingChangeListener> listeners = new CopyOnWriteArrayList<>();
    /** 缩放级别是否达到阈值、室内图是否可见、是否处于导航模式 */
    public boolean scaleLevelAboveThreshold = false;
    /**
     * User-level visibility switch. While false, showIndoorMap refuses to turn drawing on, and
     * SHOW in setIndoorVisibility is refused.
     */
    public boolean indoorVisible = false;
    /**
     * In navigation mode, drawing follows the zoom threshold alone and showIndoorMap leaves the
     * selected floor as it is. Outside navigation mode, an active building is also required.
     */
    public boolean naviMode = false;
    public ILogger logger;
    public IndoorLayerManager() {
        this.logger = new DefaultLogger() ;
        // Publishing the instance here means setCloudConfigEnabled reaches the most recently
        // constructed manager, even before its init has run.
        instance = this;
        // The listeners must exist before init, because init registers cameraChangeListener with
        // the camera controller.
        createListeners();
    }

    /**
     * 缓存云端开关，若实例已存在则立即应用
     *
     * @param enabled true 表示打开，false 表示关闭
     */
    public static void setCloudConfigEnabled(boolean enabled) {
        // Cached first so that a later init can reapply the value.
        cloudConfigCache = enabled;
        // Read once into a local so the null check and the call use the same instance.
        IndoorLayerManager manager = instance;
        if (manager != null) {
            manager.logger.i("IndoorLayerManager", "updateCloudEnabled: instance exists, apply=" + enabled);
            manager.setCloudEnabled(enabled);
        }
    }

    /**
     * 判断缩放级别是否达到室内图显示阈值
     *
     * @param scaleLevel 当前地图缩放级别
     * @return true 代表当前缩放级别不低于阈值（未配置时默认 17）
     */
    public final boolean isScaleLevelAboveThreshold(int scaleLevel) {
        // Example: with no config, a zoom of 16 gives false and 17 gives true.
        int threshold = config != null ? config.scaleLevel : 17;
        return scaleLevel >= threshold;
    }

    /** 移除相机监听，清空监听器和当前建筑信息 */
    public void destroy() {
        logger.i("IndoorLayerManager", "destroy");
        // Only the camera listener is unregistered here. The building listener is handed out by
        // getBuildingChangeListener and is not removed.
        if (cameraController != null && cameraChangeListener != null) {
            cameraController.removeOnCameraChangeListener(cameraChangeListener);
        }
        listeners.clear();
        buildingInfo.reset();
    }

    /**
     * 获取内部的建筑变化监听器
     *
     * @return 建筑变化监听器
     */
    public IBuildingChangeListener getBuildingChangeListener() {
        // Whoever receives this must register it with the map so building changes reach
        // handleIndoorBuildingChange. No code in this class registers it.
        return buildingChangeListener;
    }

    /** 初始化配置与各地图控制器，并应用缓存的云端配置 */
    public void init(MapIndoorConfig config, IndoorController indoorController,
            CameraController cameraController, MapStatusController mapStatusController,
            CarBaseMapManager mapBridge) {
        this.config = config;
        // The cloud gate and the user visibility both start from the same config flag.
        this.cloudEnabled = config.enableIndoorLayer;
        this.indoorVisible = config.enableIndoorLayer;
        this.indoorController = indoorController;
        this.cameraController = cameraController;
        this.mapStatusController = mapStatusController;
        this.mapBridge = mapBridge;
        logger.i("IndoorLayerManager", "init config=" + config);

        if (mapStatusController != null) {
            mapStatusController.setIndoorBuildingVisible(this.indoorVisible);
        }

        // The camera listener is registered whatever the initial visibility, so
        // scaleLevelAboveThreshold stays current for a layer that is enabled later.
        if (cameraController != null) {
            // Seeds the threshold flag from the current zoom. onScaleLevelChanged reacts only when
            // the flag changes, so without this it would compare against the default false.
            this.scaleLevelAboveThreshold = isScaleLevelAboveThreshold(cameraController.getScaleLevel());
            cameraController.addOnCameraChangeListener(cameraChangeListener);
        }
        logger.i("IndoorLayerManager", "init done, cloudEnabled=" + cloudEnabled
                + ", lastScaleLevelAboveThreshold=" + scaleLevelAboveThreshold);

        // Applied last so a cached cloud switch overrides the config value. It changes only
        // cloudEnabled, not indoorVisible.
        if (cloudConfigCache != null) {
            logger.i("IndoorLayerManager", "init: apply cached cloud config=" + cloudConfigCache);
            setCloudEnabled(cloudConfigCache);
        } else {
            logger.i("IndoorLayerManager", "init: no cloud config cache, waiting for TSDM callback");
        }
    }

    /**
     * Builds both map callbacks as inner classes that forward to this manager. This must run
     * before init, which registers the camera callback.
     */
    public final void createListeners() {
        cameraChangeListener = new ICameraChangeListener() {
            @Override public void onCameraChangeStart(CameraPosition cameraPosition,
                    int i) { }

            @Override
            public void onCameraChange(int i, CameraPosition cameraPosition, int i1) {
                // Only change type 3 leads to a zoom check; every other value is ignored.
                if (i != 3) {
                    return;
                }
                IndoorLayerManager.this.onScaleLevelChanged();
            }

            @Override public void onCameraChangeFinish(CameraPosition cameraPosition,
                    int i) { }
        };

        buildingChangeListener = new IBuildingChangeListener() {
            @Override public void onBuildingChange(BuildingInfo[] buildingInfos) { }

            @Override public void onScenicAreaChange(ScenicAreaInfo[] scenicAreaInfos) { }

            // Forwarded unfiltered; handleIndoorBuildingChange deals with null and non-matching
            // input.
            @Override public void onIndoorBuildingChange(IndoorBuildingInfo indoorBuildingInfo) {
                IndoorLayerManager.this.handleIndoorBuildingChange(indoorBuildingInfo);
            }
        };
    }

    /**
     * 添加室内建筑变化监听器，添加后立即回调当前建筑信息
     *
     * @param listener 室内建筑变化监听器
     */
    public void addIndoorBuildingChangeListener(IndoorBuildingChangeListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are ignored. A new listener is called at once with the current buildingInfo,
        // so it does not have to wait for the next change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.onActiveIndoorBuildingChange(buildingInfo);
        }
    }

    /**
     * 移除室内建筑变化监听器
     *
     * @param listener 室内建筑变化监听器
     */
    public void removeIndoorBuildingChangeListener(IndoorBuildingChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /** 将当前建筑的激活楼层重置为默认楼层 */
    public void resetIndoorFloor() {
        // Nothing is changed or announced unless a building is active.
        if (!buildingInfo.isActive()) {
            logger.w("IndoorLayerManager", "resetIndoorFloor: building not active, skip");
            return;
        }

        String guid = buildingInfo.getBuildingId();
        String defaultFloor = buildingInfo.getDefaultFloorName();
        logger.i("IndoorLayerManager", "resetIndoorFloor: buildingId=" + guid
                + ", defaultFloor=" + defaultFloor);

        buildingInfo.setActiveFloorName(defaultFloor);
        // Only the indoor controller receives the building and floor here; the bridge receives
        // empty strings.
        updateSelectedFloor(guid, defaultFloor, "", "");

        for (IndoorBuildingChangeListener listener : listeners) {
            listener.onActiveFloorChange(buildingInfo);
        }
    }

    /**
     * 选中指定的建筑和楼层
     *
     * @param guid 建筑 ID
     * @param defaultFloor 楼层名称
     */
    public void selectBuildingAndFloor(String guid, String defaultFloor) {
        logger.i("IndoorLayerManager", "selectBuildingAndFloor: buildingId=" + guid + ", floorName=" + defaultFloor);
        // Sends the selection to both targets without checking for an active building. It does not
        // update buildingInfo or notify listeners.
        updateSelectedFloor(guid, defaultFloor, guid, defaultFloor);
    }

    /**
     * Returns the applied floor name, or an empty string when no building is active or the ID
     * differs from the active one. Example: with B1 active, (B1, F2) returns F2, while (B2, F2)
     * returns "" and changes nothing. TextUtils.equals treats two nulls as equal.
     */
    public String setActiveBuildingAndFloor(String buildingId, String floorName) {
        logger.i("IndoorLayerManager", "setActiveBuildingAndFloor: buildingId=" + buildingId
                + ", floorName=" + floorName + ", info=" + buildingInfo);

        if (buildingInfo.isActive() && TextUtils.equals(buildingInfo.getBuildingId(), buildingId)) {
            buildingInfo.setActiveFloorName(floorName);
            updateSelectedFloor(buildingId, floorName, buildingId, floorName);

            for (IndoorBuildingChangeListener listener : listeners) {
                listener.onActiveFloorChange(buildingInfo);
            }
            return floorName;
        }
        logger.w("IndoorLayerManager", "setActiveBuildingAndFloor: building not active or id mismatch");
        return "";
    }

    /**
     * Only stores the flag; nothing is redrawn until the next setIndoorVisibility call.
     */
    public void setCloudEnabled(boolean enabled) {
        logger.i("IndoorLayerManager", "setCloudEnabled: " + cloudEnabled + " -> " + enabled);
        cloudEnabled = enabled;
    }

    /**
     * Does nothing before init has supplied an indoor controller.
     */
    public void setParkingAreaLightWallEnabled(String parkingId, boolean enabled, int carType) {
        logger.i("IndoorLayerManager", "setIndoorBuildingParkAreaLightWallEnable: parkingId=" + parkingId
                + ", enabled=" + enabled + ", carType=" + carType);
        if (indoorController != null) {
            indoorController.setIndoorBuildingParkingAreaLightWallEnabled(parkingId, enabled, carType);
        }
    }

    /**
     * Returns the index as text once it has been passed on, for example 2 gives "2". Returns an
     * empty string when there is no indoor controller yet.
     */
    public String setStyleIndex(int styleIndex) {
        logger.i("IndoorLayerManager", "setIndoorBuildingStyleIndex: " + styleIndex);
        if (indoorController != null) {
            indoorController.setIndoorBuildingStyleIndex(styleIndex);
            return String.valueOf(styleIndex);
        }
        return "";
    }

    /**
     * 设置室内建筑的白名单或黑名单
     *
     * @param whiteListMode true 代表白名单 false 代表黑名单
     * @param indoorBuildingIds 名单 ID 列表
     * @return 设置成功返回 "success"，否则返回空字符串
     */
    public String setWhiteBlackList(boolean whiteListMode, String[] indoorBuildingIds) {
        logger.i("IndoorLayerManager", "setIndoorBuildingWhiteBlackList: isWhiteList=" + whiteListMode
                + ", list=" + Arrays.toString(indoorBuildingIds));
        if (indoorController != null) {
            indoorController.setIndoorBuildingWhiteBlackList(whiteListMode, indoorBuildingIds);
            return "success";
        }
        return "";
    }

    /**
     * 设置室内图显示模式
     *
     * @param mode 显示模式：ENABLE/DISABLE 切换室内图开关，SHOW/其他仅切换显示
     */
    public void setIndoorVisibility(IndoorVisibilityMode mode) {
        // hide is true for the modes that change indoorVisible. ENABLE gives show and hide both
        // true. DISABLE gives show false and hide true. SHOW gives show true and hide false. Any
        // other mode gives both false, which can only turn drawing off.
        boolean show = mode == IndoorVisibilityMode.ENABLE || mode == IndoorVisibilityMode.SHOW;
        boolean hide = mode == IndoorVisibilityMode.ENABLE || mode == IndoorVisibilityMode.DISABLE;

        logger.i("IndoorLayerManager", "setIndoorVisibility: mode=" + mode
                + ", cloudEnabled=" + cloudEnabled + ", indoorVisible=" + indoorVisible
                + ", visible=" + show + ", lastScaleLevelAboveThreshold=" + scaleLevelAboveThreshold);

        // Before init, or while the cloud switch is off, the whole call is dropped, including the
        // listener notification.
        if (!cloudEnabled || mapStatusController == null) {
            return;
        }

        if (hide) {
            boolean visibleChanged = indoorVisible != show;
            if (visibleChanged) {
                indoorVisible = show;
            }
            // Visibility is pushed to the map even when it is unchanged, but drawing is touched
            // only when indoorVisible actually flips.
            mapStatusController.setIndoorBuildingVisible(show);
            if (visibleChanged) {
                // Enabling below the threshold leaves drawing off. A later upward threshold
                // crossing in onScaleLevelChanged can turn it on.
                if (show && !scaleLevelAboveThreshold) {
                    logger.d("IndoorLayerManager", "setIndoorVisibility: ENABLE below threshold, defer draw");
                } else {
                    showIndoorMap(show);
                }
            }
            // Disabling also clears the active building, so the listeners notified below see it as
            // gone.
            if (!show) {
                buildingInfo.reset();
            }
        } else {
            // This branch never changes indoorVisible; it only toggles drawing. Showing is refused
            // below the threshold or while the layer is disabled.
            if (show && !scaleLevelAboveThreshold) {
                logger.d("IndoorLayerManager", "setIndoorVisibility: SHOW blocked by scaleLevel below threshold");
                return;
            }
            if (!indoorVisible && show) {
                logger.d("IndoorLayerManager", "setIndoorVisibility: SHOW blocked by indoorVisible=false (disabled)");
                return;
            }
            showIndoorMap(show);
        }

        // Runs for every mode that gets past the gate, even when nothing changed.
        for (IndoorBuildingChangeListener listener : listeners) {
            listener.onActiveIndoorBuildingChange(buildingInfo);
        }
    }

    public void setLogger(ILogger logger) {
        // A null logger is ignored, so the logger field never becomes null through this setter.
        if (logger != null) {
            this.logger = logger;
        }
    }

    /** 更新当前是否为导航模式 */
    public void setNaviMode(boolean naviMode) {
        logger.i("IndoorLayerManager", "setNaviMode: " + this.naviMode + " -> " + naviMode);
        this.naviMode = naviMode;
    }

    /** 处理地图回调的室内建筑变化 */
    public final void handleIndoorBuildingChange(IBuildingChangeListener.IndoorBuildingInfo infos) {
        if (infos == null) {
            logger.e("IndoorLayerManager", "handleIndoorBuildingChange: infos is null");
            return;
        }

        boolean oldActive = buildingInfo.isActive();
        // updateActiveBuilding resets buildingInfo first, which is why oldActive must be read
        // before it.
        boolean newActive = updateActiveBuilding(infos);

        // Nothing to announce when there was no building before and there is none now.
        if (!oldActive && !newActive) {
            return;
        }

        logger.d("IndoorLayerManager", "handleIndoorBuildingChange: type=" + infos.getType()
                + ", guid=" + infos.getGuid() + ", active=" + newActive
                + ", lastScaleLevelAboveThreshold=" + scaleLevelAboveThreshold
                + ", info=" + buildingInfo);

        // If the building goes away while the user had disabled the layer, indoorVisible is set
        // back to true. Otherwise showIndoorMap would refuse to draw the next building.
        if (oldActive && !newActive && !indoorVisible) {
            logger.d("IndoorLayerManager", "handleIndoorBuildingChange: building deactivated, restore indoorVisible");
            indoorVisible = true;
        }

        // In navigation mode, drawing follows the threshold alone; outside it, the new building
        // must also be active. A building that was just lost only clears the visible flag without
        // redrawing, and every other case turns drawing off. Example: outside navigation, above
        // the threshold, with the building deactivated, the middle branch runs.
        if ((naviMode && scaleLevelAboveThreshold) || (!naviMode && scaleLevelAboveThreshold && newActive)) {
            showIndoorMap(true);
        } else if (oldActive && !newActive) {
            buildingInfo.setVisible(false);
        } else {
            showIndoorMap(false);
        }

        for (IndoorBuildingChangeListener listener : listeners) {
            listener.onActiveIndoorBuildingChange(buildingInfo);
        }
    }

    /** 设置室内图是否绘制，非导航模式下同步重置激活楼层 */
    public final void showIndoorMap(boolean indoorMapShow) {
        logger.d("IndoorLayerManager", "showIndoorMap: drawable=" + indoorMapShow
                + ", indoorVisible=" + indoorVisible + ", isInNaviMode=" + naviMode);

        // Only turning drawing on is blocked while the layer is disabled; turning it off always
        // goes through.
        if (!indoorVisible && indoorMapShow) {
            logger.d("IndoorLayerManager", "showIndoorMap: blocked by indoorVisible=false");
            return;
        }

        // Listeners read this flag as the last draw state that was accepted.
        buildingInfo.setVisible(indoorMapShow);
        if (mapStatusController != null) {
            mapStatusController.setIndoorBuildingDrawEnable(indoorMapShow);
        }

        // Outside navigation mode, every draw change resets the floor. Showing selects the default
        // floor, hiding selects an empty name, and both targets receive the same values.
        if (!naviMode) {
            String defaultFloor = indoorMapShow ? buildingInfo.getDefaultFloorName() : "";
            buildingInfo.setActiveFloorName(defaultFloor);
            String guid = buildingInfo.getBuildingId();
            updateSelectedFloor(guid, defaultFloor, guid, defaultFloor);
        }
    }

    /** 处理缩放级别变化，跨越阈值时更新室内图显示 */
    public final void onScaleLevelChanged() {
        // Before init there is no camera to read, so zoom changes are ignored.
        if (cameraController == null) {
            return;
        }

        currentScaleLevel = cameraController.getScaleLevel();
        boolean nowAboveThreshold = isScaleLevelAboveThreshold(currentScaleLevel);

        // Acts only when the threshold is crossed, not on every zoom step. Example: with threshold
        // 17, going from 16 to 18 triggers this, but going from 18 to 19 does not.
        if (nowAboveThreshold != scaleLevelAboveThreshold) {
            logger.d("IndoorLayerManager", "scaleLevel threshold changed: " + scaleLevelAboveThreshold
                    + " -> " + nowAboveThreshold + ", scaleLevel=" + currentScaleLevel
                    + ", isInNaviMode=" + naviMode);
            scaleLevelAboveThreshold = nowAboveThreshold;

            if (!naviMode) {
                showIndoorMap(nowAboveThreshold && buildingInfo.isActive());
            } else {
                showIndoorMap(nowAboveThreshold);
            }

            // Listeners hear about a crossing only while a building is active.
            if (buildingInfo.isActive()) {
                for (IndoorBuildingChangeListener listener : listeners) {
                    listener.onActiveIndoorBuildingChange(buildingInfo);
                }
            }
        }
    }

    /**
     * 根据回调的室内建筑信息刷新当前建筑及楼层信息
     *
     * @param indoorBuildingInfo 地图回调的室内建筑信息
     * @return 是否为有效的激活建筑
     */
    public final boolean updateActiveBuilding(IBuildingChangeListener.IndoorBuildingInfo indoorBuildingInfo) {
        // Resetting first means a non-matching callback also clears the previous building.
        buildingInfo.reset();

        boolean matched = indoorBuildingInfo.getType() == 0
                && !TextUtils.isEmpty(indoorBuildingInfo.getGuid())
                && !TextUtils.isEmpty(indoorBuildingInfo.getCategoryCode());

        // Without an indoor controller, even a matching building is reported as inactive.
        if (!matched || indoorController == null) {
            return false;
        }

        String[] floorNames = indoorController.getIndoorBuildingFloorNames();
        // Both the active floor ID and the default floor are used as positions in the floor-name
        // array.
        int activeFloorIndex = indoorController.getIndoorBuildingActiveFloorId();
        int defaultFloor = indoorBuildingInfo.getDefaultFloor();

        ArrayList<String> floorList = new ArrayList<>();
        String defaultFloorName = "";
        String activeFloorName = "";

        // An index outside the array leaves its name empty. Example: names [B1, F1, F2] with
        // default 1 and active 2 give default F1 and active F2.
        if (floorNames != null) {
            for (int i = 0; i < floorNames.length; i++) {
                if (i == defaultFloor) {
                    defaultFloorName = floorNames[i];
                }
                if (i == activeFloorIndex) {
                    activeFloorName = floorNames[i];
                }
                floorList.add(floorNames[i]);
            }
        }

        buildingInfo.setBuildingId(indoorBuildingInfo.getGuid());
        buildingInfo.setFloorList(floorList);
        buildingInfo.setDefaultFloorName(defaultFloorName);
        buildingInfo.setActiveFloorName(activeFloorName);
        // Marked active even when the floor list comes back empty.
        buildingInfo.setActive(true);

        return true;
    }

    /**
     * 将选中的建筑和楼层同步到室内控制器和地图桥接
     *
     * @param buildingId 设置给室内控制器的建筑 ID
     * @param floorName 设置给室内控制器的楼层名称
     * @param bridgeBuildingId 同步给地图桥接的建筑 ID
     * @param bridgeFloorName 同步给地图桥接的楼层名称
     */
    public final void updateSelectedFloor(String buildingId, String floorName,
            String bridgeBuildingId, String bridgeFloorName) {
        // The two targets are updated independently; either may be absent and is then skipped.
        if (indoorController != null) {
            indoorController.setIndoorBuildingSelectedGUIDAndFloorName(buildingId, floorName);
        }
        if (mapBridge != null) {
            mapBridge.setIndoorActiveFloor(bridgeBuildingId, bridgeFloorName);
        }
    }

}
