/*
 * Holds the camera parameters for the lane view, one group per lane scene: default, tips,
 * intersection, tunnel, lane change and toll, each paired with a second group whose names end in
 * OnGps. Every instance field starts from a literal equal to its public static constant, so a
 * fresh instance already carries the defaults before any values are applied. Getters and setters
 * read and write the fields directly, with no checks or side effects. isSaveAllConfigJson answers
 * true to the base class, and toString renders the object through GsonUtils.toJson.
 */
package com.tencent.navibiz.bean.config;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;
import com.tencent.navicommon.utils.GsonUtils;

/**
 * 车道图比例尺配置参数
 */
public class LaneScaleParameterConfigInfo extends BaseConfigInfo {
    /**
     * Log tag for this class; the leading space is part of the string value.
     */
    private static final String TAG = " LaneScalePara";

    // 比例尺动画时长
    private float animationDurationSecond = 1.0f;
    /**
     * The field above is initialized with its own 1.0f literal rather than with this constant, so
     * editing only one of the two lets a new instance and the published default disagree; the same
     * pairing holds for every field and constant that follows.
     */
    public static final float LAN_SCALE_ANIMATION_DURATION_DEFAULT = 1.0f;  // 动画时长默认值

    // 默认比例尺
    private float defaultScreenOffset = 20.0f;

    /**
     * Screen offset is stored apart from the scale level: getDefaultScreenOffset returns 20.0 and
     * getDefaultScaleLevel returns 20.3, and setting one never touches the other.
     */
    public static final float LAN_SCALE_SCREEN_OFFSET_DEFAULT = 20.0f;  // 默认比例尺屏幕偏移
    /**
     * Non-GPS default scale level; at 20.3 it lies above the GPS default of 19.5 and below the
     * 20.8 shared by the tips, intersection and toll groups.
     */
    private float defaultScaleLevel = 20.3f;
    public static final float LAN_SCALE_DEFAULT_SCALE_LEVEL_DEFAULT = 20.3f;  // 默认比例尺
    /**
     * Tilt paired with defaultScaleLevel; its GPS counterpart is 57.0, so with defaults the GPS
     * pair drops by 3.0 in tilt (60 to 57) and by 0.8 in scale (20.3 to 19.5).
     */
    private float defaultSkew = 60.0f;
    public static final float LAN_SCALE_DEFAULT_SKEW_DEFAULT = 60.0f;  // 默认倾斜角默认值

    // GPS状态下的默认比例尺
    private float defaultScaleLevelOnGps = 19.5f;
    public static final float LAN_SCALE_DEFAULT_SCALE_LEVEL_DEFAULT_GPS = 19.5f;  // GPS下默认比例尺默认值
    /**
     * GPS default tilt, 57.0, is also the GPS tilt default of the tips and toll groups, but not of
     * intersection (50.0) or tunnel (60.0).
     */
    private float defaultSkewOnGps = 57.0f;
    public static final float LAN_SCALE_DEFAULT_SKEW_DEFAULT_GPS = 57.0f;  // GPS下默认倾斜角默认值

    // Tips类车道点，进入到结束的比例尺
    private float tipsScaleLevel = 20.8f;
    /**
     * Same 20.8 level as the intersection and toll groups, so the three scenes only differ by
     * default in tilt and in their GPS values.
     */
    public static final float LAN_SCALE_TIPS_SCALE_LEVEL_DEFAULT = 20.8f;  // Tips类车道点，进入到结束的比例尺默认值
    private float tipsSkew = 60.0f;
    public static final float LAN_SCALE_TIPS_SKEW_DEFAULT = 60.0f;  // Tips类车道点，进入到结束的倾斜角度默认值
    /**
     * Freeze distance is a float in meters, unlike the two road-type distances below, which are
     * ints; its default of 0.0 is shared by every group that has one.
     */
    private float tipsFreezeDistance = 0.0f;
    public static final float LAN_SCALE_TIPS_FREEZE_DISTANCE_DEFAULT = 0.0f;  // 默认冻结距离，单位：米
    /**
     * Held as an int, so the setter cannot store fractions of a meter; the default 300 equals the
     * highway threshold below, and the two can be set independently.
     */
    private int tipsEnableFastWayMaxDistance = 300;
    public static final int LAN_SCALE_TIPS_FAST_WAY_MAX_DISTANCE_DEFAULT = 300;  // 快速道路大于该距离（单位：米）则采用默认比例尺
    /**
     * Separate threshold for highways; with defaults both road types switch at the same 300
     * meters, so they only diverge once configured differently.
     */
    private int tipsEnableHighwayMaxDistance = 300;
    public static final int LAN_SCALE_TIPS_HIGH_WAY_MAX_DISTANCE_DEFAULT = 300;  // 高速公路大于该距离后（单位：米）则采用默认比例尺
    /**
     * Turning this flag off leaves the tips scale, tilt and distances as they were; nothing in
     * this class resets or hides them when the flag changes.
     */
    private boolean enabledTips = true;
    public static final boolean LAN_SCALE_ENABLED_TIPS = true;  // Tips车道图默认启用状态

