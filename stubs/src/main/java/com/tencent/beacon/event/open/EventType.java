package com.tencent.beacon.event.open;

/**
 * Stand-in for the analytics SDK's event type: reported with the next batch, or at once.
 */
public enum EventType {
    NORMAL,
    REALTIME
}
