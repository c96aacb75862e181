/*
 * Keeps a scene with code 1 that start dispatches and a scene with code 5 that stop dispatches,
 * each only when the inherited isSceneReady check passes. stop sends nothing until start has run
 * at least once, because started is never reset here.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.model.TencentLocationScene;

public class SceneLocationReporter extends LocationModule {

    public final TencentLocationScene primaryScene;
    public final TencentLocationScene secondaryScene;

    public boolean started;

    public SceneLocationReporter() {
        this.started = false;

        this.primaryScene = new TencentLocationScene();
        this.primaryScene.setLocationScene(1);

        this.secondaryScene = new TencentLocationScene();
        this.secondaryScene.setLocationScene(5);
    }

    public void start() {
        this.started = true;
        if (isSceneReady(primaryScene)) {
            LocationSceneProvider.getInstance().dispatchScene(primaryScene);
        }
    }

    public void stop() {
        if (isSceneReady(secondaryScene)) {
            if (!this.started) {
                return;
            }
            LocationSceneProvider.getInstance().dispatchScene(secondaryScene);
        }
    }

}
