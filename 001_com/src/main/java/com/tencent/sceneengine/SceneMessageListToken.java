/*
 * Captures CopyOnWriteArrayList<SceneMessage> as a Gson generic type, so parsed arrays become
 * copy-on-write lists.
 */
package com.tencent.sceneengine;

import com.google.gson.reflect.TypeToken;
import com.tencent.sceneengine.model.SceneMessage;

import java.util.concurrent.CopyOnWriteArrayList;

class SceneMessageListToken extends TypeToken<CopyOnWriteArrayList<SceneMessage>> {
}
