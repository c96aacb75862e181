package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A keyed text or binary value travelling over the data bus as bus type 28. Its own type (the sub
 * type) tells what the value is; binary values travel as Base64 text.
 */
public class StringMessage extends BaseBusData {
    private int subType;
    private boolean binary;
    private String key = "";
    private String value = "";

    @Override
    public int getType() {
        return DATABUS_TYPE_STRING_DATA;
    }

    public int getSubType() {
        return subType;
    }

    public void setType(int subType) {
        this.subType = subType;
    }

    public void setBinary(boolean binary) {
        this.binary = binary;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The value as bytes: Base64-decoded when binary, else its UTF-8 bytes; null when there is none.
     */
    public byte[] getBytes() {
        if (value == null) {
            return null;
        }
        return binary ? Base64Codec.decode(value) : value.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public byte[] toByteArray() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", subType);
            obj.put("binary", binary);
            obj.put("key", key);
            obj.put("value", value);
        } catch (JSONException e) {
            Logger2.error(TAG, "toByteArray error.", e);
            return EMPTY_BYTE_ARRAY;
        }
        return obj.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public BaseBusData build(byte[] data) {
        try {
            JSONObject obj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            subType = obj.optInt("type");
            binary = obj.optBoolean("binary");
            key = obj.optString("key");
            value = obj.optString("value");
        } catch (JSONException e) {
            Logger2.error(TAG, "build error.", e);
        }
        return this;
    }
}
