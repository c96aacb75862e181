/*
 * Wraps one client connection for the debug box: it stamps each outgoing event or response with
 * its type and the next sequence number, then sends the message's string form. It also keeps a
 * weak reference to the card view currently selected for this client.
 */
package com.tencent.tdf.develop.socket

import com.tencent.tdf.develop.TDFDebugBoxDataSource
import com.tencent.tdf.develop.TDFDebugBoxManager
import com.tencent.tdf.develop.entity.Event
import com.tencent.tdf.develop.entity.Message
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.entity.Response
import com.tencent.tdf.view.TDFCardView
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

class ClientContext (private val connection: IClientConnection, val dataSource: TDFDebugBoxDataSource) {

    /**
     * getAndIncrement is atomic, so concurrent senders get distinct numbers; the first message
     * carries 0.
     */
    private val sequence: AtomicInteger = AtomicInteger()
    /**
     * Held weakly so this context never keeps a view alive; after collection the getter returns
     * null.
     */
    private var selectedCardViewRef: WeakReference<TDFCardView>? = null
    val clientId: String
    /**
     * Starts null; the shown code never assigns it.
     */
    var debugBoxManager: TDFDebugBoxManager?

    init {
        clientId = connection.getClientId()
        debugBoxManager = null
    }

    private fun sendMessage(type: String, message: Message) {
        message.type = type
        message.seq = this.sequence.getAndIncrement()
        this.connection.send(message.toString())
    }

    fun setSelectedCardView(cardView: TDFCardView) {
        selectedCardViewRef = WeakReference<TDFCardView>(cardView)
    }

    fun getSelectedCardView(): TDFCardView? {
        if (selectedCardViewRef != null) {
            val cardView = selectedCardViewRef!!.get()
            return cardView
        } else {
            return null
        }
    }

    fun sendEvent(command: String, args: Any? = null) {
        sendMessage("event", Event(command, args))
    }

    /**
     * The request may be null, for example when no valid request could be parsed.
     */
    fun sendFailureResponse(request: Request?, errMsg: String) {
        val response = Response(request, errMsg)
        sendMessage("response", response)

    }

    fun sendSuccessResponse(request: Request, args: Any? = null) {
        val response = Response(request)
        response.params = args
        sendMessage("response", response)
    }
}
