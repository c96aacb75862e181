/*
 * Holds the tuning values for map scale level, tilt-style "ZalneVan" angles, intersection
 * distances and freeze distances, split into a general set and an HD set that each carry their own
 * defaults. The container creates one instance of each nested class up front, and callers read or
 * overwrite the public fields directly, because no accessor or validation runs between them.
 * GeneralScaleConfig compares its fields with primitive ==, while HDScaleConfig uses Float.compare
 * and also supplies hashCode and toString. As a result, the two classes treat NaN and signed zero
 * differently when testing equality.
 */
package com.tencent.autobiz;

import androidx.annotation.Keep;

@Keep
public class MapScaleConfigContainer {
    /**
     * Both fields are created eagerly, so a new container never starts with a null section. They
     * are public and non-final, so a caller can still swap in another instance, or null, at any
     * time.
     */
    public GeneralScaleConfig generalScaleConfig = new GeneralScaleConfig();
    /**
     * Owns its own copy of every HD value, with no link to the general set.
     */
    public HDScaleConfig hdScaleConfig = new HDScaleConfig();

    /**
     * Each road class (low-class road, urban freeway, freeway) has its own default, min and max
     * scale plus distance, angle and freeze values, and ramp, roundabout and indoor have separate
     * entries. Equality is field by field, and nothing here checks that values stay inside their
     * min/max ranges.
     */
    @Keep
    public static class GeneralScaleConfig {
        /**
         * Takes part in equals like every other field. Nothing in this class reads it to switch
         * values on or off.
         */
        public boolean enabled = true;

        //默认缩放级别
        public float lowClassRoadDefaultScaleLevel = 18f;
        /**
         * Every default sits inside its class's range: low-class 18 within 15..19, urban freeway
         * 16 within 15..19, freeway 16 within 15..19. An edit that breaks this is not caught here.
         */
        public float urbanFreewayDefaultScaleLevel = 16f;
        public float freewayDefaultScaleLevel = 16f;

        //最大/最小缩放级别
        public float lowClassRoadMaxScaleLevel = 19f;
        /**
         * All four min/max pairs in this block span the same 15..19, so the road classes differ
         * only in their defaults.
         */
        public float lowClassRoadMinScaleLevel = 15f;
        public float roundaboutMaxScaleLevel = 19f;
        public float roundaboutMinScaleLevel = 15f;
        public float urbanFreewayMinScaleLevel = 15f;
        public float urbanFreewayMaxScaleLevel = 19f;
        public float freewayMinScaleLevel = 15f;
        public float freewayMaxScaleLevel = 19f;

        //距离路口多远时，开始变化缩放/倾斜角
        public float lowClassRoadDistanceThresholdToIntersection = 500f;
        /**
         * The urban freeway and freeway thresholds of 1500 are three times the low-class 500, so
         * changes start much earlier before an intersection on faster roads.
         */
        public float urbanFreewayDistanceThresholdToIntersection = 1500f;
        public float freewayDistanceThresholdToIntersection = 1500f;

        //到达路口时地图会期望到达的缩放/倾斜角（3D场景适用）
        public float lowClassRoadZalneVanForIntersection3d = 20f;
        public float urbanFreewayZalneVanForIntersection3d = 20f;
        public float freewayZalneVanForIntersection3d = 20f;

        //过路口后的冻结距离
        public float lowClassRoadFreezeDistanceAfterIntersection = 50f;
        /**
         * After an intersection, each class waits the same 50 before changing again. Ramp and
         * roundabout also use 50, and only indoor is shorter at 10.
         */
        public float urbanFreewayFreezeDistanceAfterIntersection = 50f;
        public float freewayFreezeDistanceAfterIntersection = 50f;

        //车在一般道路上引导时，默认的参数：倾斜角
        public float lowClassRoadZalneVanForGeneral3D = 57f;
        /**
         * Low-class roads use 57 while the two freeway classes use 50, so the general angle
         * differs by road class even though the intersection value of 20 does not.
         */
        public float urbanFreewayZalneVanForGeneral3D = 50f;
        public float freewayZalneVanForGeneral3D = 50f;

