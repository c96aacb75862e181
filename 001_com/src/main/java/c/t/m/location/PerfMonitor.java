/*
 * Samples this process's CPU usage and PSS memory from Linux /sys and /proc files. getCpuUsage
 * counts cores once. It then compares process CPU time against wall time since the previous
 * sample, keeping the baseline in static fields under a class lock. The first call only records a
 * baseline and returns -1. getPssMemory is independent of that state.
 */
package c.t.m.location;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class PerfMonitor {

    public static float cpuUsage = -1f;
    public static int cpuCoreCount = -1;
    public static long lastCpuTime = 0;
    public static long lastSampleTime = 0;

    public static int countCpuCores() {
        int count = 0;
        try {
            File[] files = new File("/sys/devices/system/cpu/").listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().matches("cpu[0-9]+")) {
                        count++;
                    }
                }
            }
            // A result of -1 matches the "not yet counted" value that getCpuUsage checks, so an
            // empty count is retried on the next call.
            return count > 0 ? count : -1;
        } catch (Throwable t) {
            return count;
        }
    }

    public static long readProcessCpuTime() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/stat"));
            String stat = reader.readLine();
            if (stat != null) {
                // Parsing starts after the last ')' because the parenthesised command name may
                // contain spaces.
                int rightParen = stat.lastIndexOf(')');
                if (rightParen == -1) return -1;
                String afterComm = stat.substring(rightParen + 1).trim();
                String[] fields = afterComm.split("\\s+");
                // Fields after comm: [0]=state, [1]=ppid, ..., [11]=utime, [12]=stime (0-indexed in afterComm)
                if (fields.length >= 13) {
                    // Adds utime and stime, which are in clock ticks, then multiplies by 1000/100,
                    // treating a tick as 10 ms.
                    return (Long.parseLong(fields[11]) + Long.parseLong(fields[12])) * 1000 / 100;
                }
            }
        } catch (Throwable t) {
            // ignore
        } finally {
            if (reader != null) {
                try { reader.close(); } catch (Throwable t) {}
            }
        }
        return -1;
    }

    public static float getCpuUsage() {
        synchronized (PerfMonitor.class) {
            if (cpuCoreCount == -1) {
                cpuCoreCount = countCpuCores();
                if (cpuCoreCount > 0) {
                    Logger2.error("LOG","cpuCore:"+ cpuCoreCount);
                }
            }

            long now = System.currentTimeMillis();
            long currentCpuTime = readProcessCpuTime();

            if (lastSampleTime == 0) {
                lastCpuTime = currentCpuTime;
                lastSampleTime = now;
                return -1f;
            }

            long wallDelta = now - lastSampleTime;
            // Samples less than a second apart return the cached result and leave the baseline
            // unchanged.
            if (wallDelta < 1000) return cpuUsage;

            long cpuDelta = currentCpuTime - lastCpuTime;
            lastCpuTime = currentCpuTime;
            lastSampleTime = now;

            // For example, 500 ms of CPU over 1000 ms of wall time is 50, and dividing by 4 cores
            // gives 12.5.
            float usage = cpuDelta * 100f / (float) wallDelta;
            if (cpuCoreCount > 0) {
                usage /= cpuCoreCount;
            }
            // Rounds to two decimals: 12.3456 becomes 1234.56, then 1235, then 12.35.
            cpuUsage = (float) Math.round(usage * 100) / 100;
            return cpuUsage;
        }
    }

    public static long getPssMemory() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/smaps"));
            long totalPssKb = 0;
            long startTime = System.currentTimeMillis();
            String line;
            while ((line = reader.readLine()) != null) {
                // Scanning stops after 500 ms, so the sum may cover only part of the mappings.
                if (System.currentTimeMillis() - startTime > 500) {
                    break;
                }
                if (line.startsWith("Pss:")) {
                    String[] parts = line.split("\\s+");
                    if (parts.length >= 2) {
                        totalPssKb += Long.parseLong(parts[1]);
                    }
                }
            }
            // Pss values are in kB, so dividing by 1024 gives whole MB. Totals under 1024 kB
            // therefore return 0, not -1.
            return totalPssKb > 0 ? totalPssKb / 1024 : -1;
        } catch (Throwable t) {
            return -1;
        } finally {
            if (reader != null) {
                try { reader.close(); } catch (Throwable t) {}
            }
        }
    }
}
