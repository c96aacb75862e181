package com.tencent.pangu.mapbase.common;

import java.util.HashMap;

/**
 * AI texts of a route, one per scene.
 */
public class AiRespInfo {
    private HashMap<Integer,AiResp> aiResps = new HashMap<>();

    public AiResp getAiRespByScene(int scene) {
        return aiResps.get(scene);
    }
}
