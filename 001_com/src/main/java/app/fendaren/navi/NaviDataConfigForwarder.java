/*
 * Turns navigation layer configuration into JSON strings and hands each one to a
 * ConfigUpdateListener. Three static lookup tables map input identifiers to output keys: layer
 * mainType numbers, raw map-layer type names, and the union of both outputs plus the lane key.
 * Each forward method returns without calling the listener when its inputs are null or nothing
 * matches. Any exception during conversion is caught and logged, and the listener is not called.
 * Every result is a JSON object whose top-level keys are the output config keys.
 */
package app.fendaren.navi;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.pangu.fendaren.api.layer.FendaRenTorraLorGradualConfig;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Provides static APIs to forward configuration data.
 *
 * This utility converts various internal configuration models (lane gradual, layer configs,
 * map layer configs) to JSON format and forwards them to the configuration update listener.
 */
public class NaviDataConfigForwarder {

    /**
     * LOWER_CASE_WITH_UNDERSCORES turns a Java field such as mainType into "main_type". This is
     * why layerIgnoredFields lists snake_case names.
     */
    public static final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    // mainType values to config key mapping (used by forwardLayerConfig and forwardMapLayerConfig)
    public static final Map<Integer, String> mainTypeKeys = new HashMap<>();
    /**
     * Looked up by the "type" string of each "maplayers" entry. Types not listed here are skipped
     * by forwardMapLayerConfig.
     */
    public static final Map<String, String> mapLayerKeys = new HashMap<>();
    /**
     * Used only when the input has no "maplayers" array: if any top-level key is in this set, the
     * input is already in output shape and is passed through unchanged.
     */
    public static final Set<String> naviConfigKeys = new HashSet<>();

    // mainType values to config key mapping
    static {
        // A mainType missing from this table makes forwardLayerConfig return without forwarding
        // anything.
        mainTypeKeys.put(117, "hd_guide_arrow");
        mainTypeKeys.put(115, "hd_companion_area");
        mainTypeKeys.put(116, "hd_companion_bubble");
        mainTypeKeys.put(102, "hd_camera");
        mainTypeKeys.put(125, "hd_yaw_notice");
        mainTypeKeys.put(106, "hd_turn_arrow");
    }

    static {
        mapLayerKeys.put("hd_layer_guide_line", "hd_guide_line");
        mapLayerKeys.put("hd_layer_event_accident", "hd_event_traffic_accident");
        mapLayerKeys.put("hd_layer_recommend_lane", "hd_recommend_area");
        mapLayerKeys.put("hd_traffic_bubble", "hd_traffic_bubble");
        mapLayerKeys.put("hd_layer_forbidden_road_sign", "hd_forbidden_road_sign");
        mapLayerKeys.put("hd_safe_warning", "hd_safe_warning");
    }

    static {
        // Static blocks run in textual order, so both maps are filled before their values are
        // copied here. Moving this block above them would leave the set with only
        // "hd_lane_gradual".
        naviConfigKeys.addAll(mainTypeKeys.values());
        naviConfigKeys.addAll(mapLayerKeys.values());
        naviConfigKeys.add("hd_lane_gradual");
    }

    /**
     * These serialized fields are dropped from forwardLayerConfig output. "enabled" is among them
     * because it is re-added under the key "enable".
     */
    public static final Set<String> layerIgnoredFields = new HashSet<>(Arrays.asList(
            "main_type", "sub_type", "enabled", "visible", "need_avoid_others",
            "need_avoid_route", "avoid_route_type", "is_clickable", "min_display_level",
            "max_display_level", "min_display_priority", "max_display_priority",
            "min_margin_with_others", "enable_change_by_map_mode", "visible_in_overview_map",
            "debug_enable", "min_display_priority_clickable"
    ));

    /**
     * Forward lane gradual configuration.
     *
     * @param config map business lane gradual configuration
     * @param listener listener to forward configuration update
     */
    public static void forwardLaneGradualConfig(
            FendaRenTorraLorGradualConfig config,
            ConfigUpdateListener listener) {
        // With a null listener or config this is a silent no-op.
        if (listener == null || config == null) return;
        try {
            // Output keys are fixed here rather than derived through gson, so
            // tunnelModelEnterDistance becomes "tunnel_model_enter_dis". The result has the shape
            // {"hd_lane_gradual":{...}}.
            JSONObject inner = new JSONObject();
            inner.put("enable", config.enabled);
            inner.put("url", config.url);
            inner.put("tunnel_model_enter_dis", config.tunnelModelEnterDistance);
            inner.put("tunnel_model_exit_dis", config.tunnelModelExitDistance);
            inner.put("road_elements_gradual_value", config.roadElementsGradualValue);

            JSONObject result = new JSONObject();
            result.put("hd_lane_gradual", inner);
            String jsonStr = result.toString();
            MBLogUtil.d("[NaviDataConfigForwarder] [forwardLaneGradualConfig] output=" + jsonStr);
            listener.updateConfig(jsonStr);
        } catch (Exception e) {
            MBLogUtil.e("[NaviDataConfigForwarder] [forwardLaneGradualConfig] error: " + e.getMessage());
        }
    }

