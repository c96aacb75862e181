/*
 * Runs subscription requests over the long link and routes the pushed replies back to each
 * caller's callback. Each subscribe gets a fresh message id from the helper, is stored in a
 * concurrent map under that id, and is sent through LongLinkManager, while one shared network
 * listener matches incoming messages to the map by their business message id. When remote config
 * and the caller both allow retries, a timeout entity is kept in the helper; its timeout callback
 * either delivers fully cached fragments or resends the request under a new id, up to the helper's
 * retry limit. A link disconnect fails every pending subscription and empties the map.
 */
package com.tencent.map.longlinksdk.adapter

import androidx.annotation.AnyThread
import com.tencent.map.longlinkmqtt.log.ClientLogUtils
import com.tencent.map.longlinksdk.LongLinkManager
import com.tencent.map.longlinksdk.entity.LongLinkMessage
import com.tencent.map.longlinksdk.entity.LongLinkSubscribeTimeoutEntity
import com.tencent.map.longlinksdk.listener.OnConnectEventListener
import com.tencent.map.longlinksdk.listener.OnMessageReceivedListener
import com.tencent.map.longlinksdk.listener.OnMessageSendListener
import com.tencent.map.longlinksdk.listener.OnSubscribeListener
import com.tencent.map.longlinksdk.listener.OnUnsubscribeListener
import com.tencent.map.longlinksdk.pojo.ClientDownMsg
import com.tencent.map.longlinksdk.utils.trackRetry
import java.util.concurrent.ConcurrentHashMap

/**
 * State lives in the listener map, the lazily created network listener and the helper's timeout
 * entities; the helper's timeout listener and a connect-event listener are both installed once,
 * when an instance is created.
 */
internal class LongLinkSubscribeImpl {
    companion object {
        private const val TAG = "LongLinkSubscribeImpl"
    }

    private val longLinkSubscribeHelper = LongLinkSubscribeHelper()

    init {
        // Called by the helper for an entity whose wait expired; every branch ends either by
        // resending or by dropping the id from the map and the helper.
        longLinkSubscribeHelper.onTimeoutListener = object : LongLinkSubscribeHelper.OnTimeoutListener {

            override fun onTimeOut(timeoutEntity: LongLinkSubscribeTimeoutEntity, maxRetryCount: Int) {
                val messageId = timeoutEntity.messageId
                // A missing count counts as zero, so the first-timeout event is tracked only once
                // per original request, not again on its retries.
                val retryCount = timeoutEntity.retryCount ?: 0
                if (retryCount < 1) {
                    trackRetry("QMLink_Subscribe_First_TimeOut", messageId)
                }
                ClientLogUtils.i(TAG, "onTimeOut:订阅请求超时，messageId:$messageId")
                // No caller is waiting any more (for example after unSubscribeMessage), so only
                // the helper entry is discarded.
                if (!onSubscribeListeners.containsKey(messageId)) {
                    ClientLogUtils.i(TAG, "onTimeOut: 订阅监听不存在")
                    longLinkSubscribeHelper.remove(messageId)
                    return
                }
                val onSubscribeListener = onSubscribeListeners[messageId]
                // Handles the entry being removed by another thread between the containsKey check
                // and this lookup.
                if (onSubscribeListener == null) {
                    ClientLogUtils.i(TAG, "onTimeOut:onSubscribeListener is null")
                    removeSubscribeListener(messageId)
                    return
                }
                // For example, with maxRetryCount 3, an entity created by the third resend carries
                // retryCount 3 and ends here with -100 instead of a fourth resend.
                if (retryCount >= maxRetryCount) {
                    ClientLogUtils.i(TAG, "onTimeOut:Reached maximum retry count")
                    onSubscribeListener.callback.onSubscribeResult(
                        -100,
                        messageId, "Reached maximum retry count"
                    )
                    removeSubscribeListener(messageId)
                    return
                }
                // The cache pairs the total fragment count with a map from sequence number to
                // fragment; null means no fragment arrived before the timeout.
                val messages = timeoutEntity.messages
                if (messages == null) {
                    ClientLogUtils.i(TAG,"onTimeOut:messages is null,重试请求消息")
                    doRetryMessage(messageId,timeoutEntity,onSubscribeListener.callback,retryCount+1)
                    return
                }
                ClientLogUtils.i(TAG, "onTimeOut: 超时重试:" +
                        "下行消息总数:${messages.first}" +
                        "已下发消息数量:${messages.second}"
                )
                // Example: a total of 3 with fragments 1, 2 and 3 cached has size 3, so they are
                // delivered instead of requesting everything again.
                if (messages.second.size == messages.first) {
                    dispatchCacheMessage(messageId, messages, onSubscribeListener.callback)
                    removeSubscribeListener(messageId)
                    return
                }
                // A partial cache is not kept: the resend creates a new entity under a new id, so
                // all fragments must arrive again.
                doRetryMessage(messageId,timeoutEntity,onSubscribeListener.callback,retryCount+1)
                return
            }
        }

        // On disconnect the helper is told every pending entity failed, each waiting callback gets
        // -100 with its own id, and the shared listener is unregistered before the map is emptied.
        LongLinkManager.registerConnectEventListener(object : OnConnectEventListener {
            override fun onConnectStatusChanged(isConnect: Boolean) {
                ClientLogUtils.i("LongLinkNetworkImpl", "长连接状态改变 $isConnect")
                if (!isConnect) {
                    longLinkSubscribeHelper.notifyAllFailed()
                    onSubscribeListeners.forEach {
                        it.value.callback.onSubscribeResult(
                            -100,
                            it.key,
                            "长链接断开"
                        )
                    }
                    onLongLinkNetworkMessageListener?.let {
                        LongLinkManager.unregisterAllMessageListener(it)
                    }
                    onSubscribeListeners.clear()
                }
            }
        })
    }

