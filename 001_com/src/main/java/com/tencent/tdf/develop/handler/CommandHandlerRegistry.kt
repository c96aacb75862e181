/*
 * Maps handler classes to providers whose get builds a new handler instance on every call, so no
 * handler object is shared between calls. The table is built lazily on the first read of
 * CommandHandlers and is then reused for every later read.
 */
package com.tencent.tdf.develop.handler

import java.util.HashMap

object CommandHandlerRegistry {

  /**
   * Null until CommandHandlers is first read; from then on it holds the map built by
   * initCommandHandlers.
   */
  private var commandHandlers: Map<Class<out ICommandHandler>, ICommandHandlerProvider>? = null

  /**
   * Registers twelve handler classes, each keyed by its Class object and paired with an anonymous
   * provider whose get returns a fresh instance of that class.
   */
  private fun initCommandHandlers(): HashMap<Class<out ICommandHandler>, ICommandHandlerProvider> {
    return HashMap<Class<out ICommandHandler>, ICommandHandlerProvider>().also {
      it[FetchCardListHandler::class.java] = object : ICommandHandlerProvider {
        override fun get(): ICommandHandler {
          return FetchCardListHandler()
        }
      }
      it[SelectCardHandler::class.java] = object : ICommandHandlerProvider {
        override fun get(): ICommandHandler {
          return SelectCardHandler()
        }
      }
      it[FetchCardDataHandler::class.java] = object : ICommandHandlerProvider {
        override fun get(): ICommandHandler {
          return FetchCardDataHandler()
        }
      }
      it[UpdateCardDataHandler::class.java] = object : ICommandHandlerProvider {
        override fun get(): ICommandHandler {
          return UpdateCardDataHandler()
        }
      }
      it[FetchDomDataHandler::class.java] = object : ICommandHandlerProvider {
        override fun get(): ICommandHandler {
          return FetchDomDataHandler()
        }
      }
      it[FetchNodeAttributesHandler::class.java] = object : ICommandHandlerProvider {
        override fun get(): ICommandHandler {
          return FetchNodeAttributesHandler()
        }
      }
      it[NodeHighlightedHandler::class.java] = object: ICommandHandlerProvider {
        override fun get(): ICommandHandler {
          return NodeHighlightedHandler()
        }
      }
      it[ScreenShareHandler::class.java] = object : ICommandHandlerProvider {
        override fun get(): ICommandHandler {
          return ScreenShareHandler()
        }
      }
      it[OpenPreviewPageHandler::class.java] = object : ICommandHandlerProvider {
        override fun get(): ICommandHandler {
          return OpenPreviewPageHandler()
        }
      }
      it[HotModuleReloadHandler::class.java] = object : ICommandHandlerProvider {
        override fun get(): ICommandHandler {
          return HotModuleReloadHandler()
        }
      }
      it[EnableJSDebugHandler::class.java] = object: ICommandHandlerProvider {
        override fun get(): ICommandHandler {
          return EnableJSDebugHandler()
        }
      }
      it[FetchAppInfoHandler::class.java] = object: ICommandHandlerProvider {
        override fun get(): ICommandHandler {
          return FetchAppInfoHandler()
        }
      }
    }
  }

  val CommandHandlers: Map<Class<out ICommandHandler>, ICommandHandlerProvider>
    get() {
      // The first read builds the map and stores it in commandHandlers. Later reads return that
      // same map, and the non-null assertion holds because this private field is never set back to
      // null.
      if (commandHandlers == null) {
        commandHandlers = initCommandHandlers()
      }
      return commandHandlers!!
    }
}
