/*
 * Builds the guide-line layer configuration as JSON, wrapped as the only element of a maplayers
 * array. baseLayerJson emits only type and the enable/visible flags. fullLayerJson adds display
 * levels to base_config and a personal_config built from the fields and fixed constants. The
 * constructor reads two shared-preference values, so the end gradient distance can be overridden
 * before any JSON is built. Both builders log and swallow exceptions, and the string forms return
 * an empty string on failure.
 */
package navi.layerconfig;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;

import app.util.AppUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路线绘制的layer化配置
 *
 */
public class GuideLineLayerConfig extends BaseLayerConfig {

    /**
     * Written into the type key of the layer object that each builder produces.
     */
    public String guideLineType = "hd_layer_guide_line";
    public String locatorType = "hd_layer_locator";

    // 线的绘制级别
    public int minDisplayLevel = 10;
    /**
     * Together with minDisplayLevel, emitted only by fullLayerJson, inside base_config.
     */
    public int maxDisplayLevel = 30;
    // 线的绘制道路等级
    public int startRoadClass = 0;
    public int endRoadClass = 0;

    /**
     * Width for road classes 0 to 1; classes 2 to 20 get a fixed 1.65 instead.
     */
    public float guideLineWidth = 2f;
    // 流动箭头区域长度
    public float flowArrowAreaLength = 224;
    // 变道区域流动箭头速度
    public float flowArrowChangeLaneSpeed = 112;
    // 直行区域流动箭头速度
    public float flowArrowStraightSpeed = 75;

    // 箭头纹理
    public String arrowTextureDay = "fendaren_guide_line_arrow_day.png";
    public String arrowTextureNight = "fendaren_guide_line_arrow_day.png";
    // 默认纹理
    public String defaultTextureDay = "fendaren_guide_line_default.png";
    public String defaultTextureNight = "fendaren_guide_line_default.png";
    // 描边
    public String strokeTextureDay = "fendaren_guide_line_stroke_default.png";
    public String strokeTextureNight = "fendaren_guide_line_stroke_default.png";
    //配置区域底色线距起点的渐变距离
    public float lineStartTransparentDis = 15f;
    //配置区域底色线距终点的渐变距离
    public float lineEndTransparentDis = 100f;

    @Deprecated
    public String legacyValue = "";
    @Deprecated
    public String legacyExtraValue = "";

    public GuideLineLayerConfig() {
        // The stored integer replaces lineEndTransparentDis only when the boolean preference is
        // true; with no stored value the default 100 is used. For example, a stored 60 gives 60.0.
        boolean enable = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_enable_config_area_line_end_gradient_length", Boolean.class, false);
        if(enable){
            this.lineEndTransparentDis = (int)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_config_area_line_end_gradient_length", Integer.class, 100);
            TLog.e("HDGuideLineLayerConfig","lineEndTransparentDistance = "+lineEndTransparentDis);
        }
    }

