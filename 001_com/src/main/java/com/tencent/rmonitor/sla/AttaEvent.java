package com.tencent.rmonitor.sla;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One atta event: its code, the time it was made and up to ten string parameters (param0..param9).
 */
public class AttaEvent {
    public static final int PARAM_COUNT = 10;

    public final String eventCode;

    public final long eventTime = System.currentTimeMillis();

    public final String[] params = new String[PARAM_COUNT];

    public AttaEvent(String eventCode) {
        this.eventCode = eventCode;
    }

    /**
     * Fills the parameters in order from param0; values past param9 are dropped.
     */
    public void setParams(String... values) {
        for (int i = 0; i < values.length && i < PARAM_COUNT; i++) {
            params[i] = values[i];
        }
    }

    public void setParam0(String event) {
        params[0] = event;
    }

    public void setParam1(String param2) {
        params[1] = param2;
    }

    public void setParam2(String param3) {
        params[2] = param3;
    }

    public void setParam3(String param4) {
        params[3] = param4;
    }

    public void setParam7(String param7) {
        params[7] = param7;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("event_code", eventCode);
        json.put("event_time", eventTime);
        for (int i = 0; i < PARAM_COUNT; i++) {
            json.put("param" + i, params[i] == null ? "" : params[i]);
        }
        return json;
    }
}
