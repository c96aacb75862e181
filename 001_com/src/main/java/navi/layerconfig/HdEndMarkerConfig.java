/*
 * Builds the destination-marker layer configuration as JSON strings with two separate outputs. One
 * carries only the enable and visible flags; the other carries the end-area resource names,
 * combine distance and anchors. Each output wraps a single layer object of layerType in a
 * maplayers array. The base_config shape repeats BaseLayerConfig's without extending it.
 * Exceptions are logged and swallowed at each level, so a failing part yields an object with fewer
 * keys rather than an exception.
 */
package navi.layerconfig;

import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目的地Marker的layer化配置
 */
public class HdEndMarkerConfig {

    public boolean enabled = true;
    public boolean visible = true;

    public String layerType = "hd_layer_end_bubble_map";
    public String dayEndResource = "main_map_end_point_day";
    public String nightEndResource = "main_map_end_point_night";
    public String dayCombineMarker = "end_combine_marker_day";
    public String nightCombineMarker = "end_combine_marker_night";
    /**
     * Written as min_combine_distance with no range check.
     */
    public int minCombineDistance = 5;
    /**
     * The lists are read each time endAreaJson runs, so changes made before serializing appear in
     * the output.
     */
    public ArrayList<Float> combineEndAnchor = new ArrayList<>(Arrays.asList(0.5f, 1f));
    public ArrayList<Float> mapEndAnchor = new ArrayList<>(Arrays.asList(0.5f, 1f));


    public final JSONObject baseConfigJson() throws JSONException {
        JSONObject baseConfigJson = new JSONObject();
        baseConfigJson.put("enable", enabled);
        baseConfigJson.put("visible", visible);
        return baseConfigJson;
    }

    public final JSONObject endAreaConfigJson() throws JSONException {
        JSONObject personalConfigJson = new JSONObject();

        // endAreaJson catches its own errors, so only this outer put can throw from here.
        personalConfigJson.put("end_area", endAreaJson());

        return personalConfigJson;
    }

    public final JSONObject endAreaJson() {
        JSONObject endAreaJson = new JSONObject();
        // Keys are put in order; an exception stops the remaining puts and returns the object with
        // the keys set so far.
        try {
            endAreaJson.put("map_end_resource_day_name", dayEndResource);
            endAreaJson.put("map_end_resource_night_name", nightEndResource);
            endAreaJson.put("combine_end_resource_day_name", dayCombineMarker);
            endAreaJson.put("combine_end_resource_night_name", nightCombineMarker);
            endAreaJson.put("min_combine_distance", minCombineDistance);
            // The anchor lists are put as JSON arrays, holding the x and y pair,
            // default 0.5 and 1.
            endAreaJson.put("combine_end_anchor", new JSONArray(combineEndAnchor));
            endAreaJson.put("map_end_anchor", new JSONArray(mapEndAnchor));
        } catch (Exception e) {
            TLog.e("HDEndMarkerConfig", "toEndAreaJson: " + e.getMessage());
        }

        return endAreaJson;
    }

    /**
     * Each layer object carries type plus exactly one of base_config or personal_config, never
     * both.
     */
    public final JSONObject baseLayerJson() {
        JSONObject layerJson = new JSONObject();
        try {
            layerJson.put("type", layerType);
            layerJson.put("base_config", baseConfigJson());
        } catch (Exception e) {
            TLog.e("HDEndMarkerConfig", "toLayerConfigJson: " + e.getMessage());
        }

        return layerJson;
    }

    public final JSONObject personalLayerJson() {
        JSONObject layerJson = new JSONObject();
        try {
            layerJson.put("type", layerType);
            layerJson.put("personal_config", endAreaConfigJson());
        } catch (Exception e) {
            TLog.e("HDEndMarkerConfig", "toLayerConfigJson: " + e.getMessage());
        }

        return layerJson;
    }

    /**
     * Returns an empty string only if building the maplayers wrapper throws; inner errors surface
     * as missing keys instead.
     */
    public String baseLayersString() {
        JSONObject layersJson = new JSONObject();
        try {
            JSONArray layerArray = new JSONArray();
            layerArray.put(baseLayerJson());
            layersJson.put("maplayers", layerArray);
        } catch (Exception e) {
            return "";
        }
        return layersJson.toString();
    }

    public String personalLayersString() {
        JSONObject layersJson = new JSONObject();
        try {
            JSONArray layerArray = new JSONArray();
            // Same wrapping as baseLayersString, around the personal layer.
            layerArray.put(personalLayerJson());
            layersJson.put("maplayers", layerArray);
        } catch (Exception e) {
            return "";
        }
        return layersJson.toString();
    }
}
