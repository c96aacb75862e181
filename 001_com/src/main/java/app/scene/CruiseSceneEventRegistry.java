/*
 * Registers cruise scene listeners in a copy-on-write list, skipping null and duplicates by
 * equals, and holds a SceneRegistry supplied from outside. getListeners returns the live list, so
 * iteration sees a snapshot while adds and removes stay allowed.
 */
package app.scene;

import com.tencent.pangu.scene.CruiseSceneEventListener;
import com.tencent.tsdm.virtualbus.eventregistry.SceneEventRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import scene.events.SceneRegistry;

public class CruiseSceneEventRegistry implements SceneEventRegistry<CruiseSceneEventListener> {


    public List<CruiseSceneEventListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Null until setSceneConfig is called; the getter returns whatever was last set, with no
     * check.
     */
    public SceneRegistry sceneConfig;

    @Override
    public void addSceneEventListener(CruiseSceneEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeSceneEventListener(CruiseSceneEventListener listener) {
        listeners.remove(listener);
    }

    public List<CruiseSceneEventListener> getListeners() {
        return listeners;
    }

    public void setSceneConfig(SceneRegistry sceneConfig) {
        this.sceneConfig = sceneConfig;
    }

    public SceneRegistry getSceneConfig() {
        return sceneConfig;
    }
}
