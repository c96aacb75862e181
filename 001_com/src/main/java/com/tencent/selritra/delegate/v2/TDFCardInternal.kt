/*
 * Wraps a TDFCard behind VLCardCompat and forwards lifecycle, rendering and data calls to it. A
 * single ITDFSurface adapter is created for each wrapper and handed to the card on both attach and
 * detach. The adapter reads the CardSurface currently stored in this object, so surface events go
 * to the surface that was last attached. Card id and type are kept only here and are not passed to
 * the card.
 */
package com.tencent.selritra.delegate.v2

import android.view.View
import app.url.CardPageUrl
import card.Card
import card.CardBundle
import card.CardConfigurations
import cardview.CardBusinessDelegate
import com.facebook.litho.ComponentTree
import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.core.surface.ITDFSurface
import com.tencent.selritra.delegate.compat.VLCardCompat
import com.tencent.selritra.open.VLNodeShadow
import org.json.JSONObject
import selritra.keypath.KeyPath
import surface.CardSurface

internal class TDFCardInternal(card: TDFCard) : VLCardCompat {
    @Volatile
    private var mCardId: String? = null
    @Volatile
    private var mCardType: String? = null
    private var surface: CardSurface? = null

    val card : TDFCard = card

    /**
     * The same instance is passed to both attachSurface and detachSurface, so the card receives
     * one callback object in each call.
     */
    private val surfaceCallback: ITDFSurface<ComponentTree> = object :  ITDFSurface<ComponentTree>{
        override fun getView(): View {
            return surface!!.asView()
        }

        // Updates that arrive while no surface is stored are dropped.
        override fun onSurfaceUpdate(cardToken: Any, uiTree: ComponentTree) {
            surface?.onSurfaceUpdated(cardToken, uiTree)
        }
    }

    override fun attachSurface(surface: CardSurface) {
        // The surface is stored before the card is attached, so the adapter already sees it if the
        // card calls back at once.
        this.surface = surface
        card.attachSurface(surfaceCallback)
    }



    override fun build() {
        card.build()
    }

    override fun destroy() {
        card.destroy()
    }

    override fun destroyAsync() {
        card.destroyAsync()
    }

    override fun detachSurface(surface: CardSurface?) {
        this.surface = null
        card.detachSurface(surfaceCallback)
    }

    override fun dumpBoundsRectTree(): JSONObject? {
        return null
    }

    override fun enableFastMount(enable: Boolean) {
        card.enableFastMount(enable)
    }

    override fun enablePreMount(enable: Boolean) {
        card.enablePreMount(enable)
    }

    override fun findNodeShadow(x: Float, y: Float): VLNodeShadow? {
        return card.findNodeShadow(x, y)
    }

    override fun getCardId(): String? {
        return mCardId
    }

    override fun getCardType(): String? {
        return mCardType
    }

    /**
     * getCardUrl, getData and getVLBundle always return null in this wrapper.
     */
    override fun getCardUrl(): CardPageUrl? {
        return null
    }

    override fun getData(): Card.CardData? {
        return null
    }

    override fun getVLBundle(): CardBundle? {
        return null
    }

    override fun isDestroyed(): Boolean {
        return card.isDestroyed()
    }

    override fun manageCardData(callback: Card.CardDataCallback) {
        // Adapts the Card.CardDataCallback to the block that TDFCard.manageCardData takes.
        card.manageCardData { callback.onData(this) }
    }

    override fun setBusinessDelegate(delegate: CardBusinessDelegate) {
        card.setBusinessDelegate(delegate)
    }

    override fun setCardId(cardId: String?) {
        mCardId = cardId
    }

    override fun setCardType(cardType: String?) {
        mCardType = cardType
    }

    override fun triggerRender(allowAsync: Boolean, forceUpdate: Boolean) {
        card.triggerRender(allowAsync, forceUpdate, null)
    }


    override fun updateCardConfigurations(configurations: CardConfigurations?) {
        // A null configuration is ignored.
        if(configurations != null) card.updateCardConfigurations(configurations)
    }



    override fun updateData(data: Card.CardData) {
        // Whole-data updates pass the data's json, and the key-path overload below wraps the
        // string in a KeyPath.
        card.updateData(data.json)
    }


    override fun build(async: Boolean) {
        card.build(async)
    }

    override fun updateData(keyPath: String, value: Any?) {
        card.updateData(KeyPath(keyPath), value)
    }
}
