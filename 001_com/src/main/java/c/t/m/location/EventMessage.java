/*
 * Carries one timestamped key/value status event on the data bus as SET_STATUS_DATA, serialised to
 * UTF-8 JSON with the fields timestamp, key and value; build does not parse bytes back and returns
 * null, so the message is only sent.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A keyed status event with its time.
 */
public class EventMessage extends BaseBusData {
    public final long timestamp;
    public final String key;
    public final String value;

    public EventMessage(long timestamp, String key, String value) {
        this.timestamp = timestamp;
        this.key = key;
        this.value = value;
    }

    @Override
    public int getType() {
        return DATABUS_TYPE_SET_STATUS_DATA;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("timestamp", timestamp);
            obj.put("key", key);
            obj.put("value", value);
        } catch (JSONException e) {
            // A JSON error yields the base class's empty array rather than partial JSON, and is
            // logged under the base class's tag.
            Logger2.error(TAG, "toByteArray error.", e);
            return EMPTY_BYTE_ARRAY;
        }
        return obj.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }
}
