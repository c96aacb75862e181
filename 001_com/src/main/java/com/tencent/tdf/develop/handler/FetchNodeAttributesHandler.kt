/*
 * Fetches attributes for the id given in the `pointer` parameter. The id may name a card itself or
 * a node inside it. The selected card is searched first. Only if no TDFCard is selected are the
 * top activity's cards searched in order, and the first match is returned. A blank or non-string
 * pointer gets a failure response, and a missing match gets an empty JSON object.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.extension.debugCardAttributes
import com.tencent.tdf.develop.extension.debugCardId
import com.tencent.tdf.develop.extension.debugNodeAttributes
import com.tencent.tdf.develop.extension.getNodeByDebugId
import com.tencent.tdf.develop.socket.ClientContext
import org.json.JSONObject

@DebugBoxCommandHandler(commands = ["6"])
class FetchNodeAttributesHandler : ICommandHandler {
    private fun getNodeAttributes(context: ClientContext, nodeId: String): Map<String, Any>? {
        val currentCard = context.getSelectedCardView()?.getCurrentCard()
        if (currentCard is TDFCard) {
            // The card's own id is compared before any node lookup, so an id matching both returns
            // the card attributes.
            return if (currentCard.debugCardId() == nodeId) {
                currentCard.debugCardAttributes()
            } else {
                // A selected TDFCard without this node returns null at once; the other cards are
                // searched only when there is no usable selection.
                val node = currentCard.getNodeByDebugId(nodeId) ?: return null
                node.debugNodeAttributes()
            }
        }
        val cards = context.dataSource.getCardsByTopActivity()
            .mapNotNull { it.getCurrentCard() as? TDFCard }
        for (card in cards) {
            if (card.debugCardId() == nodeId) {
                return card.debugCardAttributes()
            }
            // The search stops at the first card that has the node, so later cards are never
            // checked.
            val node = card.getNodeByDebugId(nodeId) ?: continue
            return node.debugNodeAttributes()
        }
        return null
    }

    override fun execute(context: ClientContext, request: Request) {
        // The safe cast turns a pointer of any non-string type into null, which is then reported
        // like a missing one.
        val pointer: String? = request.params?.get("pointer") as? String
        if (pointer.isNullOrBlank()) {
            context.sendFailureResponse(request, "Missing parameter named `pointer`")
            return
        }
        val response = getNodeAttributes(context, pointer) ?: emptyMap<String, Any>()
        context.sendSuccessResponse(request, JSONObject(response))
    }
}
