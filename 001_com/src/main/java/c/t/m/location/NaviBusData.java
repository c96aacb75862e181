/*
 * Reads the navigation direction the native engine publishes on the bus from a UTF-8 JSON object.
 * Data flows only from the engine into Java, so serialising gives an empty payload. Missing keys
 * fall back to defaults: -1 for both angles and accuracy, "" for provider, 0 for pose.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The navigation direction the native engine sends over the bus (type 27).
 */
public class NaviBusData extends BaseBusData {
    public double direction;
    public double fixedDirection;
    public int accuracy;
    public String provider = "";
    public long timeMs;
    public int pose;

    @Override
    public int getType() {
        return DATABUS_TYPE_DIRECTION;
    }

    @Override
    public byte[] toByteArray() {
        // No outgoing bytes, because this type is only ever filled from the engine side.
        return EMPTY_BYTE_ARRAY;
    }

    @Override
    public BaseBusData build(byte[] data) {
        try {
            JSONObject obj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            direction = obj.optDouble("direction", -1);
            fixedDirection = obj.optDouble("fixedDirection", -1);
            accuracy = obj.optInt("accuracy", -1);
            provider = obj.optString("provider", "");
            // An absent time takes the moment of parsing, so a sample without "timeMs" counts as
            // fresh.
            timeMs = obj.optLong("timeMs", System.currentTimeMillis());
            pose = obj.optInt("pose", 0);
        } catch (JSONException e) {
            Logger2.error(TAG, "build error.", e);
            // Only the JSONObject constructor throws here, since the opt getters never do, so a
            // malformed payload leaves every field as it was and the caller gets null.
            return null;
        }
        return this;
    }
}
