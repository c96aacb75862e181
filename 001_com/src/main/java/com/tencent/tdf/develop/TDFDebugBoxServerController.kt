/*
 * Runs the debug box socket server and routes each client request to a registered command handler
 * on a chosen thread. At construction, each handler class from the registry is mapped by its
 * command names. startServer opens the socket, and the socket's callbacks add, remove and look up
 * per-client contexts in a concurrent map. An incoming message is parsed into a Request, matched
 * to its handler info and posted as a Msg to a main, DOM or worker Handler whose callback is this
 * controller, so handleMessage and doExecuteCommand run on that thread. Failures found while
 * parsing, looking up or executing are sent back to the client as failure responses.
 */
package com.tencent.tdf.develop

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message

import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.command.CommandHandlerInfo
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.handler.CommandHandlerRegistry
import com.tencent.tdf.develop.handler.ICommandHandler
import com.tencent.tdf.develop.handler.ICommandHandlerProvider
import com.tencent.tdf.develop.socket.ClientContext
import com.tencent.tdf.develop.socket.DebugBoxServerEventHandler
import com.tencent.tdf.develop.socket.DebugBoxSocketServer
import com.tencent.tdf.develop.socket.IClientConnection
import com.tencent.tdf.develop.socket.ITDFDebugSocketServer
import com.tencent.selritra.vnutil.tool.ThreadManager2

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * 开发者工具中心控制器
 * 管理debugbox的Socket服务，集中注册各命令的处理器，并把客户端请求分发到对应线程处理
 */
