package c.t.m.location;

import android.os.Bundle;

import com.tencent.map.fusionlocation.model.TencentLocationScene;

import java.util.Objects;

/**
 * A scene of the location scene provider. A scene is dispatched only when it differs from the one
 * this module dispatched last.
 */
public abstract class LocationModule {
    private int lastScene = -1;
    private String lastExtra;

    public synchronized boolean isSceneReady(TencentLocationScene scene) {
        Bundle extra = scene.getExtraInfo();
        String extraText = extra == null ? null : BundleUtil.bundleToString(extra);
        if (scene.getLocationScene() == lastScene && Objects.equals(extraText, lastExtra)) {
            return false;
        }
        lastScene = scene.getLocationScene();
        lastExtra = extraText;
        return true;
    }

    public synchronized void reset() {
        lastScene = -1;
        lastExtra = null;
    }
}
