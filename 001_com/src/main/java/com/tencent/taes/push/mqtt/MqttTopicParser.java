package com.tencent.taes.push.mqtt;

import java.util.HashMap;

public class MqttTopicParser {
    public static HashMap<String, String> parseTopic(String fullTopicWithClientId) {
        return null;
    }

    public static String getTopic(HashMap<String,String> topicMap) {
        return null;
    }
}
