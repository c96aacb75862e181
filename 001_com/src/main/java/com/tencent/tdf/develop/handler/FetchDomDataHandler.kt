/*
 * Returns DOM data for command "8". If a card view is selected and holds a TDFCard, only that
 * card's data is sent, as one JSON object. Otherwise the reply is an array with the DOM map of
 * every TDFCard in the top activity.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.extension.debugDomData
import com.tencent.tdf.develop.socket.ClientContext
import org.json.JSONArray
import org.json.JSONObject

@DebugBoxCommandHandler(commands = ["8"])
class FetchDomDataHandler : ICommandHandler {
    override fun execute(context: ClientContext, request: Request) {
        val card = context.getSelectedCardView()?.getCurrentCard()
        if (card is TDFCard) {
            // Null DOM data becomes an empty map, so the client still gets an empty object rather
            // than no payload.
            val componentData = card.debugDomData() ?: emptyMap<String, Any>()
            context.sendSuccessResponse(request, JSONObject(componentData))
        } else {
            val cardViews = context.dataSource.getCardsByTopActivity()
            val list = mutableListOf<Map<String, Any>>()
            cardViews.forEach {
                val currentCard = it.getCurrentCard()
                if (currentCard !is TDFCard) return@forEach
                // In the fallback list, cards without DOM data are skipped instead of adding empty
                // entries.
                val componentData = currentCard.debugDomData() ?: return@forEach
                list.add(componentData)
            }
            context.sendSuccessResponse(request, JSONArray(list))
        }
    }
}
