/*
 * Builds one JSON payload that sets up two safety-warning bubble layers, an SD layer and an HD
 * layer. toJsonString adds the SD layer first, then the HD layer, to a "maplayers" array. Each
 * layer has its own base config, which sets display ranges and avoidance rules, and its own
 * personal config. Only the four enable/visible flags can be changed per instance; every other
 * value is a fixed constant.
 */
package layer.config;

import com.tencent.navicommon.log.TLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全预警图层配置类
 */
public class SafeWarningLayerConfig {

    // 是否启用(SD)
    public boolean sdEnabled = true;

    // 是否可见(SD)
    public boolean sdVisible = true;

    // 是否启用(HD)
    public boolean hdEnabled = true;

    // 是否可见(HD)
    public boolean hdVisible = true;

    /**
     * 转换为SD层级的基础配置JSON
     */
    public JSONObject toSdBaseConfigJson() throws JSONException {
        // Only enable and visible come from fields. The SD priority window, 83500 to 83900, sits
        // inside the HD window of 83000 to 84000. The level range 10 to 30 and the avoidance
        // settings are the same for both layers.
        JSONObject baseConfigJson = new JSONObject();

        // 是否启用
        baseConfigJson.put("enable", sdEnabled);
        // 是否可见
        baseConfigJson.put("visible", sdVisible);
        // 设置该图层可显示的最小地图级别
        baseConfigJson.put("min_display_level", 10);
        // 设置该图层可显示的最大地图级别
        baseConfigJson.put("max_display_level", 30);
        // 设置该图层可显示的最小地图优先级
        baseConfigJson.put("min_display_priority", 83500);
        // 设置该图层可显示的最大地图优先级
        baseConfigJson.put("max_display_priority", 83900);
        // 是否需要避让其他元素
        baseConfigJson.put("need_avoid_others", true);
        // 与其他元素的最小间距
        baseConfigJson.put("min_margin_with_others", 0);
        // 设置是否根据白天夜间状态变化
        baseConfigJson.put("enable_change_by_map_mode", true);
        // 是否需要显示name内容
        baseConfigJson.put("show_name", false);
        // 是否需要避让路线
        baseConfigJson.put("need_avoid_route", true);
        // marker跟标注合并显示设置
        baseConfigJson.put("show_name_with_annotation", false);
        // 设置点标的显示状态
        baseConfigJson.put("marker_show_status", 1);
        // 设置避让路线类型
        baseConfigJson.put("avoid_route_type", 1);
        return baseConfigJson;
    }

    /**
     * 转换为HD层级的基础配置JSON
     */
    public JSONObject toHdBaseConfigJson() throws JSONException {
        // This matches the SD version except for the HD flags and the wider priority window of
        // 83000 to 84000. A change to a shared setting must be made in both methods.
        JSONObject baseConfigJson = new JSONObject();

        // 是否启用
        baseConfigJson.put("enable", hdEnabled);
        // 是否可见
        baseConfigJson.put("visible", hdVisible);
        // 设置该图层可显示的最小地图级别
        baseConfigJson.put("min_display_level", 10);
        // 设置该图层可显示的最大地图级别
        baseConfigJson.put("max_display_level", 30);
        // 设置该图层可显示的最小地图优先级
        baseConfigJson.put("min_display_priority", 83000);
        // 设置该图层可显示的最大地图优先级
        baseConfigJson.put("max_display_priority", 84000);
        // 是否需要避让其他元素
        baseConfigJson.put("need_avoid_others", true);
        // 与其他元素的最小间距
        baseConfigJson.put("min_margin_with_others", 0);
        // 设置是否根据白天夜间状态变化
        baseConfigJson.put("enable_change_by_map_mode", true);
        // 是否需要显示name内容
        baseConfigJson.put("show_name", false);
        // 是否需要避让路线
        baseConfigJson.put("need_avoid_route", true);
        // marker跟标注合并显示设置
        baseConfigJson.put("show_name_with_annotation", false);
        // 设置点标的显示状态
        baseConfigJson.put("marker_show_status", 1);
        // 设置避让路线类型
        baseConfigJson.put("avoid_route_type", 1);
        return baseConfigJson;
    }

    /**
     * 完整JSON字符串
     *
     * @return JSON字符串
     */
    public String toJsonString() {
        // The array always has two entries, SD and then HD, because each layer method catches its
        // own errors and returns an object, even a partial one.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray maplayersArray = new JSONArray();
            maplayersArray.put(toSdLayerConfigJson());
            maplayersArray.put(toHdLayerConfigJson());
            jsonObject.put("maplayers", maplayersArray);
        } catch (Exception e) {
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * 转换为图层配置JSON(SD)
     */
    public JSONObject toSdLayerConfigJson() {
        JSONObject layerConfigJson = new JSONObject();
        try {
            // The layer type is a fixed string here, not a field as in the other config classes.
            layerConfigJson.put("type", "sd_bubble_layer_safe_warning");

            // 基础配置
            layerConfigJson.put("base_config", toSdBaseConfigJson());

            // 个性化配置
            layerConfigJson.put("personal_config", toSdPersonalConfigJson());
        } catch (Exception e) {
            // Both the SD and HD methods log under the same "toLayerConfigJson" tag, so the
            // message alone does not say which layer failed.
            TLog.e("SafeWarningLayerConfig", "toLayerConfigJson: " + e.getMessage());
        }
        return layerConfigJson;
    }

    /**
     * 转换为图层配置JSON(HD)
     */
    public JSONObject toHdLayerConfigJson() {
        JSONObject layerConfigJson = new JSONObject();
        try {
            layerConfigJson.put("type", "hd_bubble_layer_safe_warning");

            // 基础配置
            layerConfigJson.put("base_config", toHdBaseConfigJson());

            // 个性化配置
            layerConfigJson.put("personal_config", toHdPersonalConfigJson());
        } catch (Exception e) {
            TLog.e("SafeWarningLayerConfig", "toLayerConfigJson: " + e.getMessage());
        }
        return layerConfigJson;
    }

    /**
     * 转换为个性化配置JSON(SD)
     */
    public JSONObject toSdPersonalConfigJson() throws JSONException {
        // Padding is 10 on all four sides. The SD layer adds a display distance threshold of 500
        // where the HD layer has an animation duration.
        JSONObject personalConfigJson = new JSONObject();
        // 设置图片上下左右的留白区域
        personalConfigJson.put("left_padding", 10);
        personalConfigJson.put("right_padding", 10);
        personalConfigJson.put("top_padding", 10);
        personalConfigJson.put("bottom_padding", 10);
        // 显示的距离阈值
        personalConfigJson.put("distance_show", 500);
        return personalConfigJson;
    }

    /**
     * 转换为个性化配置JSON(HD)
     */
    public JSONObject toHdPersonalConfigJson() throws JSONException {
        JSONObject personalConfigJson = new JSONObject();
        // 设置图片上下左右的留白区域
        personalConfigJson.put("left_padding", 10);
        personalConfigJson.put("right_padding", 10);
        personalConfigJson.put("top_padding", 10);
        personalConfigJson.put("bottom_padding", 10);
        // 动画时长
        personalConfigJson.put("animation_duration", 10.0D);
        return personalConfigJson;
    }
}
