/*
 * Holds atta sample rates, filled by parsePluginConfig or copied by update.
 */
package com.tencent.rmonitor.sla;

import com.tencent.rmonitor.base.config.data.ConfigData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sample rates of the atta events: one per event name, and a default for the rest.
 */
public class AttaConfig extends ConfigData {
    public double defaultSampleRate = 0.0;
    public final ConcurrentHashMap<String, Double> eventSampleRates = new ConcurrentHashMap<>();

    public double getSampleRate(String eventName) {
        // A null or unlisted name gets the default: with default 0.1 and events {a: 0.5}, a gives
        // 0.5 and b gives 0.1.
        Double rate = eventName == null ? null : eventSampleRates.get(eventName);
        return rate != null ? rate : defaultSampleRate;
    }

    public void update(AttaConfig attaConfig) {
        defaultSampleRate = attaConfig.defaultSampleRate;
        eventSampleRates.clear();
        eventSampleRates.putAll(attaConfig.eventSampleRates);
    }

    @Override
    public String getName() {
        return "atta";
    }

    @Override
    public void parsePluginConfig(JSONObject json) throws JSONException {
        // A missing sample_rate keeps the current default, and parsed events are added without
        // clearing the map, so names absent from this json keep their earlier rates.
        defaultSampleRate = json.optDouble("sample_rate", defaultSampleRate);
        JSONObject events = json.optJSONObject("events");
        if (events != null) {
            for (Iterator<String> it = events.keys(); it.hasNext(); ) {
                String name = it.next();
                eventSampleRates.put(name, events.getDouble(name));
            }
        }
    }
}
