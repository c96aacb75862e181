/*
 * Holds the enable and visibility flags shared by layer configs and turns them into a base_config
 * JSON object. A helper skips null children when nesting objects.
 */
package navi.layerconfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导航layer化配置基类
 *
 */
public abstract class BaseLayerConfig {
    public String styleName = "";
    public boolean enabled = true;
    public boolean visible = true;

    public JSONObject baseConfigJson() throws JSONException {
        JSONObject baseConfigJson = new JSONObject();
        // The JSON key is enable while the field is named enabled.
        baseConfigJson.put("enable", enabled);
        baseConfigJson.put("visible", visible);
        return baseConfigJson;
    }

    public void putIfNotNull(JSONObject parent, String key, JSONObject child) throws JSONException {
        if (child == null) {
            return;
        }
        parent.put(key, child);
    }
}
