/*
 * Runs periodic work from a render loop's frame callbacks: every frame bumps a counter, and each
 * ScalableSize whose scaled interval divides the counter gets update() called. Entries in tasks
 * fire again on every multiple of their interval, while entries in extraTasks are removed from
 * that list when they fire, so each runs once. A frame rate change passes the new rate to every
 * entry's scale and then recomputes the length at which the counter wraps. Until recalculateCycle
 * has run, cycleLength is 0 and the counter resets after every frame.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FrameTimer implements MapGLRenderer.FrameListener {
    public int frameRate = 60;
    /**
     * Incremented before tasks are checked, so the first value tested is 1, and reset to 0 once it
     * reaches cycleLength.
     */
    public int frameCount = 0;
    public long cycleLength = 0;
    public CopyOnWriteArrayList<ScalableSize> tasks = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<ScalableSize> extraTasks;
    public boolean hasExtraTasks;

    /**
     * Guards iteration and removal on both lists and the reads of the extraTasks reference.
     */
    public final byte[] lock = new byte[1];

    @Override
    public void onFrameBegin() {

    }

    @Override
    public void onFrameRateChange(int newRate) {
        frameRate = newRate;
        applyFrameRate(tasks);
        synchronized (lock) {
            if (extraTasks != null) {
                applyFrameRate(extraTasks);
            }
        }
        recalculateCycle();
    }

    @Override
    public void onOneFrame(long timeMs) {
        // With intervals 2 and 3, cycleLength is 6 and counts run 1 to 6: the first task fires at
        // 2, 4 and 6, the second at 3 and 6, then the count resets.
        ++frameCount;
        runDueTasks(tasks, false);
        synchronized (lock) {
            // Records whether an extraTasks list was present on this frame.
            hasExtraTasks = (extraTasks != null);
            if (hasExtraTasks) {
                runDueTasks(extraTasks, true);
            }
        }
        if (frameCount >= cycleLength) {
            frameCount = 0;
        }
    }

    // The frame counter wraps at the product of all task intervals; overflow falls back to Long.MAX_VALUE
    public final void recalculateCycle() {
        // Starting at 1 makes an empty task set give a cycle of 1, so the counter resets every
        // frame.
        cycleLength = 1;
        synchronized (lock) {
            for (int i = 0; i < tasks.size(); ++i) {
                ScalableSize obj = tasks.get(i);
                int interval = obj.getScaledSize();
                cycleLength = multiplyCycle(cycleLength, interval);
                TXLogUtil.logError("[TXTimer] " + interval + "  " + cycleLength + "  " + obj);
            }
        }
        synchronized (lock) {
            if (extraTasks != null) {
                int size = extraTasks.size();
                for (int i = 0; i < size; ++i) {
                    ScalableSize obj = extraTasks.get(i);
                    int interval = obj.getScaledSize();
                    cycleLength = multiplyCycle(cycleLength, interval);
                    TXLogUtil.logError("[TXTimer] " + interval + "  " + cycleLength + "  " + obj);
                }
            }
        }
        // An interval of zero or below leaves the product at zero or a negative value; the counter
        // then just never wraps in practice.
        if (cycleLength <= 0) {
            cycleLength = Long.MAX_VALUE;
        }
        TXLogUtil.logError("[TXTimer] Timer cycle: " + cycleLength);
    }

    private static long multiplyCycle(long cycle, int interval) {
        long result = cycle * interval;
        // Dividing the product back by the interval detects overflow; an interval of 0 skips the
        // check and returns 0.
        if (interval != 0 && result / interval != cycle) {
            return Long.MAX_VALUE;
        }
        return result;
    }

    public final void applyFrameRate(CopyOnWriteArrayList<ScalableSize> objList) {
        synchronized (lock) {
            int size = objList.size();
            for (int i = 0; i < size; ++i) {
                ScalableSize obj = objList.get(i);
                obj.scale(frameRate);
            }
        }
    }

    public final void runDueTasks(CopyOnWriteArrayList<ScalableSize> objList, boolean remove) {
        if (objList == null || objList.isEmpty()) {
            return;
        }
        List<ScalableSize> dueObjs = new ArrayList<>();
        synchronized (lock) {
            // Walking backwards means removing index i leaves the indexes still to be visited
            // unchanged.
            for (int i = objList.size()-1; i >= 0; --i) {
                ScalableSize obj = objList.get(i);
                int interval = obj.getScaledSize();
                if (frameCount % interval == 0) {
                    dueObjs.add(obj);
                    if (remove) {
                        synchronized (lock) {
                            objList.remove(i);
                        }
                    }
                }
            }
        }
        // update() runs only after collection is finished and outside the lock, so callbacks do
        // not hold it.
        int size = dueObjs.size();
        for (int i = 0; i < size; ++i) {
            ScalableSize obj = dueObjs.get(i);
            obj.update();
        }
    }
}