    /**
     * 包含最底层设置的回调，和当前逻辑的回调逻辑
     */
    data class OnSubscribeListenerWrapper(
        val callback: OnSubscribeListener,
        val forbidLongLinkRetry: Boolean? = false
    )

    /**
     * Created on the first valid subscribe and shared by all subscriptions; it is registered on
     * each subscribe and unregistered whenever the map becomes empty.
     */
    private var onLongLinkNetworkMessageListener: OnLongLinkNetworkMessageListener? = null


    /**
     * Keyed by the generated message id; a concurrent map, so callers on different threads can
     * share it safely.
     */
    private val onSubscribeListeners = ConcurrentHashMap<Long, OnSubscribeListenerWrapper>()

    /**
     * Drops all subscriptions and the shared listener without calling any callback; the next
     * subscribe creates a new listener because the field is reset to null.
     */
    @AnyThread
    fun release() {
        onSubscribeListeners.clear()
        onLongLinkNetworkMessageListener?.let {
            LongLinkManager.unregisterAllMessageListener(it)
        }
        onLongLinkNetworkMessageListener = null
    }

    /**
     * 订阅消息
     * @param cmd 消息命令
     * @param content 消息体
     * @param version 消息协议版本
     * @param routerServicePath 半托管自路由传输路径
     * @param onSubscribeListener 订阅消息回调：需要无需重复订阅，0:订阅成功;其他:订阅结果
     * @return 当前消息订阅ID，只有在onSubscribeResult回调返回0时，messageId才有效
     */
    @AnyThread
    fun subscribeMessage(
        cmd: Long?, content: ByteArray?, version: Int? = null, routerServicePath: String? = null,
        onSubscribeListener: OnSubscribeListener?, scene: String? = null
    ): Long {
        ClientLogUtils.i(
            TAG, "订阅消息，场景：$scene " +
                    "cmd:$cmd " +
                    "版本：$version " +
                    "路由：$routerServicePath"
        )

        // Delegates with no timeout and with long-link retry turned off, so replies go straight to
        // the callback with no buffering.
        return subscribeMessage(
            cmd, content, version, routerServicePath,
            onSubscribeListener, scene, null, true
        )
    }




    /**
     * 取消订阅消息
     * @param messageId 当前消息订阅ID
     * @param onSubscribeListener 监听者
     */
    @AnyThread
    fun unSubscribeMessage(messageId: Long?, onSubscribeListener: OnUnsubscribeListener?,scene:String? = null) {
        // The local entry is removed before the manager is asked to unsubscribe, so replies still
        // in flight for this id are no longer routed to the caller.
        ClientLogUtils.i(TAG, messageId.toString() +" 取消订阅, 场景：$scene")
        if (messageId != null && onSubscribeListeners.containsKey(messageId)) {
            onSubscribeListeners.remove(messageId)
        }
        LongLinkManager.unsubscribeMessage(messageId, onSubscribeListener,scene)
        // The helper entry is removed here only when no subscription remains; otherwise it stays
        // until its timeout, where onTimeOut finds no listener and removes it.
        if (onSubscribeListeners.isEmpty()) {
            onLongLinkNetworkMessageListener?.let {
                LongLinkManager.unregisterAllMessageListener(it)
            }
            if(messageId != null) {
                longLinkSubscribeHelper.remove(messageId = messageId)
            }
        }
    }

