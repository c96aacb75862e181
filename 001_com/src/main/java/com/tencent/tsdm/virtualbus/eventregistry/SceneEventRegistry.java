/*
 * Generic registry interface for adding and removing scene event listeners of type T.
 */
package com.tencent.tsdm.virtualbus.eventregistry;

public interface SceneEventRegistry<T> {
    void addSceneEventListener(T listener);

    void removeSceneEventListener(T listener);
}
