/*
 * Handles command "30" on the main thread by opening TDFPreviewActivity with the optional
 * `bundleName` and `cardPath` parameters.
 */
package com.tencent.tdf.develop.handler

import app.units.ContextHolder2
import com.tencent.tdf.develop.TDFPreviewActivity
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.socket.ClientContext

@DebugBoxCommandHandler(commands = ["30"], thread = DebugBoxCommandHandler.Thread.MAIN)
class OpenPreviewPageHandler : ICommandHandler {
    override fun execute(context: ClientContext, request: Request) {
        val bundleName = request.params?.get("bundleName") as? String
        // A trailing ".vl" is stripped, so "home/list.vl" becomes "home/list"; a path without it
        // passes unchanged.
        val cardPath = (request.params?.get("cardPath") as? String)?.removeSuffix(".vl")
        ContextHolder2.getContext()?.let { context ->
            TDFPreviewActivity.startWithParams(context, bundleName, cardPath)
        }
        // Success is sent even when no context was available and nothing was started.
        context.sendSuccessResponse(request)
    }
}
