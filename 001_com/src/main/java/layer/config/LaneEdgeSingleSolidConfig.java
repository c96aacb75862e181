/*
 * Builds the JSON settings for one map layer that draws a single solid lane edge line.
 * toJsonString wraps the output of toLayerConfigJson in a "maplayers" array. toLayerConfigJson
 * combines the enable and visible flags from toBaseConfigJson with a personal_config block. That
 * block holds one lane-edge entry built by toLaneEdgesJson. Only layerType, enabled and visible
 * can be changed per instance; the texture names, the repeat length of 20 and the width of 5 are
 * fixed.
 */
package layer.config;

import com.tencent.navicommon.log.TLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车道边线-单实线图层配置
 */
public class LaneEdgeSingleSolidConfig {

    // 图层类型
    public String layerType = "hd_layer_lane_sideline";

    // 是否启用
    public boolean enabled = true;

    // 是否可见
    public boolean visible = true;

    /**
     * 转换为基础配置JSON
     */
    public JSONObject toBaseConfigJson() throws JSONException {
        // The JSONException is passed up rather than caught, so toLayerConfigJson's catch handles
        // any failure here.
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
        // The result has the shape {"maplayers":[{type, base_config, personal_config}]}, with
        // exactly one layer. Any exception gives an empty string, never partial JSON.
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
     * 创建车道边线JSON
     */
    public final JSONObject toLaneEdgesJson() {
        // The object is built without reading any field, so every call returns the same five
        // entries. On failure it logs and returns whatever was put before the error.
        JSONObject laneEdgeJson = new JSONObject();
        try {
            // 车道边线类型
            laneEdgeJson.put("lane_edge_type", 1);
            // 白天贴图资源名
            laneEdgeJson.put("lane_edge_resource_day_name", "fendaren/lane_edge_resource_single_solid_day.png");
            // 夜间贴图资源名
            laneEdgeJson.put("lane_edge_resource_night_name", "fendaren/lane_edge_resource_single_solid_night.png");
            // 资源重复长度
            laneEdgeJson.put("resource_repeat_length", 20);
            // 车道边线宽度
            laneEdgeJson.put("lane_edge_width", 5);
        } catch (Exception e) {
            TLog.e("LaneEdgeSingleSolidConfig", "toLaneEdgesJson: " + e.getMessage());
        }
        return laneEdgeJson;
    }

    /**
     * 转换为图层配置JSON
     */
    public JSONObject toLayerConfigJson() {
        JSONObject layerConfigJson = new JSONObject();
        try {
            // The keys are written in this order: type, base_config, personal_config. If a later
            // put fails, the object is still returned, with only the keys written before the
            // failure.
            layerConfigJson.put("type", layerType);

            // 基础配置
            layerConfigJson.put("base_config", toBaseConfigJson());

            // 个性化配置
            layerConfigJson.put("personal_config", toPersonalConfigJson());
        } catch (Exception e) {
            TLog.e("LaneEdgeSingleSolidConfig", "toLayerConfigJson: " + e.getMessage());
        }
        return layerConfigJson;
    }

    /**
     * 转换为个性化配置JSON
     */
    public JSONObject toPersonalConfigJson() {
        JSONObject personalConfigJson = new JSONObject();
        try {
            // "lane_edges" is an array even though this class only ever adds one entry to it.
            JSONArray laneEdgesArray = new JSONArray();
            laneEdgesArray.put(toLaneEdgesJson());
            personalConfigJson.put("lane_edges", laneEdgesArray);
        } catch (Exception e) {
            TLog.e("LaneEdgeSingleSolidConfig", "toPersonalConfigJson: " + e.getMessage());
        }
        return personalConfigJson;
    }

}
