/*
 * Layer controller for traffic lights. It only passes the scene context and map to the base
 * controller, and has empty visibility and enabled handlers.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;

public class TrafficLightController extends BaseLayerController {

    public TrafficLightController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        super(sceneMapContext, sceneMap);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }
}
