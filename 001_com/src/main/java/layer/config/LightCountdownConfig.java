/*
 * Static helpers that build the layer JSON for the traffic light countdown guide, with the layer
 * type and one on/off flag passed in. The output goes toBaseConfigJson, then toLayerConfigJson,
 * then toJsonString, which returns an empty string on failure.
 */
package layer.config;

import com.tencent.navicommon.log.TLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红绿灯倒计时引导图层配置工具类。
 */
public class LightCountdownConfig {

    /**
     * Both "enable" and "visible" take the same flag, so the layer cannot be enabled but hidden.
     */
    public static JSONObject toBaseConfigJson(final boolean enabled) throws JSONException {
        JSONObject baseConfigJson = new JSONObject();
        baseConfigJson.put("enable", enabled);
        baseConfigJson.put("visible", enabled);
        return baseConfigJson;
    }

    public static String toJsonString(String layerType, final boolean enabled) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray maplayersArray = new JSONArray();
            maplayersArray.put(toLayerConfigJson(layerType, enabled));
            jsonObject.put("maplayers", maplayersArray);
        } catch (Exception e) {
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Unlike the other layer configs, this one writes "config_kind" 1 and has no personal_config
     * block.
     */
    public static JSONObject toLayerConfigJson(String layerType, final boolean enabled) {
        JSONObject layerConfigJson = new JSONObject();
        try {
            layerConfigJson.put("type", layerType);
            layerConfigJson.put("config_kind", 1);
            layerConfigJson.put("base_config", toBaseConfigJson(enabled));
        } catch (Exception e) {
            TLog.e("LightCountdownConfig", "toLayerConfigJson: " + e.getMessage());
        }
        return layerConfigJson;
    }
}
