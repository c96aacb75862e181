/*
 * Bus message whose producer fills the public fields one by one; it is serialized to one UTF-8
 * JSON object. The four scan lists go out as separate JSON arrays. The access-point block is
 * written only when hasApInfo is set. build() returns null.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The latest Wi-Fi scan, strongest first, with the connected access point.
 */
public class WifiInfoMessage extends BaseBusData {
    public long timestamp;
    public long bootTime;
    public String connectedMac;
    public String connectedSsid;
    public long scanResultUpdateTime;
    public int resultCount;
    /**
     * These lists are final and are never cleared in this class, so a reused instance keeps its
     * earlier entries. resultCount is written on its own and is not checked against the list
     * sizes.
     */
    public final List<Integer> levels = new ArrayList<>();
    public final List<Long> timestamps = new ArrayList<>();
    public final List<String> bssids = new ArrayList<>();
    public final List<String> ssids = new ArrayList<>();
    public boolean hasApInfo;
    public int apLevel;
    public String apBssid;
    public String apSsid;
    public String deviceId;
    public int netStateA;
    public long netStateB;

    @Override
    public int getType() {
        return DATABUS_TYPE_WIFI_INFO;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("timestamp", timestamp);
            obj.put("bootTime", bootTime);
            // With org.json, putting a null value removes the key, so a null MAC or SSID leaves
            // that key out instead of writing null.
            obj.put("connectedMac", connectedMac);
            obj.put("connectedSsid", connectedSsid);
            obj.put("scanTime", scanResultUpdateTime);
            obj.put("count", resultCount);
            obj.put("levels", new JSONArray(levels));
            obj.put("timestamps", new JSONArray(timestamps));
            obj.put("bssids", new JSONArray(bssids));
            obj.put("ssids", new JSONArray(ssids));
            // Without hasApInfo, the six access-point keys are left out even when their fields are
            // set, so a reader must treat them as optional.
            if (hasApInfo) {
                obj.put("apLevel", apLevel);
                obj.put("apBssid", apBssid);
                obj.put("apSsid", apSsid);
                obj.put("deviceId", deviceId);
                obj.put("netStateA", netStateA);
                obj.put("netStateB", netStateB);
            }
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
