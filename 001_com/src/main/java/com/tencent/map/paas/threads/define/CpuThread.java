package com.tencent.map.paas.threads.define;

/**
 * 使用该注解的 API 意味着计算耗时的运算，使用的是 CPU 线程，即运算线程。
 * - 这类线程没有线程切换带来的开销，但是需要控制好数量，一般不能超过机器的 CPU 核数。APP 内的 CPU 线程全局只能有一个（Core 数量）。
 * - 在该线程内使用的其他线程类型的线程同样需要使用该注解标识。例如处理完计算结果后需要通知到文件模块，需要使用 IO 线程池。
 * - 与 {@code }{@link SerialThread}{@code } 和 {@code }{@link IOThread}{@code } 互斥。使用者可以随意提交到任意优先级的运算线程中执行，内部会
 *      使用空闲线程。
 */
public @interface CpuThread {
}
