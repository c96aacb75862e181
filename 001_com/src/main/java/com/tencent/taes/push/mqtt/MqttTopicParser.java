package com.tencent.taes.push.mqtt;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Splits a received topic "topic[/packageName[/pushTarget[/group[/title[/routeKey]]]]]/clientId"
 * into its named parts: the type prefix leads and the client id ends it, as in the topics
 * MqttMessageCreator builds; the target app's package (as in the client id, "x.sdk.pkg" for an
 * SDK) comes next. A part the topic lacks is "", so readers fall back to this app's package or
 * the default title.
 */
public class MqttTopicParser {
    private static final String[] KEYS = {"topic", "packageName", "pushTarget", "group", "title", "routeKey"};

    public static HashMap<String, String> parseTopic(String fullTopicWithClientId) {
        HashMap<String, String> topicMap = new HashMap<>();
        if (TextUtils.isEmpty(fullTopicWithClientId)) {
            return topicMap;
        }
        String[] segments = fullTopicWithClientId.split("/");
        for (int i = 0; i < KEYS.length; i++) {
            topicMap.put(KEYS[i], i < segments.length - 1 ? segments[i] : "");
        }
        topicMap.put("clientId", segments.length > 1 ? segments[segments.length - 1] : "");
        return topicMap;
    }

    public static String getTopic(HashMap<String, String> topicMap) {
        return topicMap == null ? null : topicMap.get("topic");
    }
}