    // GPS-Tips类车道点，进入到结束的比例尺
    private float tipsScaleLevelOnGps = 19.8f;
    /**
     * GPS tips level 19.8 is exactly 1.0 below the non-GPS 20.8, while the tilt drops from 60.0 to
     * 57.0.
     */
    public static final float LAN_SCALE_TIPS_SCALE_LEVEL_DEFAULT_GPS = 19.8f;  // GPS下的Tips类车道点，进入到结束的比例尺默认值
    private float tipsSkewOnGps = 57.0f;
    public static final float LAN_SCALE_TIPS_SKEW_DEFAULT_GPS = 57.0f;  // GPS下Tips类车道点，进入到结束的倾斜角度默认值
    /**
     * GPS freeze distance is kept apart from tipsFreezeDistance; changing one has no effect on the
     * other even though both start at 0.0.
     */
    private float tipsFreezeDistanceOnGps = 0.0f;
    public static final float LAN_SCALE_TIPS_FREEZE_DISTANCE_DEFAULT_GPS = 0.0f;  // GPS下默认冻结距离，单位：米
    private int tipsEnableFastWayMaxDistanceOnGps = 300;
    public static final int LAN_SCALE_TIPS_FAST_WAY_MAX_DISTANCE_DEFAULT_GPS = 300;  // GPS下快速道路大于该距离（单位：米）则采用默认比例尺
    private int tipsEnableHighwayMaxDistanceOnGps = 300;
    public static final int LAN_SCALE_TIPS_HIGH_WAY_MAX_DISTANCE_DEFAULT_GPS = 300;  // GPS下高速公路大于该距离后（单位：米）则采用默认比例尺
    /**
     * Independent of enabledTips, so the tips scene can be on for one positioning mode and off for
     * the other.
     */
    private boolean enabledTipsOnGps = true;
    public static final boolean LAN_SCALE_ENABLED_TIPS_GPS = true;  // GPS下Tips车道图默认启用状态

    // Intersection类车道点，进入到结束的比例尺
    private float intersectionScaleLevel = 20.8f;
    public static final float LAN_SCALE_INTERSECTION_SCALE_LEVEL_DEFAULT = 20.8f;  // Intersection类车道点，进入到结束的比例尺默认值
    /**
     * Intersection tilt 55.0 is lower than the 60.0 of tips and toll, although all three share the
     * 20.8 scale level.
     */
    private float intersectionSkew = 55.0f;
    public static final float LAN_SCALE_INTERSECTION_SKEW_DEFAULT = 55.0f;  // Intersection类车道点，进入到结束的倾斜角度默认值
    private float intersectionFreezeDistance = 0.0f;
    public static final float LAN_SCALE_INTERSECTION_FREEZE_DISTANCE_DEFAULT = 0.0f;  // 默认冻结距离，单位：米
    private int intersectionEnableFastWayMaxDistance = 300;
    public static final int LAN_SCALE_INTERSECTION_FAST_WAY_MAX_DISTANCE_DEFAULT = 300;  // 快速道路大于该距离（单位：米）则采用默认比例尺
    private int intersectionEnableHighwayMaxDistance = 300;
    public static final int LAN_SCALE_INTERSECTION_HIGH_WAY_MAX_DISTANCE_DEFAULT = 300;  // 高速公路大于该距离后（单位：米）则采用默认比例尺
    private boolean enabledIntersection = true;
    public static final boolean LAN_SCALE_ENABLED_INTERSECTION = true;  // Intersection车道图默认启用状态

