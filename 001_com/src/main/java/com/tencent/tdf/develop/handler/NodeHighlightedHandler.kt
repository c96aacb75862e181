/*
 * Handles debug commands that draw or clear a highlight over one card node on screen. Command "12"
 * reads a `pointer` node id, looks the node up in the selected card view, or in every card view of
 * the top activity when none is selected, turns its debug bounds into screen bounds and hands them
 * to HighlightedOverlay. Command "13" clears the overlay on that same set of views, and both reply
 * with success once done.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.extension.debugBoundsToScreen
import com.tencent.tdf.develop.extension.getNodeByDebugId
import com.tencent.tdf.develop.socket.ClientContext
import com.tencent.tdf.develop.util.HighlightedOverlay
import com.tencent.tdf.view.TDFCardView

@DebugBoxCommandHandler(commands = ["12", "13"])
class NodeHighlightedHandler : ICommandHandler {

    override fun execute(context: ClientContext, request: Request) {
        // Any other command is ignored and gets no response at all.
        when (request.command) {
            "12" -> handleStartHighlight(context, request)
            "13" -> handleEndHighlight(context, request)
            else -> {

            }
        }
    }

    private fun handleStartHighlight(context: ClientContext, request: Request) {
        val pointer = request.params?.get("pointer") as? String
        // A missing, non-string or blank pointer is rejected before any view is touched.
        if (pointer.isNullOrBlank()) {
            context.sendFailureResponse(request, "Missing parameter named `pointer`")
            return
        }
        val cardView = context.getSelectedCardView()
        if (cardView == null) {
            // With no selected card, every card view of the top activity is tried, and views that
            // lack the node are skipped quietly.
            context.dataSource.getCardsByTopActivity().forEach {
                startHighlightWithCard(it, pointer)
            }
        } else {
            startHighlightWithCard(cardView, pointer)
        }
        // Success is sent even when no node matched, so the reply does not prove a highlight was
        // drawn.
        context.sendSuccessResponse(request)
    }

    private fun startHighlightWithCard(cardView: TDFCardView, nodeId: String) {
        // Card views whose current card is absent or is not a TDFCard are skipped.
        val card = cardView.getCurrentCard() as? TDFCard ?: return
        val node = card.getNodeByDebugId(nodeId)
        node?.debugBoundsToScreen()?.let { bounds ->
            HighlightedOverlay.setHighlighted(cardView, bounds)
        }
    }

    private fun handleEndHighlight(context: ClientContext, request: Request) {
        val cardView = context.getSelectedCardView()
        if (cardView == null) {
            context.dataSource.getCardsByTopActivity().forEach {
                HighlightedOverlay.removeHighlight(it)
            }
        } else {
            HighlightedOverlay.removeHighlight(cardView)
        }
        context.sendSuccessResponse(request)
    }
}
