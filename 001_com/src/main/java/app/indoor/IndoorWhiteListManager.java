/*
 * Merges two sources of indoor building and floor into the map's indoor layer: the located one and
 * the one picked in a fragment. Each update pushes the new pair to the layer, clears the floor of
 * an old building that the other source does not hold, and sets a white list of both building ids.
 * Public methods are synchronized, so updates from different threads apply one at a time.
 */
package app.indoor;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.IndoorLayerController;
import com.tencent.wecarnavi.business.scenemap.listener.IndoorStateObserver;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class IndoorWhiteListManager {
    private final IndoorLayerController indoorLayerController;

    private volatile String locBuildingId = "";
    private volatile String locFloorName = "";

    private volatile String fragBuildingId = "";
    private volatile String fragFloorName = "";

    /**
     * A null controller is logged but kept. Every later call then skips the layer, and reads fall
     * back to null info and an empty observer list.
     */
    public IndoorWhiteListManager(IndoorLayerController controller) {
        if (controller == null) {
            TLog.e("NaviIndoorWhiteListManager", "NaviIndoorWhiteListManager: indoorLayerController is null");
        }
        indoorLayerController = controller;
    }

    public synchronized void reset() {
        locBuildingId = "";
        locFloorName = "";

        fragBuildingId = "";
        fragFloorName = "";

        setNaviIndoorBuildingAndFloor("", "");
        if (indoorLayerController != null) {
            // 重置为空，清除白名单
            indoorLayerController.setIndoorBuildingWhiteBlackList(true, null);
        }
    }

    private BuildingIndoorInfo getBuildingIndoorInfo() {
        if (indoorLayerController == null) {
            return null;
        }
        return indoorLayerController.getBuildingIndoorInfo();
    }

    private List<IndoorStateObserver> getIndoorStateObservers() {
        if (indoorLayerController == null) {
            return Collections.emptyList();
        }
        List<IndoorStateObserver> list = indoorLayerController.getIndoorStateObservers();
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * Besides telling the layer, this writes the pair into the shared info object and hands that
     * object to each registered observer, so observers hear the new floor straight from this call.
     */
    private void setNaviIndoorBuildingAndFloor(String buildingId, String floorName) {
        TLog.d("NaviIndoorWhiteListManager", "setNaviIndoorBuildingAndFloor: buildingId=" + buildingId + ", floorName=" + floorName);
        if (indoorLayerController != null) {
            indoorLayerController.setNaviIndoorBuildingAndFloor(buildingId, floorName);
            BuildingIndoorInfo info = getBuildingIndoorInfo();
            // 补偿事件
            if (info != null) {
                info.setBuildingId(buildingId);
                info.setActiveFloorName(floorName);
            }
            for (IndoorStateObserver e : getIndoorStateObservers()) {
                if (e != null && info != null) {
                    e.onIndoorBuildingActiveFloorChange(info);
                }
            }
        }
    }

    /*
     * 更新定位的建筑物和楼层
     * */
    public synchronized void updateByLoc(String buildingId, String floorName) {
        if (!Objects.equals(locBuildingId, buildingId) || !Objects.equals(locFloorName, floorName)) {
            TLog.d("NaviIndoorWhiteListManager", "updateByLoc: buildingId=" + buildingId + ", floorName=" + floorName);

            // 将旧建筑物指定为空楼层
            if (!Objects.equals(locBuildingId, buildingId) && !Objects.equals(locBuildingId, fragBuildingId)) {
                // Example: loc A, frag B, update to C. A differs from both C and B, so A gets an
                // empty floor. Had A equaled B, the fragment would still hold A and it would be
                // left alone.
                setNaviIndoorBuildingAndFloor(locBuildingId, "");
            }

            locBuildingId = buildingId;
            locFloorName = floorName;
            // 如果和点选建筑物是同一个建筑物，则跳过设置
            if (!Objects.equals(locBuildingId, fragBuildingId)) {
                // If the new location is the fragment's building, the fragment's floor stays in
                // force.
                setNaviIndoorBuildingAndFloor(locBuildingId, locFloorName);
            }

            // Both ids are always sent, whatever their current values.
            String[] whiteList = new String[]{locBuildingId, fragBuildingId};
            if (indoorLayerController != null) {
                indoorLayerController.setIndoorBuildingWhiteBlackList(true, whiteList);
            }
        }
    }

    /*
     * 更新点选进入的建筑物和楼层
     * */
    public synchronized void updateByFragment(String buildingId, String floorName) {
        // Nothing happens when both values match the stored fragment pair, so repeated calls cost
        // only this comparison.
        if (!Objects.equals(fragBuildingId, buildingId) || !Objects.equals(fragFloorName, floorName)) {
            TLog.d("NaviIndoorWhiteListManager", "updateByFragment: buildingId=" + buildingId + ", floorName=" + floorName);

            // 将旧建筑物指定为空楼层
            if (!Objects.equals(fragBuildingId, buildingId) && !Objects.equals(fragBuildingId, locBuildingId)) {
                setNaviIndoorBuildingAndFloor(fragBuildingId, "");
            }

            fragBuildingId = buildingId;
            fragFloorName = floorName;
            // Unlike in updateByLoc, the fragment pair is always applied. The location pair is
            // then applied again when it names a different, non-empty building, so the located
            // floor is kept.
            setNaviIndoorBuildingAndFloor(fragBuildingId, fragFloorName);

            if (!Objects.equals(locBuildingId, fragBuildingId) && !locBuildingId.isEmpty()) {
                setNaviIndoorBuildingAndFloor(locBuildingId, locFloorName);
            }

            String[] whiteList = new String[]{locBuildingId, fragBuildingId};
            if (indoorLayerController != null) {
                indoorLayerController.setIndoorBuildingWhiteBlackList(true, whiteList);
            }
        }
    }
}
