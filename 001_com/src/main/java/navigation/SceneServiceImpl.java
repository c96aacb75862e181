/*
 * Creates the TSDM scene wrappers from the Pangu singleton and owns the listener registries behind
 * their event dispatchers. The constructor builds a navi, a cruise and an AI registry and
 * registers each with the given SceneRegistry, keyed by its listener interface class. For a cruise
 * or navigation scene, a dispatcher is built from the caller's listener plus the matching
 * registry's listeners and handed to Pangu at creation. The dispatcher is then tagged with the new
 * scene's hash code. Route scenes receive this service, so their later conversions to navigation
 * scenes use the same navi registry.
 */
package navigation;

import com.tencent.pangu.Pangu;
import com.tencent.pangu.greentravelscene.GreenTravelRouteScene;
import com.tencent.pangu.scene.CruiseSceneEventDispatcher;
import com.tencent.pangu.scene.CruiseSceneEventListener;
import com.tencent.pangu.scene.NaviSceneEventDispatcher;
import com.tencent.pangu.scene.NaviSceneEventListener;
import com.tencent.pangu.scene.data.CruiseSceneConfig;
import com.tencent.tsdm.ai.listener.AiSceneEventListener;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.scene.CruiseScene;
import com.tencent.tsdm.scene.QuickRouteScene;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.tsdm.scene.SceneService;

import app.scene.AiSceneEventRegistry;
import app.scene.CruiseSceneEventRegistry;
import app.scene.NaviSceneEventRegistry;
import scene.events.SceneRegistry;

import java.util.List;

public class SceneServiceImpl extends BaseService implements SceneService {
    private static final String TAG = "SceneServiceImpl";

    /**
     * createNaviSceneEventDispatcher reads this registry's listener list and scene config each
     * time it builds a navigation dispatcher.
     */
    public final NaviSceneEventRegistry naviListenerRegistry;
    /**
     * createCruiseSceneEventDispatcher reads this registry's listener list and scene config for
     * every cruise scene created here.
     */
    public final CruiseSceneEventRegistry cruiseListenerRegistry;
    /**
     * Changed only through addAiSceneEventListener and removeAiSceneEventListener; no dispatcher
     * in this class reads it.
     */
    public final AiSceneEventRegistry aiListenerRegistry;

    public SceneServiceImpl(SceneRegistry sceneConfig) {
        super();
        this.naviListenerRegistry = new NaviSceneEventRegistry();
        // Only the navi and cruise registries receive the scene config, and the dispatcher
        // factories read it back with getSceneConfig.
        this.naviListenerRegistry.setSceneConfig(sceneConfig);

        // The key is the listener interface class, so each registry is stored against the kind of
        // listener it holds.
        sceneConfig.registerSceneEventRegistry(NaviSceneEventListener.class, naviListenerRegistry);

        this.cruiseListenerRegistry = new CruiseSceneEventRegistry();
        this.cruiseListenerRegistry.setSceneConfig(sceneConfig);
        sceneConfig.registerSceneEventRegistry(CruiseSceneEventListener.class, cruiseListenerRegistry);

        this.aiListenerRegistry = new AiSceneEventRegistry();
        sceneConfig.registerSceneEventRegistry(AiSceneEventListener.class, aiListenerRegistry);
    }

    public void addAiSceneEventListener(AiSceneEventListener listener) {
        aiListenerRegistry.addSceneEventListener(listener);
    }

    public CruiseSceneEventDispatcher createCruiseSceneEventDispatcher(CruiseSceneEventListener listener) {
        List<CruiseSceneEventListener> listeners = cruiseListenerRegistry.getListeners();
        // The size logged is the number of registry listeners joining the caller's listener. The
        // caller's own listener is not counted.
        getLogger().i(TAG, "createCruiseSceneEventListenerWrapper listeners size: " + listeners.size());
        return new CruiseSceneEventDispatcher(listener, listeners, cruiseListenerRegistry.getSceneConfig());
    }

