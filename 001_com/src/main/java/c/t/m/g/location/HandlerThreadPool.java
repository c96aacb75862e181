/*
 * Shares one started HandlerThread per tag with reference counting. acquire creates the thread on
 * first use and counts later callers. releaseDelayed counts down and passes the thread to
 * ThreadStopper at zero. A delayed release made while others still hold the thread is kept in
 * expireTimes, so the final stop waits at least that long.
 */
package c.t.m.g.location;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ConcurrentHashMap;

public final class HandlerThreadPool {
    private static ConcurrentHashMap<String, HandlerThread> threads = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<String, Integer> refCounts = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<String, Long> expireTimes = new ConcurrentHashMap<>();


    public static synchronized HandlerThread acquire(String tag) {
        return getOrCreateThread(tag);
    }

    public static void release(String tag) {
        releaseDelayed(tag, 0);
    }

    private static synchronized HandlerThread getOrCreateThread(String tag) {
        HandlerThread thread = threads.get(tag);
        if (thread == null) {
            thread = new HandlerThread(tag);
            thread.start();
            threads.put(tag, thread);
            refCounts.put(tag, 1);
        } else {
            // Relies on refCounts holding an entry whenever threads does; both are added and
            // removed together.
            int count = refCounts.get(tag);
            refCounts.put(tag, count + 1);
        }
        return thread;
    }

    public static synchronized void releaseDelayed(String tag, long delayMillis) {
        // Releasing a tag that is not held is ignored, so extra releases do nothing.
        if (!refCounts.containsKey(tag)) {return;}

        int count = refCounts.get(tag) - 1;
        if (count == 0) {
            refCounts.remove(tag);
            HandlerThread thread = threads.remove(tag);

            // 计算实际停止时间（取最大值）
            long actualDelay = delayMillis;
            // The stop delay is the larger of this call's delay and the time left to the
            // remembered expiry. For example, a 5000 ms release at t=0 followed by a 0 ms final
            // release at t=2000 stops the thread after 3000 ms.
            if (expireTimes.containsKey(tag)) {
                long getDelay = expireTimes.remove(tag) - System.currentTimeMillis();
                actualDelay = Math.max(delayMillis, getDelay);
            }

            ThreadStopper.stop(thread, null, actualDelay);
        } else {
            refCounts.put(tag, count);
            if (delayMillis != 0L) {
                long oldStopTime = 0;
                if (expireTimes.containsKey(tag)) oldStopTime = expireTimes.get(tag);
                // Keeps the later of the stored and the new expiry, so a shorter delay never cuts
                // an earlier one short.
                expireTimes.put(tag, Math.max(System.currentTimeMillis() + delayMillis, oldStopTime));
            }
        }
    }

    public synchronized static void post(String tag, Runnable task) {
        // Acquire and release bracket the post, so the tag's count ends at its previous value.
        HandlerThread thread = acquire(tag);
        Utils.instance.postDelayed(new Handler(thread.getLooper()), task, 0);
        releaseDelayed(tag, 0);
    }
}
