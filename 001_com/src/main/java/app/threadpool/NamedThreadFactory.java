/*
 * Creates non-daemon, normal-priority threads named from a pool prefix and a running counter.
 * Threads go into the security manager's thread group when one is installed, or else into the
 * creating thread's group.
 */
package app.threadpool;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;
    public final String poolName;

    public NamedThreadFactory(String prefix) {
        // A null or empty prefix falls back to cus-pool.
        if (TextUtils.isEmpty(prefix)) {
            prefix = "cus-pool";
        }
        poolName = prefix;
        SecurityManager s = System.getSecurityManager();
        group = s != null ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = prefix + "-thread-";
    }

    @Override
    public Thread newThread(Runnable task) {
        // Example: prefix IO-Pool gives IO-Pool-thread-1, then IO-Pool-thread-2. The atomic
        // counter keeps numbers distinct across concurrent calls, and a stack size of 0 leaves the
        // default.
        Thread t = new Thread(group, task, namePrefix + threadNumber.getAndIncrement(), 0);
        // A new thread inherits daemon status and priority from the thread that creates it, so
        // both are reset here.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }
}
