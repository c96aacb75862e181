/*
 * Connects the indoor floor panel to the map's indoor layer: attach registers three listeners and
 * onDestroy removes them. Layer events about the active floor and drawable buildings go to the
 * view, while camera and building events can close the panel. The operating flag links them:
 * switchIndoorOutdoor raises it, and it decides whether a drawable-building event shows the
 * building as being operated or as newly drawable.
 */
package app.indoor;

import android.text.TextUtils;

import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.listeners.status.IBuildingChangeListener;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.IndoorLayerController;
import com.tencent.wecarnavi.business.scenemap.listener.IndoorStateObserver;

public class IndoorPanelPresenter implements IndoorPresenter {

    private IndoorLayerController indoorLayerController;
    private IndoorPanelView2 view;
    /**
     * Raised by switchIndoorOutdoor while indoor drawing is on. Cleared when a different building
     * becomes active, on the zoom-out camera event, or on any indoor building change.
     */
    private boolean operating = false;
    /**
     * Building id from the last draw-enable event, used to tell when a different building became
     * active.
     */
    private String activeBuildingId;
    private SceneMap sceneMap;

    @Override
    public void attach(SceneMap map, IndoorPanelView2 view) {
        this.view = view;
        this.sceneMap = map;
        // A null map leaves the controller null. Later calls to setActiveFloorIfDrawable or
        // isIndoorActive would then throw.
        if (map != null) {
            indoorLayerController = map.getIndoorLayerController();
            indoorLayerController.registerIndoorBuildingChangeListener(indoorStateObserver);
            sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getBuildingController().addOnBuildingChangeListener(buildingChangeListener);
            sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getCameraController().addOnCameraChangeListener(cameraChangeListener);
        }
    }

    private final IndoorStateObserver indoorStateObserver = new IndoorStateObserver() {
        @Override
        public void onIndoorBuildingActiveFloorChange(BuildingIndoorInfo buildingIndoorInfo) {
            TLog.d("IndoorPanelPresenter", "onIndoorBuildingActiveFloorChange: " + buildingIndoorInfo);
            view.setSelectFloor(buildingIndoorInfo);
        }

        @Override
        public void onIndoorBuildingDrawEnable(BuildingIndoorInfo buildingIndoorInfo) {
            TLog.d("IndoorPanelPresenter", "onIndoorBuildingDrawEnable: " + buildingIndoorInfo + " isOperate: " + operating);
            // Example: last id A with operating true. An event for active building B clears
            // operating, so the view gets onIndoorBuildingDrawEnable; an event for A keeps
            // operating true and goes to onOperatingBuilding.
            if (buildingIndoorInfo.isActiveIndoorBuilding() && !TextUtils.isEmpty(activeBuildingId)
                    && !TextUtils.equals(activeBuildingId, buildingIndoorInfo.getBuildingId())) {
                operating = false;
            }
            // 正在操作当前建筑和室内operating状态显示
            if (!operating) {
                view.onIndoorBuildingDrawEnable(buildingIndoorInfo);
            } else {
                view.onOperatingBuilding(buildingIndoorInfo);
            }
            // Recorded for every event, active or not, so the next comparison is against the
            // latest building.
            activeBuildingId = buildingIndoorInfo.getBuildingId();
        }
    };

    @Override
    public void setActiveFloor(String floorName) {
        if (indoorLayerController != null) {
            BuildingIndoorInfo buildingIndoorInfo = indoorLayerController.getBuildingIndoorInfo();
            TLog.d("IndoorPanelPresenter", "setActiveFloorName: floorName=" + floorName + " buildingIndoorInfo: " + buildingIndoorInfo);
            // When indoor drawing is off, the mode is switched first, and operating stays false
            // because switchIndoorOutdoor raises it only while drawing is on. The floor is then
            // set on the building id read before the switch.
            if (!buildingIndoorInfo.isIndoorDrawable()) {
                switchIndoorOutdoor();
            }
            indoorLayerController.setActiveFloor(buildingIndoorInfo.getBuildingId(), floorName);
        }
    }

    @Override
    public void setActiveFloorIfDrawable(String floorName) {
        // Unlike setActiveFloor, this never switches mode: while indoor drawing is off, the floor
        // request is ignored.
        BuildingIndoorInfo buildingIndoorInfo = indoorLayerController.getBuildingIndoorInfo();
        if (buildingIndoorInfo.isIndoorDrawable()) {
            indoorLayerController.setActiveFloor(buildingIndoorInfo.getBuildingId(), floorName);
        }
    }

    @Override
    public boolean isIndoorActive() {
        // Needs both flags from the layer's current info: indoor drawing on and the building
        // marked active.
        return indoorLayerController.getBuildingIndoorInfo().isIndoorDrawable() && indoorLayerController.getBuildingIndoorInfo().isActiveIndoorBuilding();
    }

    @Override
    public void switchIndoorOutdoor() {
        TLog.d("IndoorPanelPresenter", "switchIndoorOutdoor");
        if (indoorLayerController != null) {
            // Checked before the switch call, so operating reflects the state the switch starts
            // from.
            if (indoorLayerController.getBuildingIndoorInfo().isIndoorDrawable()) {
                // 正在操作当前建筑的室内状态
                operating = true;
            }
            indoorLayerController.switchIndoorOutdoor();
        }
    }

    @Override
    public void onDestroy() {
        // The view and map references stay set after this; only the listener registrations are
        // undone.
        if (indoorLayerController != null) {
            indoorLayerController.unregisterIndoorBuildingChangeListener(indoorStateObserver);
        }
        if (sceneMap != null) {
            sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getBuildingController().removeOnBuildingChangeListener(buildingChangeListener);
            sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getCameraController().removeOnCameraChangeListener(cameraChangeListener);
        }
    }

    private final ICameraChangeListener cameraChangeListener = new ICameraChangeListener() {
        @Override
        public void onCameraChange(int i, CameraPosition cameraPosition, int i1) {
            // 缩放到17级以下时自动收起
            if (i == 3 && sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getCameraController().getScaleLevel() < 17) {
                // With operating cleared, the next draw-enable event reaches the view through
                // onIndoorBuildingDrawEnable again.
                operating = false;
                view.onIndoorClosed();
            }
        }

        @Override
        public void onCameraChangeStart(CameraPosition cameraPosition, int i) {
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition, int i) {
        }
    };

    private IBuildingChangeListener buildingChangeListener = new IBuildingChangeListener() {
        @Override
        public void onBuildingChange(BuildingInfo[] buildingInfos) {

        }

        @Override
        public void onIndoorBuildingChange(IndoorBuildingInfo indoorBuildingInfo) {
            if (indoorBuildingInfo == null) {
                return;
            }
            // A building counts as active only when its type is 0 and both guid and category code
            // are non-empty; a null info was already ignored above.
            boolean isBuildingActive = indoorBuildingInfo.getType() == 0
                    && !TextUtils.isEmpty(indoorBuildingInfo.getGuid())
                    && !TextUtils.isEmpty(indoorBuildingInfo.getCategoryCode());
            TLog.d("IndoorPanelPresenter", "onIndoorBuildingChange: isBuildingActive: " + isBuildingActive);

            // Cleared on every non-null change, active or not, so operating does not carry over
            // past a building change event.
            operating = false;
            // 没有选中建筑时关闭室内面板
            if (!isBuildingActive) {
                view.onIndoorClosed();
            }
        }

        @Override
        public void onScenicAreaChange(ScenicAreaInfo[] scenicAreaInfos) {

        }
    };
}