        //调整缩放级别的动画时长
        public float animationTimeForScaleLevel = 0.999f;

        //调整倾斜角的动画时长
        public float animationTimeForZalneVan = 0.9f;

        //拥堵道路最小的缩放级别
        public float trafficJamLowClassRoadMinScaleLevel = 16f;
        /**
         * In traffic jams, the urban freeway and freeway minimums stay at their normal minimum of
         * 15. The low-class minimum is raised from 15 to 16, which narrows its range to 16..19.
         */
        public float trafficJamUrbanFreewayMinScaleLevel = 15f;
        public float trafficJamFreewayMinScaleLevel = 15f;

        //匝道
        public float rampMinScaleLevel = 18f;
        /**
         * The ramp range 18..19 is tighter than the 15..19 of the road classes.
         */
        public float rampMaxScaleLevel = 19f;
        /**
         * Equals rampMinScaleLevel, so the ramp default sits at the bottom of its 18..19 range.
         */
        public float rampScaleLevel = 18f;
        public float rampZalneVan = 20f;
        public float rampFreezeDistance = 50f;

        //环岛
        public float roundaboutZalneVan = 20f;
        /**
         * Matches the 50 used after an intersection on every road class.
         */
        public float roundaboutFreezeDistance = 50f;

        //室内
        public float indoorScaleLevel = 22f;
        /**
         * Indoor uses 50, the same as the freeway general angle, so it only stands out through its
         * scale and freeze values.
         */
        public float indoorZalneVan = 50f;
        /**
         * At 10, this is the shortest freeze distance in the class, one fifth of the 50 used
         * everywhere else.
         */
        public float indoorFreezeDistance = 10f;


        /**
         * Equality uses primitive ==, so a field holding NaN never matches, and two separate
         * instances with a NaN field are unequal. +0.0f and -0.0f do compare equal here. For
         * example, two fresh instances are equal; setting one indoorScaleLevel to 21 makes them
         * unequal.
         */
        @Override
        public boolean equals(Object obj) {
            // instanceof is false for null, so null skips the block and returns false. A subclass
            // instance passes the check and is compared on these fields alone.
            if (obj instanceof GeneralScaleConfig) {
                GeneralScaleConfig other = (GeneralScaleConfig) obj;
                // The first term accepts this very instance. Any other instance is equal only
                // when every field comparison after it holds.
                return this == obj ||
                    this.enabled == other.enabled &&
                    this.lowClassRoadDefaultScaleLevel == other.lowClassRoadDefaultScaleLevel &&
                    this.lowClassRoadMaxScaleLevel == other.lowClassRoadMaxScaleLevel &&
                    this.lowClassRoadMinScaleLevel == other.lowClassRoadMinScaleLevel &&
                    this.lowClassRoadDistanceThresholdToIntersection == other.lowClassRoadDistanceThresholdToIntersection &&
                    this.lowClassRoadZalneVanForIntersection3d == other.lowClassRoadZalneVanForIntersection3d &&
                    this.lowClassRoadFreezeDistanceAfterIntersection == other.lowClassRoadFreezeDistanceAfterIntersection &&
                    this.urbanFreewayDefaultScaleLevel == other.urbanFreewayDefaultScaleLevel &&
                    this.urbanFreewayMaxScaleLevel == other.urbanFreewayMaxScaleLevel &&
                    this.urbanFreewayMinScaleLevel == other.urbanFreewayMinScaleLevel &&
                    this.urbanFreewayDistanceThresholdToIntersection == other.urbanFreewayDistanceThresholdToIntersection &&
                    this.urbanFreewayZalneVanForIntersection3d == other.urbanFreewayZalneVanForIntersection3d &&
                    this.urbanFreewayFreezeDistanceAfterIntersection == other.urbanFreewayFreezeDistanceAfterIntersection &&
                    this.freewayDefaultScaleLevel == other.freewayDefaultScaleLevel &&
                    this.freewayMaxScaleLevel == other.freewayMaxScaleLevel &&
                    this.freewayMinScaleLevel == other.freewayMinScaleLevel &&
                    this.freewayDistanceThresholdToIntersection == other.freewayDistanceThresholdToIntersection &&
                    this.freewayZalneVanForIntersection3d == other.freewayZalneVanForIntersection3d &&
                    this.freewayFreezeDistanceAfterIntersection == other.freewayFreezeDistanceAfterIntersection &&
                    this.animationTimeForScaleLevel == other.animationTimeForScaleLevel &&
                    this.animationTimeForZalneVan == other.animationTimeForZalneVan &&
                    this.lowClassRoadZalneVanForGeneral3D == other.lowClassRoadZalneVanForGeneral3D &&
                    this.urbanFreewayZalneVanForGeneral3D == other.urbanFreewayZalneVanForGeneral3D &&
                    this.freewayZalneVanForGeneral3D == other.freewayZalneVanForGeneral3D &&
                    this.trafficJamLowClassRoadMinScaleLevel == other.trafficJamLowClassRoadMinScaleLevel &&
                    this.trafficJamUrbanFreewayMinScaleLevel == other.trafficJamUrbanFreewayMinScaleLevel &&
                    this.trafficJamFreewayMinScaleLevel == other.trafficJamFreewayMinScaleLevel &&
                    this.rampMinScaleLevel == other.rampMinScaleLevel &&
                    this.rampMaxScaleLevel == other.rampMaxScaleLevel &&
                    this.rampFreezeDistance == other.rampFreezeDistance &&
                    this.rampZalneVan == other.rampZalneVan &&
                    this.rampScaleLevel == other.rampScaleLevel &&
                    this.roundaboutMinScaleLevel == other.roundaboutMinScaleLevel &&
                    this.roundaboutMaxScaleLevel == other.roundaboutMaxScaleLevel &&
                    this.roundaboutZalneVan == other.roundaboutZalneVan &&
                    this.roundaboutFreezeDistance == other.roundaboutFreezeDistance &&
                    this.indoorScaleLevel == other.indoorScaleLevel &&
                    this.indoorZalneVan == other.indoorZalneVan &&
                    this.indoorFreezeDistance == other.indoorFreezeDistance;

            }
            // Reached for null and for any object that is not a GeneralScaleConfig.
            return false;
        }
    }

