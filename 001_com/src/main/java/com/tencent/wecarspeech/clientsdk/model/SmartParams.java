package com.tencent.wecarspeech.clientsdk.model;

import com.tencent.wecarspeech.clientsdk.interfaces.ISTrvCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A smart input session that also listens for the scene words, keyed by scene.
 */
public class SmartParams extends BaseVoiceParams {
    public Map<String, Set<String>> sceneWords = new HashMap<>();
    public ISTrvCallback strvCallback;
}
