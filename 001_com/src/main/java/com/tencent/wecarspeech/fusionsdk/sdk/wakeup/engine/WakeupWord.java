package com.tencent.wecarspeech.fusionsdk.sdk.wakeup.engine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A word to wake up on and the score it must reach.
 */
public class WakeupWord {
    public String mWakeupWord;
    public float mThreshold;

    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("keywords", mWakeupWord);
            object.put("threshold", (double) mThreshold);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
