/*
 * Base controller that ties one TDFCardView to at most one bound card and acts as that card's
 * surface. bindCard detaches the old card, lets the subclass react through onCardChanged, then
 * attaches the new card and optionally triggers its render. The card later delivers UI trees
 * through onSurfaceUpdate.
 */
package com.tencent.tdf.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.tencent.tdf.card.ITDFCard
import com.tencent.tdf.core.surface.ITDFSurface

/**
 * 实现卡片视图约束的抽象类.
 */
abstract class TDFCardViewController<out V : View, T>(val cardView: TDFCardView)
  : ITDFSurface<T> {

  @Suppress("LeakingThis")
  val currentCard: ITDFCard?
    get() = card

  private var card: ITDFCard? = null

  abstract val contentView: V

  fun bindCard(
    newCard: ITDFCard?,
    render: Boolean,
    renderAsync: Boolean
  ) {
    // This is an identity check. Rebinding the same instance, or passing null when nothing is
    // bound, returns without detaching, clearing or re-rendering.
    if (card === newCard) {
      return
    }

    val oldCard = card
    oldCard?.detachSurface(this)

    card = newCard
    // Runs after the field is updated but before the new card is attached or rendered, so the
    // subclass can clear old content first.
    onCardChanged(oldCard, newCard)
    newCard?.let {
      it.attachSurface(this)
      if (render) {
        it.triggerRender(renderAsync, false, null)
      }
    }
  }

  /**
   * 显示区域的位置变化回调
   */
  abstract fun notifyVisibleBoundsChanged()

  fun initialize() {
    cardView?.addView(contentView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
  }

  /**
   * call when card changed
   */
  abstract fun onCardChanged(oldCard: ITDFCard?, newCard: ITDFCard?)

  abstract override fun onSurfaceUpdate(
    cardToken: Any,
    uiTree: T
  )

  fun release() {
    // Binding null detaches the current card and triggers onCardChanged with a null new card.
    bindCard(null, false, false)
  }

  abstract fun setCleanAnimInfoInLayout(cleanAnimInfoInLayout: Boolean)

  override fun getView() : TDFCardView {
    return cardView
  }
}