class TDFDebugBoxServerController(private val debugBoxManager: TDFDebugBoxManager,
    private val dataSource: TDFDebugBoxDataSource) : Handler.Callback {
    companion object {

        /**
         * Card侧Socket服务在本地设备上的端口
         */
        const val SERVER_PORT = 3600

        /**
         * 执行命令的消息类型
         */
        private const val MSG_EXEC_CMD = 1
    }

    /**
     * 用来保存每个端的连接内容
     */
    private val clientContextRegistry: ConcurrentHashMap<String, ClientContext> = ConcurrentHashMap()

    /**
     * Socket服务,用来和客户端互相发数据
     */
    private var socketServer: ITDFDebugSocketServer? = null

    /**
     * These are created on first use by the matching get...Handler method and then reused; all
     * three deliver their messages to this controller's handleMessage.
     */
    private var uiThreadHandler: Handler? = null
    private var domThreadHandler: Handler? = null
    private var workerThreadHandler: Handler? = null

    /**
     * 用来维护所有的消息分发处理器
     */
    private val commandHandlerInfos: HashMap<String, CommandHandlerInfo> = HashMap()

    /**
     * Registration happens once, at construction, so the command table is fixed for the
     * controller's lifetime.
     */
    init {
        val commandHandlers: Map<Class<out ICommandHandler>, ICommandHandlerProvider> = CommandHandlerRegistry.CommandHandlers
        for (item in commandHandlers.keys) {
            commandHandlers[item]?.let { it -> registerCommandHandler(item, it) }
        }
    }

    /**
     * Broadcasts to every connected client; clients are removed from the registry when their
     * connection closes or the server stops.
     */
    fun sendEvent(command: String, args: Any) {
        clientContextRegistry.values.forEach { clientContext: ClientContext ->
            clientContext.sendEvent(
                command,
                args
            )
        }
    }

    /**
     * 开启服务
     */
    @Synchronized
    fun startServer() {
        // A second call is a no-op while a server exists; a new server is only built after
        // stopServer has set the field back to null.
        if (socketServer == null) {
            socketServer = createSocketServer()
            socketServer!!.start(SERVER_PORT)
        }
    }

    /**
     * 关闭服务
     */
    @Synchronized
    @Throws(InterruptedException::class)
    fun stopServer() {
        if (socketServer != null) {
            socketServer!!.stop()
        }
        // The field and the client map are cleared even when no server was running, so the next
        // startServer builds a fresh server with no stale clients.
        socketServer = null
        clientContextRegistry.clear()
    }

    /**
     * 在这里实现Socket服务的回掉，收发消息
     */
    private fun createSocketServer(): DebugBoxSocketServer {
        return DebugBoxSocketServer(object : DebugBoxServerEventHandler {
            override fun onConnectionCreated(connection: IClientConnection) {
                // Each connection gets its own context keyed by client id; a later connection with
                // the same id replaces the earlier entry.
                val clientContext = ClientContext(connection, dataSource)
                clientContext.debugBoxManager = debugBoxManager
                clientContextRegistry[connection.getClientId()] = clientContext
            }

            override fun onConnectionClose(connection: IClientConnection) {
                clientContextRegistry.remove(connection.getClientId())
            }

            override fun onClientMessage(connection: IClientConnection, message: String) {
                // A message from a client with no registered context, for example after stopServer
                // cleared the map, is dropped without any reply.
                val clientContext = clientContextRegistry[connection.getClientId()]
                if (clientContext != null) {
                    handleClientMessage(clientContext, message)
                }
            }
        })
    }

    /**
     * 收到消息，开始处理请求
     */
    fun handleClientMessage(context: ClientContext, message: String) {
        // Three early exits each answer the client: a parse exception (no request attached), a
        // null parse result (no request attached), and a command with no registered handler (the
        // reply carries the request).
        val parsedRequest: Request? = try {
            Request.fromJSON(message)
        } catch (e: Exception) {
            context.sendFailureResponse(null, "Parse message exception: " + e.localizedMessage)
            return
        }
        val request: Request = parsedRequest ?: run {
            context.sendFailureResponse(null, "Unsupported message format")
            return
        }
        val handlerInfo: CommandHandlerInfo = commandHandlerInfos[request.command] ?: run {
            context.sendFailureResponse(request, "Unsupported client command: " + request.command)
            return
        }

        // A null thread, or any value other than DOM and MAIN, sends the command to the worker
        // thread.
        val handlerThread: DebugBoxCommandHandler.Thread? = handlerInfo.thread
        when (handlerThread) {
            DebugBoxCommandHandler.Thread.DOM -> {
                val domHandler = domThreadHandler ?: getDomThreadHandler()
                val msg1 = domHandler.obtainMessage(MSG_EXEC_CMD, Msg(context, request))
                domHandler.sendMessage(msg1)
            }
            DebugBoxCommandHandler.Thread.MAIN -> {
                val uiHandler = uiThreadHandler ?: getUIThreadHandler()
                val msg1 = uiHandler.obtainMessage(MSG_EXEC_CMD, Msg(context, request))
                uiHandler.sendMessage(msg1)
            }
            else -> {
                val workerThreadHandler = workerThreadHandler ?: getWorkerThreadHandler()
                val msg1 = workerThreadHandler.obtainMessage(MSG_EXEC_CMD, Msg(context, request))
                workerThreadHandler.sendMessage(msg1)
            }
        }
    }

    /**
     * The field is re-checked inside the class-wide lock before a Handler on the main looper is
     * built, and the result is stored for later calls.
     */
    private fun getUIThreadHandler(): Handler {
        if (uiThreadHandler == null) {
            uiThreadHandler = synchronized(TDFDebugBoxServerController::class.java) {
                uiThreadHandler ?: Handler(Looper.getMainLooper(), this)
            }
        }
        return uiThreadHandler!!
    }

    private fun getDomThreadHandler(): Handler {
        if (domThreadHandler == null) {
            domThreadHandler = synchronized(TDFDebugBoxServerController::class.java) {
                domThreadHandler ?: Handler(ThreadManager2.getInstance().domLooper, this)
            }
        }
        return domThreadHandler!!
    }

    /**
     * The first call starts a dedicated HandlerThread named debugbox-worker-thread; later calls
     * reuse the Handler bound to its looper.
     */
    private fun getWorkerThreadHandler(): Handler {
        if (workerThreadHandler == null) {
            workerThreadHandler = synchronized(TDFDebugBoxServerController::class.java) {
                workerThreadHandler ?: let {
                    val thread = HandlerThread("debugbox-worker-thread")
                    thread.start()
                    Handler(thread.looper, this)
                }
            }
        }
        return workerThreadHandler!!
    }

    /**
     * Runs on the looper thread that received the message. It returns true for every MSG_EXEC_CMD
     * whose obj is a Msg, even if execution threw; such a Throwable is only printed here.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_EXEC_CMD) {
            try {
                val msgObj = msg.obj as? Msg ?: return false
                doExecuteCommand(msgObj.context, msgObj.request)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            return true
        }
        return false
    }

    /**
     * Pairs the client context with its request so that both travel through Message.obj to the
     * executing thread.
     */
    data class Msg(val context: ClientContext, val request: Request) {
    }

    /**
     * 线程在这里转，真正开始处理请求
     */
    private fun doExecuteCommand(clientContext: ClientContext, request: Request) {
        try {
            // The command is looked up again on the executing thread. initialize is called before
            // each execute, and an Exception from either becomes a failure response to the client.
            val handlerInfo = commandHandlerInfos[request.command]
            if (handlerInfo == null) {
                clientContext.sendFailureResponse(request, "Unsupported client command: " + request.command)
                return
            }
            handlerInfo.initialize()
            handlerInfo.instance?.execute(clientContext, request)
        } catch (e: Exception) {
            clientContext.sendFailureResponse(request, "Executing command exception: " + e.localizedMessage)
        }
    }

    /**
     * 将命令添加一个对应的处理器
     * 检查命令是否和之前的有冲突，这样才能注册
     */
    private fun registerCommandHandler(clazz: Class<out ICommandHandler?>, provider: ICommandHandlerProvider) {
        // Classes with a null or empty command list are skipped. Example: if two classes both
        // declare command "x", the first one registered keeps "x", and the second is only mapped
        // for its other commands.
        val info = CommandHandlerInfo(clazz, provider)
        val commandList = info.commands
        if (commandList == null || commandList.isEmpty()) {
            return
        }
        for (c in commandList) {
            if (!commandHandlerInfos.containsKey(c)) {
                commandHandlerInfos[c] = info
            }
        }
    }
}
