/*
 * Wraps one satellite snapshot as a data-bus message whose bytes are a UTF-8 JSON object. The top
 * level holds the GNSS type, tick time and used count; each satellite becomes an object with PRN,
 * constellation, azimuth, elevation, L1 SNR and a used flag.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.GsvSignalSatelliteInfo;
import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The satellites in view that the app hands in, with the count used in the fix.
 */
public class GsvMessage extends BaseBusData {
    public final GsvSignal signal;

    public GsvMessage(GsvSignal signal) {
        this.signal = signal;
    }

    @Override
    public int getType() {
        return DATABUS_TYPE_GSV;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("gnssType", signal.getGnssType());
            obj.put("tick", signal.getTickTime());
            obj.put("usedNum", signal.getUsedNum());
            JSONArray array = new JSONArray();
            // A null satellite list still yields an empty satellites array, so readers always find
            // the key.
            if (signal.getSatelliteInfos() != null) {
                for (GsvSignalSatelliteInfo info : signal.getSatelliteInfos()) {
                    JSONObject sat = new JSONObject();
                    sat.put("prn", info.getPrn());
                    sat.put("type", info.getConstellationType());
                    sat.put("azimuth", info.getAzimuth());
                    sat.put("elevation", info.getElevation());
                    sat.put("snr", info.getSnrL1());
                    // Stored as 1 or 0 rather than as a JSON boolean.
                    sat.put("used", info.usedInFix() ? 1 : 0);
                    array.put(sat);
                }
            }
            obj.put("satellites", array);
        } catch (JSONException e) {
            Logger2.error(TAG, "toByteArray error.", e);
            // A failure while building drops the whole message rather than sending a partial
            // object.
            return EMPTY_BYTE_ARRAY;
        }
        return obj.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }
}