    // GPS-Intersection类车道点，进入到结束的比例尺
    private float intersectionScaleLevelOnGps = 19.8f;
    public static final float LAN_SCALE_INTERSECTION_SCALE_LEVEL_DEFAULT_GPS = 19.8f;  // GPS下的Intersection类车道点，进入到结束的比例尺默认值
    /**
     * Intersection is the only group whose GPS tilt default is 50.0; the tips, toll and default
     * GPS groups start at 57.0 and tunnel at 60.0.
     */
    private float intersectionSkewOnGps = 50.0f;
    public static final float LAN_SCALE_INTERSECTION_SKEW_DEFAULT_GPS = 50.0f;  // GPS下Intersection类车道点，进入到结束的倾斜角度默认值
    private float intersectionFreezeDistanceOnGps = 0.0f;
    public static final float LAN_SCALE_INTERSECTION_FREEZE_DISTANCE_DEFAULT_GPS = 0.0f;  // GPS下默认冻结距离，单位：米
    private int intersectionEnableFastWayMaxDistanceOnGps = 300;
    public static final int LAN_SCALE_INTERSECTION_FAST_WAY_MAX_DISTANCE_DEFAULT_GPS = 300;  // GPS下快速道路大于该距离（单位：米）则采用默认比例尺
    private int intersectionEnableHighwayMaxDistanceOnGps = 300;
    public static final int LAN_SCALE_INTERSECTION_HIGH_WAY_MAX_DISTANCE_DEFAULT_GPS = 300;  // GPS下高速公路大于该距离后（单位：米）则采用默认比例尺
    /**
     * Like the other flags, this one does not alter the intersection values when switched.
     */
    private boolean enabledIntersectionOnGps = true;
    public static final boolean LAN_SCALE_ENABLED_INTERSECTION_GPS = true;  // GPS下Intersection车道图默认启用状态

    // 隧道，进入到结束的比例尺
    private float tunnelScaleLevel = 22.0f;
    /**
     * Highest scene level by default, 22.0, which equals the lane-change maximum; tilt 75.0 is
     * likewise the largest tilt default in the class.
     */
    public static final float LAN_SCALE_TUNNEL_SCALE_LEVEL_DEFAULT = 22.0f;  // 隧道进入到结束的比例尺默认值
    private float tunnelSkew = 75.0f;
    public static final float LAN_SCALE_TUNNEL_SKEW_DEFAULT = 75.0f;  // 隧道，进入到结束的倾斜角度默认值
    /**
     * The tunnel group has no freeze distance or road-type thresholds, and its flag is spelled
     * enableTunnel, so its accessors are isEnableTunnel and setEnableTunnel rather than the
     * enabledX pattern of the other groups.
     */
    private boolean enableTunnel = true;
    public static final boolean LAN_SCALE_ENABLE_TUNNEL = true;  // 隧道车道图默认启用状态

    // GPS-隧道，进入到结束的比例尺
    private float tunnelScaleLevelOnGps = 19.5f;
    /**
     * GPS tunnel level 19.5 equals the GPS default level, so with defaults only the tilt (60.0
     * against 57.0) separates a GPS tunnel from the GPS default view.
     */
    public static final float LAN_SCALE_TUNNEL_SCALE_LEVEL_DEFAULT_GPS = 19.5f;  // GPS下隧道进入到结束的比例尺默认值
    private float tunnelSkewOnGps = 60.0f;
    public static final float LAN_SCALE_TUNNEL_SKEW_DEFAULT_GPS = 60.0f;  // GPS下隧道，进入到结束的倾斜角度默认值
    private boolean enableTunnelOnGps = true;
    public static final boolean LAN_SCALE_ENABLE_TUNNEL_GPS = true;  // GPS下隧道车道图默认启用状态

    // 变道过程中的最大比例尺
    private float laneChangePointScaleMaximum = 22.0f;
    /**
     * Unlike the other groups, lane change stores bounds instead of one value: scale 18.0 to 22.0
     * and pitch 45.0 to 55.0, a 4.0 wide scale band and a 10.0 wide pitch band.
     */
    public static final float LANE_CHANGE_POINT_SCALE_MAXIMUM = 22.0f;  // 变道过程中的最大比例尺默认值
    // 变道过程中的最小比例尺
    private float laneChangePointScaleMinimum = 18.0f;
    public static final float LANE_CHANGE_POINT_SCALE_MINIMUM = 18.0f;  // 变道过程中的最小比例尺默认值
    // 变道过程中的最大俯仰角
    private float maximumOfPitchAngleAtLaneChangePoint = 55.0f;
    /**
     * Pitch bounds are separate fields from the tilt values of the scene groups; the 55.0 maximum
     * here equals intersectionSkew only by default.
     */
    public static final float LANE_CHANGE_POINT_MAXIMUM_PITCH_ANGLE = 55.0f;  // 变道过程中的最大俯仰角默认值
    // 变道过程中的最小俯仰角
    private float minimumOfPitchAngleAtLaneChangePoint = 45.0f;
    public static final float LANE_CHANGE_POINT_MINIMUM_PITCH_ANGLE = 45.0f;  // 变道过程中的最小俯仰角默认值

