/*
 * Describes navigation state sent as scene data: navigation status, broadcast mode and route id.
 * Each enum maps to a lowercase wire string through getValue, maps back through fromValue, and
 * carries @SerializedName for Gson. toJsonString adds route-traffic request bytes from
 * RequestUtil, base64-encoded, on Android 8.0 and up. toWrappedJsonString nests only the three
 * fields under navi_data.
 */
package com.tencent.tsdm.ai.bean;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.tencent.tsdm.ai.util.RequestUtil;

import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class NaviData {
    public enum NaviStatus {
        @SerializedName("navi") NAVI("navi"),
        @SerializedName("cruise") CRUISE("cruise"),
        @SerializedName("commute") COMMUTE("commute"),
        @SerializedName("normal") NORMAL("normal");

        private final String value;

        NaviStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Scans values() in order. An unknown or null string returns null instead of throwing. For
         * example, "cruise" gives CRUISE, while "Cruise" gives null because equals is
         * case-sensitive.
         */
        public static NaviStatus fromValue(String value) {
            for (NaviStatus status : values()) {
                if (status.getValue().equals(value)) {
                    return status;
                }
            }
            return null;
        }
    }

    public enum BroadcastMode {
        @SerializedName("detail") DETAIL("detail"),
        @SerializedName("brief") BRIEF("brief"),
        @SerializedName("mute") MUTE("mute");

        private final String value;

        BroadcastMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Works the same way as NaviStatus.fromValue: "mute" gives MUTE, and any unmatched value
         * gives null.
         */
        public static BroadcastMode fromValue(String value) {
            for (BroadcastMode mode : values()) {
                if (mode.getValue().equals(value)) {
                    return mode;
                }
            }
            return null;
        }
    }

    @SerializedName("navi_status") 
    public NaviStatus naviStatus; //导航状态

    @SerializedName("broadcast_mode") 
    public BroadcastMode broadcastMode; // 导航播报模式

    @SerializedName("route_id") 
    public String routeId;

    public NaviData() {

    }

    public NaviData(NaviStatus naviStatus, BroadcastMode broadcastMode, String routeId) {
        this.naviStatus = naviStatus;
        this.broadcastMode = broadcastMode;
        this.routeId = routeId;
    }

    /**
     * 序列化成json字符串
     */
    public String toJsonString() {
        try {
            JSONObject bean = new JSONObject();
            // JSONObject.put removes the key for a null value, so a missing status or mode leaves
            // its key out instead of writing null.
            bean.put("navi_status", naviStatus != null ? naviStatus.getValue() : null);
            bean.put("broadcast_mode", broadcastMode != null ? broadcastMode.getValue() : null);
            bean.put("route_id", routeId);
            // driving_params is added only when RequestUtil returns bytes and the platform has
            // java.util.Base64 (API 26). Below that level the key is left out without notice.
            byte[] drivingParams = RequestUtil.getRouteTrafficReq();
            if (drivingParams != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0 (API 26) 及以上
                    // Standard base64 with padding turns every 3 bytes into 4 characters; for
                    // example, a 10-byte array encodes to 16 characters.
                    String encodedParams = Base64.getEncoder().encodeToString(drivingParams);
                    bean.put("driving_params", encodedParams);
                }
            }
            return bean.toString();
        } catch (JSONException e) {
            // do nothing
        }
        return "{}";
    }

    @Override
    public String toString() {
        return "NaviData{" +
                "naviStatus=" + naviStatus +
                ", broadcastMode=" + broadcastMode +
                ", routeId='" + routeId + '\'' +
                '}';
    }

    /**
     * Builds {"navi_data":{...}} with the same three keys and no driving_params, and returns "{}"
     * on JSONException.
     */
    public String toWrappedJsonString() {
        try {
            JSONObject wrapper = new JSONObject();
            JSONObject dataJson = new JSONObject();

            dataJson.put("navi_status", naviStatus != null ? naviStatus.getValue() : null);
            dataJson.put("broadcast_mode", broadcastMode != null ? broadcastMode.getValue() : null);
            dataJson.put("route_id", routeId);
            wrapper.put("navi_data", dataJson);

            return wrapper.toString();
        } catch (JSONException e) {
            // ignore
        }
        return "{}";
    }
}
