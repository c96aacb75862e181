/*
 * Builds the JSON for the recommended-lane guide layer, which uses text, arrow and congestion
 * textures. The constructor can override three tuning values from stored settings. toJsonString
 * then nests the output of toLayerConfigJson in a "maplayers" array, with base_config built from
 * enabled and visible and personal_config built from the tuning and texture fields. Any field
 * changed after construction but before serializing shows up in the output.
 */
package layer.config;

import app.util.AppUtils2;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车道引导图层配置
 */
public class RecommendLineLayerConfig {

    // 图层类型
    public String layerType = "hd_layer_recommend_lane";

    // 是否启用
    public boolean enabled = true;

    // 是否可见
    public boolean visible = true;

    /**
     * 车道引导文字与定位点之间的距离
     */
    public int textDistance = 14;
    /**
     * 车道引导标注文本贴图（白天/夜间）
     */
    public String laneTextDayTexture = "fendaren_recommend_lane_text";
    /**
     * Day and night use the same texture name by default. Give them different names to get
     * separate night artwork.
     */
    public String laneTextNightTexture = "fendaren_recommend_lane_text";
    /**
     * 车道引导箭头贴图（白天/夜间）
     */
    public String laneArrowDayTexture = "fendaren_recommend_lane_arrow";
    /**
     * Day and night arrows also share one name by default.
     */
    public String laneArrowNightTexture = "fendaren_recommend_lane_arrow";
    /**
     * 车道引导拥堵标识贴图（白天/夜间）
     */
    public String trafficDayTexture = "fendaren_recommend_lane_traffic";
    /**
     * Day and night congestion markers share one name by default.
     */
    public String trafficNightTexture = "fendaren_recommend_lane_traffic";
    /**
     * 车道引导文字缓冲距离，默认 20
     */
    public int bufferDistance = 20;
    /**
     * 车道引导文本渐进动画速度
     */
    public float fadeSpeed = 1.0f;

    /**
     * Each stored value is read only when its matching switch key is true; otherwise the field
     * keeps its default. Example: if the text-distance switch is on, the getSP fallback is 15, not
     * the field's 14. The buffer and fade fallbacks (20 and 1.0) match their field defaults.
     * Values are read once here, so a setting changed later is only picked up by a new instance.
     */
    public RecommendLineLayerConfig() {
        final boolean textDistanceSet = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_enable_config_recommend_text_distance", Boolean.class, false);
        if (textDistanceSet) {
            textDistance = (int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_config_recommend_text_distance", Integer.class, 15);
        }
        final boolean bufferDistanceSet = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_enable_config_recommend_text_buffer_distance", Boolean.class, false);
        if (bufferDistanceSet) {
            bufferDistance = (int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_config_recommend_text_buffer_distance", Integer.class, 20);
        }
        final boolean fadeSpeedSet = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_enable_config_recommend_text_fade_speed", Boolean.class, false);
        if (fadeSpeedSet) {
            fadeSpeed = (float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_config_recommend_text_fade_speed", Float.class, 1.0f);
        }
    }

    /**
     * 转换为基础配置JSON
     */
    public JSONObject toBaseConfigJson() throws JSONException {
        JSONObject baseConfigJson = new JSONObject();
        baseConfigJson.put("enable", enabled);
        baseConfigJson.put("visible", visible);
        return baseConfigJson;
    }

    /**
     * 转换为完整JSON字符串
     *
     * @return JSON字符串
     */
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray maplayersArray = new JSONArray();
            maplayersArray.put(toLayerConfigJson());
            jsonObject.put("maplayers", maplayersArray);
        } catch (Exception e) {
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * 转换为图层配置JSON
     */
    public JSONObject toLayerConfigJson() {
        JSONObject layerConfigJson = new JSONObject();
        try {
            layerConfigJson.put("type", layerType);

            // 基础配置
            layerConfigJson.put("base_config", toBaseConfigJson());

            // 个性化配置
            layerConfigJson.put("personal_config", toPersonalConfigJson());
        } catch (Exception e) {
            TLog.e("RecommendLineLayerConfig", "toLayerConfigJson: " + e.getMessage());
        }
        return layerConfigJson;
    }

    /**
     * 转换为个性化配置JSON
     */
    public JSONObject toPersonalConfigJson() throws JSONException {
        // Exceptions are passed up, so a failure here is caught by toLayerConfigJson and that
        // layer has no personal_config. A stored fadeSpeed that is NaN or infinite would cause
        // this, because JSONObject rejects non-finite numbers.
        JSONObject personalConfigJson = new JSONObject();
        // 车道引导文字与定位点之间的距离
        personalConfigJson.put("distance_between_text_and_locator", textDistance);
        // 【白天】文本
        personalConfigJson.put("lane_text_texture_day", laneTextDayTexture);
        // 【夜间】文本
        personalConfigJson.put("lane_text_texture_night", laneTextNightTexture);
        // 【白天】箭头
        personalConfigJson.put("lane_arrow_texture_day", laneArrowDayTexture);
        // 【夜间】箭头
        personalConfigJson.put("lane_arrow_texture_night", laneArrowNightTexture);
        // 【白天】拥堵
        personalConfigJson.put("traffic_texture_day", trafficDayTexture);
        // 【夜间】拥堵
        personalConfigJson.put("traffic_texture_night", trafficNightTexture);
        // 车道引导文字缓冲距离
        personalConfigJson.put("hd_lane_text_buffer", bufferDistance);
        // 车道引导文本渐进动画速度
        personalConfigJson.put("text_fade_speed", fadeSpeed);
        return personalConfigJson;
    }

}
