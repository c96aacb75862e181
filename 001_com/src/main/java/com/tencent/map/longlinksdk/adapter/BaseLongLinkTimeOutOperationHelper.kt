/*
 * Holds shared helpers for long-link messages: IDs come from LongLinkIdGenerator in a high- or
 * low-priority form, and the process ID, read once when the object is built, prefixes message
 * keys. The public map of scheduled futures and the one-thread scheduled executor let subclasses
 * or callers register and cancel one timeout task per message key.
 */
package com.tencent.map.longlinksdk.adapter

import com.tencent.map.longlinksdk.utils.LongLinkIdGenerator
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/**
 * 基础长链接和超时操作辅助类
 *
 * 提供长链接消息ID生成、超时处理等基础公共逻辑
 */
open class BaseLongLinkTimeOutOperationHelper {
    
    // 进程ID用于生成唯一Key
    private val processId: String = android.os.Process.myPid().toString()

    // 默认最大重试次数
    val defaultMaxRetryCount = 2

    // 超时定时任务映射 - 一个消息Key对应一个监听超时任务
    val messageTimeouts = HashMap<String, ScheduledFuture<*>>(64)

    // 超时定时任务执行器
    val timeoutExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    /**
     * 生成高优先级消息ID
     *
     * @return 高优先级消息ID
     */
    fun generateHighMessageId(): Long {
        return LongLinkIdGenerator.generate(true)
    }

    /**
     * 生成低优先级消息ID
     *
     * @return 低优先级消息ID
     */
    fun generateLowMessageId(): Long {
        return LongLinkIdGenerator.generate()
    }

    /**
     * 获取进程级唯一的Key
     *
     * @param messageId 消息ID
     * @return 进程级唯一的Key
     */
    fun getProcessKey(messageId: Long): String {
        // Plain string joining with no separator: process ID 1234 and message ID 56 give the key
        // "123456".
        return processId + messageId
    }
}