    // GPS下变道过程中的最大比例尺
    private float laneChangePointScaleMaximumOnGps = 22.0f;
    /**
     * GPS scale bounds start identical to the non-GPS ones, 18.0 to 22.0, so only the pitch bounds
     * differ between the two modes by default.
     */
    public static final float LANE_CHANGE_POINT_SCALE_MAXIMUM_GPS = 22.0f;  // GPS下变道过程中的最大比例尺默认值
    // GPS下变道过程中的最小比例尺
    private float laneChangePointScaleMinimumOnGps = 18.0f;
    public static final float LANE_CHANGE_POINT_SCALE_MINIMUM_GPS = 18.0f;  // GPS下变道过程中的最小比例尺默认值
    // GPS下变道过程中的最大俯仰角
    private float maximumOfPitchAngleAtLaneChangePointOnGps = 50.0f;
    /**
     * GPS maximum pitch of 50.0 narrows the GPS pitch band to 45.0 through 50.0, half the 10.0
     * width of the non-GPS band.
     */
    public static final float LANE_CHANGE_POINT_MAXIMUM_PITCH_ANGLE_GPS = 50.0f;  // GPS下变道过程中的最大俯仰角默认值
    // GPS下变道过程中的最小俯仰角
    private float minimumOfPitchAngleAtLaneChangePointOnGps = 45.0f;
    public static final float LANE_CHANGE_POINT_MINIMUM_PITCH_ANGLE_GPS = 45.0f;  // GPS下变道过程中的最小俯仰角默认值

    // Toll类车道点，进入到结束的比例尺
    private float tollScaleLevel = 20.8f;
    /**
     * Toll defaults mirror the tips group field for field: 20.8, 60.0, 0.0, 300, 300 and true.
     */
    public static final float LAN_SCALE_TOLL_SCALE_LEVEL_DEFAULT = 20.8f;  // Toll类车道点，进入到结束的比例尺默认值
    private float tollSkew = 60.0f;
    public static final float LAN_SCALE_TOLL_SKEW_DEFAULT = 60.0f;  // Toll类车道点，进入到结束的倾斜角度默认值
    private float tollFreezeDistance = 0.0f;
    public static final float LAN_SCALE_TOLL_FREEZE_DISTANCE_DEFAULT = 0.0f;  // Toll默认冻结距离，单位：米
    private int tollEnableFastWayMaxDistance = 300;
    public static final int LAN_SCALE_TOLL_FAST_WAY_MAX_DISTANCE_DEFAULT = 300;  // Toll快速道路大于该距离（单位：米）则采用默认比例尺
    private int tollEnableHighwayMaxDistance = 300;
    public static final int LAN_SCALE_TOLL_HIGH_WAY_MAX_DISTANCE_DEFAULT = 300;  // Toll高速公路大于该距离后（单位：米）则采用默认比例尺
    private boolean enabledToll = true;
    public static final boolean LAN_SCALE_ENABLED_TOLL = true;  // Toll车道图默认启用状态

    // GPS-Toll类车道点，进入到结束的比例尺
    private float tollScaleLevelOnGps = 19.8f;
    /**
     * GPS toll defaults likewise mirror the GPS tips group: 19.8, 57.0, 0.0, 300, 300 and true.
     */
    public static final float LAN_SCALE_TOLL_SCALE_LEVEL_DEFAULT_GPS = 19.8f;  // GPS下的Toll类车道点，进入到结束的比例尺默认值
    private float tollSkewOnGps = 57.0f;
    public static final float LAN_SCALE_TOLL_SKEW_DEFAULT_GPS = 57.0f;  // GPS下Toll类车道点，进入到结束的倾斜角度默认值
    private float tollFreezeDistanceOnGps = 0.0f;
    public static final float LAN_SCALE_TOLL_FREEZE_DISTANCE_DEFAULT_GPS = 0.0f;  // GPS下Toll默认冻结距离，单位：米
    private int tollEnableFastWayMaxDistanceOnGps = 300;
    public static final int LAN_SCALE_TOLL_FAST_WAY_MAX_DISTANCE_DEFAULT_GPS = 300;  // GPS下Toll快速道路大于该距离（单位：米）则采用默认比例尺
    private int tollEnableHighwayMaxDistanceOnGps = 300;
    public static final int LAN_SCALE_TOLL_HIGH_WAY_MAX_DISTANCE_DEFAULT_GPS = 300;  // GPS下Toll高速公路大于该距离后（单位：米）则采用默认比例尺
    /**
     * Separate from enabledToll, so a toll scene can be disabled for GPS alone.
     */
    private boolean enabledTollOnGps = true;
    public static final boolean LAN_SCALE_ENABLED_TOLL_GPS = true;  // GPS下Toll车道图默认启用状态

