/*
 * Watches thread health from the provider's handler and writes findings to the log. onStartup
 * schedules message 101, a scan of thread states and the thread list, and message 103, a check of
 * heartbeat age; both start after 500 ms and repeat only while enabled. It also starts a heartbeat
 * on the main looper that refreshes the main thread's timestamp every second. Monitored threads
 * live in two static maps keyed by thread name: the last heartbeat, and the set of activity names
 * registered for that thread. A thread drops out of both maps when its last activity is
 * unregistered. Message 102 passes quality events to native config, and onShutdown cancels
 * messages and stops the monitors.
 */
package c.t.m.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.routematch.jni.RmJni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ThreadMonitorProvider extends BaseProvider {

    private static final String TAG = "TxMonitorProvider";

    /**
     * Created eagerly. getInstance builds a new one only if this field has been set to null.
     */
    public static ThreadMonitorProvider instance = new ThreadMonitorProvider();

    /**
     * Only registered threads appear here; recordThreadActivity ignores names that are absent.
     */
    public static final ConcurrentHashMap<String,ThreadState> threadTimestamps = new ConcurrentHashMap<>();
    /**
     * A thread stays monitored while at least one activity name remains in its set.
     */
    public static final ConcurrentHashMap<String, Set<String>> threadRegistrations = new ConcurrentHashMap<>();
    /**
     * Period of the main-looper heartbeat.
     */
    private static final int RECORD_INTERVAL = 1000;
    /**
     * Serves both as the age at which a heartbeat counts as stale and as the period of message
     * 103.
     */
    private static final int THREAD_TIMEOUT_THRESHOLD = 5000;
    /**
     * Period of the message 101 scan.
     */
    private static final int MONITOR_INTERVAL = 30 * 1000;
    /**
     * Minimum gap between two stack dumps of abnormal threads.
     */
    private static final long THREAD_CLEANUP_INTERVAL = 5 * 60 * 1000;
    public static ThreadMonitorProvider getInstance() {
        if (instance == null) {
            synchronized (ThreadMonitorProvider.class) {
                instance = new ThreadMonitorProvider();
            }
        }
        return instance;
    }

    public void addHandlers(Handler... handlers) {
        ThreadUtils2.addHandlers(handlers);
    }

    public static void removeHandlers(Handler... handlers) {
        ThreadUtils2.removeHandlers(handlers);
    }

    public void addLoopers(Looper... loopers) {
        ThreadUtils2.addLoopers(loopers);
    }

    public LooperMonitor looperMonitor;

    /**
     * Size of the thread list last logged; a different size triggers a full name listing. It
     * starts at 0, so the first scan lists every thread.
     */
    public volatile int threadCount = 0;
    /**
     * Set to 0 on startup, so the first scan that finds abnormal threads always dumps their
     * stacks.
     */
    public volatile long lastCleanupTime = 0;

    /**
     * Non-null while the main heartbeat runs, which keeps startMainThreadMonitor from starting it
     * twice.
     */
    public Handler _mainHandler;

    public boolean isEnabled() {
        return enabled;
    }

    public ThreadMonitorProvider() {
        looperMonitor = new LooperMonitor();
    }



    @Override
    public String getName() {
        return "TxMonitorProvider";
    }

    @Override
    public int onStartup(Looper looper) {
        // Both repeating checks get their first run 500 ms after startup, whether or not
        // monitoring is enabled.
        looperMonitor.start(looper);
        sendMessageDelayed(101, 500);
        sendMessageDelayed(103, 500);
        lastCleanupTime = 0;
        startMainThreadMonitor();
        return 0;
    }

    public static long getThreadTimestamp(String threadName) {
        if (threadName == null || threadName.isEmpty()) {
            // Returns -1 for a null or empty name, and also for a name that was never registered.
            return -1L;
        }
        ThreadState state = threadTimestamps.get(threadName);
        return state != null ? state.timestamp : -1L;
    }

    /**
     * The fields are volatile because the main thread writes them and the provider thread reads
     * them. frequency stores the message code last passed to recordThreadActivity, not a count;
     * the main heartbeat stores 201.
     */
    public static class ThreadState {
        public volatile long timestamp;
        public volatile int frequency;

        public ThreadState(long timestamp, int frequency) {
            this.timestamp = timestamp;
            this.frequency = frequency;
        }

            public void update(long timestamp, int frequency) {
                this.timestamp = timestamp;
                this.frequency = frequency;
            }
    }

    /**
     * This method is synchronized with registerThreadActiveMonitor, so the empty-set check and the
     * removal of both map entries never interleave with a registration. A null or empty activity
     * becomes "unknown", as it does at registration.
     */
    public static synchronized void unregisterThreadActiveMonitor(String threadName, String activityName) {
        if (threadName == null || threadName.isEmpty()) {
            return;
        }
        if (activityName == null || activityName.isEmpty()) {
            activityName = "unknown";
        }

        // "all" removes the thread from both maps, whatever activities remain.
        if(activityName.equals("all")){
            threadRegistrations.remove(threadName);
            threadTimestamps.remove(threadName);
            if (Logger2.isDebugEnabled()) {
                Logger2.info(TAG, "unregisterThreadActiveMonitor:" + threadName + "," + activityName);
            }
            return;
        }

        Set<String> activities = threadRegistrations.get(threadName);
        if (activities == null) {
            return;
        }
        activities.remove(activityName);
        if (Logger2.isDebugEnabled()) {
            Logger2.info(TAG, "removeRegister:" + threadName + "," + activityName);
        }
        if (activities.isEmpty()) {
            threadRegistrations.remove(threadName);
            threadTimestamps.remove(threadName);
            if (Logger2.isDebugEnabled()) {
                Logger2.info(TAG, "unregisterThreadActiveMonitor:" + threadName + "," + activityName);
            }
        }
    }

    /**
     * For example, with a timestamp of 12,000 and a current time of 18,500, the 6,500 ms gap is
     * over 5,000, so the entry appends "name,t:6,f:201"; the seconds come from integer division.
     * Entries are joined by ';' into one warning.
     */
    public final void checkActiveTimeouts() {
        if (threadTimestamps.isEmpty()) {
            return;
        }

        long now = System.currentTimeMillis();

        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, ThreadState> entry : threadTimestamps.entrySet()) {
            String threadName = entry.getKey();
            ThreadState state = entry.getValue();
            if (state == null) {
                continue;
            }

            long timeDiff = now - state.timestamp;
            if (timeDiff > THREAD_TIMEOUT_THRESHOLD) {
                if (sb.length() > 0) {
                    sb.append(";");
                }
                sb.append(threadName).append(",t:").append(timeDiff / 1000).append(",f:").append(state.frequency);
            }
        }

        if (sb.length() > 0) {
            Logger2.warn("LOG","thread timeout:" + sb.toString());
        }


    }

    public final void checkThreadStates() {
        List<Thread> threads = ThreadUtils2.getThreads();
        if(threads == null || threads.isEmpty()){
            return;
        }

        int curTotal = threads.size();
        // A full listing of names is logged only when the thread count differs from the last scan.
        boolean needRecordAll = threadCount != curTotal;

        StringBuilder threadNameSb = new StringBuilder();
        StringBuilder threadStateSb = new StringBuilder();
        List<Thread> abnormalList = new ArrayList<>(5);
        for(Thread t: threads) {
            if (needRecordAll) {
                threadNameSb.append(t.getName()).append(",");
            }

            if (!isThreadHealthy(t)) {
                threadStateSb.append(t.getName())
                        .append(',')
                        .append(t.getId())
                        .append(',')
                        .append(t.getState())
                        .append(';');
                abnormalList.add(t);
            }
        }

        if (needRecordAll) {
            threadCount = curTotal;
            Logger2.warn("LOG","monitor thread:" + curTotal + "," + threadNameSb.toString());
        }

        if (!abnormalList.isEmpty()) {
            Logger2.warn("LOG","illegal thread:" + threadStateSb.toString());

            long now = System.currentTimeMillis();
            // For example, with the last dump at 100,000 ms, abnormal threads found at 350,000 ms
            // are only logged by name, while at 400,001 ms their stacks are dumped too.
            if ((now - lastCleanupTime) > THREAD_CLEANUP_INTERVAL) {
                dumpThreadStacks(abnormalList);
                lastCleanupTime = now;
            }
        }
    }

    /**
     * Exceptions here are caught and logged only in debug mode.
     */
    public final void startMainThreadMonitor() {
        try {
            if (_mainHandler != null) {
                if (Logger2.isDebugEnabled()) {
                    Logger2.info(TAG, "main thread monitor already started");
                }
                return;
            }

            // Heartbeat on the main looper: refreshes the main thread's activity timestamp every second
            _mainHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    // Any code other than 201 is ignored. If monitoring is disabled when 201
                    // arrives, the chain ends without being rescheduled. Because _mainHandler
                    // stays set, only a stop followed by a start brings the heartbeat back.
                    if (msg.what == 201) {
                        if (!isEnabled()) {
                            return;
                        }
                        // Clearing queued 201 messages keeps a single heartbeat chain even if 201
                        // was posted more than once.
                        removeMessages(201);
                    }else{
                        return;
                    }

                    recordThreadActivity(Thread.currentThread().getName(), msg.what);
                    sendEmptyMessageDelayed(201, RECORD_INTERVAL);
                }
            };
            String tName = _mainHandler.getLooper().getThread().getName();
            // Registering first creates the timestamp entry, without which recordThreadActivity
            // would ignore the heartbeat.
            registerThreadActiveMonitor(tName, "main");
            _mainHandler.sendEmptyMessage(201);

            if (Logger2.isDebugEnabled()) {
                Logger2.info(TAG, "main thread monitor started");
            }
        } catch (Throwable e) {
            if (Logger2.isDebugEnabled()) {
                Logger2.error(TAG, "startMainThreadMonitor error", e);
            }
        }
    }

    /**
     * Writes one log line per thread. Replacing '$' with '#' and newlines with ';' keeps each
     * stack trace on a single line.
     */
    public final void dumpThreadStacks(List<Thread> threads) {
        if(threads == null || threads.isEmpty()){
            return;
        }

        for (Thread thread : threads) {
            StringBuilder sb = new StringBuilder();
            sb.append("thread stack:")
                    .append(thread.getName())
                    .append(",")
                    .append(thread.getState())
                    .append(",")
                    .append(thread.getId())
                    .append(';');

            StackTraceElement[] stackTrace = thread.getStackTrace();
            for (StackTraceElement element : stackTrace) {
                sb.append(element.toString()
                                .replaceAll("\\$", "#")
                                .replaceAll("\\n", ";"))
                        .append(';');
            }
            Logger2.warn("LOG",sb.toString());
        }
    }

    /**
     * Only BLOCKED, TIMED_WAITING and TERMINATED count as unhealthy, so a sleeping thread is
     * flagged while one in WAITING is not. If reading the state throws, the thread counts as
     * healthy.
     */
    public static boolean isThreadHealthy(Thread thread) {
        try {
            Thread.State state = thread.getState();
            boolean isBlocked = state == Thread.State.BLOCKED;
            boolean isWaitTimeOut = state == Thread.State.TIMED_WAITING;
            boolean isTerminated = state == Thread.State.TERMINATED;

            return !(isBlocked || isWaitTimeOut || isTerminated);
        } catch (Throwable e) {
            Logger2.error(TAG, "",e);
        }
        return true;
    }



    @Override
    public void handleMessage(Message msg) throws Exception {
        switch (msg.what) {
            // The next run is scheduled before the scan, so an exception in the scan does not stop
            // the repeat.
            case 101:
                if (isEnabled()) {
                    sendMessageDelayed(101, MONITOR_INTERVAL);
                }
                try {
                    checkThreadStates();
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug("LOG", "cpu:" + PerfMonitor.getCpuUsage() + ",m:" + PerfMonitor.getPssMemory());
                    }
                } catch (Throwable e) {
                    if (Logger2.isDebugEnabled()) {
                        Logger2.error(TAG, "checkThreadStateTimed() error.", e);
                    }
                }

                // At most one quality event per scan: it is sent when a thread named
                // "LocationService" has terminated.
                List<Thread> threads = ThreadUtils2.getThreads();
                if (threads != null) {
                    for (Thread thread : threads) {
                        if ("LocationService".equals(thread.getName())
                                && thread.getState() == Thread.State.TERMINATED) {
                            sendQualityMessage("MONITOR_DEAD_ANDROID_LOCATION_SERVICE", 1);
                            break;
                        }
                    }
                }
                break;
            case 103:
                if (isEnabled()) {
                    sendMessageDelayed(103, THREAD_TIMEOUT_THRESHOLD);
                }

                try {
                    checkActiveTimeouts();
                } catch (Throwable e) {
                    if (Logger2.isDebugEnabled()) {
                        Logger2.error(TAG, "checkThreadActiveTimeout() error.", e);
                    }
                }
                break;
            case 102:
                // Nothing happens while disabled. For example, arg1 1 becomes the text "1", and
                // both strings go to native code as bytes in the platform default charset.
                synchronized (config) {
                    if (enabled) {
                        String event = (String) msg.obj;
                        if (event == null) {
                            return;
                        }
                        String level = msg.arg1 + "";
                        Logger2.info(TAG, "ranymonitor,qualityMonitorByNative, " + event + "," + level);
                        RmJni.setGlobalConfigStringValue(event.getBytes(), level.getBytes());
                    }

                }
                break;
        }
    }

    public void setConfig(byte[] buf) {
        this.config = buf;
    }

    /**
     * Defaults to false. Until it is set, messages 101 and 103 each run once without rescheduling,
     * and 102 is ignored.
     */
    public boolean enabled = false;

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public byte[] config = new byte[0];

    public static void recordThreadActivity(String threadName, int what) {
        if (threadName == null || threadName.isEmpty()) {
            return;
        }

        // Only refreshes existing entries; it never creates one.
        ThreadState state = threadTimestamps.get(threadName);
        if (state != null) {
            state.update(System.currentTimeMillis(),what);
        }
    }

    public static synchronized void registerThreadActiveMonitor(String threadName, String activityName) {
        if (threadName == null || threadName.isEmpty()) {
            return;
        }

        if (activityName == null || activityName.isEmpty()) {
            activityName = "unknown";
        }

        // The timestamp starts at the current time with frequency 0, and only if absent, so
        // registering again does not refresh an existing heartbeat.
        ThreadState state = threadTimestamps.get(threadName);
        if (state == null) {
            threadTimestamps.put(threadName, new ThreadState(System.currentTimeMillis(), 0));
        }

        Set<String> activities = threadRegistrations.get(threadName);
        if (activities == null) {
            activities = Collections.synchronizedSet(new HashSet<>());
            threadRegistrations.put(threadName, activities);
        }


        if (!activities.contains(activityName)) {
            activities.add(activityName);
            if (Logger2.isDebugEnabled()) {
                Logger2.info(TAG, "registerThreadActiveMonitor:" + threadName + "," + activityName);
            }
        }
    }

    @Override
    public void onShutdown() {
        Handler handler = getHandler();
        if (handler != null) {
            // Removing every pending message on the provider handler ends the 101 and 103 repeats
            // before the monitors stop.
            handler.removeCallbacksAndMessages(null);
        }
        stopMainThreadMonitor();
        looperMonitor.stop();
        ThreadUtils2.stop();
    }

    public final void stopMainThreadMonitor() {
        try {
            if (_mainHandler != null) {
                String tName = _mainHandler.getLooper().getThread().getName();
                // Only the "main" activity is removed, so the main thread's entries stay if other
                // activities are still registered under its name.
                unregisterThreadActiveMonitor(tName,"main");
                _mainHandler.removeCallbacksAndMessages(null);
                _mainHandler = null;

                if (Logger2.isDebugEnabled()) {
                    Logger2.info(TAG, "main thread monitor stopped");
                }
            }
        } catch (Throwable e) {
            if (Logger2.isDebugEnabled()) {
                Logger2.error(TAG, "stopMainThreadMonitor error", e);
            }
        }
    }

    public void sendQualityMessage(String error,int level){
        if(error == null){
            return;
        }
        // Posts message 102 with the level as arg1 and the event name as obj; the provider handler
        // processes it. A null name posts nothing.
        MessageSender.send(getHandler(),102,level,0,error);
    }
}
