/*
 * Gives card commands a shared guard. execute looks up the selected card view and its current
 * card, and calls executeWhenCardValid only when that card is a TDFCard. Otherwise it sends a
 * failure response saying which of the two steps was missing.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.socket.ClientContext

abstract class BaseCardHandler : ICommandHandler {

  abstract fun executeWhenCardValid(card: TDFCard, context: ClientContext, request: Request)
  override fun execute(context: ClientContext, request: Request) {
    context.getSelectedCardView()?.run {
      (getCurrentCard() as? TDFCard)?.also {
        executeWhenCardValid(it, context, request)
      } ?: run {
        context.sendFailureResponse(request, "The currently selected CardView does not bind the Card!")
      }
    } ?: context.sendFailureResponse(request, "Please select CardView first!")
  }

}
