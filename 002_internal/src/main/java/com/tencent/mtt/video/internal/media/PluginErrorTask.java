/*
 * Posted as a Runnable, run first clears the loader's loaded flag and then passes a null error
 * with the given code and extra to notifyAllCallbacks.
 */
package com.tencent.mtt.video.internal.media;

/**
 * Reports a failed plugin preparation to every waiting callback.
 */
class PluginErrorTask implements Runnable {
  final PluginDecoderLoader loader;
  final int errorCode;
  final int extra;

  PluginErrorTask(PluginDecoderLoader loader, int errorCode, int extra) {
    this.loader = loader;
    this.errorCode = errorCode;
    this.extra = extra;
  }

  @Override
  public void run() {
    loader.loaded = false;
    loader.notifyAllCallbacks(null, errorCode, extra);
  }
}
