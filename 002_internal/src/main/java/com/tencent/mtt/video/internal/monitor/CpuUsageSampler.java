/*
 * Keeps the previous /proc counters and, on each sample call, turns the difference into device and
 * process CPU percent, which the getters read back.
 */
package com.tencent.mtt.video.internal.monitor;

import java.io.RandomAccessFile;

/**
 * Samples the CPU use of the whole device and of one process from /proc, in percent since the
 * previous sample.
 */
public class CpuUsageSampler {
  private long lastTotal;
  private long lastIdle;
  private long lastProcess;
  private float totalCpu;
  private float processCpu;

  public void sample(int pid) {
    long[] total = readTotal();
    long process = readProcess(pid);
    if (total == null)
      return;
    long dTotal = total[0] - lastTotal;
    // The first sample only stores counters. Example: total grows by 1000 ticks, idle by 600 and
    // the process by 150, giving 40 and 15 percent.
    if (lastTotal > 0 && dTotal > 0) {
      totalCpu = 100f * (dTotal - (total[1] - lastIdle)) / dTotal;
      processCpu = 100f * (process - lastProcess) / dTotal;
    }
    lastTotal = total[0];
    lastIdle = total[1];
    lastProcess = process;
  }

  public float getTotalCpu() {
    return totalCpu;
  }

  public float getProcessCpu() {
    return processCpu;
  }

  private static long[] readTotal() {
    try (RandomAccessFile f = new RandomAccessFile("/proc/stat", "r")) {
      String[] parts = f.readLine().trim().split("\\s+");
      long sum = 0;
      for (int i = 1; i < parts.length; i++)
        sum += Long.parseLong(parts[i]);
      // Returns the sum of all fields of the cpu line, and the idle field.
      return new long[]{sum, Long.parseLong(parts[4])};
    } catch (Exception e) {
      return null;
    }
  }

  private static long readProcess(int pid) {
    try (RandomAccessFile f = new RandomAccessFile("/proc/" + pid + "/stat", "r")) {
      String[] parts = f.readLine().split(" ");
      // User plus system time of the process: fields 14 and 15 of its stat line.
      return Long.parseLong(parts[13]) + Long.parseLong(parts[14]);
    } catch (Exception e) {
      return 0;
    }
  }
}