    /**
     * 订阅消息
     * @param cmd 消息命令
     * @param content 消息体
     * @param version 消息协议版本
     * @param routerServicePath 半托管自路由传输路径
     * @param onSubscribeListener 订阅消息回调：需要无需重复订阅，0:订阅成功;其他:订阅结果
     * @param forbidLongLinkRetry 是否关闭长链接的内部重发机制(超时重发，半托管消息分片合并)
     * @return 当前消息订阅ID，只有在onSubscribeResult回调返回0时，messageId才有效
     */
    @AnyThread
    fun subscribeMessage(
        cmd: Long?,
        content: ByteArray?,
        version: Int? = null,
        routerServicePath: String? = null,
        onSubscribeListener: OnSubscribeListener?,
        scene: String? = null,
        timeoutInterval: Long? = null,
        forbidLongLinkRetry: Boolean? = true
    ): Long {
        // Public entry point with retry settings; every attempt started here counts as attempt
        // zero.
        return subscribeMessage(
            cmd, content, version, routerServicePath,
            onSubscribeListener, scene, timeoutInterval, forbidLongLinkRetry, 0
        )
    }


    private fun subscribeMessage(
        cmd: Long?, content: ByteArray?, version: Int?, routerServicePath: String?,
        onSubscribeListener: OnSubscribeListener?, scene: String?, timeoutInterval: Long?,
        forbidLongLinkRetry: Boolean?, retryCount: Int? = 0
    ): Long {
        // A missing config value counts as "no retry", which later forces forbidRetry to true.
        val canRetryFromConfig = LongLinkManager.apolloConfig.isLongLinkSubscribeRetry ?: false
        ClientLogUtils.i(
            TAG, "订阅消息，场景：$scene " +
                    "cmd:$cmd " +
                    "版本：$version " +
                    "路由：$routerServicePath " +
                    "timeoutInterval:$timeoutInterval " +
                    "forbidLongLinkRetry:$forbidLongLinkRetry " +
                    "canRetryFromConfig:$canRetryFromConfig " +
                    "重试次数:$retryCount"
        )
        // The callback is told about bad parameters, and an unused message id is returned without
        // registering or sending anything.
        if (cmd == null || content == null || onSubscribeListener == null) {
            onSubscribeListener?.onSubscribeResult(-10, null, "param error")
            return longLinkSubscribeHelper.generateHighMessageId()
        }
        // The listener is kept across subscriptions, so it is built only once until release clears
        // it.
        if (onLongLinkNetworkMessageListener == null) {
            onLongLinkNetworkMessageListener = OnLongLinkNetworkMessageListener()
        }
        // Registered on every call because an earlier subscription may have unregistered it when
        // the map emptied.
        LongLinkManager.registerAllMessageListener(onLongLinkNetworkMessageListener!!)
        // Each attempt, retries included, gets its own id, so replies to a resend are matched
        // under the new id only.
        val generateHighMessageId = longLinkSubscribeHelper.generateHighMessageId()
        onSubscribeListener?.let {
            // 配置不支持重试时，强制forbidLongLinkRetry为true
            val forbidRetry = if (canRetryFromConfig) {
                forbidLongLinkRetry
            } else {
                true
            }
            // The entry is stored before sending so that replies arriving before the send result
            // can already be routed.
            onSubscribeListeners[generateHighMessageId] = OnSubscribeListenerWrapper(
                onSubscribeListener,
                forbidRetry
            )
            // A timeout entity exists only for explicitly false, carrying the full request so it
            // can be resent unchanged.
            if (forbidRetry == false) {
                val longLinkSubscribeTimeoutEntity = LongLinkSubscribeTimeoutEntity(
                    messageId = generateHighMessageId,
                    cmd = cmd,
                    content = content,
                    version = version,
                    routerServicePath = routerServicePath,
                    scene = scene,
                    timeoutInterval = timeoutInterval,
                    retryCount = retryCount
                )
                longLinkSubscribeHelper.put(longLinkSubscribeTimeoutEntity)
            }
        }
        // The business id sent here is the key that replies use to find this subscription.
        LongLinkManager.sendMessage(
            longLinkMessage = LongLinkMessage(
                cmd = cmd, content = content, bussMsgId = generateHighMessageId,
                contentType = 2, scene = scene,
                version = version, routerServicePath = routerServicePath
            ),
            onMessageSendListener = object : OnMessageSendListener {
                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    onSubscribeListener?.onSubscribeResult(errorCode, generateHighMessageId, errorMsg)
                }

                // Code 0 reports only that the request went out; the data itself arrives later
                // through onMessageReceived.
                override fun onSuccess(extraInfo: Any?) {
                    ClientLogUtils.i(TAG, "消息订阅成功 messageId:$generateHighMessageId ")
                    onSubscribeListener?.onSubscribeResult(0, generateHighMessageId, "subscribe success")
                }
            }
        )
        // The id is returned at once, before the send result is known.
        return generateHighMessageId
    }

    /**
     * Ends the old attempt first, dropping its map and helper entries, then resubscribes with
     * retry forced on and the count raised by one. The new id is not returned; the caller sees it
     * only in later callback arguments. Because the config is read again, turning it off stops
     * further retries.
     */
    private fun doRetryMessage(
        messageId: Long, timeoutEntity: LongLinkSubscribeTimeoutEntity,
        callback: OnSubscribeListener, retryCount: Int
    ) {
        removeSubscribeListener(messageId)
        trackRetry("QMLink_Subscribe_Retry", messageId)
        subscribeMessage(
            cmd = timeoutEntity.cmd,
            content = timeoutEntity.content,
            version = timeoutEntity.version,
            routerServicePath = timeoutEntity.routerServicePath,
            onSubscribeListener = callback,
            scene = timeoutEntity.scene,
            timeoutInterval = timeoutEntity.timeoutInterval,
            forbidLongLinkRetry = false,
            retryCount = retryCount
        )
    }

    /**
     * Buffers fragments of a retry-enabled subscription until all have arrived. Sequence numbers
     * start at 1 and may not exceed lastIndex. Example: lastIndex 3 and index 2 arriving first
     * creates a cache of total 3 holding one fragment; nothing is delivered until three distinct
     * indexes are cached. A single fragment with index 1 and lastIndex 1 is delivered at once.
     */
    private fun doRetryCallBack(
        messageId: Long, index: Int?, lastIndex: Int?,
        onSubscribeListener: OnSubscribeListener, it: ClientDownMsg
    ) {
        val timeoutEntity = longLinkSubscribeHelper.get(messageId)
        // No entity means the fragments were already delivered or the attempt was dropped, so late
        // fragments are ignored without a callback.
        if (timeoutEntity == null) {
            return
        }
        if (index == null || lastIndex == null || index!! < 1 || lastIndex!! < 1 || index!! > lastIndex!!) {
            ClientLogUtils.e(TAG, "doRetryCallBack index error")
            onSubscribeListener.onSubscribeResult(
                -102, messageId,
                "服务下发数据包的序号错误"
            )
            return
        }
        var messages = timeoutEntity.messages
        ClientLogUtils.i(TAG, "doRetryCallBack index:$index lastIndex: $lastIndex")
        if (messages == null) {
            ClientLogUtils.i(TAG, "doRetryCallBack 第一次接收数据包")
            // 第一次接收时缓存为空，新建缓存
            messages = Pair(lastIndex, mutableMapOf(Pair(index, it)))
            timeoutEntity.messages = messages
            if (messages.second.size == lastIndex) {
                dispatchCacheMessage(messageId, messages, onSubscribeListener)
            }
        } else {
            val totalMessageCount = messages.first
            ClientLogUtils.i(
                TAG,
                "doRetryCallBack 非第一次接收包 currentIndex:$index total: $totalMessageCount size:${messages.second.size}"
            )
            // A fragment claiming fewer fragments than the first one established is rejected with
            // -102; a larger lastIndex is accepted but the stored total stays unchanged.
            if (totalMessageCount > lastIndex!!) {
                ClientLogUtils.e(TAG, "doRetryCallBack index error")
                onSubscribeListener.onSubscribeResult(
                    -102, messageId,
                    "服务下发数据包的序号错误"
                )
                return
            }

            // 按序号缓存数据包
            if(totalMessageCount < 1 || index < totalMessageCount || messages.second.size < lastIndex){
                // Keys are sequence numbers, so a duplicate overwrites its slot without growing
                // the size; with total 3 and {1, 2} cached, a repeated 2 leaves the size at 2.
                messages.second[index!!] = it
            }
            // Delivery also removes the helper entry, so fragments after completion fall into the
            // early return above.
            if (messages.second.size == totalMessageCount) {
                dispatchCacheMessage(messageId, messages, onSubscribeListener)
            }
        }
    }

    /**
     * The helper entry is removed before delivery so that a timeout can no longer resend this
     * attempt.
     */
    private fun dispatchCacheMessage(
        messageId: Long,
        messages: Pair<Int, MutableMap<Int, ClientDownMsg>>,
        onSubscribeListener: OnSubscribeListener
    ) {
        ClientLogUtils.i(
            TAG,
            "dispatchCacheMessage 分发缓存的消息 消息ID：" + messageId
                    + "缓存消息数量：" + messages.second.size
        )
        longLinkSubscribeHelper.remove(messageId)

        // The map from mutableMapOf keeps insertion order, so fragments are delivered in arrival
        // order, each with its sequence number and the total so the receiver can order them.
        messages.second.forEach {
            onSubscribeListener.onMessageReceived(
                it.value.cmd,
                it.value.body?.version,
                messageId,
                getBodyJson(it.value),
                it.key,
                messages.first
            )
        }
        // Tracked on every delivery from the cache, whether or not a resend happened.
        trackRetry("QMLink_Subscribe_Retry_Success", messageId)
    }

    /**
     * Decodes the payload bytes as UTF-8; a missing body gives null, and any exception is logged
     * and also gives null.
     */
    private fun getBodyJson(clientDownMsg: ClientDownMsg): String? {
        return kotlin.runCatching {
            clientDownMsg.body?.body?.toByteArray()?.toString(Charsets.UTF_8)
        }.onFailure {
            ClientLogUtils.e(TAG, "onMessageReceived getBodyJson: ${it.message}")
        }.getOrNull()
    }

    /**
     * Messages without a business id are ignored; an id with no subscription also clears any
     * leftover helper entry.
     */
    inner class OnLongLinkNetworkMessageListener : OnMessageReceivedListener {
        override fun onMessageReceived(clientDownMsg: ClientDownMsg?) {
            if(clientDownMsg == null){
                return
            }
            clientDownMsg.bussMsgId?.let { id ->
                val onSubscribeListener = onSubscribeListeners[id]
                if(onSubscribeListener == null){
                    ClientLogUtils.i(TAG, "onMessageReceived 未找到对应的消息：$id")
                    longLinkSubscribeHelper.remove(messageId = id)
                    return
                }
                val body = getBodyJson(clientDownMsg)
                val index = clientDownMsg.body?.seq
                val lastIndex = clientDownMsg.body?.lastSeq
                val callback = onSubscribeListener.callback
                val forbidLongLinkRetry = onSubscribeListener.forbidLongLinkRetry
                ClientLogUtils.i(
                    TAG,
                    "接收到订阅消息：$id index：${index} lastIndex：${lastIndex} forbidLongLinkRetry:${forbidLongLinkRetry} body:${body}"
                )
                // Without retry each fragment goes straight to the caller as it arrives; otherwise
                // it is buffered until complete.
                if(forbidLongLinkRetry == true){
                    callback.onMessageReceived(
                        clientDownMsg.cmd,
                        clientDownMsg.body?.version,
                        id,
                        body,
                        index,
                        lastIndex
                    )
                }else{
                    doRetryCallBack(id,index,lastIndex,callback,clientDownMsg)
                }
            }

        }
    }

    /**
     * The helper entry is removed even when the map no longer holds the id, so a stale timeout
     * entity is cleared in either case.
     */
    private fun removeSubscribeListener(messageId: Long) {
        if (onSubscribeListeners.containsKey(messageId)) {
            // The shared network listener is unregistered only once no subscription remains.
            onSubscribeListeners.remove(messageId)
            if (onSubscribeListeners.isEmpty()) {
                onLongLinkNetworkMessageListener?.let { listener ->
                    LongLinkManager.unregisterAllMessageListener(listener)
                }
            }
        }
        longLinkSubscribeHelper.remove(messageId)
    }
}
