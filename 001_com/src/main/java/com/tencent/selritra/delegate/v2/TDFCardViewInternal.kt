/*
 * Hosts a TDFCardView that fills a VLCardView, and binds it to the TDFCard carried inside a Card.
 * The wrapper Card is kept for getCard, while the view receives the inner card taken from a
 * TDFCardInternal compat. Measure listeners, invalidation, relayout and visibility changes pass
 * straight to the TDFCardView.
 */
package com.tencent.selritra.delegate.v2

import android.content.Context
import android.view.ViewGroup
import card.Card
import com.facebook.litho.ComponentTree
import com.tencent.tdf.develop.TDFDevCardTrace
import com.tencent.tdf.view.TDFCardView
import com.tencent.selritra.VLCardView
import com.tencent.selritra.delegate.compat.VLCardViewCompat

internal class TDFCardViewInternal constructor(
        val context: Context,
        val cardView: VLCardView,
    ) : VLCardViewCompat {
    private var vlcard: Card? = null
    private val tdfCardView = TDFCardView(context)

    init {
         cardView.addView(tdfCardView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun addMeasureListener(listener: ComponentTree.MeasureListener) {
        tdfCardView.addMeasureListener(listener)
    }

    override fun bindCard(card: Card?) {
        // If the card is null or its compat is not a TDFCardInternal, only vlcard changes and the
        // view keeps its previous binding. Binding here always renders synchronously.
        vlcard = card
        ((card?.compat) as? TDFCardInternal)?.let { tdfCardView.bindCard(it.card, false) }
    }

    fun clearMeasureListener() {
        tdfCardView.clearMeasureListener()
    }

    public fun forceInvalidate() {
        tdfCardView.forceInvalidate()
    }

    public fun forceRelayout() {
        tdfCardView.forceRelayout()
    }

    override fun getCard(): Card? {
        return vlcard
    }

    override fun notifyVisibleBoundsChanged() {
        tdfCardView.notifyVisibleBoundsChanged()
    }

    override fun onAttachedToWindow() {
        // Window attach and detach are only reported to TDFDevCardTrace.
        TDFDevCardTrace.onCardAttachedToActivity(tdfCardView)
    }

    override fun onDetachedFromWindow() {
        TDFDevCardTrace.onCardDetachedFromActivity(tdfCardView)
    }

    override fun onSurfaceUpdated(uiToken: Any?, uiTree: ComponentTree?) {
    }

    fun removeMeasureListener(listener: ComponentTree.MeasureListener) {
        tdfCardView.removeMeasureListener(listener)
    }

    override fun bindCard(card: Card?, renderAsync: Boolean) {
        vlcard = card
        // In the same cases this overload binds null to the view, which clears it.
        val newTdfCard = ((card?.compat) as? TDFCardInternal)?.card
        tdfCardView.bindCard(newTdfCard, renderAsync)
    }
    }
