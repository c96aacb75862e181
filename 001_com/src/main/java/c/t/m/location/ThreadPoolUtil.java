/*
 * Static task scheduler built on TaskThreadPoolExecutor. execute and schedule use one shared
 * default pool created at class load, while the group and submit methods use pools created lazily
 * per integer group id and kept in poolsByType. initTask stamps each task with a sequence number
 * and a start time; delayed and submitted tasks are also put in taskInfoMap, keyed by their
 * future, and the statistics methods read it to compute how long queued tasks have waited. The
 * statistics take a type argument where 102 aggregates over all group pools and any other value
 * means the default pool. A throttled sweep prunes finished futures from taskInfoMap, and
 * NamedThreadFactory names every pool thread and tracks it for getAliveThreadCount.
 */
package c.t.m.location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class ThreadPoolUtil {
    /**
     * Source of the sequence numbers assigned in initTask; it is shared by all pools, so numbers
     * increase across them.
     */
    public static final AtomicLong sequenceNum = new AtomicLong();
    /**
     * One factory for the default pool and all group pools, so every thread gets the TxLocThPool-
     * prefix and lands in the same tracked set.
     */
    public static final NamedThreadFactory threadFactory = new NamedThreadFactory("TxLocThPool");
    /**
     * Upper bound accepted by setCorePoolSize.
     */
    public static int maxCorePoolSize = 30;
    public static volatile TaskThreadPoolExecutor defaultPool = null;
    /**
     * Maps group id to pool. The statistics methods copy the values into an ArrayList before
     * iterating, because a Hashtable values iterator is fail-fast against a concurrent put from
     * getOrCreatePool.
     */
    public static final Hashtable<Integer, TaskThreadPoolExecutor> poolsByType = new Hashtable<>();
    /**
     * Maps the future of each delayed or submitted task to its runnable, so queue entries can be
     * traced back to their start time; immediate execute calls are not recorded.
     */
    public static final Hashtable<ScheduledFuture<?>, BaseRunnable> taskInfoMap;
    /**
     * Time of the last taskInfoMap sweep, used to throttle clearDoneTasks.
     */
    public static volatile long lastClearTime;

    public static void execute(BaseRunnable paramRunnable)
    {
        schedule(paramRunnable, 0L);
    }

    /**
     * Group 0 is a pool in poolsByType created on demand, not defaultPool, so these tasks and
     * those from execute run on different pools.
     */
    public static void executeInDefaultGroup(BaseRunnable paramRunnable)
    {
        executeInGroup(0, paramRunnable);
    }

    public static synchronized void initDefaultPool()
    {
        if (defaultPool == null)
        {
            // The synchronized null check creates a single default pool. Core timeout lets even
            // core threads exit when idle, so an idle pool can shrink to no threads.
            defaultPool = new TaskThreadPoolExecutor(10, 10, 30L, TimeUnit.SECONDS, threadFactory);
            defaultPool.allowCoreThreadTimeOut(true);
        }
    }

    // A type of 102 aggregates over all group pools instead of the default pool.
    public static long getCompletedCount(int paramInt)
    {
        int i = 0;
        if (paramInt == 102)
        {
            Iterator localIterator = new ArrayList<TaskThreadPoolExecutor>(poolsByType.values()).iterator();
            while (localIterator.hasNext())
            {
                TaskThreadPoolExecutor localTaskThreadPoolExecutor = (TaskThreadPoolExecutor)localIterator.next();
                i = (int)(i + localTaskThreadPoolExecutor.getCompletedTaskCount());
            }
            return i;
        }
        return defaultPool.getCompletedTaskCount();
    }

    public static long getMaxPoolWaitTime(int paramInt)
    {
        long l = 0L;
        if (paramInt == 102)
        {
            Iterator localIterator = new ArrayList<TaskThreadPoolExecutor>(poolsByType.values()).iterator();
            while (localIterator.hasNext())
            {
                TaskThreadPoolExecutor localTaskThreadPoolExecutor = (TaskThreadPoolExecutor)localIterator.next();
                l = Math.max(l, localTaskThreadPoolExecutor.getMaxPoolTime());
            }
            return l;
        }
        return defaultPool.getMaxPoolTime();
    }

    public static long getMaxQueueWaitTime(int paramInt)
    {
        // Unlike getMaxTaskWaitTime, which asks each pool, this walks the queues and recomputes
        // each pending task's wait from its start time, so the value reflects the moment of the
        // call.
        long l;
        if (paramInt == 102)
        {
            l = 0L;
            Iterator localIterator = new ArrayList<TaskThreadPoolExecutor>(poolsByType.values()).iterator();
            while (localIterator.hasNext())
            {
                TaskThreadPoolExecutor localTaskThreadPoolExecutor = (TaskThreadPoolExecutor)localIterator.next();
                l = Math.max(getPoolMaxWaitTime(localTaskThreadPoolExecutor), l);
            }
        }
        else
        {
            l = getPoolMaxWaitTime(defaultPool);
        }
        return l;
    }

    public static int getQueueSize(int paramInt)
    {
        int i = 0;
        if (paramInt == 102)
        {
            Iterator localIterator = new ArrayList<TaskThreadPoolExecutor>(poolsByType.values()).iterator();
            while (localIterator.hasNext())
            {
                TaskThreadPoolExecutor localTaskThreadPoolExecutor = (TaskThreadPoolExecutor)localIterator.next();
                i += localTaskThreadPoolExecutor.getQueue().size();
            }
            return i;
        }
        return defaultPool.getQueue().size();
    }

    @NonNull
    public static synchronized TaskThreadPoolExecutor getOrCreatePool(int paramInt)
    {
        TaskThreadPoolExecutor localTaskThreadPoolExecutor = poolsByType.get(paramInt);
        if (localTaskThreadPoolExecutor == null)
        {
            // Each new group pool is built with sizes 1 and 1 and a three-minute idle time, and
            // core timeout lets its thread exit when idle. Synchronization stops two callers from
            // creating separate pools for the same id.
            localTaskThreadPoolExecutor = new TaskThreadPoolExecutor(1, 1, 3L, TimeUnit.MINUTES, threadFactory);
            localTaskThreadPoolExecutor.allowCoreThreadTimeOut(true);
            poolsByType.put(paramInt, localTaskThreadPoolExecutor);
        }
        return localTaskThreadPoolExecutor;
    }

    public static long getTaskCount(int paramInt)
    {
        long l = 0L;
        if (paramInt == 102)
        {
            Iterator localIterator = new ArrayList<TaskThreadPoolExecutor>(poolsByType.values()).iterator();
            while (localIterator.hasNext())
            {
                TaskThreadPoolExecutor localTaskThreadPoolExecutor = (TaskThreadPoolExecutor)localIterator.next();
                l += localTaskThreadPoolExecutor.getTaskCount();
            }
            return l;
        }
        return defaultPool.getTaskCount();
    }

    public static void setCorePoolSize(int paramInt)
    {
        // Values outside 1..maxCorePoolSize are ignored, so 0, -3 or 31 leave the default pool
        // unchanged.
        if (paramInt <= 0) {
            return;
        }
        if (paramInt > maxCorePoolSize) {
            return;
        }
        defaultPool.setCorePoolSize(paramInt);
    }

    public static void setMaxPoolSize(int paramInt)
    {
        if (paramInt <= 0) {
            return;
        }
        // ThreadPoolExecutor rejects a maximum below the core size with IllegalArgumentException,
        // so the request is raised to the core size: with core 10, a request of 4 sets 10.
        defaultPool.setMaximumPoolSize(Math.max(paramInt, defaultPool.getCorePoolSize()));
    }

    @Nullable
    public static ScheduledFuture<?> schedule(BaseRunnable paramRunnable, long paramLong)
    {
        if (paramRunnable == null) {
            return null;
        }
        initTask(paramRunnable);
        // A non-positive delay runs the task at once through execute and returns null without
        // recording it, so the wait statistics never see such tasks.
        if (paramLong <= 0L)
        {
            defaultPool.execute(paramRunnable);
            return null;
        }
        ScheduledFuture<?> localScheduledFuture = defaultPool.schedule(paramRunnable, paramLong, TimeUnit.MILLISECONDS);
        recordTask(localScheduledFuture, paramRunnable);
        return localScheduledFuture;
    }

    public static boolean removeTask(RunnableScheduledFuture<?> paramRunnableScheduledFuture)
    {
        // Both removals run without short-circuiting, so the future is removed from every pool
        // that holds it.
        boolean bool2 = removeFromPool(defaultPool, paramRunnableScheduledFuture);
        boolean bool1 = removeFromAllPools(paramRunnableScheduledFuture);
        return bool2 || bool1;
    }

    public static void setAllKeepAliveTime(long paramLong, TimeUnit paramTimeUnit)
    {
        // Only group pools change here; the default pool uses setDefaultKeepAliveTime.
        // Non-positive times are dropped, since ThreadPoolExecutor refuses a zero keep-alive when
        // core threads may time out.
        if (paramLong <= 0L) {
            return;
        }
        Iterator localIterator = poolsByType.values().iterator();
        while (localIterator.hasNext())
        {
            TaskThreadPoolExecutor localTaskThreadPoolExecutor = (TaskThreadPoolExecutor)localIterator.next();
            localTaskThreadPoolExecutor.setKeepAliveTime(paramLong, paramTimeUnit);
        }
    }

    public static void initTask(BaseRunnable paramRunnable)
    {
        if (paramRunnable == null) {
            return;
        }
        // The stamp is taken before submission, so the start time also covers time spent queued,
        // which calcWaitTime measures against.
        paramRunnable.setSeqNum(sequenceNum.getAndIncrement());
        paramRunnable.setStartTime(System.currentTimeMillis());
    }

    public static void executeInGroup(int paramInt, BaseRunnable paramRunnable)
    {
        scheduleInGroup(paramInt, paramRunnable, 0L);
    }

    public static int getAliveThreadCount()
    {
        // The factory's set can still hold threads that ended since newThread last pruned it, so
        // liveness is checked again here.
        Iterator localIterator = NamedThreadFactory.getAliveThreads().iterator();
        int i = 0;
        while (localIterator.hasNext())
        {
            if (((Thread)localIterator.next()).isAlive()) {
                i += 1;
            }
        }
        return i;
    }

    @Nullable
    public static ScheduledFuture<?> scheduleInGroup(int paramInt, BaseRunnable paramRunnable, long paramLong)
    {
        if (paramRunnable == null) {
            return null;
        }
        initTask(paramRunnable);
        TaskThreadPoolExecutor localTaskThreadPoolExecutor = getOrCreatePool(paramInt);
        if (paramLong <= 0L)
        {
            localTaskThreadPoolExecutor.execute(paramRunnable);
            return null;
        }
        // The delay is in milliseconds.
        ScheduledFuture<?> localScheduledFuture = localTaskThreadPoolExecutor.schedule(paramRunnable, paramLong, TimeUnit.MILLISECONDS);
        recordTask(localScheduledFuture, paramRunnable);
        return localScheduledFuture;
    }

    public static boolean removeFromAllPools(RunnableScheduledFuture<?> paramRunnableScheduledFuture)
    {
        Iterator localIterator = poolsByType.values().iterator();
        boolean bool1 = false;
        while (localIterator.hasNext())
        {
            TaskThreadPoolExecutor localTaskThreadPoolExecutor = (TaskThreadPoolExecutor)localIterator.next();
            // The loop does not stop at the first match, so the result is true if any group pool
            // removed the future.
            boolean bool2 = removeFromPool(localTaskThreadPoolExecutor, paramRunnableScheduledFuture);
            if (bool2) {
                bool1 = true;
            }
        }
        return bool1;
    }

    public static long getMaxTaskWaitTime(int paramInt)
    {
        long l = 0L;
        if (paramInt == 102)
        {
            Iterator localIterator = new ArrayList<TaskThreadPoolExecutor>(poolsByType.values()).iterator();
            while (localIterator.hasNext())
            {
                TaskThreadPoolExecutor localTaskThreadPoolExecutor = (TaskThreadPoolExecutor)localIterator.next();
                l = Math.max(l, localTaskThreadPoolExecutor.getMaxTaskTime());
            }
            return l;
        }
        return defaultPool.getMaxTaskTime();
    }

    /**
     * Divides the summed wait of pending recorded tasks by their count, truncating, and returns 0
     * when there are none instead of dividing by zero. Example: two queued tasks stamped 100 ms
     * and 300 ms ago sum to 400 and average 200.
     */
    public static long getAverageWaitTime(int paramInt)
    {
        long l3 = 0L;
        long l1;
        long l2;
        if (paramInt == 102)
        {
            l1 = 0L;
            l2 = 0L;
            Iterator localIterator = new ArrayList<TaskThreadPoolExecutor>(poolsByType.values()).iterator();
            while (localIterator.hasNext())
            {
                TaskThreadPoolExecutor localTaskThreadPoolExecutor = (TaskThreadPoolExecutor)localIterator.next();
                // The count and the sum use the same not-done, recorded filter, so entries outside
                // taskInfoMap are left out of both sides of the average.
                l1 += countRecordedTasks(localTaskThreadPoolExecutor);
                l2 += calcWaitTime(localTaskThreadPoolExecutor);
            }
        }
        else
        {
            l1 = countRecordedTasks(defaultPool);
            l2 = calcWaitTime(defaultPool);
        }
        if (l1 > 0L) {
            l3 = l2 / l1;
        }
        if (Logger2.isEnabled()) {
            Logger2.info("ThreadPoolUtil", "sumTime:" + l2 + ", size: " + l1 + ", avgWaitTime: " + l3);
        }
        return l3;
    }

    // Counts the pending queue entries that have a recorded task, matching what calcWaitTime sums.
    private static long countRecordedTasks(TaskThreadPoolExecutor paramTaskThreadPoolExecutor)
    {
        long l = 0L;
        Iterator localIterator = paramTaskThreadPoolExecutor.getQueue().iterator();
        while (localIterator.hasNext())
        {
            ScheduledFuture localScheduledFuture = (ScheduledFuture)(Runnable)localIterator.next();
            if ((!localScheduledFuture.isDone()) && taskInfoMap.containsKey(localScheduledFuture)) {
                l += 1L;
            }
        }
        return l;
    }

    // Updates the wait time of every pending task in the queue and returns their sum.
    public static long calcWaitTime(TaskThreadPoolExecutor paramTaskThreadPoolExecutor)
    {
        // Finished futures are pruned first, so the map lookups below see fewer stale entries.
        clearDoneTasks();
        long l1 = System.currentTimeMillis();
        long l2 = 0L;
        Iterator localIterator = paramTaskThreadPoolExecutor.getQueue().iterator();
        while (localIterator.hasNext())
        {
            Runnable localRunnable = (Runnable)localIterator.next();
            ScheduledFuture localScheduledFuture = (ScheduledFuture)localRunnable;
            BaseRunnable localBaseRunnable = taskInfoMap.get(localScheduledFuture);
            if ((!localScheduledFuture.isDone()) && (localBaseRunnable != null))
            {
                // Wait is measured from the initTask stamp, e.g. stamped at 1000 and read at 1250
                // gives 250. It is stored on the runnable for getPoolMaxWaitTime.
                long l3 = l1 - localBaseRunnable.getStartTime();
                localBaseRunnable.setWaitTime(l3);
                l2 += l3;
            }
        }
        return l2;
    }

    public static <T> Future<T> submit2(BaseRunnable paramRunnable, T paramT)
    {
        return submitInGroup(0, paramRunnable, paramT);
    }

    public static <T> Future<T> submitInGroup(int paramInt, BaseRunnable paramRunnable, T paramT)
    {
        if (paramRunnable == null) {
            return null;
        }
        // Unlike schedule, the future is recorded even without a delay; the cast requires the
        // pool's submit to return a ScheduledFuture. A null runnable yields null.
        initTask(paramRunnable);
        TaskThreadPoolExecutor localTaskThreadPoolExecutor = getOrCreatePool(paramInt);
        Future localFuture = localTaskThreadPoolExecutor.submit(paramRunnable, paramT);
        recordTask((ScheduledFuture)localFuture, paramRunnable);
        return localFuture;
    }

    public static boolean removeFromDefaultPool(RunnableScheduledFuture<?> paramRunnableScheduledFuture)
    {
        return removeFromPool(defaultPool, paramRunnableScheduledFuture);
    }

    public static boolean removeFromPool(TaskThreadPoolExecutor paramTaskThreadPoolExecutor, Runnable paramRunnable)
    {
        if ((paramTaskThreadPoolExecutor != null) && (paramRunnable != null)) {
            return paramTaskThreadPoolExecutor.remove(paramRunnable);
        }
        return false;
    }

    public static void setDefaultKeepAliveTime(long paramLong, TimeUnit paramTimeUnit)
    {
        if (paramLong <= 0L) {
            return;
        }
        defaultPool.setKeepAliveTime(paramLong, paramTimeUnit);
    }

    public static int getActiveCount(int paramInt)
    {
        // For 102 the default pool's count is replaced by the group sum: i is set to the running
        // total on each pass, so at loop exit it holds the sum of all group pools' active counts,
        // e.g. pools with 1 and 0 active give 1.
        int i = defaultPool.getActiveCount();
        if (paramInt == 102)
        {
            paramInt = 0;
            Iterator localIterator = poolsByType.values().iterator();
            for (;;)
            {
                i = paramInt;
                if (!localIterator.hasNext()) {
                    break;
                }
                TaskThreadPoolExecutor localTaskThreadPoolExecutor = (TaskThreadPoolExecutor)localIterator.next();
                paramInt += localTaskThreadPoolExecutor.getActiveCount();
            }
        }
        return i;
    }

    public static long getPoolMaxWaitTime(TaskThreadPoolExecutor paramTaskThreadPoolExecutor)
    {
        // Every pending wait is refreshed first, because getWaitTime returns whatever calcWaitTime
        // last stored.
        calcWaitTime(paramTaskThreadPoolExecutor);
        Iterator localIterator = paramTaskThreadPoolExecutor.getQueue().iterator();
        long l = 0L;
        while (localIterator.hasNext())
        {
            ScheduledFuture localScheduledFuture = (ScheduledFuture)(Runnable)localIterator.next();
            BaseRunnable localBaseRunnable = taskInfoMap.get(localScheduledFuture);
            if ((!localScheduledFuture.isDone()) && (localBaseRunnable != null)) {
                l = Math.max(localBaseRunnable.getWaitTime(), l);
            }
        }
        return l;
    }

    public static void recordTask(ScheduledFuture<?> paramScheduledFuture, BaseRunnable paramBaseRunnable)
    {
        taskInfoMap.put(paramScheduledFuture, paramBaseRunnable);
        // Each record also triggers the throttled sweep, so the map does not keep growing with
        // finished futures.
        clearDoneTasks();
    }

    // Drops finished tasks from the task map, at most once every 500 ms.
    public static void clearDoneTasks()
    {
        try
        {
            if (taskInfoMap.isEmpty()) {
                return;
            }
            long l1 = System.currentTimeMillis();
            // abs keeps a clock set backwards from blocking the sweep: with lastClearTime 10000
            // and now 9000 the gap is 1000, so the sweep still runs.
            if (Math.abs(l1 - lastClearTime) < 500L) {
                return;
            }
            lastClearTime = l1;
            Iterator localIterator = taskInfoMap.entrySet().iterator();
            while (localIterator.hasNext())
            {
                if (((ScheduledFuture)((Map.Entry)localIterator.next()).getKey()).isDone()) {
                    localIterator.remove();
                }
            }
        }
        catch (Throwable localThrowable)
        {
            // A sweep can fail if another thread puts into the map while it iterates; the error is
            // only logged, so callers that schedule tasks are unaffected.
            if (Logger2.isEnabled()) {
                Logger2.error("ThreadPoolUtil", "clearTaskMapDoneTask() error.", localThrowable);
            }
        }
    }

    public static class NamedThreadFactory
            implements ThreadFactory
    {
        /**
         * Static, so threads from every factory instance share one set. CopyOnWriteArraySet lets
         * newThread remove entries while it iterates a snapshot.
         */
        public static final Set<Thread> aliveThreads = new CopyOnWriteArraySet<>();
        public final String namePrefix;

        public NamedThreadFactory(String paramString)
        {
            this.namePrefix = (paramString + "-");
        }

        public static Set getAliveThreads()
        {
            return aliveThreads;
        }

        @Override
        public Thread newThread(Runnable paramRunnable)
        {
            // Stack size 0 means the platform default. The thread is then renamed with its id,
            // e.g. TxLocThPool-42.
            Thread localThread = new Thread(null, paramRunnable, this.namePrefix, 0L);
            localThread.setName(this.namePrefix + localThread.getId());
            aliveThreads.add(localThread);
            int j = aliveThreads.size();
            for (Thread thread : aliveThreads)
            {
                // The new thread is excluded because it has not started yet, so it would look dead
                // and be removed.
                if (!thread.isAlive() && thread != localThread) {
                    aliveThreads.remove(thread);
                }
            }
            int i = aliveThreads.size();
            // The logged clear value is the size change caused by pruning: 6 after adding and 4
            // after pruning logs clear -2.
            Logger2.info("ThreadPoolUtil", "create newThread: " + localThread.getName() + ", curThreadSetSize=" + i + ", add 1, clear " + (i - j));
            return localThread;
        }
    }
    /**
     * Runs after the field initializers above, so the default pool exists once the class is
     * loaded. taskInfoMap is created afterwards, so it is still null while initDefaultPool runs.
     */
    static
    {
        initDefaultPool();
        taskInfoMap = new Hashtable<ScheduledFuture<?>, BaseRunnable>();
        lastClearTime = 0L;
    }
}
