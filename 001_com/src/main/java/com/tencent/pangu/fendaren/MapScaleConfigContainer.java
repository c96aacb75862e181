/*
 * Holds one preset for each of eight map-scaling situations. Each preset is a subclass of
 * MapScaleBaseConfig whose constructor first runs the base defaults and then overwrites a few of
 * them, always including a distinct type code. Some presets also add thresholds of their own.
 * Equality is layered: the base check demands the exact same runtime class and equal shared
 * fields. Each subclass first requires an instance of itself and then adds its own fields to the
 * comparison. Because the base constructor is private, only classes nested in this container can
 * extend MapScaleBaseConfig.
 */
package com.tencent.pangu.fendaren;

/**
 * Every field is public and starts with its preset's defaults, so callers can swap an instance out
 * or change it in place.
 */
public class MapScaleConfigContainer {
    public TrafficJamScaleConfig trafficJamScaleConfig = new TrafficJamScaleConfig();
    public CurveRouteScaleConfig curveRouteScaleConfig = new CurveRouteScaleConfig();
    public NormalScaleConfig normalScaleConfig = new NormalScaleConfig();
    public StartUpScaleConfig startUpScaleConfig = new StartUpScaleConfig();
    public ApproachEndScaleConfig approachEndScaleConfig = new ApproachEndScaleConfig();
    public CompanionForkScaleConfig companionForkScaleConfig = new CompanionForkScaleConfig();
    public VoiceSyncScaleConfig voiceSyncScaleConfig = new VoiceSyncScaleConfig();
    public LocatorFreeScaleConfig locatorFreeScaleConfig = new LocatorFreeScaleConfig();

