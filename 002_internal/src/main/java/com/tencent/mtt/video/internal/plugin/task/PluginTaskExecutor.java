package com.tencent.mtt.video.internal.plugin.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One background thread for plugin loading, so plugin loads never run in parallel.
 */
public class PluginTaskExecutor {
  private static PluginTaskExecutor sInstance;
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  public static synchronized PluginTaskExecutor getInstance() {
    if (sInstance == null)
      sInstance = new PluginTaskExecutor();
    return sInstance;
  }

  public Future<?> submit(Runnable task) {
    return executor.submit(task);
  }
}
