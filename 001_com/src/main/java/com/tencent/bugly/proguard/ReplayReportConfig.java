/*
 * Holds the replay report settings (an on/off flag, a quality level and a frame rate) and updates
 * them from a JSON object, changing only the fields whose keys appear in it.
 */
package com.tencent.bugly.proguard;

import com.tencent.bugly.common.replay.BuglyReplayOptions.BuglyReplayQuality;
import com.tencent.rmonitor.base.config.data.ConfigData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplayReportConfig extends ConfigData {

    public static final String PLUGIN_NAME = "replay_report";
    public static final String KEY_ENABLED = "enabled";
    public static final String KEY_QUALITY = "quality";
    public static final String KEY_FRAME_RATE = "frame_rate";

    public static final int MIN_QUALITY = 1;
    public static final int MAX_QUALITY = 3;

    /**
     * Maps the numeric levels 1, 2 and 3 in the JSON to LOW, MEDIUM and HIGH; parsePluginConfig
     * looks up only values inside MIN_QUALITY..MAX_QUALITY, so the lookup never yields null.
     */
    public static final Map<Integer, BuglyReplayQuality> QUALITY_MAP = new HashMap<>();
    static {
        QUALITY_MAP.put(1, BuglyReplayQuality.LOW);
        QUALITY_MAP.put(2, BuglyReplayQuality.MEDIUM);
        QUALITY_MAP.put(3, BuglyReplayQuality.HIGH);
    }

    /**
     * These defaults stay in effect until a parse supplies the key: one frame, LOW quality,
     * disabled.
     */
    public int frameRate = 1;
    public BuglyReplayQuality quality = BuglyReplayQuality.LOW;
    public Boolean enabled = false;

    public int getFrameRate() {
        return frameRate;
    }

    public BuglyReplayQuality getQuality() {
        return quality;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String getName() {
        return PLUGIN_NAME;
    }

    @Override
    public void parsePluginConfig(JSONObject jSONObject) throws JSONException {
        if (jSONObject.has(KEY_ENABLED)) {
            enabled = jSONObject.optBoolean(KEY_ENABLED, false);
        }
        if (jSONObject.has(KEY_QUALITY)) {
            // getInt throws JSONException when the value is not numeric, while the opt calls for
            // the other keys fall back to false or 1.
            int quality = jSONObject.getInt(KEY_QUALITY);
            // A level outside the range, such as 5, is ignored and the previous quality stays in
            // place.
            if (quality >= MIN_QUALITY && quality <= MAX_QUALITY) {
                this.quality = QUALITY_MAP.get(quality);
            }
        }
        if (jSONObject.has(KEY_FRAME_RATE)) {
            frameRate = jSONObject.optInt(KEY_FRAME_RATE, 1);
        }
    }

}
