/**
 * Stand-in for the analytics SDK's report entry. Its upload server is not available: settings are
 * kept, and reported events are queued in memory until the process ends. An event is refused
 * (error code 1) while the SDK is not started or has no code.
 */
package com.tencent.beacon.event.open;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeaconReport {
    private static final BeaconReport INSTANCE = new BeaconReport();

    private final Map<String, String> settings = new HashMap<>();
    private final List<BeaconEvent> pending = new ArrayList<>();
    private long nextEventId = 1;
    private boolean started;
    private BeaconConfig config;

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Context context, String appKey, BeaconConfig config) {
        this.config = config;
        settings.put("appKey", appKey);
        started = true;
    }

    public synchronized EventResult report(BeaconEvent event) {
        if (!started || event == null || event.code == null) {
            return new EventResult(-1, 1, "not started or no event code");
        }
        pending.add(event);
        return new EventResult(nextEventId++, 0, "");
    }

    public void setAppVersion(String appVersion) {
        put("appVersion", appVersion);
    }

    public void setChannelID(String appKey, String channel) {
        put(appKey + ".channel", channel);
    }

    public void setQimei(String appKey, String qimei) {
        put(appKey + ".qimei", qimei);
    }

    public void setModel(String model) {
        put("model", model);
    }

    public void setAndroidID(String androidId) {
        put("androidId", androidId);
    }

    public void setImei(String imei) {
        put("imei", imei);
    }

    public void setImsi(String imsi) {
        put("imsi", imsi);
    }

    public void setMac(String mac) {
        put("mac", mac);
    }

    public void setWifiMacAddress(String wifiMac) {
        put("wifiMac", wifiMac);
    }

    public void setCollectProcessInfo(boolean collect) {
        put("collectProcessInfo", String.valueOf(collect));
    }

    public void setStrictMode(boolean strict) {
        put("strictMode", String.valueOf(strict));
    }

    public void setLogAble(boolean logAble) {
        put("logAble", String.valueOf(logAble));
    }

    private synchronized void put(String key, String value) {
        settings.put(key, value);
    }
}
