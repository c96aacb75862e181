/*
 * Wraps a GPS state for the bus as a coarse-location message and writes it out as UTF-8 JSON: the
 * state's own keys plus "sourceType", "msgLat" and "msgLng". The message position starts as the
 * state's position and can be replaced with setLatLng, so the reported point can differ from the
 * fix. Nothing is read back from the bus, so build gives null.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A network or provider fix for the data bus: the fix itself and, for GPS fixes, the position the
 * message reports with its source type.
 */
public class NetworkLocationMessage extends BaseBusData {
    public final GpsState gpsState;
    public int sourceType;
    public double latitude;
    public double longitude;

    public NetworkLocationMessage() {
        this(new GpsState());
    }

    public NetworkLocationMessage(GpsState gpsState) {
        this.gpsState = gpsState;
        // Copied once at construction, so later changes to gpsState do not move msgLat and msgLng.
        this.latitude = gpsState.getLatitude();
        this.longitude = gpsState.getLongitude();
    }

    public GpsState getGpsState() {
        return gpsState;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int getType() {
        return DATABUS_TYPE_COARSE_LOC;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject obj = new JSONObject();
        try {
            gpsState.putJson(obj);
            obj.put("sourceType", sourceType);
            obj.put("msgLat", latitude);
            obj.put("msgLng", longitude);
        } catch (JSONException e) {
            Logger2.error(TAG, "toByteArray error.", e);
            // On a JSON failure an empty payload goes out rather than a partly filled object.
            return EMPTY_BYTE_ARRAY;
        }
        return obj.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }
}
