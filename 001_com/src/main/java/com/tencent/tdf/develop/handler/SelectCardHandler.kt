/*
 * Handles command "1" by choosing, among the top activity's card views, the one whose current
 * card's debug id equals the `id` parameter. The chosen view is stored on the ClientContext as the
 * selected card view, which the other handlers then act on instead of all cards.
 */
package com.tencent.tdf.develop.handler

import android.text.TextUtils
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.extension.debugCardId
import com.tencent.tdf.develop.socket.ClientContext
import com.tencent.selritra.vnutil.tool.LogUtil

@DebugBoxCommandHandler(commands = ["1"])
class SelectCardHandler : ICommandHandler {
    override fun execute(context: ClientContext, request: Request) {
        val id = request.params?.get("id") as? String
        // A null or empty id fails here; a blank but non-empty id passes and simply matches no
        // card.
        if (TextUtils.isEmpty(id)) {
            context.sendFailureResponse(request, "Missing parameter named `id`")
            return
        }
        val cardViews = context.dataSource.getCardsByTopActivity()
        if (cardViews.isEmpty()) {
            context.sendFailureResponse(request, "Not found CardView on current page")
            return
        }
        // If several views report the same id, the first one wins; views with no current card
        // never match.
        val cardView = cardViews.firstOrNull { it.getCurrentCard()?.debugCardId() == id }
        if (cardView != null) {
            LogUtil.debug("debugbox", "[SelectCardHandler] setSelectedCardView, clientId: ${context.clientId}")
            context.setSelectedCardView(cardView)
            context.sendSuccessResponse(request)
        } else {
            // A failed lookup leaves any previous selection unchanged.
            context.sendFailureResponse(request, "Not found CardView on current page")
        }
    }
}
