/**
 * Stand-in for the analytics SDK's event type: reported with the next batch, or at once.
 */
package com.tencent.beacon.event.open;

public enum EventType {
    NORMAL,
    REALTIME
}
