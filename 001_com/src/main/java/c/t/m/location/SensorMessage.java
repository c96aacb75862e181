/*
 * Snapshot of one sensor signal supplied by the app, copied into final fields when it is built. It
 * goes on the data bus under the sensor type as UTF-8 JSON with the keys type, tick, interval and
 * values. Encoding is one-way: build returns null.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A sensor sample handed in by the app (wheel speed, IMU ...).
 */
public class SensorMessage extends BaseBusData {
    public final int sensorType;
    public final long tickTime;
    public final int interval;
    /**
     * Holds the array reference taken from the signal, which may be null or hold null entries.
     */
    public final Float[] values;

    public SensorMessage(SensorSignal signal) {
        sensorType = signal.getSensorType();
        tickTime = signal.getTickTime();
        interval = signal.getInterval();
        values = signal.getValues();
    }

    @Override
    public int getType() {
        return DATABUS_TYPE_SENSOR;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", sensorType);
            obj.put("tick", tickTime);
            obj.put("interval", interval);
            JSONArray array = new JSONArray();
            if (values != null) {
                for (Float v : values) {
                    // Null entries become 0.0, so the array keeps its length and positions: {1.5,
                    // null} becomes [1.5, 0.0].
                    array.put(v == null ? 0.0 : v.doubleValue());
                }
            }
            obj.put("values", array);
        } catch (JSONException e) {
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
