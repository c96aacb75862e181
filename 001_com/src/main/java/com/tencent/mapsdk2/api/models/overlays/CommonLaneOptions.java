/*
 * Settings for a lane overlay, held in public fields that are also reachable through getters and
 * through setters that return this for chaining. The lane and point lists start empty; the other
 * fields start at 0, false or null until set. CommonLane passes the whole object to the bridge in
 * setOptions, so values set here reach the native side only then.
 */
package com.tencent.mapsdk2.api.models.overlays;

import java.util.ArrayList;
import java.util.List;

public class CommonLaneOptions {
  public float m_animation_time;
  public float m_head_gradual_ratio;
  public String m_img_name;
  public float m_interpolation_time;
  /**
   * Color is kept as a long rather than an int.
   */
  public long m_lane_color;
  public double m_lane_width;
  public float m_tail_gradual_ratio;
  public boolean m_use_gradual;
  public float m_width_time;
  /**
   * No getter or setter covers this handle; code reaches it directly as a field.
   */
  public long mOverlayHandle;
  public float texture_repeat_length;
  /**
   * Getters hand out these live lists, so a caller can add lanes or points in place without
   * calling the setter.
   */
  public List<LaneInfo> m_lane_info = new ArrayList<>();
  public List<Point3D> mPoints = new ArrayList<>();

  public float getAnimationTime() {
    return this.m_animation_time;
  }

  public float getHeadGradualRatio() {
    return this.m_head_gradual_ratio;
  }

  public String getImgName() {
    return this.m_img_name;
  }

  public float getInterpolationTime() {
    return this.m_interpolation_time;
  }

  public long getLaneColor() {
    return this.m_lane_color;
  }

  public List<LaneInfo> getLaneInfo() {
    return this.m_lane_info;
  }

  public double getLaneWidth() {
    return this.m_lane_width;
  }

  public List<Point3D> getPoints() {
    return this.mPoints;
  }

  public float getTailGradualRatio() {
    return this.m_tail_gradual_ratio;
  }

  public float getTextureRepeatLength() {
    return this.texture_repeat_length;
  }

  public boolean getUseGradual() {
    return this.m_use_gradual;
  }

  public float getWidthTime() {
    return this.m_width_time;
  }

  public CommonLaneOptions setAnimationTime(float animationTime) {
    this.m_animation_time = animationTime;
    return this;
  }

  public CommonLaneOptions setHeadGradualRatio(float headGradualRatio) {
    this.m_head_gradual_ratio = headGradualRatio;
    return this;
  }

  public CommonLaneOptions setImgName(String imgName) {
    this.m_img_name = imgName;
    return this;
  }

  public CommonLaneOptions setInterpolationTime(float interpolationTime) {
    this.m_interpolation_time = interpolationTime;
    return this;
  }

  public CommonLaneOptions setLaneColor(long laneColor) {
    this.m_lane_color = laneColor;
    return this;
  }

  /**
   * Keeps the caller's list itself, so later edits to it show through; a null list is stored as is
   * and replaces the empty default.
   */
  public CommonLaneOptions setLaneInfo(List<LaneInfo> laneInfo) {
    this.m_lane_info = laneInfo;
    return this;
  }

  public CommonLaneOptions setLaneWidth(double laneWidth) {
    this.m_lane_width = laneWidth;
    return this;
  }

  public CommonLaneOptions setPoints(List<Point3D> points) {
    this.mPoints = points;
    return this;
  }

  public CommonLaneOptions setTailGradualRatio(float tailGradualRatio) {
    this.m_tail_gradual_ratio = tailGradualRatio;
    return this;
  }

  public CommonLaneOptions setTextureRepeatLength(float textureRepeatLength) {
    this.texture_repeat_length = textureRepeatLength;
    return this;
  }

  public CommonLaneOptions setUseGradual(boolean useGradual) {
    this.m_use_gradual = useGradual;
    return this;
  }

  public CommonLaneOptions setWidthTime(float widthTime) {
    this.m_width_time = widthTime;
    return this;
  }
}
