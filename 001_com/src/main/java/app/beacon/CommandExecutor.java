/*
 * Supplies one shared thread pool, built in a static initializer, so it exists from the first use
 * of the class. Its threads come from the nested factory, which names them with a running count
 * and sets their priority.
 */
package app.beacon;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CommandExecutor {
    public static final ThreadPoolExecutor EXECUTOR;

    static {
        // Five core and five maximum threads with a queue bounded only by Integer.MAX_VALUE, so
        // extra work waits instead of adding threads.
        EXECUTOR =
                new ThreadPoolExecutor(
                        5, 5, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE),
                        new CommandThreadFactory("Command-", 5));
        // Lets even core threads end after 5 idle seconds.
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    public static final class CommandThreadFactory implements ThreadFactory {
        public final AtomicInteger threadCounter = new AtomicInteger(1);
        public final String namePrefix;
        public final int priority;

        public CommandThreadFactory(String namePrefix, int priority) {
            this.namePrefix = namePrefix;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Threads are named "Track-" + prefix + running number
            String name = "Track-" + namePrefix + threadCounter.getAndIncrement();
            // With the prefix from the static block, the first thread is Track-Command-1, then
            // Track-Command-2.
            Thread t = new Thread(r, name);
            t.setDaemon(false);
            t.setPriority(priority);
            return t;
        }
    }
}
