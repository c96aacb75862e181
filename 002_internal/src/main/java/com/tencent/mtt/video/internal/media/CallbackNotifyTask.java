/*
 * Captures one notification's arguments so it can be posted as a Runnable. run hands them
 * unchanged to PluginDecoderLoader.notifyCallback for the single callback it was built with.
 */
package com.tencent.mtt.video.internal.media;

/**
 * Delivers a decoder instance to one callback on the UI thread.
 */
class CallbackNotifyTask implements Runnable {
  final PluginDecoderLoader loader;
  final Throwable error;
  final int errorCode;
  final int extra;
  final DecoderCallback callback;

  CallbackNotifyTask(PluginDecoderLoader loader, Throwable error, int errorCode, int extra, DecoderCallback callback) {
    this.loader = loader;
    this.error = error;
    this.errorCode = errorCode;
    this.extra = extra;
    this.callback = callback;
  }

  @Override
  public void run() {
    loader.notifyCallback(error, errorCode, extra, callback);
  }
}