    /**
     * The HD set has no ramp min/max and no 3D intersection angle. Instead it adds skew start/end
     * angles per road class and a tunnel section. Its equals, hashCode and toString each cover all
     * of its fields.
     */
    @Keep
    public static class HDScaleConfig {

        /**
         * Checked in equals and hashCode like the rest. Nothing in this class reads it to decide
         * behaviour.
         */
        public boolean enabled = true;

        //动画时长
        public float animationTimeForScaleLevel = 0.999F;
        /**
         * Both animation values match the general set's 0.999 and 0.9.
         */
        public float animationTimeForZalneVan = 0.9F;

        //默认值
        public float lowClassRoadDefaultScaleLevel = 19.8F;
        /**
         * The low-class value of 58 is one below the 59 used by both freeway classes.
         */
        public float lowClassRoadZalneVanForGeneral3D = 58F;

        public float freewayDefaultScaleLevel = 19.5F;
        /**
         * This field and the urban one below include "Road" in the name, unlike the
         * freewayZalneVanForGeneral3D and urbanFreewayZalneVanForGeneral3D fields in
         * GeneralScaleConfig. Copying values between the two classes by field name would not pair
         * them up.
         */
        public float freewayRoadZalneVanForGeneral3D = 59F;

        public float urbanFreewayDefaultScaleLevel = 19.5F;
        public float urbanFreewayRoadZalneVanForGeneral3D = 59F;

        //最值
        public float lowClassRoadMinScaleLevel = 19F;
        /**
         * The range 19..20.3 holds the 19.8 low-class default, and the same range is reused for
         * freeway, urban freeway and roundabout.
         */
        public float lowClassRoadMaxScaleLevel = 20.3F;
        /**
         * The start angle is larger than the end angle: 56 down to 40 here, a drop of 16. The
         * freeway classes go from 58 to 55, a drop of only 3.
         */
        public float lowClassRoadSkewStartAngleForIntersection = 56F;
        public float lowClassRoadSkewEndAngleForIntersection = 40F;