    /**
     * The answer is fixed at true for every instance and reads no field, so it stays the same
     * whatever values have been set.
     */
    @Override
    public boolean isSaveAllConfigJson() {
        return true;
    }

    /**
     * Returns the stored duration as a float, 1.0 until changed; no conversion is applied here.
     */
    public float getAnimationDurationSecond() {
        return animationDurationSecond;
    }

    /**
     * Stores the value as given; zero, negative or NaN durations are accepted unchanged.
     */
    public void setAnimationDurationSecond(float animationDurationSecond) {
        this.animationDurationSecond = animationDurationSecond;
    }

    public float getDefaultScaleLevel() {
        return defaultScaleLevel;
    }

    /**
     * No range check: any float, including one below the GPS level or above the tunnel level,
     * replaces the default.
     */
    public void setDefaultScaleLevel(float defaultScaleLevel) {
        this.defaultScaleLevel = defaultScaleLevel;
    }

    public float getDefaultScreenOffset() {
        return defaultScreenOffset;
    }

    public void setDefaultScreenOffset(float defaultScreenOffset) {
        this.defaultScreenOffset = defaultScreenOffset;
    }

    public float getDefaultSkew() {
        return defaultSkew;
    }

    public void setDefaultSkew(float defaultSkew) {
        this.defaultSkew = defaultSkew;
    }

    public float getDefaultScaleLevelOnGps() {
        return defaultScaleLevelOnGps;
    }

    public void setDefaultScaleLevelOnGps(float defaultScaleLevelOnGps) {
        this.defaultScaleLevelOnGps = defaultScaleLevelOnGps;
    }

    public float getDefaultSkewOnGps() {
        return defaultSkewOnGps;
    }

    public void setDefaultSkewOnGps(float defaultSkewOnGps) {
        this.defaultSkewOnGps = defaultSkewOnGps;
    }

    public float getTipsScaleLevel() {
        return tipsScaleLevel;
    }

    public void setTipsScaleLevel(float tipsScaleLevel) {
        this.tipsScaleLevel = tipsScaleLevel;
    }

    public float getTipsSkew() {
        return tipsSkew;
    }

    public void setTipsSkew(float tipsSkew) {
        this.tipsSkew = tipsSkew;
    }

    public float getTipsFreezeDistance() {
        return tipsFreezeDistance;
    }

    /**
     * Accepts any float, so a negative freeze distance is stored exactly as passed.
     */
    public void setTipsFreezeDistance(float tipsFreezeDistance) {
        this.tipsFreezeDistance = tipsFreezeDistance;
    }

    public int getTipsEnableFastWayMaxDistance() {
        return tipsEnableFastWayMaxDistance;
    }

    /**
     * Plain int assignment; negative or very large thresholds are kept without clamping.
     */
    public void setTipsEnableFastWayMaxDistance(int tipsEnableFastWayMaxDistance) {
        this.tipsEnableFastWayMaxDistance = tipsEnableFastWayMaxDistance;
    }

    public int getTipsEnableHighwayMaxDistance() {
        return tipsEnableHighwayMaxDistance;
    }

    public void setTipsEnableHighwayMaxDistance(int tipsEnableHighwayMaxDistance) {
        this.tipsEnableHighwayMaxDistance = tipsEnableHighwayMaxDistance;
    }

    public boolean isEnabledTips() {
        return enabledTips;
    }

    /**
     * Only the flag changes; tipsScaleLevel, tipsSkew and the distances keep their current values.
     */
    public void setEnabledTips(boolean enabledTips) {
        this.enabledTips = enabledTips;
    }

    public float getTipsScaleLevelOnGps() {
        return tipsScaleLevelOnGps;
    }

    public void setTipsScaleLevelOnGps(float tipsScaleLevelOnGps) {
        this.tipsScaleLevelOnGps = tipsScaleLevelOnGps;
    }

