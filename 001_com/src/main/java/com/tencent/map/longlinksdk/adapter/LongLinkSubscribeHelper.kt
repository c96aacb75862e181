/*
 * Keeps pending subscribe requests under a process key built from their message id, each paired
 * with a scheduled timeout task in the inherited messageTimeouts map. put stores the entity and
 * schedules a task; after timeoutInterval that task passes the entity and defaultMaxRetryCount to
 * onTimeoutListener. remove drops both the entity and the task and cancels the task. The public
 * methods are synchronized on the instance, which guards the plain HashMap.
 */
package com.tencent.map.longlinksdk.adapter

import com.tencent.map.longlinksdk.entity.LongLinkSubscribeTimeoutEntity
import com.tencent.map.longlinksdk.listener.OnSubscribeListener
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

internal class LongLinkSubscribeHelper :
    BaseLongLinkTimeOutOperationHelper() {

    companion object {
        private const val TAG = "LongLinkSubscribeHelper"
    }

    /**
     * 消息超时回调
     */
    var onTimeoutListener: OnTimeoutListener? = null


    private val callbacks = HashMap<String, LongLinkSubscribeTimeoutEntity>(64)

    /**
     * 创建消息超时的cancel feature
     */
    private fun createTimeoutFeature(timeoutEntity: LongLinkSubscribeTimeoutEntity): ScheduledFuture<*> =
        timeoutExecutor.schedule({
            // The task only notifies the listener, which is read when the task fires. It does not
            // remove the entry or its future. A null timeoutInterval waits 60000 ms.
            onTimeoutListener?.onTimeOut(timeoutEntity, defaultMaxRetryCount)
        }, timeoutEntity.timeoutInterval ?: 60000L, TimeUnit.MILLISECONDS)

    @Synchronized
    fun put(entity: LongLinkSubscribeTimeoutEntity) {
        callbacks[getProcessKey(entity.messageId)] = entity
        // Putting an entity again under the same id replaces the stored future and cancels
        // the older one.
        messageTimeouts.put(getProcessKey(entity.messageId), createTimeoutFeature(entity))?.cancel(false)
    }
    @Synchronized
    fun get(messageId: Long): LongLinkSubscribeTimeoutEntity? {
        val processKey = getProcessKey(messageId)
        return callbacks[processKey]
    }
    @Synchronized
    fun remove(messageId: Long) {
        val processKey = getProcessKey(messageId)
        if (callbacks.containsKey(processKey)) {
            callbacks.remove(processKey)
        }
        if(messageTimeouts.containsKey(processKey)){
            // cancel(true) may interrupt a timeout task that is already running, unlike the
            // cancel(false) in put.
            messageTimeouts.remove(processKey)?.cancel(true)
        }
    }
    @Synchronized
    fun release() {
        callbacks.clear()
        // Clears the records without cancelling scheduled tasks. notifyAllFailed cancels them
        // first.
        messageTimeouts.clear()
    }

    @Synchronized
    fun notifyAllFailed() {
        //取消所有超时任务并清空记录
        messageTimeouts.toMutableMap().apply {
            values.forEach {
                it.cancel(true)
            }
        }.clear()
        release()
    }

    interface OnTimeoutListener {
        /**
         * 消息超时
         */
        fun onTimeOut(
            timeoutEntity: LongLinkSubscribeTimeoutEntity,
            maxRetryCount: Int,
        )
    }

    data class OnSubscribeListenerWrapper(
        val callback: OnSubscribeListener,
        val retryCount: Int? = 0,
    )
}
