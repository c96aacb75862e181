/*
 * Carries one SDK fix on the data bus under the type DATABUS_TYPE_LOCATION_FOR_LOCSDK. toByteArray
 * flattens the fix to a UTF-8 JSON object. build always returns null, so this message is only ever
 * encoded and never rebuilt from bytes here.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A fix of the location SDK itself for the native side.
 */
public class LocationSignalMessage extends BaseBusData {
    public final LocationData data;

    public LocationSignalMessage(LocationData data) {
        this.data = data;
    }

    @Override
    public int getType() {
        return DATABUS_TYPE_LOCATION_FOR_LOCSDK;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("provider", data.getProvider());
            obj.put("lat", data.getLatitude());
            obj.put("lng", data.getLongitude());
            obj.put("alt", data.getAltitude());
            obj.put("acc", data.getAccuracy());
            obj.put("speed", data.getSpeed());
            obj.put("bearing", data.getBearing());
            obj.put("time", data.getTime());
            obj.put("coordType", data.getCoordinateType());
        } catch (JSONException e) {
            Logger2.error(TAG, "toByteArray error.", e);
            // JSONObject.put rejects NaN or infinite doubles, so a NaN speed, for example, ends up
            // here. The whole message then becomes EMPTY_BYTE_ARRAY instead of a partial object.
            return EMPTY_BYTE_ARRAY;
        }
        return obj.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }
}
