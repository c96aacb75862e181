/*
 * Callback for each dispatched scene message; SceneEngine invokes it through ExecutorUtil.
 */
package com.tencent.sceneengine;

import com.tencent.sceneengine.model.SceneMessage;

/**
 * 接收场景化消息的接口
 */
public interface SceneMessageListener {
    void onSceneMessage(SceneMessage message);
}
