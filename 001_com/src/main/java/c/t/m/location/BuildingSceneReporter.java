/*
 * Keeps two scene objects, one with scene code 4 that carries a building id and floor and one with
 * code 6, and hands each to the shared LocationSceneProvider only when the inherited isSceneReady
 * check passes. reportBuilding must run first: it sets the reported flag, and reportFloor sends
 * nothing until that flag is set.
 */
package c.t.m.location;

import android.os.Bundle;

import com.tencent.map.fusionlocation.model.TencentLocationScene;

public class BuildingSceneReporter extends LocationModule {

    public TencentLocationScene buildingScene;
    public TencentLocationScene floorScene;

    /**
     * Set by reportBuilding and never cleared here, so once any building report has happened,
     * reportFloor can dispatch for the rest of this object's life.
     */
    public boolean reported = false;

    public BuildingSceneReporter() {
        this.buildingScene = new TencentLocationScene();
        this.buildingScene.setLocationScene(4);
        this.floorScene = new TencentLocationScene();
        this.floorScene.setLocationScene(6);
    }

    public void reportBuilding(String buildId, String floor) {
        this.reported = true;
        Bundle extraInfo = this.buildingScene.getExtraInfo();

        // Null and empty ids both become an empty string, so the bundle never receives a null
        // building id.
        buildId = buildId == null || buildId.length() == 0 ? "" : buildId;
        // A null or empty floor, or the literal "1000", is stored as an empty string.
        floor = floor == null || floor.length() == 0 || floor.equals("1000") ? "" : floor;

        BundleUtil.putValue(extraInfo, "buildingid", buildId, String.class);
        BundleUtil.putValue(extraInfo, "floor", floor, String.class);

        // The extras are written back before the readiness check, so the scene holds the latest
        // building and floor even when nothing is dispatched.
        this.buildingScene.setExtraInfo(extraInfo);

        if (isSceneReady(this.buildingScene)) {
            LocationSceneProvider.getInstance().dispatchScene(this.buildingScene);
        }
    }

    public void reportFloor() {
        if (isSceneReady(this.floorScene)) {
            if (!this.reported) {
                return;
            }
            LocationSceneProvider.getInstance().dispatchScene(this.floorScene);
        }
    }

}
