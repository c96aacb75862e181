/*
 * Factory for scene services: returns route, quick-route, cruise or green-travel scenes.
 */
package com.tencent.tsdm.scene;

import androidx.annotation.Keep;

import com.tencent.pangu.greentravelscene.GreenTravelRouteScene;
import com.tencent.pangu.scene.CruiseSceneEventListener;
import com.tencent.pangu.scene.data.CruiseSceneConfig;

/**
 * Description: 场景服务
 *
 */
@Keep
public interface SceneService {

    /**
     * 请求新的路线场景服务。
     *
     * @return 新的路线场景服务。
     */
    RouteScene createRouteScene();

    /**
     * The quick-route scene takes no listener, unlike the cruise factories.
     */
    QuickRouteScene createQuickRouteScene();

    /**
     * 请求新的巡航场景服务。
     *
     * @return 新的巡航场景服务。
     */
    CruiseScene createCruiseScene(CruiseSceneEventListener eventListener);
    /**
     * This overload also passes a CruiseSceneConfig along with the event listener.
     */
    CruiseScene createCruiseScene(CruiseSceneConfig config, CruiseSceneEventListener eventListener);
    GreenTravelRouteScene createGreenTravelRouteScene();
}
