/*
 * Layer controller for the sky box. It only wires the base controller with the scene context and
 * map, and ignores visibility and enabled changes.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;

/**
 * 天空盒的操作类
 */

public class SkyBoxController extends BaseLayerController {

    public SkyBoxController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        super(sceneMapContext, sceneMap);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }
}
