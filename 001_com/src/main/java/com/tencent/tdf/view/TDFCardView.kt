/*
 * A FrameLayout that shows a card's rendered content through a TDFLithoViewController, whose
 * initialize adds a LithoView that fills this view. Binding a card goes through the controller,
 * which detaches the previous card and can trigger a render. Rendered trees come back to the
 * controller, which then calls onSurfaceUpdate here. Measure-listener, invalidate and relayout
 * calls are forwarded only when the controller is the Litho one. When the debug box is enabled, a
 * floating overlay is added and told about each rendering bind.
 */
package com.tencent.tdf.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.annotation.UiThread
import com.facebook.litho.ComponentTree
import com.tencent.tdf.card.ITDFCard
import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.develop.TDFDebugBox
import com.tencent.tdf.develop.TDFDevCardTrace
import com.tencent.tdf.develop.TDFHMRFloatView

/** The main view that catch the Extended component tree and create LithoView */
open class TDFCardView : FrameLayout {

  private var hmrFloatView: TDFHMRFloatView? = null

  /**
   * Assigned in initialize, which every constructor reaches (the shorter ones chain to the
   * three-argument one), so it is set before any public method can run.
   */
  private lateinit var viewController: TDFCardViewController<*, *>

  constructor(context: Context) : this(context, null)

  constructor(
    context: Context,
    attrs: AttributeSet?
  ) : this(context, attrs, 0)

  constructor(
      context: Context,
      attrs: AttributeSet?,
      defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    initialize()
  }

  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  constructor(
      context: Context,
      attrs: AttributeSet?,
      defStyleAttr: Int,
      defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes) {
    initialize()
  }

  private fun initialize() {
    // The controller's initialize adds its content view as the first child, so the debug overlay
    // added afterwards draws on top of it.
    viewController = TDFLithoViewController(this@TDFCardView, context)
    viewController?.initialize()

    if (TDFDebugBox.isEnable()) {
      hmrFloatView = TDFHMRFloatView(context)
      addView(hmrFloatView)
    }
  }

  fun addMeasureListener(listener: ComponentTree.MeasureListener) {
    (viewController as? TDFLithoViewController)?.addMeasureListener(listener)
  }

  fun bindCard(
    card: ITDFCard?,
    renderAsync: Boolean
  ) {
    // The controller ignores a rebind of the same card instance, but the overlay is still notified
    // in that case.
    viewController.bindCard(card, render = true, renderAsync = renderAsync)
    hmrFloatView?.onBoundCard(card)
  }

  fun bindCardWithoutRender(card: ITDFCard?) {
    // Attaches the card as the surface without asking it to render, and the debug overlay is not
    // notified.
    viewController.bindCard(card, render = false, renderAsync = false)
  }

  fun clearMeasureListener() {
    (viewController as? TDFLithoViewController)?.clearMeasureListener()
  }

  fun forceInvalidate() {
    (viewController as? TDFLithoViewController)?.forceInvalidate()
  }

  fun forceRelayout() {
    (viewController as? TDFLithoViewController)?.forceRelayout()
  }

  fun getCurrentCard(): ITDFCard? {
    return viewController.currentCard
  }

  fun notifyVisibleBoundsChanged() {
    TDFLogger.i("TDFCardView", "notifyVisibleBoundsChanged() ", this@TDFCardView)
    viewController.notifyVisibleBoundsChanged()
  }

  public override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    TDFDevCardTrace.onCardAttachedToActivity(this@TDFCardView)
  }

  public override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    TDFDevCardTrace.onCardDetachedFromActivity(this@TDFCardView)
  }

  public override fun onMeasure(
      widthMeasureSpec: Int,
      heightMeasureSpec: Int
  ) {
    // A size above MAX_MEASURE_SIZE is clamped and its mode is kept. For example, an EXACTLY spec
    // of size 1,073,741,800 becomes EXACTLY with MAX_MEASURE_SIZE, while a spec at or below the
    // limit passes unchanged.
    val widthModeAndSize: Int =  if (MeasureSpec.getSize(widthMeasureSpec) > MAX_MEASURE_SIZE) {
         MeasureSpec.makeMeasureSpec(MAX_MEASURE_SIZE, MeasureSpec.getMode(widthMeasureSpec))
    } else {
        widthMeasureSpec
    }

    val heightModeAndSize: Int = if (MeasureSpec.getSize(heightMeasureSpec) > MAX_MEASURE_SIZE) {
        MeasureSpec.makeMeasureSpec(MAX_MEASURE_SIZE, MeasureSpec.getMode(heightMeasureSpec))
    } else {
        heightMeasureSpec
    }

    super.onMeasure(widthModeAndSize, heightModeAndSize)
  }

  @UiThread
  open fun onSurfaceUpdate(card: ITDFCard) {
  }

  /**
   * 释放持有的资源.
   */
  fun release() {
    // Unbinds the current card through the controller, detaching it as the surface and clearing
    // the content. A later bindCard attaches a card again.
    viewController?.release()
  }

  fun removeMeasureListener(listener: ComponentTree.MeasureListener) {
    (viewController as? TDFLithoViewController)?.removeMeasureListener(listener)
  }

  fun setCleanAnimInfoInLayout(cleanAnimInfoInLayout: Boolean) {
    viewController.setCleanAnimInfoInLayout(cleanAnimInfoInLayout)
  }

  companion object {

    private const val MAX_MEASURE_SIZE = 1073741791
  }
}
