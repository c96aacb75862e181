/*
 * Runs TTS tasks one at a time, in priority order: each task is synthesized, then played, and the
 * next task is taken only once the slot is free. submit and stop change the queue and currentTask
 * under the object's lock, then call the executor and listeners outside that lock. executeNext
 * runs on the work thread between init and release, and directly on the calling thread otherwise.
 * The engine reports back through the three on... methods, and each report is checked against
 * currentTask.
 */
package com.tencent.wecarnavi.xftts;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * TTS 任务调度器: 按优先级排队, 一次只执行一个任务, 先合成再播放。
 * 同优先级按入队先后执行。INTERRUPT 模式的任务会打断当前任务。
 */
class TtsTaskScheduler {
    private static final String TAG = "TtsTaskScheduler";

    /**
     * 任务执行器, 由引擎提供合成与播放
     */
    interface TaskExecutor {
        /**
         * @return 是否成功启动合成
         */
        boolean executeSynthesis(TtsTask task);

        /**
         * Called once the task's state is PLAYING. The scheduler takes the next task only after
         * onPlaybackCompleted or a stop clears this one.
         */
        void startPlayback(TtsTask task);

        /**
         * stopExecution calls stopSynthesis and then stopPlayback together, whatever phase the
         * task is in, and without the scheduler's lock held.
         */
        void stopPlayback();

        void stopSynthesis();
    }

    /**
     * Lower priority numbers run first, and ties go to the earlier enqueueTime. Example: queued
     * priorities 3 and 1 give 1 first, and two priority-2 tasks enqueued at 100 and 105 run in
     * that order. Equal priority and enqueueTime leave the order open, because PriorityQueue is
     * not stable.
     */
    private final PriorityQueue<TtsTask> pendingTasks = new PriorityQueue<>(11, (a, b) ->
            a.priority != b.priority ? Integer.compare(a.priority, b.priority) : Long.compare(a.enqueueTime, b.enqueueTime));

    private TaskExecutor taskExecutor;
    private XFTtsEngine.OnPlaybackStateListener playbackStateListener;
    private HandlerThread workThread;
    private Handler workHandler;
    /**
     * The task being synthesized or played. While it is non-null, executeNext starts nothing.
     */
    private TtsTask currentTask;
    private XFTtsEngine.PlaybackState playbackState = XFTtsEngine.PlaybackState.IDLE;

    /**
     * 启动工作线程, 任务在该线程上依次执行
     */
    synchronized void init() {
        if (workThread != null) {
            return;
        }
        workThread = new HandlerThread(TAG);
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
    }

    synchronized void setTaskExecutor(TaskExecutor executor) {
        this.taskExecutor = executor;
    }

    synchronized void setOnPlaybackStateListener(XFTtsEngine.OnPlaybackStateListener listener) {
        this.playbackStateListener = listener;
    }

    synchronized TtsTask getCurrentTask() {
        return currentTask;
    }

    synchronized int getPendingTaskCount() {
        return pendingTasks.size();
    }

    synchronized XFTtsEngine.PlaybackState getPlaybackState() {
        return playbackState;
    }

    /**
     * @return 有任务在执行或排队
     */
    synchronized boolean isPlaying() {
        return currentTask != null || !pendingTasks.isEmpty();
    }

    void submit(TtsTask task) {
        TtsTask interrupted = null;
        synchronized (this) {
            // INTERRUPT cancels only the running task. The new task still queues by priority, so a
            // queued task with a lower number runs before it.
            if (task.playMode == XFTtsEngine.PlayMode.INTERRUPT && currentTask != null) {
                interrupted = currentTask;
                interrupted.isCancelled = true;
                currentTask = null;
            }
            pendingTasks.add(task);
            TLog.i(TAG, "submit id:" + task.id + " priority:" + task.priority + " pending:" + pendingTasks.size());
        }
        if (interrupted != null) {
            stopExecution(interrupted);
            notifyCancelled(interrupted);
        }
        scheduleNext();
    }

    /**
     * 停止任务
     *
     * @param taskId 为空时停止当前任务并清空队列, 否则只停止该任务
     */
    void stop(String taskId) {
        List<TtsTask> cancelled = new ArrayList<>();
        TtsTask stoppedCurrent = null;
        synchronized (this) {
            Iterator<TtsTask> it = pendingTasks.iterator();
            while (it.hasNext()) {
                TtsTask task = it.next();
                // A null or empty taskId matches every task. Otherwise every queued task carrying
                // that id is removed.
                if (TextUtils.isEmpty(taskId) || taskId.equals(task.id)) {
                    task.isCancelled = true;
                    cancelled.add(task);
                    it.remove();
                }
            }
            if (currentTask != null && (TextUtils.isEmpty(taskId) || taskId.equals(currentTask.id))) {
                stoppedCurrent = currentTask;
                stoppedCurrent.isCancelled = true;
                currentTask = null;
            }
        }
        if (stoppedCurrent != null) {
            stopExecution(stoppedCurrent);
            // The running task is notified first. Queued tasks follow in PriorityQueue iterator
            // order, which is not priority order.
            cancelled.add(0, stoppedCurrent);
            // IDLE is reported only when a running task was stopped. Removing queued tasks alone
            // leaves the state as it is.
            updateState(XFTtsEngine.PlaybackState.IDLE, stoppedCurrent.id);
        }
        for (TtsTask task : cancelled) {
            notifyCancelled(task);
        }
        scheduleNext();
    }

