/*
 * Holds the render settings for one layer event type, which defaults to accident, and turns them
 * into a single JSON object. toJson writes the event type, the base settings from buildBaseConfig,
 * and a personal_config object. That object is built from the distance, width and texture fields,
 * the four default model resources and four model lists, which toJsonArray converts to arrays. The
 * fields are public and mutable and nothing is cached, so each toJson call reflects their current
 * values. Any exception during serialization yields null instead of a partial object.
 */
package com.tencent.navibiz.map.rttevent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LayerEventConfig extends RttBaseConfig {
    /**
     * Written as the "type" key of the output; changing it reuses the same layout under another
     * event type.
     */
    public String eventType = "hd_layer_event_accident";

    // 个性化参数设置
    public int distanceShow = -1;
    /**
     * Every distance setting here starts at -1, and toJson passes each value unchanged to putInt,
     * so these defaults reach the output only through that helper.
     */
    public int distanceHide = -1;
    public int disLineRepetition = -1;
    public int disLineHeadGroupGradual = -1;
    public int disLineHeadLaneGradual = -1;
    public int disLineTailGroupGradual = -1;
    public int disLineTailLaneGradual = -1;
    public int disAreaHeadGradual = -1;
    public int disAreaTailGradual = -1;
    public int modelShowMinDis = -1;
    /**
     * This is the only float setting, and it is written with putFloat; like the integers it starts
     * at -1.
     */
    public float modelShowMinOneLaneWidth = -1;
    /**
     * Texture names start as empty strings and go to putString unchanged, one key each for the day
     * and night variants of line group, line lane and area.
     */
    public String textureLineGroupDay = "";
    public String textureLineGroupNight = "";
    public String textureLineLaneDay = "";
    public String textureLineLaneNight = "";
    public String textureAreaDay = "";
    public String textureAreaNight = "";

    /**
     * The four fallback resources pass 0 as the last constructor argument, while list entries pass
     * 1 to 7. The multi-lane defaults reuse the one-lane .dat and .png files and differ from the
     * one-lane defaults only in their .json. Day and night differ only in the .png.
     */
    public RttAccidentModelResource defaultMultiLaneDay = new RttAccidentModelResource("rtt_accident_model_default_multi_lane.json", "rtt_accident_model_default_one_lane.dat", "rtt_accident_model_default_one_lane_day.png", 0);
    public RttAccidentModelResource defaultMultiLaneNight = new RttAccidentModelResource("rtt_accident_model_default_multi_lane.json", "rtt_accident_model_default_one_lane.dat", "rtt_accident_model_default_one_lane_night.png", 0);
    public RttAccidentModelResource defaultOneLaneDay = new RttAccidentModelResource("rtt_accident_model_default_one_lane.json", "rtt_accident_model_default_one_lane.dat", "rtt_accident_model_default_one_lane_day.png", 0);
    public RttAccidentModelResource defaultOneLaneNight = new RttAccidentModelResource("rtt_accident_model_default_one_lane.json", "rtt_accident_model_default_one_lane.dat", "rtt_accident_model_default_one_lane_night.png", 0);

    /**
     * Each list is an anonymous ArrayList subclass filled by an instance initializer, so every
     * LayerEventConfig builds its own seven entries, numbered 1 to 7. Several entries share files:
     * entries 3 and 5 point at the lane-2 .dat and .png, and entries 6 and 7 at the default
     * one-lane ones.
     */
    public ArrayList<RttAccidentModelResource> oneLaneDayModels = new ArrayList<RttAccidentModelResource>() {{
        add(new RttAccidentModelResource("rtt_accident_model_one_lane_1.json", "rtt_accident_model_one_lane_1.dat", "rtt_accident_model_one_lane_1_day.png", 1));
        add(new RttAccidentModelResource("rtt_accident_model_one_lane_2.json", "rtt_accident_model_one_lane_2.dat", "rtt_accident_model_one_lane_2_day.png", 2));
        add(new RttAccidentModelResource("rtt_accident_model_one_lane_3.json", "rtt_accident_model_one_lane_2.dat", "rtt_accident_model_one_lane_2_day.png", 3));
        add(new RttAccidentModelResource("rtt_accident_model_one_lane_4.json", "rtt_accident_model_one_lane_4.dat", "rtt_accident_model_one_lane_4_day.png", 4));
        add(new RttAccidentModelResource("rtt_accident_model_one_lane_5.json", "rtt_accident_model_one_lane_2.dat", "rtt_accident_model_one_lane_2_day.png", 5));
        add(new RttAccidentModelResource("rtt_accident_model_one_lane_6.json", "rtt_accident_model_default_one_lane.dat", "rtt_accident_model_default_one_lane_day.png", 6));
        add(new RttAccidentModelResource("rtt_accident_model_one_lane_7.json", "rtt_accident_model_default_one_lane.dat", "rtt_accident_model_default_one_lane_day.png", 7));
    }};

    /**
     * Matches oneLaneDayModels entry for entry, with the same .json and .dat files; only the .png
     * changes from day to night, so the two lists need matching edits.
     */
    public ArrayList<RttAccidentModelResource> oneLaneNightModels = new ArrayList<RttAccidentModelResource>() {{
        add(new RttAccidentModelResource("rtt_accident_model_one_lane_1.json", "rtt_accident_model_one_lane_1.dat", "rtt_accident_model_one_lane_1_night.png", 1));
        add(new RttAccidentModelResource("rtt_accident_model_one_lane_2.json", "rtt_accident_model_one_lane_2.dat", "rtt_accident_model_one_lane_2_night.png", 2));
        add(new RttAccidentModelResource("rtt_accident_model_one_lane_3.json", "rtt_accident_model_one_lane_2.dat", "rtt_accident_model_one_lane_2_night.png", 3));
        add(new RttAccidentModelResource("rtt_accident_model_one_lane_4.json", "rtt_accident_model_one_lane_4.dat", "rtt_accident_model_one_lane_4_night.png", 4));
        add(new RttAccidentModelResource("rtt_accident_model_one_lane_5.json", "rtt_accident_model_one_lane_2.dat", "rtt_accident_model_one_lane_2_night.png", 5));
        add(new RttAccidentModelResource("rtt_accident_model_one_lane_6.json", "rtt_accident_model_default_one_lane.dat", "rtt_accident_model_default_one_lane_night.png", 6));
        add(new RttAccidentModelResource("rtt_accident_model_one_lane_7.json", "rtt_accident_model_default_one_lane.dat", "rtt_accident_model_default_one_lane_night.png", 7));
    }};

    /**
     * Multi-lane entries have their own .json layout. Entries 1 and 4 borrow the one-lane .dat and
     * .png of the same number, and entries 6 and 7 borrow the default one-lane ones. Only 2, 3 and
     * 5 use multi-lane meshes.
     */
    public ArrayList<RttAccidentModelResource> multiLaneDayModels = new ArrayList<RttAccidentModelResource>() {{
        add(new RttAccidentModelResource("rtt_accident_model_multi_lane_1.json", "rtt_accident_model_one_lane_1.dat", "rtt_accident_model_one_lane_1_day.png", 1));
        add(new RttAccidentModelResource("rtt_accident_model_multi_lane_2.json", "rtt_accident_model_multi_lane_2.dat", "rtt_accident_model_multi_lane_2_day.png", 2));
        add(new RttAccidentModelResource("rtt_accident_model_multi_lane_3.json", "rtt_accident_model_multi_lane_3.dat", "rtt_accident_model_multi_lane_3_day.png", 3));
        add(new RttAccidentModelResource("rtt_accident_model_multi_lane_4.json", "rtt_accident_model_one_lane_4.dat", "rtt_accident_model_one_lane_4_day.png", 4));
        add(new RttAccidentModelResource("rtt_accident_model_multi_lane_5.json", "rtt_accident_model_multi_lane_5.dat", "rtt_accident_model_multi_lane_5_day.png", 5));
        add(new RttAccidentModelResource("rtt_accident_model_multi_lane_6.json", "rtt_accident_model_default_one_lane.dat", "rtt_accident_model_default_one_lane_day.png", 6));
        add(new RttAccidentModelResource("rtt_accident_model_multi_lane_7.json", "rtt_accident_model_default_one_lane.dat", "rtt_accident_model_default_one_lane_day.png", 7));
    }};

    /**
     * Night counterpart of multiLaneDayModels, identical except for the _night textures.
     */
    public ArrayList<RttAccidentModelResource> multiLaneNightModels = new ArrayList<RttAccidentModelResource>() {{
        add(new RttAccidentModelResource("rtt_accident_model_multi_lane_1.json", "rtt_accident_model_one_lane_1.dat", "rtt_accident_model_one_lane_1_night.png", 1));
        add(new RttAccidentModelResource("rtt_accident_model_multi_lane_2.json", "rtt_accident_model_multi_lane_2.dat", "rtt_accident_model_multi_lane_2_night.png", 2));
        add(new RttAccidentModelResource("rtt_accident_model_multi_lane_3.json", "rtt_accident_model_multi_lane_3.dat", "rtt_accident_model_multi_lane_3_night.png", 3));
        add(new RttAccidentModelResource("rtt_accident_model_multi_lane_4.json", "rtt_accident_model_one_lane_4.dat", "rtt_accident_model_one_lane_4_night.png", 4));
        add(new RttAccidentModelResource("rtt_accident_model_multi_lane_5.json", "rtt_accident_model_multi_lane_5.dat", "rtt_accident_model_multi_lane_5_night.png", 5));
        add(new RttAccidentModelResource("rtt_accident_model_multi_lane_6.json", "rtt_accident_model_default_one_lane.dat", "rtt_accident_model_default_one_lane_night.png", 6));
        add(new RttAccidentModelResource("rtt_accident_model_multi_lane_7.json", "rtt_accident_model_default_one_lane.dat", "rtt_accident_model_default_one_lane_night.png", 7));
    }};

    /**
     * Returns null for an empty list, so toJson leaves that key out. A list holding only null
     * entries, or entries whose toJson gives null, still yields an empty array that does get
     * written. A null list throws NullPointerException from size() before the try block; inside
     * toJson that is caught and the whole result becomes null.
     */
    public final JSONArray toJsonArray(ArrayList<RttAccidentModelResource> models) {
        if (models.size() == 0) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < models.size(); i++) {
                // Null entries are skipped rather than written as JSON null, so seven entries with
                // one null give a six-element array.
                if (models.get(i) != null) {
                    JSONObject jsonObject = models.get(i).toJson();
                    if (jsonObject != null) {
                        jsonArray.put(jsonObject);
                    }
                }
            }
        } catch (Exception e) {
            // One failing entry discards the whole array, not just that element.
            return null;
        }

        return jsonArray;
    }

    /**
     * The output has the form {"type", "base_config", "personal_config"}, where personal_config
     * holds the scalar settings, up to four default model objects and up to four model arrays.
     */
    public JSONObject toJson() {
        JSONObject data = new JSONObject();
        try {
            data.put("type", this.eventType);
            // putJsonObject, putInt, putFloat, putString and buildBaseConfig are inherited; this
            // class only chooses the keys and the order in which they are written.
            this.putJsonObject(data, "base_config", buildBaseConfig());

            // The nested object is attached to data only at the end, after every key is filled in.
            // An exception before then returns null, so a caller never receives data without
            // personal_config.
            JSONObject personalConfig = new JSONObject();
            this.putInt(personalConfig, "distance_show", this.distanceShow);
            this.putInt(personalConfig, "distance_hide", this.distanceHide);
            this.putInt(personalConfig, "dis_line_repetition", this.disLineRepetition);
            this.putInt(personalConfig, "dis_line_head_group_gradual", this.disLineHeadGroupGradual);
            this.putInt(personalConfig, "dis_line_head_lane_gradual", this.disLineHeadLaneGradual);
            this.putInt(personalConfig, "dis_line_tail_group_gradual", this.disLineTailGroupGradual);
            this.putInt(personalConfig, "dis_line_tail_lane_gradual", this.disLineTailLaneGradual);
            this.putInt(personalConfig, "dis_area_head_gradual", this.disAreaHeadGradual);
            this.putInt(personalConfig, "dis_area_tail_gradual", this.disAreaTailGradual);
            this.putInt(personalConfig, "model_show_min_dis", this.modelShowMinDis);
            this.putFloat(personalConfig, "model_show_min_one_lane_width", this.modelShowMinOneLaneWidth);
            this.putString(personalConfig, "texture_line_group_day", this.textureLineGroupDay);
            this.putString(personalConfig, "texture_line_group_night", this.textureLineGroupNight);
            this.putString(personalConfig, "texture_line_lane_day", this.textureLineLaneDay);
            this.putString(personalConfig, "texture_line_lane_night", this.textureLineLaneNight);
            this.putString(personalConfig, "texture_area_day", this.textureAreaDay);
            this.putString(personalConfig, "texture_area_night", this.textureAreaNight);

            // One model variable is reused for each default resource. A default field set to null
            // is skipped rather than causing a failure, so its key is simply absent.
            RttAccidentModelResource model = this.defaultMultiLaneDay;
            if (model != null) {
                this.putJsonObject(personalConfig, "model_resource_default_multi_lane_day", model.toJson());
            }
            model = this.defaultMultiLaneNight;
            if (model != null) {
                this.putJsonObject(personalConfig, "model_resource_default_multi_lane_night", model.toJson());
            }
            model = this.defaultOneLaneDay;
            if (model != null) {
                this.putJsonObject(personalConfig, "model_resource_default_one_lane_day", model.toJson());
            }
            model = this.defaultOneLaneNight;
            if (model != null) {
                this.putJsonObject(personalConfig, "model_resource_default_one_lane_night", model.toJson());
            }

            JSONArray array;
            // A null array means the list was empty or its conversion failed, and the key is then
            // left out. Arrays are added with put directly, since the typed helpers cover only
            // objects and scalars.
            array = toJsonArray(oneLaneDayModels);
            if (array != null) {
                personalConfig.put("model_resource_one_lane_day", array);
            }

            array = toJsonArray(oneLaneNightModels);
            if (array != null) {
                personalConfig.put("model_resource_one_lane_night", array);
            }

            array = toJsonArray(multiLaneDayModels);
            if (array != null) {
                personalConfig.put("model_resource_multi_lane_day", array);
            }

            array = toJsonArray(multiLaneNightModels);
            if (array != null) {
                personalConfig.put("model_resource_multi_lane_night", array);
            }
            data.put("personal_config", personalConfig);
        } catch (Exception e) {
            return null;
        }

        return data;
    }
}