        /**
         * Equals the general low-class threshold of 500. The HD freeway thresholds of 650 are much
         * shorter than the general 1500.
         */
        public float lowClassRoadDistanceThresholdToIntersection = 500F;
        /**
         * All HD freeze distances, including ramp and roundabout, are 20, against 50 in the
         * general set.
         */
        public float lowClassRoadFreezeDistanceAfterIntersection = 20F;

        public float freewayMinScaleLevel = 19F;
        public float freewayMaxScaleLevel = 20.3F;
        public float freewaySkewStartAngleForIntersection = 58F;
        /**
         * Kept identical to the urban freeway pair, 58 and 55.
         */
        public float freewaySkewEndAngleForIntersection = 55F;

        /**
         * Same 650 as urbanFreewayDistanceThresholdToIntersection.
         */
        public float freewayDistanceThresholdToIntersection = 650F;
        public float freewayFreezeDistanceAfterIntersection = 20F;

        public float urbanFreewayMinScaleLevel = 19F;
        public float urbanFreewayMaxScaleLevel = 20.3F;
        public float urbanFreewaySkewStartAngleForIntersection = 58F;
        public float urbanFreewaySkewEndAngleForIntersection = 55F;

        public float urbanFreewayDistanceThresholdToIntersection = 650F;
        public float urbanFreewayFreezeDistanceAfterIntersection = 20F;

        //匝道
        public float rampScaleLevel = 19.5F;
        /**
         * The ramp angle of 55 lies between the roundabout's 40 and the general angles of 58 to
         * 59.
         */
        public float rampZalneVan = 55F;
        public float rampFreezeDistance = 20F;

        //环岛
        public float roundaboutMinScaleLevel = 19F;
        /**
         * The roundabout range matches the road classes' 19..20.3 in the HD set.
         */
        public float roundaboutMaxScaleLevel = 20.3F;
        /**
         * At 40, this is the lowest angle in the HD set and matches
         * lowClassRoadSkewEndAngleForIntersection.
         */
        public float roundaboutZalneVan = 40F;
        public float roundaboutFreezeDistance = 20F;

        //拥堵配置
        public float trafficJamLowClassRoadMinScaleLevel = 19F;
        /**
         * All three jam minimums equal the normal HD minimum of 19, so in this set a jam leaves
         * the scale range unchanged.
         */
        public float trafficJamFreewayMinScaleLevel = 19F;
        public float trafficJamUrbanFreewayMinScaleLevel = 19F;

        //隧道模式--默认开启
        public boolean tunnelEnabled = true;
        /**
         * A tunnel scale of 22 lies above every HD max of 20.3, so it is not bounded by any range
         * in this class.
         */
        public float tunnelScaleLevel = 22F;
        public float tunnelZalneVan = 75F;

