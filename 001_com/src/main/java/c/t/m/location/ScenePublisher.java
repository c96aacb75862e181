/*
 * Holds three preconfigured scene objects, each tagged with its own scene code, and hands them to
 * the LocationSceneProvider singleton on request. Only the building scene carries data: building
 * and floor strings are written into its extra bundle before dispatch. Each report is gated by
 * isSceneReady, so a scene that is not ready is dropped without notice.
 */
package c.t.m.location;

import android.os.Bundle;

import com.tencent.map.fusionlocation.model.TencentLocationScene;

/**
 * 输出定位场景数据。
 */
public class ScenePublisher extends LocationModule {
    public TencentLocationScene buildingScene;
    public TencentLocationScene floorScene;
    public TencentLocationScene indoorScene;
    /**
     * The same three instances are reused and mutated for every report.
     */
    public ScenePublisher(){
        //构建场景数据
        buildingScene = new TencentLocationScene();
        buildingScene.setLocationScene(2);
        floorScene = new TencentLocationScene();
        floorScene.setLocationScene(3);
        indoorScene = new TencentLocationScene();
        indoorScene.setLocationScene(7);
    }

    /**
     * 更新楼栋与楼层信息
     */
    public void updateBuildingFloor(String building,String floor){
        Bundle extInfo = buildingScene.getExtraInfo();
        building = building == null || building.length() == 0 ? "" : building;
        // Null, empty and the floor value "1000" are all stored as an empty string.
        floor = floor == null || floor.length() == 0 || floor.equals("1000") ? "" : floor;
        BundleUtil.putValue(extInfo,"buildingid",building,String.class);
        BundleUtil.putValue(extInfo,"floor",floor,String.class);
        buildingScene.setExtraInfo(extInfo);
        if(isSceneReady(buildingScene)){
            LocationSceneProvider.getInstance().dispatchScene(buildingScene);
        }
    }

    public void reportIndoorScene(){
        if (isSceneReady(indoorScene)) {
            LocationSceneProvider.getInstance().dispatchScene(indoorScene);
        }
    }

    public void reportFloorScene(){
        if (isSceneReady(floorScene)) {
            LocationSceneProvider.getInstance().dispatchScene(floorScene);
        }
    }
}
