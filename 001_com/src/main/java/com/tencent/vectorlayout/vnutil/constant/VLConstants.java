/*
 * Builds the keys under which a node's event function, listener and callback are stored.
 */
package com.tencent.vectorlayout.vnutil.constant;

/**
 * Keys under which a node's script event handlers are registered.
 */
public class VLConstants {
    public static final String EVENT_PREFIX = "@";

    public static String getFullEventName(String eventType) {
        return EVENT_PREFIX + eventType;
    }

    public static String eventFunctionKey(String eventName) {
        return getFullEventName(eventName);
    }

    public static String eventListenerKey(String eventName) {
        // For example, eventListenerKey("click") gives "@" + "click" + "listener", that is
        // "@clicklistener".
        return getFullEventName(eventName) + "listener";
    }

    public static String eventCallbackKey(String eventName) {
        return getFullEventName(eventName) + "callback";
    }
}
