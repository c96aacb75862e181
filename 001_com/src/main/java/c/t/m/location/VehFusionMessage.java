/*
 * Wraps a vehicle fusion signal as a bus message. Its payload is a JSON object of latitude,
 * longitude, altitude, heading and both times, read from the signal when toByteArray runs. build()
 * returns null.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.VehFusionSignal;
import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A vehicle fusion fix handed in by the car.
 */
public class VehFusionMessage extends BaseBusData {
    /**
     * Final and set once; serialization reads the signal's values at call time and does not use a
     * stored snapshot.
     */
    public final VehFusionSignal signal;

    public VehFusionMessage(VehFusionSignal signal) {
        this.signal = signal;
    }

    @Override
    public int getType() {
        return DATABUS_TYPE_VEH_FUSION;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject obj = new JSONObject();
        // org.json rejects NaN or infinite doubles with a JSONException. Any such error is logged
        // and returns the empty byte array instead of partial JSON.
        try {
            obj.put("lat", signal.getLatitude());
            obj.put("lng", signal.getLongitude());
            obj.put("alt", signal.getAltitude());
            obj.put("heading", signal.getHeading());
            obj.put("timestamp", signal.getTimestamp());
            obj.put("tick", signal.getTickTime());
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
