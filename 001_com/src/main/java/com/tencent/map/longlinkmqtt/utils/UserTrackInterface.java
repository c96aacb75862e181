package com.tencent.map.longlinkmqtt.utils;

import java.util.Map;

/**
 * Sink for the long link's tracking events, supplied by the host app.
 */
public interface UserTrackInterface {
    void reportEvent(String eventName, Map<String, String> eventMap);
}
