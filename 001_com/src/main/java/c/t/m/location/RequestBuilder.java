/*
 * Gathers the parts of one shadow matching request through setters, and toByteArray writes them as
 * one JSON object with the keys loc, snr, flags, lat, lng and cityCode. The location is the only
 * part that can be left out. The other keys are always written, falling back to an empty satellite
 * array, zero flags and coordinates, and an empty city code.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shadow matching request on the data bus (type 18), as UTF-8 JSON: the fix, the per-satellite
 * C/N0 fits (constellation, peak, spread), the option flags as a bit set, and the resident start
 * position with its city when one was hit.
 */
public class RequestBuilder extends BaseBusData {

    public GnssLocationSignal location;

    /**
     * Each row holds one satellite's numbers and becomes one nested JSON array, in row order.
     */
    public double[][] satellites = new double[0][];

    public int flags;

    public double latitude;

    public double longitude;

    public String cityCode = "";

    public void setLocation(GnssLocationSignal location) {
        this.location = location;
    }

    public void setSatellites(double[][] satellites) {
        this.satellites = satellites;
    }

    /**
     * The index picks the bit: setFlag(3, true) on flags 0 gives 8, and setFlag(3, false) clears
     * it back to 0. Java's int shift uses the index modulo 32, so index 32 acts on bit 0.
     */
    public void setFlag(int index, boolean on) {
        if (on) {
            flags |= 1 << index;
        } else {
            flags &= ~(1 << index);
        }
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public int getType() {
        return DATABUS_TYPE_SDM_DATA;
    }

    @Override
    public byte[] toByteArray() {
        try {
            JSONObject obj = new JSONObject();
            if (location != null) {
                // The location is parsed from its own JSON text so that it nests as an object
                // instead of a quoted string.
                obj.put("loc", new JSONObject(location.toJsonString()));
            }
            JSONArray sats = new JSONArray();
            for (double[] sat : satellites) {
                JSONArray row = new JSONArray();
                for (double v : sat) {
                    row.put(v);
                }
                sats.put(row);
            }
            obj.put("snr", sats);
            obj.put("flags", flags);
            obj.put("lat", latitude);
            obj.put("lng", longitude);
            obj.put("cityCode", cityCode);
            return obj.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Throwable e) {
            Logger2.error(TAG, "sdm request toByteArray error.", e);
            return EMPTY_BYTE_ARRAY;
        }
    }

    @Override
    public BaseBusData build(byte[] data) {
        // Sent only; never read back.
        return null;
    }
}
