/*
 * Keeps one dynamic value holder per animatable property, created once per instance with identity
 * defaults: opacity 1, scale 1, zero translation, rotation and zIndex, and pivots at 50 with the
 * percent flag set. The setters only write into these holders. Nothing reaches a component until
 * bindComponentBuilder attaches the holder that matches a type string to a Component.Builder.
 * Because the holders are fields, every bind call reuses the same objects the setters write to.
 */
package com.tencent.tdf.core.animation.litho

import android.graphics.drawable.Drawable
import androidx.annotation.UiThread
import com.facebook.litho.a1_2
import com.facebook.litho.Component
import com.facebook.litho.DynamicValue
import com.tencent.tdf.core.animation.ITDFMutableStates

/**
 * litho基础动画，区别在于部分动画Value并不直接处理，仅存储值，给[bindComponentBuilder] 函数进行赋值。
 * ```
 * 目前已知需要这样处理的有：
 * shadow
 * ```
 *
 * @notice 使用该实现需要同时使用[bindComponentBuilder]。
 */
class TDFLithoMutableStates : ITDFMutableStates {
  private val alpha = DynamicValue(1f)
  /**
   * Starts at 0, which as an ARGB colour int is fully transparent.
   */
  private val backgroundColor = DynamicValue(0x0000_00_00)
  private val translationX = a1_2(0f)
  private val translationY = a1_2(0f)
  private val translationZ = a1_2(0f)
  private val scaleX = DynamicValue(1f)
  private val scaleY = DynamicValue(1f)
  private val rotation = DynamicValue(0f)
  /**
   * Starts null, so hasShadow is false until setShadow stores a drawable.
   */
  private val shadow = DynamicValue<Drawable>(null)
  /**
   * Built with the same two arguments that setPivotX later passes as value and isPercent, so the
   * default is 50 with the percent flag true.
   */
  private val pivotX = a1_2(50f, true)
  private val pivotY = a1_2(50f, true)
  private val zIndex = a1_2(0f)

  internal fun bindComponentBuilder(
    builder: Component.Builder<*>,
    type: String,
  ) {
    // Matching is exact and case-sensitive ("zIndex" but "PivotX"); any other string falls through
    // and binds nothing.
    when (type) {
      "PivotX" -> builder.r0(pivotX)
      "PivotY" -> builder.s0(pivotY)
      "Rotate" -> builder.y0(rotation)
      "ScaleX" -> builder.z0(scaleX)
      "ScaleY" -> builder.B0(scaleY)
      "Shadow" -> {
        shadow.b(null)
        builder.E0(shadow)
      }
      "TranslateX" -> builder.I0(translationX)
      "TranslateY" -> builder.J0(translationY)
      "TranslateZ" -> builder.K0(translationZ)
      "BackgroundColor" -> builder.h(backgroundColor)
      "Opacity" -> builder.e(alpha)
      "zIndex" -> builder.K0(zIndex)
    }
  }

  override fun hasShadow(): Boolean {
    return shadow.a() != null
  }

  @UiThread
  override fun setAlpha(alpha: Float) {
    this.alpha.b(alpha)
  }

  @UiThread
  override fun setBackgroundColor(color: Int) {
    backgroundColor.b(color)
  }

  override fun setPivotX(
    pivotX: Float,
    isPercent: Boolean,
  ) {
    // Value and flag are forwarded unchanged with no range check, so any float is accepted.
    this.pivotX.d(pivotX, isPercent)
  }

  override fun setPivotY(
    pivotY: Float,
    isPercent: Boolean,
  ) {
    this.pivotY.d(pivotY, isPercent)
  }

  @UiThread
  override fun setRotation(rotation: Float) {
    this.rotation.b(rotation)
  }

  @UiThread
  override fun setScaleX(scaleX: Float) {
    this.scaleX.b(scaleX)
  }

  @UiThread
  override fun setScaleY(scaleY: Float) {
    this.scaleY.b(scaleY)
  }

  @UiThread
  override fun setShadow(drawable: Drawable) {
    shadow.b(drawable)
  }

  @UiThread
  override fun setTranslationX(
    x: Float,
    isPercent: Boolean,
  ) {
    translationX.d(x, isPercent)
  }

  @UiThread
  override fun setTranslationY(
    y: Float,
    isPercent: Boolean,
  ) {
    translationY.d(y, isPercent)
  }

  @UiThread
  override fun setTranslationZ(
    z: Float,
    isPercent: Boolean,
  ) {
    translationZ.d(z, isPercent)
  }

  override fun setZIndex(value: Float) {
    zIndex.b(value)
  }
}
