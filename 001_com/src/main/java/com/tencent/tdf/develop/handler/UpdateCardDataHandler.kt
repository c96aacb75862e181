/*
 * Handles command "16" by applying a JSON `data` string to a card. Without `needNewCard` the card
 * is updated in place; with it, a new card is built from the data and bound to the selected card
 * view. It runs as executeWhenCardValid of BaseCardHandler, so it receives a TDFCard.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.extension.debugCreateNewCard
import com.tencent.tdf.develop.socket.ClientContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject

@DebugBoxCommandHandler(commands = ["16"])
class UpdateCardDataHandler : BaseCardHandler() {

    override fun executeWhenCardValid(
        card: TDFCard,
        context: ClientContext,
        request: Request
    ) {
        val data = request.params?.get("data") as? String
        // Defaults to false when absent or not a Boolean, so the string "true" still updates in
        // place.
        val needNewCard = request.params?.get("needNewCard") as? Boolean ?: false
        if (data.isNullOrBlank()) {
            context.sendFailureResponse(request, "Missing parameter named `data`")
            return
        }
        // Any parse failure becomes null, so it is reported as invalid JSON instead of being
        // thrown.
        val dataObj = try {
            JSONObject(data)
        } catch (e: Exception) {
            null
        }
        if (dataObj == null) {
            context.sendFailureResponse(request, "Invalid json data")
            return
        }
        if (!needNewCard) {
            card.updateData(dataObj)
            context.sendSuccessResponse(request)
            return
        }
        // The handler blocks until the new card is created and bound on the main thread. With no
        // selected view the card is created but never bound, yet success is still sent.
        runBlocking {
            val newCard = card.debugCreateNewCard(dataObj)
            withContext(Dispatchers.Main) {
                context.getSelectedCardView()?.bindCard(newCard, false)
            }
        }
        context.sendSuccessResponse(request)
    }
}
