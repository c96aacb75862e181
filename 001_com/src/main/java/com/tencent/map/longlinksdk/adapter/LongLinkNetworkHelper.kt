/*
 * Tracks in-flight long-link requests: put stores a callback wrapper and schedules a timeout task,
 * both under getProcessKey of the message id. get looks a wrapper up, and remove drops it and
 * cancels its pending timeout. If the timeout fires while the entry is still present,
 * handleTimeout either fails the callback with -100 or leaves the retry to onTimeoutListener.
 * notifyAllFailed fails every pending callback with -11 and cancels every timeout. The public
 * methods are synchronized on the instance, so put, get and remove never run at the same time.
 */
package com.tencent.map.longlinksdk.adapter

import com.tencent.map.longlinkmqtt.log.ClientLogUtils
import com.tencent.map.longlinksdk.utils.trackFusionLongLinkTimeout
import com.tencent.map.longlinksdk.utils.trackRetry
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * 长连接请求回调与超时的集中管理类
 */
class LongLinkNetworkHelper : BaseLongLinkTimeOutOperationHelper() {

    companion object {
        private const val TAG = "LongLinkNetworkHelper"
    }

    interface OnTimeoutListener {
        fun onTimeOut(
            messageId: Long, cmd: Long, content: ByteArray?, timeoutInterval: Long?,
            scene: String? = null, action: String? = null, wrapper: FusionNetworkCallbackWrapper, forbidLongLinkRetry: Boolean
        )
    }

    var onTimeoutListener: OnTimeoutListener? = null

    /**
     * A null retryCount is treated as 0 when a timeout is handled.
     */
    data class FusionNetworkCallbackWrapper(val callback: FusionNetworkCallback, val retryCount: Int? = 0)

    //用以记录消息发送出去的回调
    private val callbacks = HashMap<String, FusionNetworkCallbackWrapper>(64)

    private fun createTimeoutFeature(
        cmd: Long,
        content: ByteArray?,
        key: Long,
        timeoutInterval: Long?,
        scene: String? = null,
        action: String? = null,
        forbidLongLinkRetry: Boolean
    ): ScheduledFuture<*> {
        /**
         * The task captures the raw message id, not the processed key; get and remove apply
         * getProcessKey again. A null timeoutInterval falls back to 60000 ms.
         */
        return timeoutExecutor.schedule({
            handleTimeout(key, cmd, content, timeoutInterval, scene, action, forbidLongLinkRetry)
            // This tracking call runs even when handleTimeout found no entry.
            trackFusionLongLinkTimeout(cmd, key, scene, action)
        }, timeoutInterval ?: 60000L, TimeUnit.MILLISECONDS)
    }

    private fun handleTimeout(
        messageId: Long, cmd: Long, content: ByteArray?, timeoutInterval: Long?,
        scene: String? = null, action: String? = null, forbidLongLinkRetry: Boolean
    ) {
        get(messageId)?.apply wrapper@{
            val retryCount = retryCount ?: 0
            // The first-timeout event is tracked only while retryCount is below 1, for example 0
            // on the first attempt.
            if (retryCount < 1) {
                trackRetry("QMLink_Request_First_TimeOut", messageId)
            }
            // Once retryCount reaches defaultMaxRetryCount, or retry is forbidden, the caller gets a
            // final -100 failure here; otherwise no callback fires and retrying is left to the
            // listener.
            val canRetry = retryCount < defaultMaxRetryCount && !forbidLongLinkRetry
            ClientLogUtils.i(TAG, "handleTimeout:retryCount $retryCount")
            if (!canRetry) {
                //超过最大次数 直接失败  否则走重试逻辑
                callback.onFinish(
                    -100,
                    "message timeout, id:$messageId",
                    1
                )
            }
            // The entry is removed before the listener runs, so anything the listener registers
            // again under the same id is not deleted afterwards.
            remove(messageId)

            onTimeoutListener?.apply {
                // With retries exhausted or forbidden, forbidLongLinkRetry is forced to true so the
                // listener does not retry over the long link.
                onTimeOut(messageId, cmd, content, timeoutInterval, scene, action, this@wrapper,
                    if (canRetry) forbidLongLinkRetry else true)
            }
        }
    }

    @Synchronized
    operator fun get(key: Long): FusionNetworkCallbackWrapper? {
        return callbacks[getProcessKey(key)]
    }

    @Synchronized
    fun notifyAllFailed() {
        // The loop iterates a copy, and clearing it leaves the original map untouched; release at
        // the end empties the real maps.
        callbacks.toMutableMap().apply {
            for (callback in values) {
                callback.callback.onFinish(
                    -11,
                    "long link disconnect",
                    1
                )
            }
            clear()
        }
        messageTimeouts.toMutableMap().apply {
            for (future in values) {
                future.cancel(true)
            }
            clear()
        }
        release()
    }

    @Synchronized
    fun put(
        cmd: Long,
        content: ByteArray?,
        key: Long,
        timeoutInterval: Long?,
        value: FusionNetworkCallbackWrapper,
        scene: String? = null,
        action: String? = null,
        forbidLongLinkRetry: Boolean
    ) {
        callbacks[getProcessKey(key)] = value
        // The timeout key matches the callback key, so remove can cancel both together.
        messageTimeouts[getProcessKey(key)] = createTimeoutFeature(cmd, content, key, timeoutInterval, scene, action, forbidLongLinkRetry)
    }

    @Synchronized
    fun release() {
        // It drops entries without invoking callbacks or cancelling their futures.
        callbacks.clear()
        messageTimeouts.clear()
    }

    @Synchronized
    fun remove(key: Long) {
        getProcessKey(key).run {
            if (callbacks.containsKey(this)) {
                callbacks.remove(this)
            }
            if (messageTimeouts.containsKey(this)) {
                messageTimeouts.remove(this)?.cancel(true)
            }
        }
    }


}
