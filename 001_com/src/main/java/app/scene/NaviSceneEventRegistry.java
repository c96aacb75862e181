/*
 * Registers navigation scene listeners in a copy-on-write list, skipping null and duplicates by
 * equals, and holds a SceneRegistry supplied from outside. getListeners returns the live list, so
 * iteration sees a snapshot while adds and removes stay allowed.
 */
package app.scene;

import com.tencent.pangu.scene.NaviSceneEventListener;
import com.tencent.tsdm.virtualbus.eventregistry.SceneEventRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import scene.events.SceneRegistry;

public class NaviSceneEventRegistry implements SceneEventRegistry<NaviSceneEventListener> {

    public List<NaviSceneEventListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Null until setSceneConfig is called; the getter returns whatever was last set, with no
     * check.
     */
    public SceneRegistry sceneConfig;

    @Override
    public void addSceneEventListener(NaviSceneEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeSceneEventListener(NaviSceneEventListener listener) {
        listeners.remove(listener);
    }

    public List<NaviSceneEventListener> getListeners() {
        return listeners;
    }

    public void setSceneConfig(SceneRegistry sceneConfig) {
        this.sceneConfig = sceneConfig;
    }

    public SceneRegistry getSceneConfig() {
        return sceneConfig;
    }
}
