/*
 * Reads the DebugBoxCommandHandler annotation on a handler class to record its command codes and
 * thread, then gets the ICommandHandler from the provider either while being built, when the
 * annotation sets init, or later through initialize, which does the work at most once.
 */
package com.tencent.tdf.develop.command

import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.handler.ICommandHandler
import com.tencent.tdf.develop.handler.ICommandHandlerProvider

class CommandHandlerInfo(private val clazz: Class<*>, private val provider: ICommandHandlerProvider) {

  var instance: ICommandHandler? = null
  var commands: Array<out String>? = null
  var thread: DebugBoxCommandHandler.Thread? = null
  private var initialized: Boolean = false

  init {
    val annotation = clazz.getAnnotation(DebugBoxCommandHandler::class.java)

    if (annotation != null) {
      commands = annotation.commands
      thread = annotation.thread
      initImmediately(annotation)
    }
  }

  private fun initImmediately(
    annotation: DebugBoxCommandHandler
  ) {
    if (annotation.init) {
      // Errors are only printed, so building still succeeds with instance left null, and a later
      // initialize call tries again.
      try {
        initialize()
      } catch (t: Throwable) {
        t.printStackTrace()
      }
    }
  }

  fun initialize() {
    if (!initialized) {
      val handler = provider.get()
      handler.initialize()
      instance = handler
      initialized = true
    }
  }
}
