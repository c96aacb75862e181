/*
 * Layer controller for route explanation info that only passes its context and scene map to the
 * base class; enabled and visibility changes do nothing.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;

public class RouteExplainInfoLayerController extends BaseLayerController {
    public RouteExplainInfoLayerController(SceneMapContext context, SceneMap sceneMap) {
        super(context, sceneMap);
    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }
}