    public float getTipsSkewOnGps() {
        return tipsSkewOnGps;
    }

    public void setTipsSkewOnGps(float tipsSkewOnGps) {
        this.tipsSkewOnGps = tipsSkewOnGps;
    }

    public float getTipsFreezeDistanceOnGps() {
        return tipsFreezeDistanceOnGps;
    }

    public void setTipsFreezeDistanceOnGps(float tipsFreezeDistanceOnGps) {
        this.tipsFreezeDistanceOnGps = tipsFreezeDistanceOnGps;
    }

    public int getTipsEnableFastWayMaxDistanceOnGps() {
        return tipsEnableFastWayMaxDistanceOnGps;
    }

    public void setTipsEnableFastWayMaxDistanceOnGps(int tipsEnableFastWayMaxDistanceOnGps) {
        this.tipsEnableFastWayMaxDistanceOnGps = tipsEnableFastWayMaxDistanceOnGps;
    }

    public int getTipsEnableHighwayMaxDistanceOnGps() {
        return tipsEnableHighwayMaxDistanceOnGps;
    }

    public void setTipsEnableHighwayMaxDistanceOnGps(int tipsEnableHighwayMaxDistanceOnGps) {
        this.tipsEnableHighwayMaxDistanceOnGps = tipsEnableHighwayMaxDistanceOnGps;
    }

    public boolean isEnabledTipsOnGps() {
        return enabledTipsOnGps;
    }

    public void setEnabledTipsOnGps(boolean enabledTipsOnGps) {
        this.enabledTipsOnGps = enabledTipsOnGps;
    }

    public float getIntersectionScaleLevel() {
        return intersectionScaleLevel;
    }

    public void setIntersectionScaleLevel(float intersectionScaleLevel) {
        this.intersectionScaleLevel = intersectionScaleLevel;
    }

    public float getIntersectionSkew() {
        return intersectionSkew;
    }

    public void setIntersectionSkew(float intersectionSkew) {
        this.intersectionSkew = intersectionSkew;
    }

    public float getIntersectionFreezeDistance() {
        return intersectionFreezeDistance;
    }

    public void setIntersectionFreezeDistance(float intersectionFreezeDistance) {
        this.intersectionFreezeDistance = intersectionFreezeDistance;
    }

    public int getIntersectionEnableFastWayMaxDistance() {
        return intersectionEnableFastWayMaxDistance;
    }

    public void setIntersectionEnableFastWayMaxDistance(int intersectionEnableFastWayMaxDistance) {
        this.intersectionEnableFastWayMaxDistance = intersectionEnableFastWayMaxDistance;
    }

    public int getIntersectionEnableHighwayMaxDistance() {
        return intersectionEnableHighwayMaxDistance;
    }

    public void setIntersectionEnableHighwayMaxDistance(int intersectionEnableHighwayMaxDistance) {
        this.intersectionEnableHighwayMaxDistance = intersectionEnableHighwayMaxDistance;
    }

    public boolean isEnabledIntersection() {
        return enabledIntersection;
    }

    public void setEnabledIntersection(boolean enabledIntersection) {
        this.enabledIntersection = enabledIntersection;
    }

    public float getIntersectionScaleLevelOnGps() {
        return intersectionScaleLevelOnGps;
    }

    public void setIntersectionScaleLevelOnGps(float intersectionScaleLevelOnGps) {
        this.intersectionScaleLevelOnGps = intersectionScaleLevelOnGps;
    }

    public float getIntersectionSkewOnGps() {
        return intersectionSkewOnGps;
    }

    public void setIntersectionSkewOnGps(float intersectionSkewOnGps) {
        this.intersectionSkewOnGps = intersectionSkewOnGps;
    }

    public float getIntersectionFreezeDistanceOnGps() {
        return intersectionFreezeDistanceOnGps;
    }

    public void setIntersectionFreezeDistanceOnGps(float intersectionFreezeDistanceOnGps) {
        this.intersectionFreezeDistanceOnGps = intersectionFreezeDistanceOnGps;
    }

    public int getIntersectionEnableFastWayMaxDistanceOnGps() {
        return intersectionEnableFastWayMaxDistanceOnGps;
    }

    public void setIntersectionEnableFastWayMaxDistanceOnGps(int intersectionEnableFastWayMaxDistanceOnGps) {
        this.intersectionEnableFastWayMaxDistanceOnGps = intersectionEnableFastWayMaxDistanceOnGps;
    }

