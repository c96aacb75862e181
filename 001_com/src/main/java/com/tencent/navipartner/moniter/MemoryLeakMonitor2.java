/*
 * Polls this process's Java heap use every ten seconds on a pool thread. Each time use passes a
 * rising threshold, it asks BuglyAndVelleVelHelper for an hprof dump, and it stops after ten
 * dumps.
 */
package com.tencent.navipartner.moniter;

import android.util.Log;

import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.ThreadPool;

import java.util.ArrayList;

public class MemoryLeakMonitor2 {
    private static final String TAG = "MemoryLeakUtil";
    // 内存阈值，超过后按固定步长递增，避免重复触发
    public static long heapThreshold = 200 * 1024 * 1024;
    // 记录次数，超过次数中断
    public static long count = 0;
    public static String monitorPath;
    public static final ArrayList<byte[]> list = new ArrayList<>();

    /**
     * Each call starts another loop, and all loops share heapThreshold and count. For example, 230
     * MiB used against a 200 MiB threshold raises the threshold to 250 MiB and dumps; the eleventh
     * crossing exits before dumping.
     */
    public static void startMonitorMemoryLeak(String path) {
        monitorPath = path;
        Log.e(TAG, "startMonitoring");
        ThreadPool.execute(() -> {
            while (true) {
                long currentMemOccupy = getCurrentMemOccupy();
                if (currentMemOccupy > heapThreshold) {
                    // dump
                    heapThreshold += 50 * 1024 * 1024;
                    count++;
                    if (count > 10) {
                        // 10次触发后终止
                        break;
                    }
                    Log.i(TAG, "dumpHeap start");
                    BuglyAndVelleVelHelper.handleHprofCmd("dump");
                }
                // An interrupt is only logged, and the loop keeps polling.
                try {
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e) {
                    TLog.d(TAG, e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Used memory is totalMemory minus freeMemory, which counts the Java heap only.
     */
    public static long getCurrentMemOccupy() {
        Runtime runtime = Runtime.getRuntime();
        long totalMemory = runtime.totalMemory();
        long freeMemory = runtime.freeMemory();
        long usedMemory = totalMemory - freeMemory;

        Log.d(TAG, "getCurrentMemoryUsage totalMemory = " + totalMemory + ",freeMemory = " + freeMemory);
        Log.w(TAG, "getCurrentMemoryUsage usedMemory = " + usedMemory);
        return usedMemory;
    }
}