    void onSynthesisCompleted(TtsTask task) {
        TaskExecutor executor;
        synchronized (this) {
            // A late report for a task that was stopped or interrupted is dropped here.
            if (task == null || task != currentTask || task.isCancelled) {
                return;
            }
            executor = taskExecutor;
        }
        TLog.i(TAG, "onSynthesisCompleted id:" + task.id + " cost:" + (SystemClock.elapsedRealtime() - task.startTime));
        // PLAYING is reported before playback is asked to start. With no executor, the task stays
        // current until a stop or onPlaybackCompleted frees it.
        updateState(XFTtsEngine.PlaybackState.PLAYING, task.id);
        if (executor != null) {
            executor.startPlayback(task);
        }
    }

    void onSynthesisFailed(TtsTask task) {
        if (!finishCurrent(task)) {
            return;
        }
        TLog.e(TAG, "onSynthesisFailed id:" + task.id);
        // The task's listener learns of a failure as onPlayCancelled, after IDLE was reported.
        notifyCancelled(task);
        scheduleNext();
    }

    void onPlaybackCompleted(TtsTask task) {
        if (!finishCurrent(task)) {
            return;
        }
        if (task.listener != null) {
            task.listener.onPlayCompleted();
        }
        scheduleNext();
    }

    /**
     * 停止工作线程, 取消所有任务
     */
    void release() {
        // Cancelling first, while the handler still exists, notifies every task before the thread
        // goes away.
        stop("");
        synchronized (this) {
            if (workThread != null) {
                // quitSafely lets messages that are already due, such as the executeNext just
                // posted, run before the looper ends.
                workThread.quitSafely();
                workThread = null;
                workHandler = null;
            }
        }
    }

    /**
     * Frees the slot only for the current task and reports IDLE. It returns false for a stale task
     * so that callers skip their callbacks.
     */
    private boolean finishCurrent(TtsTask task) {
        synchronized (this) {
            if (task == null || task != currentTask) {
                return false;
            }
            currentTask = null;
        }
        updateState(XFTtsEngine.PlaybackState.IDLE, task.id);
        return true;
    }

    private void scheduleNext() {
        Handler handler;
        synchronized (this) {
            handler = workHandler;
        }
        if (handler != null) {
            handler.post(this::executeNext);
        } else {
            executeNext();
        }
    }

    private void executeNext() {
        TtsTask task;
        TaskExecutor executor;
        synchronized (this) {
            if (currentTask != null || pendingTasks.isEmpty()) {
                return;
            }
            task = pendingTasks.poll();
            currentTask = task;
            // The logged wait is startTime minus enqueueTime. Example: a task enqueued at 1000 and
            // started at 1250 logs wait:250.
            task.startTime = SystemClock.elapsedRealtime();
            executor = taskExecutor;
        }
        TLog.i(TAG, "execute id:" + task.id + " wait:" + (task.startTime - task.enqueueTime));
        updateState(XFTtsEngine.PlaybackState.SYNTHESIZING, task.id);
        if (task.listener != null) {
            // onPlayBegin fires before synthesis starts. A task whose synthesis fails at once
            // therefore gets onPlayBegin and then onPlayCancelled.
            task.listener.onPlayBegin();
        }
        // A missing executor counts as a failed start: IDLE is reported, onPlayCancelled is
        // called, then the next task is scheduled.
        if (executor == null || !executor.executeSynthesis(task)) {
            onSynthesisFailed(task);
        }
    }

    /**
     * Called only after currentTask was cleared, so engine reports for this task that arrive later
     * are ignored.
     */
    private void stopExecution(TtsTask task) {
        TaskExecutor executor;
        synchronized (this) {
            executor = taskExecutor;
        }
        if (executor != null) {
            executor.stopSynthesis();
            executor.stopPlayback();
        }
        TLog.i(TAG, "stop id:" + task.id);
    }

    private static void notifyCancelled(TtsTask task) {
        if (task.listener != null) {
            task.listener.onPlayCancelled();
        }
    }

    private void updateState(XFTtsEngine.PlaybackState state, String utteranceId) {
        XFTtsEngine.OnPlaybackStateListener listener;
        synchronized (this) {
            if (playbackState == state) {
                return;
            }
            playbackState = state;
            listener = playbackStateListener;
        }
        if (listener != null) {
            listener.onPlaybackStateChanged(state, utteranceId);
        }
    }
}
