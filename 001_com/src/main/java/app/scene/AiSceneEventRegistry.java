/*
 * Keeps a list of AI scene event listeners: add ignores null and any listener already present by
 * equals, and remove drops one. The copy-on-write list lets callers iterate the live list from
 * getListeners while others add or remove.
 */
package app.scene;

import com.tencent.tsdm.ai.listener.AiSceneEventListener;
import com.tencent.tsdm.virtualbus.eventregistry.SceneEventRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AiSceneEventRegistry implements SceneEventRegistry<AiSceneEventListener> {
    public List<AiSceneEventListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addSceneEventListener(AiSceneEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeSceneEventListener(AiSceneEventListener listener) {
        listeners.remove(listener);
    }

    public List<AiSceneEventListener> getListeners() {
        return listeners;
    }
}
