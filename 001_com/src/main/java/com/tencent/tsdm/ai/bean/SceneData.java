/*
 * Describes the page context attached to a chat turn: a scene type, id and description, plus
 * navigation data. toJson builds a JSONObject whose scene_data value is NaviData's JSON string,
 * and uses an empty NaviData when none is set. The fields also carry @SerializedName names for
 * Gson.
 */
package com.tencent.tsdm.ai.bean;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneData {

    public enum SceneType {
        @SerializedName("home")
        HOME("home"),
        @SerializedName("search")
        SEARCH("search"),
        @SerializedName("route")
        ROUTE("route"),
        @SerializedName("navi")
        NAVI("navi"),
        @SerializedName("trip")
        TRIP("trip");

        private final String value;

        SceneType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Works the same way as the NaviData enum lookups: "trip" gives TRIP, and an unknown or
         * null value gives null.
         */
        public static SceneType fromValue(String value) {
            for (SceneType sceneType : values()) {
                if (sceneType.getValue().equals(value)) {
                    return sceneType;
                }
            }
            return null;
        }
    }

    public enum SceneDataType {
        NAVI_DATA
    }

    @SerializedName("scene_data")
    public NaviData sceneData;

    @SerializedName("scene_id")
    public String sceneId = "";

    @SerializedName("scene_type")
    public SceneType sceneType;

    @SerializedName("scene_desc")
    public String sceneDescription;

    public SceneDataType sceneDataType = SceneDataType.NAVI_DATA;

    public JSONObject toJson() {
        try {
            JSONObject result = new JSONObject();
            // default comes before case NAVI_DATA and falls through into it, so every type is
            // written as navigation data.
            switch (sceneDataType) {
                default:
                case NAVI_DATA:
                    // scene_data is always present. Its value is a string, so it ends up escaped
                    // inside this object. An empty NaviData still yields at least "{}", and on
                    // Android 8.0 and up it may add driving_params.
                    result.put("scene_data", (sceneData == null ? new NaviData() : sceneData).toJsonString());
                    break;
            }
            // put drops nulls, so a null sceneId, sceneType or sceneDescription leaves its key
            // out. sceneId defaults to an empty string, so its key is present unless sceneId is
            // set to null.
            result.put("scene_id", sceneId);
            result.put("scene_type", sceneType != null ? sceneType.getValue() : null);
            result.put("scene_desc", sceneDescription);
            return result;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public String toString() {
        return "SceneData{" +
                "sceneData=" + sceneData +
                ", sceneId='" + sceneId + '\'' +
                ", sceneType='" + sceneType + '\'' +
                ", sceneDescription='" + sceneDescription + '\'' +
                ", sceneDataType=" + sceneDataType +
                '}';
    }

    public SceneData() {

    }

    /**
     * Stores all five arguments by reference, without checks.
     */
    public SceneData(NaviData sceneData, String sceneId,
                          SceneType sceneType, SceneDataType sceneDataType, String sceneDescription) {
        this.sceneData = sceneData;
        this.sceneId = sceneId;
        this.sceneType = sceneType;
        this.sceneDataType = sceneDataType;
        this.sceneDescription = sceneDescription;
    }
}
