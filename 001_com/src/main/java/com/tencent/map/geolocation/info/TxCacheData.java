/*
 * Holds one cached positioning record: a cell key and cell id, an accuracy and a freshness time,
 * plus a Wi-Fi list JSON and a location string. The last two are never kept in plain form. The
 * constructor encrypts each with PayloadDecoder under the fixed CipherConstants key and IV and
 * stores the result as Base64 text. The matching getters reverse this on every call. transWifiList
 * is a separate helper that pulls the MAC strings out of a Wi-Fi list JSON array.
 */
package com.tencent.map.geolocation.info;

import c.t.m.location.Base64Codec;
import c.t.m.location.CipherConstants;
import c.t.m.location.Logger2;
import c.t.m.location.PayloadDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TxCacheData {
    private static final String TAG = "TxCacheData";
    private String cellKey;
    private long cellid;
    private String wifiListJson;
    private String location;
    private float accuracy;
    private long freshTime;

    /**
     * Extracts the "mac" value of every entry in the given JSON array.
     */
    public List<String> transWifiList(String str) {
        List<String> obsrptAllBssid = new ArrayList<>();
        try {
            JSONArray wifiListArray = new JSONArray(str);
            int len = wifiListArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject o = wifiListArray.getJSONObject(i);
                obsrptAllBssid.add(o.getString("mac"));
            }
        } catch (JSONException e) {
            // A malformed array or an entry without "mac" stops the loop, but the MACs read before
            // that point are still returned. Input that is not a JSON array gives an empty list.
            e.printStackTrace();
        }
        return obsrptAllBssid;
    }

    public TxCacheData() {
    }

    public TxCacheData(String cellKey, long cellid, String wifiListJson, String location, float accuracy, long freshTime) {
        this.cellKey = cellKey;
        this.cellid = cellid;
        // Goes through the encrypting setters so both strings are stored only as Base64
        // ciphertext. A failure there is logged and leaves the field null instead of failing the
        // constructor.
        setWifiListJson(wifiListJson);
        setLocation(location);
        this.accuracy = accuracy;
        this.freshTime = freshTime;
    }

    private void setLocation(String loc) {
        try {
            // getBytes uses the platform default charset, matching the new String(...) in
            // getLocation, so the round trip holds on one device. A null loc throws inside the try
            // and is only logged.
            this.location = Base64Codec.encode(PayloadDecoder.encrypt(loc.getBytes(), CipherConstants.key, CipherConstants.iv));
        } catch (Exception e) {
            Logger2.error(TAG, "", e);
        }
    }
    private void setWifiListJson(String wifis) {
        try {
            this.wifiListJson = Base64Codec.encode(PayloadDecoder.encrypt(wifis.getBytes(), CipherConstants.key, CipherConstants.iv));
        } catch (Exception e) {
            Logger2.error(TAG, "", e);
        }
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getCellKey() {
        return cellKey;
    }

    public long getCellid() {
        return cellid;
    }

    public long getFreshTime() {
        return freshTime;
    }

    public String getLocation() {
        try {
            // Decrypts on every call and caches nothing. Any decode or decrypt exception is logged
            // and becomes a null return.
            byte[] b = Base64Codec.decode(this.location);
            return new String(PayloadDecoder.decrypt(b, CipherConstants.key, CipherConstants.iv));
        } catch (Exception e) {
            Logger2.error(TAG, "", e);
            return null;
        }
    }

    public String getWifiListJson() {
        try {
            // Same decode-then-decrypt path and null-on-error rule as getLocation.
            byte[] b = Base64Codec.decode(wifiListJson);
            return new String(PayloadDecoder.decrypt(b, CipherConstants.key, CipherConstants.iv));
        } catch (Exception e) {
            Logger2.error(TAG, "", e);
            return null;
        }
    }
}
