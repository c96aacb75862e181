package com.tencent.map.paas.threads;

import com.tencent.map.paas.threads.internal.ParallelExecutor;
import com.tencent.map.paas.threads.internal.SerialExecutor;

/**
 * Process-wide executor singletons, created once in the static initialiser.
 */
public class Threads {

    /**
     * IO 线程。。
     */
    public static final IPriorityExecutor io;

    /**
     * CPU 线程
     */
    public static final IPriorityExecutor cpu;

    /**
     * 串行线程
     */
    public static final SerialExecutor serial;

    /**
     * 主线程。
     */
    public static final UiExecutor ui;

    /**
     * CPU 串行线程。串行线程的执行都在 CPU 线程执行。
     */
    public static final VirtualSerialExecutor serialCpu;

    static {
        // 0. IO 任务
        io = new ParallelExecutor("tmpaas-io", 5, 3, 1);

        // 1. CPU 任务
        cpu = new ParallelExecutor("tmpaas-cpu", 3, 5, 1);

        // 2. 串行任务
        serial = new SerialExecutor();

        // 3. UI 线程
        ui = new UiExecutor();

        // 4. CPU 串行线程
        serialCpu = new VirtualSerialExecutor(cpu.getExecutor(1));

    }
}
