/*
 * Litho version of the card controller: its content view is a LithoView, and the UI tree a card
 * delivers is a ComponentTree. Changing cards empties the view first. onSurfaceUpdate installs a
 * delivered tree only if it carries the current card's token, then notifies the card view.
 */
package com.tencent.tdf.view

import android.content.Context
import androidx.annotation.UiThread
import com.facebook.litho.ComponentTree
import com.facebook.litho.LithoView
import com.tencent.tdf.card.ITDFCard

/**
 * 实现 Litho 卡片视图的控制器.
 */
class TDFLithoViewController(cardView: TDFCardView, context: Context)
  : TDFCardViewController<LithoView, ComponentTree>(cardView) {

  override val contentView = LithoView(context)

  fun addMeasureListener(listener: ComponentTree.MeasureListener) {
    contentView.X(listener)
  }

  fun clearMeasureListener() {
    contentView.c0()
  }

  fun forceInvalidate() {
    currentCard?.forceInvalidate()
  }

  fun forceRelayout() {
    contentView.g0()
  }

  override fun notifyVisibleBoundsChanged() {
    if (currentCard != null) {
      contentView.notifyVisibleBoundsChanged()
    }
  }

  override fun onCardChanged(
    oldCard: ITDFCard?,
    newCard: ITDFCard?
  ) {
    // 换卡片时预先清空组件树
    contentView.setComponentTree(null)
  }

  fun removeMeasureListener(listener: ComponentTree.MeasureListener) {
    contentView.E0(listener)
  }

  override fun setCleanAnimInfoInLayout(cleanAnimInfoInLayout: Boolean) {
    contentView.setCleanAnimInfoInLayout(cleanAnimInfoInLayout)
  }

  @UiThread
  override fun onSurfaceUpdate(
    cardToken: Any,
    uiTree: ComponentTree
  ) {
    currentCard?.run {
      // An update from a card that has since been replaced carries a different token and is
      // dropped, so a late render cannot overwrite the newly bound card.
      if (cardToken !== getToken()) {
        return
      }
      // The tree is set only when it differs, so repeated updates with the same ComponentTree do
      // not reinstall it; the card view is notified either way.
      if (contentView.getComponentTree() !== uiTree) {
        contentView.setComponentTree(uiTree)
      }
      cardView.onSurfaceUpdate(this)
    }
  }
}
