/*
 * Estimates system-wide and per-process CPU load as percentages by comparing successive samples of
 * the tick counters in /proc/stat and /proc/<pid>/stat. calculateProcessUsage drives each sample:
 * it first calls updateCpuUsage, which refreshes totalDelta and the lastIdle/lastTotal baselines,
 * then measures the process's tick growth as a share of totalDelta. Both results are cached in
 * fields, and the two getters return what the last calculation produced. On the first call with a
 * valid pid only baselines are recorded; totalDelta is still 0, so both usages come out as 0.
 */
package com.tencent.mtt.video.internal.bubble;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;

public class CpuUsageMonitor
{
  private double cpuUsage;
  private boolean firstSample = true;
  /**
   * lastIdle holds the previous idle tick count and lastTotal the previous sum of the other
   * counted fields; totalDelta is their combined growth between the last two samples.
   */
  private double lastIdle = 0.0D;
  /**
   * Previous sum of the process's four tick fields; it starts at 0, so the first process delta is
   * the full count.
   */
  private double lastProcessTotal = 0.0D;
  private double lastTotal = 0.0D;
  private double processDelta = 0.0D;
  private double processUsage;
  private double totalDelta = 0.0D;
  
  /**
   * Divides with BigDecimal, truncating toward zero (rounding mode 1, ROUND_DOWN) to paramInt
   * decimals, e.g. 100/3 at scale 2 gives 33.33; a zero or negative operand gives 0 instead of a
   * division error.
   */
  private double safeRatio(double paramDouble1, double paramDouble2, int paramInt)
  {
    if ((paramDouble1 <= 0.0D) || (paramDouble2 <= 0.0D)) {
      return 0.0D;
    }
    return new BigDecimal(paramDouble1).divide(new BigDecimal(paramDouble2), paramInt, 1).doubleValue();
  }
  
  // Picks the state and the utime, stime, cutime and cstime fields of a /proc/<pid>/stat line.
  private String[] readProcessStat(String paramString)
  {
    String[] arrayOfString = null;
    if (paramString != null)
    {
      RandomAccessFile localRandomAccessFile = null;
      try
      {
        localRandomAccessFile = new RandomAccessFile(paramString, "r");
        String localLine = localRandomAccessFile.readLine();
        if (localLine != null)
        {
          arrayOfString = new String[5];
          // Tokens 13 to 16 of the space-split line go into slots 1 to 4; slot 0, token 1, is not
          // read by calculateProcessUsage.
          arrayOfString[0] = localLine.split(" ")[1];
          arrayOfString[1] = localLine.split(" ")[13];
          arrayOfString[2] = localLine.split(" ")[14];
          arrayOfString[3] = localLine.split(" ")[15];
          arrayOfString[4] = localLine.split(" ")[16];
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      if (localRandomAccessFile != null) {
        try
        {
          localRandomAccessFile.close();
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
      }
    }
    return arrayOfString;
  }
  
  private double updateCpuUsage()
  {
    this.cpuUsage = 0.0D;
    double d1 = 0.0D;
    double d2 = 0.0D;
    try
    {
      RandomAccessFile localRandomAccessFile = new RandomAccessFile("/proc/stat", "r");
      String[] arrayOfString = localRandomAccessFile.readLine().split(" ");
      // Index 5 of the first line's tokens is taken as idle, and indexes 2, 3, 4, 6, 7 and 8 are
      // summed as busy ticks in d2.
      d1 = Double.parseDouble(arrayOfString[5]);
      double d3 = Double.parseDouble(arrayOfString[2]) + Double.parseDouble(arrayOfString[3]) + Double.parseDouble(arrayOfString[4]) + Double.parseDouble(arrayOfString[6]) + Double.parseDouble(arrayOfString[8]);
      d2 = Double.parseDouble(arrayOfString[7]) + d3;
      localRandomAccessFile.close();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    // If the read failed, d1 and d2 stay 0, which yields 0% and resets the baselines to 0.
    if (this.firstSample)
    {
      this.firstSample = false;
      this.lastIdle = d1;
      this.lastTotal = d2;
    }
    else
    {
      if (0.0D != d2 + d1 - (this.lastTotal + this.lastIdle))
      {
        // Busy growth over total growth, e.g. busy 1000 to 1100 and idle 3000 to 3300 gives
        // 100*100/400 = 25.00.
        this.cpuUsage = safeRatio(100.0D * (d2 - this.lastTotal), d2 + d1 - (this.lastTotal + this.lastIdle), 2);
        if (this.cpuUsage < 0.0D) {
          this.cpuUsage = 0.0D;
        }
      }
      // calculateProcessUsage reads this delta, so it is only current right after this update.
      this.totalDelta = (d2 + d1 - (this.lastTotal + this.lastIdle));
      this.lastTotal = d2;
      this.lastIdle = d1;
    }
    return this.cpuUsage;
  }
  
  public double getCpuUsage()
  {
    return this.cpuUsage;
  }
  
  public double calculateProcessUsage(int paramInt)
  {
    // A negative pid skips sampling and returns -1.
    this.processUsage = -1.0D;
    if (paramInt >= 0)
    {
      updateCpuUsage();
      String[] arrayOfString = readProcessStat("/proc/" + paramInt + "/stat");
      // A null from readProcessStat (unreadable stat file) returns -1 here.
      if (arrayOfString == null) {
        return this.processUsage;
      }
      double d = Double.parseDouble(arrayOfString[1]) + Double.parseDouble(arrayOfString[2]) + Double.parseDouble(arrayOfString[3]) + Double.parseDouble(arrayOfString[4]);
      this.processDelta = (d - this.lastProcessTotal);
      // If the process ticks grew more than the system total, totalDelta is subtracted once, e.g.
      // 500 against 400 leaves 100 and gives 25.00; a negative delta is then clamped to 0.
      if (this.processDelta > this.totalDelta) {
        this.processDelta -= this.totalDelta;
      }
      if (this.processDelta < 0.0D) {
        this.processDelta = 0.0D;
      }
      this.processUsage = safeRatio(this.processDelta * 100.0D, this.totalDelta, 2);
      // Stored only after a successful read, so the next call measures from this sample.
      this.lastProcessTotal = d;
    }
    return this.processUsage;
  }
  
  public double getProcessUsage()
  {
    return this.processUsage;
  }
}
