/*
 * Handles its annotated command by turning on debugging in SelriTraConfig with a local engine
 * option, then replies with a plain success response.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.socket.ClientContext
import card.SelriTraConfig

@DebugBoxCommandHandler(commands = ["31"])
class EnableJSDebugHandler : ICommandHandler {
  override fun execute(context: ClientContext, request: Request) {
    SelriTraConfig.getInstance()
        .setDebugEnabled(true)
        .setEngineOption("localhost:8888")
    context.sendSuccessResponse(request)
  }
}
