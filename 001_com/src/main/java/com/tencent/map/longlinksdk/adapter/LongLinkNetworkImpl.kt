/*
 * Sends request-style messages over the long link and routes each reply back to the caller's
 * FusionNetworkCallback. A send with a callback first stores the request in LongLinkNetworkHelper
 * under a fresh message id, registers its own OnLongLinkNetworkMessageListener keyed by that id,
 * and then hands the message to LongLinkManager. A request ends by a reply, a send failure, a
 * disconnect or a timeout, and each of these paths unregisters that request's listener. A timeout
 * may resend the same request with a higher retry count.
 */
package com.tencent.map.longlinksdk.adapter

import androidx.annotation.AnyThread
import com.tencent.map.longlinkmqtt.log.ClientLogUtils
import com.tencent.map.longlinksdk.LongLinkManager
import com.tencent.map.longlinksdk.entity.LongLinkMessage
import com.tencent.map.longlinksdk.listener.OnConnectEventListener
import com.tencent.map.longlinksdk.listener.OnMessageReceivedListener
import com.tencent.map.longlinksdk.listener.OnMessageSendListener
import com.tencent.map.longlinksdk.pojo.ClientDownMsg
import com.tencent.map.longlinksdk.utils.trackRetry
import java.util.concurrent.ConcurrentHashMap

internal typealias MessageId = Long

/**
 * 基于长连接实现的网络请求
 */
internal class LongLinkNetworkImpl {

    companion object {
        const val TAG = "LongLinkNetworkImpl"
    }

    private val longLinkNetworkHelper = LongLinkNetworkHelper()
    private val onLongLinkMessageListeners: MutableMap<MessageId, OnLongLinkNetworkMessageListener> = ConcurrentHashMap()

    /**
     * 发送消息，需注意：此方法属于异步
     */
    @AnyThread
    fun sendMessage(
        cmd: Long?,
        content: ByteArray?,
        callback: FusionNetworkCallback?,
        scene: String?,
        timeoutInterval: Long? = null,
        action: String? = null,
        forbidLongLinkRetry: Boolean? = false,
        retryCount: Int? = 0,
    ) {
        ClientLogUtils.i(
            TAG,
            "发送消息，场景：$scene cmd:$cmd action:$action retryCount:$retryCount forbidLongLinkRetry:$forbidLongLinkRetry",
        )
        // A null forbidLongLinkRetry becomes false here, because the private overload needs a
        // non-null flag.
        sendMessage(cmd, content, callback, scene, timeoutInterval, action, forbidLongLinkRetry ?: false, retryCount)
    }

