package com.tencent.mtt.video.internal.engine;

/**
 * The service asked this client's players to step back: every player is deactivated.
 */
class DeActivePlayerRunnable implements Runnable {
  final SdkVideoClient client;

  DeActivePlayerRunnable(SdkVideoClient client) {
    this.client = client;
  }

  @Override
  public void run() {
    VideoManager.getInstance().deActivePlayers(null);
  }
}
