/*
 * Keeps a local copy of the active indoor building state in step with the map SDK's indoor layer
 * manager and passes that state on to registered observers. init gets the manager from the map
 * view operator and registers the SDK change listener; when the channel flag is false it also
 * sends DISABLE. onDestroy unregisters the listener and drops the manager. Each SDK callback first
 * copies the SDK building info into the shared BuildingIndoorInfo and then notifies every observer
 * with that same object, catching exceptions per observer. The setter methods forward to the
 * manager and do nothing when init found none or after onDestroy.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.map.indoor.IndoorVisibilityMode;
import com.tencent.tsdm.map.indoor.bean.IndoorBuildingInfo;
import com.tencent.tsdm.map.indoor.listener.IndoorBuildingChangeListener;
import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;
import com.tencent.wecarnavi.business.scenemap.listener.IndoorStateObserver;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.indoor2.IndoorLayerManager;

/**
 * 地图室内能力控制器
 *
 * <p>负责管理室内建筑图层的显示、切换和楼层选择。
 *
 * <h2>核心职责</h2>
 * <ul>
 *   <li>管理室内图层显示/隐藏</li>
 *   <li>处理室内/户外视图切换</li>
 *   <li>管理建筑和楼层选择</li>
 *   <li>派发室内状态变化事件</li>
 * </ul>
 *
 * <h2>依赖关系</h2>
 * <ul>
 *   <li>{@link IndoorLayerManager}: SDK 室内图层管理接口</li>
 *   <li>{@link BuildingIndoorInfo}: 室内状态数据对象</li>
 * </ul>
 *
 * @see BuildingIndoorInfo 室内状态数据对象
 * @see IndoorLayerManager SDK 室内图层管理接口
 */
public class IndoorLayerController extends BaseLayerController {

    private static final String TAG = "IndoorLayerController";

    // ========================= 成员变量 =========================

    /** SDK 室内图层管理器，用于调用 SDK 室内 API */
    private IndoorLayerManager mIndoorLayerManager;

    /** 室内状态观察者列表 */
    private final List<IndoorStateObserver> mIndoorBuildingChangeListener = new CopyOnWriteArrayList<>();

    /** 当前室内建筑信息，与 SDK 数据同步 */
    private final BuildingIndoorInfo mBuildingIndoorInfo = new BuildingIndoorInfo();

    /** 室内功能开关 */
    private boolean mIndoorEnable = true;

    // ========================= 构造函数 =========================