    private fun sendMessage(
        cmd: Long?,
        content: ByteArray?,
        callback: FusionNetworkCallback?,
        scene: String?,
        timeoutInterval: Long? = null,
        action: String? = null,
        forbidLongLinkRetry: Boolean,
        retryCount: Int? = 0,
    ) {
        // The remote config switch overrides the caller. When it is off or null, the stored flag
        // is forced to true. For example, config off with forbidLongLinkRetry false still stores
        // true, so a timeout will not resend.
        val canRetryFromConfig = LongLinkManager.apolloConfig.isLongLinkNetworkRetry ?: false

        ClientLogUtils.i(
            TAG,
            "发送消息，场景：$scene cmd:$cmd action:$action retryCount:$retryCount forbidLongLinkRetry:$forbidLongLinkRetry canRetryFromConfig:$canRetryFromConfig",
        )
        // Without a cmd nothing is registered or sent, and the caller gets -10 before this method
        // returns.
        if (cmd == null) {
            callback?.onFinish(-10, "request param error")
            return
        }

        //优先进行消息注册
        var registeredMessageId: MessageId? = null
        // Registration happens before sending so that a reply arriving quickly already finds its
        // entry. Without a callback, or if no id is generated, the message goes out with a null id
        // and no reply is tracked.
        if (callback != null) {
            registeredMessageId = longLinkNetworkHelper.generateLowMessageId()?.apply {
                //记录内存中
                longLinkNetworkHelper.put(
                    cmd,
                    content,
                    this.toLong(),
                    timeoutInterval,
                    LongLinkNetworkHelper.FusionNetworkCallbackWrapper(callback, retryCount),
                    scene,
                    action,
                    if (!canRetryFromConfig) true else forbidLongLinkRetry,
                )
                //注册监听
                OnLongLinkNetworkMessageListener().also { onLongLinkMessageListener ->
                    onLongLinkMessageListeners[this] = onLongLinkMessageListener
                    LongLinkManager.registerAllMessageListener(onLongLinkMessageListener)
                }
            }
        }
        // The id passed here is the key that a reply's bussMsgId is looked up by in
        // OnLongLinkNetworkMessageListener.
        val longLinkMessage = LongLinkMessage(cmd, content, registeredMessageId, 2, scene, null, null, action, null, true)
        LongLinkManager.sendMessage(longLinkMessage,
            object : OnMessageSendListener {
                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    ClientLogUtils.e(TAG, "msg:$registeredMessageId cmd:$cmd  消息发送失败 $errorMsg")

                    callback?.apply {
                        // The callback is guarded so that an exception it throws cannot skip the
                        // cleanup below, which removes the helper entry and unregisters the
                        // listener.
                        try {
                            onFinish(errorCode, errorMsg, 1)
                        }catch (_:Throwable){ }
                        registeredMessageId?.toLong()?.let {
                            longLinkNetworkHelper.remove(it)
                            onLongLinkMessageListeners.remove(it)?.let {
                                LongLinkManager.unregisterAllMessageListener(it)
                            }
                        }
                    }
                }

                override fun onSuccess(extraInfo: Any?) {
                    ClientLogUtils.i(TAG, "msg:$registeredMessageId cmd:$cmd 消息发送成功")
                }
            },
        )

    }

    @AnyThread
    fun sendMessage(
        cmd: Long?,
        content: ByteArray?,
        callback: FusionNetworkCallback?,
        scene: String?,
        timeoutInterval: Long? = null,
        action: String? = null,
    ) {
        ClientLogUtils.i(
            TAG,
            "发送消息，场景：$scene cmd:$cmd action:$action",
        )
        sendMessage(cmd, content, callback, scene, timeoutInterval, action, false, 0)
    }


    /**
     * 处理长连接消息
     */
    inner class OnLongLinkNetworkMessageListener : OnMessageReceivedListener {
        override fun onMessageReceived(clientDownMsg: ClientDownMsg?) {
            if (clientDownMsg == null) {
                return
            }
            ClientLogUtils.i(TAG, "收到消息 ${clientDownMsg.bussMsgId}")
            // Lookup goes by the reply's bussMsgId, not by the listener's own id, so any
            // registered listener can complete any pending request. Once the entry is removed,
            // later listeners return here.
            val callback = longLinkNetworkHelper.get(clientDownMsg.bussMsgId)?.callback ?: return
            // A retryCount of 1 or more means this reply answers a resent request. For example,
            // the second resend has retryCount 2, so the success is tracked as a retry.
            val retryCount = longLinkNetworkHelper.get(clientDownMsg.bussMsgId)?.retryCount?.takeIf { it >= 1 }
            if (null != retryCount) {
                trackRetry(
                    "QMLink_Request_Retry_Success",
                    clientDownMsg.bussMsgId,
                )
            }

            val bytes = clientDownMsg.body?.body?.toByteArray() ?: return
            var errorMsg: String? = null
            // A decoding failure reaches the callback as -12 with the exception message. Otherwise
            // the body text is passed with code 0.
            runCatching {
                String(bytes, Charsets.UTF_8)
            }.onFailure {
                errorMsg = it.message
                ClientLogUtils.e(TAG, "消息回调失败 $errorMsg")
                callback.onFinish(-12, it.message, 1)
            }.onSuccess {
                callback.onFinish(0, it, 1)
            }
            // Cleanup runs after either outcome, so the request completes once and its listener
            // stops receiving messages.
            longLinkNetworkHelper.remove(clientDownMsg.bussMsgId)
            onLongLinkMessageListeners.remove(clientDownMsg.bussMsgId)?.let {
                LongLinkManager.unregisterAllMessageListener(it)
            }
        }
    }

    /**
     * These hooks are installed at construction, so disconnects and helper timeouts reach every
     * request this instance sends.
     */
    init {
        LongLinkManager.registerConnectEventListener(object : OnConnectEventListener {
            override fun onConnectStatusChanged(isConnected: Boolean) {
                ClientLogUtils.i(TAG, "长连接状态改变 $isConnected")
                // On disconnect the helper is told to fail everything pending, and every listener
                // is removed. Removing keys while iterating them is allowed because
                // ConcurrentHashMap iterators are weakly consistent.
                if (!isConnected) {
                    longLinkNetworkHelper.notifyAllFailed()
                    onLongLinkMessageListeners.keys.forEach { id ->
                        onLongLinkMessageListeners.remove(id)?.let {
                            LongLinkManager.unregisterAllMessageListener(it)
                        }
                    }
                }
            }
        })

        // Runs when the helper reports that a request got no reply within its interval. The
        // listener is unregistered whether or not a resend follows.
        longLinkNetworkHelper.onTimeoutListener = object : LongLinkNetworkHelper.OnTimeoutListener {
            override fun onTimeOut(
                messageId: MessageId,
                cmd: Long,
                content: ByteArray?,
                timeoutInterval: Long?,
                scene: String?,
                action: String?,
                wrapper: LongLinkNetworkHelper.FusionNetworkCallbackWrapper,
                forbidLongLinkRetry: Boolean,
            ) {
                ClientLogUtils.i(TAG, "onTimeOut 超时，消息 ID: $messageId forbidLongLinkRetry：$forbidLongLinkRetry cmd:$cmd")
                //注销监听
                onLongLinkMessageListeners.remove(messageId)?.let {
                    LongLinkManager.unregisterAllMessageListener(it)
                }

                // 业务上此处可根据禁止长链重试标记进行重试处理
                if (forbidLongLinkRetry) {
                    return
                }
                trackRetry(
                    "QMLink_Request_Retry",
                    messageId,
                )
                // A resend goes through the private sendMessage, so it gets a new message id, a
                // new listener and a fresh config check, while keeping the same callback. For
                // example, a first timeout with retryCount 0 resends with 1.
                val retryCount = wrapper.retryCount ?: 0
                val callback = wrapper.callback
                ClientLogUtils.i(TAG, "onTimeOut messageId: $messageId retryCount：$retryCount")
                sendMessage(cmd, content, callback, scene, timeoutInterval, action, false, retryCount + 1)

            }
        }
    }
}
