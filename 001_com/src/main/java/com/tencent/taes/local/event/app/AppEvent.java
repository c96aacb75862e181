package com.tencent.taes.local.event.app;

public class AppEvent {
    public boolean getEventId() {
        return false;
    }
}
