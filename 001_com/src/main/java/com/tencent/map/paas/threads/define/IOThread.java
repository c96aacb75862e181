package com.tencent.map.paas.threads.define;

/**
 * 使用该注解的 API 意味着适用于使用 IO 线程的计算任务，即主要目的是 IO 操作的线程。
 * - IO 线程由全局共享，有其固定的核心线程数和最大线程数。当所有的核心线程都被占用时，会创建非核心线程。
 * - 切勿长时间占用 IO 线程。
 * - 该线程池只能在 TMP Paas 内部初始化和使用。
 * - 与 {@code }{@link SerialThread}{@code } 和 {@code }{@link CpuThread}{@code } 互斥。使用者可以随意提交到任意优先级的 IO 线程中执行，
 *      当 TMP Paas 内部提交 IO 任务时，如果当前线程是 IO 线程的话，无论什么优先级都可以使用。
 */
public @interface IOThread {
}
