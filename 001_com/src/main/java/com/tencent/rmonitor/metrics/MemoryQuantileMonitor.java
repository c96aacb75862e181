/*
 * Starts the memory quantile collector at most once, because the static started flag is shared by
 * all instances. The collector's start runs inside a task posted to ReporterMachine rather than on
 * the caller's thread, and stop does nothing.
 */
package com.tencent.rmonitor.metrics;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tencent.rmonitor.base.reporter.ReporterMachine;

import app.monitor.memory.MemoryQuantileCollector;

public class MemoryQuantileMonitor extends QAPMMonitorPlugin {
  public static boolean started = false;

  @Override
  public void start() {
    if (!started) {
      started = true;
      ReporterMachine.INSTANCE.post(new Runnable() {

        @Override
        public void run() {
          MemoryQuantileCollector.getInstance().start();
        }
      });
    }
  }

  @Override
  public void stop() {
  }
}
