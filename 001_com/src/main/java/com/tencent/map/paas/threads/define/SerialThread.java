package com.tencent.map.paas.threads.define;

/**
 * 使用该注解的 API 意味着使用的是串行线程池
 * - 串行线程池适用于不耗时的处理，或者耗时的处理都使用线程池中固定的线程。同一时间只有一个任务在串行线程池中执行。
 * - 如果耗时运算需要放到其他线程中执行，那么在处理完成后需要由当前串行线程获取结果并分发或回调。
 * - 串行线程内需要在耗时操作的代码上添加 {@code }{@link CpuThread}{@code } 或 {@code }{@link IOThread}{@code } 注解，标识这里是耗时操作，
 *      容易导致全局阻塞。
 * - 与 {@code }{@link CpuThread}{@code } 和 {@code }{@link IOThread}{@code } 互斥。
 */
public @interface SerialThread {
}