    public NaviSceneEventDispatcher createNaviSceneEventDispatcher(NaviSceneEventListener listener) {
        List<NaviSceneEventListener> listeners = naviListenerRegistry.getListeners();
        // The scene config also serves as the dispatcher's virtual bus. Its hashCode is logged so
        // dispatchers built on the same config can be matched in the log.
        SceneRegistry virtualBus = this.naviListenerRegistry.getSceneConfig();
        getLogger().i(TAG, "createNavigationSceneEventListenerWrapper listeners size: " +
                listeners.size() + " virtualBus: " + virtualBus.hashCode());
        return new NaviSceneEventDispatcher(listener, listeners, virtualBus);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * 创建巡航场景
     *
     * @param config   巡航引擎构建参数
     * @param listener 巡航场景事件监听
     */
    @Override
    public CruiseScene createCruiseScene(CruiseSceneConfig config, CruiseSceneEventListener listener) {
        // Both createCruiseScene overloads follow one order. The dispatcher is built first because
        // Pangu takes it at creation, then comes the null check. After that, setSceneHash uses the
        // new scene's hash, which only exists after creation, and the wrapper gets the
        // dispatcher's virtual bus.
        CruiseSceneEventDispatcher cruiseSceneEventListenerWrapper =
                createCruiseSceneEventDispatcher(listener);
        com.tencent.pangu.scene.CruiseScene cruiseScene =
                Pangu.getInstance().createCruiseScene(config, cruiseSceneEventListenerWrapper);
        if (cruiseScene == null) {
            getLogger().e(TAG, "createCruiseScene cruiseScene == null");
            return null;
        }
        cruiseSceneEventListenerWrapper.setSceneHash(cruiseScene.hashCode());
        getLogger().i(TAG, "createCruiseSceneWithConfig[" + cruiseScene.hashCode() + "] success");
        return new CruiseSceneWrapper(cruiseScene, cruiseSceneEventListenerWrapper.getVirtualBus());
    }

    /**
     * 创建巡航场景
     *
     * @param listener 巡航场景事件监听
     */
    @Override
    public CruiseScene createCruiseScene(CruiseSceneEventListener listener) {
        CruiseSceneEventDispatcher cruiseSceneEventListenerWrapper =
                createCruiseSceneEventDispatcher(listener);
        // Same order as the config overload, but it calls the Pangu creation method that takes
        // only the dispatcher.
        com.tencent.pangu.scene.CruiseScene cruiseScene =
                Pangu.getInstance().createCruiseScene(cruiseSceneEventListenerWrapper);
        if (cruiseScene == null) {
            getLogger().e(TAG, "createCruiseScene cruiseScene == null");
            return null;
        }
        cruiseSceneEventListenerWrapper.setSceneHash(cruiseScene.hashCode());
        getLogger().i(TAG, "createCruiseScene[" + cruiseScene.hashCode() + "] success");
        return new CruiseSceneWrapper(cruiseScene, cruiseSceneEventListenerWrapper.getVirtualBus());
    }

    /**
     * 创建绿色出行路线场景
     */
    @Override
    public GreenTravelRouteScene createGreenTravelRouteScene() {
        // The Pangu green-travel scene is returned without a TSDM wrapper, or null if creation
        // fails.
        GreenTravelRouteScene greenTravelRouteScene = Pangu.getInstance().createGreenTravelRouteScene();
        return greenTravelRouteScene != null ? greenTravelRouteScene : null;
    }

    /**
     * 创建快速路线规划场景
     *
     * @return the QuickRouteScene wrapper
     */
    @Override
    public QuickRouteScene createQuickRouteScene() {
        com.tencent.pangu.scene.QuickRouteScene panguQuickRouteScene = Pangu.getInstance().createQuickRouteScene();
        if (panguQuickRouteScene == null) {
            getLogger().e(TAG, "createQuickRouteScene quickRouteScene == null");
            return null;
        }
        getLogger().i(TAG, "createQuickRouteScene success");
        // The quick route wrapper gets only the Pangu scene. Unlike route scenes, it has no
        // reference to this service.
        return new QuickRouteSceneWrapper(panguQuickRouteScene);
    }

    /**
     * 创建路线规划场景
     *
     * @return the RouteScene wrapper
     */
    @Override
    public RouteScene createRouteScene() {
        com.tencent.pangu.scene.RouteScene panguRouteScene = Pangu.getInstance().createRouteScene();
        if (panguRouteScene == null) {
            getLogger().e(TAG, "createRouteScene panguRouteScene == null");
            return null;
        }
        getLogger().i(TAG, "createRouteScene success");
        // Passing this lets the route scene build navigation dispatchers from this service's navi
        // registry.
        return new RouteSceneImpl(panguRouteScene, this);
    }

    public void removeAiSceneEventListener(AiSceneEventListener listener) {
        aiListenerRegistry.removeSceneEventListener(listener);
    }
}
