/*
 * Declares how a card view binds a Card, optionally rendering asynchronously, and receives window,
 * visibility and surface-update events.
 */
package com.tencent.selritra.delegate.compat

import card.Card
import com.facebook.litho.ComponentTree

interface VLCardViewCompat {
    fun bindCard(card: Card?)

    fun bindCard(card: Card?, renderAsync: Boolean)

    fun getCard(): Card?

    fun notifyVisibleBoundsChanged()

    fun onAttachedToWindow()

    fun onDetachedFromWindow()

    fun onSurfaceUpdated(uiToken: Any?, uiTree: ComponentTree?)
}
