package com.tencent.map.extraordinarymap.config.inject

import java.util.concurrent.ExecutorService

/**
 * 线程池工厂
 */
interface IThreadExecutor {

    /**
     * 创建IO线程使用的线程池
     */
    fun createIOExecutor(): ExecutorService

    /**
     * 创建数据任务线程池
     */
    fun createTaskExecutor(): ExecutorService
}
