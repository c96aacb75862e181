package com.tencent.rmonitor.sla;

public class AttaConfig {
    public Object getSampleRate(String eventName) {
        return null;
    }

    public void update(AttaConfig attaConfig) {
    }
}