    public int getIntersectionEnableHighwayMaxDistanceOnGps() {
        return intersectionEnableHighwayMaxDistanceOnGps;
    }

    public void setIntersectionEnableHighwayMaxDistanceOnGps(int intersectionEnableHighwayMaxDistanceOnGps) {
        this.intersectionEnableHighwayMaxDistanceOnGps = intersectionEnableHighwayMaxDistanceOnGps;
    }

    public boolean isEnabledIntersectionOnGps() {
        return enabledIntersectionOnGps;
    }

    public void setEnabledIntersectionOnGps(boolean enabledIntersectionOnGps) {
        this.enabledIntersectionOnGps = enabledIntersectionOnGps;
    }

    public float getTunnelScaleLevel() {
        return tunnelScaleLevel;
    }

    public void setTunnelScaleLevel(float tunnelScaleLevel) {
        this.tunnelScaleLevel = tunnelScaleLevel;
    }

    public float getTunnelSkew() {
        return tunnelSkew;
    }

    public void setTunnelSkew(float tunnelSkew) {
        this.tunnelSkew = tunnelSkew;
    }

    public boolean isEnableTunnel() {
        return enableTunnel;
    }

    /**
     * Setter for the tunnel flag keeps the enableTunnel spelling, matching its getter
     * isEnableTunnel.
     */
    public void setEnableTunnel(boolean enableTunnel) {
        this.enableTunnel = enableTunnel;
    }

    public float getTunnelScaleLevelOnGps() {
        return tunnelScaleLevelOnGps;
    }

    public void setTunnelScaleLevelOnGps(float tunnelScaleLevelOnGps) {
        this.tunnelScaleLevelOnGps = tunnelScaleLevelOnGps;
    }

    public float getTunnelSkewOnGps() {
        return tunnelSkewOnGps;
    }

    public void setTunnelSkewOnGps(float tunnelSkewOnGps) {
        this.tunnelSkewOnGps = tunnelSkewOnGps;
    }

    public boolean isEnableTunnelOnGps() {
        return enableTunnelOnGps;
    }

    public void setEnableTunnelOnGps(boolean enableTunnelOnGps) {
        this.enableTunnelOnGps = enableTunnelOnGps;
    }

    public float getLaneChangePointScaleMaximum() {
        return laneChangePointScaleMaximum;
    }

    public void setLaneChangePointScaleMaximum(float laneChangePointScaleMaximum) {
        this.laneChangePointScaleMaximum = laneChangePointScaleMaximum;
    }

    public float getLaneChangePointScaleMinimum() {
        return laneChangePointScaleMinimum;
    }

    /**
     * Writes the minimum without comparing it to laneChangePointScaleMaximum; callers that need an
     * ordered range must keep it themselves.
     */
    public void setLaneChangePointScaleMinimum(float laneChangePointScaleMinimum) {
        this.laneChangePointScaleMinimum = laneChangePointScaleMinimum;
    }

    public float getMaximumOfPitchAngleAtLaneChangePoint() {
        return maximumOfPitchAngleAtLaneChangePoint;
    }

    public void setMaximumOfPitchAngleAtLaneChangePoint(float maximumOfPitchAngleAtLaneChangePoint) {
        this.maximumOfPitchAngleAtLaneChangePoint = maximumOfPitchAngleAtLaneChangePoint;
    }

    public float getMinimumOfPitchAngleAtLaneChangePoint() {
        return minimumOfPitchAngleAtLaneChangePoint;
    }

    /**
     * Same as the scale bound: the minimum pitch is stored even if it exceeds the current maximum
     * pitch.
     */
    public void setMinimumOfPitchAngleAtLaneChangePoint(float minimumOfPitchAngleAtLaneChangePoint) {
        this.minimumOfPitchAngleAtLaneChangePoint = minimumOfPitchAngleAtLaneChangePoint;
    }

    public float getLaneChangePointScaleMaximumOnGps() {
        return laneChangePointScaleMaximumOnGps;
    }

    public void setLaneChangePointScaleMaximumOnGps(float laneChangePointScaleMaximumOnGps) {
        this.laneChangePointScaleMaximumOnGps = laneChangePointScaleMaximumOnGps;
    }

    public float getLaneChangePointScaleMinimumOnGps() {
        return laneChangePointScaleMinimumOnGps;
    }

    public void setLaneChangePointScaleMinimumOnGps(float laneChangePointScaleMinimumOnGps) {
        this.laneChangePointScaleMinimumOnGps = laneChangePointScaleMinimumOnGps;
    }

