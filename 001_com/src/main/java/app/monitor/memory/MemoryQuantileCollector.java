/*
 * Samples the process's PSS, virtual size and used Java heap, all in kilobytes, and appends each
 * to its own list. start() posts a task to the ReporterMachine that samples and then re-posts
 * itself one minute later, so sampling keeps repeating. A second start() does nothing. A failed
 * sample is reported through MemoryEventHelper, and the next sample still runs.
 */
package app.monitor.memory;

import android.os.Debug;

import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.base.reporter.ReporterMachine;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Samples the process memory (PSS, VSS and Java heap, in kilobytes) once a minute on the reporter
 * thread and keeps the samples for the quantile report.
 */
public class MemoryQuantileCollector {
    /**
     * 60 000 ms, which gives one sample per minute.
     */
    public static final long SAMPLE_INTERVAL_MS = 60 * 1000L;

    public static volatile MemoryQuantileCollector instance;

    public final List<Long> pssSamples = new ArrayList<>();
    public final List<Long> vssSamples = new ArrayList<>();
    public final List<Long> javaHeapSamples = new ArrayList<>();
    public boolean started = false;

    public static MemoryQuantileCollector getInstance() {
        if (instance == null) {
            synchronized (MemoryQuantileCollector.class) {
                if (instance == null) {
                    instance = new MemoryQuantileCollector();
                }
            }
        }
        return instance;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        ReporterMachine.INSTANCE.post(sampleTask);
    }

    /**
     * Re-posting after collect() measures the interval from the end of each sample, not at a fixed
     * rate.
     */
    public final Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            collect();
            ReporterMachine.INSTANCE.postDelayed(this, SAMPLE_INTERVAL_MS);
        }
    };

    public synchronized void collect() {
        try {
            // If a later read throws, the lists filled earlier in this call keep their sample, so
            // the three lists can differ in length.
            pssSamples.add(Debug.getPss());
            Runtime runtime = Runtime.getRuntime();
            // Converts bytes to kilobytes: for example, 20 971 520 used bytes become 20 480.
            javaHeapSamples.add((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            vssSamples.add(readVssKb());
        } catch (Throwable e) {
            MemoryEventHelper.reportQuantileError(String.valueOf(e), BaseInfo.userMeta.appId);
        }
    }

    /**
     * VmSize of /proc/self/status, in kilobytes.
     */
    public long readVssKb() throws Exception {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("VmSize:")) {
                    // Removes every non-digit, so "VmSize:   123456 kB" becomes 123456; if no
                    // VmSize line is found, the method returns 0.
                    return Long.parseLong(line.replaceAll("[^0-9]", ""));
                }
            }
        }
        return 0L;
    }
}