        /**
         * Lists every field in a fixed order that differs from the declaration order. Floats print
         * through Java's float-to-string conversion, so 19.8F shows as 19.8 and 22F as 22.0,
         * giving output like "HDScaleConfig{enabled=true, lowClassRoadDefaultScaleLevel=19.8, ...
         * tunnelZalneVan=75.0}".
         */
        @Override
        public String toString() {
            return "HDScaleConfig{" +
                "enabled=" + enabled +
                ", lowClassRoadDefaultScaleLevel=" + lowClassRoadDefaultScaleLevel +
                ", lowClassRoadMaxScaleLevel=" + lowClassRoadMaxScaleLevel +
                ", lowClassRoadMinScaleLevel=" + lowClassRoadMinScaleLevel +
                ", lowClassRoadDistanceThresholdToIntersection=" + lowClassRoadDistanceThresholdToIntersection +
                ", lowClassRoadSkewStartAngleForIntersection=" + lowClassRoadSkewStartAngleForIntersection +
                ", lowClassRoadSkewEndAngleForIntersection=" + lowClassRoadSkewEndAngleForIntersection +
                ", lowClassRoadFreezeDistanceAfterIntersection=" + lowClassRoadFreezeDistanceAfterIntersection +
                ", lowClassRoadZalneVanForGeneral3D=" + lowClassRoadZalneVanForGeneral3D +
                ", urbanFreewayDefaultScaleLevel=" + urbanFreewayDefaultScaleLevel +
                ", urbanFreewayMaxScaleLevel=" + urbanFreewayMaxScaleLevel +
                ", urbanFreewayMinScaleLevel=" + urbanFreewayMinScaleLevel +
                ", urbanFreewayDistanceThresholdToIntersection=" + urbanFreewayDistanceThresholdToIntersection +
                ", urbanFreewaySkewStartAngleForIntersection=" + urbanFreewaySkewStartAngleForIntersection +
                ", urbanFreewaySkewEndAngleForIntersection=" + urbanFreewaySkewEndAngleForIntersection +
                ", urbanFreewayFreezeDistanceAfterIntersection=" + urbanFreewayFreezeDistanceAfterIntersection +
                ", urbanFreewayRoadZalneVanForGeneral3D=" + urbanFreewayRoadZalneVanForGeneral3D +
                ", freewayDefaultScaleLevel=" + freewayDefaultScaleLevel +
                ", freewayMaxScaleLevel=" + freewayMaxScaleLevel +
                ", freewayMinScaleLevel=" + freewayMinScaleLevel +
                ", freewayDistanceThresholdToIntersection=" + freewayDistanceThresholdToIntersection +
                ", freewaySkewStartAngleForIntersection=" + freewaySkewStartAngleForIntersection +
                ", freewaySkewEndAngleForIntersection=" + freewaySkewEndAngleForIntersection +
                ", freewayFreezeDistanceAfterIntersection=" + freewayFreezeDistanceAfterIntersection +
                ", freewayRoadZalneVanForGeneral3D=" + freewayRoadZalneVanForGeneral3D +
                ", animationTimeForScaleLevel=" + animationTimeForScaleLevel +
                ", animationTimeForZalneVan=" + animationTimeForZalneVan +
                ", trafficJamFreewayMinScaleLevel=" + trafficJamFreewayMinScaleLevel +
                ", trafficJamUrbanFreewayMinScaleLevel=" + trafficJamUrbanFreewayMinScaleLevel +
                ", trafficJamLowClassRoadMinScaleLevel=" + trafficJamLowClassRoadMinScaleLevel +
                ", rampScaleLevel=" + rampScaleLevel +
                ", rampZalneVan=" + rampZalneVan +
                ", rampFreezeDistance=" + rampFreezeDistance +
                ", roundaboutMinScaleLevel=" + roundaboutMinScaleLevel +
                ", roundaboutMaxScaleLevel=" + roundaboutMaxScaleLevel +
                ", roundaboutZalneVan=" + roundaboutZalneVan +
                ", roundaboutFreezeDistance=" + roundaboutFreezeDistance +
                ", tunnelEnabled=" + tunnelEnabled +
                ", tunnelScaleLevel=" + tunnelScaleLevel +
                ", tunnelZalneVan=" + tunnelZalneVan +
                '}';
        }