    /**
     * Forward layer-specific configuration.
     * Uses mainType to determine the config key (e.g., hd_guide_arrow).
     *
     * @param config map business layer base configuration
     * @param listener listener to forward configuration update
     */
    public static <T extends MapLayerConfig.LayerBaseConfig> void forwardLayerConfig(
            T config,
            ConfigUpdateListener listener) {
        if (listener == null || config == null) return;
        // mainType is auto-boxed for the Integer-keyed lookup.
        String configTypeKey = mainTypeKeys.get(config.mainType);
        if (configTypeKey == null) return;
        try {
            // Serializes every field through the shared gson, so the names come out in snake_case.
            JsonObject src = gson.toJsonTree(config).getAsJsonObject();
            MBLogUtil.d("[NaviDataConfigForwarder] [forwardLayerConfig] input mainType=" + config.mainType
                    + ", configTypeKey=" + configTypeKey + ", raw=" + src.toString());
            JsonObject inner = new JsonObject();
            // Copies every field except the ignored ones, keeping the values gson produced.
            for (Map.Entry<String, JsonElement> entry : src.entrySet()) {
                if (!layerIgnoredFields.contains(entry.getKey())) {
                    inner.add(entry.getKey(), entry.getValue());
                }
            }
            // Written after the copy loop, so the output always carries "enable" from
            // config.enabled. For example, mainType 117 with enabled true gives
            // {"hd_guide_arrow":{...remaining fields...,"enable":true}}.
            inner.addProperty("enable", config.enabled);
            JsonObject root = new JsonObject();
            root.add(configTypeKey, inner);
            String jsonStr = root.toString();
            MBLogUtil.d("[NaviDataConfigForwarder] [forwardLayerConfig] output=" + jsonStr);
            listener.updateConfig(jsonStr);
        } catch (Exception e) {
            MBLogUtil.e("[NaviDataConfigForwarder] [forwardLayerConfig] error: " + e.getMessage());
        }
    }

    /**
     * Forward map layer configuration from a raw data layer JSON string.
     *
     * @param dataLayerJson raw data layer configuration JSON string containing layer data
     * @param listener listener to forward configuration update
     */
    public static void forwardMapLayerConfig(
            String dataLayerJson,
            ConfigUpdateListener listener) {
        // An empty string is treated like null, and nothing is forwarded.
        if (listener == null || dataLayerJson == null || dataLayerJson.isEmpty()) return;

        try {
            // Malformed JSON throws here and ends in the catch, so nothing is forwarded.
            JSONObject root = new JSONObject(dataLayerJson);
            MBLogUtil.d("[NaviDataConfigForwarder] [forwardMapLayerConfig] input=" + dataLayerJson);
            // Without a "maplayers" array, the input is forwarded unchanged if at least one
            // top-level key is a known output key. Otherwise it is dropped.
            if (!root.has("maplayers")) {
                boolean hasNaviKey = false;
                Iterator<String> naviIt = root.keys();
                while (naviIt.hasNext()) {
                    if (naviConfigKeys.contains(naviIt.next())) {
                        hasNaviKey = true;
                        break;
                    }
                }
                if (hasNaviKey) {
                    MBLogUtil.d("[NaviDataConfigForwarder] [forwardMapLayerConfig] navi direct pass-through, output=" + dataLayerJson);
                    listener.updateConfig(dataLayerJson);
                }
                return;
            }

            // If "maplayers" exists but is not an array, this throws and the whole call forwards
            // nothing.
            JSONArray mapLayers = root.getJSONArray("maplayers");
            JSONObject inner = new JSONObject();

            for (int i = 0; i < mapLayers.length(); i++) {
                // A non-object element throws and aborts the whole call, not just that layer.
                JSONObject layer = mapLayers.getJSONObject(i);
                if (!layer.has("type")) continue;

                String type = layer.getString("type");
                String configTypeKey = mapLayerKeys.get(type);
                if (configTypeKey == null) continue;

                JSONObject lc = new JSONObject();

                // Every personal_config entry is copied as is, under its own key.
                if (layer.has("personal_config")) {
                    JSONObject pc = layer.getJSONObject("personal_config");
                    Iterator<String> pcIt = pc.keys();
                    while (pcIt.hasNext()) {
                        String pcKey = pcIt.next();
                        lc.put(pcKey, pc.get(pcKey));
                    }
                }

                // Applied after personal_config, so base_config.enable overwrites an "enable" key
                // taken from personal_config.
                if (layer.has("base_config")) {
                    JSONObject bc = layer.getJSONObject("base_config");
                    if (bc.has("enable")) {
                        lc.put("enable", bc.getBoolean("enable"));
                    }
                }

                // A layer that contributes no keys adds no entry. Two layers mapping to the same
                // key leave only the later one. For example,
                // {"maplayers":[{"type":"hd_safe_warning","base_config":{"enable":false}}]} yields
                // {"hd_safe_warning":{"enable":false}}.
                if (lc.length() > 0) {
                    inner.put(configTypeKey, lc);
                }
            }

            // Unlike the pass-through path, the output here is the rebuilt object, without a
            // "maplayers" wrapper.
            if (inner.length() > 0) {
                String jsonStr = inner.toString();
                MBLogUtil.d("[NaviDataConfigForwarder] [forwardMapLayerConfig] output=" + jsonStr);
                listener.updateConfig(jsonStr);
            }
        } catch (Exception e) {
            MBLogUtil.e("[NaviDataConfigForwarder] [forwardMapLayerConfig] error: " + e.getMessage());
        }
    }
}
