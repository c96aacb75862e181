/*
 * Holds FrameTasks in three priority queues and drains them once per call to runFrame, which also
 * records per-frame timing. enqueue stamps each task with the current frame counter. runFrame runs
 * every task whose frame delay has passed, puts the others back, and then advances the counter.
 * The cost and slowest-task figures are reset at the start of each runFrame and read through the
 * getters afterwards.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.internal.util.log.MarsLogger;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RenderTaskQueue {
    /**
     * runFrame drains index 0 first, so the priority's getIndex sets run order; an index outside 0
     * to 2 makes enqueue throw IndexOutOfBoundsException.
     */
    public ArrayList<ConcurrentLinkedQueue<FrameTask>> priorityQueues = new ArrayList<>();
    /**
     * Scratch list reused for each priority inside runFrame; it is empty between calls.
     */
    public ArrayList<FrameTask> deferredTasks = new ArrayList<>();
    public String slowestType = "";
    public long totalRunCost = 0;
    public long slowestCost = 0;
    /**
     * Counts completed runFrame calls and serves as the clock for task delays.
     */
    public long frame = 0;
    public RenderTaskQueue(){
        // one queue per priority level
        for(int i = 0; i < 3; ++i){
            priorityQueues.add(new ConcurrentLinkedQueue<FrameTask>());
        }
    }
    public void clearAll(){
        for(int i = 0; i < priorityQueues.size(); ++i){
            priorityQueues.get(i).clear();
        }
    }

    public void enqueue(FrameTask task){
        // The birth frame is the current counter, so a task with delay 0 runs in the very next
        // runFrame.
        task.setBornFrame(frame);
        int index = task.getPriority().getIndex();
        priorityQueues.get(index).offer(task );
    }

    public boolean runFrame(MapEngineManager.CallbackWatchDog watchDog){
        long cntRunnable = 0;
        totalRunCost = 0;
        slowestType = "";
        slowestCost = 0;
        boolean hasDeferred = false;

        for(int i = 0; i < priorityQueues.size(); ++i){
            deferredTasks.clear();
             // Held-back tasks go to the side list instead of back into the queue, which keeps
             // this loop finite; a task offered to this queue while it drains is picked up in the
             // same frame.
             while (false == priorityQueues.get(i).isEmpty()) {
                 long start = System.currentTimeMillis();
                 FrameTask task = priorityQueues.get(i).poll();
                 // A task runs once frame reaches bornFrame plus its delay: born at frame 5 with
                 // delay 2, it is held at frames 5 and 6 and runs at frame 7.
                 if(frame < task.getBornFrame() + task.getDelayRunFrame()){
                     deferredTasks.add(task);
                     hasDeferred = true;
                     continue;
                 }

                 try {
                     MarsLogger.getInstance().logDebug("[Runnable]:begin_exceuted:"+task.getType());
                     if (watchDog != null) {
                         watchDog.startCallbackMonitor("runnable", "runnable-" + task.getType(), 0);
                     }
                     // The inner finally stops the watchdog monitor even when the task throws; the
                     // outer catch then logs the error and the loop moves on to the next task.
                     try {
                         task.run();
                     } finally {
                         if (watchDog != null) {
                             watchDog.stopCallbackMonitor("runnable", "runnable-" + task.getType(), 0);
                         }
                     }
                     MarsLogger.getInstance().logDebug("[Runnable]:end_exceuted:"+task.getType());
                     // Only tasks that finished without an exception are counted toward the size
                     // warning.
                     ++cntRunnable;
                 } catch (Exception e) {
                     TXLogUtil.logWarn("Runnable error: " + task.getType() + ",exception:" + e);
                 }

                 // Failed tasks are timed too; with >=, the last of several equally slow tasks is
                 // the one reported.
                 long delta = System.currentTimeMillis() - start;
                 if (delta >= slowestCost) {
                     slowestCost = delta;
                     slowestType = task.getType();
                 }

                 if (delta > 50) {
                     TXLogUtil.logWarn("Runnable "+ task.getType() + "-" + task.toString() +",RenderCost: " + delta);
                 }

                 totalRunCost += delta;
             }

            // Held tasks are re-offered at the tail of their own priority queue, behind anything
            // enqueued meanwhile.
            for(int j = 0; j < deferredTasks.size(); ++j){
                priorityQueues.get(i).offer(deferredTasks.get(j));
            }
            deferredTasks.clear();
         }

        frame++;
        if(cntRunnable > 30){
            TXLogUtil.logWarn("Runnable size: " +cntRunnable);
        }
        // True when any task was held back this frame, so the caller knows queued work is still
        // pending.
        return hasDeferred;
    }

    public String getSlowestType() {
        return slowestType;
    }

    public long getTotalRunCost(){
        return totalRunCost;
    }
}