    /**
     * Type 5. It uses the base defaults with skew adjustment switched off, and its equality adds
     * nothing to the base check.
     */
    public static class ApproachEndScaleConfig extends MapScaleBaseConfig {
        public ApproachEndScaleConfig() {
            super();
            this.type = 5;
            this.adjustSkewEnabled = false;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ApproachEndScaleConfig) {
                return super.equals(obj);
            }
            return false;
        }
    }

    /**
     * Type 6. It carries the same three NoEnter thresholds, with the same defaults, as the curve
     * and traffic-jam presets.
     */
    public static class CompanionForkScaleConfig extends MapScaleBaseConfig {
        public float freewayDistanceThresholdNoEnter = 2300.0f;
        public float lowClassRoadDistanceThresholdNoEnter = 600.0f;
        /**
         * The defaults are ordered freeway 2300 > urban freeway 1200 > low-class road 600.
         */
        public float urbanFreewayDistanceThresholdNoEnter = 1200.0f;

        public CompanionForkScaleConfig() {
            super();
            this.type = 6;
            this.adjustSkewEnabled = false;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CompanionForkScaleConfig) {
                // Compares the base fields plus all three NoEnter thresholds.
                return super.equals(obj) && this.freewayDistanceThresholdNoEnter == ((CompanionForkScaleConfig) obj).freewayDistanceThresholdNoEnter && this.urbanFreewayDistanceThresholdNoEnter == ((CompanionForkScaleConfig) obj).urbanFreewayDistanceThresholdNoEnter && this.lowClassRoadDistanceThresholdNoEnter == ((CompanionForkScaleConfig) obj).lowClassRoadDistanceThresholdNoEnter;
            }
            return false;
        }
    }

    /**
     * Type 2, with skew adjustment off. The far-intersection scale bounds default to 15..17 for
     * freeway and urban freeway and 15..18 for low-class roads.
     */
    public static class CurveRouteScaleConfig extends MapScaleBaseConfig {
        public float freewayDistanceThresholdNoEnter = 2300.0f;
        public float lowClassRoadDistanceThresholdNoEnter = 600.0f;
        public float maxFreewayScaleLevelForFarIntersection = 17.0f;
        public float maxLowClassRoadScaleLevelForFarIntersection = 18.0f;
        public float maxUrbanFreewayScaleLevelForFarIntersection = 17.0f;
        public float minFreewayScaleLevelForFarIntersection = 15.0f;
        public float minLowClassRoadScaleLevelForFarIntersection = 15.0f;
        public float minUrbanFreewayScaleLevelForFarIntersection = 15.0f;
        /**
         * These five fields have no access modifier, so outside the package they are reachable
         * only through the getters and setters below.
         */
        float maxDistanceToStartPoint = 500.0f;
        float maxRadius = 300.0f;
        float minAccumulatedAngle = 50.0f;
        float minAccumulatedLength = 50.0f;
        /**
         * The default separator radius of 150 is half the default maxRadius of 300.
         */
        float scaleLevelSeparatorRadius = 150.0f;
        public float urbanFreewayDistanceThresholdNoEnter = 1200.0f;

        public CurveRouteScaleConfig() {
            super();
            this.adjustSkewEnabled = false;
            this.type = 2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CurveRouteScaleConfig) {
                // The five curve-geometry fields and the three NoEnter thresholds join the base
                // comparison. The six far-intersection scale-level fields do not, so two instances
                // that differ only there compare equal.
                return super.equals(obj) && this.maxRadius == ((CurveRouteScaleConfig) obj).maxRadius && this.minAccumulatedAngle == ((CurveRouteScaleConfig) obj).minAccumulatedAngle && this.minAccumulatedLength == ((CurveRouteScaleConfig) obj).minAccumulatedLength && this.maxDistanceToStartPoint == ((CurveRouteScaleConfig) obj).maxDistanceToStartPoint && this.scaleLevelSeparatorRadius == ((CurveRouteScaleConfig) obj).scaleLevelSeparatorRadius && this.freewayDistanceThresholdNoEnter == ((CurveRouteScaleConfig) obj).freewayDistanceThresholdNoEnter && this.urbanFreewayDistanceThresholdNoEnter == ((CurveRouteScaleConfig) obj).urbanFreewayDistanceThresholdNoEnter && this.lowClassRoadDistanceThresholdNoEnter == ((CurveRouteScaleConfig) obj).lowClassRoadDistanceThresholdNoEnter;
            }
            return false;
        }

        public float getMaxDistanceToStartPoint() {
            return this.maxDistanceToStartPoint;
        }

        public float getMaxRadius() {
            return this.maxRadius;
        }

        public float getMinAccumulatedAngle() {
            return this.minAccumulatedAngle;
        }

        public float getMinAccumulatedLength() {
            return this.minAccumulatedLength;
        }

        public float getScaleLevelSeparatorRadius() {
            return this.scaleLevelSeparatorRadius;
        }

        public void setMaxDistanceToStartPoint(float maxDistanceToStartPoint) {
            this.maxDistanceToStartPoint = maxDistanceToStartPoint;
        }

        public void setMaxRadius(float maxRadius) {
            this.maxRadius = maxRadius;
        }

        public void setMinAccumulatedAngle(float minAccumulatedAngle) {
            this.minAccumulatedAngle = minAccumulatedAngle;
        }

        public void setMinAccumulatedLength(float minAccumulatedLength) {
            this.minAccumulatedLength = minAccumulatedLength;
        }

        public void setScaleLevelSeparatorRadius(float scaleLevelSeparatorRadius) {
            this.scaleLevelSeparatorRadius = scaleLevelSeparatorRadius;
        }
    }

    /**
     * Type 9. It keeps skew adjustment on and narrows the skew to exactly 15 (min equals max). The
     * scale range is 14..18, one level wider at the low end than the base 15..18.
     */
    public static class LocatorFreeScaleConfig extends MapScaleBaseConfig {
        public LocatorFreeScaleConfig() {
            super();
            this.type = 9;
            this.minScaleLevel = 14.0f;
            this.maxScaleLevel = 18.0f;
            this.minSkew = 15.0f;
            this.maxSkew = 15.0f;
            // Replaces the base freeze distance of 50 with 0.
            this.maxFreezeDistance = 0.0f;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof LocatorFreeScaleConfig) {
                return super.equals(obj);
            }
            return false;
        }
    }

    /**
     * Type 3. It keeps every base default, including skew adjustment on, and only sets its type
     * code. Adjustment is also left on in the voice-sync and locator-free presets, and switched
     * off in the other five.
     */
    public static class NormalScaleConfig extends MapScaleBaseConfig {
        public float distanceThresholdToIntersection2d = 2000.0f;
        public float distanceThresholdToIntersection3d = 600.0f;
        public float freewayDistanceThresholdScaleToIntersection = 2000.0f;
        public float freewayDistanceThresholdToIntersection = 2000.0f;
        public float freewayScaleLevelForFarIntersection = 14.0f;
        public float lowClassRoadDistanceThresholdScaleToIntersection = 500.0f;
        public float lowClassRoadDistanceThresholdToIntersection = 500.0f;
        public float lowClassRoadScaleLevelForFarIntersection = 16.0f;
        public float urbanFreewayDistanceThresholdScaleToIntersection = 1000.0f;
        public float urbanFreewayDistanceThresholdToIntersection = 1000.0f;
        public float urbanFreewayScaleLevelForFarIntersection = 15.0f;

        public NormalScaleConfig() {
            super();
            this.type = 3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof NormalScaleConfig) {
                // Adds the 2d and 3d intersection thresholds and the three ScaleToIntersection
                // distances to the base check. The three ToIntersection distances and the three
                // ScaleLevelForFar levels do not take part.
                return super.equals(obj) && this.distanceThresholdToIntersection3d == ((NormalScaleConfig) obj).distanceThresholdToIntersection3d && this.distanceThresholdToIntersection2d == ((NormalScaleConfig) obj).distanceThresholdToIntersection2d && this.freewayDistanceThresholdScaleToIntersection == ((NormalScaleConfig) obj).freewayDistanceThresholdScaleToIntersection && this.urbanFreewayDistanceThresholdScaleToIntersection == ((NormalScaleConfig) obj).urbanFreewayDistanceThresholdScaleToIntersection && this.lowClassRoadDistanceThresholdScaleToIntersection == ((NormalScaleConfig) obj).lowClassRoadDistanceThresholdScaleToIntersection;
            }
            return false;
        }
    }

    /**
     * Type 4. It turns off freezing and skew adjustment and sets both skew bounds to 0.
     */
    public static class StartUpScaleConfig extends MapScaleBaseConfig {
        public float maxDistance = 50.0f;
        public float maxTime = 10.0f;

        public StartUpScaleConfig() {
            super();
            this.type = 4;
            this.maxFreezeDistance = 0.0f;
            this.adjustSkewEnabled = false;
            this.maxSkew = 0.0f;
            this.minSkew = 0.0f;
            this.maxScaleLevel = 18.0f;
            // With min and max both 18, the scale-level range has zero width.
            this.minScaleLevel = 18.0f;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof StartUpScaleConfig) {
                // Adds maxTime and maxDistance to the base comparison.
                return super.equals(obj) && this.maxTime == ((StartUpScaleConfig) obj).maxTime && this.maxDistance == ((StartUpScaleConfig) obj).maxDistance;
            }
            return false;
        }
    }

    /**
     * Type 1, with skew adjustment off. It shares the three NoEnter thresholds and their defaults
     * with the curve and fork presets.
     */
    public static class TrafficJamScaleConfig extends MapScaleBaseConfig {
        public float freewayDistanceThresholdNoEnter = 2300.0f;
        public float lowClassRoadDistanceThresholdNoEnter = 600.0f;
        /**
         * Package-private like the curve preset's geometry fields; reached from outside through
         * the accessors below.
         */
        float maxDistanceToStartPoint = 500.0f;
        float maxLength = 400.0f;
        /**
         * The default length window runs from 50 to 400.
         */
        float minLength = 50.0f;
        public float urbanFreewayDistanceThresholdNoEnter = 1200.0f;

        public TrafficJamScaleConfig() {
            super();
            this.adjustSkewEnabled = false;
            this.type = 1;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof TrafficJamScaleConfig) {
                // Compares the three length and start-point fields plus the three NoEnter
                // thresholds, in addition to the base fields.
                return super.equals(obj) && this.minLength == ((TrafficJamScaleConfig) obj).minLength && this.maxLength == ((TrafficJamScaleConfig) obj).maxLength && this.maxDistanceToStartPoint == ((TrafficJamScaleConfig) obj).maxDistanceToStartPoint && this.freewayDistanceThresholdNoEnter == ((TrafficJamScaleConfig) obj).freewayDistanceThresholdNoEnter && this.urbanFreewayDistanceThresholdNoEnter == ((TrafficJamScaleConfig) obj).urbanFreewayDistanceThresholdNoEnter && this.lowClassRoadDistanceThresholdNoEnter == ((TrafficJamScaleConfig) obj).lowClassRoadDistanceThresholdNoEnter;
            }
            return false;
        }

        public float getMaxDistanceToStartPoint() {
            return this.maxDistanceToStartPoint;
        }

        public float getMaxLength() {
            return this.maxLength;
        }

        public float getMinLength() {
            return this.minLength;
        }

        public void setMaxDistanceToStartPoint(float maxDistanceToStartPoint) {
            this.maxDistanceToStartPoint = maxDistanceToStartPoint;
        }

        public void setMaxLength(float maxLength) {
            this.maxLength = maxLength;
        }

        public void setMinLength(float minLength) {
            this.minLength = minLength;
        }
    }

    /**
     * Type 8. It keeps base skew and scale settings but sets the freeze distance to 0.
     * maxFreezeTimeSec (default 4) is its only added field.
     */
    public static class VoiceSyncScaleConfig extends MapScaleBaseConfig {
        public float maxFreezeTimeSec = 4.0f;

        public VoiceSyncScaleConfig() {
            super();
            this.type = 8;
            this.maxFreezeDistance = 0.0f;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof VoiceSyncScaleConfig) {
                // Adds maxFreezeTimeSec to the base comparison.
                return super.equals(obj) && this.maxFreezeTimeSec == ((VoiceSyncScaleConfig) obj).maxFreezeTimeSec;
            }
            return false;
        }
    }

    /**
     * Settings shared by every preset. Fields are protected, so the nested subclasses write them
     * directly in their constructors.
     */
    public static class MapScaleBaseConfig {
        protected boolean adjustSkewEnabled;
        protected boolean enabled;
        protected float maxFreezeDistance;
        protected float maxScaleLevel;
        protected float maxSkew;
        protected float minScaleLevel;
        protected float minSkew;
        protected boolean moveCarPosEnabled;
        /**
         * Starts at -1 and is overwritten by each subclass constructor. The shown presets use 1,
         * 2, 3, 4, 5, 6, 8 and 9.
         */
        protected int type;
        protected float validAreaLeftRate;
        protected float validAreaRightRate;

        /**
         * Private, so only code inside MapScaleConfigContainer can call super() here. That limits
         * subclasses to the nested presets.
         */
        private MapScaleBaseConfig() {
            this.type = -1;
            this.enabled = true;
            this.moveCarPosEnabled = false;
            this.adjustSkewEnabled = true;
            this.minScaleLevel = 15.0f;
            this.maxScaleLevel = 18.0f;
            this.minSkew = 20.0f;
            this.maxSkew = 45.0f;
            // 0.33333334f is 1/3 rounded to float. Both rates share this default.
            this.validAreaLeftRate = 0.33333334f;
            this.validAreaRightRate = 0.33333334f;
            this.maxFreezeDistance = 50.0f;
        }

        @Override
        public boolean equals(Object obj) {
            // Demands the exact runtime class, so no subclass instance equals an instance of a
            // different subclass. A null argument returns false.
            if (obj != null && obj.getClass() == getClass()) {
                // Uses float ==, so a NaN field never compares equal, while 0.0f and -0.0f do. The
                // enabled flag is not compared: two configs differing only in enabled are equal.
                return this.type == ((MapScaleBaseConfig) obj).type && this.moveCarPosEnabled == ((MapScaleBaseConfig) obj).moveCarPosEnabled && this.adjustSkewEnabled == ((MapScaleBaseConfig) obj).adjustSkewEnabled && this.minScaleLevel == ((MapScaleBaseConfig) obj).minScaleLevel && this.maxScaleLevel == ((MapScaleBaseConfig) obj).maxScaleLevel && this.minSkew == ((MapScaleBaseConfig) obj).minSkew && this.maxSkew == ((MapScaleBaseConfig) obj).maxSkew && this.validAreaLeftRate == ((MapScaleBaseConfig) obj).validAreaLeftRate && this.validAreaRightRate == ((MapScaleBaseConfig) obj).validAreaRightRate && this.maxFreezeDistance == ((MapScaleBaseConfig) obj).maxFreezeDistance;
            }
            return false;
        }

        public float getMaxFreezeDistance() {
            return this.maxFreezeDistance;
        }

        public float getMaxScaleLevel() {
            return this.maxScaleLevel;
        }

        public float getMaxSkew() {
            return this.maxSkew;
        }

        public float getMinScaleLevel() {
            return this.minScaleLevel;
        }

        public float getMinSkew() {
            return this.minSkew;
        }

        public int getType() {
            return this.type;
        }

        public float getValidAreaLeftRate() {
            return this.validAreaLeftRate;
        }

        public float getValidAreaRightRate() {
            return this.validAreaRightRate;
        }

        public boolean isAdjustSkewEnabled() {
            return this.adjustSkewEnabled;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isMoveCarPosEnabled() {
            return this.moveCarPosEnabled;
        }

        public void setAdjustSkewEnabled(boolean adjustSkewEnabled) {
            this.adjustSkewEnabled = adjustSkewEnabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Unlike the other setters, it returns this. The return type is MapScaleBaseConfig, so
         * chaining into a subclass-only setter needs a cast.
         */
        public MapScaleBaseConfig setMaxFreezeDistance(float maxFreezeDistance) {
            this.maxFreezeDistance = maxFreezeDistance;
            return this;
        }

        public void setMaxScaleLevel(float maxScaleLevel) {
            this.maxScaleLevel = maxScaleLevel;
        }

        public void setMaxSkew(float maxSkew) {
            this.maxSkew = maxSkew;
        }

        public void setMinScaleLevel(float minScaleLevel) {
            this.minScaleLevel = minScaleLevel;
        }

        public void setMinSkew(float minSkew) {
            this.minSkew = minSkew;
        }

        public void setMoveCarPosEnabled(boolean moveCarPosEnabled) {
            this.moveCarPosEnabled = moveCarPosEnabled;
        }

        public void setValidAreaLeftRate(float validAreaLeftRate) {
            this.validAreaLeftRate = validAreaLeftRate;
        }

        public void setValidAreaRightRate(float validAreaRightRate) {
            this.validAreaRightRate = validAreaRightRate;
        }
    }
}
