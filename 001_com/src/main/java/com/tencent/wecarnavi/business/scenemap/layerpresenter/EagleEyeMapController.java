/*
 * A layer controller whose enable and visibility callbacks are empty, so it only registers and
 * unregisters the scene-type listener through the base class lifecycle.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;

public class EagleEyeMapController extends BaseLayerController {

    public EagleEyeMapController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        super(sceneMapContext, sceneMap);
    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }

    @Override
    public void onVisibilityChanged(boolean visibility) {

    }
}
