package com.tencent.mtt.video.internal.engine;

import java.util.concurrent.Callable;

/**
 * Works out the network type off the main thread.
 */
class NetTypeCallable implements Callable<Integer> {
  final EngineConfig config;
  final int netType;

  NetTypeCallable(EngineConfig config, int netType) {
    this.config = config;
    this.netType = netType;
  }

  @Override
  public Integer call() {
    return config.resolveNetType(netType);
  }
}
