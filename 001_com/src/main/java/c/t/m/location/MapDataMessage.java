/*
 * Map data sent as a bus message of type 24, serialised by toByteArray into a JSON object. The
 * numeric fields are always present. building and areaAlt are Base64-encoded and left out when
 * null. build returns null, so this class only produces bytes.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图刷数据使用
 */
public class MapDataMessage extends BaseBusData {

    public long tick;
    public int src;

    public double centerLat;
    public double centerLng;
    public String building;
    public String areaAlt;

    @Override
    public int getType() {
        return 24;
    }

    @Override
    public byte[] toByteArray() {
        // A JSONException stops the remaining puts, but the object built so far is still returned.
        JSONObject obj = new JSONObject();
        try {
            obj.put("tick", tick);
            obj.put("src", src);
            obj.put("centerLat", centerLat);
            obj.put("centerLng", centerLng);
            // building is encoded with ISO-8859-1 before Base64, while areaAlt uses the platform
            // default charset. A reader must decode each one with the matching charset.
            if(null != building) obj.put("building", Base64Codec.encode(building.getBytes(StandardCharsets.ISO_8859_1)));
            if(null != areaAlt) obj.put("areaAlt", Base64Codec.encode(areaAlt.getBytes()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String returnStr = obj.toString();
        if (Logger2.isEnabled()) {
            Logger2.debug("BaseBusData", "toByteArray:"+returnStr);
        }
        // The JSON text is converted using the platform default charset.
        return returnStr.getBytes();
    }


    @Override
    public BaseBusData build(byte[] bytes) {
        return null;
    }

    public void setCenterLat(double lat){
        this.centerLat = lat;
    }
    public void setCenterLng(double lng){
        this.centerLng = lng;
    }
    public void setTick(long tick){
        this.tick = tick;
    }
    public void setSrc(int src){
        this.src = src;
    }
    public void setBuilding(String building) {
        this.building = building;
    }
    public void setAreaAlt(String areaAlt) { this.areaAlt = areaAlt;}

}
