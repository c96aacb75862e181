/*
 * Maps a nested JSON configuration onto Gson-annotated classes and writes it back out with
 * hand-written serializers and streaming adapters. The root holds a list of AutoScale entries.
 * Each entry holds roadclass paths, which in turn hold interval configs and sub-paths, plus
 * intersection-switch, destination, collision and center-move rules; interval configs carry a
 * scale rule and a rotation rule. Writing starts at AutoScale.ADAPTER, which builds a Gson with
 * every nested writer registered and hands each child to it, so the nested writers take effect
 * only when reached through that Gson. Reading always goes through Gson instances that map the
 * fields by reflection using their @SerializedName keys, so the shape read in can differ from what
 * the writers emit.
 */
package com.tencent.navibiz.partner.kit;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree; its single list sits under the JSON key "autoscales", and no adapter for this
 * class is registered in this file, so reading and writing it depend on the Gson the caller passes
 * it to.
 */
public class AutoScaleConfig {

    @SerializedName("autoscales")
    private List<AutoScale> autoScales;

    public List<AutoScale> getAutoScales() {
        return autoScales;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up in this config.
     */
    public void setAutoScales(List<AutoScale> autoScales) {
        this.autoScales = autoScales;
    }


    /**
     * One distance row of a collision rule, bounded by a roadclass range; the last two values are
     * optional and are written only when set.
     */
    public static class CollisionExecDistance {

        @SerializedName("roadclass_start")
        private Integer roadclassStart;

        @SerializedName("roadclass_end")
        private Integer roadclassEnd;

        @SerializedName("collision_exec_distance")
        private Integer collisionExecDistance;

        @Expose(serialize = false)
        @SerializedName("max_exec_distance")
        private Integer maxExecDistance;

        @Expose(serialize = false)
        @SerializedName("min_distance_2c_scales")
        private Integer minDistance2cScales;

        /**
         * Static getters take the instance as an argument instead of acting on this; the
         * serializers read fields through them, and passing null throws NullPointerException.
         */
        public static Integer getRoadclassStart(CollisionExecDistance collisionExecDistance) {
            return collisionExecDistance.roadclassStart;
        }

        public static Integer getRoadclassEnd(CollisionExecDistance collisionExecDistance) {
            return collisionExecDistance.roadclassEnd;
        }

        public static Integer getCollisionExecDistance(CollisionExecDistance collisionExecDistance) {
            return collisionExecDistance.collisionExecDistance;
        }

        public static Integer getMaxExecDistance(CollisionExecDistance collisionExecDistance) {
            return collisionExecDistance.maxExecDistance;
        }

        public static Integer getMinDistance2cScales(CollisionExecDistance collisionExecDistance) {
            return collisionExecDistance.minDistance2cScales;
        }

        /**
         * Always adds the three range and distance keys, with a null value stored as JsonNull in
         * the tree, and adds max_exec_distance and min_distance_2c_scales only when non-null. For
         * example, a row with start 1, end 3 and distance 200 and no optional values yields
         * exactly three keys.
         */
        public static final JsonSerializer<CollisionExecDistance> SERIALIZER = new JsonSerializer<CollisionExecDistance>() {
            @Override
            public JsonElement serialize(CollisionExecDistance src, Type typeOfSrc, JsonSerializationContext context) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("roadclass_start", CollisionExecDistance.getRoadclassStart(src));
                jsonObject.addProperty("roadclass_end", CollisionExecDistance.getRoadclassEnd(src));
                jsonObject.addProperty("collision_exec_distance", CollisionExecDistance.getCollisionExecDistance(src));
                if (CollisionExecDistance.getMaxExecDistance(src) != null) {
                    jsonObject.addProperty("max_exec_distance", CollisionExecDistance.getMaxExecDistance(src));
                }
                if (CollisionExecDistance.getMinDistance2cScales(src) != null) {
                    jsonObject.addProperty("min_distance_2c_scales", CollisionExecDistance.getMinDistance2cScales(src));
                }
                return jsonObject;
            }
        };

    }

    /**
     * Pairs a collision type with its list of distance rows; the getter returns a raw List, so
     * readers cast it themselves.
     */
    public static class CollisionRule {
        @SerializedName("collision_type")
        private Integer collisionType;
        @SerializedName("collision_exec_distance")
        private List<CollisionExecDistance> collisionExecDistance;

        public static Integer getCollisionType(CollisionRule collisionRule) {
            return collisionRule.collisionType;
        }

        public static List getCollisionExecDistance(CollisionRule collisionRule) {
            return collisionRule.collisionExecDistance;
        }

