/*
 * Produces a one-layer maplayers JSON string for a special_draw layer with a fixed config_kind and
 * style_name. Only the visible flag comes from a field.
 */
package navi.layerconfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *   @desc 特殊的layer化配置
 */
public class SpecialDrawLayerConfig {
    public boolean visible = true;

    public String specialDrawLayerString() {
        try {
            JSONObject specialDrawConfig = new JSONObject();
            specialDrawConfig.put("visible", visible);

            JSONObject specialDrawLayerConfig = new JSONObject();
            specialDrawLayerConfig.put("type", "special_draw");
            specialDrawLayerConfig.put("config_kind", 2);
            specialDrawLayerConfig.put("style_name", "road_closure_section");
            specialDrawLayerConfig.put("base_config", specialDrawConfig);

            JSONArray mapLayerArray = new JSONArray();
            mapLayerArray.put(specialDrawLayerConfig);

            JSONObject layersJson = new JSONObject();
            layersJson.put("maplayers", mapLayerArray);

            return layersJson.toString();
        } catch (JSONException e) {
        }
        // Reached only when a put throws JSONException, which the catch swallows without logging.
        return "";
    }
}
