/*
 * Creates non-daemon, normal-priority threads in one thread group, named "pool-<name>
 * <N>-thread-<M>". N counts factories created in the process and M counts threads made by this
 * factory, both starting at 1. For example, the second factory, made with name "io", names its
 * third thread "pool-io 2-thread-3".
 */
package com.tencent.txmapsdk;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 命名线程工厂
 */
public class NamedThreadFactory implements ThreadFactory {

    /**
     * 命名计数器
     */
    public static final AtomicInteger POOL_COUNTER = new AtomicInteger(1);

    /**
     * 线程组
     */
    public final ThreadGroup group;

    /**
     * 线程计数器
     */
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    /**
     * 名称前缀
     */
    public final String namePrefix;

    /**
     * 实例化
     *
     * @param name 线程池名称
     */
    public NamedThreadFactory(String name) {
        // Uses the security manager's thread group when one is installed, otherwise the group of
        // the thread building the factory.
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();

        namePrefix = "pool-" +
                name + " " +
                POOL_COUNTER.getAndIncrement() +
                "-thread-";
    }

    /**
     * 实现接口{@link ThreadFactory}
     */
    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r,
                namePrefix + threadCounter.getAndIncrement(),
                0);
        // A new thread takes its daemon flag and priority from the creating thread, so both are
        // reset here.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }
}