        /**
         * Builds the object by hand and serializes each row through the context, so rows go
         * through whatever the calling Gson has registered for CollisionExecDistance;
         * AutoScale.ADAPTER registers CollisionExecDistance.SERIALIZER for this. An empty row list
         * gives an empty array, while a null list throws NullPointerException in the loop.
         */
        public static final JsonSerializer<CollisionRule> SERIALIZER = new JsonSerializer<CollisionRule>() {
            @Override
            public JsonElement serialize(CollisionRule src, Type typeOfSrc, JsonSerializationContext context) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("collision_type", CollisionRule.getCollisionType(src));
                JsonArray collisionExecDistances = new JsonArray();
                // The cast is unchecked because the getter returns a raw List; an element of
                // another type fails here with ClassCastException when it is assigned to the loop
                // variable.
                for (CollisionExecDistance collisionExecDistance : (List<CollisionExecDistance>) CollisionRule.getCollisionExecDistance(src)) {
                    collisionExecDistances.add(context.serialize(collisionExecDistance));
                }
                jsonObject.add("collision_exec_distance", collisionExecDistances);
                return jsonObject;
            }
        };

    }


    /**
     * Holds a restore time and three lists of offsets, each written as a plain JSON number array.
     */
    public static class CenterMoveRule {

        @SerializedName("restore_time")
        private Double restoreTime;

        @SerializedName("move_end_offset")
        private List<Double> moveEndOffset;

        @SerializedName("car_starting_offset_h")
        private List<Double> carStartingOffsetH;

        @SerializedName("car_starting_offset_v")
        private List<Double> carStartingOffsetV;


        public static Double getRestoreTime(CenterMoveRule centerMoveRule) {
            return centerMoveRule.restoreTime;
        }

        public static List getMoveEndOffset(CenterMoveRule centerMoveRule) {
            return centerMoveRule.moveEndOffset;
        }

        public static List getCarStartingOffsetH(CenterMoveRule centerMoveRule) {
            return centerMoveRule.carStartingOffsetH;
        }


        public static List getCarStartingOffsetV(CenterMoveRule centerMoveRule) {
            return centerMoveRule.carStartingOffsetV;
        }


        /**
         * restore_time becomes JsonNull when null, but the three lists are looped over directly,
         * so each must be non-null and free of null elements: the loop variables are primitive
         * double, and unboxing a null element throws NullPointerException. A move_end_offset of
         * [0.5, 0.3] comes out as [0.5, 0.3], in list order.
         */
        public static final JsonSerializer<CenterMoveRule> SERIALIZER = new JsonSerializer<CenterMoveRule>() {
            @Override
            public JsonElement serialize(CenterMoveRule src, Type typeOfSrc, JsonSerializationContext context) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("restore_time", CenterMoveRule.getRestoreTime(src));

                JsonArray moveEndJsonArray = new JsonArray();
                for (double moveEndOffset : (List<Double>) CenterMoveRule.getMoveEndOffset(src)) {
                    moveEndJsonArray.add(moveEndOffset);
                }
                jsonObject.add("move_end_offset", moveEndJsonArray);

                JsonArray carStartingOffsetHJsonArray = new JsonArray();
                for (double carStartingOffsetH : (List<Double>) CenterMoveRule.getCarStartingOffsetH(src)) {
                    carStartingOffsetHJsonArray.add(carStartingOffsetH);
                }
                jsonObject.add("car_starting_offset_h", carStartingOffsetHJsonArray);

                JsonArray carStartingOffsetVJsonArray = new JsonArray();
                for (double carStartingOffsetV : (List<Double>) CenterMoveRule.getCarStartingOffsetV(src)) {
                    carStartingOffsetVJsonArray.add(carStartingOffsetV);
                }
                jsonObject.add("car_starting_offset_v", carStartingOffsetVJsonArray);

                return jsonObject;
            }
        };
    }

    /**
     * Holds a minimum execution distance and a list of integer distances.
     */
    public static class DestinationRule {

        @SerializedName("min_scale_exec_distance")
        private Double minScaleExecDistance;

        @SerializedName("effective_distance_road2map")
        private List<Integer> effectiveDistanceRoad2map;

        public static Double getMinScaleExecDistance(DestinationRule destinationRule) {
            return destinationRule.minScaleExecDistance;
        }

        public static List getEffectiveDistanceRoad2map(DestinationRule destinationRule) {
            return destinationRule.effectiveDistanceRoad2map;
        }

        /**
         * min_scale_exec_distance becomes JsonNull when null; the distance list must be non-null,
         * and so must each element, because each one is unboxed before it is added.
         */
        public static final JsonSerializer<DestinationRule> SERIALIZER = new JsonSerializer<DestinationRule>() {
            @Override
            public JsonElement serialize(DestinationRule src, Type typeOfSrc, JsonSerializationContext context) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("min_scale_exec_distance", DestinationRule.getMinScaleExecDistance(src));

                JsonArray distanceRoad2map = new JsonArray();
                for (Integer distance : (List<Integer>) DestinationRule.getEffectiveDistanceRoad2map(src)) {
                    // Unboxes and widens to double, so a stored 150 is added as 150.0 and the
                    // output array holds doubles rather than integers.
                    distanceRoad2map.add((double) distance);
                }
                jsonObject.add("effective_distance_road2map", distanceRoad2map);
                return jsonObject;
            }
        };
    }

    /**
     * Three flat values with no nested objects.
     */
    public static class IntersectionSwitchRule {

        @SerializedName("switch_type")
        private Integer switchType;

        @SerializedName("best_switch_pos_horizontal")
        private Double bestSwitchPosHorizontal;

        @SerializedName("best_switch_pos_vertical")
        private Double bestSwitchPosVertical;

        public static Integer getSwitchType(IntersectionSwitchRule intersectionSwitchRule) {
            return intersectionSwitchRule.switchType;
        }

        public static Double getBestSwitchPosHorizontal(IntersectionSwitchRule intersectionSwitchRule) {
            return intersectionSwitchRule.bestSwitchPosHorizontal;
        }

        public static Double getBestSwitchPosVertical(IntersectionSwitchRule intersectionSwitchRule) {
            return intersectionSwitchRule.bestSwitchPosVertical;
        }


        /**
         * Writes all three keys unconditionally; any null value is stored as JsonNull.
         */
        public static final JsonSerializer<IntersectionSwitchRule> SERIALIZER = new JsonSerializer<IntersectionSwitchRule>() {
            @Override
            public JsonElement serialize(IntersectionSwitchRule src, Type typeOfSrc, JsonSerializationContext context) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("switch_type", IntersectionSwitchRule.getSwitchType(src));
                jsonObject.addProperty("best_switch_pos_horizontal", IntersectionSwitchRule.getBestSwitchPosHorizontal(src));
                jsonObject.addProperty("best_switch_pos_vertical", IntersectionSwitchRule.getBestSwitchPosVertical(src));
                return jsonObject;
            }
        };

    }

    /**
     * Rotation settings whose offsets and condition are boxed Double arrays; unlike the classes
     * above it uses a streaming TypeAdapter for both reading and writing.
     */
    public static class RotationRule {
        public static final TypeAdapter<RotationRule> ADAPTER = new TypeAdapter<RotationRule>() {
            public final Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                    .serializeSpecialFloatingPointValues()
                    .setPrettyPrinting()
                    .disableHtmlEscaping()
                    .create();
            // Writes a null rule as a null value. Otherwise it writes type and animation_time
            // straight to the writer, then hands each of the five arrays to the adapter's Gson, in
            // a fixed key order.
            @Override
            public void write(JsonWriter out, RotationRule rule) throws IOException {
                if (rule == null) {
                    out.nullValue();
                    return;
                }
                out.beginObject();
                out.name("type").value(RotationRule.getType(rule));
                out.name("animation_time").value(RotationRule.getAnimationTime(rule));
                out.name("angle_offset");
                gson.toJson(RotationRule.getAngleOffset(rule), new TypeToken<double[]>() {
                }.getType(), out);
                out.name("center_offset");
                gson.toJson(RotationRule.getCenterOffset(rule), new TypeToken<double[]>() {
                }.getType(), out);
                out.name("car_starting_offset_h");
                gson.toJson(RotationRule.getCarStartingOffsetH(rule), new TypeToken<double[]>() {
                }.getType(), out);
                out.name("car_starting_offset_v");
                gson.toJson(RotationRule.getCarStartingOffsetV(rule), new TypeToken<double[]>() {
                }.getType(), out);
                out.name("rotation_condition");
                gson.toJson(RotationRule.getRotationCondition(rule), new TypeToken<double[]>() {
                }.getType(), out);
                out.endObject();
            }

            @Override
            public RotationRule read(JsonReader in) throws IOException {
                return gson.fromJson(in, RotationRule.class);
            }
        };

        @SerializedName("type")
        private Integer type;

        @SerializedName("animation_time")
        private Double animationTime;

        @SerializedName("angle_offset")
        private Double[] angleOffset;

        @SerializedName("center_offset")
        private Double[] centerOffset;

        @SerializedName("car_starting_offset_h")
        private Double[] carStartingOffsetH;

        @SerializedName("car_starting_offset_v")
        private Double[] carStartingOffsetV;

        @SerializedName("rotation_condition")
        private Double[] rotationCondition;

        /**
         * Like the other static getters in this class, the array getters return the stored array
         * itself, so a caller that changes an element changes this rule.
         */
        public static Integer getType(RotationRule rotationRule) {
            return rotationRule.type;
        }

        public static Double getAnimationTime(RotationRule rotationRule) {
            return rotationRule.animationTime;
        }

        public static Double[] getAngleOffset(RotationRule rotationRule) {
            return rotationRule.angleOffset;
        }

        public static Double[] getCenterOffset(RotationRule rotationRule) {
            return rotationRule.centerOffset;
        }

        public static Double[] getCarStartingOffsetH(RotationRule rotationRule) {
            return rotationRule.carStartingOffsetH;
        }

        public static Double[] getCarStartingOffsetV(RotationRule rotationRule) {
            return rotationRule.carStartingOffsetV;
        }

        public static Double[] getRotationCondition(RotationRule rotationRule) {
            return rotationRule.rotationCondition;
        }

    }

    public static class ScaleRule {
        @SerializedName("type")
        private Integer type;

        @SerializedName("coefficient")
        private Double coefficient;
    }

    /**
     * One interval of a roadclass path: ratio and distance bounds, scale and skew limits with
     * their speeds and times, a priority, and nested scale and rotation rules.
     */
    public static class IntervalConfig {
        /**
         * This Gson registers RotationRule.ADAPTER but not this adapter. read thus maps
         * IntervalConfig by reflection while the nested rotation_rule still goes through
         * RotationRule.ADAPTER, and scale_rule, which has no adapter, is read and written by
         * reflection.
         */
        public static final TypeAdapter<IntervalConfig> ADAPTER = new TypeAdapter<IntervalConfig>() {
            public final Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                    .serializeSpecialFloatingPointValues()
                    .setPrettyPrinting()
                    .disableHtmlEscaping()
                    .registerTypeAdapter(RotationRule.class, RotationRule.ADAPTER)
                    .create();
            // Writes a null config as a null value. Otherwise it writes all eighteen scalar keys
            // unconditionally, in the order the fields are declared, and then the two nested rules
            // through the adapter's Gson.
            @Override
            public void write(JsonWriter out, IntervalConfig intervalConfig) throws IOException {
                if (intervalConfig == null) {
                    out.nullValue();
                    return;
                }
                out.beginObject();
                out.name("interval_type").value(IntervalConfig.getIntervalType(intervalConfig));
                out.name("start_ratio").value(IntervalConfig.getStartRatio(intervalConfig));
                out.name("start_ratio_offset").value(IntervalConfig.getStartRatioOffset(intervalConfig));
                out.name("end_ratio_offset").value(IntervalConfig.getEndRatioOffset(intervalConfig));
                out.name("end_ratio").value(IntervalConfig.getEndRatio(intervalConfig));
                out.name("trigger_dis").value(IntervalConfig.getTriggerDis(intervalConfig));
                out.name("end_dis").value(IntervalConfig.getEndDis(intervalConfig));
                out.name("min_scale").value(IntervalConfig.getMinScale(intervalConfig));
                out.name("max_scale").value(IntervalConfig.getMaxScale(intervalConfig));
                out.name("min_skew").value(IntervalConfig.getMinSkew(intervalConfig));
                out.name("max_skew").value(IntervalConfig.getMaxSkew(intervalConfig));
                out.name("scale_speed").value(IntervalConfig.getScaleSpeed(intervalConfig));
                out.name("skew_speed").value(IntervalConfig.getSkewSpeed(intervalConfig));
                out.name("scale_time").value(IntervalConfig.getScaleTime(intervalConfig));
                out.name("skew_time").value(IntervalConfig.getSkewTime(intervalConfig));
                out.name("max_diff_car_rotation_angle").value(IntervalConfig.getMaxDiffCarRotationAngle(intervalConfig));
                out.name("priority").value(IntervalConfig.getPriority(intervalConfig));
                out.name("skew_rule").value(IntervalConfig.getSkewRule(intervalConfig));
                out.name("scale_rule");
                // ScaleRule has no registered adapter, so this call falls back to Gson's
                // reflective writer.
                gson.toJson(IntervalConfig.getScaleRule(intervalConfig), ScaleRule.class, out);
                out.name("rotation_rule");
                // Because RotationRule.ADAPTER is registered on this Gson, its write method runs
                // here rather than reflection.
                gson.toJson(IntervalConfig.getRotationRule(intervalConfig), RotationRule.class, out);
                out.endObject();
            }

            @Override
            public IntervalConfig read(JsonReader in) throws IOException {
                return gson.fromJson(in, IntervalConfig.class);
            }
        };

        @SerializedName("interval_type")
        private Integer intervalType;

        @SerializedName("start_ratio")
        private Double startRatio;

        @SerializedName("start_ratio_offset")
        private Double startRatioOffset;

        @SerializedName("end_ratio_offset")
        private Double endRatioOffset;

        @SerializedName("end_ratio")
        private Double endRatio;

        @SerializedName("trigger_dis")
        private Double triggerDis;

        @SerializedName("end_dis")
        private Double endDis;

        @SerializedName("min_scale")
        private Double minScale;

        @SerializedName("max_scale")
        private Double maxScale;

        @SerializedName("min_skew")
        private Double minSkew;

        @SerializedName("max_skew")
        private Double maxSkew;

        @SerializedName("scale_speed")
        private Double scaleSpeed;

        @SerializedName("skew_speed")
        private Double skewSpeed;

        @SerializedName("scale_time")
        private Double scaleTime;

        @SerializedName("skew_time")
        private Double skewTime;

        @SerializedName("max_diff_car_rotation_angle")
        private Double maxDiffCarRotationAngle;

        @SerializedName("priority")
        private Double priority;

        @SerializedName("skew_rule")
        private Integer skewRule;

        @SerializedName("scale_rule")
        private ScaleRule scaleRule;

        @SerializedName("rotation_rule")
        private RotationRule rotationRule;

        /**
         * Static accessors the writer reads through; each returns the field as stored, null
         * included.
         */
        public static Integer getIntervalType(IntervalConfig intervalConfig) {
            return intervalConfig.intervalType;
        }

        public static Double getStartRatio(IntervalConfig intervalConfig) {
            return intervalConfig.startRatio;
        }

        public static Double getStartRatioOffset(IntervalConfig intervalConfig) {
            return intervalConfig.startRatioOffset;
        }

        public static Double getEndRatioOffset(IntervalConfig intervalConfig) {
            return intervalConfig.endRatioOffset;
        }

        public static Double getEndRatio(IntervalConfig intervalConfig) {
            return intervalConfig.endRatio;
        }

        public static Double getTriggerDis(IntervalConfig intervalConfig) {
            return intervalConfig.triggerDis;
        }

        public static Double getEndDis(IntervalConfig intervalConfig) {
            return intervalConfig.endDis;
        }

        public static Double getMinScale(IntervalConfig intervalConfig) {
            return intervalConfig.minScale;
        }

        public static Double getMaxScale(IntervalConfig intervalConfig) {
            return intervalConfig.maxScale;
        }

        public static Double getMinSkew(IntervalConfig intervalConfig) {
            return intervalConfig.minSkew;
        }

        public static Double getMaxSkew(IntervalConfig intervalConfig) {
            return intervalConfig.maxSkew;
        }

        public static Double getScaleSpeed(IntervalConfig intervalConfig) {
            return intervalConfig.scaleSpeed;
        }

        public static Double getSkewSpeed(IntervalConfig intervalConfig) {
            return intervalConfig.skewSpeed;
        }

        public static Double getScaleTime(IntervalConfig intervalConfig) {
            return intervalConfig.scaleTime;
        }

        public static Double getSkewTime(IntervalConfig intervalConfig) {
            return intervalConfig.skewTime;
        }

        public static Double getMaxDiffCarRotationAngle(IntervalConfig intervalConfig) {
            return intervalConfig.maxDiffCarRotationAngle;
        }

        public static Double getPriority(IntervalConfig intervalConfig) {
            return intervalConfig.priority;
        }

        public static Integer getSkewRule(IntervalConfig intervalConfig) {
            return intervalConfig.skewRule;
        }

        public static ScaleRule getScaleRule(IntervalConfig intervalConfig) {
            return intervalConfig.scaleRule;
        }

        public static RotationRule getRotationRule(IntervalConfig intervalConfig) {
            return intervalConfig.rotationRule;
        }

        /**
         * The instance getters and setters cover only part of the fields. The setters store values
         * without checks, so nothing here keeps minScale at or below maxScale, or minSkew at or
         * below maxSkew.
         */
        public Double getScaleSpeed() {
            return scaleSpeed;
        }

        public Double getSkewSpeed() {
            return skewSpeed;
        }

        public Double getTriggerDis() {
            return triggerDis;
        }

        public void setEndDis(Double endDis) {
            this.endDis = endDis;
        }

        public void setMaxScale(Double maxScale) {
            this.maxScale = maxScale;
        }

        public void setMaxSkew(Double maxSkew) {
            this.maxSkew = maxSkew;
        }

        public void setMinScale(Double minScale) {
            this.minScale = minScale;
        }

        public void setMinSkew(Double minSkew) {
            this.minSkew = minSkew;
        }

        public void setScaleSpeed(Double scaleSpeed) {
            this.scaleSpeed = scaleSpeed;
        }

        public void setSkewSpeed(Double skewSpeed) {
            this.skewSpeed = skewSpeed;
        }

        public void setTriggerDis(Double triggerDis) {
            this.triggerDis = triggerDis;
        }

        public Double getEndDis() {
            return endDis;
        }

        public Integer getIntervalType() {
            return intervalType;
        }

        public Double getMaxScale() {
            return maxScale;
        }

        public Double getMaxSkew() {
            return maxSkew;
        }

        public Double getMinScale() {
            return minScale;
        }

        public Double getMinSkew() {
            return minSkew;
        }
    }

    /**
     * A reduced interval holding only distance, scale, skew, rotation-difference and priority
     * values. Its fields are public, so the writer reads them directly and any caller can replace
     * them.
     */
    public static class SubPath {
        /**
         * Reads by reflection through its own Gson, which has no SubPath adapter. Writes by hand,
         * adding fov only when non-null and every other key unconditionally, so a sub-path without
         * fov produces ten keys and one with fov produces eleven.
         */
        public static final TypeAdapter<SubPath> ADAPTER = new TypeAdapter<SubPath>() {
            public final Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                    .serializeSpecialFloatingPointValues()
                    .setPrettyPrinting()
                    .disableHtmlEscaping()
                    .create();
            @Override
            public void write(JsonWriter out, SubPath subPath) throws IOException {
                if (subPath == null) {
                    out.nullValue();
                    return;
                }
                out.beginObject();
                if (subPath.fov != null) {
                    out.name("fov").value(subPath.fov);
                }
                out.name("trigger_dis").value(subPath.triggerDis);
                out.name("end_dis").value(subPath.endDis);
                out.name("min_scale").value(subPath.minScale);
                out.name("max_scale").value(subPath.maxScale);
                out.name("min_skew").value(subPath.minSkew);
                out.name("max_skew").value(subPath.maxSkew);
                out.name("scale_speed").value(subPath.scaleSpeed);
                out.name("skew_speed").value(subPath.skewSpeed);
                out.name("max_diff_car_rotation_angle").value(subPath.maxDiffCarRotationAngle);
                out.name("priority").value(subPath.priority);
                out.endObject();
            }

            @Override
            public SubPath read(JsonReader in) throws IOException {
                return gson.fromJson(in, SubPath.class);
            }
        };
        @Expose(serialize = false)
        @SerializedName("fov")
        public Double fov;

        @SerializedName("trigger_dis")
        public Double triggerDis;

        @SerializedName("end_dis")
        public Double endDis;

        @SerializedName("min_scale")
        public Double minScale;

        @SerializedName("max_scale")
        public Double maxScale;

        @SerializedName("min_skew")
        public Double minSkew;

        @SerializedName("max_skew")
        public Double maxSkew;

        @SerializedName("scale_speed")
        public Double scaleSpeed;

        @SerializedName("skew_speed")
        public Double skewSpeed;

        @SerializedName("max_diff_car_rotation_angle")
        public Double maxDiffCarRotationAngle;

        @SerializedName("priority")
        public Double priority;

        /**
         * Accessors mirror the public fields; the setters assign without validation.
         */
        public Double getEndDis() {
            return endDis;
        }

        public Double getMaxScale() {
            return maxScale;
        }

        public Double getMaxSkew() {
            return maxSkew;
        }

        public Double getMinScale() {
            return minScale;
        }

        public Double getMinSkew() {
            return minSkew;
        }

        public Double getScaleSpeed() {
            return scaleSpeed;
        }

        public Double getSkewSpeed() {
            return skewSpeed;
        }

        public Double getTriggerDis() {
            return triggerDis;
        }

        public void setEndDis(Double endDis) {
            this.endDis = endDis;
        }

        public void setMaxScale(Double maxScale) {
            this.maxScale = maxScale;
        }

        public void setMaxSkew(Double maxSkew) {
            this.maxSkew = maxSkew;
        }

        public void setMinScale(Double minScale) {
            this.minScale = minScale;
        }

        public void setMinSkew(Double minSkew) {
            this.minSkew = minSkew;
        }

        public void setScaleSpeed(Double scaleSpeed) {
            this.scaleSpeed = scaleSpeed;
        }

        public void setSkewSpeed(Double skewSpeed) {
            this.skewSpeed = skewSpeed;
        }

        public void setTriggerDis(Double triggerDis) {
            this.triggerDis = triggerDis;
        }
    }

    /**
     * Groups the interval configs and sub-paths for the range from roadclass_start to
     * roadclass_end.
     */
    public static class RoadclassPath {
        /**
         * Unlike the other adapters, this one builds its Gson inside write, so each call creates a
         * new Gson with the IntervalConfig and SubPath adapters. read uses a default Gson, so
         * nested IntervalConfig and SubPath entries are mapped by reflection rather than through
         * their adapters.
         */
        public static final TypeAdapter<RoadclassPath> ADAPTER = new TypeAdapter<RoadclassPath>() {
            @Override
            public void write(JsonWriter out, RoadclassPath roadclassPath) throws IOException {
                if (roadclassPath == null) {
                    out.nullValue();
                    return;
                }
                // Built only after the null check, so a null path creates no Gson. Registering
                // both child adapters makes each list element go through IntervalConfig.ADAPTER or
                // SubPath.ADAPTER.
                final Gson gson = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                        .serializeSpecialFloatingPointValues()
                        .setPrettyPrinting()
                        .disableHtmlEscaping()
                        .registerTypeAdapter(IntervalConfig.class, IntervalConfig.ADAPTER)
                        .registerTypeAdapter(SubPath.class, SubPath.ADAPTER)
                        .create();

                out.beginObject();
                out.name("roadclass_start").value(RoadclassPath.getRoadclassStart(roadclassPath));
                out.name("roadclass_end").value(RoadclassPath.getRoadclassEnd(roadclassPath));

                // Empty lists are left out entirely, so a path with no intervals and no sub-paths
                // writes only its two roadclass keys. A null list throws NullPointerException at
                // isEmpty.
                if (!RoadclassPath.getIntervalPath(roadclassPath).isEmpty()) {
                    out.name("interval_path");
                    gson.toJson(RoadclassPath.getIntervalPath(roadclassPath), new TypeToken<List<IntervalConfig>>() {
                    }.getType(), out);
                }

                // Follows the same rule as interval_path. The field is public, so a caller can set
                // it to null, and this check then throws instead of skipping the key.
                if (!roadclassPath.subPath.isEmpty()) {
                    out.name("sub_path");
                    gson.toJson(roadclassPath.subPath, new TypeToken<List<SubPath>>() {
                    }.getType(), out);
                }
                out.endObject();
            }

            @Override
            public RoadclassPath read(JsonReader in) throws IOException {
                // A default Gson ignores every adapter in this file, so the result is built purely
                // from @SerializedName keys.
                return new Gson().fromJson(in, RoadclassPath.class);
            }
        };

        @SerializedName("roadclass_start")
        private Integer roadclassStart;
        @SerializedName("roadclass_end")
        private Integer roadclassEnd;

        /**
         * Gson creates the object through its implicit no-argument constructor, which runs this
         * initializer. A JSON object that lacks the key therefore still leaves an empty list and
         * passes the writer's isEmpty check, while an explicit JSON null stores null here.
         */
        @SerializedName("interval_path")
        private List<IntervalConfig> intervalPath = new ArrayList<>();
        @SerializedName("sub_path")
        public List<SubPath> subPath = new ArrayList<>();

        public static Integer getRoadclassStart(RoadclassPath roadclassPath) {
            return roadclassPath.roadclassStart;
        }

        public static Integer getRoadclassEnd(RoadclassPath roadclassPath) {
            return roadclassPath.roadclassEnd;
        }

        /**
         * The return type is a raw List; the writer passes it to Gson with an explicit
         * List<IntervalConfig> token, so the element type comes from that token and not from this
         * signature.
         */
        public static List getIntervalPath(RoadclassPath roadclassPath) {
            return roadclassPath.intervalPath;
        }

        /**
         * Instance getters return the live lists and fields, not copies.
         */
        public List<IntervalConfig> getIntervalPath() {
            return intervalPath;
        }

        public Integer getRoadclassEnd() {
            return roadclassEnd;
        }

        public Integer getRoadclassStart() {
            return roadclassStart;
        }

        public List<SubPath> getSubPath() {
            return subPath;
        }
    }

    /**
     * One auto-scale entry: a string type, a navitype number, a subtype list, enable flags,
     * optional fov and path type, the roadclass paths and four rule objects.
     */
    public static class AutoScale {
        /**
         * The central writer. It writes the scalar keys itself and hands every nested value to a
         * Gson, built on each call, that has every adapter and serializer in this file registered,
         * so each nested type is written by its own code. read uses a default Gson and maps the
         * whole tree by reflection, bypassing all of those adapters, RotationRule.ADAPTER
         * included.
         */
        public static final TypeAdapter<AutoScale> ADAPTER = new TypeAdapter<AutoScale>() {
            @Override
            public void write(JsonWriter out, AutoScale autoScale) throws IOException {
                if (autoScale == null) {
                    out.nullValue();
                    return;
                }
                out.beginObject();
                out.name("type").value(AutoScale.getType(autoScale));
                out.name("navitype").value(AutoScale.getNaviType(autoScale));
                // The key name is written before the Gson is built; JsonWriter holds the name
                // until the list value follows, so building the Gson in between does not change
                // the output.
                out.name("subtype");
                // Registers a writer for each nested type so the toJson calls below dispatch to
                // them. CollisionRule's serializer reaches CollisionExecDistance.SERIALIZER
                // through this Gson's serialization context.
                final Gson gson = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                        .serializeSpecialFloatingPointValues()
                        .setPrettyPrinting()
                        .disableHtmlEscaping()
                        .excludeFieldsWithoutExposeAnnotation()
                        .registerTypeAdapter(RoadclassPath.class, RoadclassPath.ADAPTER)
                        .registerTypeAdapter(IntervalConfig.class, IntervalConfig.ADAPTER)
                        .registerTypeAdapter(SubPath.class, SubPath.ADAPTER)
                        .registerTypeAdapter(CollisionRule.class, CollisionRule.SERIALIZER)
                        .registerTypeAdapter(CollisionExecDistance.class, CollisionExecDistance.SERIALIZER)
                        .registerTypeAdapter(RotationRule.class, RotationRule.ADAPTER)
                        .registerTypeAdapter(IntersectionSwitchRule.class, IntersectionSwitchRule.SERIALIZER)
                        .registerTypeAdapter(CenterMoveRule.class, CenterMoveRule.SERIALIZER)
                        .registerTypeAdapter(DestinationRule.class, DestinationRule.SERIALIZER)
                        .create();
                // The raw subtype list is written with an explicit List<Integer> type.
                gson.toJson(AutoScale.getSubtype(autoScale), new TypeToken<List<Integer>>() {
                }.getType(), out);
                // priority and the five flags are written unconditionally, and a null value is
                // passed on to the writer as null. center_move_switch and enabled are written here
                // even though, like fov and path_type, they are marked @Expose(serialize = false).
                out.name("priority").value(AutoScale.getPriority(autoScale));
                out.name("scale_enabled").value(AutoScale.getScaleEnabled(autoScale));
                out.name("skew_enabled").value(AutoScale.getSkewEnabled(autoScale));
                out.name("rotate_enabled").value(AutoScale.getRotateEnabled(autoScale));
                out.name("center_move_switch").value(AutoScale.getCenterMoveSwitch(autoScale));
                out.name("enabled").value(AutoScale.getEnabled(autoScale));
                // fov and path_type are the only keys this method skips itself, and only when they
                // are null.
                if (AutoScale.getFov(autoScale) != null) {
                    out.name("fov").value(AutoScale.getFov(autoScale));
                }
                if (AutoScale.getPathType(autoScale) != null) {
                    out.name("path_type").value(AutoScale.getPathType(autoScale));
                }

                out.name("roadclass_path");
                // Written with an explicit List<RoadclassPath> token so each element goes through
                // RoadclassPath.ADAPTER, which creates a further Gson for every element.
                gson.toJson(AutoScale.getRoadclassPath(autoScale), new TypeToken<List<RoadclassPath>>() {
                }.getType(), out);

                out.name("intersection_switch_rule");
                // Each rule is written with its class given as the type, which selects the
                // serializer registered above for that class.
                gson.toJson(AutoScale.getIntersectionSwitchRule(autoScale), IntersectionSwitchRule.class, out);
                out.name("destination_rule");
                gson.toJson(AutoScale.getDestinationRule(autoScale), DestinationRule.class, out);
                out.name("collision_rule");
                gson.toJson(AutoScale.getCollisionRule(autoScale), CollisionRule.class, out);
                out.name("center_move_rule");
                gson.toJson(AutoScale.getCenterMoveRule(autoScale), CenterMoveRule.class, out);
                out.endObject();
            }

            @Override
            public AutoScale read(JsonReader in) throws IOException {
                return new Gson().fromJson(in, AutoScale.class);
            }
        };

        @SerializedName("type")
        private String type;

        @SerializedName("navitype")
        private Integer naviType;

        @SerializedName("subtype")
        private List<Integer> subtype;

        @SerializedName("priority")
        private Double priority;

        @SerializedName("scale_enabled")
        private Boolean scaleEnabled;

        @SerializedName("skew_enabled")
        private Boolean skewEnabled;

        @SerializedName("rotate_enabled")
        private Boolean rotateEnabled;

        @Expose(serialize = false)
        @SerializedName("enabled")
        private Boolean enabled;

        @Expose(serialize = false)
        @SerializedName("center_move_switch")
        private Boolean centerMoveSwitch;

        @Expose(serialize = false)
        @SerializedName("fov")
        private Double fov;
        @Expose(serialize = false)
        @SerializedName("path_type")
        private Integer pathType;

        @SerializedName("roadclass_path")
        private List<RoadclassPath> roadclassPath;

        @SerializedName("destination_rule")
        private DestinationRule destinationRule;

        @SerializedName("intersection_switch_rule")
        private IntersectionSwitchRule intersectionSwitchRule;

        @SerializedName("collision_rule")
        private CollisionRule collisionRule;

        @SerializedName("center_move_rule")
        private CenterMoveRule centerMoveRule;


        /**
         * Static accessors the writer reads through; each returns the field as stored, null
         * included.
         */
        public static String getType(AutoScale autoScale) {
            return autoScale.type;
        }

        public static Integer getNaviType(AutoScale autoScale) {
            return autoScale.naviType;
        }

        public static Integer getPathType(AutoScale autoScale) {
            return autoScale.pathType;
        }

        /**
         * Raw List; the writer supplies List<RoadclassPath> as the type when it serializes this
         * value.
         */
        public static List getRoadclassPath(AutoScale autoScale) {
            return autoScale.roadclassPath;
        }

        public static IntersectionSwitchRule getIntersectionSwitchRule(AutoScale autoScale) {
            return autoScale.intersectionSwitchRule;
        }

        public static DestinationRule getDestinationRule(AutoScale autoScale) {
            return autoScale.destinationRule;
        }

        public static CollisionRule getCollisionRule(AutoScale autoScale) {
            return autoScale.collisionRule;
        }

        public static CenterMoveRule getCenterMoveRule(AutoScale autoScale) {
            return autoScale.centerMoveRule;
        }

        /**
         * Raw List; the writer supplies List<Integer> as the type when it serializes this value.
         */
        public static List getSubtype(AutoScale autoScale) {
            return autoScale.subtype;
        }


        public static Double getPriority(AutoScale autoScale) {
            return autoScale.priority;
        }

        public static Boolean getScaleEnabled(AutoScale autoScale) {
            return autoScale.scaleEnabled;
        }

        public static Boolean getSkewEnabled(AutoScale autoScale) {
            return autoScale.skewEnabled;
        }

        public static Boolean getRotateEnabled(AutoScale autoScale) {
            return autoScale.rotateEnabled;
        }

        public static Boolean getCenterMoveSwitch(AutoScale autoScale) {
            return autoScale.centerMoveSwitch;
        }

        public static Boolean getEnabled(AutoScale autoScale) {
            return autoScale.enabled;
        }

        public static Double getFov(AutoScale autoScale) {
            return autoScale.fov;
        }

        /**
         * The instance getters return the stored values directly, and the setters replace the
         * flags without any check.
         */
        public List<RoadclassPath> getRoadclassPath() {
            return roadclassPath;
        }

        public Boolean getRotateEnabled() {
            return rotateEnabled;
        }

        public Boolean getScaleEnabled() {
            return scaleEnabled;
        }

        public Boolean getSkewEnabled() {
            return skewEnabled;
        }

        public String getType() {
            return type;
        }

        public void setRotateEnabled(Boolean rotateEnabled) {
            this.rotateEnabled = rotateEnabled;
        }

        public void setScaleEnabled(Boolean scaleEnabled) {
            this.scaleEnabled = scaleEnabled;
        }

        public void setSkewEnabled(Boolean skewEnabled) {
            this.skewEnabled = skewEnabled;
        }
    }
}
