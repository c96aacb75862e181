/*
 * Static facade over MqttTopicParser: it parses a topic into a map and reads the routeKey, title,
 * group or leading type part from that map, returning null for a null map and "" for a part the
 * topic lacked.
 */
package com.tencent.taes.push.mqtt;

import java.util.HashMap;

public class TopicParser {
    public static HashMap<String, String> parseTopic(String topic) {
        return MqttTopicParser.parseTopic(topic);
    }

    public static String getRouteKey(HashMap<String, String> topicMap) {
        return topicMap == null ? null : topicMap.get("routeKey");
    }

    public static String getTitle(HashMap<String, String> topicMap) {
        return topicMap == null ? null : topicMap.get("title");
    }

    public static String getDefaultTitle(HashMap<String, String> topicMap) {
        return MqttTopicParser.getTopic(topicMap);
    }

    public static String getGroup(HashMap<String, String> topicMap) {
        return topicMap == null ? null : topicMap.get("group");
    }
}