    public float getMaximumOfPitchAngleAtLaneChangePointOnGps() {
        return maximumOfPitchAngleAtLaneChangePointOnGps;
    }

    public void setMaximumOfPitchAngleAtLaneChangePointOnGps(float maximumOfPitchAngleAtLaneChangePointOnGps) {
        this.maximumOfPitchAngleAtLaneChangePointOnGps = maximumOfPitchAngleAtLaneChangePointOnGps;
    }

    public float getMinimumOfPitchAngleAtLaneChangePointOnGps() {
        return minimumOfPitchAngleAtLaneChangePointOnGps;
    }

    /**
     * GPS minimum pitch is stored without regard to the GPS maximum of 50.0 or to the non-GPS
     * bounds.
     */
    public void setMinimumOfPitchAngleAtLaneChangePointOnGps(float minimumOfPitchAngleAtLaneChangePointOnGps) {
        this.minimumOfPitchAngleAtLaneChangePointOnGps = minimumOfPitchAngleAtLaneChangePointOnGps;
    }

    public float getTollScaleLevel() {
        return tollScaleLevel;
    }

    public void setTollScaleLevel(float tollScaleLevel) {
        this.tollScaleLevel = tollScaleLevel;
    }

    public float getTollSkew() {
        return tollSkew;
    }

    public void setTollSkew(float tollSkew) {
        this.tollSkew = tollSkew;
    }

    public float getTollFreezeDistance() {
        return tollFreezeDistance;
    }

    public void setTollFreezeDistance(float tollFreezeDistance) {
        this.tollFreezeDistance = tollFreezeDistance;
    }

    public int getTollEnableFastWayMaxDistance() {
        return tollEnableFastWayMaxDistance;
    }

    public void setTollEnableFastWayMaxDistance(int tollEnableFastWayMaxDistance) {
        this.tollEnableFastWayMaxDistance = tollEnableFastWayMaxDistance;
    }

    public int getTollEnableHighwayMaxDistance() {
        return tollEnableHighwayMaxDistance;
    }

    public void setTollEnableHighwayMaxDistance(int tollEnableHighwayMaxDistance) {
        this.tollEnableHighwayMaxDistance = tollEnableHighwayMaxDistance;
    }

    public boolean isEnabledToll() {
        return enabledToll;
    }

    /**
     * Only the toll flag changes; the toll scale, tilt and distance values stay as they are.
     */
    public void setEnabledToll(boolean enabledToll) {
        this.enabledToll = enabledToll;
    }

    public float getTollScaleLevelOnGps() {
        return tollScaleLevelOnGps;
    }

    public void setTollScaleLevelOnGps(float tollScaleLevelOnGps) {
        this.tollScaleLevelOnGps = tollScaleLevelOnGps;
    }

    public float getTollSkewOnGps() {
        return tollSkewOnGps;
    }

    public void setTollSkewOnGps(float tollSkewOnGps) {
        this.tollSkewOnGps = tollSkewOnGps;
    }

    public float getTollFreezeDistanceOnGps() {
        return tollFreezeDistanceOnGps;
    }

    public void setTollFreezeDistanceOnGps(float tollFreezeDistanceOnGps) {
        this.tollFreezeDistanceOnGps = tollFreezeDistanceOnGps;
    }

    public int getTollEnableFastWayMaxDistanceOnGps() {
        return tollEnableFastWayMaxDistanceOnGps;
    }

    public void setTollEnableFastWayMaxDistanceOnGps(int tollEnableFastWayMaxDistanceOnGps) {
        this.tollEnableFastWayMaxDistanceOnGps = tollEnableFastWayMaxDistanceOnGps;
    }

    public int getTollEnableHighwayMaxDistanceOnGps() {
        return tollEnableHighwayMaxDistanceOnGps;
    }

    public void setTollEnableHighwayMaxDistanceOnGps(int tollEnableHighwayMaxDistanceOnGps) {
        this.tollEnableHighwayMaxDistanceOnGps = tollEnableHighwayMaxDistanceOnGps;
    }

    public boolean isEnabledTollOnGps() {
        return enabledTollOnGps;
    }

    public void setEnabledTollOnGps(boolean enabledTollOnGps) {
        this.enabledTollOnGps = enabledTollOnGps;
    }

    @Override
    public String toString() {
        // The string comes entirely from GsonUtils.toJson applied to this instance; no field is
        // formatted here, so the text reflects the current field values as that helper renders
        // them.
        return GsonUtils.toJson(this);
    }

}