    public final JSONObject personalConfigJson() throws JSONException {
        JSONObject personalConfigJson = new JSONObject();

        JSONArray roadClassConfigs = new JSONArray();
        // Only two bands are emitted, 0 to 1 and 2 to 20; no class outside these ranges gets a
        // width entry here.
        roadClassConfigs.put(roadClassConfigJson(0, 1, guideLineWidth));
        roadClassConfigs.put(roadClassConfigJson(2, 20, 1.65f));
        personalConfigJson.put("road_class_configs", roadClassConfigs);

        // 路线首端和终端各有一段渐变
        personalConfigJson.put("line_start_transparent_dis_low_conf", -1d);
        personalConfigJson.put("line_start_transparent_dis", lineStartTransparentDis); // 这个是首端渐变的距离

        personalConfigJson.put("line_end_transparent_dis", lineEndTransparentDis); // 这个是终端渐变的距离
        personalConfigJson.put("animation_duration", 0);
        personalConfigJson.put("flow_arrow_area_length", flowArrowAreaLength);
        personalConfigJson.put("flow_arrow_speed_in_change_lane_area", flowArrowChangeLaneSpeed);
        personalConfigJson.put("flow_arrow_speed_in_go_straight_area", flowArrowStraightSpeed);
        personalConfigJson.put("texture_arrow_day", arrowTextureDay);
        personalConfigJson.put("texture_arrow_night", arrowTextureNight);
        personalConfigJson.put("default_texture_traffic_color_day", defaultTextureDay);
        personalConfigJson.put("default_texture_traffic_color_night", defaultTextureNight);
        // 是否需要中心线的回调
        personalConfigJson.put("has_center_line_callback", false);
        personalConfigJson.put("callback_lane_to_pos_engine_distance", 100d);
        // 道路最大展示距离
        personalConfigJson.put("line_max_distance", 300d);
        personalConfigJson.put("stroke_width", 0.15d);
        personalConfigJson.put("stroke_texture_day", strokeTextureDay);
        personalConfigJson.put("stroke_texture_night", strokeTextureNight);

        return personalConfigJson;
    }

    public final JSONObject roadClassConfigJson(int roadClassStart, int roadClassEnd, float lineWidth) throws JSONException {
        JSONObject roadClassConfigJson = new JSONObject();
        roadClassConfigJson.put("road_class_start", roadClassStart);
        roadClassConfigJson.put("road_class_end", roadClassEnd);
        roadClassConfigJson.put("guide_line_width", lineWidth);
        return roadClassConfigJson;
    }

    /**
     * On any exception this logs and returns an empty object rather than an empty maplayers
     * wrapper.
     */
    public JSONObject baseLayerJson() {
        JSONObject layerJson = new JSONObject();
        try {
            layerJson.put("type", guideLineType);
            // base_config
            putIfNotNull(layerJson, "base_config", baseConfigJson());
            return wrapInMapLayers(layerJson);
        } catch (Exception e) {
            TLog.e("HDGuideLineLayerConfig", "toLayerConfigJson: " + e.getMessage());
        }
        return new JSONObject();
    }

    /**
     * For example, a layer {"type":"hd_layer_guide_line"} becomes
     * {"maplayers":[{"type":"hd_layer_guide_line"}]}.
     */
    public final JSONObject wrapInMapLayers(JSONObject layerJson) throws JSONException {
        JSONObject layersJson = new JSONObject();
        JSONArray layerArray = new JSONArray();
        layerArray.put(layerJson);
        layersJson.put("maplayers", layerArray);
        return layersJson;
    }

    public JSONObject fullLayerJson() {
        JSONObject layersJson = new JSONObject();
        // layersJson is replaced only after every step succeeds, so a failure part-way returns {}
        // after logging.
        try {
            JSONObject layerJson = new JSONObject();
            layerJson.put("type", guideLineType);
            // base_config
            JSONObject baseConfigJson = baseConfigJson();
            // Levels go into the object returned by baseConfigJson for this call only, so
            // baseLayerJson's output never carries them.
            baseConfigJson.put("min_display_level", minDisplayLevel);
            baseConfigJson.put("max_display_level", maxDisplayLevel);
            this.putIfNotNull(layerJson, "base_config", baseConfigJson);

            this.putIfNotNull(layerJson, "personal_config", personalConfigJson());

            layersJson = wrapInMapLayers(layerJson);
        } catch (Exception e) {
            TLog.e("HDGuideLineLayerConfig", "toLayerConfigJson: " + e.getMessage());
        }

        return layersJson;
    }

    /**
     * A failure while serializing yields an empty string, while an exception caught inside
     * fullLayerJson yields "{}".
     */
    public String fullLayerString() {
        try {
            return fullLayerJson().toString();
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Same pattern as fullLayerString, over the base-only layer.
     */
    public String baseLayerString() {
        try {
            return baseLayerJson().toString();
        } catch (Exception e) {
            return "";
        }
    }
}
