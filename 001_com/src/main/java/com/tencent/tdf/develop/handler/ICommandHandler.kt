/*
 * Contract for debug command handlers: initialize for optional setup, then execute for each
 * request.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.socket.ClientContext
import org.json.JSONException

interface ICommandHandler {

    fun initialize() {}

    @Throws(InterruptedException::class, JSONException::class)
    fun execute(context: ClientContext, request: Request)
}
