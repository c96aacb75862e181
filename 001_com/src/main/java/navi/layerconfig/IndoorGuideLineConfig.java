/*
 * Holds the indoor guide line and tbt arrow settings as public fields and serializes them as two
 * layer objects in one maplayers array, the line layer first and the tbt layer second. There is no
 * base_config or personal_config nesting: every key sits flat on its layer object. Colors are kept
 * as hex strings and written unchanged. Any JSON exception makes layersString return an empty
 * string instead of a partial result.
 */
package navi.layerconfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 室内导航线配置
 */
public class IndoorGuideLineConfig {
    // ================> line <================
    /**
     * 导航线图层名
     */
    public String layerType = "indoor_guide_line";

    /**
     * Written as enable on the line layer only; the tbt layer uses tbtEnabled.
     */
    public boolean enabled = true;

    /**
     * 绘制引导线的层级
     */
    public int minScaleLevel = 19;


    // ================> line <================
    public double lineWidth = 1.5;

    /**
     * Color strings are written into the JSON as given; nothing here parses or validates them.
     */
    public String lineColorDay = "0xFF27A6AD";

    public String lineColorNight = "0xFF27A6AD";

    /**
     * Assigned from float literals but stored and written as double; 1.0, 1.5 and 0.5 convert
     * exactly.
     */
    public double lineAlphaDay = 1.0f;

    public double lineAlphaNight = 1.0f;

    public double strokeWidth = 0.1;

    public String strokeColorDay = "0x9927A6AD";

    public String strokeColorNight = "0x9927A6AD";


    // ================> arrow <================

    public int arrowSpeed = 18;

    /**
     * showArrow and arrowSpeed are written independently, so the speed is emitted even when
     * showArrow is false.
     */
    public boolean showArrow = true;

    /**
     * 100000 here compares with the fixed 300 used by GuideLineLayerConfig for the same
     * line_max_distance key.
     */
    public double lineMaxDistance = 100000.0f;

    public double lineStartTransparentDis = 5.0f;

    public double lineEndTransparentDis = 30.0f;

    public double flowArrowLength = 6000.0f;

    public double lineBackDistance = 0.5f;

    public String arrowTextureDay = "fendaren_indoor_route_line_area_arrow.png";

    public String arrowTextureNight = "fendaren_indoor_route_line_area_arrow.png";


    // ================> tbt <================

    /**
     * TBT箭头图层名
     */
    public String tbtArrowType = "indoor_tbt_arrow";
    /**
     * Defaults to false, yet the tbt layer is still emitted, carrying enable false, unless this is
     * set to true.
     */
    public boolean tbtEnabled = false;

    public int showDistance = 2000;

    public String roofFillColorDay = "0xFFFFFFFF";

    public String roofFillColorNight = "0xFFF5F5F5";

    public String roofBorderColorDay = "0x13C5FFFF";

    public String roofBorderColorNight = "0x1390D0E0";

    public String wallColorDay = "0x1679E0FF";

    public String wallColorNight = "0x1660C0D0";

    // 图形属性

    public double widthRatio = 1.5f;

    /**
     * heightToWidthRatio and the arrow dimensions below are emitted as plain numbers with no
     * cross-checks between them.
     */
    public double heightToWidthRatio = 0.15;

    public double arrowWidth = 1.8;

    public double arrowInLength = 10.0f;

    public double arrowOutLength = 5.0f;

    public double arrowHeadAngle = 16.0f;

    public double arrowHeadExtend = 1.2;

    // 转向

    public boolean rotateEnabled = true;

    public double maxRotateAngle = 60.0f;

    public double rotateStartDirAngle = 10.0f;

    public double rotateEndDirAngle = 170.0f;

    public double rotateMinPitch = 30.0f;

    public double rotateMaxPitch = 60.0f;



    // ================> JSON <================


    public final JSONObject lineLayerJson() throws JSONException {
        // type and enable are put first, then drawing and arrow settings, all as flat keys on one
        // object.
        JSONObject lineLayer = new JSONObject();
        lineLayer.put("type", layerType);
        lineLayer.put("enable", enabled);

        lineLayer.put("min_scale_level", minScaleLevel);
        lineLayer.put("line_width", lineWidth);
        lineLayer.put("line_color_day", lineColorDay);
        lineLayer.put("line_color_night", lineColorNight);
        lineLayer.put("line_alpha_day", lineAlphaDay);
        lineLayer.put("line_alpha_night", lineAlphaNight);
        lineLayer.put("stroke_width", strokeWidth);
        lineLayer.put("stroke_color_day", strokeColorDay);
        lineLayer.put("stroke_color_night", strokeColorNight);

// 动画引导线箭头引导配置
        lineLayer.put("arrow_speed", arrowSpeed);
        lineLayer.put("show_arrow", showArrow);
        lineLayer.put("line_max_distance", lineMaxDistance);
        lineLayer.put("line_start_transparent_dis", lineStartTransparentDis);
        lineLayer.put("line_end_transparent_dis", lineEndTransparentDis);
        lineLayer.put("flow_arrow_length", flowArrowLength);
        lineLayer.put("line_back_distance", lineBackDistance);
        lineLayer.put("texture_arrow_day", arrowTextureDay);
        lineLayer.put("texture_arrow_night", arrowTextureNight);
        return lineLayer;
    }

    public final JSONObject tbtLayerJson() throws JSONException {
        // Built in the same flat form, with its own type and enable flag.
        JSONObject tbtLayer = new JSONObject();
        tbtLayer.put("type", tbtArrowType);
        tbtLayer.put("enable", tbtEnabled);
        tbtLayer.put("show_distance", showDistance);
        tbtLayer.put("roof_fill_color_day", roofFillColorDay);
        tbtLayer.put("roof_fill_color_night", roofFillColorNight);
        tbtLayer.put("roof_border_color_day", roofBorderColorDay);
        tbtLayer.put("roof_border_color_night", roofBorderColorNight);
        tbtLayer.put("wall_color_day", wallColorDay);
        tbtLayer.put("wall_color_night", wallColorNight);
        tbtLayer.put("width_ratio", widthRatio);
        tbtLayer.put("height_to_width_ratio", heightToWidthRatio);
        tbtLayer.put("arrow_width", arrowWidth);
        tbtLayer.put("arrow_in_length", arrowInLength);
        tbtLayer.put("arrow_out_length", arrowOutLength);
        tbtLayer.put("arrow_head_angle", arrowHeadAngle);
        tbtLayer.put("arrow_head_extend", arrowHeadExtend);
        tbtLayer.put("rotate_enable", rotateEnabled);
        tbtLayer.put("max_rotate_angle", maxRotateAngle);
        tbtLayer.put("rotate_start_dir_angle", rotateStartDirAngle);
        tbtLayer.put("rotate_end_dir_angle", rotateEndDirAngle);
        tbtLayer.put("rotate_min_pitch", rotateMinPitch);
        tbtLayer.put("rotate_max_pitch", rotateMaxPitch);

        return tbtLayer;
    }

    public String layersString() {
        JSONObject layersJson = new JSONObject();
        try {
            JSONArray layerArray = new JSONArray();
            // The line layer is put before the tbt layer; if either builder throws, the whole
            // result is an empty string.
            layerArray.put(lineLayerJson());
            layerArray.put(tbtLayerJson());
            layersJson.put("maplayers", layerArray);
        } catch (Exception e) {
            return "";
        }
        return layersJson.toString();
    }

}
