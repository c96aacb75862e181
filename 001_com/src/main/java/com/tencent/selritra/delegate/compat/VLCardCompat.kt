/*
 * Declares the operations a card offers: building and destroying it, attaching and detaching a
 * CardSurface, updating its data by key path or as a whole, triggering renders, and holding an id
 * and type. TDFCardInternal implements it by forwarding to a TDFCard.
 */
package com.tencent.selritra.delegate.compat

import app.url.CardPageUrl
import card.Card
import card.CardBundle
import card.CardConfigurations
import cardview.CardBusinessDelegate
import com.tencent.selritra.open.VLNodeShadow
import org.json.JSONObject
import surface.CardSurface

interface VLCardCompat {
    fun attachSurface(surface: CardSurface)

    fun build()

    fun build(async: Boolean)

    fun destroy()

    fun destroyAsync()

    fun detachSurface(surface: CardSurface?)

    fun dumpBoundsRectTree(): JSONObject?

    fun enableFastMount(enable: Boolean)

    fun enablePreMount(enable: Boolean)

    fun findNodeShadow(x: Float, y: Float): VLNodeShadow?

    fun getCardId(): String?

    fun getCardType(): String?

    fun getCardUrl(): CardPageUrl?

    fun getData(): Card.CardData?

    fun getVLBundle(): CardBundle?

    fun isDestroyed(): Boolean

    fun manageCardData(callback: Card.CardDataCallback)

    fun setBusinessDelegate(delegate: CardBusinessDelegate)

    fun setCardId(cardId: String?)

    fun setCardType(cardType: String?)

    fun triggerRender(allowAsync: Boolean, forceUpdate: Boolean)

    /**
     * Changes one value addressed by a key path string; the overload below replaces the data with
     * a whole Card.CardData.
     */
    fun updateData(keyPath: String, value: Any?)

    fun updateData(data: Card.CardData)

    fun updateCardConfigurations(configurations: CardConfigurations?)
}
