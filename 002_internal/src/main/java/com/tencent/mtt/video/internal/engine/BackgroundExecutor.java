package com.tencent.mtt.video.internal.engine;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The library's pool for file, network and decoder work off the main thread.
 */
public class BackgroundExecutor implements Executor {
  private static BackgroundExecutor sInstance;
  private final ExecutorService pool = Executors.newCachedThreadPool();

  public static synchronized BackgroundExecutor getInstance() {
    if (sInstance == null)
      sInstance = new BackgroundExecutor();
    return sInstance;
  }

  @Override
  public void execute(Runnable task) {
    pool.execute(task);
  }
}
