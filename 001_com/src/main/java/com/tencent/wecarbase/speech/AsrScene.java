/*
 * Immutable pairing of a scene id with a map from each semantic to its list of command words. The
 * map is kept as passed, not copied.
 */
package com.tencent.wecarbase.speech;

import java.util.List;
import java.util.Map;

/**
 * 唤醒场景：场景 id 与各语义对应的命令词
 */
public class AsrScene {
    private final String sceneId;
    private final Map<String, List<String>> semantics;

    public AsrScene(String sceneId, Map<String, List<String>> semantics) {
        this.sceneId = sceneId;
        this.semantics = semantics;
    }

    public String getSceneId() {
        return sceneId;
    }

    public Map<String, List<String>> getSemantics() {
        return semantics;
    }
}
