/*
 * Mutable settings for a special lane: lane and text colors as longs, lane type and width, text
 * size and gap, text-to-car distance, car position, lane info and point lists, and three timing
 * values. Every field is public, so it can be read directly as well as through the getters, and
 * setters return this for chaining. m_lane_info starts as an empty list, while m_points and
 * m_car_position start null.
 */
package com.tencent.mapsdk2.api.models.overlays;

import java.util.ArrayList;
import java.util.List;

public final class SpecialLaneOptions {


    /**
     * Public and never assigned in this class.
     */
    public long mOverlayHandle;
    public long m_lane_color;
    public long m_text_color;
    public int m_lane_type;
    public float m_width_time;
    public float m_animation_time;
    public float m_interpolation_time;
    /**
     * setLaneInfo replaces this list with the caller's own, without copying, so later changes by
     * the caller show here.
     */
    public List<LaneInfo> m_lane_info = new ArrayList<>();
    /**
     * Has a setter but no getter, so it is read through the public field.
     */
    public List<Point3D> m_points;
    /**
     * Lane width.
     */
    public double m_lane_width; //车道宽度
    public double m_text_gap;
    public double m_text_to_car_dis;
    public Point3D m_car_position;
    public int m_text_width;
    public int m_text_height;

    public double getLaneWidth() {
        return m_lane_width;
    }

    public int getLaneType() {
        return m_lane_type;
    }

    public int getTextHeight() {
        return m_text_height;
    }

    public int getTextWidth() {
        return m_text_width;
    }

    public long getLaneColor() {
        return m_lane_color;
    }

    public long getTextColor() {
        return m_text_color;
    }

    public double getToCarDistance() {
        return m_text_to_car_dis;
    }

    public double getTextGap() {
        return m_text_gap;
    }

    public List<LaneInfo> getLaneInfo() {
        return m_lane_info;
    }

    public Point3D getCarPosition() {
        return m_car_position;
    }

    public float getWidthTime() {
        return m_width_time;
    }

    public float getAnimationTime() {
        return m_animation_time;
    }

    public float getInterpolationTime() {
        return m_interpolation_time;
    }

    public SpecialLaneOptions setLaneWidth(double laneWidth) {
        m_lane_width = laneWidth;
        return this;
    }

    public SpecialLaneOptions setLaneType(int laneType) {
        m_lane_type = laneType;
        return this;
    }

    public SpecialLaneOptions setTextHeight(int textHeight) {
        m_text_height = textHeight;
        return this;
    }

    public SpecialLaneOptions setTextWidth(int textWidth) {
        m_text_width = textWidth;
        return this;
    }

    public SpecialLaneOptions setLaneColor(long laneColor) {
        m_lane_color = laneColor;
        return this;
    }

    public SpecialLaneOptions setTextColor(long textColor) {
        m_text_color = textColor;
        return this;
    }

    public SpecialLaneOptions setToCarDistance(double distance) {
        m_text_to_car_dis = distance;
        return this;
    }

    /**
     * Stores the given value in m_text_gap and returns this, as the setters do.
     */
    public SpecialLaneOptions getTextGap(double textGap) {
        m_text_gap = textGap;
        return this;
    }

    public SpecialLaneOptions setLaneInfo(List<LaneInfo> laneInfo) {
        m_lane_info = laneInfo;
        return this;
    }

    public SpecialLaneOptions setCarPosition(Point3D carPosition) {
        m_car_position = carPosition;
        return this;
    }

    public SpecialLaneOptions setWidthTime(float time) {
        m_width_time = time;
        return this;
    }

    public SpecialLaneOptions setAnimationTime(float time) {
        m_animation_time = time;
        return this;
    }
    public SpecialLaneOptions setPoints(List<Point3D> points) {
        m_points = points;
        return this;
    }
    public SpecialLaneOptions setInterpolationTime(float time) {
        m_interpolation_time = time;
        return this;
    }


}