    public IndoorLayerController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        super(sceneMapContext, sceneMap);
    }

    /** 从 SDK 数据同步到本地对象，保持数据一致性 */
    private void syncFromSdkInfo(IndoorBuildingInfo info) {
        // A null info resets the local object through init, so observers do not see values left
        // over from the previous building.
        if (info == null) {
            mBuildingIndoorInfo.init();
            return;
        }
        // Every field is overwritten from the SDK object, so after a callback the local copy
        // reflects only the latest SDK report.
        mBuildingIndoorInfo.setBuildingId(info.getBuildingId());
        mBuildingIndoorInfo.setFloorList(info.getFloorList());
        mBuildingIndoorInfo.setDefaultFloorName(info.getDefaultFloorName());
        mBuildingIndoorInfo.setActiveFloorName(info.getActiveFloorName());
        mBuildingIndoorInfo.setActiveIndoorBuilding(info.isActive());
        mBuildingIndoorInfo.setIndoorDrawable(info.isVisible());
    }

    public BuildingIndoorInfo getBuildingIndoorInfo() {
        // Returns the shared instance itself, which later SDK callbacks change in place, so a
        // caller that keeps it sees later updates rather than a snapshot.
        return mBuildingIndoorInfo;
    }

    public IndoorLayerManager getIndoorLayerManager() {
        // Returns null when the map or its view operator is not ready; init stores that null,
        // which turns every manager-dependent method into a no-op.
        if (getMap() == null || getMap().getMapViewOperator() == null) {
            TLog.e(TAG, "getIndoorLayerManager: map or mapViewOperator is null");
            return null;
        }
        return getMap().getMapViewOperator().getIndoorLayerManager();
    }

    /** 获取室内状态观察者列表 */
    public List<IndoorStateObserver> getIndoorStateObservers() {
        // The live list is returned, so callers can change it directly, bypassing the null and
        // duplicate checks of the register method; CopyOnWriteArrayList keeps dispatch loops from
        // failing if it changes while they iterate.
        return mIndoorBuildingChangeListener;
    }

    public void init(boolean channelEnable) {
        TLog.d(TAG, "init channelEnable=" + channelEnable);
        // The flag is stored even when no manager is found, and setIndoorBuildingVisible later
        // compares against it.
        mIndoorEnable = channelEnable;

        // 获取 SDK 室内图层管理器
        mIndoorLayerManager = getIndoorLayerManager();
        if (mIndoorLayerManager != null) {
            // 注册 SDK 回调，接收室内状态变化通知
            mIndoorLayerManager.addIndoorBuildingChangeListener(mSdkIndoorBuildingChangeListener);

            // 若渠道不支持室内功能，直接禁用
            if (!channelEnable) {
                // DISABLE is sent only when the channel disallows indoor; when it is allowed
                // nothing is sent and the SDK keeps its own default mode.
                mIndoorLayerManager.setIndoorVisibility(IndoorVisibilityMode.DISABLE);
            }
            TLog.d(TAG, "init: registered SDK listener, channelEnable=" + channelEnable);
        } else {
            TLog.w(TAG, "init: IndoorLayerManager is null, SDK indoor features not available");
        }
    }

    public void initBuildingIndoorInfo() {
        // Clears only the local copy; the SDK floor is left as it is, unlike
        // resetBuildingIndoorInfo.
        mBuildingIndoorInfo.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before dropping the manager matters because the anonymous listener holds a
        // reference to this controller and would otherwise keep writing to its state after
        // destruction.
        if (mIndoorLayerManager != null) {
            mIndoorLayerManager.removeIndoorBuildingChangeListener(mSdkIndoorBuildingChangeListener);
            mIndoorLayerManager = null;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }

    /**
     * 注册室内状态观察者，并立即通知当前状态
     *
     * @param listener 室内状态观察者实例
     */
    public void registerIndoorBuildingChangeListener(IndoorStateObserver listener) {
        if (listener == null) {
            return;
        }
        // A repeated registration is ignored, and only a newly added observer gets the immediate
        // onIndoorBuildingDrawEnable call with the current state, so it can render without waiting
        // for the next SDK event.
        if (!mIndoorBuildingChangeListener.contains(listener)) {
            mIndoorBuildingChangeListener.add(listener);
            listener.onIndoorBuildingDrawEnable(mBuildingIndoorInfo);
        }
    }

    /** 重置室内状态 */
    public void resetBuildingIndoorInfo() {
        TLog.d(TAG, "resetBuildingIndoorInfo: " + mBuildingIndoorInfo);
        // Asks the SDK to reset its indoor floor and does not change the local object directly;
        // the log line shows the state as it was before the reset.
        if (mIndoorLayerManager != null) {
            mIndoorLayerManager.resetIndoorFloor();
        }
    }

    /**
     * 设置当前选中的室内建筑和楼层
     *
     * @param buildingId 目标建筑ID
     * @param floorName  目标楼层名称
     * @return SDK 返回的结果，管理器为空时返回空字符串
     */
    public String setActiveFloor(String buildingId, String floorName) {
        TLog.d(TAG, "setActiveFloor: buildingId=" + buildingId + ", floorName=" + floorName);
        if (mIndoorLayerManager != null) {
            // Returns the SDK's string unchanged; the empty string below means no manager is
            // available.
            return mIndoorLayerManager.setActiveBuildingAndFloor(buildingId, floorName);
        }
        return "";
    }

    /**
     * 设置室内停车场光墙效果开关
     *
     * @param buildingId 建筑ID
     * @param enable     是否开启光墙效果
     */
    public void setIndoorBuildingParkAreaLightWallEnable(String buildingId, boolean enable) {
        TLog.d(TAG, "setIndoorBuildingParkAreaLightWallEnable: id=" + buildingId + ", enable=" + enable);
        if (mIndoorLayerManager != null) {
            mIndoorLayerManager.setParkingAreaLightWallEnabled(buildingId, enable, 0);
        }
    }

    public void setIndoorBuildingStyleIndex(int styleIndex) {
        TLog.d(TAG, "setIndoorBuildingStyleIndex: styleIndex=" + styleIndex);
        if (mIndoorLayerManager != null) {
            mIndoorLayerManager.setStyleIndex(styleIndex);
        }
    }

    public void setIndoorBuildingVisible(boolean visible) {
        // The early return avoids resending the current mode: after init(false),
        // setIndoorBuildingVisible(false) does nothing, while setIndoorBuildingVisible(true) sends
        // ENABLE and sets the flag. With no manager the flag stays unchanged.
        if (mIndoorLayerManager == null || mIndoorEnable == visible) {
            return;
        }
        TLog.d(TAG, "setIndoorBuildingVisible visible=" + visible);
        // 永久性开关，关闭时禁用室内功能，开启时恢复默认状态
        mIndoorEnable = visible;
        // Uses ENABLE/DISABLE, which differ from the SHOW/HIDE modes sent by switchIndoorOutdoor
        // and setIndoorDrawEnable.
        mIndoorLayerManager.setIndoorVisibility(visible ? IndoorVisibilityMode.ENABLE : IndoorVisibilityMode.DISABLE);
    }

    public void setIndoorBuildingWhiteBlackList(boolean isWhiteList, String[] buildingIdList) {
        TLog.d(TAG, "setIndoorBuildingWhiteBlackList: isWhiteList=" + isWhiteList + ", buildingIdList=" + Arrays.toString(buildingIdList));
        if (mIndoorLayerManager != null) {
            // The isWhiteList flag and the array are handed to the SDK together, and the array is
            // only logged here.
            mIndoorLayerManager.setWhiteBlackList(isWhiteList, buildingIdList);
        }
    }

    /** 设置室内图层为可绘制状态，主动激活图层显示 */
    public void setIndoorDrawEnable() {
        TLog.d(TAG, "setIndoorDrawEnable");
        // SHOW is sent only when the SDK has reported an active indoor building that is not
        // currently drawn; with no active building, or one already drawn, the call does nothing.
        if (mIndoorLayerManager != null && mBuildingIndoorInfo.isActiveIndoorBuilding() && !mBuildingIndoorInfo.isIndoorDrawable()) {
            mIndoorLayerManager.setIndoorVisibility(IndoorVisibilityMode.SHOW);
        }
    }

    /**
     * 设置导航模式下的室内建筑和楼层
     *
     * @param buildingId 目标建筑ID
     * @param floorName  目标楼层名称
     */
    public void setNaviIndoorBuildingAndFloor(String buildingId, String floorName) {
        TLog.d(TAG, "setNaviIndoorBuildingAndFloor: buildingId=" + buildingId + ", floorName=" + floorName);
        if (mIndoorLayerManager != null) {
            // Uses selectBuildingAndFloor rather than the setActiveBuildingAndFloor call of
            // setActiveFloor, and returns no result.
            mIndoorLayerManager.selectBuildingAndFloor(buildingId, floorName);
        }
    }

    /** 切换室内/户外视图状态，室内可见时隐藏，不可见时显示 */
    public void switchIndoorOutdoor() {
        TLog.d(TAG, "switchIndoorOutdoor: isIndoorDrawable=" + mBuildingIndoorInfo.isIndoorDrawable());

        if (mIndoorLayerManager != null) {
            // The mode is chosen from the last drawable flag synced from the SDK: true sends HIDE,
            // false sends SHOW. The local flag is not changed here, so two calls with no sync in
            // between send the same mode twice.
            mIndoorLayerManager.setIndoorVisibility(
                mBuildingIndoorInfo.isIndoorDrawable() ? IndoorVisibilityMode.HIDE : IndoorVisibilityMode.SHOW
            );
        }
    }

    /**
     * 注销室内状态观察者
     *
     * @param listener 室内状态观察者实例
     */
    public void unregisterIndoorBuildingChangeListener(IndoorStateObserver listener) {
        if (listener != null) {
            // Removing an observer that was never registered leaves the list unchanged.
            mIndoorBuildingChangeListener.remove(listener);
        }
    }

    // ========================= 回调 =========================
    /**
     * SDK 室内状态变化回调处理器
     * <p>
     * 功能说明：接收 SDK 室内状态变化通知，更新本地状态并分派给业务层。
     */
    private final IndoorBuildingChangeListener mSdkIndoorBuildingChangeListener = new IndoorBuildingChangeListener() {

        /**
         * 当当前激活楼层发生变化时调用
         * @param info 楼层数据信息，可能为空
         */
        @Override
        public void onActiveFloorChange(IndoorBuildingInfo info) {
            // Sync runs before dispatch so each observer reads the new state; all observers
            // receive the same shared object.
            syncFromSdkInfo(info);
            TLog.d(TAG, "[SDK callback] onActiveFloorChange: " + mBuildingIndoorInfo);
            for (IndoorStateObserver indoorStateObserver : mIndoorBuildingChangeListener) {
                try {
                    indoorStateObserver.onIndoorBuildingActiveFloorChange(mBuildingIndoorInfo);
                } catch (Exception e) {
                    // Only the message is logged and the loop goes on to the next observer.
                    TLog.e(TAG, "onActiveFloorChange dispatch error: " + e.getMessage());
                }
            }
        }

        /**
         * 当激活室内建筑变化时调用
         * @param info 建筑物信息，可能为空
         */
        @Override
        public void onActiveIndoorBuildingChange(IndoorBuildingInfo info) {
            syncFromSdkInfo(info);
            TLog.d(TAG, "[SDK callback] onActiveIndoorBuildingChange: " + mBuildingIndoorInfo);
            for (IndoorStateObserver indoorStateObserver : mIndoorBuildingChangeListener) {
                try {
                    // A building change is reported through onIndoorBuildingDrawEnable, the same
                    // method used for the first notification on registration, while a floor change
                    // uses onIndoorBuildingActiveFloorChange.
                    indoorStateObserver.onIndoorBuildingDrawEnable(mBuildingIndoorInfo);
                } catch (Exception e) {
                    TLog.e(TAG, "onActiveIndoorBuildingChange dispatch error: " + e.getMessage());
                }
            }
        }
    };
}
