/*
 * Immutable app event that carries only a numeric id, fixed at construction.
 */
package com.tencent.taes.local.event.app;

public class AppEvent {
    private final long eventId;

    public AppEvent(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }
}