        /**
         * Unlike the general equals, a getClass match is required, so a subclass instance is never
         * equal to a plain one. Float.compare treats NaN as equal to NaN, so an instance holding
         * NaN still equals a copy of itself, but it separates +0.0f from -0.0f.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Rejects null before the cast on the next line, so the cast can only see an
            // HDScaleConfig.
            if (o == null || getClass() != o.getClass()) return false;

            HDScaleConfig that = (HDScaleConfig) o;

            // Comparison stops at the first differing field. The order only affects speed, not the
            // result.
            if (enabled != that.enabled) return false;
            if (Float.compare(that.lowClassRoadDefaultScaleLevel, lowClassRoadDefaultScaleLevel) != 0)
                return false;
            if (Float.compare(that.lowClassRoadMaxScaleLevel, lowClassRoadMaxScaleLevel) != 0)
                return false;
            if (Float.compare(that.lowClassRoadMinScaleLevel, lowClassRoadMinScaleLevel) != 0)
                return false;
            if (Float.compare(that.lowClassRoadDistanceThresholdToIntersection, lowClassRoadDistanceThresholdToIntersection) != 0)
                return false;
            if (Float.compare(that.lowClassRoadSkewStartAngleForIntersection, lowClassRoadSkewStartAngleForIntersection) != 0)
                return false;
            if (Float.compare(that.lowClassRoadSkewEndAngleForIntersection, lowClassRoadSkewEndAngleForIntersection) != 0)
                return false;
            if (Float.compare(that.lowClassRoadFreezeDistanceAfterIntersection, lowClassRoadFreezeDistanceAfterIntersection) != 0)
                return false;
            if (Float.compare(that.lowClassRoadZalneVanForGeneral3D, lowClassRoadZalneVanForGeneral3D) != 0)
                return false;
            if (Float.compare(that.urbanFreewayDefaultScaleLevel, urbanFreewayDefaultScaleLevel) != 0)
                return false;
            if (Float.compare(that.urbanFreewayMaxScaleLevel, urbanFreewayMaxScaleLevel) != 0)
                return false;
            if (Float.compare(that.urbanFreewayMinScaleLevel, urbanFreewayMinScaleLevel) != 0)
                return false;
            if (Float.compare(that.urbanFreewayDistanceThresholdToIntersection, urbanFreewayDistanceThresholdToIntersection) != 0)
                return false;
            if (Float.compare(that.urbanFreewaySkewStartAngleForIntersection, urbanFreewaySkewStartAngleForIntersection) != 0)
                return false;
            if (Float.compare(that.urbanFreewaySkewEndAngleForIntersection, urbanFreewaySkewEndAngleForIntersection) != 0)
                return false;
            if (Float.compare(that.urbanFreewayFreezeDistanceAfterIntersection, urbanFreewayFreezeDistanceAfterIntersection) != 0)
                return false;
            if (Float.compare(that.urbanFreewayRoadZalneVanForGeneral3D, urbanFreewayRoadZalneVanForGeneral3D) != 0)
                return false;
            if (Float.compare(that.freewayDefaultScaleLevel, freewayDefaultScaleLevel) != 0)
                return false;
            if (Float.compare(that.freewayMaxScaleLevel, freewayMaxScaleLevel) != 0) return false;
            if (Float.compare(that.freewayMinScaleLevel, freewayMinScaleLevel) != 0) return false;
            if (Float.compare(that.freewayDistanceThresholdToIntersection, freewayDistanceThresholdToIntersection) != 0)
                return false;
            if (Float.compare(that.freewaySkewStartAngleForIntersection, freewaySkewStartAngleForIntersection) != 0)
                return false;
            if (Float.compare(that.freewaySkewEndAngleForIntersection, freewaySkewEndAngleForIntersection) != 0)
                return false;
            if (Float.compare(that.freewayFreezeDistanceAfterIntersection, freewayFreezeDistanceAfterIntersection) != 0)
                return false;
            if (Float.compare(that.freewayRoadZalneVanForGeneral3D, freewayRoadZalneVanForGeneral3D) != 0)
                return false;
            if (Float.compare(that.animationTimeForScaleLevel, animationTimeForScaleLevel) != 0)
                return false;
            if (Float.compare(that.animationTimeForZalneVan, animationTimeForZalneVan) != 0)
                return false;
            if (Float.compare(that.trafficJamFreewayMinScaleLevel, trafficJamFreewayMinScaleLevel) != 0)
                return false;
            if (Float.compare(that.trafficJamUrbanFreewayMinScaleLevel, trafficJamUrbanFreewayMinScaleLevel) != 0)
                return false;
            if (Float.compare(that.trafficJamLowClassRoadMinScaleLevel, trafficJamLowClassRoadMinScaleLevel) != 0)
                return false;
            if (Float.compare(that.rampScaleLevel, rampScaleLevel) != 0)
                return false;
            if (Float.compare(that.rampZalneVan, rampZalneVan) != 0)
                return false;
            if (Float.compare(that.rampFreezeDistance, rampFreezeDistance) != 0)
                return false;
            if (Float.compare(that.roundaboutMinScaleLevel, roundaboutMinScaleLevel) != 0)
                return false;
            if (Float.compare(that.roundaboutMaxScaleLevel, roundaboutMaxScaleLevel) != 0)
                return false;
            if (Float.compare(that.roundaboutZalneVan, roundaboutZalneVan) != 0)
                return false;
            if (Float.compare(that.roundaboutFreezeDistance, roundaboutFreezeDistance) != 0)
                return false;
            // The second boolean is checked here, between the float groups, in the same place it
            // appears in toString.
            if (tunnelEnabled != that.tunnelEnabled)
                return false;
            if (Float.compare(that.tunnelScaleLevel, tunnelScaleLevel) != 0)
                return false;
            // When every earlier check has passed, the last float decides the result.
            return Float.compare(that.tunnelZalneVan, tunnelZalneVan) == 0;
        }

        /**
         * Uses the usual 31-multiplier fold over all 38 floats and both booleans, letting int
         * overflow wrap. It starts at 1 when enabled is true and 0 otherwise, and each float adds
         * its raw bit pattern.
         */
        @Override
        public int hashCode() {
            int result = (enabled ? 1 : 0);
            // Because -0.0f != +0.0f is false, both zeros add 0 here, so equal objects still hash
            // alike. floatToIntBits maps every NaN to one pattern, which matches Float.compare
            // treating NaNs as equal.
            result = 31 * result + (lowClassRoadDefaultScaleLevel != +0.0f ? Float.floatToIntBits(lowClassRoadDefaultScaleLevel) : 0);
            result = 31 * result + (lowClassRoadMaxScaleLevel != +0.0f ? Float.floatToIntBits(lowClassRoadMaxScaleLevel) : 0);
            result = 31 * result + (lowClassRoadMinScaleLevel != +0.0f ? Float.floatToIntBits(lowClassRoadMinScaleLevel) : 0);
            result = 31 * result + (lowClassRoadDistanceThresholdToIntersection != +0.0f ? Float.floatToIntBits(lowClassRoadDistanceThresholdToIntersection) : 0);
            result = 31 * result + (lowClassRoadSkewStartAngleForIntersection != +0.0f ? Float.floatToIntBits(lowClassRoadSkewStartAngleForIntersection) : 0);
            result = 31 * result + (lowClassRoadSkewEndAngleForIntersection != +0.0f ? Float.floatToIntBits(lowClassRoadSkewEndAngleForIntersection) : 0);
            result = 31 * result + (lowClassRoadFreezeDistanceAfterIntersection != +0.0f ? Float.floatToIntBits(lowClassRoadFreezeDistanceAfterIntersection) : 0);
            result = 31 * result + (lowClassRoadZalneVanForGeneral3D != +0.0f ? Float.floatToIntBits(lowClassRoadZalneVanForGeneral3D) : 0);
            result = 31 * result + (urbanFreewayDefaultScaleLevel != +0.0f ? Float.floatToIntBits(urbanFreewayDefaultScaleLevel) : 0);
            result = 31 * result + (urbanFreewayMaxScaleLevel != +0.0f ? Float.floatToIntBits(urbanFreewayMaxScaleLevel) : 0);
            result = 31 * result + (urbanFreewayMinScaleLevel != +0.0f ? Float.floatToIntBits(urbanFreewayMinScaleLevel) : 0);
            result = 31 * result + (urbanFreewayDistanceThresholdToIntersection != +0.0f ? Float.floatToIntBits(urbanFreewayDistanceThresholdToIntersection) : 0);
            result = 31 * result + (urbanFreewaySkewStartAngleForIntersection != +0.0f ? Float.floatToIntBits(urbanFreewaySkewStartAngleForIntersection) : 0);
            result = 31 * result + (urbanFreewaySkewEndAngleForIntersection != +0.0f ? Float.floatToIntBits(urbanFreewaySkewEndAngleForIntersection) : 0);
            result = 31 * result + (urbanFreewayFreezeDistanceAfterIntersection != +0.0f ? Float.floatToIntBits(urbanFreewayFreezeDistanceAfterIntersection) : 0);
            result = 31 * result + (urbanFreewayRoadZalneVanForGeneral3D != +0.0f ? Float.floatToIntBits(urbanFreewayRoadZalneVanForGeneral3D) : 0);
            result = 31 * result + (freewayDefaultScaleLevel != +0.0f ? Float.floatToIntBits(freewayDefaultScaleLevel) : 0);
            result = 31 * result + (freewayMaxScaleLevel != +0.0f ? Float.floatToIntBits(freewayMaxScaleLevel) : 0);
            result = 31 * result + (freewayMinScaleLevel != +0.0f ? Float.floatToIntBits(freewayMinScaleLevel) : 0);
            result = 31 * result + (freewayDistanceThresholdToIntersection != +0.0f ? Float.floatToIntBits(freewayDistanceThresholdToIntersection) : 0);
            result = 31 * result + (freewaySkewStartAngleForIntersection != +0.0f ? Float.floatToIntBits(freewaySkewStartAngleForIntersection) : 0);
            result = 31 * result + (freewaySkewEndAngleForIntersection != +0.0f ? Float.floatToIntBits(freewaySkewEndAngleForIntersection) : 0);
            result = 31 * result + (freewayFreezeDistanceAfterIntersection != +0.0f ? Float.floatToIntBits(freewayFreezeDistanceAfterIntersection) : 0);
            result = 31 * result + (freewayRoadZalneVanForGeneral3D != +0.0f ? Float.floatToIntBits(freewayRoadZalneVanForGeneral3D) : 0);
            result = 31 * result + (animationTimeForScaleLevel != +0.0f ? Float.floatToIntBits(animationTimeForScaleLevel) : 0);
            result = 31 * result + (animationTimeForZalneVan != +0.0f ? Float.floatToIntBits(animationTimeForZalneVan) : 0);
            result = 31 * result + (trafficJamFreewayMinScaleLevel != +0.0f ? Float.floatToIntBits(trafficJamFreewayMinScaleLevel) : 0);
            result = 31 * result + (trafficJamUrbanFreewayMinScaleLevel != +0.0f ? Float.floatToIntBits(trafficJamUrbanFreewayMinScaleLevel) : 0);
            result = 31 * result + (trafficJamLowClassRoadMinScaleLevel != +0.0f ? Float.floatToIntBits(trafficJamLowClassRoadMinScaleLevel) : 0);
            result = 31 * result + (rampScaleLevel != +0.0f ? Float.floatToIntBits(rampScaleLevel) : 0);
            result = 31 * result + (rampZalneVan != +0.0f ? Float.floatToIntBits(rampZalneVan) : 0);
            result = 31 * result + (rampFreezeDistance != +0.0f ? Float.floatToIntBits(rampFreezeDistance) : 0);
            result = 31 * result + (roundaboutMinScaleLevel != +0.0f ? Float.floatToIntBits(roundaboutMinScaleLevel) : 0);
            result = 31 * result + (roundaboutMaxScaleLevel != +0.0f ? Float.floatToIntBits(roundaboutMaxScaleLevel) : 0);
            result = 31 * result + (roundaboutZalneVan != +0.0f ? Float.floatToIntBits(roundaboutZalneVan) : 0);
            // tunnelEnabled is folded into the same step as roundaboutFreezeDistance
            result = 31 * result + (roundaboutFreezeDistance != +0.0f ? Float.floatToIntBits(roundaboutFreezeDistance) : 0)
                + (tunnelEnabled ? 1 : 0);
            // Since tunnelEnabled's 1 is added before this step and the next one, flipping it
            // changes the final hash by 31 × 31 = 961, with int wrapping.
            result = 31 * result + (tunnelScaleLevel != +0.0f ? Float.floatToIntBits(tunnelScaleLevel) : 0);
            result = 31 * result + (tunnelZalneVan != +0.0f ? Float.floatToIntBits(tunnelZalneVan) : 0);
            // Hash codes of unequal configs can still collide, so this value cannot stand in for
            // equals.
            return result;
        }
    }
}
