/*
 * Replies to its annotated command with the selected card's debugCardData. BaseCardHandler sends
 * the failure response when no card view or no card is selected.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.extension.debugCardData
import com.tencent.tdf.develop.socket.ClientContext

@DebugBoxCommandHandler(commands = ["5"])
class FetchCardDataHandler : BaseCardHandler() {
  override fun executeWhenCardValid(
    card: TDFCard,
    context: ClientContext,
    request: Request
  ) {
    context.sendSuccessResponse(request, card.debugCardData())
  }
}
