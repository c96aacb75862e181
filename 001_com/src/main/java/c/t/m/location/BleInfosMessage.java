/*
 * Data-bus message carrying the beacons of one Bluetooth LE scan, serialised by toByteArray as
 * UTF-8 JSON text.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * The beacons of one Bluetooth LE scan.
 */
public class BleInfosMessage extends BaseBusData {
    public List<BleInfo> bleInfos = Collections.emptyList();

    public void setBleInfos(List<BleInfo> bleInfos) {
        // A null list becomes the shared empty list, so toByteArray then writes an empty bles
        // array instead of failing.
        this.bleInfos = bleInfos == null ? Collections.<BleInfo>emptyList() : bleInfos;
    }

    @Override
    public int getType() {
        return DATABUS_TYPE_BLE_INFO;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject obj = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (BleInfo info : bleInfos) {
                JSONObject ble = new JSONObject();
                ble.put("mac", info.mac);
                ble.put("rssi", info.rssi);
                ble.put("time", info.timestamp);
                array.put(ble);
            }
            // utc is the time of serialisation, not of the scan; each beacon keeps its own time.
            obj.put("utc", System.currentTimeMillis());
            obj.put("bles", array);
        } catch (JSONException e) {
            Logger2.error(TAG, "toByteArray error.", e);
            // Any JSON error drops the whole message and yields the inherited empty byte array
            // instead of a partial object.
            return EMPTY_BYTE_ARRAY;
        }
        return obj.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }
}
